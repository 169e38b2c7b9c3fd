// Stand-in for Minecraft's Registries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class Registries {
    public static final ResourceKey<Registry<PlacedFeature>> f_256988_ =
            new ResourceKey<>(new ResourceLocation("minecraft", "worldgen/placed_feature"));

    private Registries() {
    }
}
