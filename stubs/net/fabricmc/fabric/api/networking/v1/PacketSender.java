// Stand-in for Fabric API's PacketSender: plain working behaviour for the mod's code, not Fabric API.
package net.fabricmc.fabric.api.networking.v1;

/** Handed to JOIN listeners; the mod sends nothing through it, so it carries no members. */
public interface PacketSender {
}
