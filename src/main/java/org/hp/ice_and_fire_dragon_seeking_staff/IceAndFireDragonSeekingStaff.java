/*
 * Mod entry point that declares three dragon-seeking staff items, one per DragonLairType, through
 * a deferred item register. Its constructor attaches that register and a creative-tab listener to
 * the mod event bus, then calls DragonSeekingStaffNetwork.register. The staff suppliers only run
 * when Forge fires item registration, so FIRE_STAFF and the others can be referenced early but
 * resolve to items only afterwards.
 */
package org.hp.ice_and_fire_dragon_seeking_staff;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.hp.ice_and_fire_dragon_seeking_staff.item.DragonLairType;
import org.hp.ice_and_fire_dragon_seeking_staff.item.DragonSeekingStaffItem;
import org.hp.ice_and_fire_dragon_seeking_staff.network.DragonSeekingStaffNetwork;

@Mod(IceAndFireDragonSeekingStaff.MODID)
public final class IceAndFireDragonSeekingStaff {
	public static final String MODID = "ice_and_fire_dragon_seeking_staff";
	public static final Logger LOGGER = LogManager.getLogger();

	/**
	 * Entries added here are only created once the register has been attached to the mod bus in
	 * the constructor.
	 */
	public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);

	/**
	 * The three staffs differ only in their lair type; each gets its own Item.Properties with the
	 * same m_41487_(1) call.
	 */
	public static final RegistryObject<Item> FIRE_STAFF = ITEMS.register("fire_dragon_seeking_staff",
			() -> new DragonSeekingStaffItem(DragonLairType.FIRE, new Item.Properties().m_41487_(1)));
	public static final RegistryObject<Item> ICE_STAFF = ITEMS.register("ice_dragon_seeking_staff",
			() -> new DragonSeekingStaffItem(DragonLairType.ICE, new Item.Properties().m_41487_(1)));
	public static final RegistryObject<Item> LIGHTNING_STAFF = ITEMS.register("lightning_dragon_seeking_staff",
			() -> new DragonSeekingStaffItem(DragonLairType.LIGHTNING, new Item.Properties().m_41487_(1)));

	public IceAndFireDragonSeekingStaff() {
		IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
		// Without this call the deferred entries are never created, and every RegistryObject above
		// stays unresolved.
		ITEMS.register(modEventBus);
		modEventBus.addListener(IceAndFireDragonSeekingStaff::addCreative);
		DragonSeekingStaffNetwork.register();
	}

	private static void addCreative(BuildCreativeModeTabContentsEvent event) {
		// The tab key is compared by reference, so the staffs are added to exactly one tab and
		// ignored for all others.
		if (event.getTabKey() == CreativeModeTabs.f_256869_) {
			event.accept(FIRE_STAFF);
			event.accept(ICE_STAFF);
			event.accept(LIGHTNING_STAFF);
		}
	}
}
