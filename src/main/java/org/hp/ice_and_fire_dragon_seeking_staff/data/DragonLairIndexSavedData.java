/*
 * World saved data holding, for every lair type and variant pair, a set of block positions packed
 * into longs. get fetches or creates it through the level's data storage, load rebuilds it from a
 * tag, and m_7176_ writes it back, using one long array per pair keyed by the type and variant
 * names. add inserts a position and calls m_77762_ only when the set changed. findNearest scans
 * one pair for the horizontally closest position that is not excluded.
 */
package org.hp.ice_and_fire_dragon_seeking_staff.data;

import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

import org.hp.ice_and_fire_dragon_seeking_staff.item.DragonLairType;

public final class DragonLairIndexSavedData extends SavedData {
    private static final String DATA_NAME = "ice_and_fire_dragon_lair_index";

    /**
     * Every type and variant gets a set during construction, and load builds on the constructor,
     * so get(type).get(variant) below never returns null.
     */
    private final Map<DragonLairType, Map<DragonLairType.Variant, Set<Long>>> positions = new EnumMap<>(DragonLairType.class);

    private DragonLairIndexSavedData() {
        for (DragonLairType type : DragonLairType.values()) {
            Map<DragonLairType.Variant, Set<Long>> variants = new EnumMap<>(DragonLairType.Variant.class);

            for (DragonLairType.Variant variant : DragonLairType.Variant.values()) {
                variants.put(variant, new HashSet<>());
            }

            this.positions.put(type, variants);
        }
    }

    /**
     * Hands the level's storage load for existing data and the constructor for a fresh empty
     * index, both under DATA_NAME.
     */
    public static DragonLairIndexSavedData get(ServerLevel level) {
        return level.m_8895_().m_164861_(
                DragonLairIndexSavedData::load,
                DragonLairIndexSavedData::new,
                DATA_NAME);
    }

    public static DragonLairIndexSavedData load(CompoundTag tag) {
        DragonLairIndexSavedData data = new DragonLairIndexSavedData();

        for (DragonLairType type : DragonLairType.values()) {
            for (DragonLairType.Variant variant : DragonLairType.Variant.values()) {
                // Keys are the type name, an underscore, then the variant name, and must match
                // those written in m_7176_; renaming an enum constant leaves its saved positions
                // under a key that is no longer read.
                String key = type.name() + "_" + variant.name();
                long[] savedPositions = tag.m_128467_(key);

                // Duplicate longs in the array collapse into a single set entry.
                for (long position : savedPositions) {
                    data.positions.get(type).get(variant).add(position);
                }
            }
        }

        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        for (DragonLairType type : DragonLairType.values()) {
            for (DragonLairType.Variant variant : DragonLairType.Variant.values()) {
                Set<Long> savedPositions = this.positions.get(type).get(variant);
                // The array follows the HashSet's iteration order, which is arbitrary, so the
                // saved order carries no meaning.
                long[] packedPositions = new long[savedPositions.size()];
                int index = 0;

                for (long position : savedPositions) {
                    packedPositions[index++] = position;
                }

                tag.m_128388_(type.name() + "_" + variant.name(), packedPositions);
            }
        }

        return tag;
    }

    /**
     * Returns false when the position is already in the pair's set, leaving the data untouched.
     */
    public boolean add(DragonLairType type, DragonLairType.Variant variant, long position) {
        boolean added = this.positions.get(type).get(variant).add(position);

        if (added) {
            // Called only on a real insert, so a repeated report of a known position changes
            // nothing.
            this.m_77762_();
        }

        return added;
    }

    public Optional<BlockPos> findNearest(
            DragonLairType type,
            DragonLairType.Variant variant,
            BlockPos origin,
            Set<Long> excludedPositions) {
        BlockPos nearest = null;
        // Any real distance beats Double.MAX_VALUE; if the set is empty or fully excluded, nearest
        // stays null.
        double nearestDistance = Double.MAX_VALUE;

        for (long packedPosition : this.positions.get(type).get(variant)) {
            if (excludedPositions.contains(packedPosition)) {
                continue;
            }

            BlockPos position = BlockPos.m_122022_(packedPosition);
            // Coordinates are widened to long before subtracting and squared as doubles, so large
            // coordinates cannot overflow int. For example, deltaX 300 and deltaZ -400 give 90000
            // + 160000 = 250000.
            long deltaX = position.m_123341_() - (long) origin.m_123341_();
            long deltaZ = position.m_123343_() - (long) origin.m_123343_();
            // Horizontal squared distance; height is ignored.
            double distance = (double) deltaX * deltaX + (double) deltaZ * deltaZ;

            // Strict less-than keeps the first of equally distant positions in the set's iteration
            // order.
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = position;
            }
        }

        // Empty when no candidate remains after exclusion.
        return Optional.ofNullable(nearest);
    }
}
