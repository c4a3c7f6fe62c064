/*
 * Registers a /treasure_map_tweaks test_map command that builds a treasure map for the executing
 * player and puts it in their inventory. It applies a map-making loot function, set up with
 * Config.treasureMapSearchRadius, to a fresh item stack under a loot context taken from the
 * player, then reports success or failure back to the source.
 */
package org.hp.treasure_map_tweaks.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.class_111;
import net.minecraft.class_120;
import net.minecraft.class_173;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_181;
import net.minecraft.class_20;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_47;
import net.minecraft.class_7045;
import net.minecraft.class_7157;

import org.hp.treasure_map_tweaks.Config;

public final class TreasureMapTweaksCommands {
    private TreasureMapTweaksCommands() {
    }

    public static void register(
            CommandDispatcher<class_2168> dispatcher,
            class_7157 registryAccess,
            class_2170.class_5364 environment
    ) {
        // A single literal treasure_map_tweaks with one child test_map; the requires predicate
        // gates the whole tree on source.method_9259(2).
        dispatcher.register(class_2170.method_9247("treasure_map_tweaks")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("test_map")
                        .executes(context -> giveTestMap(context.getSource()))));
    }

    /**
     * Returns 1 when a map is given and 0 when none is produced; a CommandSyntaxException from
     * method_9207 propagates to the dispatcher.
     */
    private static int giveTestMap(class_2168 source) throws CommandSyntaxException {
        class_3222 player = source.method_9207();
        // The loot context carries the player's position and the player itself, and method_309 is
        // given class_173.field_1179 as its parameter set.
        class_47 lootContext = new class_47.class_48(player.method_14220())
                .method_312(class_181.field_24424, player.method_19538())
                .method_312(class_181.field_1226, player)
                .method_309(class_173.field_1179);
        // The radius is read from Config at each run, so a reloaded value takes effect on the next
        // command.
        class_120 mapFunction = (class_120) class_111.method_492()
                .method_502(class_7045.field_37044)
                .method_499(class_20.class_21.field_110)
                .method_35521(Config.treasureMapSearchRadius)
                .method_503(true)
                .method_515();

        class_1799 map = mapFunction.method_521(new class_1799(class_1802.field_8895), lootContext);
        // If the function leaves the stack as anything other than class_1802.field_8204, no
        // structure was found; the command returns 0 and gives the player nothing.
        if (!map.method_31574(class_1802.field_8204)) {
            source.method_9213(class_2561.method_43470("No treasure structure found within the configured search radius."));
            return 0;
        }

        player.method_31548().method_7398(map);
        player.field_7512.method_7623();
        source.method_9226(class_2561.method_43470("Generated a treasure map for testing."), true);
        return 1;
    }
}
