// Stand-in for Minecraft's font, handed to item decorations.
package net.minecraft.client.gui;

public class Font {}
