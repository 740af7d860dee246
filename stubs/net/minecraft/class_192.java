package net.minecraft;

/** Stand-in for Minecraft's condition-consuming builder (class_192). */
public interface class_192 {
}
