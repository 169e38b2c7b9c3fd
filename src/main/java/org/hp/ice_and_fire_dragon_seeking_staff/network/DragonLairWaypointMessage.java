/*
 * Carries one dragon lair's block position, lair type and variant between sides as a network
 * message. It is written by encode and rebuilt by the buffer constructor. On the client, handle
 * passes the message to the client-side waypoint helper, which reads it back through the three
 * accessors.
 */
package org.hp.ice_and_fire_dragon_seeking_staff.network;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import org.hp.ice_and_fire_dragon_seeking_staff.client.DragonSeekingStaffXaeroClient;
import org.hp.ice_and_fire_dragon_seeking_staff.item.DragonLairType;

public final class DragonLairWaypointMessage {
    private final BlockPos position;
    private final DragonLairType type;
    private final DragonLairType.Variant variant;

    public DragonLairWaypointMessage(BlockPos position, DragonLairType type, DragonLairType.Variant variant) {
        this.position = position;
        this.type = type;
        this.variant = variant;
    }

    /**
     * Reads position, then type, then variant, the same order encode writes them, so a change to
     * either side's order must be mirrored in the other.
     */
    public DragonLairWaypointMessage(FriendlyByteBuf buffer) {
        this.position = buffer.m_130135_();
        this.type = buffer.m_130066_(DragonLairType.class);
        this.variant = buffer.m_130066_(DragonLairType.Variant.class);
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130064_(this.position);
        buffer.m_130068_(this.type);
        buffer.m_130068_(this.variant);
    }

    public void handle(Supplier<NetworkEvent.Context> contextSupplier) {
        // The nested supplier means the client helper class is only reached when running on the
        // client dist, so a dedicated server does not load it.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> DragonSeekingStaffXaeroClient.addWaypoint(this));
    }

    public BlockPos position() {
        return this.position;
    }

    public DragonLairType type() {
        return this.type;
    }

    public DragonLairType.Variant variant() {
        return this.variant;
    }
}
