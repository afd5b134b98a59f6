/*
 * Loads the mod once per JVM for the tests and for main, doing in order what the loader would do.
 * It builds one event bus for Functional Storage and one for this mod, constructs both mods, and
 * registers the client-side event subscribers it finds by scanning the mod's class folder. Then it
 * posts the registration, capability, renderer and colour events and runs the Jade plugins. The
 * renderer event and the Jade recorder are kept as public fields, so tests such as LoadingTest can
 * read what the mod registered. Game's constructor calls get() before it places any block.
 */
package com.valdavio.functionalstorage.threedrawers.host;

import com.buuz135.functionalstorage.FunctionalStorage;
import com.valdavio.functionalstorage.threedrawers.FunctionalStorageThreeDrawers;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.capabilities.CapabilityHooks;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;

/**
 * The game's part of loading the mod on a client, and no more: Functional Storage and this mod
 * are constructed on their own mod buses, the mod's event subscribers are registered, the
 * registration, capability and client events are posted, and Jade plugins are registered.
 */
public final class ExampleHost {
    /**
     * Set by get(); it stays null until a load succeeds.
     */
    private static ExampleHost loaded;
    /**
     * Posted to the mod bus once and then kept, so the block entity renderers registered during
     * loading can be read back.
     */
    public final EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
    /**
     * Receives only the client-side Jade registrations; the common ones go to a recorder that is
     * thrown away.
     */
    public final IWailaClientRegistration.Recorder jade = new IWailaClientRegistration.Recorder();

