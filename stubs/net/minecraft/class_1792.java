// Stand-in for the game (Minecraft): an item, known by its display name.
package net.minecraft;

public class class_1792 {
    final String name;

    public class_1792(String name) { this.name = name; }
}
