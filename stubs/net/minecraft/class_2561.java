package net.minecraft;

/** Stand-in for Minecraft's chat text (class_2561): a literal string. */
public final class class_2561 {
    private final String text;

    private class_2561(String text) {
        this.text = text;
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text);
    }

    @Override
    public String toString() {
        return text;
    }
}
