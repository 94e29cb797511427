// Stand-in for Minecraft's GUI drawing: keeps what is drawn, in screen coordinates, as lines of text.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.world.item.ItemStack;
import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class GuiGraphicsExtractor {
    public final List<String> drawn = new ArrayList<>();
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private final int width, height;

    public GuiGraphicsExtractor(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() { return width; }
    public int guiHeight() { return height; }
    public Matrix3x2fStack pose() { return pose; }

    private String at(float x, float y) {
        Vector2f p = pose.transformPosition(x, y, new Vector2f());
        return String.format(Locale.ROOT, "%.1f,%.1f", p.x, p.y);
    }

    public void fill(int x0, int y0, int x1, int y1, int argb) {
        drawn.add(String.format("fill %s to %s #%08X", at(x0, y0), at(x1, y1), argb));
    }

    public void item(ItemStack stack, int x, int y) {
        drawn.add("item " + stack.id() + " at " + at(x, y) + " scale " + pose.m00());
    }

    /** Draws the stack's count at its lower right, as the game does for counts other than one. */
    public void itemDecorations(Font font, ItemStack stack, int x, int y) {
        // Only the count is recorded here, while the game also draws durability bars and
        // cooldowns.
        if (stack.count() != 1) drawn.add("count " + stack.count() + " at " + at(x + 16, y + 16));
    }

    public ActiveTextCollector textRenderer() {
        return (alignment, x, y, text) -> drawn.add("text " + alignment + " at " + at(x, y) + " " + text.getString());
    }
}
