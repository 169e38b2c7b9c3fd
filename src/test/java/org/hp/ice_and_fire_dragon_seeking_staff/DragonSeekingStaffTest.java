/*
 * Exercises the mod without a running game: staff registration and creative-tab contents,
 * recording generated dragon lairs into a per-level index, the staff's search messages and
 * teleport commands, minimap waypoints and the tooltip. Instance fields give each test a new
 * level, server and player, while the mod is built once and the static Forge and mod-list
 * singletons keep their state across tests. Lairs placed through place() or
 * WorldgenPlacementTracker appear in the index only after tick(server). lairs() writes to the
 * index directly, and indexed() reads it back through its NBT form.
 */
package org.hp.ice_and_fire_dragon_seeking_staff;

import static org.hp.ice_and_fire_dragon_seeking_staff.DragonSeekingStaffExample.feature;
import static org.hp.ice_and_fire_dragon_seeking_staff.DragonSeekingStaffExample.level;
import static org.hp.ice_and_fire_dragon_seeking_staff.DragonSeekingStaffExample.place;
import static org.hp.ice_and_fire_dragon_seeking_staff.DragonSeekingStaffExample.teleport;
import static org.hp.ice_and_fire_dragon_seeking_staff.DragonSeekingStaffExample.tick;
import static org.hp.ice_and_fire_dragon_seeking_staff.DragonSeekingStaffExample.use;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

import org.hp.ice_and_fire_dragon_seeking_staff.data.DragonLairIndexSavedData;
import org.hp.ice_and_fire_dragon_seeking_staff.data.WorldgenPlacementTracker;
import org.hp.ice_and_fire_dragon_seeking_staff.item.DragonLairType;
import org.hp.ice_and_fire_dragon_seeking_staff.network.DragonSeekingStaffNetwork;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import xaero.common.XaeroMinimapSession;
import xaero.common.minimap.waypoints.Waypoint;
import xaero.common.minimap.waypoints.WaypointWorld;
import xaero.common.minimap.waypoints.WaypointsManager;
import xaero.hud.minimap.waypoint.WaypointColor;
import xaero.hud.minimap.waypoint.WaypointPurpose;

class DragonSeekingStaffTest {
    /**
     * The messages call SURFACE lairs roosts and UNDERGROUND lairs caves, as the "Dragon Roost"
     * and "Dragon Cave" assertions show.
     */
    private static final DragonLairType.Variant ROOST = DragonLairType.Variant.SURFACE;
    private static final DragonLairType.Variant CAVE = DragonLairType.Variant.UNDERGROUND;

    /**
     * JUnit's default per-method lifecycle rebuilds these fields for every test; in this level,
     * built with 72, a cave teleport is expected to land at y 72.
     */
    private final ServerLevel level = level("overworld", 72);
    private final MinecraftServer server = DragonSeekingStaffExample.start(this.level);
    private final ServerPlayer player = new ServerPlayer(this.level, new BlockPos(0, 64, 0));

    /**
     * Runs once before all tests; the mod bus and ModList are static singletons, so whatever the
     * constructor adds to them lasts for every test.
     */
    @BeforeAll
    static void loadMod() {
        new IceAndFireDragonSeekingStaff();
    }

    /**
     * Saves the index into a fresh tag and reads the array under a key such as FIRE_SURFACE; a key
     * never written gives an empty array, which the tests read as nothing committed.
     */
    private long[] indexed(String key) {
        return DragonLairIndexSavedData.get(this.level).m_7176_(new CompoundTag()).m_128467_(key);
    }

    /**
     * Writes packed positions straight into the index of the player's level (m_284548_), without
     * waiting for a tick, and returns the player so one can be built and filled in one expression.
     */
    private static ServerPlayer lairs(ServerPlayer player, DragonLairType type, DragonLairType.Variant variant, BlockPos... positions) {
        for (BlockPos position : positions) {
            DragonLairIndexSavedData.get(player.m_284548_()).add(type, variant, position.m_121878_());
        }

        return player;
    }

