// Stand-in for Minecraft's text drawing: takes a line of text at a position.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public interface ActiveTextCollector {
    void accept(TextAlignment alignment, int x, int y, Component text);
}
