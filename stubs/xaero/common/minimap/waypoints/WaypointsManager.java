// Stand-in for Xaero's Minimap's WaypointsManager, in memory.
package xaero.common.minimap.waypoints;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class WaypointsManager {
    private final WaypointWorld currentWorld;
    private final WorldManagerIO worldManagerIO = new WorldManagerIO();

    public WaypointsManager(WaypointWorld currentWorld) {
        this.currentWorld = currentWorld;
    }

    public WaypointWorld getCurrentWorld() {
        return this.currentWorld;
    }

    public WorldManagerIO getWorldManagerIO() {
        return this.worldManagerIO;
    }

    public static class WorldManagerIO {
        public final List<Waypoint> saved = new ArrayList<>();

        /**
         * Keeps only the current set in memory, replacing earlier saves; Xaero's saveWorld writes
         * waypoints to disk instead.
         */
        public void saveWorld(WaypointWorld world) throws IOException {
            this.saved.clear();
            this.saved.addAll(world.getCurrentSet().list);
        }
    }
}
