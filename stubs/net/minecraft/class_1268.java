package net.minecraft;

/** Stand-in for Minecraft's hand (class_1268). */
public enum class_1268 {
    field_5808
}