    @Test
    void loadingRegistersThreeStaffsInToolsTabWithTheirResources() {
        // The bus hands every event to every listener, so the empty combat list checks that the
        // staffs are added only for the tools tab key.
        BuildCreativeModeTabContentsEvent tools = new BuildCreativeModeTabContentsEvent(CreativeModeTabs.f_256869_);
        BuildCreativeModeTabContentsEvent combat = new BuildCreativeModeTabContentsEvent(
                new ResourceKey<>(new ResourceLocation("minecraft", "combat")));
        FMLJavaModLoadingContext.get().getModEventBus().post(tools);
        FMLJavaModLoadingContext.get().getModEventBus().post(combat);
        List<Item> registered = new ArrayList<>();

        // registered is compared with tools.accepted as a list, so the tab must receive the staffs
        // in this order.
        for (String type : List.of("fire", "ice", "lightning")) {
            String name = type + "_dragon_seeking_staff";
            registered.add(ForgeRegistries.ITEMS.getValue(new ResourceLocation(IceAndFireDragonSeekingStaff.MODID, name)));
            assertEquals(1, registered.get(registered.size() - 1).m_41459_());
            // An untranslated key comes back unchanged from getString, so this suffix check also
            // proves that each en_us entry exists.
            assertTrue(Component.m_237115_("item.ice_and_fire_dragon_seeking_staff." + name).getString().endsWith(" Dragon Seeking Staff"));
            assertNotNull(getClass().getResource("/assets/ice_and_fire_dragon_seeking_staff/models/item/" + name + ".json"));
        }

        assertEquals(registered, tools.accepted);
        assertTrue(combat.accepted.isEmpty());

        for (String resource : List.of("/META-INF/mods.toml", "/pack.mcmeta", "/ice_and_fire_dragon_seeking_staff.mixins.json")) {
            assertNotNull(getClass().getResource(resource));
        }
    }

    @Test
    void placedLairIsCommittedToTheLevelIndexOnEndTick() {
        BlockPos origin = new BlockPos(100, 80, -30);
        place(this.level, feature(this.level, "iceandfire", "ice_dragon_cave"), origin, true);
        // A START-phase tick must not commit anything.
        DragonStaffEvents.onServerTick(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this.server));
        assertEquals(0, indexed("ICE_UNDERGROUND").length);

