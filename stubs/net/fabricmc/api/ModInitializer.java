// Stand-in for Fabric Loader's ModInitializer: plain working behaviour for the mod's code, not the loader.
package net.fabricmc.api;

/** A `main` entrypoint; the launcher calls onInitialize once at start. */
public interface ModInitializer {
    void onInitialize();
}
