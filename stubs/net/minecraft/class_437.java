// Stand-in for the game (Minecraft): a screen with child widgets that take clicks, keys and text.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

public abstract class class_437 {
    protected final class_2561 field_22785;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    protected class_310 field_22787;
    private final List<class_339> children = new ArrayList<>();
    private final List<class_339> drawables = new ArrayList<>();
    private class_339 focused;

    protected class_437(class_2561 title) { this.field_22785 = title; }

    /** Called by the client when the screen opens. */
    void init(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22789 = width;
        this.field_22790 = height;
        this.field_22793 = client.textRenderer;
        method_37067();
        method_25426();
    }

    protected void method_25426() {}

    /** Adds a child that takes input but is not drawn. */
    protected <T extends class_339> T method_25429(T child) {
        children.add(child);
        return child;
    }

    /** Adds a child that is drawn and takes input. */
    protected <T extends class_339> T method_37063(T child) {
        drawables.add(child);
        return method_25429(child);
    }

    protected void method_37067() {
        children.clear();
        drawables.clear();
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 drawable : drawables) drawable.method_25394(context, mouseX, mouseY, delta);
    }

    public void method_25419() { field_22787.method_1507(null); }

    /** Presses the button under the mouse, or focuses the text field there. */
    public void mouseClicked(double mouseX, double mouseY) {
        focused = children.stream().filter(child -> child.isMouseOver(mouseX, mouseY)).findFirst().orElse(null);
        if (focused != null) focused.onClick();
    }

    public void keyPressed(int key) {
        if (key == GLFW.GLFW_KEY_ESCAPE) method_25419();
        else if (focused != null) focused.keyPressed(key);
    }

    public void charTyped(char chr) {
        if (focused != null) focused.charTyped(chr);
    }
}
