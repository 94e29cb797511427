// Stand-in for NeoForge's HUD layer registration, posted once by the loader; a frame draws the layers in order.
package net.neoforged.neoforge.client.event;

import java.util.List;
import java.util.Map;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.Event;

public class RegisterGuiLayersEvent extends Event {
    public interface Layer {
        void render(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker);
    }

    private final List<Map.Entry<Identifier, Layer>> layers;

    public RegisterGuiLayersEvent(List<Map.Entry<Identifier, Layer>> layers) { this.layers = layers; }

    public void registerBelowAll(Identifier id, Layer layer) { layers.add(0, Map.entry(id, layer)); }
}
