// Stand-in for Minecraft's client: the state that the mod reads, and the open screen.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    /**
     * Fixed GUI size; in the game it follows the window and the GUI scale.
     */
    public static final int GUI_WIDTH = 480, GUI_HEIGHT = 270;
    private static final Minecraft INSTANCE = new Minecraft();

    public final Options options = new Options();
    public final Font font = new Font();
    public LocalPlayer player;
    public Object level;
    public Screen screen;

    public static Minecraft getInstance() { return INSTANCE; }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, GUI_WIDTH, GUI_HEIGHT);
    }

    public static class Options {
        public boolean hideGui;
    }
}
