// Stand-in for Fabric Loader's client launcher and the game's console (client and server in one).
package net.fabricmc.loader.impl.launch;

import com.google.gson.JsonElement;
import com.mojang.brigadier.CommandDispatcher;

import java.io.*;
import java.nio.file.*;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;

public final class KnotClient {
    private KnotClient() { }

    public static void main(String[] args) throws Exception {
        // Entries are read only as plain class-name strings, and only main entrypoints run; Fabric
        // Loader also accepts object entries carrying a value field.
        for (JsonElement entrypoint : Knot.readModJson().getAsJsonObject("entrypoints").getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157(), class_2170.class_5364.field_25421);
        class_3218 world = new class_3218(new class_5321<>("minecraft:overworld"));
        class_3222 player = new class_3222(world, UUID.nameUUIDFromBytes("OfflinePlayer:Player".getBytes()), "Player");
        class_2168 source = new class_2168(player, 4);
        new class_310(player, world);
        Path save = FabricLoader.getInstance().gameDir.resolve("player.dat");
        player.method_5749(Files.exists(save) ? (class_2487) new ObjectInputStream(Files.newInputStream(save)).readObject() : new class_2487());
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line = console.readLine(); line != null && !line.equals("stop"); line = console.readLine()) {
            String[] words = line.trim().split(" +");
            try {
                switch (words[0]) {
                    case "place" -> world.placeStructure(class_7045.BURIED_TREASURE, new class_2338(Integer.parseInt(words[1]), 0, Integer.parseInt(words[2])));
                    // tp sets coordinates directly with no command, permission or checks, unlike
                    // the game's tp command.
                    case "tp" -> {
                        player.x = Double.parseDouble(words[1]);
                        player.z = Double.parseDouble(words[2]);
                        player.yaw = words.length > 3 ? Float.parseFloat(words[3]) : player.yaw;
                    }
                    default -> dispatcher.execute(line, source);
                }
            } catch (Exception exception) {
                System.out.println("[error] " + exception.getMessage());
            }
            for (class_1799 stack : player.method_31548().field_7547) {
                Integer id = class_1806.method_8003(stack);
                if (id != null) {
                    world.getMapState(id).method_102(player, stack);
                    new class_330().method_1773(new class_4587(), layer -> new class_4588() { }, id, world.getMapState(id), false, 0);
                }
            }
        }
        class_2487 nbt = new class_2487();
        player.method_5652(nbt);
        try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(save))) {
            out.writeObject(nbt);
        }
    }
}
