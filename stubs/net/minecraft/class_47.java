// Stand-in for LootContext.
package net.minecraft;

import java.util.*;

public record class_47(class_3218 method_299, Map<class_169<?>, Object> parameters) {
    @SuppressWarnings("unchecked")
    public <T> T method_296(class_169<T> parameter) { return (T) parameters.get(parameter); }

    public static class class_48 {
        private final class_3218 world;
        private final Map<class_169<?>, Object> parameters = new HashMap<>();

        public class_48(class_3218 world) { this.world = world; }
        public <T> class_48 method_312(class_169<T> parameter, T value) { parameters.put(parameter, value); return this; }
        /**
         * type is ignored; the game rejects contexts missing its required parameters.
         */
        public class_47 method_309(class_176 type) { return new class_47(world, parameters); }
    }
}
