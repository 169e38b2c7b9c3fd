// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final List<Component> messages = new ArrayList<>();
    private final ServerLevel level;

    public ServerPlayer(ServerLevel level, BlockPos position) {
        super(position);
        this.level = level;
    }

    public ServerLevel m_284548_() {
        return this.level;
    }

    /**
     * Only appends to messages; Minecraft sends the message to the player's client.
     */
    public void m_213846_(Component message) {
        this.messages.add(message);
    }
}
