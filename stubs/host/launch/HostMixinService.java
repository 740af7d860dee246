package host.launch;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.List;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.Level;
import org.spongepowered.asm.logging.LoggerAdapterAbstract;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IMixinInternal;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;
import org.spongepowered.asm.util.IConsumer;

/**
 * Host stand-in (Fabric Loader's mixin service): classes and their bytes come from the system
 * class path; Mixin's messages go to stderr.
 */
public final class HostMixinService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
    private static IMixinTransformerFactory transformerFactory;
    private static IConsumer<MixinEnvironment.Phase> phaseSetter;

    static void gotoPhase(MixinEnvironment.Phase phase) {
        phaseSetter.accept(phase);
    }

    static IMixinTransformer createTransformer() {
        return transformerFactory.createTransformer();
    }

    @Override
    public void offer(IMixinInternal internal) {
        if (internal instanceof IMixinTransformerFactory factory) {
            transformerFactory = factory;
        }
        super.offer(internal);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void wire(MixinEnvironment.Phase phase, IConsumer<MixinEnvironment.Phase> setter) {
        super.wire(phase, setter);
        phaseSetter = setter;
    }

    @Override
    protected ILogger createLogger(String name) {
        return new LoggerAdapterAbstract(name) {
            @Override
            public String getType() {
                return "stderr";
            }

            @Override
            public void catching(Level level, Throwable failure) {
                log(level, "Catching", failure);
            }

            @Override
            public void log(Level level, String message, Object... parameters) {
                // Only FATAL, ERROR and WARN, the first three in Mixin's Level order, are printed;
                // INFO and finer messages are dropped, not logged as a full logger would.
                if (level.ordinal() <= Level.WARN.ordinal()) {
                    FormattedMessage formatted = new FormattedMessage(message, parameters);
                    System.err.println("[Mixin/" + level + "] " + formatted.getMessage());
                    if (formatted.hasThrowable()) {
                        formatted.getThrowable().printStackTrace();
                    }
                }
            }

            @Override
            public void log(Level level, String message, Throwable failure) {
                if (level.ordinal() <= Level.WARN.ordinal()) {
                    System.err.println("[Mixin/" + level + "] " + message);
                    failure.printStackTrace();
                }
            }

            @Override
            public <T extends Throwable> T throwing(T failure) {
                return failure;
            }
        };
    }

    @Override
    public String getName() {
        return "HostStandIn";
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
        return ClassLoader.getSystemResourceAsStream(name);
    }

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
        return Class.forName(name, initialize, ClassLoader.getSystemClassLoader());
    }

    @Override
    public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
        return findClass(name, initialize);
    }

    @Override
    public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
        return getClassNode(name, true);
    }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
        return getClassNode(name, runTransformers, 0);
    }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException, IOException {
        try (InputStream in = ClassLoader.getSystemResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) {
                throw new ClassNotFoundException(name);
            }
            ClassNode node = new ClassNode();
            new ClassReader(in).accept(node, readerFlags);
            return node;
        }
    }
}
