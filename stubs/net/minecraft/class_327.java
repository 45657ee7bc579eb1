// Stand-in for the game (Minecraft): the text renderer, only passed along.
package net.minecraft;

public class class_327 {
}
