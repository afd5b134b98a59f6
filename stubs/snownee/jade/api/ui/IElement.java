// Stand-in for Jade's IElement.
package snownee.jade.api.ui;

import net.minecraft.world.phys.Vec2;

public interface IElement {
    IElement size(Vec2 size);

    IElement translate(Vec2 translation);

    Vec2 getSize();

    /** Plain-text description of what the element shows. */
    String getMessage();
}
