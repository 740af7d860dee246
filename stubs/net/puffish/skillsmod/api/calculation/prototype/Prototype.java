package net.puffish.skillsmod.api.calculation.prototype;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.puffish.skillsmod.api.calculation.operation.OperationFactory;

/** Stand-in for Pufferfish's Skills API prototype: the operations a value of one kind offers. */
public final class Prototype<T> {
    private final class_2960 id;
    private final Map<class_2960, Operation<T, ?>> operations = new HashMap<>();

    private Prototype(class_2960 id) {
        this.id = id;
    }

    public static <T> Prototype<T> create(class_2960 id) {
        return new Prototype<>(id);
    }

    public <R> void registerOperation(class_2960 operationId, Prototype<R> result, OperationFactory<T, R> factory) {
        operations.put(operationId, new Operation<>(result, factory));
    }

    /** Null when this prototype has no such operation. */
    public Operation<T, ?> getOperation(class_2960 operationId) {
        return operations.get(operationId);
    }

    @Override
    public String toString() {
        return id.toString();
    }

    public record Operation<T, R>(Prototype<R> result, OperationFactory<T, R> factory) {
    }
}
