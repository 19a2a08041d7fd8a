// Stand-in for Fabric Loader's Mixin service: lets Sponge Mixin read classes from the class path and hands its transformer to the launcher.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.List;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IMixinInternal;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;

/**
 * The Mixin service of the stand-in host. Mixin finds it through META-INF/services; it is its own
 * class provider and bytecode provider, and keeps the transformer factory Mixin offers to it.
 */
public final class MixinServiceStandin extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {

    /** Set by Mixin through offer(...) during MixinBootstrap.init(); null when Mixin never started. */
    private static volatile IMixinTransformerFactory factory;
    private static IMixinTransformer transformer;

    /** The loader that defines the game's classes; classes Mixin asks for are loaded through it. */
    private static volatile ClassLoader gameLoader;

    static void setGameLoader(ClassLoader loader) {
        gameLoader = loader;
    }

    /** The transformer built from the offered factory, or null when Mixin was not set up (--server). */
    static synchronized IMixinTransformer transformer() {
        if (transformer == null && factory != null) {
            transformer = factory.createTransformer();
        }
        return transformer;
    }

    @Override
    public void offer(IMixinInternal internal) {
        if (internal instanceof IMixinTransformerFactory f) {
            factory = f;
        }
        super.offer(internal);
    }

    @Override
    public String getName() {
        return "standin";
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public IClassProvider getClassProvider() {
        return this;
    }

    @Override
    public IClassBytecodeProvider getBytecodeProvider() {
        return this;
    }

    // No legacy transformers, class tracking or audit trail in this host.
    @Override
    public ITransformerProvider getTransformerProvider() {
        return null;
    }

    @Override
    public IClassTracker getClassTracker() {
        return null;
    }

    @Override
    public IMixinAuditTrail getAuditTrail() {
        return null;
    }

    @Override
    public Collection<String> getPlatformAgents() {
        return List.of();
    }

    @Override
    public IContainerHandle getPrimaryContainer() {
        return new ContainerHandleVirtual(getName());
    }

    @Override
    public InputStream getResourceAsStream(String name) {
        return hostLoader().getResourceAsStream(name);
    }

    // ---- IClassProvider ----

    @Override
    public URL[] getClassPath() {
        return new URL[0];
    }

    @Override
    public Class<?> findClass(String name) throws ClassNotFoundException {
        return findClass(name, true);
    }

    @Override
    public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
        ClassLoader loader = gameLoader != null ? gameLoader : hostLoader();
        return Class.forName(name, initialize, loader);
    }

    @Override
    public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, hostLoader());
    }

    // ---- IClassBytecodeProvider: untransformed class nodes read from the class path ----

    @Override
    public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
        return getClassNode(name, true, 0);
    }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
        return getClassNode(name, runTransformers, 0);
    }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags)
            throws ClassNotFoundException, IOException {
        byte[] bytes = readClassBytes(name);
        if (bytes == null) {
            throw new ClassNotFoundException(name);
        }
        ClassNode node = new ClassNode();
        new ClassReader(bytes).accept(node, readerFlags);
        return node;
    }

    /** The bytes of a class file on the class path (dotted or slashed name), or null. */
    static byte[] readClassBytes(String name) throws IOException {
        String path = name.replace('.', '/') + ".class";
        try (InputStream in = hostLoader().getResourceAsStream(path)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    private static ClassLoader hostLoader() {
        return MixinServiceStandin.class.getClassLoader();
    }
}
