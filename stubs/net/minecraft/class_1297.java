// Stand-in for Entity.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {
    public UUID uuid;
    public String name;
    public double x;
    public double y;
    public double z;
    public float yaw;

    public UUID method_5667() { return uuid; }
    /**
     * Literal text only, unlike Minecraft's translatable entity names.
     */
    public class_2561 method_5477() { return class_2561.method_43470(name); }
    public float method_36454() { return yaw; }
    public double method_23317() { return x; }
    public double method_23321() { return z; }
    public class_243 method_19538() { return new class_243(x, y, z); }
}
