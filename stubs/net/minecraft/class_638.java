package net.minecraft;

import java.util.Optional;

/** Stand-in for Minecraft's ClientWorld: the dimension, time of day and biome the launcher gives it. */
public class class_638 extends class_1937 {
    private final class_5321<class_1937> dimension;
    private final class_5321<class_1959> biome;
    private long timeOfDay;
    private long time;

    /** Both clocks start at the given time of day, as in a world whose clock was never set. */
    public class_638(class_2960 dimension, long timeOfDay, class_2960 biome) {
        this.dimension = class_5321.of(dimension);
        this.biome = class_5321.of(biome);
        this.timeOfDay = timeOfDay;
        this.time = timeOfDay;
    }

    public class_5321<class_1937> method_27983() {
        return dimension;
    }

    public long method_8532() {
        return timeOfDay;
    }

    public long method_75260() {
        return time;
    }

    /** The one biome the world is made of. */
    public class_6880<class_1959> method_23753(class_2338 pos) {
        return () -> Optional.of(biome);
    }

    /** One game tick: both clocks advance by one. */
    public void tick() {
        timeOfDay++;
        time++;
    }
}
