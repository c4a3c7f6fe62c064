// Stand-in for MapRenderer.
package net.minecraft;

public class class_330 {
    public void method_1773(class_4587 matrices, class_4597 vertexConsumers, int id, class_22 state, boolean hidePlayerIcons, int light) {
        // Prints each icon instead of drawing, and ignores hidePlayerIcons, unlike the game.
        for (class_20 icon : state.method_32373()) {
            System.out.println("icon " + icon.method_93() + " " + icon.method_90() + " " + icon.method_91() + " " + icon.method_89());
        }
    }
}
