/*
 * When unique maps are enabled and field_1035 equals class_7045.field_37044, this hooks process so
 * its structure lookup runs with per-player state. At HEAD, a search context is begun for a
 * class_3222 read from the context under class_181.field_1226, with that player's used targets and
 * the configured radius. The redirected lookup reads that context, caps the radius and records any
 * target it finds for the player. It then clears the context. RETURN clears it again, and the
 * state is shared only through TreasureMapSearchContext's static begin, current and clear calls.
 */
package org.hp.treasure_map_tweaks.mixin;

import com.mojang.logging.LogUtils;

import net.minecraft.class_111;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_2338;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_47;
import net.minecraft.class_6862;
import net.minecraft.class_7045;

import org.hp.treasure_map_tweaks.Config;
import org.hp.treasure_map_tweaks.common.TreasureMapPlayerData;
import org.hp.treasure_map_tweaks.common.TreasureMapSearchContext;
import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_111.class)
public abstract class ExplorationMapLootFunctionMixin {
    private static final Logger LOGGER = LogUtils.getLogger();

    @Shadow
    @Final
    private class_6862<class_3195> field_1035;

    @Inject(method = "process", at = @At("HEAD"))
    private void treasureMapTweaks$beginSearch(class_1799 stack, class_47 context, CallbackInfoReturnable<class_1799> cir) {
        // Any other destination tag, or the feature being off, begins no context, so the redirect
        // falls through to the plain lookup.
        if (!Config.enableUniqueTreasureMaps || !class_7045.field_37044.equals(this.field_1035)) {
            return;
        }

        // A search starts only when the value is a class_3222; for anything else, or nothing, no
        // context is begun.
        if (context.method_296(class_181.field_1226) instanceof class_3222 player) {
            TreasureMapSearchContext.begin(player, TreasureMapPlayerData.loadUsedTargets(player), Config.treasureMapSearchRadius);
        }
    }

    @Inject(method = "process", at = @At("RETURN"))
    private void treasureMapTweaks$clearSearch(class_1799 stack, class_47 context, CallbackInfoReturnable<class_1799> cir) {
        // This clears the context again to cover process calls where the redirected lookup was not
        // reached, so a begun context does not carry into a later call.
        TreasureMapSearchContext.clear();
    }

    @Redirect(
        method = "process",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/server/world/ServerWorld;locateStructure(Lnet/minecraft/tag/TagKey;Lnet/minecraft/util/math/BlockPos;IZ)Lnet/minecraft/util/math/BlockPos;")
    )
    private class_2338 treasureMapTweaks$findUniqueTarget(class_3218 level, class_6862<class_3195> destination, class_2338 origin, int searchRadius, boolean skipExistingChunks) {
        TreasureMapSearchContext.State state = TreasureMapSearchContext.current();
        // A null state means no search was begun, so the original arguments pass through
        // unchanged.
        if (state == null) {
            return level.method_8487(destination, origin, searchRadius, skipExistingChunks);
        }

        try {
            // The smaller of the two radii is used; a requested 100 with a configured 50 searches
            // 50.
            class_2338 target = level.method_8487(destination, origin, Math.min(searchRadius, state.searchRadius()), skipExistingChunks);
            if (target != null) {
                TreasureMapPlayerData.rememberTarget(state.player(), target);
            } else {
                LOGGER.warn("No unused treasure structure found for player {} within {} search rings", state.player().method_5477().getString(), Math.min(searchRadius, state.searchRadius()));
            }
            return target;
        } finally {
            // The finally block clears the context even if the lookup throws, so one begun context
            // serves a single lookup.
            TreasureMapSearchContext.clear();
        }
    }
}
