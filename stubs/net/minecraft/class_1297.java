// Stand-in for the game's Entity.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {
    public UUID uuid;
    public String name;
    public double x;
    public double y;
    public double z;
    public float yaw;

    public UUID method_5667() { return this.uuid; }
    public class_2561 method_5477() { return class_2561.method_43470(this.name); }
    public float method_36454() { return this.yaw; }
    public double method_23317() { return this.x; }
    public double method_23321() { return this.z; }
    public class_243 method_19538() { return new class_243(this.x, this.y, this.z); }
}
