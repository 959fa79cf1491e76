// Stand-in host: the launcher that does Minecraft's and its loader's part (Forge, NeoForge or
// Fabric). It boots a mod from its jar or class folder, puts the player in a world, and reads
// typed commands, printing after each what the game saw.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.AnnotatedElement;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.jar.Manifest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;
import org.lwjgl.glfw.GLFW;

public final class Launcher {
    static final String USAGE = "commands: give SLOT ITEM | select SLOT | press KEY | tick [N]"
            + " | attack mob NAME | attack object NAME (items: iron_axe, diamond_axe, mace, diamond_sword)";

    private static final List<String> seen = new ArrayList<>();

    /** The player's side of the world, in one set of names. */
    interface World {
        void give(int slot, String item);

        void select(int slot);

        void attack(String name, boolean living);
    }

    private final World world;
    private final Runnable tick;

    private Launcher(World world, Runnable tick) {
        this.world = world;
        this.tick = tick;
    }

    /** Records what the game saw, for the output of the running command. */
    public static void saw(String line) {
        seen.add(line);
    }

    /** Boots the mod at {@code mod} (a jar or a class folder) under {@code loader}, in a world. */
    public static Launcher boot(String loader, Path mod) throws Exception {
        ClassLoader classes = new URLClassLoader(new URL[] {mod.toUri().toURL()}, Launcher.class.getClassLoader());
        Path root = Files.isDirectory(mod) ? mod : FileSystems.newFileSystem(mod).getPath("/");
        switch (loader) {
            case "forge" -> {
                // Only the first modId in mods.toml is booted, while Forge loads every mod the
                // file lists.
                String id = find(read(root, "META-INF/mods.toml"), "modId\\s*=\\s*\"([^\"]+)\"").get(0);
                try (InputStream in = Files.newInputStream(root.resolve("META-INF/MANIFEST.MF"))) {
                    String configs = new Manifest(in).getMainAttributes().getValue("MixinConfigs");
                    for (String config : configs == null ? new String[0] : configs.split(",")) {
                        Mixins.load(root, classes, config.trim());
                    }
                }
                FMLEnvironment.dist = Dist.CLIENT;
                modClass(root, classes, c -> forgeId(c).equals(id)).getConstructor().newInstance();
                RegisterKeyMappingsEvent.getBus(FMLJavaModLoadingContext.get().getModBusGroup())
                        .post(new RegisterKeyMappingsEvent());
                return new Launcher(new MojangWorld(),
                        () -> TickEvent.ClientTickEvent.Post.BUS.post(new TickEvent.ClientTickEvent.Post()));
            }
            case "neoforge" -> {
                String toml = read(root, "META-INF/neoforge.mods.toml");
                String id = find(toml, "modId\\s*=\\s*\"([^\"]+)\"").get(0);
                for (String config : find(toml, "\\[\\[mixins]]\\s*config\\s*=\\s*\"([^\"]+)\"")) {
                    Mixins.load(root, classes, config);
                }
                IEventBus modBus = BusBuilder.builder().build();
                // Only a client-side @Mod class whose constructor takes just the mod bus is found
                // and built here, whereas NeoForge also loads classes meant for both sides and can
                // pass a ModContainer or Dist to the constructor.
                modClass(root, classes, c -> neoForgeClient(c, id)).getConstructor(IEventBus.class).newInstance(modBus);
                modBus.post(new net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent());
                return new Launcher(new MojangWorld(), () -> NeoForge.EVENT_BUS.post(new ClientTickEvent.Post()));
            }
            case "fabric" -> {
                JsonObject meta = JsonParser.parseString(read(root, "fabric.mod.json")).getAsJsonObject();
                // Each mixin entry is read as a plain string here, while Fabric also accepts
                // objects that name a config and an environment.
                for (JsonElement config : meta.getAsJsonArray("mixins")) {
                    Mixins.load(root, classes, config.getAsString());
                }
                JsonObject entrypoints = meta.getAsJsonObject("entrypoints");
                // Entrypoints are read only as class names, whereas Fabric also takes objects with
                // an adapter and a value, as well as method or field references.
                for (JsonElement main : entrypoints.getAsJsonArray("main")) {
                    ((ModInitializer) create(classes, main)).onInitialize();
                }
                for (JsonElement client : entrypoints.getAsJsonArray("client")) {
                    ((ClientModInitializer) create(classes, client)).onInitializeClient();
                }
                return new Launcher(new FabricWorld(), () -> ClientTickEvents.END_CLIENT_TICK.listeners()
                        .forEach(listener -> listener.onEndTick(class_310.method_1551())));
            }
            default -> throw new IllegalArgumentException("Unknown loader: " + loader);
        }
    }

