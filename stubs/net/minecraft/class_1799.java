// Stand-in for the game (Minecraft): a stack of one item.
package net.minecraft;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    private final class_1792 item;
    private final int count;

    public class_1799(class_1792 item) { this(item, 1); }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() { return item == null || count <= 0; }

    public class_1792 method_7909() { return item; }

    public int method_7947() { return count; }

    /**
     * Throws here for an empty stack, unlike the game.
     */
    public class_2561 method_7964() { return class_2561.method_43470(item.name); }
}
