// Stand-in for the game (Minecraft): the client's player.
package net.minecraft;

public class class_746 {
    public final class_1723 field_7498 = new class_1723();
    private final class_1661 inventory = new class_1661();

    public class_1661 method_31548() { return inventory; }
}
