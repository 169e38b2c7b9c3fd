// Stand-in for Xaero's Minimap's WaypointSet.
package xaero.common.minimap.waypoints;

import java.util.ArrayList;
import java.util.List;

public class WaypointSet {
    public final List<Waypoint> list = new ArrayList<>();

    public void add(Waypoint waypoint) {
        this.list.add(waypoint);
    }
}
