package net.puffish.skillsmod.api.calculation.operation;

import java.util.function.Function;

/** Stand-in for Pufferfish's Skills API operation factory: one step from a value to another. */
public interface OperationFactory<T, R> {
    R apply(T value);

    static <T, R> OperationFactory<T, R> create(Function<T, R> function) {
        return function::apply;
    }
}
