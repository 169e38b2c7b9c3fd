/*
 * Runs the mod once from main as a scripted session: it builds the mod, checks the creative-tab
 * event, registers six iceandfire lair features and an oak feature in a flat overworld, and starts
 * a server through DragonStaffEvents. Placements then reach WorldgenPlacementTracker in the
 * mixins' push, begin, finish, pop order, and one server tick follows. A player at 0, 72, 0
 * right-clicks the staffs. The replies, the fire staff's tooltip and the Xaero waypoint set are
 * printed before the server-stopped event.
 */
package org.hp.ice_and_fire_dragon_seeking_staff;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

import org.hp.ice_and_fire_dragon_seeking_staff.data.WorldgenPlacementTracker;

import xaero.common.XaeroMinimapSession;
import xaero.common.minimap.waypoints.Waypoint;
import xaero.common.minimap.waypoints.WaypointWorld;
import xaero.common.minimap.waypoints.WaypointsManager;

// Plays Forge and Minecraft for one run of every job; all else goes through the mod's own classes.
public final class DragonSeekingStaffExample {
    private DragonSeekingStaffExample() {
    }

    public static void main(String[] args) {
        new IceAndFireDragonSeekingStaff();
        BuildCreativeModeTabContentsEvent tab = new BuildCreativeModeTabContentsEvent(CreativeModeTabs.f_256869_);
        // The loop below prints each staff whose item the tab listeners put in tab.accepted; a
        // name missing from ForgeRegistries.ITEMS looks up as null in the registry stub and so is
        // never printed.
        FMLJavaModLoadingContext.get().getModEventBus().post(tab);

        for (String name : List.of("fire_dragon_seeking_staff", "ice_dragon_seeking_staff", "lightning_dragon_seeking_staff")) {
            if (tab.accepted.contains(ForgeRegistries.ITEMS.getValue(new ResourceLocation(IceAndFireDragonSeekingStaff.MODID, name)))) {
                System.out.println("Tools & Utilities tab: " + Component.m_237115_("item." + IceAndFireDragonSeekingStaff.MODID + "." + name).getString());
            }
        }

        // Loaded chunks report height 72 and all others -64; lairs follows the id order, so index
        // 0 is the fire roost, 1 the fire cave and 2 the ice roost.
        ServerLevel level = level("overworld", 72);
        List<PlacedFeature> lairs = new ArrayList<>();

        for (String id : List.of("fire_dragon_roost", "fire_dragon_cave", "ice_dragon_roost", "ice_dragon_cave",
                "lightning_dragon_roost", "lightning_dragon_cave")) {
            lairs.add(feature(level, "iceandfire", id));
        }

        // The waypoints object wrapped into the current session is the same one printed at the
        // end.
        ModList.get().loaded.add("xaerominimap");
        WaypointWorld waypoints = new WaypointWorld();
        XaeroMinimapSession.current = new XaeroMinimapSession(new WaypointsManager(waypoints));
        MinecraftServer server = start(level);

        // Two fire roosts, a fire cave and an ice roost go in, then an oak feature outside the
        // iceandfire namespace, all through the same tracker calls.
        place(level, lairs.get(0), new BlockPos(300, 90, 40), true);
        place(level, lairs.get(0), new BlockPos(-120, 85, 60), true);
        place(level, lairs.get(1), new BlockPos(50, 20, -200), true);
        place(level, lairs.get(2), new BlockPos(10, 80, 10), true);
        place(level, feature(level, "minecraft", "oak"), new BlockPos(5, 72, 5), true);
        tick(server);

        // fireStaff keeps the first main-hand stack, so the tooltip reads the stack the fire staff
        // was used on even after the hand gets a fresh one.
        ServerPlayer player = new ServerPlayer(level, new BlockPos(0, 72, 0));
        ItemStack fireStaff = player.mainHand;
        // Two plain right-clicks, then one while sneaking.
        print(use(IceAndFireDragonSeekingStaff.FIRE_STAFF.get(), player, false));
        print(use(IceAndFireDragonSeekingStaff.FIRE_STAFF.get(), player, false));
        print(use(IceAndFireDragonSeekingStaff.FIRE_STAFF.get(), player, true));
        player.mainHand = new ItemStack();
        print(use(IceAndFireDragonSeekingStaff.LIGHTNING_STAFF.get(), player, false));

        List<Component> tooltip = new ArrayList<>();
        IceAndFireDragonSeekingStaff.FIRE_STAFF.get().m_7373_(fireStaff, level, tooltip, null);
        tooltip.forEach(line -> System.out.println("Tooltip: " + line.getString()));

        for (Waypoint waypoint : waypoints.getCurrentSet().list) {
            System.out.println("Xaero waypoint: " + waypoint);
        }

        DragonStaffEvents.onServerStopped(new ServerStoppedEvent());
    }

    // A dimension of flat terrain at surfaceY, built down to y -64.
    static ServerLevel level(String dimension, int surfaceY) {
        return new ServerLevel(new ResourceKey<>(new ResourceLocation("minecraft", dimension)), -64, surfaceY);
    }

    static MinecraftServer start(ServerLevel... levels) {
        MinecraftServer server = new MinecraftServer(levels);
        // onServerStarted runs before the server is returned, ahead of any placement.
        DragonStaffEvents.onServerStarted(new ServerStartedEvent(server));
        return server;
    }

    /**
     * Registers and returns a new PlacedFeature under namespace:path in the level's
     * Registries.f_256988_ registry.
     */
    static PlacedFeature feature(ServerLevel level, String namespace, String path) {
        return level.m_9598_().m_175515_(Registries.f_256988_).register(new ResourceLocation(namespace, path), new PlacedFeature());
    }

    // What the two mixins' injections call around PlacedFeature.placeWithContext and ConfiguredFeature.place.
    static void place(ServerLevel level, PlacedFeature feature, BlockPos origin, boolean placed) {
        // Mirrors the nesting: push the feature, start a configured feature, report its outcome at
        // origin, then pop.
        WorldgenPlacementTracker.push(feature);
        WorldgenPlacementTracker.beginConfiguredFeature();
        WorldgenPlacementTracker.finishConfiguredFeature(level, origin, placed);
        WorldgenPlacementTracker.pop();
    }

    static void tick(MinecraftServer server) {
        DragonStaffEvents.onServerTick(new TickEvent.ServerTickEvent(TickEvent.Phase.END, server));
    }

    // Right-click with the staff in the main hand; gives back the chat message it sent.
    static MutableComponent use(Item staff, ServerPlayer player, boolean sneaking) {
        // Sets the flag that m_6144_ reads, calls m_7203_ with the main hand, and returns the
        // newest message; a use that sends none makes get(-1) throw IndexOutOfBoundsException.
        player.sneaking = sneaking;
        staff.m_7203_(player.m_284548_(), player, InteractionHand.MAIN_HAND);
        return (MutableComponent) player.messages.get(player.messages.size() - 1);
    }

    static String teleport(MutableComponent found) {
        // Expects the third format argument to be a MutableComponent with a click event set.
        return ((MutableComponent) found.args[2]).style.clickEvent().value();
    }

    private static void print(MutableComponent message) {
        System.out.println(message.getString());

        // Only four-argument messages get the click line.
        if (message.args.length == 4) {
            System.out.println("  click suggests: " + teleport(message));
        }
    }
}
