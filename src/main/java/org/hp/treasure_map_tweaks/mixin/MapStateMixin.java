/*
 * After each update for a player, this replaces that player's map decoration with a rotated
 * class_20.class_21.field_91 decoration. That happens only when the player's current type is
 * field_86 or field_87 and TreasureMapData finds a target on this map. Decorations are read and
 * written through field_117, keyed by the player's name string, and method_32374 is called after a
 * change. The unique booleans make each diagnostic message log once per instance, and
 * lastLoggedType logs the decoration state only when its type changes.
 */
package org.hp.treasure_map_tweaks.mixin;

import com.mojang.logging.LogUtils;

import java.util.Map;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_20;
import net.minecraft.class_22;
import net.minecraft.class_3532;

import org.hp.treasure_map_tweaks.Config;
import org.hp.treasure_map_tweaks.common.TreasureMapData;
import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_22.class)
public abstract class MapStateMixin {
    private static final Logger LOGGER = LogUtils.getLogger();

    @Shadow
    @Final
    Map<String, class_20> field_117;

    @Shadow
    abstract void method_32374();

    @Unique
    private boolean treasureMapTweaks$loggedTickHook;

    @Unique
    private boolean treasureMapTweaks$loggedMissingTarget;

    @Unique
    private boolean treasureMapTweaks$loggedOffMapCandidate;

    @Unique
    private boolean treasureMapTweaks$loggedOffMapArrow;

    /**
     * This starts null, so the first decoration type seen differs from it and is logged.
     */
    @Unique
    private class_20.class_21 treasureMapTweaks$lastLoggedType;

    @Inject(method = "update", at = @At("TAIL"))
    private void treasureMapTweaks$redirectOffMapArrow(class_1657 player, class_1799 stack, CallbackInfo ci) {
        // Because decorations are keyed by the name string, current is null when nothing is stored
        // under this player's name.
        String id = player.method_5477().getString();
        class_20 current = this.field_117.get(id);
        class_22 data = (class_22) (Object) this;

        // This runs before the config check, so the one-time log appears even when the feature is
        // off.
        if (!this.treasureMapTweaks$loggedTickHook) {
            LOGGER.info("Map tick hook active: enabled={}, player={}, decorationType={}, hasTreasureTarget={}",
                Config.enableOffMapDirection,
                id,
                current == null ? "null" : current.method_93(),
                TreasureMapData.findTarget(data) != null);
            this.treasureMapTweaks$loggedTickHook = true;
        }

        if (!Config.enableOffMapDirection || current == null) {
            return;
        }
        if (current.method_93() != this.treasureMapTweaks$lastLoggedType) {
            LOGGER.info("Map player decoration state: player={}, type={}, x={}, z={}, rotation={}",
                id,
                current.method_93(),
                current.method_90(),
                current.method_91(),
                current.method_89());
            this.treasureMapTweaks$lastLoggedType = current.method_93();
        }
        // Only field_86 and field_87 decorations are rewritten; any other type returns here and is
        // left untouched.
        if (current.method_93() != class_20.class_21.field_86 && current.method_93() != class_20.class_21.field_87) {
            return;
        }

        if (!this.treasureMapTweaks$loggedOffMapCandidate) {
            LOGGER.info("Off-map player decoration candidate: player={}, type={}, x={}, z={}",
                id,
                current.method_93(),
                current.method_90(),
                current.method_91());
            this.treasureMapTweaks$loggedOffMapCandidate = true;
        }

        // Without a treasure target the decoration stays as it is, and the skip is logged once.
        if (TreasureMapData.findTarget(data) == null) {
            if (!this.treasureMapTweaks$loggedMissingTarget) {
                LOGGER.info("Off-map player decoration skipped because no RED_X decoration is present");
                this.treasureMapTweaks$loggedMissingTarget = true;
            }
            return;
        }

        // The yaw is wrapped with method_15393, then 8 is added away from zero before scaling to
        // 16 steps and truncating the byte cast. A wrapped 100 becomes 108, then 4.8, then 4. A
        // wrapped -100 becomes -108, then -4.8, then -4.
        float wrappedRotation = class_3532.method_15393(player.method_36454());
        wrappedRotation += wrappedRotation < 0.0F ? -8.0F : 8.0F;
        // The new decoration keeps the old x, z and method_88 value and changes only the type and
        // rotation.
        class_20 updated = new class_20(class_20.class_21.field_91, current.method_90(), current.method_91(), (byte) (wrappedRotation * 16.0F / 360.0F), current.method_88());
        // The put and method_32374 call happen only when equals reports a difference, so an
        // unchanged decoration triggers neither on each update.
        if (!updated.equals(current)) {
            this.field_117.put(id, updated);
            this.method_32374();
            if (!this.treasureMapTweaks$loggedOffMapArrow) {
                LOGGER.info("Off-map player direction arrow applied: player={}, x={}, z={}, playerRotation={}, mapRotation={}",
                    id,
                    current.method_90(),
                    current.method_91(),
                    player.method_36454(),
                    updated.method_89());
                this.treasureMapTweaks$loggedOffMapArrow = true;
            }
        }
    }
}
