// Stand-in for Minecraft's button, its own builder: a labelled box that a left click inside presses (no hover, so no tooltip).
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class Button {
    private final Consumer<Button> onPress;
    private Component message;
    private int x, y, width, height;

    private Button(Component message, Consumer<Button> onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static Button builder(Component message, Consumer<Button> onPress) { return new Button(message, onPress); }

    public Button bounds(int x, int y, int width, int height) {
        this.x = x; this.y = y; this.width = width; this.height = height;
        return this;
    }

    public Button tooltip(Tooltip tooltip) { return this; }

    public Button build() { return this; }

    public void setMessage(Component message) { this.message = message; }

    /**
     * No active or visible check and no click sound, unlike the game's buttons.
     */
    public boolean mouseClicked(MouseButtonEvent e) {
        if (e.button() != 0 || e.x() < x || e.x() >= x + width || e.y() < y || e.y() >= y + height) return false;
        onPress.accept(this);
        return true;
    }

    public void extractRenderState(GuiGraphicsExtractor graphics) {
        graphics.drawn.add("button " + x + "," + y + " " + width + "x" + height + " " + message.getString());
    }
}
