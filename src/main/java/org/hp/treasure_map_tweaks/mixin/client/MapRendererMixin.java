/*
 * After a map is drawn, this writes the rounded horizontal distance from the local player to the
 * map's treasure target on a dark quad centred on the map. It runs only when enabled, when a
 * client player and world exist, and when the map's field_118 equals the world's method_27983. The
 * target is looked up by map id for the player first, then in the map data itself; with no target
 * nothing is drawn. The pose is pushed before drawing and popped afterwards, so its offset and
 * scale affect only this overlay.
 */
package org.hp.treasure_map_tweaks.mixin.client;

import com.mojang.logging.LogUtils;

import net.minecraft.class_1159;
import net.minecraft.class_1921;
import net.minecraft.class_22;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_330;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.hp.treasure_map_tweaks.Config;
import org.hp.treasure_map_tweaks.common.TreasureMapData;
import org.hp.treasure_map_tweaks.common.TreasureMapTarget;
import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_330.class)
public abstract class MapRendererMixin {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * The layer is built once from a texture, and each background vertex gets colour 0,0,0 with
     * alpha 192.
     */
    private static final class_1921 BACKGROUND_RENDER_LAYER = class_1921.method_23028(new class_2960("minecraft", "textures/block/white_concrete.png"));
    @Unique
    private static boolean treasureMapTweaks$loggedDistanceRenderer;

    @Inject(method = "draw", at = @At("TAIL"))
    private void treasureMapTweaks$renderDistance(class_4587 poseStack, class_4597 bufferSource, int mapId, class_22 data, boolean renderOnFrame, int packedLight, CallbackInfo ci) {
        if (!Config.enableDistanceDisplay) {
            return;
        }

        class_310 minecraft = class_310.method_1551();
        if (minecraft.field_1724 == null || minecraft.field_1687 == null || !data.field_118.equals(minecraft.field_1687.method_27983())) {
            return;
        }

        TreasureMapTarget target = TreasureMapData.findTarget(minecraft.field_1724, mapId);
        if (target == null) {
            target = TreasureMapData.findTarget(data);
        }
        if (target == null) {
            return;
        }

        // This flag is static, so the message logs once across all maps and renderers, and only
        // when debug logging is enabled.
        if (!treasureMapTweaks$loggedDistanceRenderer && LOGGER.isDebugEnabled()) {
            LOGGER.debug("Treasure map distance renderer active for map {} with target ({}, {})", mapId, target.x(), target.z());
            treasureMapTweaks$loggedDistanceRenderer = true;
        }

        // Height is ignored: a target at x 100, z 200 with the player at 40, 120 gives hypot(60,
        // 80), which is 100.
        long distance = Math.round(Math.hypot(target.x() - minecraft.field_1724.method_23317(), target.z() - minecraft.field_1724.method_23321()));
        class_2561 text = class_2561.method_43469("treasure_map_tweaks.distance", distance);
        class_327 font = minecraft.field_1772;
        float textWidth = font.method_27525(text);

        poseStack.method_22903();
        // The text is drawn at half scale, so its width on the map is textWidth * 0.5; moving left
        // by textWidth * 0.25 centres it on x 64. The z of -0.03 offsets it from the map surface.
        poseStack.method_22904(64.0F - textWidth * 0.25F, 64.0D, -0.03F);
        poseStack.method_22905(0.5F, 0.5F, 1.0F);
        class_1159 textPose = poseStack.method_23760().method_23761();

        class_4588 background = bufferSource.getBuffer(BACKGROUND_RENDER_LAYER);
        // These four vertices span (-2, -2) to (textWidth + 2, font height + 1) in the scaled
        // space, padding the text by 2 on the sides and top and by 1 below.
        background.method_22918(textPose, -2.0F, -2.0F, 0.0F).method_1336(0, 0, 0, 192).method_22913(0.0F, 0.0F).method_22916(packedLight).method_1344();
        background.method_22918(textPose, -2.0F, font.field_2000 + 1.0F, 0.0F).method_1336(0, 0, 0, 192).method_22913(0.0F, 1.0F).method_22916(packedLight).method_1344();
        background.method_22918(textPose, textWidth + 2.0F, font.field_2000 + 1.0F, 0.0F).method_1336(0, 0, 0, 192).method_22913(1.0F, 1.0F).method_22916(packedLight).method_1344();
        background.method_22918(textPose, textWidth + 2.0F, -2.0F, 0.0F).method_1336(0, 0, 0, 192).method_22913(1.0F, 0.0F).method_22916(packedLight).method_1344();

        // The text uses the current matrix, so it lands inside the quad drawn in the same scaled
        // space.
        font.method_30882(text, 0.0F, 0.0F, -1, false, poseStack.method_23760().method_23761(), bufferSource, false, Integer.MIN_VALUE, packedLight);
        // This must pair with the earlier push; otherwise later rendering would inherit the
        // translate and the half scale.
        poseStack.method_22909();
    }
}