    private ExampleHost() throws ReflectiveOperationException, IOException, URISyntaxException {
        Language.load(FunctionalStorageThreeDrawers.MOD_ID);
        IEventBus storageBus = BusBuilder.builder().build();
        // Functional Storage is constructed first, on its own bus, so its deferred registers are
        // attached before the add-on runs.
        new FunctionalStorage(storageBus);
        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer(FunctionalStorageThreeDrawers.MOD_ID, modBus);
        // The add-on is told it runs on the client, with a container that owns the mod bus.
        new FunctionalStorageThreeDrawers(Dist.CLIENT, modBus, container);
        List<Class<?>> classes = modClasses();
        // The scan loaded these classes without initializing them, so reading their annotations
        // runs no static initializer.
        for (Class<?> type : classes) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            // A subscriber whose dists include the client is registered on the mod bus, and any
            // other subscriber is skipped.
            if (subscriber != null && List.of(subscriber.value()).contains(Dist.CLIENT)) modBus.register(type);
        }
        // Blocks come before items and block entity types, which are made from blocks, and the
        // recipe serializer follows. Every other registry key is then added once, in
        // Registry.keys() order.
        List<ResourceKey<?>> keys = new ArrayList<>(List.of(Registries.BLOCK, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE, Registries.RECIPE_SERIALIZER));
        Registry.keys().stream().filter(key -> !keys.contains(key)).forEach(keys::add);
        for (ResourceKey<?> key : keys) {
            @SuppressWarnings("unchecked")
            RegisterEvent event = new RegisterEvent((ResourceKey<? extends Registry<?>>) key);
            // For each registry, Functional Storage's bus gets the event before the add-on's bus,
            // so its entries already exist when the add-on registers into that registry.
            storageBus.post(event);
            modBus.post(event);
        }
        RegisterCapabilitiesEvent capabilities = new RegisterCapabilitiesEvent();
        // Vanilla providers go into the event before the mod adds its own capabilities.
        CapabilityHooks.registerVanillaProviders(capabilities);
        modBus.post(capabilities);
        modBus.post(renderers);
        // Colour handlers go straight into Minecraft's shared block and item colour registries,
        // which LoadingTest and main query later.
        modBus.post(new RegisterColorHandlersEvent.Block(Minecraft.getInstance().getBlockColors()));
        modBus.post(new RegisterColorHandlersEvent.Item(Minecraft.getInstance().getItemColors()));
        for (Class<?> type : classes) {
            if (type.isAnnotationPresent(WailaPlugin.class)) {
                // Each class marked as a Jade plugin needs a public no-argument constructor.
                IWailaPlugin plugin = (IWailaPlugin) type.getConstructor().newInstance();
                plugin.register(new IWailaCommonRegistration.Recorder());
                plugin.registerClient(jade);
            }
        }
    }

    /** Loads the mod once; registries are filled once per game. */
    public static synchronized ExampleHost get() {
        // Because get() is synchronized and checks for null, concurrent first calls build only one
        // host. If construction throws, loaded stays null and the checked exception is rethrown as
        // an IllegalStateException, so a later call tries again.
        if (loaded == null) {
            try {
                loaded = new ExampleHost();
            } catch (ReflectiveOperationException | IOException | URISyntaxException e) {
                throw new IllegalStateException("Loading failed", e);
            }
        }
        return loaded;
    }

    /** The classes of the mod's own jar (its class folder here), as the loader scans them. */
    private static List<Class<?>> modClasses() throws IOException, URISyntaxException, ClassNotFoundException {
        // The folder that holds the compiled mod classes, found from where
        // FunctionalStorageThreeDrawers was loaded.
        Path root = Path.of(FunctionalStorageThreeDrawers.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                // A path such as com/valdavio/x/Foo.class becomes the binary name
                // com.valdavio.x.Foo. Nested classes keep their $ part, which Class.forName
                // accepts.
                String name = root.relativize(file).toString().replace(".class", "").replace(java.io.File.separatorChar, '.');
                // Passing false loads each class without initializing it.
                classes.add(Class.forName(name, false, ExampleHost.class.getClassLoader()));
            }
        }
        return classes;
    }

    /**
     * Prints what loading registered, so it can be checked by hand outside the tests.
     */
    public static void main(String[] args) {
        ExampleHost host = get();
        String ns = FunctionalStorageThreeDrawers.MOD_ID;
        // Prints each of the mod's blocks, with whether an item and a block entity type exist
        // under the same id.
        BuiltInRegistries.BLOCK.keySet().stream().filter(id -> id.getNamespace().equals(ns))
                .forEach(id -> System.out.println("block " + id + " with item " + (BuiltInRegistries.ITEM.getValue(id) != null)
                        + " and block entity type " + (BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(id) != null)));
        // Lists the mod's items that have no block under the same id, such as the upgrades.
        BuiltInRegistries.ITEM.keySet().stream().filter(id -> id.getNamespace().equals(ns) && BuiltInRegistries.BLOCK.getValue(id) == null)
                .forEach(id -> System.out.println("item " + id));
        Registry.of(com.buuz135.functionalstorage.item.component.FunctionalUpgradeBehavior.REGISTRY_KEY).keySet()
                .forEach(id -> System.out.println("upgrade behaviour " + id));
        // Prints every recipe serializer, not only the mod's.
        BuiltInRegistries.RECIPE_SERIALIZER.keySet().forEach(id -> System.out.println("recipe serializer " + id));
        host.renderers.getRenderers().keySet().forEach(type -> System.out.println("renderer for " + BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(type)));
        for (var framed : List.of(FunctionalStorageThreeDrawers.FRAMED_ITEM_DRAWER, FunctionalStorageThreeDrawers.FRAMED_FLUID_DRAWER)) {
            // A colour of -1 is taken to mean no handler is registered; the block query passes
            // null for both level and position.
            System.out.println("colour handlers for " + framed.block().getId() + ": block " + (Minecraft.getInstance().getBlockColors()
                    .getColor(framed.block().get().defaultBlockState(), null, null, 0) != -1) + ", item "
                    + (Minecraft.getInstance().getItemColors().getColor(new ItemStack(framed), 0) != -1));
        }
        host.jade.getBlockComponents().forEach(entry -> System.out.println("jade provider " + entry.getKey().getUid() + " for " + entry.getValue().getSimpleName()));
    }
}
