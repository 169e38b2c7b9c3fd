/*
 * Sets up the mod's Forge SimpleChannel with one server-to-client waypoint message, and sends a
 * lair position with its type and variant to a single player. register must run before
 * sendWaypoint so the message class has an encoder and decoder on the channel.
 */
package org.hp.ice_and_fire_dragon_seeking_staff.network;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

import org.hp.ice_and_fire_dragon_seeking_staff.item.DragonLairType;

public final class DragonSeekingStaffNetwork {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Peers lacking the channel are accepted; otherwise both sides must report version "1".
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation("ice_and_fire_dragon_seeking_staff", "main"),
        () -> PROTOCOL_VERSION,
        NetworkRegistry.acceptMissingOr(PROTOCOL_VERSION::equals),
        NetworkRegistry.acceptMissingOr(PROTOCOL_VERSION::equals)
    );
    /**
     * Guards register so repeated calls do not add discriminator 0 twice.
     */
    private static boolean registered;

    private DragonSeekingStaffNetwork() {
    }

    public static void register() {
        if (registered) {
            return;
        }
        registered = true;
        // consumerMainThread makes handle run on the receiving side's main thread after decoding.
        CHANNEL.messageBuilder(DragonLairWaypointMessage.class, 0, NetworkDirection.PLAY_TO_CLIENT)
            .encoder(DragonLairWaypointMessage::encode)
            .decoder(DragonLairWaypointMessage::new)
            .consumerMainThread(DragonLairWaypointMessage::handle)
            .add();
    }

    public static void sendWaypoint(ServerPlayer player, BlockPos position, DragonLairType type, DragonLairType.Variant variant) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new DragonLairWaypointMessage(position, type, variant));
    }
}
