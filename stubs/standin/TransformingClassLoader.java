// Stand-in for Fabric Loader's knot class loader: defines the game's and the mod's classes itself, passing each through Mixin.
package standin;

import java.io.IOException;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Child-first for the game (net.minecraft, com.mojang, net.fabricmc stand-ins), the mod
 * (com.caldedex) and the launcher's game-side drivers; everything else (the JDK, Mixin, ASM,
 * Gson, SLF4J, JOML...) comes from the parent, so both sides share one copy of those.
 */
public final class TransformingClassLoader extends ClassLoader {

    static {
        registerAsParallelCapable();
    }

    private static final String[] GAME_PREFIXES = {
            "net.minecraft.", "com.mojang.", "net.fabricmc.", "com.caldedex.",
            "standin.Game", "standin.ClientGame",
    };

    public TransformingClassLoader(ClassLoader parent) {
        super("standin-game", parent);
    }

    static boolean isGameClass(String name) {
        for (String prefix : GAME_PREFIXES) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (!isGameClass(name)) {
            return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                c = findClass(name);
            }
            if (resolve) {
                resolveClass(c);
            }
            return c;
        }
    }

    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        byte[] bytes;
        try {
            bytes = MixinServiceStandin.readClassBytes(name);
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
        if (bytes == null) {
            throw new ClassNotFoundException(name);
        }
        // Mixin sees every game class as it is defined and applies the configs that target it.
        IMixinTransformer transformer = MixinServiceStandin.transformer();
        if (transformer != null) {
            bytes = transformer.transformClassBytes(name, name, bytes);
        }
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            String pkg = name.substring(0, dot);
            if (getDefinedPackage(pkg) == null) {
                try {
                    definePackage(pkg, null, null, null, null, null, null, null);
                } catch (IllegalArgumentException alreadyDefined) {
                    // Another thread defined it first.
                }
            }
        }
        return defineClass(name, bytes, 0, bytes.length);
    }
}
