// Stand-in for Minecraft's BlockBehaviour and its Properties.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public Properties properties() {
        return properties;
    }

    public interface StatePredicate {
        boolean test(BlockState state, BlockGetter level, BlockPos pos);
    }

    public static class Properties {
        private boolean occlusion = true;
        /**
         * Defaults to true for every state, unlike Minecraft, whose default follows whether the
         * state suffocates.
         */
        private StatePredicate viewBlocking = (state, level, pos) -> true;

        public static Properties of() {
            return new Properties();
        }

        public static Properties ofFullCopy(Block block) {
            Properties copy = new Properties();
            copy.occlusion = block.properties().occlusion;
            copy.viewBlocking = block.properties().viewBlocking;
            return copy;
        }

        public Properties noOcclusion() {
            this.occlusion = false;
            return this;
        }

        public Properties isViewBlocking(StatePredicate predicate) {
            this.viewBlocking = predicate;
            return this;
        }
    }
}
