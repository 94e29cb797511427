/*
 * Stores the HUD's Config values and the support-message flag as a pretty-printed JSON file under
 * the loader's config directory. init copies the stored record into Config once per session. save
 * builds a fresh record from the current values and overwrites the file. Read and write failures
 * are swallowed, so a missing or broken file leaves the defaults in place.
 */
package net.mcreator.inventoryhud;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.fml.loading.FMLPaths;

/** ON/OFF・表示位置・サイズの永続化と初回Supportメッセージ表示フラグを settings.json に保存する。 */
public final class State {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path FILE = FMLPaths.CONFIGDIR.get().resolve("inventoryhud").resolve("settings.json");

    /** 初回ログイン時のSupportメッセージを表示済みか */
    public static boolean supportMessageShown = false;

    private static boolean loaded = false;

    private State() {}

    /** ファイルから復元する（初回のみ）。設定値(Config)・表示フラグを反映。 */
    public static synchronized void init() {
        if (loaded) return;
        // The flag is set before reading, so a missing or unreadable file is not retried on later
        // calls.
        loaded = true;
        if (Files.exists(FILE)) {
            try (Reader r = Files.newBufferedReader(FILE)) {
                Data d = GSON.fromJson(r, Data.class);
                // Gson returns null for an empty file, and in that case Config is left untouched.
                if (d != null) {
                    InventoryHud.Config.enabled   = d.enabled;
                    InventoryHud.Config.offsetX   = d.offsetX;
                    InventoryHud.Config.gapBottom = d.gapBottom;
                    InventoryHud.Config.scale     = d.scale;
                    supportMessageShown           = d.supportMessageShown;
                }
            } catch (Exception ignored) { /* 壊れていても起動は継続 */ }
        }
    }

    /** 現在の Config 値 + 表示フラグをファイルへ書き出す。 */
    public static void save() {
        Data d = new Data();
        d.enabled = InventoryHud.Config.enabled;
        d.offsetX = InventoryHud.Config.offsetX;
        d.gapBottom = InventoryHud.Config.gapBottom;
        d.scale = InventoryHud.Config.scale;
        d.supportMessageShown = supportMessageShown;
        try {
            // Creates the inventoryhud folder if it does not exist yet, and does nothing when it
            // already does.
            Files.createDirectories(FILE.getParent());
            try (Writer w = Files.newBufferedWriter(FILE)) {
                GSON.toJson(d, w);
            }
        } catch (Exception ignored) { /* 保存失敗しても致命でない */ }
    }

    /**
     * The field defaults match Config's defaults, so any key missing from the file keeps its
     * default when Gson fills the record.
     */
    private static final class Data {
        boolean enabled = true;
        int offsetX = 0;
        int gapBottom = 42;
        float scale = 0.75f;
        boolean supportMessageShown = false;
    }
}
