// Stand-in for Jade's IElementHelper: builds text, item and box elements.
package snownee.jade.api.ui;

import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec2;
import snownee.jade.api.ITooltip;

public interface IElementHelper {
    static IElementHelper get() {
        return DefaultElementHelper.INSTANCE;
    }

    IElement text(Component text);

    IElement item(ItemStack stack, float scale, String text);

    ITooltip tooltip();

    IElement box(ITooltip tooltip, BoxStyle style);
}

final class DefaultElementHelper implements IElementHelper {
    static final DefaultElementHelper INSTANCE = new DefaultElementHelper();

    @Override
    public IElement text(Component text) {
        Font font = Minecraft.getInstance().font;
        String s = text.getString();
        return new Element(new Vec2(font.width(s), font.lineHeight), () -> s);
    }

    @Override
    public IElement item(ItemStack stack, float scale, String text) {
        String s = text.isEmpty() ? stack.toString() : stack + " " + text;
        return new Element(new Vec2(16 * scale, 16 * scale), () -> s);
    }

    @Override
    public ITooltip tooltip() {
        return new ITooltip.Lines();
    }

    /** A box is as wide as its widest line and as tall as its lines stacked; its message joins its lines. */
    @Override
    public IElement box(ITooltip tooltip, BoxStyle style) {
        // Ignores the style, so no padding or border is added to the box's size.
        float width = 0, height = 0;
        for (List<IElement> line : tooltip.lines()) {
            float lineWidth = 0, lineHeight = 0;
            for (IElement e : line) {
                lineWidth += e.getSize().x();
                lineHeight = Math.max(lineHeight, e.getSize().y());
            }
            width = Math.max(width, lineWidth);
            height += lineHeight;
        }
        return new Element(new Vec2(width, height), () -> tooltip.lines().stream()
                .map(line -> line.stream().map(IElement::getMessage).collect(Collectors.joining(" ")))
                .collect(Collectors.joining("\n")));
    }

    private static final class Element implements IElement {
        private final Supplier<String> message;
        private Vec2 size;
        private Vec2 translation = new Vec2(0, 0);

        Element(Vec2 size, Supplier<String> message) {
            this.size = size;
            this.message = message;
        }

        @Override
        public IElement size(Vec2 size) {
            this.size = size;
            return this;
        }

        @Override
        public IElement translate(Vec2 translation) {
            this.translation = new Vec2(this.translation.x() + translation.x(), this.translation.y() + translation.y());
            return this;
        }

        @Override
        public Vec2 getSize() {
            return size;
        }

        @Override
        public String getMessage() {
            return message.get();
        }
    }
}
