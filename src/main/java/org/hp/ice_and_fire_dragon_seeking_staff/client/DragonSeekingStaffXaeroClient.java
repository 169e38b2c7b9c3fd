/*
 * Adds a lair from a DragonLairWaypointMessage to the Xaero minimap's current waypoint set on the
 * client, then asks the manager's IO to save that world. It returns quietly when the minimap mod
 * is absent, there is no session, or there is no current waypoint world. The name joins the
 * translated type and variant, while the type alone picks the one-letter symbol and the colour.
 */
package org.hp.ice_and_fire_dragon_seeking_staff.client;

import java.io.IOException;

import net.minecraft.network.chat.Component;
import net.minecraftforge.fml.ModList;

import org.hp.ice_and_fire_dragon_seeking_staff.IceAndFireDragonSeekingStaff;
import org.hp.ice_and_fire_dragon_seeking_staff.item.DragonLairType;
import org.hp.ice_and_fire_dragon_seeking_staff.network.DragonLairWaypointMessage;

import xaero.common.XaeroMinimapSession;
import xaero.common.minimap.waypoints.Waypoint;
import xaero.common.minimap.waypoints.WaypointSet;
import xaero.common.minimap.waypoints.WaypointWorld;
import xaero.common.minimap.waypoints.WaypointsManager;
import xaero.hud.minimap.waypoint.WaypointColor;
import xaero.hud.minimap.waypoint.WaypointPurpose;

public final class DragonSeekingStaffXaeroClient {
    private DragonSeekingStaffXaeroClient() {
    }

    public static void addWaypoint(DragonLairWaypointMessage message) {
        // Checked first, so no Xaero method is called when the minimap mod is not loaded.
        if (!ModList.get().isLoaded("xaerominimap")) {
            return;
        }

        XaeroMinimapSession session = XaeroMinimapSession.getCurrentSession();

        if (session == null) {
            return;
        }

        WaypointsManager waypointsManager = session.getWaypointsManager();
        WaypointWorld world = waypointsManager.getCurrentWorld();

        if (world == null) {
            return;
        }

        WaypointSet set = world.getCurrentSet();
        // Translated on the client, giving the type name, one space, then the variant name.
        String name = Component.m_237115_(message.type().translationKey()).getString()
                + " " + Component.m_237115_(message.variant().translationKey()).getString();
        // The switch covers every lair type, so adding a type to the enum makes this expression
        // fail to compile until it gains a symbol.
        String symbol = switch (message.type()) {
            case FIRE -> "F";
            case ICE -> "I";
            case LIGHTNING -> "L";
        };

        Waypoint waypoint = new Waypoint(
                message.position().m_123341_(),
                message.position().m_123342_(),
                message.position().m_123343_(),
                name,
                symbol,
                waypointColor(message.type()),
                WaypointPurpose.NORMAL);

        set.add(waypoint);

        // A failed save is only logged; the waypoint has already been added to the set and stays
        // there.
        try {
            waypointsManager.getWorldManagerIO().saveWorld(world);
        } catch (IOException exception) {
            IceAndFireDragonSeekingStaff.LOGGER.error("Failed to save Xaero waypoint", exception);
        }
    }

    /**
     * Colour per lair type, matching the symbol letters chosen in addWaypoint.
     */
    private static WaypointColor waypointColor(DragonLairType type) {
        return switch (type) {
            case FIRE -> WaypointColor.RED;
            case ICE -> WaypointColor.AQUA;
            case LIGHTNING -> WaypointColor.YELLOW;
        };
    }
}
