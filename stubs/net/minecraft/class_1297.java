package net.minecraft;

import java.util.UUID;

/** Stand-in for Minecraft's entity (class_1297): a world, a position, a random and a rider. */
public abstract class class_1297 implements class_9015 {
    private final UUID uuid;
    private final class_1937 world;
    private final class_5819 random;
    private final double x;
    private final double y;
    private final double z;
    private class_1297 passenger;

    protected class_1297(class_1937 world, UUID uuid, double x, double y, double z) {
        this.world = world;
        this.uuid = uuid;
        this.random = new class_5819(uuid.getLeastSignificantBits());
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_5819 method_59922() {
        return random;
    }

    public class_1937 getWorld() {
        return world;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public void setPassenger(class_1297 passenger) {
        this.passenger = passenger;
    }

    /** The rider that steers this entity, when it is a living one. */
    public class_1309 method_5642() {
        return passenger instanceof class_1309 living ? living : null;
    }

    @Override
    public String scoreHolderName() {
        return uuid.toString();
    }
}
