// Stand-in for MapIcon.
package net.minecraft;

import java.util.Arrays;

public record class_20(class_21 method_93, byte method_90, byte method_91, byte method_89, class_2561 method_88) {
    public enum class_21 {
        /**
         * Only five of Minecraft's icon types.
         */
        field_91(0), field_86(6), field_87(7), MANSION(8), field_110(26);

        private final byte id;

        class_21(int id) { this.id = (byte) id; }
        public byte method_98() { return id; }

        public static class_21 method_99(byte id) { return Arrays.stream(values()).filter(type -> type.id == id).findFirst().orElse(field_91); }
    }
}
