/*
 * A conditional loot function: apply hands the stack to method_522 only when every condition
 * passes on the context, and otherwise returns it unchanged; an empty condition list always
 * passes.
 */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import com.mojang.datafixers.Products;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * Stand-in for Minecraft's conditional loot function (class_120): the function runs only when
 * all its conditions hold. method_53344 starts a record codec with the "conditions" field.
 */
public abstract class class_120 implements class_117 {
    protected final List<class_5341> conditions;

    protected class_120(List<class_5341> conditions) {
        this.conditions = conditions;
    }

    protected static <T extends class_120> Products.P1<RecordCodecBuilder.Mu<T>, List<class_5341>> method_53344(
            RecordCodecBuilder.Instance<T> instance) {
        return instance.group(class_5341.CODEC.listOf().optionalFieldOf("conditions", List.of())
                .forGetter(function -> function.conditions));
    }

    protected abstract class_1799 method_522(class_1799 stack, class_47 context);

    public abstract class_5339 method_29321();

    @Override
    public final class_1799 apply(class_1799 stack, class_47 context) {
        return conditions.stream().allMatch(condition -> condition.test(context)) ? method_522(stack, context) : stack;
    }

    public abstract static class class_121<T extends class_121<T>> implements class_117.class_118, class_192 {
        private final List<class_5341> conditions = new ArrayList<>();

        protected abstract T method_523();

        protected T method_524(class_5341.class_210 condition) {
            conditions.add(condition.build());
            return method_523();
        }

        protected T method_525() {
            return method_523();
        }

        protected List<class_5341> method_526() {
            return List.copyOf(conditions);
        }
    }
}
