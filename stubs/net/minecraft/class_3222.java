// Stand-in for ServerPlayerEntity.
package net.minecraft;

import java.util.UUID;

public class class_3222 extends class_1657 {
    private final class_3218 world;

    /**
     * Takes no server or profile, unlike Minecraft.
     */
    public class_3222(class_3218 world, UUID uuid, String name) {
        this.world = world;
        this.uuid = uuid;
        this.name = name;
    }

    public class_3218 method_14220() { return world; }
}
