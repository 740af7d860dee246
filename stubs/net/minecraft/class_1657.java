package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for Minecraft's player (class_1657): a scoreboard, an inventory, an experience level,
 * whether it sneaks or spectates, and the chat lines it was sent.
 */
public abstract class class_1657 extends class_1309 {
    public int experienceLevel;
    private final class_269 scoreboard;
    private final class_1661 inventory = new class_1661();
    private final List<String> messages = new ArrayList<>();
    private boolean sneaking;
    private boolean spectator;

    protected class_1657(class_1937 world, UUID uuid, class_269 scoreboard) {
        super(world, uuid, 0, 64, 0);
        this.scoreboard = scoreboard;
    }

    public class_269 method_7327() {
        return scoreboard;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    /** Drops the stack as an item entity at the player's feet. */
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        class_1542 entity = new class_1542(getWorld(), getX(), getY(), getZ(), stack);
        getWorld().method_8649(entity);
        return entity;
    }

    public void method_5660(boolean sneaking) {
        this.sneaking = sneaking;
    }

    /** A sneaking player's use skips the block's own use. */
    public boolean method_21823() {
        return sneaking;
    }

    public void setSpectator(boolean spectator) {
        this.spectator = spectator;
    }

    public boolean method_7325() {
        return spectator;
    }

    public void method_43496(class_2561 message) {
        messages.add(message.toString());
    }

    public List<String> getMessages() {
        return messages;
    }
}
