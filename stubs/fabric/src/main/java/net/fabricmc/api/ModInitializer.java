package net.fabricmc.api;

/**
 * Stand-in for the Fabric loader's ModInitializer: the "main" entrypoint a mod names in
 * fabric.mod.json, called once when the game loads the mod.
 */
public interface ModInitializer {
    void onInitialize();
}
