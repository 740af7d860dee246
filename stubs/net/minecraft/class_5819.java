package net.minecraft;

import java.util.Random;

/** Stand-in for Minecraft's random source (class_5819): a seedable java.util.Random. */
public final class class_5819 {
    private final Random random;

    public class_5819(long seed) {
        this.random = new Random(seed);
    }

    public float method_43057() {
        return random.nextFloat();
    }

    public int method_43048(int bound) {
        return random.nextInt(bound);
    }
}
