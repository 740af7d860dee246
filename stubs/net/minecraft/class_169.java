package net.minecraft;

/** Stand-in for Minecraft's loot context parameter (class_169): a typed key. */
public final class class_169<T> {
    private final String name;

    class_169(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
