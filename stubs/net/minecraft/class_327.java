package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's TextRenderer: a fixed-advance font, 6 px a character, 9 px a line. */
public class class_327 {
    private static final int ADVANCE = 6;

    public int method_1727(String text) {
        return text.length() * ADVANCE;
    }

    /** The longest start of the text that fits the width. */
    public String method_27523(String text, int width) {
        return text.substring(0, Math.min(text.length(), Math.max(0, width) / ADVANCE));
    }

    /** Breaks the text at line breaks and between words so each line fits the width. */
    public List<class_5481> method_1728(class_5348 text, int width) {
        int max = Math.max(1, width / ADVANCE);
        List<class_5481> lines = new ArrayList<>();
        for (String paragraph : text.getString().split("\n", -1)) {
            String rest = paragraph;
            while (rest.length() > max) {
                int cut = rest.lastIndexOf(' ', max);
                // A word longer than the line is cut where the line ends.
                String line = rest.substring(0, cut > 0 ? cut : max);
                lines.add(() -> line);
                rest = rest.substring(line.length()).stripLeading();
            }
            String last = rest;
            lines.add(() -> last);
        }
        return lines;
    }
}
