// Stand-in for Xaero's Minimap's XaeroMinimapSession.
package xaero.common;

import xaero.common.minimap.waypoints.WaypointsManager;

public class XaeroMinimapSession {
    public static XaeroMinimapSession current;

    private final WaypointsManager waypointsManager;

    public XaeroMinimapSession(WaypointsManager waypointsManager) {
        this.waypointsManager = waypointsManager;
    }

    public static XaeroMinimapSession getCurrentSession() {
        return current;
    }

    public WaypointsManager getWaypointsManager() {
        return this.waypointsManager;
    }
}
