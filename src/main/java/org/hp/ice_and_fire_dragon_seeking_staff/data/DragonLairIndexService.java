/*
 * Collects where dragon lair placed features generate, stores those positions per dimension in
 * saved data, and answers a staff search with the nearest lair that staff has not yet reported.
 * Worldgen threads call record, which only queues packed positions in a concurrent map keyed by
 * dimension, lair type and variant. tick, on the server thread, moves up to 256 positions per key
 * into DragonLairIndexSavedData. search reads and extends the staff's own NBT history, then sends
 * a waypoint and a chat line with a teleport suggestion.
 */
package org.hp.ice_and_fire_dragon_seeking_staff.data;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

import org.hp.ice_and_fire_dragon_seeking_staff.item.DragonLairType;
import org.hp.ice_and_fire_dragon_seeking_staff.network.DragonSeekingStaffNetwork;

public final class DragonLairIndexService {
    /**
     * Root compound on the staff; it holds one compound per dimension id, and each of those holds
     * a long array of packed positions per type-variant key.
     */
    private static final String SEARCH_HISTORY_TAG = "SearchedLairs";
    /**
     * Shared by worldgen threads and the server thread; the inner sets are concurrent too, so
     * record can add while tick iterates and removes. A duplicate position for a key collapses in
     * its set.
     */
    private static final Map<PendingKey, Set<Long>> pendingPositions = new ConcurrentHashMap<>();
    /**
     * Caps commits per key per tick, so 600 queued positions for one key take three ticks: 256,
     * 256, then 88.
     */
    private static final int POSITIONS_PER_TICK = 256;

    private DragonLairIndexService() {
    }

    public static void initialize(MinecraftServer server) {
        pendingPositions.clear();

        // Calls get for each level the server returns, so every dimension's saved data is obtained
        // before any tick or search.
        for (ServerLevel level : server.m_129785_()) {
            DragonLairIndexSavedData.get(level);
        }
    }

    public static void reset() {
        pendingPositions.clear();
    }

    // Called from worldgen threads; positions are queued and committed on the server thread in tick().
    public static void record(ServerLevel level, PlacedFeature placedFeature, BlockPos origin) {
        // Maps the placed feature back to its registry id; a feature with no id gives null and is
        // ignored.
        Registry<PlacedFeature> registry = level.m_9598_().m_175515_(Registries.f_256988_);
        ResourceLocation featureId = registry.m_7981_(placedFeature);

        if (featureId == null) {
            return;
        }

        // Checks every type and variant pair; the first match queues the position, and a feature
        // that matches none queues nothing.
        for (DragonLairType type : DragonLairType.values()) {
            for (DragonLairType.Variant variant : DragonLairType.Variant.values()) {
                if (type.placedFeatureId(variant).equals(featureId)) {
                    PendingKey key = new PendingKey(level.m_46472_(), type, variant);
                    // compute installs the key's set atomically, so two threads recording the
                    // first position for a key cannot each create a set and lose one.
                    pendingPositions.compute(key, (ignored, positions) -> {
                        Set<Long> pending = positions != null ? positions : ConcurrentHashMap.newKeySet();
                        pending.add(origin.m_121878_());
                        return pending;
                    });
                    return;
                }
            }
        }
    }

    public static void tick(MinecraftServer server) {
        for (Map.Entry<PendingKey, Set<Long>> entry : pendingPositions.entrySet()) {
            PendingKey key = entry.getKey();
            // Keys whose dimension has no level here stay queued and are retried next tick.
            ServerLevel level = server.m_129880_(key.dimension());

            if (level == null) {
                continue;
            }

            Set<Long> positions = entry.getValue();
            DragonLairIndexSavedData data = DragonLairIndexSavedData.get(level);
            int processed = 0;

            for (long packedPosition : positions) {
                // The comparison uses the value before the increment, so 256 positions are handled
                // and the 257th iteration breaks out.
                if (processed++ >= POSITIONS_PER_TICK) {
                    break;
                }

                // Commits only positions this pass actually took out of the set.
                if (positions.remove(packedPosition)) {
                    data.add(key.type(), key.variant(), packedPosition);
                }
            }

            // Under the map's lock, so a position that record() adds meanwhile is kept.
            pendingPositions.computeIfPresent(key, (ignored, pending) -> pending.isEmpty() ? null : pending);
        }
    }

