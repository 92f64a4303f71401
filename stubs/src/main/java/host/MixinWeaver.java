// Stand-in for the Mixin weaving the loader does: runs the @Inject handlers of the configured mixins at HEAD and RETURN of a target method.
package host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Inject;

/**
 * Unlike Mixin, which merges handler methods into the target class as it loads, this stub changes
 * no class: a handler runs only when the target's own code calls inject with its class, method
 * name and point, and it runs on an instance of a generated subclass of the mixin, not on the
 * target object.
 */
public final class MixinWeaver {
    private static final Map<String, List<Handler>> HANDLERS = new ConcurrentHashMap<>();

    private MixinWeaver() {
    }

    /** Reads a mixin config from the class path and weaves every mixin it lists; returns their class names. */
    public static List<String> load(String config) throws ReflectiveOperationException, java.io.IOException {
        List<String> woven = new ArrayList<>();
        var in = MixinWeaver.class.getClassLoader().getResourceAsStream(config);
        if (in == null) {
            throw new java.io.FileNotFoundException(config);
        }
        try (var reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            // Mixin applies the client list only on a client and the server list only on a
            // dedicated server, but this stub weaves all three lists at once.
            for (String list : new String[]{"mixins", "client", "server"}) {
                for (JsonElement name : json.has(list) ? json.getAsJsonArray(list) : new JsonArray()) {
                    String className = json.get("package").getAsString() + "." + name.getAsString();
                    weave(Class.forName(className));
                    woven.add(className);
                }
            }
        }
        return woven;
    }

    /** Mixin's annotations are not kept at run time, so they are read from the class file. */
    private static void weave(Class<?> mixin) throws ReflectiveOperationException, java.io.IOException {
        Object instance = instantiate(mixin);
        List<String> targets = new ArrayList<>();
        Map<String, List<String>> methods = new HashMap<>();
        Map<String, List<String>> points = new HashMap<>();
        try (var in = mixin.getClassLoader().getResourceAsStream(Type.getInternalName(mixin) + ".class")) {
            new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
                @Override
                public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                    return descriptor.equals(Type.getDescriptor(Mixin.class)) ? collect("value", value -> targets.add(((Type) value).getClassName())) : null;
                }

                @Override
                public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
                    List<String> names = methods.computeIfAbsent(name, key -> new ArrayList<>());
                    List<String> ats = points.computeIfAbsent(name, key -> new ArrayList<>());
                    return new MethodVisitor(Opcodes.ASM9) {
                        @Override
                        public AnnotationVisitor visitAnnotation(String annotation, boolean visible) {
                            return annotation.equals(Type.getDescriptor(Inject.class)) ? new AnnotationVisitor(Opcodes.ASM9) {
                                @Override
                                public AnnotationVisitor visitArray(String element) {
                                    return element.equals("method") ? collect("method", value -> names.add((String) value))
                                            : element.equals("at") ? new AnnotationVisitor(Opcodes.ASM9) {
                                                @Override
                                                public AnnotationVisitor visitAnnotation(String unnamed, String at) {
                                                    return collect("value", value -> ats.add((String) value));
                                                }
                                            } : null;
                                }
                            } : null;
                        }
                    };
                }
            }, ClassReader.SKIP_CODE);
        }
        for (Method method : mixin.getDeclaredMethods()) {
            method.setAccessible(true);
            for (String target : targets) {
                for (String name : methods.getOrDefault(method.getName(), List.of())) {
                    for (String at : points.getOrDefault(method.getName(), List.of())) {
                        HANDLERS.computeIfAbsent(key(target, name, at), k -> new ArrayList<>()).add(new Handler(instance, method));
                    }
                }
            }
        }
    }

    /** Hands on the values of one annotation element, single or in an array. */
    private static AnnotationVisitor collect(String element, Consumer<Object> sink) {
        return new AnnotationVisitor(Opcodes.ASM9) {
            @Override
            public void visit(String name, Object value) {
                if (name == null || name.equals(element)) {
                    sink.accept(value);
                }
            }

            @Override
            public AnnotationVisitor visitArray(String name) {
                return name.equals(element) ? this : null;
            }
        };
    }

    /** Calls each handler woven into target's method at the point; the last argument is the callback info. */
    public static void inject(Class<?> target, String method, String at, Object... args) {
        // Method and point are matched only as text, and unlike Mixin no handler signature is
        // checked at weave time, so a mismatch shows only when invoke runs.
        for (Handler handler : HANDLERS.getOrDefault(key(target.getName(), method, at), List.of())) {
            try {
                handler.method().invoke(handler.instance(), args);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Mixin handler " + handler.method() + " failed", e);
            }
        }
    }

    private static String key(String target, String method, String at) {
        return target + "#" + method + "@" + at;
    }

    /** A mixin class is usually abstract, so its handlers run on an instance of a generated empty subclass. */
    private static Object instantiate(Class<?> mixin) throws ReflectiveOperationException {
        String parent = Type.getInternalName(mixin);
        ClassWriter writer = new ClassWriter(0);
        writer.visit(Opcodes.V17, Opcodes.ACC_PUBLIC, parent + "$Woven", null, parent, null);
        MethodVisitor init = writer.visitMethod(Opcodes.ACC_PUBLIC, "<init>", "()V", null, null);
        init.visitCode();
        init.visitVarInsn(Opcodes.ALOAD, 0);
        init.visitMethodInsn(Opcodes.INVOKESPECIAL, parent, "<init>", "()V", false);
        init.visitInsn(Opcodes.RETURN);
        init.visitMaxs(1, 1);
        init.visitEnd();
        writer.visitEnd();
        Class<?> woven = MethodHandles.privateLookupIn(mixin, MethodHandles.lookup()).defineClass(writer.toByteArray());
        return woven.getDeclaredConstructor().newInstance();
    }

    private record Handler(Object instance, Method method) {
    }
}
