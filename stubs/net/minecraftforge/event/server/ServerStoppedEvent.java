// Stand-in for Forge's ServerStoppedEvent.
package net.minecraftforge.event.server;

/**
 * Carries no server, unlike Forge's event, which gives it by getServer.
 */
public class ServerStoppedEvent {
}
