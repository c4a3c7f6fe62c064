/*
 * Hooks the return of the chunk generator's per-chunk locateStructure lookup. When
 * TreasureMapSearchContext.isExcluded reports the found position as excluded, the hit is replaced
 * with null, so the caller sees no structure start in that chunk.
 */
package org.hp.treasure_map_tweaks.mixin;

import com.mojang.datafixers.util.Pair;

import net.minecraft.class_2338;
import net.minecraft.class_2794;
import net.minecraft.class_3195;
import net.minecraft.class_6880;

import org.hp.treasure_map_tweaks.common.TreasureMapSearchContext;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2794.class)
public abstract class ChunkGeneratorMixin {
    /**
     * Injecting at RETURN with cancellable set lets setReturnValue replace the value the method
     * was about to return.
     */
    @Inject(
        method = "locateStructure(Ljava/util/Set;Lnet/minecraft/world/WorldView;Lnet/minecraft/world/gen/StructureAccessor;ZLnet/minecraft/world/gen/chunk/placement/StructurePlacement;Lnet/minecraft/util/math/ChunkPos;)Lcom/mojang/datafixers/util/Pair;",
        at = @At("RETURN"),
        cancellable = true
    )
    private static void treasureMapTweaks$skipUsedTarget(CallbackInfoReturnable<Pair<class_2338, class_6880<class_3195>>> cir) {
        Pair<class_2338, class_6880<class_3195>> found = cir.getReturnValue();
        // The lookup itself yields null when nothing matches, so the null check must run before
        // getFirst. Only the position decides exclusion, not the structure entry.
        if (found != null && TreasureMapSearchContext.isExcluded(found.getFirst())) {
            cir.setReturnValue(null);
        }
    }
}
