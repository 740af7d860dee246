package net.minecraft;

/** Stand-in for Minecraft's score holder (class_9015): what a score is kept under. */
public interface class_9015 {
    String scoreHolderName();
}
