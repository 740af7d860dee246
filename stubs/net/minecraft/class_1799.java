package net.minecraft;

/** Stand-in for Minecraft's item stack (class_1799): an item and a count. */
public final class class_1799 {
    /**
     * The empty stack has a null item and count 0, and its getters return them as stored, where
     * Minecraft's empty stack reports air and a count of 0.
     */
    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1792 item;
    private int count;

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public int method_7947() {
        return count;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    public class_1792 method_7909() {
        return item;
    }

    public class_1799 method_7972() {
        return new class_1799(item, count);
    }

    public int method_7914() {
        return item == null ? 64 : item.getMaxCount();
    }

    /** The stand-in's stacks have no components, so this compares their items. */
    public static boolean method_31577(class_1799 stack, class_1799 other) {
        return stack.item == other.item;
    }

    public boolean method_31574(class_1792 other) {
        return !method_7960() && item == other;
    }

    @Override
    public String toString() {
        return count + " " + item;
    }
}
