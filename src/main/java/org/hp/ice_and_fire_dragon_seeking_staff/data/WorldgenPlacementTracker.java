/*
 * Per-thread world-generation tracking: push and pop keep a stack of placed features in progress,
 * while begin and finish count nested configured-feature depth. When the outermost configured
 * feature finishes and reports a placement, the top placed feature and the origin go to
 * DragonLairIndexService.record.
 */
package org.hp.ice_and_fire_dragon_seeking_staff.data;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class WorldgenPlacementTracker {
    private static final ThreadLocal<Deque<PlacedFeature>> placedFeatures =
            ThreadLocal.withInitial(ArrayDeque::new);
    private static final ThreadLocal<Integer> configuredDepth = ThreadLocal.withInitial(() -> 0);

    private WorldgenPlacementTracker() {
    }

    public static void push(PlacedFeature feature) {
        placedFeatures.get().push(feature);
    }

    public static void pop() {
        Deque<PlacedFeature> features = placedFeatures.get();

        if (!features.isEmpty()) {
            features.pop();
        }

        // Dropping the thread-local once empty frees the deque, and the next get creates a fresh
        // one.
        if (features.isEmpty()) {
            placedFeatures.remove();
        }
    }

    public static void beginConfiguredFeature() {
        configuredDepth.set(configuredDepth.get() + 1);
    }

    // Only the outermost configured feature records a placement; nested ones just unwind the depth.
    public static void finishConfiguredFeature(ServerLevel level, BlockPos origin, boolean placed) {
        int depth = configuredDepth.get();

        if (depth <= 1) {
            configuredDepth.remove();
            Deque<PlacedFeature> features = placedFeatures.get();

            // peek gives the most recently pushed placed feature; nothing is recorded when no
            // placed feature is on the stack.
            if (placed && !features.isEmpty()) {
                DragonLairIndexService.record(level, features.peek(), origin);
            }

            return;
        }

        configuredDepth.set(depth - 1);
    }
}
