// Stand-in for what NeoForge, Minecraft and JEI do when the game starts: loads the mods found on the class path,
// fires their registry, capability, screen and data-reload events, runs the JEI plugins, and then serves the
// game's calls (opening a block's screen) to its callers.
package host;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import mekanism.api.MekanismAPI;
import mekanism.client.gui.GuiConfigurableTile;
import mekanism.common.block.prefab.BlockTile;
import mekanism.common.content.blocktype.Machine;
import mekanism.common.registries.MekanismTileEntityTypes;
import mekanism.generators.common.registries.GeneratorsTileEntityTypes;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Launcher {
    private static Launcher instance;

    public final IEventBus modBus = BusBuilder.builder().build();
    public final IEventBus gameBus = BusBuilder.builder().build();
    private final List<Path> modRoots = new ArrayList<>();
    private final List<String> modIds = new ArrayList<>();
    private final List<String> mixins = new ArrayList<>();
    private final List<Class<?>> jeiPlugins = new ArrayList<>();
    private JeiRuntime jei;

    private Launcher() {
    }

    /** Starts the game with a datapack folder and prints what was loaded. */
    public static void main(String[] args) throws Exception {
        start(Path.of(args.length > 0 ? args[0] : "example-datapack")).printLoaded();
    }

    /** Boots once per JVM; every call then reloads the data with this datapack and runs JEI again. */
    public static synchronized Launcher start(Path datapack) throws Exception {
        if (instance == null) {
            instance = new Launcher();
            instance.boot();
        }
        instance.reload(datapack);
        return instance;
    }

    public JeiRuntime jei() {
        return jei;
    }

    private void boot() throws Exception {
        ClassLoader loader = Launcher.class.getClassLoader();
        // The game's own content comes first, as it does before any mod loads.
        for (Class<?> content : List.of(Fluids.class, Items.class, MekanismAPI.class, MekanismTileEntityTypes.class, GeneratorsTileEntityTypes.class)) {
            Class.forName(content.getName(), true, loader);
        }
        List<String> mixinConfigs = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
            Path toml = Path.of(url.toURI());
            modRoots.add(toml.getParent().getParent());
            readModsToml(Files.readAllLines(toml), mixinConfigs);
        }
        for (String config : mixinConfigs) {
            mixins.addAll(MixinWeaver.load(config));
        }
        for (Class<?> type : scanClasses(loader)) {
            Mod mod = type.getAnnotation(Mod.class);
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (mod != null && modIds.contains(mod.value())) {
                // Only a constructor taking exactly one IEventBus is looked up, while NeoForge
                // also accepts mod constructors that take a ModContainer or a Dist.
                type.getConstructor(IEventBus.class).newInstance(modBus);
            }
            // The host is a client with its own server, so both sides' subscribers are registered.
            if (subscriber != null && modIds.contains(subscriber.modid()) && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : gameBus).register(type);
            }
            if (type.isAnnotationPresent(JeiPlugin.class)) {
                jeiPlugins.add(type);
            }
        }
        // RegisterEvent is posted only for these five registries, unlike NeoForge, which posts one
        // for every registry, so content a mod adds to any other registry is never registered
        // here.
        for (Registry<?> registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK_ENTITY_TYPE,
                BuiltInRegistries.MENU, NeoForgeRegistries.ATTACHMENT_TYPES)) {
            modBus.post(new RegisterEvent(registry));
        }
        modBus.post(new RegisterCapabilitiesEvent());
        modBus.post(new RegisterMenuScreensEvent());
        modIds.forEach(Language::load);
    }

    /** Reads the [[mods]] ids and the [[mixins]] configs. */
    private void readModsToml(List<String> lines, List<String> mixinConfigs) {
        // A line is read only if it has the exact shape modId = "..." or config = "..." and ends
        // at the closing quote. A value in single quotes or followed by a comment is therefore
        // skipped, unlike NeoForge, which parses the file as full TOML.
        String section = "";
        for (String line : lines) {
            String trimmed = line.strip();
            if (trimmed.startsWith("[")) {
                section = trimmed;
            } else if (trimmed.matches("(modId|config)\\s*=\\s*\".*\"")) {
                String value = trimmed.substring(trimmed.indexOf('"') + 1, trimmed.lastIndexOf('"'));
                if (section.equals("[[mods]]") && trimmed.startsWith("modId")) {
                    modIds.add(value);
                } else if (section.equals("[[mixins]]") && trimmed.startsWith("config")) {
                    mixinConfigs.add(value);
                }
            }
        }
    }

    /** Every class beside each mods.toml, loaded without being initialized. */
    private List<Class<?>> scanClasses(ClassLoader loader) throws IOException, ClassNotFoundException {
        List<Class<?>> classes = new ArrayList<>();
        for (Path root : modRoots) {
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                    classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
                }
            }
        }
        return classes;
    }

    private void reload(Path datapack) throws ReflectiveOperationException {
        List<Path> packs = new ArrayList<>(modRoots);
        packs.add(datapack);
        AddReloadListenerEvent event = gameBus.post(new AddReloadListenerEvent());
        // Each listener runs synchronously on the calling thread and reads resources straight from
        // the mod folders and the datapack, whereas Minecraft runs reload listeners through its
        // background executors.
        event.getListeners().forEach(listener -> listener.reload((directory, extension) -> listResources(packs, directory, extension), ProfilerFiller.INACTIVE));
        jei = new JeiRuntime();
        for (Class<?> plugin : jeiPlugins) {
            jei.run((IModPlugin) plugin.getConstructor().newInstance());
        }
    }

    /** Later packs replace a file of the same id from earlier ones. */
    private static Map<ResourceLocation, String> listResources(List<Path> packs, String directory, String extension) {
        Map<ResourceLocation, String> found = new TreeMap<>();
        try {
            for (Path pack : packs) {
                Path data = pack.resolve("data");
                if (!Files.isDirectory(data)) {
                    continue;
                }
                try (Stream<Path> namespaces = Files.list(data)) {
                    for (Path namespace : namespaces.filter(path -> Files.isDirectory(path.resolve(directory))).toList()) {
                        try (Stream<Path> files = Files.walk(namespace.resolve(directory))) {
                            for (Path file : files.filter(path -> path.toString().endsWith(extension)).toList()) {
                                String path = namespace.relativize(file).toString().replace(file.getFileSystem().getSeparator(), "/");
                                found.put(ResourceLocation.fromNamespaceAndPath(namespace.getFileName().toString(), path), Files.readString(file));
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return found;
    }

    /** Opens the block's menu and its bound screen, as a player's click on the block does. */
    public static GuiConfigurableTile<?, ?> openScreen(Level level, BlockPos pos, Inventory inventory) {
        BlockEntity blockEntity = level.getBlockEntity(pos);
        Machine<?> machine = ((BlockTile<?, ?>) blockEntity.getBlockState().getBlock()).getType();
        return open(machine.getContainerType().get(), blockEntity, inventory, Component.translatable(machine.getDescription().getTranslationKey()));
    }

    private static <M> GuiConfigurableTile<?, ?> open(MenuType<M> type, BlockEntity blockEntity, Inventory inventory, Component title) {
        // The menu gets the fixed container id 1 and is built straight from the block entity on
        // the calling side, where the game assigns a fresh id for each menu and opens it on the
        // server first.
        GuiConfigurableTile<?, ?> screen = (GuiConfigurableTile<?, ?>) MenuScreens.create(type, type.create(1, inventory, blockEntity), inventory, title);
        screen.init();
        return screen;
    }

    private void printLoaded() {
        System.out.println("Mods: " + modIds + ", mixins: " + mixins);
        for (Registry<?> registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK_ENTITY_TYPE,
                BuiltInRegistries.MENU, NeoForgeRegistries.ATTACHMENT_TYPES)) {
            for (ResourceLocation id : registry.keySet()) {
                if (modIds.contains(id.getNamespace())) {
                    String name = "block." + id.getNamespace() + "." + id.getPath();
                    System.out.println(registry.key().getPath() + ": " + id + (Language.has(name) ? " \"" + Language.get(name) + "\"" : ""));
                }
            }
        }
        for (IRecipeCategory<?> category : jei.categories().values()) {
            List<?> recipes = jei.recipes(category.getRecipeType());
            System.out.println("JEI category " + category.getRecipeType().uid() + " \"" + category.getTitle().getString() + "\": "
                    + recipes.size() + " recipes, catalysts " + jei.catalysts(category.getRecipeType()));
            recipes.forEach(recipe -> System.out.println("  " + recipe));
        }
    }
}
