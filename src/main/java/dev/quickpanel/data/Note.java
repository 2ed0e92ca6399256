package dev.quickpanel.data;

import java.util.UUID;

/** A saved note. Field names are the JSON contract. */
public final class Note {
    public String id = UUID.randomUUID().toString();
    public String title = "";
    public String text = "";
    /** Epoch milliseconds at construction. */
    public long created = System.currentTimeMillis();
    /** Epoch milliseconds of the last update; 0 until stamped, so a new note falls back to created. */
    public long modified;
}
