// Stand-in for the game (Minecraft): input utilities; only the input type is used.
package net.minecraft;

public final class class_3675 {
    public enum class_307 {
        field_1668
    }
}
