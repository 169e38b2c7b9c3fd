package org.hp.ice_and_fire_dragon_seeking_staff.example;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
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

import org.hp.ice_and_fire_dragon_seeking_staff.DragonStaffEvents;
import org.hp.ice_and_fire_dragon_seeking_staff.IceAndFireDragonSeekingStaff;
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
        FMLJavaModLoadingContext.get().getModEventBus().post(tab);

        for (String name : List.of("fire_dragon_seeking_staff", "ice_dragon_seeking_staff", "lightning_dragon_seeking_staff")) {
            if (tab.accepted.contains(ForgeRegistries.ITEMS.getValue(new ResourceLocation(IceAndFireDragonSeekingStaff.MODID, name)))) {
                System.out.println("Tools & Utilities tab: " + Component.m_237115_("item." + IceAndFireDragonSeekingStaff.MODID + "." + name).getString());
            }
        }

        ServerLevel level = new ServerLevel(new ResourceKey<>(new ResourceLocation("minecraft", "overworld")), -64, 72);
        Registry<PlacedFeature> features = level.m_9598_().m_175515_(Registries.f_256988_);
        List<PlacedFeature> lairs = new ArrayList<>();

        for (String id : List.of("fire_dragon_roost", "fire_dragon_cave", "ice_dragon_roost", "ice_dragon_cave",
                "lightning_dragon_roost", "lightning_dragon_cave")) {
            lairs.add(features.register(new ResourceLocation("iceandfire", id), new PlacedFeature()));
        }

        PlacedFeature oakTree = features.register(new ResourceLocation("minecraft", "oak"), new PlacedFeature());
        ModList.get().loaded.add("xaerominimap");
        WaypointWorld waypoints = new WaypointWorld();
        XaeroMinimapSession.current = new XaeroMinimapSession(new WaypointsManager(waypoints));
        MinecraftServer server = new MinecraftServer(level);
        DragonStaffEvents.onServerStarted(new ServerStartedEvent(server));

        place(level, lairs.get(0), new BlockPos(300, 90, 40));
        place(level, lairs.get(0), new BlockPos(-120, 85, 60));
        place(level, lairs.get(1), new BlockPos(50, 20, -200));
        place(level, lairs.get(2), new BlockPos(10, 80, 10));
        place(level, oakTree, new BlockPos(5, 72, 5));
        DragonStaffEvents.onServerTick(new TickEvent.ServerTickEvent(TickEvent.Phase.END, server));

        ServerPlayer player = new ServerPlayer(level, new BlockPos(0, 72, 0));
        ItemStack fireStaff = new ItemStack();
        use(IceAndFireDragonSeekingStaff.FIRE_STAFF.get(), fireStaff, player, false);
        use(IceAndFireDragonSeekingStaff.FIRE_STAFF.get(), fireStaff, player, false);
        use(IceAndFireDragonSeekingStaff.FIRE_STAFF.get(), fireStaff, player, true);
        use(IceAndFireDragonSeekingStaff.LIGHTNING_STAFF.get(), new ItemStack(), player, false);

        List<Component> tooltip = new ArrayList<>();
        IceAndFireDragonSeekingStaff.FIRE_STAFF.get().m_7373_(fireStaff, level, tooltip, null);
        tooltip.forEach(line -> System.out.println("Tooltip: " + line.getString()));

        for (Waypoint waypoint : waypoints.getCurrentSet().list) {
            System.out.println("Xaero waypoint: " + waypoint);
        }

        DragonStaffEvents.onServerStopped(new ServerStoppedEvent());
    }

    // What the two mixins' injections call around PlacedFeature.placeWithContext and ConfiguredFeature.place.
    private static void place(ServerLevel level, PlacedFeature feature, BlockPos origin) {
        WorldgenPlacementTracker.push(feature);
        WorldgenPlacementTracker.beginConfiguredFeature();
        WorldgenPlacementTracker.finishConfiguredFeature(level, origin, true);
        WorldgenPlacementTracker.pop();
    }

    private static void use(Item staff, ItemStack stack, ServerPlayer player, boolean sneaking) {
        player.mainHand = stack;
        player.sneaking = sneaking;
        staff.m_7203_(player.m_284548_(), player, InteractionHand.MAIN_HAND);
        MutableComponent message = (MutableComponent) player.messages.get(player.messages.size() - 1);
        System.out.println((sneaking ? "Sneak-use: " : "Use: ") + message.getString());

        if (message.args.length == 4) {
            System.out.println("  click suggests: " + ((MutableComponent) message.args[2]).style.clickEvent().value());
        }
    }
}
