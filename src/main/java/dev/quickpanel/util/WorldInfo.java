package dev.quickpanel.util;

import net.minecraft.class_1074;
import net.minecraft.class_156;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3532;

/** World and player facts for the HUD. The nullable accessors return null outside a world. */
public final class WorldInfo {
    private WorldInfo() {}

    private static class_310 mc() {
        return class_310.method_1551();
    }

    /** True when a player and a client level both exist (i.e. we are in a world). */
    public static boolean ready() {
        class_310 mc = mc();
        return mc.field_1724 != null && mc.field_1687 != null;
    }

    /**
     * x, y and z have no world check. Calling them while ready() is false throws
     * NullPointerException.
     */
    public static double x() {
        return mc().field_1724.method_23317();
    }

    public static double y() {
        return mc().field_1724.method_23318();
    }

    public static double z() {
        return mc().field_1724.method_23321();
    }

    public static int blockX() {
        return class_3532.method_15357(x());
    }

    public static int blockY() {
        return class_3532.method_15357(y());
    }

    public static int blockZ() {
        return class_3532.method_15357(z());
    }

    /** Yaw normalised to [-180, 180). */
    public static float yaw() {
        return class_3532.method_15393(mc().field_1724.method_36454());
    }

    public static float pitch() {
        return mc().field_1724.method_36455();
    }

    /** Current dimension "namespace:path", or null if not in a world. */
    public static String dimensionId() {
        if (!ready()) return null;
        return mc().field_1687.method_27983().method_29177().toString();
    }

    /** Human name for a dimension id (vanilla overworld/nether/end, else the prettified path). */
    public static String dimensionName(String id) {
        // A null id stays null rather than becoming a label.
        if (id == null) return null;
        return switch (id) {
            case "minecraft:overworld" -> class_1074.method_4662("quickpanel.dimension.overworld");
            case "minecraft:the_nether" -> class_1074.method_4662("quickpanel.dimension.nether");
            case "minecraft:the_end" -> class_1074.method_4662("quickpanel.dimension.end");
            default -> {
                int colon = id.indexOf(':');
                // Only the part after the first colon is prettified, e.g. "mymod:deep_caves"
                // becomes "Deep Caves". An id with no colon is used whole.
                String path = colon >= 0 ? id.substring(colon + 1) : id;
                yield Format.prettify(path);
            }
        };
    }

    public static String currentDimensionName() {
        return dimensionName(dimensionId());
    }

    /** Only the overworld is treated as having a day/time clock. */
    public static boolean hasDayCycle() {
        // Every other dimension returns false, which makes HudState hide the TIME and DAY lines.
        return ready() && mc().field_1687.method_27983() == class_1937.field_25179;
    }

    /**
     * Like the coordinate getters, this and worldAge require ready() to be true.
     */
    public static long timeOfDay() {
        return mc().field_1687.method_8532();
    }

    public static long worldAge() {
        return mc().field_1687.method_75260();
    }

    public static long dayCount() {
        // Integer division counting from 0: time of day 50000 is day 2.
        return timeOfDay() / 24000L;
    }

    /** Biome at the player's block position, or null if not in a world or unresolvable. */
    public static String biomeName() {
        if (!ready()) return null;
        // Any runtime failure during lookup gives null, so the refreshing tick keeps running and
        // the biome line is hidden.
        try {
            class_2338 pos = mc().field_1724.method_24515();
            return mc().field_1687.method_23753(pos).method_40230()
                    .map(key -> class_2561.method_43471(class_156.method_646("biome", key.method_29177())).getString())
                    .orElse(null);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Localised name of the horizontal direction the player faces. */
    public static String facingName() {
        // Returns null outside a world, unlike the coordinate getters.
        if (!ready()) return null;
        class_2350 d = mc().field_1724.method_5735();
        return class_1074.method_4662("quickpanel.facing." + d.method_15434());
    }

    /** Put text on the system clipboard. */
    public static void copyToClipboard(String text) {
        mc().field_1774.method_1455(text);
    }

    /** Copy the current block position as "x y z". No-op outside a world. */
    public static void copyPosition() {
        if (!ready()) return;
        // Space-separated, e.g. "12 64 -30".
        copyToClipboard(blockX() + " " + blockY() + " " + blockZ());
    }
}
