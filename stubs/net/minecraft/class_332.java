// Stand-in for the game (Minecraft): the draw context. Each draw is written as one line.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> lines = new ArrayList<>();

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        lines.add(String.format("fill %d,%d-%d,%d #%08X", x1, y1, x2, y2, color));
    }

    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) {
        lines.add("text centred " + centerX + "," + y + ": " + text);
    }

    public void method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        lines.add("text " + x + "," + y + ": " + text);
    }
}
