// Stand-in for Fabric Loader's ClientModInitializer: plain working behaviour for the mod's code, not the loader.
package net.fabricmc.api;

/** A `client` entrypoint; the launcher calls onInitializeClient after the main ones (not with --server). */
public interface ClientModInitializer {
    void onInitializeClient();
}
