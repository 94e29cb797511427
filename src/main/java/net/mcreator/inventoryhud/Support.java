/*
 * Shows a one-time chat message with a clickable support link when the client logs in, and holds
 * the link target that the settings screen's button also uses. The shown flag lives in State and
 * is saved before the message is sent. As long as that save succeeds, the message appears only
 * once across sessions.
 */
package net.mcreator.inventoryhud;

import java.net.URI;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;

/**
 * 製作者Support（Ko-fi）への誘導メッセージ。
 *  - 初回ログイン時にチャットへKo-fiページへの誘導を表示する（一度のみ）。
 *  - コンフィグ画面にもKo-fiへ飛ぶボタンを InventoryHud.ConfigScreen 側で表示。
 */
@EventBusSubscriber(modid = InventoryhudMod.MODID, value = Dist.CLIENT)
public final class Support {
    /** 製作者SupportページURL */
    public static final String KOFI_URL = "https://ko-fi.example/sample_creator";

    private Support() {}

    @SubscribeEvent
    public static void onLoggingIn(ClientPlayerNetworkEvent.LoggingIn event) {
        // ファイルから状態を復元（idempotent）
        State.init();
        // With a null player there is no one to message, so the flag stays unset and the next
        // login tries again.
        if (State.supportMessageShown || event.getPlayer() == null) return;
        State.supportMessageShown = true;
        State.save();

        // The fallback text is used when no translation exists for the key; clicking the link
        // opens it, and hovering shows the address.
        MutableComponent link = Component.translatableWithFallback(
            "gui.inventoryhud.support_link", "[Support on Ko-fi]")
            .withStyle(s -> s
                .withColor(ChatFormatting.AQUA)
                .withUnderlined(true)
                .withClickEvent(new ClickEvent.OpenUrl(URI.create(KOFI_URL)))
                .withHoverEvent(new HoverEvent.ShowText(Component.literal(KOFI_URL))));
        MutableComponent msg = Component.literal("[InventoryHUD] ")
            .withStyle(ChatFormatting.YELLOW)
            .append(Component.translatableWithFallback(
                "gui.inventoryhud.support_message",
                "Thanks for using InventoryHUD! Support the developer:")
                .withStyle(ChatFormatting.WHITE))
            .append(Component.literal(" "))
            .append(link);
        event.getPlayer().sendSystemMessage(msg);
    }
}
