// Stand-in for Jade's IWailaClientRegistration.
package snownee.jade.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.Block;

public interface IWailaClientRegistration {
    void registerBlockComponent(IBlockComponentProvider provider, Class<? extends Block> block);

    /** Keeps each (provider, block class) registration in order. */
    final class Recorder implements IWailaClientRegistration {
        private final List<Map.Entry<IBlockComponentProvider, Class<? extends Block>>> blockComponents = new ArrayList<>();

        @Override
        public void registerBlockComponent(IBlockComponentProvider provider, Class<? extends Block> block) {
            blockComponents.add(Map.entry(provider, block));
        }

        public List<Map.Entry<IBlockComponentProvider, Class<? extends Block>>> getBlockComponents() {
            return blockComponents;
        }
    }
}