    public static void search(
            ServerPlayer player,
            ItemStack stack,
            DragonLairType type,
            DragonLairType.Variant variant) {
        Set<Long> searchedPositions = new HashSet<>();
        CompoundTag stackTag = stack.m_41783_();
        String dimensionKey = player.m_284548_().m_46472_().m_135782_().toString();
        // History is split by dimension and by the type name joined to the variant name with an
        // underscore, so each combination keeps its own skip list.
        String variantKey = type.name() + "_" + variant.name();

        if (stackTag != null) {
            CompoundTag historyTag = stackTag.m_128469_(SEARCH_HISTORY_TAG);
            long[] oldPositions = historyTag.m_128469_(dimensionKey).m_128467_(variantKey);

            for (long position : oldPositions) {
                searchedPositions.add(position);
            }
        }

        Optional<BlockPos> nearest = DragonLairIndexSavedData
                .get(player.m_284548_())
                .findNearest(type, variant, player.m_20183_(), searchedPositions);

        // On an empty result only the not-found message is sent, and the staff's tag is left
        // unchanged.
        if (nearest.isEmpty()) {
            player.m_213846_(Component.m_237110_(
                    "message.ice_and_fire_dragon_seeking_staff.not_found",
                    Component.m_237115_(type.translationKey()),
                    Component.m_237115_(variant.translationKey())));
            return;
        }

        BlockPos position = nearest.get();
        // Remember the found lair on the staff so the next search skips it.
        CompoundTag writableStackTag = stack.m_41784_();
        CompoundTag historyTag = writableStackTag.m_128469_(SEARCH_HISTORY_TAG);
        CompoundTag dimensionTag = historyTag.m_128469_(dimensionKey);
        long[] oldPositions = dimensionTag.m_128467_(variantKey);
        // Appends by copying into an array one longer; a first hit turns an empty array into one
        // of length one.
        long[] newPositions = Arrays.copyOf(oldPositions, oldPositions.length + 1);
        newPositions[oldPositions.length] = position.m_121878_();
        dimensionTag.m_128388_(variantKey, newPositions);
        // Each nested tag is put back into its parent, so the grown array ends up stored on the
        // stack.
        historyTag.m_128365_(dimensionKey, dimensionTag);
        writableStackTag.m_128365_(SEARCH_HISTORY_TAG, historyTag);

        DragonSeekingStaffNetwork.sendWaypoint(player, position, type, variant);

        BlockPos origin = player.m_20183_();
        // Differences are taken in long, and the distance ignores Y; a player at 0,0 and a lair at
        // 300,400 gives sqrt(90000 + 160000) = 500 blocks.
        long deltaX = position.m_123341_() - (long) origin.m_123341_();
        long deltaZ = position.m_123343_() - (long) origin.m_123343_();
        long distance = Math.round(Math.sqrt((double) deltaX * deltaX + (double) deltaZ * deltaZ));
        ServerLevel targetLevel = player.m_284548_();
        int teleportY = position.m_123342_();

        // Underground lairs teleport to the surface above them instead of into the cave.
        if (variant == DragonLairType.Variant.UNDERGROUND) {
            // Loads the lair's chunk first, using block coordinates shifted right by 4, so block x
            // 100 becomes chunk x 6, and the heightmap is then read from that chunk.
            if (!targetLevel.m_46805_(position)) {
                targetLevel.m_6522_(position.m_123341_() >> 4, position.m_123343_() >> 4, ChunkStatus.f_62326_, true);
            }

            int heightmapY = targetLevel.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    position.m_123341_(),
                    position.m_123343_());

            // If the heightmap value is not above the level's reported bottom, the lair's own Y is
            // kept.
            if (heightmapY > targetLevel.m_141937_()) {
                teleportY = heightmapY;
            }
        }

        // Suggested, not run: clicking puts this tp command into the player's chat box, and its Y
        // can differ from the coordinates shown.
        String teleportCommand = "/tp @s " + position.m_123341_() + " " + teleportY + " " + position.m_123343_();
        Component clickablePosition = Component.m_237113_(position.m_123341_()
                + ", " + position.m_123342_()
                + ", " + position.m_123343_())
                .m_130938_(style -> style
                        .m_131140_(ChatFormatting.AQUA)
                        .m_131162_(true)
                        .m_131142_(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, teleportCommand))
                        .m_131144_(new HoverEvent(
                                HoverEvent.Action.f_130831_,
                                Component.m_237115_("message.ice_and_fire_dragon_seeking_staff.teleport_hint"))));

        player.m_213846_(Component.m_237110_(
                "message.ice_and_fire_dragon_seeking_staff.found",
                Component.m_237115_(type.translationKey()),
                Component.m_237115_(variant.translationKey()),
                clickablePosition,
                distance));
    }

    /**
     * As a record it gets value equality, so the same dimension, type and variant from any thread
     * map to one queued set.
     */
    private record PendingKey(
            ResourceKey<Level> dimension,
            DragonLairType type,
            DragonLairType.Variant variant) {
    }
}
