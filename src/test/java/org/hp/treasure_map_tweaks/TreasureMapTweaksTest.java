package org.hp.treasure_map_tweaks;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
import net.minecraft.class_20.class_21;

import org.hp.treasure_map_tweaks.common.TreasureMapData;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TreasureMapTweaksTest {
    private static final CommandDispatcher<class_2168> DISPATCHER = new CommandDispatcher<>();
    @TempDir
    static Path gameDir;
    private final class_3218 world = new class_3218(new class_5321<>("minecraft:overworld"));
    private class_3222 player = new class_3222(world, UUID.randomUUID(), "Alex");

    @BeforeAll
    static void startGame() {
        FabricLoader.getInstance().gameDir = gameDir;
        new Treasure_map_tweaks().onInitialize();
        CommandRegistrationCallback.EVENT.invoker().register(DISPATCHER, new class_7157(), class_2170.class_5364.field_25421);
    }

    @AfterEach
    void restoreDefaults() throws Exception {
        loadConfig("{}");
    }

    @Test
    void configIsWrittenReadHeldInRangeAndRepaired() throws Exception {
        Path file = gameDir.resolve("config/treasure_map_tweaks.json");
        Files.delete(file);
        Config.load();
        assertTrue(Files.readString(file).contains("\"treasureMapSearchRadius\": 50"));
        loadConfig("{\"enableOffMapDirection\": false, \"enableDistanceDisplay\": 0, \"treasureMapSearchRadius\": 500}");
        assertFalse(Config.enableOffMapDirection);
        assertTrue(Config.enableDistanceDisplay);
        assertEquals(128, Config.treasureMapSearchRadius);
        loadConfig("{");
        assertTrue(Config.enableOffMapDirection);
        assertTrue(Files.readString(file).contains("\"enableOffMapDirection\": true"));
    }

    @Test
    void testMapGivesOperatorsAMapToATreasureInRange() throws Exception {
        place(900, 0);
        assertEquals(0, run(2));
        assertTrue(slot(0).method_7960());
        place(300, 40);
        assertEquals(1, run(2));
        assertEquals(300, targetX(0));
        assertThrows(CommandSyntaxException.class, () -> run(1));
    }

    @Test
    void usedTreasuresAreSkippedAndKeptInTheSavedPlayer() throws Exception {
        place(300, 40);
        place(600, 40);
        run(4);
        class_2487 saved = new class_2487();
        class_2487 forgeData = new class_2487();
        forgeData.method_10569("other", 7);
        saved.method_10566("ForgeData", forgeData);
        player.method_5652(saved);
        run(4);
        assertEquals(600, targetX(1));
        assertEquals(0, run(4));
        player = new class_3222(world, player.method_5667(), "Alex");
        player.method_5749(saved);
        run(4);
        assertEquals(600, targetX(0));
        assertEquals(7, saved.method_10562("ForgeData").method_10550("other"));
        loadConfig("{\"enableUniqueTreasureMaps\": false}");
        run(4);
        assertEquals(300, targetX(1));
    }

    @Test
    void offMapArrowShowsFacingOnlyOffATreasureMap() throws Exception {
        place(300, 40);
        run(4);
        class_1799 plain = class_1806.method_8005(world, 0, 0, (byte) 2, true, true);
        player.x = -2000;
        player.yaw = 90;
        assertEquals(new class_20(class_21.field_91, (byte) -128, (byte) -95, (byte) 4, null), tick(slot(0)));
        assertEquals(class_21.field_87, tick(plain).method_93());
        loadConfig("{\"enableOffMapDirection\": false}");
        assertEquals(class_21.field_87, tick(slot(0)).method_93());
        player.x = 0;
        player.yaw = 270;
        assertEquals(12, tick(slot(0)).method_89());
    }

    @Test
    void distanceIsDrawnOnlyInTheMapsDimension() throws Exception {
        place(300, 40);
        run(4);
        class_1799 map = slot(0);
        tick(map);
        player.x = 300;
        class_327 font = new class_310(player, world).field_1772;
        draw(map);
        player.method_31548().field_7547.set(0, class_1799.EMPTY);
        draw(map);
        loadConfig("{\"enableDistanceDisplay\": false}");
        draw(map);
        assertEquals(List.of("40 blocks", "42 blocks"), font.drawn);
        loadConfig("{}");
        font = new class_310(player, new class_3218(new class_5321<>("minecraft:the_nether"))).field_1772;
        draw(map);
        assertTrue(font.drawn.isEmpty());
    }

    private static void loadConfig(String json) throws Exception {
        Files.writeString(gameDir.resolve("config/treasure_map_tweaks.json"), json);
        Config.load();
    }

    private void place(int x, int z) {
        world.placeStructure(class_7045.BURIED_TREASURE, new class_2338(x, 0, z));
    }

    private int run(int level) throws CommandSyntaxException {
        return DISPATCHER.execute("treasure_map_tweaks test_map", new class_2168(player, level));
    }

    private class_1799 slot(int index) {
        return player.method_31548().field_7547.get(index);
    }

    private double targetX(int index) {
        return TreasureMapData.findTarget(slot(index)).x();
    }

    private class_20 tick(class_1799 map) {
        class_22 state = world.getMapState(class_1806.method_8003(map));
        state.method_102(player, map);
        return state.method_32373().iterator().next();
    }

    private void draw(class_1799 map) {
        int id = class_1806.method_8003(map);
        new class_330().method_1773(new class_4587(), layer -> new class_4588() { }, id, world.getMapState(id), false, 0);
    }
}
