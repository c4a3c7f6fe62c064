// Stand-in for the game's TextRenderer.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_327 {
    public final List<String> drawn = new ArrayList<>();

    public int method_27525(class_2561 text) { return text.getString().length() * 6; }

    public int method_30882(class_2561 text, float x, float y, int color, boolean shadow, class_1159 matrix, class_4597 vertexConsumers, boolean seeThrough, int background, int light) {
        this.drawn.add(text.getString());
        System.out.println("text " + text.getString());
        return (int) x + method_27525(text);
    }
}
