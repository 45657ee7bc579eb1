// Stand-in for the game (Minecraft): the built-in registries.
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_1792> field_41178 = new class_2378<>();
}
