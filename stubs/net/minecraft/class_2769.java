package net.minecraft;

/** Stand-in for Minecraft's block state property (class_2769): a name and how values are named. */
public class class_2769<T extends Comparable<T>> {
    private final String name;

    protected class_2769(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String valueName(T value) {
        return String.valueOf(value);
    }
}
