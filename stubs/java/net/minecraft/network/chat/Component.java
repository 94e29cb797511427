// Stand-in for Minecraft's text component: literal or translated text with styled parts; see MutableComponent.
package net.minecraft.network.chat;

import java.net.URI;
import java.util.List;

public interface Component {
    static MutableComponent literal(String text) { return new MutableComponent(text, null, null); }
    static MutableComponent translatable(String key, Object... args) { return new MutableComponent(null, key, null, args); }
    static MutableComponent translatableWithFallback(String key, String fallback) { return new MutableComponent(null, key, fallback); }

    String getString();

    List<URI> clickUrls();
}
