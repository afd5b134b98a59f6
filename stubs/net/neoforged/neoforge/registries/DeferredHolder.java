// Stand-in for NeoForge's DeferredHolder: a registry entry bound once its registry is filled.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final Identifier id;
    private T value;

    protected DeferredHolder(Identifier id) {
        this.id = id;
    }

    public Identifier getId() {
        return id;
    }

    @SuppressWarnings("unchecked")
    void bind(Object value) {
        this.value = (T) value;
    }

    @Override
    public T get() {
        // Only DeferredRegister binds a value here, while NeoForge's holder looks up its registry
        // entry when asked.
        if (value == null) throw new IllegalStateException("Trying to access unbound value: " + id);
        return value;
    }

    @Override
    public R value() {
        return get();
    }
}
