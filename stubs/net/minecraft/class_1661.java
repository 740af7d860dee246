package net.minecraft;

/** Stand-in for Minecraft's player inventory (class_1661): 36 slots that can fill up. */
public final class class_1661 {
    private final class_1799[] slots = new class_1799[36];

    public class_1661() {
        java.util.Arrays.fill(slots, class_1799.field_8037);
    }

    /**
     * Merges into stacks of the same item, then fills empty slots. The stack keeps what did not
     * fit; returns whether all of it went in.
     */
    public boolean method_7394(class_1799 stack) {
        for (int i = 0; i < slots.length && !stack.method_7960(); i++) {
            class_1799 slot = slots[i];
            if (slot.method_7960()) {
                slots[i] = stack.method_7972();
                stack.method_7939(0);
            } else if (slot.method_7909() == stack.method_7909()) {
                int moved = Math.min(stack.method_7947(), slot.method_7914() - slot.method_7947());
                slot.method_7939(slot.method_7947() + moved);
                stack.method_7939(stack.method_7947() - moved);
            }
        }
        return stack.method_7960();
    }

    public int count(class_1792 item) {
        int total = 0;
        for (class_1799 slot : slots) {
            total += slot.method_7909() == item ? slot.method_7947() : 0;
        }
        return total;
    }
}
