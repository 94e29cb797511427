// Stand-in for the game client, and the start: loads the mods, then reads commands from standard input, one a line,
// and prints what the client shows (see README.md).
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.loading.ModLoader;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;

public final class Main {
    /**
     * Ignores its arguments, unlike the game's Main, which parses them to set up the client.
     */
    public static void main(String[] args) throws Exception {
        ModLoader loader = ModLoader.load();
        Minecraft mc = Minecraft.getInstance();
        loader.keyMappings.forEach(k -> System.out.println("key " + k.name + ": " + (char) k.key));
        loader.layers.forEach(l -> System.out.println("layer " + l.getKey()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            String[] a = line.trim().toUpperCase().split("\\s+");
            var screen = mc.screen;
            try {
                switch (a[0]) {
                    case "LOGIN" -> {
                        mc.player = new LocalPlayer();
                        mc.level = new Object();
                        loader.bus.post(new ClientPlayerNetworkEvent.LoggingIn(mc.player));
                    }
                    case "GIVE" -> mc.player.getInventory().setItem(Integer.parseInt(a[1]), new ItemStack(a[2].toLowerCase(), Integer.parseInt(a[3])));
                    case "PRESS" -> {
                        if (a[1].equals("F1")) mc.options.hideGui = !mc.options.hideGui;
                        else if (a[1].equals("ESC")) { if (screen != null) screen.onClose(); }
                        else if (screen == null) for (KeyMapping k : loader.keyMappings) if (a[1].equals("" + (char) k.key)) k.click();
                        // One tick per key press; the game ticks on its own, twenty times a
                        // second.
                        loader.bus.post(new ClientTickEvent.Post());
                    }
                    case "CLICK" -> {
                        screen.mouseClicked(mouse(a, 1), false);
                        screen.mouseReleased(mouse(a, 1));
                    }
                    case "DRAG" -> {
                        screen.mouseClicked(mouse(a, 1), false);
                        screen.mouseDragged(mouse(a, 3), num(a, 3) - num(a, 1), num(a, 4) - num(a, 2));
                        screen.mouseReleased(mouse(a, 3));
                    }
                    case "SCROLL" -> screen.mouseScrolled(num(a, 1), num(a, 2), 0, num(a, 3));
                    case "FRAME" -> {
                        // A frame is drawn only on command; the game renders continuously.
                        GuiGraphicsExtractor g = new GuiGraphicsExtractor(Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT);
                        loader.layers.forEach(l -> l.getValue().render(g, new DeltaTracker()));
                        if (screen != null) screen.extractRenderState(g, 0, 0, 0f);
                        System.out.println("== frame" + (screen != null && screen.isPauseScreen() ? " (game paused)" : ""));
                        g.drawn.forEach(System.out::println);
                    }
                    default -> System.out.println("unknown command: " + line);
                }
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }

    private static double num(String[] a, int i) { return Double.parseDouble(a[i]); }

    private static MouseButtonEvent mouse(String[] a, int i) { return new MouseButtonEvent(num(a, i), num(a, i + 1), 0); }
}
