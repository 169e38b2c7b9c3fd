/*
 * Brackets each ConfiguredFeature.place call for WorldgenPlacementTracker. A HEAD injection
 * signals the start before the feature body runs. A RETURN injection then reports the level from
 * level.m_6018_(), the origin, and the boolean that place returned.
 */
package org.hp.ice_and_fire_dragon_seeking_staff.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

import org.hp.ice_and_fire_dragon_seeking_staff.data.WorldgenPlacementTracker;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ConfiguredFeature.class)
public abstract class ConfiguredFeatureMixin {
    @Inject(method = "place", at = @At("HEAD"))
    private void iceAndFireSeekingStaff$beginConfiguredFeature(WorldGenLevel level, ChunkGenerator generator,
                                                              RandomSource random, BlockPos origin,
                                                              CallbackInfoReturnable<Boolean> callback) {
        // Runs before the feature body, so begin precedes the matching finish within one call.
        WorldgenPlacementTracker.beginConfiguredFeature();
    }

    @Inject(method = "place", at = @At("RETURN"))
    private void iceAndFireSeekingStaff$finishConfiguredFeature(WorldGenLevel level, ChunkGenerator generator,
                                                               RandomSource random, BlockPos origin,
                                                               CallbackInfoReturnable<Boolean> callback) {
        // RETURN fires at each return point after the result is set, so getReturnValue holds
        // place's boolean outcome.
        WorldgenPlacementTracker.finishConfiguredFeature(level.m_6018_(), origin, callback.getReturnValue());
    }
}
