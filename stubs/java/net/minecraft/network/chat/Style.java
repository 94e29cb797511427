// Stand-in for Minecraft's text style.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/**
 * Lacks the game's bold, italic, font and other style fields.
 */
public record Style(ChatFormatting color, boolean underlined, ClickEvent clickEvent, HoverEvent hoverEvent) {
    public static final Style EMPTY = new Style(null, false, null, null);

    public Style withColor(ChatFormatting c) { return new Style(c, underlined, clickEvent, hoverEvent); }
    public Style withUnderlined(boolean u) { return new Style(color, u, clickEvent, hoverEvent); }
    public Style withClickEvent(ClickEvent e) { return new Style(color, underlined, e, hoverEvent); }
    public Style withHoverEvent(HoverEvent e) { return new Style(color, underlined, clickEvent, e); }
}
