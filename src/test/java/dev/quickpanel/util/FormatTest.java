/*
 * Checks the Format helpers against worked values: clocks from game time, day phases, durations,
 * distances and prettified names, plus WorldInfo's dimension names.
 */
package dev.quickpanel.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class FormatTest {

    @Test
    void clocksStartAtSixAndWrapNegativeTime() {
        // Time 0 reads 06:00 and each 1000 adds an hour. 13500 is 19:30, 18000 wraps to 00:00,
        // -1000 wraps back to 05:00, and 30000, which is 24000 plus 6000, reads 12:00.
        assertEquals("06:00", Format.clock24(0));
        assertEquals("19:30", Format.clock24(13500));
        assertEquals("00:00", Format.clock24(18000));
        assertEquals("05:00", Format.clock24(-1000));
        assertEquals("12:00", Format.clock24(30000));
        // The 12-hour clock shows 12 for both midnight and noon and drops the leading zero.
        assertEquals("12:00 AM", Format.clock12(18000));
        assertEquals("12:00 PM", Format.clock12(6000));
        assertEquals("6:00 AM", Format.clock12(0));
        assertEquals("7:30 PM", Format.clock12(13500));
    }

    @Test
    void phaseBoundaries() {
        // Within a day, time below 12000 is day, up to 13799 is sunset, up to 22199 is night, and
        // later is sunrise. -1 wraps to 23999, and 24000 wraps to 0.
        assertEquals("day", Format.phase(11999));
        assertEquals("sunset", Format.phase(12000));
        assertEquals("sunset", Format.phase(13799));
        assertEquals("night", Format.phase(13800));
        assertEquals("night", Format.phase(22199));
        assertEquals("sunrise", Format.phase(22200));
        assertEquals("sunrise", Format.phase(-1));
        assertEquals("day", Format.phase(24000));
    }

    @Test
    void durationsDistancesAndLabels() {
        // Negative input shows 0h 0m. 1,728,000 is 24 × 72,000, so one unit less falls to 23h 59m.
        assertEquals("0h 0m", Format.duration(-5));
        assertEquals("23h 59m", Format.duration(1_727_999));
        assertEquals("1d 0h 0m", Format.duration(1_728_000));
        // Below 10,000 distances show whole metres; from 10,000 on they show km to one decimal, so
        // 12,345 reads 12.3.
        assertEquals("9999 m", Format.distance(9999.4));
        assertEquals("10.0 km", Format.distance(10_000));
        assertEquals("12.3 km", Format.distance(12_345));
        assertEquals("The End", Format.prettify("the_end"));
        // Slashes and underscores become spaces, and each word is capitalised.
        assertEquals("Caves Deep Dark", Format.prettify("caves/deep_dark"));
        assertEquals("", Format.prettify(null));
    }

    @Test
    void dimensionNames() {
        assertEquals("Overworld", WorldInfo.dimensionName("minecraft:overworld"));
        assertEquals("The Nether", WorldInfo.dimensionName("minecraft:the_nether"));
        assertEquals("The End", WorldInfo.dimensionName("minecraft:the_end"));
        // The three known ids get fixed names. Any other id, with or without a namespace, is
        // prettified from its path, and null gives null.
        assertEquals("Deep Caves", WorldInfo.dimensionName("mymod:deep_caves"));
        assertEquals("Mining World", WorldInfo.dimensionName("mining_world"));
        assertNull(WorldInfo.dimensionName(null));
    }
}