    private static String read(Path root, String file) throws Exception {
        return Files.readString(root.resolve(file));
    }

    private static List<String> find(String text, String regex) {
        List<String> found = new ArrayList<>();
        Matcher matcher = Pattern.compile(regex).matcher(text);
        while (matcher.find()) found.add(matcher.group(1));
        return found;
    }

    private static String forgeId(AnnotatedElement c) {
        var mod = c.getAnnotation(net.minecraftforge.fml.common.Mod.class);
        return mod == null ? "" : mod.value();
    }

    private static boolean neoForgeClient(AnnotatedElement c, String id) {
        var mod = c.getAnnotation(net.neoforged.fml.common.Mod.class);
        return mod != null && mod.value().equals(id)
                && List.of(mod.dist()).contains(net.neoforged.api.distmarker.Dist.CLIENT);
    }

    /** The one class in the mod's jar or folder that {@code test} accepts. */
    private static Class<?> modClass(Path root, ClassLoader classes, Predicate<Class<?>> test) throws Exception {
        List<Class<?>> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replaceAll("\\.class$", "").replace('/', '.');
                Class<?> c = Class.forName(name, false, classes);
                if (test.test(c)) found.add(c);
            }
        }
        if (found.size() != 1) throw new IllegalStateException("Expected one mod class, found " + found);
        return found.get(0);
    }

    private static Object create(ClassLoader classes, JsonElement name) throws Exception {
        return Class.forName(name.getAsString(), true, classes).getConstructor().newInstance();
    }

    /** Runs one typed command; returns what the game saw, or the usage line. */
    public List<String> run(String line) {
        seen.clear();
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0] + " " + words.length) {
                case "give 3" -> world.give(Integer.parseInt(words[1]), words[2]);
                case "select 2" -> world.select(slot(words[1]));
                case "press 2" -> {
                    if (!words[1].matches("[A-Za-z]")) return List.of(USAGE);
                    Key.press(GLFW.GLFW_KEY_A + Character.toUpperCase(words[1].charAt(0)) - 'A');
                }
                case "tick 1", "tick 2" -> {
                    for (int n = words.length == 1 ? 1 : Integer.parseInt(words[1]); n > 0; n--) tick.run();
                }
                case "attack 3" -> {
                    if (!words[1].matches("mob|object")) return List.of(USAGE);
                    world.attack(words[2], words[1].equals("mob"));
                }
                default -> {
                    return List.of(USAGE);
                }
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            return List.of(USAGE);
        }
        return List.copyOf(seen);
    }

    private static int slot(String word) {
        int slot = Integer.parseInt(word);
        if (slot < 0 || slot > 8) throw new IllegalArgumentException("Not a hotbar slot: " + word);
        return slot;
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 2) {
            System.err.println("usage: java -jar stubs/target/stubs.jar forge|neoforge|fabric MOD_JAR");
            System.exit(2);
        }
        Launcher launcher = boot(args[0], Path.of(args[1]));
        System.out.println("In a world. " + USAGE);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            List<String> out = launcher.run(line);
            System.out.println(out.isEmpty() ? "(nothing)" : String.join(System.lineSeparator(), out));
        }
    }
}
