/*
 * Ties the lair index to the server lifecycle: DragonLairIndexService is initialized once the
 * server has started, ticked on every server tick, and reset after the server stops.
 */
package org.hp.ice_and_fire_dragon_seeking_staff;

import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.hp.ice_and_fire_dragon_seeking_staff.data.DragonLairIndexService;

@Mod.EventBusSubscriber(modid = IceAndFireDragonSeekingStaff.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class DragonStaffEvents {
    private DragonStaffEvents() {
    }

    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        DragonLairIndexService.initialize(event.getServer());
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Tick events fire in both a START and an END phase, so this filter makes the index tick
        // once per server tick, after that tick's updates.
        if (event.phase == TickEvent.Phase.END) {
            DragonLairIndexService.tick(event.getServer());
        }
    }

    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        DragonLairIndexService.reset();
    }
}
