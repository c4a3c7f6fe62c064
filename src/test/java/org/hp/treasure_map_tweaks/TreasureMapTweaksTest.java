/*
 * Runs the mod end to end: play points the loader at a temporary game directory, writes the
 * config, feeds the scripted console lines plus stop to KnotClient.main through System.in, and
 * returns what was printed to System.out. Tests match that printout, whose lines start with
 * [error], icon or text, and read the static Config fields the run leaves set.
 */
package org.hp.treasure_map_tweaks;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.*;
import java.nio.file.*;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.launch.KnotClient;
import net.minecraft.class_2168;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TreasureMapTweaksTest {
    private static final String TEST_MAP = "treasure_map_tweaks test_map";
    @TempDir
    Path gameDir;

    @Test
    void configIsWrittenReadHeldInRangeAndRepaired() throws Exception {
        Path file = gameDir.resolve("config/treasure_map_tweaks.json");
        // No config is written, so a default file with radius 50 is expected.
        play(null);
        assertTrue(Files.readString(file).contains("\"treasureMapSearchRadius\": 50"));
        // Radius 500 is expected to be clamped to 128, and the non-boolean 0 to leave distance
        // display on.
        play("{\"enableOffMapDirection\": false, \"enableDistanceDisplay\": 0, \"treasureMapSearchRadius\": 500}");
        assertFalse(Config.enableOffMapDirection);
        assertTrue(Config.enableDistanceDisplay);
        assertEquals(128, Config.treasureMapSearchRadius);
        // Unparsable JSON is expected to restore the defaults and rewrite the file.
        play("{");
        assertTrue(Config.enableOffMapDirection);
        assertTrue(Files.readString(file).contains("\"enableOffMapDirection\": true"));
    }

    @Test
    void testMapGivesOperatorsAMapToATreasureInRange() throws Exception {
        // The map fails with nothing placed and with only the treasure at 900, then succeeds once
        // one sits at (300, 40).
        String out = play("{}", TEST_MAP, "place 900 0", TEST_MAP, "place 300 40", TEST_MAP);
        assertTrue(out.startsWith("[error] No treasure structure found within the configured search radius.\n[error] No treasure"));
        // 303 is the distance from the origin to (300, 40), about 302.7, rounded.
        assertTrue(out.endsWith("Generated a treasure map for testing.\nicon field_91 -95 -95 0\nicon field_110 54 -75 8\ntext 303 blocks\n"));
        CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);
        // With a source built from (null, 1), the command is expected to be unknown, as for a
        // non-operator.
        assertTrue(assertThrows(CommandSyntaxException.class, () -> dispatcher.execute(TEST_MAP, new class_2168(null, 1))).getMessage().startsWith("Unknown"));
    }

    @Test
    void usedTreasuresAreSkippedAndKeptInTheSavedPlayer() throws Exception {
        String out = play("{}", "place 300 40", "place 600 40", TEST_MAP, TEST_MAP, TEST_MAP);
        // Each map takes an unused treasure (303, then 601), so the third map finds none.
        assertTrue(out.contains("text 601 blocks\n[error] No treasure"));
        // A new run in the same directory still treats the treasure at 300 as used.
        assertTrue(play("{}", "place 300 40", TEST_MAP).startsWith("[error]"));
        assertTrue(play("{\"enableUniqueTreasureMaps\": false}", "place 300 40", TEST_MAP).contains("text 303 blocks"));
    }

    @Test
    void offMapArrowShowsFacingOnlyOffTheMap() throws Exception {
        String out = play("{}", "place 300 40", TEST_MAP, "tp -2000 0 90", "tp 0 0 270");
        // Off the map the icon is pinned at x -128 and rotated (4 at yaw 90); back on the map it
        // returns to -95 -95.
        assertTrue(out.contains("icon field_91 -128 -95 4\n") && out.contains("icon field_91 -95 -95 12\n"));
        out = play("{\"enableOffMapDirection\": false}", "place 600 40", TEST_MAP, "tp -2000 0 90");
        assertTrue(out.contains("icon field_87 -128 -95 0\n"));
    }

    @Test
    void distanceIsDrawnWhenEnabled() throws Exception {
        assertTrue(play("{}", "place 300 40", TEST_MAP, "tp 300 0").endsWith("text 40 blocks\n"));
        assertFalse(play("{\"enableDistanceDisplay\": false}", "place 600 40", TEST_MAP).contains("text"));
    }

    private String play(String config, String... lines) throws Exception {
        // getConfigDir resolves against this field, so the config lands inside the temporary
        // directory.
        FabricLoader.getInstance().gameDir = gameDir;
        if (config != null) {
            Files.writeString(Files.createDirectories(gameDir.resolve("config")).resolve("treasure_map_tweaks.json"), config);
        }
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream((String.join("\n", lines) + "\nstop\n").getBytes()));
        System.setOut(new PrintStream(out));
        KnotClient.main(new String[0]);
        System.setOut(console);
        return out.toString();
    }
}
