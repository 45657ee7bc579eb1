// Stand-in for the game (Minecraft): the player's own screen handler.
package net.minecraft;

public class class_1723 {
    public final int field_7763 = 0;
}
