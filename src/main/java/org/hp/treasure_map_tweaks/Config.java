/*
 * Loads four mod settings from a JSON file in the Fabric config directory into public static
 * fields that other code reads directly. load reads each key through readBoolean or readInteger,
 * which fall back to a default per key, and clamps the search radius to 1..128. A missing file, or
 * any read or parse failure, resets all four fields to defaults and writes them back out through
 * save. The fields hold their initializer values until load runs.
 */
package org.hp.treasure_map_tweaks;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Config {
    private static final Logger LOGGER = LoggerFactory.getLogger("treasure_map_tweaks");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String PERSISTED_CONFIG_FILE = "treasure_map_tweaks.json";

    /**
     * These defaults are repeated in the readBoolean/readInteger calls and in the catch block, so
     * a changed default must be changed in all three places.
     */
    public static boolean enableDistanceDisplay = true;
    public static boolean enableOffMapDirection = true;
    public static boolean enableUniqueTreasureMaps = true;
    public static int treasureMapSearchRadius = 50;

    private Config() {
    }

    public static void load() {
        Path configFile = FabricLoader.getInstance().getConfigDir().resolve(PERSISTED_CONFIG_FILE);
        // Stays false for a file that loads without error, so a valid file is never rewritten,
        // even when it lacks keys or holds an out-of-range radius.
        boolean shouldSave = false;
        try {
            if (Files.exists(configFile)) {
                try (BufferedReader reader = Files.newBufferedReader(configFile, StandardCharsets.UTF_8)) {
                    JsonElement element = JsonParser.parseReader(reader);
                    // A root that is not an object, such as an array, becomes a parse error, so
                    // the catch below restores defaults and overwrites the file.
                    if (!element.isJsonObject()) {
                        throw new JsonParseException("Root value must be a JSON object");
                    }
                    JsonObject root = element.getAsJsonObject();
                    enableDistanceDisplay = readBoolean(root, "enableDistanceDisplay", true);
                    enableOffMapDirection = readBoolean(root, "enableOffMapDirection", true);
                    enableUniqueTreasureMaps = readBoolean(root, "enableUniqueTreasureMaps", true);
                    // Out-of-range values are clamped rather than rejected, e.g. 500 becomes 128
                    // and 0 becomes 1.
                    treasureMapSearchRadius = readInteger(root, "treasureMapSearchRadius", 50, 1, 128);
                }
            } else {
                shouldSave = true;
            }
        } catch (IOException | JsonParseException | IllegalStateException exception) {
            LOGGER.error("Failed to load configuration from {}", configFile, exception);
            enableDistanceDisplay = true;
            enableOffMapDirection = true;
            enableUniqueTreasureMaps = true;
            treasureMapSearchRadius = 50;
            shouldSave = true;
        }

        if (shouldSave) {
            save(configFile);
        }

        LOGGER.info(
                "Loaded configuration: distanceDisplay={}, offMapDirection={}, uniqueTreasureMaps={}, searchRadius={}",
                enableDistanceDisplay,
                enableOffMapDirection,
                enableUniqueTreasureMaps,
                treasureMapSearchRadius
        );
    }

    private static boolean readBoolean(JsonObject root, String key, boolean defaultValue) {
        JsonElement value = root.get(key);
        // Only a real JSON boolean is accepted; a string "true" or a number falls back to the
        // default.
        return value != null && value.isJsonPrimitive() && value.getAsJsonPrimitive().isBoolean()
                ? value.getAsBoolean()
                : defaultValue;
    }

    private static int readInteger(JsonObject root, String key, int defaultValue, int minimum, int maximum) {
        JsonElement value = root.get(key);
        if (value == null || !value.isJsonPrimitive() || !value.getAsJsonPrimitive().isNumber()) {
            return defaultValue;
        }
        // Clamp trace for 200: min(128, 200) = 128, then max(1, 128) = 128.
        return Math.max(minimum, Math.min(maximum, value.getAsInt()));
    }

    private static void save(Path configFile) {
        JsonObject root = new JsonObject();
        root.addProperty("enableDistanceDisplay", enableDistanceDisplay);
        root.addProperty("enableOffMapDirection", enableOffMapDirection);
        root.addProperty("enableUniqueTreasureMaps", enableUniqueTreasureMaps);
        root.addProperty("treasureMapSearchRadius", treasureMapSearchRadius);
        try {
            // Creates the config directory if needed; an IOException here or while writing is only
            // logged, so load still finishes with the in-memory values.
            Files.createDirectories(configFile.getParent());
            try (BufferedWriter writer = Files.newBufferedWriter(configFile, StandardCharsets.UTF_8)) {
                GSON.toJson(root, writer);
            }
        } catch (IOException exception) {
            LOGGER.error("Failed to save configuration to {}", configFile, exception);
        }
    }
}
