/*
 * Logs a start-up message, loads the saved config, then builds the filter rules from it and logs
 * how many rules resulted.
 */
package com.calvono.smartlootfilter;

import com.calvono.smartlootfilter.config.ModConfig;
import com.calvono.smartlootfilter.filter.LootFilterManager;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SmartLootFilterMod implements ModInitializer {
    public static final String MOD_ID = "smartlootfilter";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Smart Loot Filter by exampledev loaded!");
        // The load must come first, because init reads ModConfig.rules and the saved switches.
        ModConfig.load();
        LootFilterManager.INSTANCE.init();
        // Counts rules, not items: a fresh install logs one entry per registered id.
        LOGGER.info("Filter ready! Items: " + LootFilterManager.INSTANCE.getRules().size());
    }
}
