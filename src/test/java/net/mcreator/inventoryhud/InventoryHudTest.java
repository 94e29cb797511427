/*
 * Checks the inventory HUD mod end to end: most tests start a separate client process in a folder
 * under runs, feed it commands on standard input, then compare the printed frames and the saved
 * settings file against exact coordinates. Tests that run twice on one folder check what survives
 * between processes. The last test loads the mod in this JVM and calls the screen's mouse handlers
 * directly.
 */
package net.mcreator.inventoryhud;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.loading.ModLoader;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import org.junit.jupiter.api.Test;

class InventoryHudTest {
    static final String SETTINGS = "config/inventoryhud/settings.json", STONE = "give 9 minecraft:stone 1";
    static final String SIZE_DOWN = "click 170 100", SIZE_UP = "click 250 100", AT_DEFAULT = "item minecraft:stone at 180.0,189.0 scale 0.75\n";

    /**
     * Resets the settings file of runs/name, writing the JSON unless it is null, and returns that
     * folder as the client's working directory.
     */
    static Path game(String name, String settings) throws Exception {
        Path file = Path.of("runs", name, SETTINGS);
        Files.createDirectories(file.getParent());
        Files.deleteIfExists(file);
        if (settings != null) Files.writeString(file, settings);
        return Path.of("runs", name);
    }

