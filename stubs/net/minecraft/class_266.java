package net.minecraft;

/** Stand-in for Minecraft's scoreboard objective (class_266). */
public final class class_266 {
    private final String name;

    class_266(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
