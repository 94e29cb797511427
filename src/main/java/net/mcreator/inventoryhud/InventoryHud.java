/*
 * Draws the 27 main-inventory slots (indices 9 to 35) as a scaled item grid on the client HUD,
 * with a toggle key and a settings screen where the grid can be dragged, resized and switched on
 * or off. All placement comes from the static Config fields. The gridW, gridH, gridLeft and
 * gridTop helpers turn those fields into screen coordinates. drawInventory uses them for both the
 * HUD layer and the screen preview, and the screen's mouse handlers write them back. Key
 * registration also triggers the one-time State load, and changes are written out through
 * State.save.
 */
package net.mcreator.inventoryhud;

import java.util.Locale;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ActiveTextCollector;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.TextAlignment;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

@EventBusSubscriber(modid = InventoryhudMod.MODID, value = Dist.CLIENT)
public class InventoryHud {

    // インベントリのスロット配置は固定: 9列×3段 (row 0 = スロット9-17, row 1 = 18-26, row 2 = 27-35)
    private static final int COLS  = 9;
    private static final int ROWS  = 3;
    private static final int SLOT  = 16;   // アイテムアイコンサイズ (px)
    private static final int PITCH = 18;   // スロットピッチ (アイコン + 2px間隔)
    /**
     * With 9 columns at an 18 px pitch, the last icon starts at 8 × 18 = 144 and ends at 160; the
     * same sum for 3 rows gives 2 × 18 + 16 = 52. These are unscaled sizes, and the on-screen size
     * is multiplied by Config.scale.
     */
    public  static final int CONTENT_W = (COLS - 1) * PITCH + SLOT; // 160
    public  static final int CONTENT_H = (ROWS - 1) * PITCH + SLOT; // 52

    /**
     * setScale applies these bounds to every size change, whether it comes from the buttons or the
     * scroll wheel.
     */
    private static final float MIN_SCALE = 0.25f;
    private static final float MAX_SCALE = 3.0f;

    // ---- Config ----
    public static class Config {
        /**
         * These static values are read by the HUD every frame and written by the settings screen,
         * the toggle key and State.init; their defaults match the defaults of State's stored
         * record.
         */
        public static boolean enabled    = true;
        public static int     offsetX    = 0;      // 画面中央から右へのピクセルオフセット（負で左）
        public static int     gapBottom  = 42;     // 画面下端との距離
        public static float   scale      = 0.75f;  // グリッド全体のスケール
    }

