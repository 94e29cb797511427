// Stand-in for NeoForge's loader: finds each mod by its META-INF/neoforge.mods.toml in a class folder, constructs its
// @Mod class, registers its client @EventBusSubscriber classes on one event bus and posts the registration events.
package net.neoforged.fml.loading;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.Gson;
import net.minecraft.client.KeyMapping;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

public final class ModLoader {
    public final IEventBus bus = BusBuilder.builder().build();
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    public final List<Map.Entry<Identifier, RegisterGuiLayersEvent.Layer>> layers = new ArrayList<>();

    public static ModLoader load() throws Exception {
        ModLoader loader = new ModLoader();
        ClassLoader cl = ModLoader.class.getClassLoader();
        loadLanguage(cl, "minecraft");
        for (URL toml : Collections.list(cl.getResources("META-INF/neoforge.mods.toml"))) {
            Path file = Path.of(toml.toURI()), root = file.getParent().getParent();
            List<Class<?>> classes = new ArrayList<>();
            List<Path> found;
            try (var walk = Files.walk(root)) { found = walk.filter(p -> p.toString().endsWith(".class")).toList(); }
            for (Path f : found) {
                String name = root.relativize(f).toString().replace(File.separatorChar, '.');
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, cl));
            }
            // Mod ids come from a regex over the whole file rather than NeoForge's TOML parsing,
            // so every modId match, even one inside a comment, is processed.
            Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(file));
            while (modId.find()) {
                for (Class<?> c : classes) {
                    Mod mod = c.getAnnotation(Mod.class);
                    EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
                    // Only a no-argument constructor is used; NeoForge can also hand the
                    // constructor the mod's event bus and container.
                    if (mod != null && mod.value().equals(modId.group(1))) c.getDeclaredConstructor().newInstance();
                    if (sub != null && sub.modid().equals(modId.group(1)) && Arrays.asList(sub.value()).contains(Dist.CLIENT)) loader.bus.register(c);
                }
                loadLanguage(cl, modId.group(1));
            }
        }
        loader.bus.post(new RegisterKeyMappingsEvent(loader.keyMappings));
        loader.bus.post(new RegisterGuiLayersEvent(loader.layers));
        return loader;
    }

    @SuppressWarnings("unchecked")
    private static void loadLanguage(ClassLoader cl, String namespace) throws Exception {
        URL lang = cl.getResource("assets/" + namespace + "/lang/en_us.json");
        if (lang != null) MutableComponent.LANGUAGE.putAll(new Gson().fromJson(Files.readString(Path.of(lang.toURI())), Map.class));
    }
}
