package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's loot context (class_47): the parameters a roll is made with. */
public final class class_47 {
    private final Map<class_169<?>, Object> parameters = new HashMap<>();

    public <T> class_47 with(class_169<T> parameter, T value) {
        parameters.put(parameter, value);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_296(class_169<T> parameter) {
        return (T) parameters.get(parameter);
    }
}
