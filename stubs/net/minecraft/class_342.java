// Stand-in for the game (Minecraft): a one-line text field that takes typed characters.
package net.minecraft;

import java.util.function.Consumer;

import org.lwjgl.glfw.GLFW;

public class class_342 extends class_339 {
    private String text = "";
    private class_2561 placeholder = class_2561.method_43473();
    private Consumer<String> changedListener = text -> {};

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public void method_47404(class_2561 placeholder) { this.placeholder = placeholder; }

    public String method_1882() { return text; }

    /** The listener gets the new text after each change. */
    public void method_1863(Consumer<String> listener) { this.changedListener = listener; }

    @Override
    void charTyped(char chr) {
        // Characters are always appended at the end with no cursor, filter or length cap in this
        // stub, unlike the game's field, which inserts at the cursor and caps text length.
        text += chr;
        changedListener.accept(text);
    }

    @Override
    void keyPressed(int key) {
        if (key == GLFW.GLFW_KEY_BACKSPACE && !text.isEmpty()) {
            text = text.substring(0, text.length() - 1);
            changedListener.accept(text);
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.lines.add("field " + place() + ": " + (text.isEmpty() ? placeholder.getString() : text));
    }
}
