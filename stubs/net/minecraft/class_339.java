// Stand-in for the game (Minecraft): a widget with a place and a label.
package net.minecraft;

public abstract class class_339 {
    protected final int x, y, width, height;
    protected class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) { this.message = message; }

    /**
     * Unlike the game's widget, this ignores whether the widget is active or visible.
     */
    boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    void onClick() {}

    void keyPressed(int key) {}

    void charTyped(char chr) {}

    protected String place() { return x + "," + y + " " + width + "x" + height; }

    public abstract void method_25394(class_332 context, int mouseX, int mouseY, float delta);
}
