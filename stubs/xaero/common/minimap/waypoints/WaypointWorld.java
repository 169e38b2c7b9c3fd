// Stand-in for Xaero's Minimap's WaypointWorld.
package xaero.common.minimap.waypoints;

public class WaypointWorld {
    private final WaypointSet currentSet = new WaypointSet();

    public WaypointSet getCurrentSet() {
        return this.currentSet;
    }
}
