/*
 * This appends TreasureMapPlayerData's read and write to the end of the player's custom NBT load
 * and save, passing the same compound, so the mod's per-player data is stored in that compound.
 */
package org.hp.treasure_map_tweaks.mixin;

import net.minecraft.class_1657;
import net.minecraft.class_2487;

import org.hp.treasure_map_tweaks.common.TreasureMapPlayerData;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public abstract class PlayerEntityMixin {
    @Inject(method = "readCustomDataFromNbt", at = @At("TAIL"))
    private void treasureMapTweaks$readData(class_2487 nbt, CallbackInfo ci) {
        // At TAIL, the player's own reading of this nbt has already finished before the mod's data
        // is read.
        TreasureMapPlayerData.read((class_1657) (Object) this, nbt);
    }

    @Inject(method = "writeCustomDataToNbt", at = @At("TAIL"))
    private void treasureMapTweaks$writeData(class_2487 nbt, CallbackInfo ci) {
        TreasureMapPlayerData.write((class_1657) (Object) this, nbt);
    }
}
