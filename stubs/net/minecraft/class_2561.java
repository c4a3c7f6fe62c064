// Stand-in for Text.
package net.minecraft;

import com.google.gson.*;

import java.io.InputStreamReader;

public final class class_2561 {
    private final String text;
    private final Object[] args;

    private class_2561(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public static class_2561 method_43470(String text) { return new class_2561(text, null); }
    public static class_2561 method_43469(String key, Object... args) { return new class_2561(key, args); }

    public String getString() {
        if (args == null) {
            return text;
        }
        // Reads en_us.json by the key's first segment instead of Minecraft's loaded language; a
        // missing key gives the key back.
        String path = "assets/" + text.split("\\.")[0] + "/lang/en_us.json";
        try (InputStreamReader in = new InputStreamReader(getClass().getClassLoader().getResourceAsStream(path))) {
            JsonObject lang = JsonParser.parseReader(in).getAsJsonObject();
            return lang.has(text) ? String.format(lang.get(text).getAsString(), args) : text;
        } catch (Exception missing) {
            return text;
        }
    }
}
