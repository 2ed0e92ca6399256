package dev.quickpanel.data;

import java.util.UUID;

/** A saved coordinate. Field names are the JSON contract. */
public final class Waypoint {
    public String id = UUID.randomUUID().toString();
    public String name = "";
    public int x;
    public int y;
    public int z;
    /** Resource location of the dimension the waypoint belongs to. */
    public String dimension = "minecraft:overworld";
    /** RGB tint (no alpha). */
    public int color = 0x3FD0C2;
    public String description = "";
    /**
     * Epoch milliseconds at construction.
     */
    public long created = System.currentTimeMillis();
}
