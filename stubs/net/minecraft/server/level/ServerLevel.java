// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level implements WorldGenLevel {
    public final Set<Long> loadedChunks = new HashSet<>();
    private final RegistryAccess registryAccess = new RegistryAccess();
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();
    private final int minBuildHeight;
    private final int surfaceY;

    public ServerLevel(ResourceKey<Level> dimension, int minBuildHeight, int surfaceY) {
        super(dimension, false);
        this.minBuildHeight = minBuildHeight;
        this.surfaceY = surfaceY;
    }

    @Override
    public ServerLevel m_6018_() {
        return this;
    }

    public RegistryAccess m_9598_() {
        return this.registryAccess;
    }

    public DimensionDataStorage m_8895_() {
        return this.dataStorage;
    }

    public boolean m_46805_(BlockPos position) {
        return this.loadedChunks.contains(chunk(position.m_123341_() >> 4, position.m_123343_() >> 4));
    }

    /**
     * Returns nothing and only marks the chunk loaded when load is true, ignoring status;
     * Minecraft returns the chunk.
     */
    public void m_6522_(int chunkX, int chunkZ, ChunkStatus status, boolean load) {
        if (load) {
            this.loadedChunks.add(chunk(chunkX, chunkZ));
        }
    }

    /**
     * Ignores the heightmap type: loaded chunks give the flat surfaceY and others minBuildHeight,
     * where Minecraft reads real terrain.
     */
    public int m_6924_(Heightmap.Types type, int x, int z) {
        return this.m_46805_(new BlockPos(x, 0, z)) ? this.surfaceY : this.minBuildHeight;
    }

    public int m_141937_() {
        return this.minBuildHeight;
    }

    private static long chunk(int chunkX, int chunkZ) {
        return (long) chunkX << 32 | chunkZ & 0xFFFFFFFFL;
    }
}
