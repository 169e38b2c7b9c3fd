// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public abstract class Player {
    public BlockPos position;
    public boolean sneaking;
    public ItemStack mainHand = new ItemStack();

    protected Player(BlockPos position) {
        this.position = position;
    }

    /**
     * The hand argument is ignored, so OFF_HAND also gives mainHand; Minecraft returns the
     * off-hand item.
     */
    public ItemStack m_21120_(InteractionHand hand) {
        return this.mainHand;
    }

    public boolean m_6144_() {
        return this.sneaking;
    }

    public BlockPos m_20183_() {
        return this.position;
    }
}
