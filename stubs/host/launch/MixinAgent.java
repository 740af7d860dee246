package host.launch;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Host stand-in (Fabric Loader's launcher): a java agent that starts the real Mixin library with
 * the mixin configs fabric.mod.json names, then hands every class that loads to its transformer.
 */
public final class MixinAgent {
    private static final String[] SKIPPED = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
            "org/objectweb/asm/", "com/google/", "org/junit/", "org/opentest4j/", "org/apiguardian/", "org/apache/maven/",
            "kotlin/", "host/launch/"};

    private MixinAgent() {
    }

    public static void premain(String arguments, Instrumentation instrumentation) {
        MixinBootstrap.init();
        // The side is always SERVER here, where Fabric Loader picks it from the environment it
        // runs in, so client-only mixins never apply.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.SERVER);
        ModMetadata.mixinConfigs().forEach(Mixins::addConfiguration);
        HostMixinService.gotoPhase(MixinEnvironment.Phase.INIT);
        HostMixinService.gotoPhase(MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = HostMixinService.createTransformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (name == null) {
                    return null;
                }
                for (String prefix : SKIPPED) {
                    if (name.startsWith(prefix)) {
                        return null;
                    }
                }
                try {
                    String className = name.replace('/', '.');
                    return transformer.transformClassBytes(className, className, bytes);
                } catch (Throwable failure) {
                    // The JVM would drop this silently and load the class without its mixins.
                    failure.printStackTrace();
                    return null;
                }
            }
        });
    }
}
