package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Stand-in for Minecraft's loot pool (class_55): one roll of its entries when its conditions hold. */
public final class class_55 {
    private final List<class_77> entries;
    private final List<class_5341> conditions;

    private class_55(List<class_77> entries, List<class_5341> conditions) {
        this.entries = entries;
        this.conditions = conditions;
    }

    public static class_56 method_347() {
        return new class_56();
    }

    /**
     * Every entry generates once, where Minecraft rolls the pool's roll count and picks one
     * weighted entry per roll.
     */
    void generate(class_47 context, Consumer<class_1799> drops) {
        if (conditions.stream().allMatch(condition -> condition.test(context))) {
            entries.forEach(entry -> entry.generate(context, drops));
        }
    }

    public static final class class_56 {
        private final List<class_77> entries = new ArrayList<>();
        private final List<class_5341> conditions = new ArrayList<>();

        public class_56 method_351(class_77 entry) {
            entries.add(entry);
            return this;
        }

        public class_56 method_356(class_5341.class_210 condition) {
            conditions.add(condition.build());
            return this;
        }

        class_55 build() {
            return new class_55(List.copyOf(entries), List.copyOf(conditions));
        }
    }
}
