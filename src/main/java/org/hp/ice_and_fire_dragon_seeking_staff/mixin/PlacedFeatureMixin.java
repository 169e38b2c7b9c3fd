/*
 * Pushes this PlacedFeature onto WorldgenPlacementTracker before placeWithContext runs and pops it
 * at its return. This keeps push and pop paired around each placement.
 */
package org.hp.ice_and_fire_dragon_seeking_staff.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementContext;

import org.hp.ice_and_fire_dragon_seeking_staff.data.WorldgenPlacementTracker;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(PlacedFeature.class)
public abstract class PlacedFeatureMixin {
    @Inject(method = "placeWithContext", at = @At("HEAD"))
    private void iceAndFireSeekingStaff$pushPlacedFeature(PlacementContext context, RandomSource random, BlockPos origin,
                                                         CallbackInfoReturnable<Boolean> callback) {
        // The double cast is needed because the mixin class is not a PlacedFeature at compile
        // time; at runtime, this is the target instance.
        WorldgenPlacementTracker.push((PlacedFeature) (Object) this);
    }

    @Inject(method = "placeWithContext", at = @At("RETURN"))
    private void iceAndFireSeekingStaff$popPlacedFeature(PlacementContext context, RandomSource random, BlockPos origin,
                                                        CallbackInfoReturnable<Boolean> callback) {
        // Pop matches the earlier push one for one; any nested placement pushes and pops in
        // between.
        WorldgenPlacementTracker.pop();
    }
}
