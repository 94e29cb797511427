// Stand-in for Minecraft's client player: an inventory, and a chat that prints what it receives.
package net.minecraft.client.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class LocalPlayer {
    private final Inventory inventory = new Inventory();

    public Inventory getInventory() { return inventory; }

    public void sendSystemMessage(Component message) {
        StringBuilder line = new StringBuilder("[chat] " + message.getString());
        message.clickUrls().forEach(url -> line.append(" <").append(url).append('>'));
        System.out.println(line);
    }
}
