// Stand-in for the game (Minecraft): slot action types; only throwing is used.
package net.minecraft;

public enum class_1713 {
    field_7795
}
