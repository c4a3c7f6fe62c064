/*
 * Mod entry point: loads the configuration first, then registers the mod's commands on each firing
 * of the command registration event.
 */
package org.hp.treasure_map_tweaks;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

import org.hp.treasure_map_tweaks.command.TreasureMapTweaksCommands;

public final class Treasure_map_tweaks implements ModInitializer {
    public static final String MODID = "treasure_map_tweaks";

    @Override
    public void onInitialize() {
        Config.load();
        CommandRegistrationCallback.EVENT.register(TreasureMapTweaksCommands::register);
    }
}