        tick(this.server);
        // (100, 80, -30) packs as 100 << 38 | (-30 & 0x3FFFFFF) << 12 | 80 = 27762668478544; the
        // commit must also mark the data dirty.
        assertArrayEquals(new long[] {origin.m_121878_()}, indexed("ICE_UNDERGROUND"));
        assertTrue(DragonLairIndexSavedData.get(this.level).dirty);
    }

    @Test
    void onlyTheOutermostPlacedLairFeatureIsRecorded() {
        PlacedFeature roost = feature(this.level, "iceandfire", "fire_dragon_roost");
        PlacedFeature tree = feature(this.level, "minecraft", "oak");
        BlockPos outer = new BlockPos(-500, 90, 700);
        // Nested generation: two configured features open inside the pushed roost, and only the
        // outer finish at (-500, 90, 700) may be recorded, not the inner one at (0, 1, 2) or the
        // oak.
        WorldgenPlacementTracker.push(roost);
        WorldgenPlacementTracker.beginConfiguredFeature();
        WorldgenPlacementTracker.beginConfiguredFeature();
        WorldgenPlacementTracker.finishConfiguredFeature(this.level, new BlockPos(0, 1, 2), true);
        place(this.level, tree, new BlockPos(1, 2, 3), true);
        WorldgenPlacementTracker.finishConfiguredFeature(this.level, outer, true);
        WorldgenPlacementTracker.pop();

        // The failed placement, the finish after pop() with nothing pushed, the oak and a
        // never-registered feature must all be dropped.
        place(this.level, roost, new BlockPos(5, 70, 5), false);
        WorldgenPlacementTracker.beginConfiguredFeature();
        WorldgenPlacementTracker.finishConfiguredFeature(this.level, new BlockPos(6, 70, 6), true);
        place(this.level, tree, new BlockPos(7, 70, 7), true);
        place(this.level, new PlacedFeature(), new BlockPos(8, 70, 8), true);
        tick(this.server);

        assertArrayEquals(new long[] {outer.m_121878_()}, indexed("FIRE_SURFACE"));
        assertEquals(0, indexed("FIRE_UNDERGROUND").length);
    }

    @Test
    void atMost256PositionsAKeyAreCommittedEachTick() {
        PlacedFeature roost = feature(this.level, "iceandfire", "lightning_dragon_roost");

        // 300 roosts 16 blocks apart: the first end tick commits 256 of them, and the next tick
        // commits the other 44.
        for (int i = 0; i < 300; i++) {
            place(this.level, roost, new BlockPos(i * 16, 90, 0), true);
        }

        tick(this.server);
        assertEquals(256, indexed("LIGHTNING_SURFACE").length);
        tick(this.server);
        assertEquals(300, indexed("LIGHTNING_SURFACE").length);
    }

    @Test
    void indexSurvivesSaveAndLoadAndStopDropsThePendingQueue() {
        BlockPos near = new BlockPos(-3, -40, 9);
        // near has a negative y: -40 is packed as -40 & 0xFFF = 4056, so the save and load round
        // trip has to restore the sign.
        lairs(this.player, DragonLairType.FIRE, ROOST, near, new BlockPos(900, 70, 900));
        lairs(this.player, DragonLairType.ICE, CAVE, new BlockPos(1, 2, 3));

        // After reloading from the tag, the fire roost nearest the player must still be near, not
        // (900, 70, 900).
        DragonLairIndexSavedData loaded = DragonLairIndexSavedData.load(DragonLairIndexSavedData.get(this.level).m_7176_(new CompoundTag()));
        assertEquals(Optional.of(near), loaded.findNearest(DragonLairType.FIRE, ROOST, this.player.position, Set.of()));
        assertEquals(Optional.of(new BlockPos(1, 2, 3)), loaded.findNearest(DragonLairType.ICE, CAVE, this.player.position, Set.of()));

        // This roost is still queued when the server stops, so the next tick must commit nothing.
        place(this.level, feature(this.level, "iceandfire", "ice_dragon_roost"), new BlockPos(4, 80, 4), true);
        DragonStaffEvents.onServerStopped(new ServerStoppedEvent());
        tick(this.server);
        assertEquals(0, indexed("ICE_SURFACE").length);
    }

    @Test
    void staffNamesNearestUnfoundRoostByHorizontalDistanceThenNotFound() {
        // From (0, 64, 0), (30, 300, -40) is sqrt(30² + 40²) = 50 blocks away horizontally,
        // against 100 for (100, 64, 0); with y counted it would be about 241, so its coming first
        // shows that height is ignored.
        lairs(this.player, DragonLairType.FIRE, ROOST, new BlockPos(100, 64, 0), new BlockPos(30, 300, -40));
        Item fire = IceAndFireDragonSeekingStaff.FIRE_STAFF.get();

        // Each plain use reports the next lair not yet reported; after both have been reported,
        // the staff says none is left.
        MutableComponent first = use(fire, this.player, false);
        assertEquals("Nearest Fire Dragon Roost: 30, 300, -40, 50 blocks away", first.getString());
        assertEquals("/tp @s 30 300 -40", teleport(first));
        assertEquals("Nearest Fire Dragon Roost: 100, 64, 0, 100 blocks away", use(fire, this.player, false).getString());
        assertEquals("No Fire Dragon Roost left to find in this dimension", use(fire, this.player, false).getString());
    }

    @Test
    void historyIsKeptPerDimensionDragonTypeAndVariant() {
        BlockPos lair = new BlockPos(16, 70, 16);
        ServerLevel nether = level("the_nether", 72);
        DragonSeekingStaffExample.start(nether);
        // The same spot is indexed in the nether and under three type and variant pairs in the
        // overworld; after the first use, any history shared across dimension, type or variant
        // would turn a later use into a not-found message.
        ServerPlayer inNether = lairs(new ServerPlayer(nether, lair), DragonLairType.FIRE, ROOST, lair);
        // Both players hold the same main-hand object, so the held staff and anything stored on it
        // are shared.
        inNether.mainHand = this.player.mainHand;
        lairs(this.player, DragonLairType.FIRE, ROOST, lair);
        lairs(this.player, DragonLairType.FIRE, CAVE, lair);
        lairs(this.player, DragonLairType.ICE, ROOST, lair);
        Item fire = IceAndFireDragonSeekingStaff.FIRE_STAFF.get();

        use(fire, this.player, false);
        assertTrue(use(fire, this.player, true).getString().startsWith("Nearest Fire Dragon Cave"));
        assertTrue(use(IceAndFireDragonSeekingStaff.ICE_STAFF.get(), this.player, false).getString().startsWith("Nearest Ice"));
        assertTrue(use(fire, inNether, false).getString().startsWith("Nearest Fire Dragon Roost"));
    }

    @Test
    void caveTeleportGoesToTheSurfaceOnceLoadedOrStaysAtTheCave() {
        BlockPos cave = new BlockPos(-200, 20, 300);
        lairs(this.player, DragonLairType.FIRE, CAVE, cave);
        // A cave at y 20 in the level built with 72: the command keeps x and z and moves y up to
        // 72.
        assertEquals("/tp @s -200 72 300", teleport(use(IceAndFireDragonSeekingStaff.FIRE_STAFF.get(), this.player, true)));

        // In a level built with -64, the command is expected to keep the cave's own y of 20.
        ServerLevel noSurface = level("void", -64);
        DragonSeekingStaffExample.start(noSurface);
        ServerPlayer inVoid = lairs(new ServerPlayer(noSurface, cave), DragonLairType.FIRE, CAVE, cave);
        assertEquals("/tp @s -200 20 300", teleport(use(IceAndFireDragonSeekingStaff.FIRE_STAFF.get(), inVoid, true)));
    }

    @Test
    void foundLairBecomesASavedWaypointNamedAndColouredByDragon() {
        WaypointsManager manager = new WaypointsManager(new WaypointWorld());
        // A waypoint needs both the minimap mod marked as loaded and a current session; further
        // down, each is removed in turn to check that it alone blocks the waypoint.
        ModList.get().loaded.add("xaerominimap");
        XaeroMinimapSession.current = new XaeroMinimapSession(manager);

        for (DragonLairType type : DragonLairType.values()) {
            DragonSeekingStaffNetwork.sendWaypoint(this.player, new BlockPos(-7, 33, 9000), type, type == DragonLairType.ICE ? CAVE : ROOST);
        }

        // Each waypoint carries the lair name, the dragon's initial as its symbol and a colour per
        // dragon: red for fire, aqua for ice, yellow for lightning.
        assertEquals(List.of(
                new Waypoint(-7, 33, 9000, "Fire Dragon Roost", "F", WaypointColor.RED, WaypointPurpose.NORMAL),
                new Waypoint(-7, 33, 9000, "Ice Dragon Cave", "I", WaypointColor.AQUA, WaypointPurpose.NORMAL),
                new Waypoint(-7, 33, 9000, "Lightning Dragon Roost", "L", WaypointColor.YELLOW, WaypointPurpose.NORMAL)),
                manager.getWorldManagerIO().saved);

        XaeroMinimapSession.current = null;
        // m_122022_(0) decodes to (0, 0, 0); with no session, this send must add nothing and must
        // not throw.
        DragonSeekingStaffNetwork.sendWaypoint(this.player, BlockPos.m_122022_(0), DragonLairType.FIRE, ROOST);
        ModList.get().loaded.clear();
        XaeroMinimapSession.current = new XaeroMinimapSession(manager);
        DragonSeekingStaffNetwork.sendWaypoint(this.player, BlockPos.m_122022_(0), DragonLairType.FIRE, ROOST);
        // The list still holds three after both sends, so neither missing condition let a waypoint
        // through.
        assertEquals(3, manager.getCurrentWorld().getCurrentSet().list.size());
    }

    @Test
    void tooltipNamesDragonAndHowToFindRoostAndCave() {
        List<Component> tooltip = new ArrayList<>();
        // Stack, level and flag are all null, so the tooltip must be built without them.
        IceAndFireDragonSeekingStaff.ICE_STAFF.get().m_7373_(null, null, tooltip, null);

        assertEquals(List.of("Seeks: Ice Dragon", "Use: find the nearest surface roost",
                "Sneak and use: find the nearest underground cave"), tooltip.stream().map(Component::getString).toList());
    }
}
