// Stand-in for Titanium's ModuleController: a mod class whose modules register on its mod bus.
package com.hrznstudio.titanium.module;

import net.neoforged.fml.ModContainer;

public abstract class ModuleController {
    private final DeferredRegistryHelper registries;

    public ModuleController(ModContainer container) {
        this.registries = new DeferredRegistryHelper(container.getModId());
        initModules();
        registries.register(container.getEventBus());
    }

    protected abstract void initModules();

    public DeferredRegistryHelper getRegistries() {
        return registries;
    }
}
