/*
 * Declares the mod's entry class, holding the mod id and the shared logger used by the HUD code.
 */
package net.mcreator.inventoryhud;

import net.neoforged.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * クライアント専用MOD: バニラのインベントリ構成アイテム(9-35スロット)を
 * 画面下部にHUD表示します。
 */
@Mod("inventoryhud")
public class InventoryhudMod {
    public static final Logger LOGGER = LogManager.getLogger(InventoryhudMod.class);
    public static final String MODID = "inventoryhud";
}
