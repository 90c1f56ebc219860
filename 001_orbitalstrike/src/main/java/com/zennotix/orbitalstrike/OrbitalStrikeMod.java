package com.zennotix.orbitalstrike;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

/**
 * The mod's main entrypoint, named in fabric.mod.json: registers the /ob tree with every server's
 * dispatcher and the orbital rods' use handler.
 */
public class OrbitalStrikeMod implements ModInitializer {
    @Override
    public void onInitialize() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> OrbitalStrikeCommand.register(dispatcher));
        FishingRodHandler.register();
    }
}
