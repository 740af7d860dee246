package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Stand-in for Minecraft's item loot entry (class_77): one of the item, through its functions. */
public final class class_77 {
    private final class_1792 item;
    private final List<class_117> functions = new ArrayList<>();

    private class_77(class_1792 item) {
        this.item = item;
    }

    /**
     * No weight, quality or entry conditions can be set here, where Minecraft's item entry builder
     * takes them.
     */
    public static class_77 method_411(class_1792 item) {
        return new class_77(item);
    }

    public class_77 method_438(class_117.class_118 function) {
        functions.add(function.method_515());
        return this;
    }

    void generate(class_47 context, Consumer<class_1799> drops) {
        class_1799 stack = new class_1799(item, 1);
        for (class_117 function : functions) {
            stack = function.apply(stack, context);
        }
        if (!stack.method_7960()) {
            drops.accept(stack);
        }
    }
}
