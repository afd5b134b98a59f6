// Stand-in for Minecraft's MutableComponent: literal or translated text, a style and appended siblings.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    private final String key;
    private final Object[] args;
    private final List<ChatFormatting> style = new ArrayList<>();
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public MutableComponent withStyle(ChatFormatting formatting) {
        style.add(formatting);
        return this;
    }

    public MutableComponent append(String literal) {
        return append(Component.literal(literal));
    }

    public MutableComponent append(Component component) {
        siblings.add(component);
        return this;
    }

    public String getKey() {
        return key;
    }

    /** The arguments of a translated text, as the game's TranslatableContents keeps them. */
    public Object[] getArgs() {
        return args;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder();
        if (text != null) {
            out.append(text);
        } else {
            Object[] shown = new Object[args.length];
            for (int i = 0; i < args.length; i++) shown[i] = args[i] instanceof Component c ? c.getString() : args[i];
            String pattern = Language.getInstance().getOrDefault(key);
            // String.format is used here, so a pattern with a bad or surplus conversion throws;
            // the game parses only %s, %n$s and %% itself and shows the raw text when that fails.
            out.append(Language.getInstance().has(key) ? String.format(pattern, shown) : pattern);
        }
        siblings.forEach(sibling -> out.append(sibling.getString()));
        return out.toString();
    }

    @Override
    public MutableComponent copy() {
        MutableComponent copy = new MutableComponent(text, key, args);
        copy.style.addAll(style);
        copy.siblings.addAll(siblings);
        return copy;
    }

    @Override
    public String toString() {
        return getString();
    }
}
