// Stand-in for TextRenderer.
package net.minecraft;

public final class class_327 {
    public final int field_2000 = 9;

    public int method_27525(class_2561 text) { return text.getString().length() * 6; }

    public int method_30882(class_2561 text, float x, float y, int color, boolean shadow, class_1159 matrix, class_4597 vertexConsumers, boolean seeThrough, int background, int light) {
        // Prints instead of drawing; width is six per character.
        System.out.println("text " + text.getString());
        return (int) x + method_27525(text);
    }
}
