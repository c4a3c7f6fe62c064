// Stand-in for ScreenHandler.
package net.minecraft;

public class class_1703 {
    public void method_7623() { }
}
