package net.minecraft;

/** Stand-in for Minecraft's score access (class_9014): one holder's score in one objective. */
public interface class_9014 {
    int method_55409();

    void method_55410(int score);

    void method_55414(int amount);
}
