// Stand-in for the Mixin runtime: loads a mod's mixin configs and calls their
// @Inject(at = @At("HEAD")) handlers from the stand-in methods they target.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public final class Mixins {
    private record Handler(Object mixin, Method method, boolean cancellable) {
    }

    /** Handlers by "target class name.method name". */
    private static final Map<String, List<Handler>> handlers = new HashMap<>();

    private Mixins() {
    }

    /** Applies the config at {@code root/config}: each class of its "mixins" and "client" lists. */
    static void load(Path root, ClassLoader loader, String config) throws Exception {
        JsonObject json = JsonParser.parseString(Files.readString(root.resolve(config))).getAsJsonObject();
        String pkg = json.get("package").getAsString();
        // Only the "mixins" and "client" lists are read, whatever the side, while the Mixin
        // runtime also applies a "server" list.
        for (String list : new String[] {"mixins", "client"}) {
            if (!json.has(list)) continue;
            for (JsonElement name : json.getAsJsonArray(list)) {
                apply(loader, pkg + "." + name.getAsString());
            }
        }
    }

    private static void apply(ClassLoader loader, String name) throws Exception {
        Class<?> mixin = Class.forName(name, true, loader);
        Class<?> target = Class.forName(target(loader, name), false, loader);
        Constructor<?> constructor = mixin.getDeclaredConstructor();
        constructor.setAccessible(true);
        // Unlike the Mixin runtime, which merges the mixin into its target so that handlers run as
        // the target object, this stub builds one separate instance of the mixin class and calls
        // every handler on it.
        Object instance = constructor.newInstance();
        for (Method method : mixin.getDeclaredMethods()) {
            Inject inject = method.getAnnotation(Inject.class);
            if (inject == null) continue;
            for (At at : inject.at()) {
                if (!at.value().equals("HEAD")) throw new IllegalStateException(name + ": only HEAD injections are supported");
            }
            method.setAccessible(true);
            for (String targetMethod : inject.method()) {
                if (Arrays.stream(target.getDeclaredMethods()).noneMatch(m -> m.getName().equals(targetMethod))) {
                    throw new IllegalStateException(name + ": " + target.getName() + " declares no method " + targetMethod);
                }
                handlers.computeIfAbsent(target.getName() + "." + targetMethod, k -> new ArrayList<>())
                        .add(new Handler(instance, method, inject.cancellable()));
            }
        }
    }

    /** The class named by the mixin's @Mixin, which is kept in the class file only. */
    private static String target(ClassLoader loader, String name) throws Exception {
        ClassNode node = new ClassNode();
        new ClassReader(loader.getResourceAsStream(name.replace('.', '/') + ".class")).accept(node, ClassReader.SKIP_CODE);
        for (AnnotationNode annotation : node.invisibleAnnotations == null ? List.<AnnotationNode>of() : node.invisibleAnnotations) {
            int value = annotation.values == null ? -1 : annotation.values.indexOf("value");
            if (annotation.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;") && value >= 0) {
                return ((Type) ((List<?>) annotation.values.get(value + 1)).get(0)).getClassName();
            }
        }
        throw new IllegalStateException(name + " has no @Mixin target");
    }

    /** Calls the handlers injected at the head of {@code target.method}; true when one cancelled. */
    public static boolean cancelled(Class<?> target, String method, Object... args) {
        for (Handler handler : handlers.getOrDefault(target.getName() + "." + method, List.of())) {
            CallbackInfo info = new CallbackInfo(method, handler.cancellable());
            Object[] all = Arrays.copyOf(args, args.length + 1);
            all[args.length] = info;
            try {
                handler.method().invoke(handler.mixin(), all);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Mixin handler " + handler.method() + " failed", e);
            }
            if (info.isCancelled()) return true;
        }
        return false;
    }
}
