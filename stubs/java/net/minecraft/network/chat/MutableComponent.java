// Stand-in for Minecraft's text component; translation keys resolve through assets/NAMESPACE/lang/en_us.json.
package net.minecraft.network.chat;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String text, key, fallback;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String text, String key, String fallback, Object... args) {
        this.text = text;
        this.key = key;
        this.fallback = fallback;
        this.args = args;
    }

    public MutableComponent withStyle(ChatFormatting color) {
        style = style.withColor(color);
        return this;
    }

    public MutableComponent withStyle(UnaryOperator<Style> change) {
        style = change.apply(style);
        return this;
    }

    public MutableComponent append(Component part) {
        siblings.add(part);
        return this;
    }

    @Override
    public String getString() {
        // Uses String.format, which accepts any Java conversion; the game's translations allow
        // only %s placeholders, plain or numbered.
        StringBuilder s = new StringBuilder(key == null ? text : String.format(
            LANGUAGE.getOrDefault(key, fallback == null ? key : fallback),
            Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray()));
        for (Component part : siblings) s.append(part.getString());
        return s.toString();
    }

    /**
     * clickUrls has no counterpart in the game's Component.
     */
    @Override
    public List<URI> clickUrls() {
        List<URI> urls = new ArrayList<>();
        if (style.clickEvent() instanceof ClickEvent.OpenUrl open) urls.add(open.uri());
        for (Component part : siblings) urls.addAll(part.clickUrls());
        return urls;
    }
}
