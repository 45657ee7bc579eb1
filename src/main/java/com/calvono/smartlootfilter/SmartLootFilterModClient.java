/*
 * Sets up the client side by registering a key binding, default key F, whose presses open
 * FilterConfigScreen. It also registers the inventory scan in AutoDropFilter. The key is checked
 * at the end of each client tick, and the scan runs at the start of each tick.
 */
package com.calvono.smartlootfilter;

import com.calvono.smartlootfilter.filter.AutoDropFilter;
import com.calvono.smartlootfilter.gui.FilterConfigScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

public class SmartLootFilterModClient implements ClientModInitializer {
    private static class_304 openConfigKey;

    @Override
    public void onInitializeClient() {
        // The returned binding is kept in a static field so the tick handler can poll it.
        openConfigKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.smartlootfilter.open_config", class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_F, "key.categories.misc"));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Each true result of method_1436 opens a new screen, so the loop drains every pending
            // result in one tick before the screen shows.
            while (openConfigKey.method_1436()) {
                client.method_1507(new FilterConfigScreen(class_2561.method_43470("Smart Loot Filter by exampledev")));
            }
        });

        // Registered once here, so one scan handler exists for the session.
        AutoDropFilter.register();
    }
}