    // ---- Keybinds (通知は表示しない) ----
    public static KeyMapping openConfigKey;
    /**
     * Both keys stay null until registerKeyMappings runs, which is why the tick handler checks
     * them before use.
     */
    public static KeyMapping toggleKey;

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        // By default K opens the settings screen and N toggles the HUD; both keys sit in the
        // inventory key category.
        openConfigKey = new KeyMapping("key.inventoryhud.open_config", InputConstants.KEY_K, KeyMapping.Category.INVENTORY);
        toggleKey     = new KeyMapping("key.inventoryhud.toggle",      InputConstants.KEY_N, KeyMapping.Category.INVENTORY);
        event.register(openConfigKey);
        event.register(toggleKey);
        InventoryhudMod.LOGGER.info("[InventoryHUD] Key mappings registered");
        // Loads saved settings into Config during key registration; State.init ignores repeat
        // calls, so a later call from Support does nothing.
        State.init();
    }

    // ---- HUD 描画 ----
    @SubscribeEvent
    public static void registerGuiLayers(RegisterGuiLayersEvent event) {
        // The layer is registered below every other layer, so other HUD elements draw over the
        // grid wherever they overlap.
        event.registerBelowAll(
            Identifier.fromNamespaceAndPath(InventoryhudMod.MODID, "inventory_hud"),
            (guiGraphics, deltaTracker) -> {
                if (!Config.enabled) return;
                Minecraft mc = Minecraft.getInstance();
                // Drawing is skipped while no player or world is loaded.
                if (mc.player == null || mc.level == null) return;
                // Honours the hide-GUI toggle, so the grid disappears along with the rest of the
                // HUD.
                if (mc.options.hideGui) return;
                drawInventory(guiGraphics, mc, false);
            }
        );
    }

    // スケール・オフセットを考慮したグリッドのスクリーン座標を返す
    private static double gridW()  { return CONTENT_W * Config.scale; }
    private static double gridH()  { return CONTENT_H * Config.scale; }
    /**
     * Centres the scaled grid on the screen, then shifts it by offsetX. At scale 0.75 on a 480 px
     * wide GUI the grid is 120 px wide, so with offsetX 0 its left edge is at 240 − 60 = 180.
     */
    private static double gridLeft(int screenW) { return screenW / 2.0 + Config.offsetX - gridW() / 2.0; }
    /**
     * gapBottom is the distance from the grid's bottom edge to the bottom of the screen; at height
     * 270, gap 42 and scale 0.75 the top is at 270 − 42 − 39 = 189.
     */
    private static double gridTop(int screenH)  { return screenH - Config.gapBottom - gridH(); }

    /**
     * Renders both the HUD and the settings-screen preview. In editMode it adds a dark backdrop
     * and a faint square on each slot, so the grid's extent shows even when the inventory is
     * empty.
     */
    public static void drawInventory(GuiGraphicsExtractor g, Minecraft mc, boolean editMode) {
        if (mc.player == null) return;
        Inventory inv = mc.player.getInventory();

        int sw = g.guiWidth();
        int sh = g.guiHeight();

        g.pose().pushMatrix();
        // Translating before scaling keeps the offset in screen pixels, while everything drawn
        // below uses unscaled content coordinates. The push/pop pair stops this transform from
        // leaking into later rendering.
        g.pose().translate((float) gridLeft(sw), (float) gridTop(sh));
        g.pose().scale(Config.scale, Config.scale);

        if (editMode) {
            // The backdrop extends 2 content pixels past the grid on every side.
            g.fill(-2, -2, CONTENT_W + 2, CONTENT_H + 2, 0x66000000);
            for (int i = 9; i <= 35; i++) {
                int idx = i - 9;
                int x = (idx % COLS) * PITCH, y = (idx / COLS) * PITCH;
                g.fill(x, y, x + SLOT, y + SLOT, 0x33FFFFFF);
            }
        }

        // Slot i maps to idx = i − 9, column idx % 9 and row idx / 9; for example, slot 20 gives
        // idx 11, column 2, row 1, drawn at (36, 18).
        for (int i = 9; i <= 35; i++) {
            ItemStack stack = inv.getItem(i);
            if (stack.isEmpty()) continue;
            int idx = i - 9;
            int x = (idx % COLS) * PITCH, y = (idx / COLS) * PITCH;
            g.item(stack, x, y);
            // Draws the count and durability overlays on top of the icon, so it must come after
            // g.item.
            g.itemDecorations(mc.font, stack, x, y);
        }
        g.pose().popMatrix();
    }

    // ---- Client tick: キー処理 ----
    @EventBusSubscriber(modid = InventoryhudMod.MODID, value = Dist.CLIENT)
    public static class ClientEvents {
        @SubscribeEvent
        public static void onClientTick(ClientTickEvent.Post event) {
            Minecraft mc = Minecraft.getInstance();
            if (toggleKey != null) {
                // consumeClick drains every press queued since the last tick, so two quick presses
                // flip the HUD twice and save twice.
                while (toggleKey.consumeClick()) {
                    Config.enabled = !Config.enabled;
                    State.save();
                }
            }
            if (openConfigKey != null) {
                while (openConfigKey.consumeClick()) {
                    // The screen opens only when no other screen is showing; once it is set, later
                    // queued presses in the same loop find a screen open and are dropped.
                    if (mc.screen == null) {
                        mc.setScreen(new ConfigScreen());
                    }
                }
            }
        }
    }

    // ---- コンフィグ画面 ----
    public static class ConfigScreen extends Screen {
        /**
         * True only between a left click inside the grid and its release. dragOffX and dragOffY
         * hold the point within the grid where the cursor grabbed it, so the grid does not jump to
         * the cursor.
         */
        private boolean dragging = false;
        private double dragOffX, dragOffY;

        public ConfigScreen() {
            super(Component.translatable("gui.inventoryhud.config.title"));
        }

        @Override
        protected void init() {
            super.init();
            int cx = width / 2;
            int y  = 50;

            // Toggles the HUD, saves at once and relabels the button, because the button text is
            // built from Config.enabled.
            addRenderableWidget(Button.builder(displayLabel(), b -> {
                Config.enabled = !Config.enabled;
                State.save();
                b.setMessage(displayLabel());
            }).bounds(cx - 75, y, 150, 20).build());

            // The size buttons step by 0.10; setScale rounds the result, bounds it and re-clamps
            // the position.
            addRenderableWidget(Button.builder(
                Component.translatable("gui.inventoryhud.config.size_down"),
                b -> setScale(Config.scale - 0.10f)
            ).bounds(cx - 75, y + 42, 70, 20).build());

            addRenderableWidget(Button.builder(
                Component.translatable("gui.inventoryhud.config.size_up"),
                b -> setScale(Config.scale + 0.10f)
            ).bounds(cx + 5, y + 42, 70, 20).build());

            addRenderableWidget(Button.builder(
                Component.translatable("gui.inventoryhud.config.reset_pos"),
                b -> resetPosition()
            ).bounds(cx - 75, y + 68, 150, 20).build());

            addRenderableWidget(Button.builder(Component.translatable("gui.done"), b -> onClose())
                .bounds(cx - 75, y + 94, 150, 20).build());

            // 製作者Support（Ko-fi）への誘導ボタン
            addRenderableWidget(Button.builder(Component.literal("§d♥ Ko-fi"), b -> openKofi())
                .tooltip(Tooltip.create(Component.literal(Support.KOFI_URL)))
                .bounds(cx - 75, y + 120, 150, 20).build());
        }

        // リンクを開く：Mac → open、Windows → explorer（失敗時は cmd /c start）、その他 → xdg-open
        private static void openKofi() {
            // Opens the support page in the system browser on a separate thread, so a slow or
            // hanging launch does not stall the game thread. The OS name is lower-cased with
            // Locale.ROOT so the "mac" and "win" checks do not depend on the user's locale.
            final String url = Support.KOFI_URL;
            final String os  = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);
            Thread t = new Thread(() -> {
                try {
                    if (os.contains("mac")) {
                        Runtime.getRuntime().exec(new String[]{"open", url});
                    } else if (os.contains("win")) {
                        // If explorer cannot be started, this falls back to cmd's start command;
                        // the empty argument is start's window title, which stops the URL from
                        // being taken as the title.
                        try { Runtime.getRuntime().exec(new String[]{"explorer", url}); }
                        catch (Throwable e) { Runtime.getRuntime().exec(new String[]{"cmd", "/c", "start", "", url}); }
                    } else {
                        Runtime.getRuntime().exec(new String[]{"xdg-open", url});
                    }
                } catch (Throwable e) {
                    // 開けない場合はエラー出力のみ
                    System.err.println("[InventoryHUD] Ko-fiリンクを開けませんでした: " + url + " (" + e + ")");
                }
            }, "InventoryHUD-Kofi");
            t.start();
        }

        private Component displayLabel() {
            return Component.translatable("gui.inventoryhud.config.display",
                Component.translatable(Config.enabled ? "gui.inventoryhud.config.on" : "gui.inventoryhud.config.off"));
        }

        private void setScale(float newScale) {
            // Rounds to two decimals to drop float drift from repeated steps, then bounds the
            // value to 0.25–3.0. For example, 0.75 − 0.10 becomes 0.65, while 0.25 − 0.10 stays at
            // 0.25.
            Config.scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, Math.round(newScale * 100) / 100f));
            // A larger grid may now run past the screen edge, so the stored offsets are pulled
            // back into range.
            clampPosition();
        }

        /**
         * Restores the default position; nothing is saved here, but onClose writes the change out.
         */
        private void resetPosition() {
            Config.offsetX   = 0;
            Config.gapBottom = 42;
        }

        // 現在のスケールで画面からはみ出さないようオフセットをクランプ
        private void clampPosition() {
            // Caps the horizontal offset so the grid stays on screen. At width 480 and grid width
            // 120 the limit is ±180, and a grid wider than the screen forces offsetX to 0.
            int maxOffX = (int) Math.round((width - gridW()) / 2.0);
            if (maxOffX < 0) maxOffX = 0;
            Config.offsetX = Math.max(-maxOffX, Math.min(maxOffX, Config.offsetX));

            // gapBottom ranges from 0, with the grid touching the bottom, up to the height left
            // above the grid; at height 270 and grid height 39 that is 231.
            int maxGap = (int) Math.round(height - gridH());
            if (maxGap < 0) maxGap = 0;
            Config.gapBottom = Math.max(0, Math.min(maxGap, Config.gapBottom));
        }

        private boolean isInsideGrid(double mx, double my) {
            double l = gridLeft(width), t = gridTop(height);
            // Uses half-open bounds in screen coordinates, matching where drawInventory places the
            // scaled grid.
            return mx >= l && mx < l + gridW() && my >= t && my < t + gridH();
        }

        @Override
        public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
            // Buttons get the click first, so clicking a button that overlaps the grid never
            // starts a drag.
            if (super.mouseClicked(event, doubleClick)) return true;
            if (event.button() == 0 && isInsideGrid(event.x(), event.y())) {
                dragging = true;
                dragOffX = event.x() - gridLeft(width);
                dragOffY = event.y() - gridTop(height);
                return true;
            }
            return false;
        }

        @Override
        public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
            if (dragging && event.button() == 0) {
                double newLeft = event.x() - dragOffX;
                double newTop  = event.y() - dragOffY;
                // Inverts gridLeft and gridTop to turn the new top-left corner back into offsetX
                // and gapBottom, and clamps the result afterwards.
                Config.offsetX   = (int) Math.round(newLeft + gridW() / 2.0 - width / 2.0);
                Config.gapBottom = (int) Math.round(height - (newTop + gridH()));
                clampPosition();
                return true;
            }
            return super.mouseDragged(event, dragX, dragY);
        }

        @Override
        public boolean mouseReleased(MouseButtonEvent event) {
            if (dragging && event.button() == 0) {
                dragging = false;
                // A drag is saved once, on release, rather than on every mouse move.
                State.save();
                return true;
            }
            return super.mouseReleased(event);
        }

        @Override
        public boolean mouseScrolled(double mx, double my, double scrollX, double scrollY) {
            if (scrollY != 0) {
                // Each wheel notch changes the scale by 0.05, half the button step, wherever the
                // cursor is.
                setScale(Config.scale + (scrollY > 0 ? 0.05f : -0.05f));
                return true;
            }
            return super.mouseScrolled(mx, my, scrollX, scrollY);
        }

        @Override
        public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
            super.extractRenderState(graphics, mouseX, mouseY, partialTick);
            // The preview is drawn after super, so it is not covered by what super draws.
            if (minecraft != null) drawInventory(graphics, minecraft, true);

            int cx = width / 2;
            ActiveTextCollector text = graphics.textRenderer();
            // The title, hint and current scale sit at y 16, 32 and 76, in the gaps between the
            // buttons that start at y 50 and y 92.
            text.accept(TextAlignment.CENTER, cx, 16, title);
            text.accept(TextAlignment.CENTER, cx, 32, Component.translatable("gui.inventoryhud.config.hint"));
            text.accept(TextAlignment.CENTER, cx, 76,
                Component.translatable("gui.inventoryhud.config.size_label", String.format("%.2f", Config.scale)));
        }

        /**
         * Keeps the game running in single-player while the screen is open.
         */
        @Override public boolean isPauseScreen() { return false; }

        @Override
        public void onClose() {
            // Saves the scale and position-reset changes, which are not written when they are
            // made.
            State.save();
            super.onClose();
        }
    }
}
