package net.minecraft;

/** Stand-in for Minecraft's inventory (class_1263): what a slot shows. */
public interface class_1263 {
}
