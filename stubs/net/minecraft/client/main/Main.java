package net.minecraft.client.main;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_1041;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_746;

import org.lwjgl.glfw.GLFW;

/**
 * Stand-in for the game's launcher. It makes the client with a world from its arguments, calls
 * every client entrypoint named in a fabric.mod.json, then runs the game loop: GLFW events, 20
 * ticks a second, a frame after each tick, and the frame's text printed whenever it changes, one
 * "x,y text" line each. Closing the window, SIGINT or SIGTERM ends the loop and fires
 * CLIENT_STOPPING once.
 *
 * <p>Arguments: --gameDir DIR, --pos x,y,z, --yaw DEG, --pitch DEG, --dimension ID, --time TICKS,
 * --biome ID.
 */
public final class Main {
    private static final long TICK_NANOS = 50_000_000L;

    private static volatile boolean running = true;

    private Main() {}

    public static void main(String[] args) throws Exception {
        class_310 client = start(args);
        Thread game = Thread.currentThread();
        // SIGINT and SIGTERM end the loop; the hook waits until CLIENT_STOPPING has run.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            running = false;
            try {
                game.join(5000);
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
            }
        }));
        long window = client.method_22683().method_4490();
        List<String> shown = List.of();
        long ticks = 0;
        long nextTick = System.nanoTime();
        while (running && !GLFW.glfwWindowShouldClose(window)) {
            long wait = nextTick - System.nanoTime();
            if (wait > 0) {
                GLFW.glfwWaitEventsTimeout(wait / 1e9);
                continue;
            }
            GLFW.glfwPollEvents();
            // After a stall the clock restarts rather than running the missed ticks at once.
            nextTick = Math.max(nextTick + TICK_NANOS, System.nanoTime() - TICK_NANOS);
            client.tick();
            ticks++;
            List<String> frame = client.render();
            if (!frame.equals(shown)) {
                shown = frame;
                StringBuilder out = new StringBuilder("== frame at tick ").append(ticks).append('\n');
                frame.forEach(line -> out.append(line).append('\n'));
                System.out.print(out);
                System.out.flush();
            }
        }
        ClientLifecycleEvents.CLIENT_STOPPING.invoker().onClientStopping(client);
        GLFW.glfwDestroyWindow(window);
        GLFW.glfwTerminate();
    }

    /** Makes the client from the arguments and calls every client entrypoint, as the game starts. */
    public static class_310 start(String... args) throws ReflectiveOperationException {
        Map<String, String> options = new HashMap<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (!args[i].startsWith("--")) {
                throw new IllegalArgumentException("Expected --name value, got " + args[i]);
            }
            options.put(args[i].substring(2), args[i + 1]);
        }
        FabricLoaderImpl.INSTANCE.setGameDir(Path.of(options.getOrDefault("gameDir", ".")));
        String[] pos = options.getOrDefault("pos", "0.5,64,0.5").split(",");
        class_746 player = new class_746(Double.parseDouble(pos[0]), Double.parseDouble(pos[1]),
                Double.parseDouble(pos[2]), Float.parseFloat(options.getOrDefault("yaw", "0")),
                Float.parseFloat(options.getOrDefault("pitch", "0")));
        class_638 world = new class_638(class_2960.parse(options.getOrDefault("dimension", "minecraft:overworld")),
                Long.parseLong(options.getOrDefault("time", "1000")),
                class_2960.parse(options.getOrDefault("biome", "minecraft:plains")));
        class_310 client = new class_310(new class_1041(854, 480, "Minecraft 1.21.11 (stand-in)"), world, player);
        for (String name : FabricLoaderImpl.INSTANCE.entrypoints("client")) {
            ((ClientModInitializer) Class.forName(name).getDeclaredConstructor().newInstance()).onInitializeClient();
        }
        return client;
    }
}
