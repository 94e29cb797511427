// Stand-in for Minecraft's key mapping: a named key whose presses are counted until consumed.
package net.minecraft.client;

public class KeyMapping {
    public enum Category { INVENTORY }

    public final String name;
    public final int key;
    private int clicks;

    /**
     * The category is dropped here, while Minecraft's KeyMapping keeps it.
     */
    public KeyMapping(String name, int key, Category category) {
        this.name = name;
        this.key = key;
    }

    public void click() { clicks++; }

    public boolean consumeClick() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }
}
