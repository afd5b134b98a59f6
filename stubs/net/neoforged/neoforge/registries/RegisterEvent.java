// Stand-in for NeoForge's RegisterEvent: posted once per registry, in order, by the host.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.Event;

public class RegisterEvent extends Event {
    private final ResourceKey<? extends Registry<?>> registryKey;

    public RegisterEvent(ResourceKey<? extends Registry<?>> registryKey) {
        this.registryKey = registryKey;
    }

    public ResourceKey<? extends Registry<?>> getRegistryKey() {
        return registryKey;
    }

    /**
     * Returns the value so DeferredRegister can bind it, while NeoForge's method returns nothing.
     */
    public <T> T register(ResourceKey<? extends Registry<T>> key, Identifier name, Supplier<? extends T> value) {
        if (!key.equals(registryKey)) return null;
        return Registry.of(key).register(name, value.get());
    }
}
