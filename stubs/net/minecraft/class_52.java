package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's loot table (class_52) and its builder (class_53). */
public final class class_52 {
    private final List<class_55> pools;

    private class_52(List<class_55> pools) {
        this.pools = pools;
    }

    /**
     * Stacks come out unsplit, where Minecraft splits any larger than their item's maximum.
     */
    public List<class_1799> generateLoot(class_47 context) {
        List<class_1799> drops = new ArrayList<>();
        pools.forEach(pool -> pool.generate(context, drops::add));
        return drops;
    }

    public static final class class_53 {
        private final List<class_55> pools = new ArrayList<>();

        public class_53 method_336(class_55.class_56 pool) {
            pools.add(pool.build());
            return this;
        }

        public class_52 build() {
            return new class_52(List.copyOf(pools));
        }
    }
}
