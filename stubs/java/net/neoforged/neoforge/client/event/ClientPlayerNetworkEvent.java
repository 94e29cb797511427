// Stand-in for NeoForge's client connection events.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.player.LocalPlayer;
import net.neoforged.bus.api.Event;

public final class ClientPlayerNetworkEvent {
    /** Posted when the player joins a world. */
    public static class LoggingIn extends Event {
        private final LocalPlayer player;

        public LoggingIn(LocalPlayer player) { this.player = player; }

        public LocalPlayer getPlayer() { return player; }
    }
}
