package com.cobblemon.mod.common.api.reactive;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Stand-in for Cobblemon's event observable: subscribers run in order when the host posts. */
public final class EventObservable<T> {
    private final List<Consumer<T>> subscribers = new ArrayList<>();

    public void subscribe(Consumer<T> handler) {
        subscribers.add(handler);
    }

    public void post(T event) {
        subscribers.forEach(subscriber -> subscriber.accept(event));
    }
}