    static String run(Path game, String... commands) throws Exception {
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
            "net.minecraft.client.main.Main").directory(game.toFile()).redirectErrorStream(true).start();
        // Closing the writer ends standard input and so the command loop; reading all output then
        // waits until the process exits.
        try (var in = p.outputWriter()) { in.write(String.join("\n", commands)); }
        return new String(p.getInputStream().readAllBytes());
    }

    static String saved(Path game) throws Exception { return Files.readString(game.resolve(SETTINGS)); }

    /**
     * Splitting on each frame header, paused or not, leaves the key and layer lines at index 0 and
     * frame n at index n. The -1 limit keeps an empty last frame, and chat lines are dropped.
     */
    static String frame(String out, int n) { return out.split("== frame.*\n", -1)[n].replaceAll("\\[chat].*\n", ""); }

    @Test
    void loadingRegistersKeysAndLayerAndRestoresSettings() throws Exception {
        // Expected 140 = 240 - 162/2 - 20 + 1: nine 18-unit slots centred at scale 1.0, shifted by
        // offsetX, with the item one unit in.
        String out = run(game("load", "{\"offsetX\": -20, \"gapBottom\": 10, \"scale\": 1.0}"), "login", STONE, "frame");
        assertTrue(out.contains("registered\nkey key.inventoryhud.open_config: K\nkey key.inventoryhud.toggle: N\nlayer inventoryhud:inventory_hud"), out);
        assertEquals("item minecraft:stone at 140.0,208.0 scale 1.0\n", frame(out, 1));
    }

    @Test
    void hudDrawsFilledSlots9To35AtTheBottomCentreWithAPlayerAndTheGuiShown() throws Exception {
        String out = run(game("hud", null), "frame", "login", "give 0 minecraft:apple 1", "give 9 minecraft:stone 64",
            "give 35 minecraft:dirt 1", "press F1", "frame", "press F1", "frame");
        // Nothing is drawn before login or while F1 hides the GUI.
        assertEquals("", frame(out, 1) + frame(out, 2));
        // The hotbar apple in slot 0 is absent. Slot 35 is eight columns and two rows past slot 9:
        // 288-180 = 8 × 13.5 and 216-189 = 2 × 13.5, an 18 step at scale 0.75. The count 64 sits
        // 12 right and 12 down, and the dirt, with a count of 1, gets none.
        assertEquals("item minecraft:stone at 180.0,189.0 scale 0.75\ncount 64 at 192.0,201.0\nitem minecraft:dirt at 288.0,216.0 scale 0.75\n", frame(out, 3));
    }

    @Test
    void nTogglesTheHudAndSaves() throws Exception {
        Path game = game("toggle", null);
        String out = run(game, "login", STONE, "press N", "frame", "press N", "frame", "press N");
        // Each N is followed by a tick that consumes it, turning the HUD off, on, then off again;
        // the file keeps the last state.
        assertEquals("" + AT_DEFAULT, frame(out, 1) + frame(out, 2));
        assertTrue(saved(game).contains("\"enabled\": false"));
    }

    @Test
    void kOpensTheConfigScreenWithoutPausing() throws Exception {
        String out = run(game("open", null), "press K", "frame");
        assertTrue(out.contains("== frame\nbutton 165,50 150x20 Display: ON\n") && out.contains("at 240.0,16.0 InventoryHUD Settings"), out);
    }

    @Test
    void configScreenButtonsDragAndScroll() throws Exception {
        Path game = game("screen", null);
        String out = run(game, "login", STONE, "press K", "click 200 60", SIZE_UP, "scroll 0 0 1", "frame",
            "drag 240 210 100 100", "frame", "click 200 125", "click 200 150", "frame");
        // 0.9 is 0.75 plus one size click (0.1) and one scroll notch (0.05); the screen draws its
        // own preview even though the HUD is off.
        assertTrue(frame(out, 1).matches("(?s).*Display: OFF.*stone at 168.0,181.2 scale 0.9\n.*Size: 0.90\n"), out);
        assertTrue(frame(out, 2).contains("stone at 28.0,71.2 scale 0.9\n"), out);
        assertEquals("", frame(out, 3));
        // The clicks at y 125 and 150 restore offsets 0 and 42 and close the screen, which leaves
        // frame 3 empty.
        assertTrue(saved(game).matches("(?s).*false,\\s*\"offsetX\": 0,\\s*\"gapBottom\": 42,.*"));
    }

    @Test
    void settingsPersistAcrossASaveAndAFreshLoad() throws Exception {
        Path game = game("persist", null);
        run(game, "press K", SIZE_UP, "drag 240 210 140 210", "press ESC");
        // The fresh run keeps scale 0.85 and offsetX -100, so the first item is at 72 instead of
        // 172.
        assertEquals("item minecraft:stone at 72.0,183.8 scale 0.85\n", frame(run(game, "login", STONE, "frame"), 1));
    }

    @Test
    void supportMessageOnTheFirstLoginOnly() throws Exception {
        Path game = game("support", null);
        String first = run(game, "login", "login");
        assertTrue(first.endsWith("\n[chat] [InventoryHUD] Thanks for using InventoryHUD! Support the developer: [Support on Ko-fi] <" + Support.KOFI_URL + ">\n"), first);
        // One login message per process, and none in a later process on the same folder.
        assertEquals(first.indexOf("[chat]"), first.lastIndexOf("[chat]"));
        assertFalse(run(game, "login").contains("[chat]"));
    }

    @Test
    void scaleRoundsToHundredthsWithin025And3() throws Exception {
        Path game = game("scale", null);
        // Six downs by 0.1 stop at the 0.25 floor, thirty ups stop at 3.00, and two more downs
        // leave 2.8.
        String out = run(game, "press K", String.join("\n", Collections.nCopies(6, SIZE_DOWN)), "frame",
            String.join("\n", Collections.nCopies(30, SIZE_UP)), "frame", SIZE_DOWN, SIZE_DOWN, "press ESC");
        assertTrue(frame(out, 1).endsWith("Size: 0.25\n") && frame(out, 2).endsWith("Size: 3.00\n"), out);
        assertTrue(saved(game).contains("\"scale\": 2.8,"));
    }

    @Test
    void positionStaysOnScreenAfterADragAndAResize() throws Exception {
        Path game = game("clamp", null);
        // The drag asks for +239,+59, yet the item shows at 360,231 with gap 0 rather than
        // 419,248; after resizing to 0.85 the offset is pulled in to 172.
        String out = run(game, "login", STONE, "press K", "drag 240 210 479 269", "frame", SIZE_UP, "press ESC");
        assertTrue(frame(out, 1).contains("stone at 360.0,231.0 scale 0.75"), out);
        assertTrue(saved(game).matches("(?s).*\"offsetX\": 172,\\s*\"gapBottom\": 0,.*"));
    }

    @Test
    void brokenSettingsLeaveTheDefaults() throws Exception {
        assertEquals(AT_DEFAULT, frame(run(game("broken", "{broken"), "login", STONE, "frame"), 1));
    }

    @Test
    void dragSavesOnlyOnReleaseAndKDoesNotReplaceAnOpenScreen() throws Exception {
        Files.deleteIfExists(Path.of(SETTINGS));
        ModLoader loader = ModLoader.load();
        Minecraft mc = Minecraft.getInstance();
        Screen other = new Screen(Component.literal("other")) {};
        mc.setScreen(other);
        // With another screen open, the clicked K mapping and a tick must leave that screen in
        // place.
        loader.keyMappings.stream().filter(k -> k.key == InputConstants.KEY_K).forEach(k -> k.click());
        loader.bus.post(new ClientTickEvent.Post());
        assertSame(other, mc.screen);
        mc.setScreen(new InventoryHud.ConfigScreen());
        // 240,210 lies inside the default grid (items from 180,189 to 288,216), so the press
        // begins a drag.
        assertTrue(mc.screen.mouseClicked(new MouseButtonEvent(240, 210, 0), false));
        assertTrue(mc.screen.mouseDragged(new MouseButtonEvent(100, 100, 0), -140, -110));
        // A drag alone writes nothing; the release saves offsetX -140, the drag delta.
        assertFalse(Files.exists(Path.of(SETTINGS)));
        assertTrue(mc.screen.mouseReleased(new MouseButtonEvent(100, 100, 0)));
        assertTrue(saved(Path.of("")).contains("\"offsetX\": -140"));
    }
}
