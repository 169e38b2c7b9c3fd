/*
 * Staff item bound to one DragonLairType. On use, the server side picks a lair variant from the
 * player's state and hands the search to DragonLairIndexService. The tooltip shows the bound
 * dragon type plus one line each for surface and underground.
 */
package org.hp.ice_and_fire_dragon_seeking_staff.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.hp.ice_and_fire_dragon_seeking_staff.data.DragonLairIndexService;

public final class DragonSeekingStaffItem extends Item {
    /**
     * Fixed per item instance, so each dragon type needs its own registered staff.
     */
    private final DragonLairType type;

    public DragonSeekingStaffItem(DragonLairType type, Properties properties) {
        super(properties);
        this.type = type;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The search runs only when level.f_46443_ is false and the player is a ServerPlayer,
        // because the index service takes the server player.
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            // m_6144_ being true selects the cave variant; false selects the roost variant.
            DragonLairType.Variant variant = player.m_6144_() ? DragonLairType.Variant.UNDERGROUND : DragonLairType.Variant.SURFACE;
            DragonLairIndexService.search(serverPlayer, stack, type, variant);
        }
        // The same stack is returned; level.f_46443_ is passed as the second argument.
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237110_("tooltip.ice_and_fire_dragon_seeking_staff.dragon", Component.m_237115_(type.translationKey())));
        tooltip.add(Component.m_237115_("tooltip.ice_and_fire_dragon_seeking_staff.surface"));
        tooltip.add(Component.m_237115_("tooltip.ice_and_fire_dragon_seeking_staff.underground"));
    }
}
