package dev.quickpanel.util;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Locale;

/** Pure formatting helpers. */
public final class Format {
    private Format() {}

    /** Distance in metres; kilometres once it would otherwise be a large number. */
    public static String distance(double blocks) {
        // The threshold is 10 km, e.g. 12345 blocks prints "12.3 km". Below it, distances are
        // whole metres.
        if (blocks >= 10_000) return String.format(Locale.ROOT, "%.1f km", blocks / 1000.0);
        return Math.round(blocks) + " m";
    }

    /** Time of day wrapped into [0, 24000), also for negative input. */
    private static long dayTick(long timeOfDay) {
        // Java's % keeps the sign, hence the added 24000 and second modulo: -1000 gives 23000.
        return ((timeOfDay % 24000) + 24000) % 24000;
    }

    /** World time-of-day ticks to a 24-hour HH:mm clock (0 tick = 06:00). */
    public static String clock24(long timeOfDay) {
        long t = dayTick(timeOfDay);
        // Each 1000 ticks is one hour, shifted by 6: tick 13500 gives 19:30 and 18000 gives 00:00.
        int hours = (int) (((t / 1000) + 6) % 24);
        int minutes = (int) ((t % 1000) * 60 / 1000);
        return String.format(Locale.ROOT, "%02d:%02d", hours, minutes);
    }

    /** Same clock rendered in 12-hour form. */
    public static String clock12(long timeOfDay) {
        long t = dayTick(timeOfDay);
        int hours = (int) (((t / 1000) + 6) % 24);
        int minutes = (int) ((t % 1000) * 60 / 1000);
        // Hours 0 and 12 both show as 12, so 18000 gives 12:00 AM.
        int h12 = hours % 12 == 0 ? 12 : hours % 12;
        return String.format(Locale.ROOT, "%d:%02d %s", h12, minutes, hours < 12 ? "AM" : "PM");
    }

    /** Coarse time-of-day phase. */
    public static String phase(long timeOfDay) {
        long t = dayTick(timeOfDay);
        if (t < 12000) return "day";
        if (t < 13800) return "sunset";
        if (t < 22200) return "night";
        return "sunrise";
    }

    /** Ticks-to-playtime, e.g. "3d 4h 12m". */
    public static String duration(long ticks) {
        // 20 ticks per second. Negative input counts as zero and gives "0h 0m".
        long totalSeconds = Math.max(0, ticks) / 20L;
        long days = totalSeconds / 86_400;
        long hours = (totalSeconds % 86_400) / 3_600;
        long minutes = (totalSeconds % 3_600) / 60;
        // The day part appears only from 1,728,000 ticks, one full day, onward.
        if (days > 0) return days + "d " + hours + "h " + minutes + "m";
        return hours + "h " + minutes + "m";
    }

    /** Epoch millis to a local ISO date (yyyy-MM-dd). */
    public static String date(long epochMillis) {
        // Uses the system default zone, so the same millis can give different dates on different
        // machines.
        return LocalDate.ofInstant(Instant.ofEpochMilli(epochMillis), ZoneId.systemDefault()).toString();
    }

    /** Snake/path id to a Title Case label, e.g. "the_end" -> "The End". */
    public static String prettify(String path) {
        if (path == null || path.isEmpty()) return "";
        StringBuilder sb = new StringBuilder();
        boolean upper = true;
        for (char c : path.toCharArray()) {
            // Underscores and slashes both become spaces and start a new capitalised word; other
            // letters keep their case.
            if (c == '_' || c == '/') {
                sb.append(' ');
                upper = true;
            } else {
                sb.append(upper ? Character.toUpperCase(c) : c);
                upper = false;
            }
        }
        return sb.toString();
    }
}
