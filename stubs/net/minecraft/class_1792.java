package net.minecraft;

/** Stand-in for Minecraft's item (class_1792): how many fit in one stack. */
public class class_1792 {
    private final int maxCount;

    public class_1792() {
        this(64);
    }

    public class_1792(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public class_1799 method_7854() {
        return new class_1799(this, 1);
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41178.method_10221(this));
    }
}
