package net.minecraft;

/** Stand-in for Minecraft's ClientPlayerEntity: the position and rotation the launcher gives it. */
public class class_746 {
    /**
     * These are final, so unlike a real player this one never moves or turns.
     */
    private final double x;
    private final double y;
    private final double z;
    private final float yaw;
    private final float pitch;

    public class_746(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public class_2338 method_24515() {
        return new class_2338(class_3532.method_15357(x), class_3532.method_15357(y), class_3532.method_15357(z));
    }

    public class_2350 method_5735() {
        return class_2350.fromYaw(yaw);
    }
}
