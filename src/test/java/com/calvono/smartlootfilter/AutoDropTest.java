/*
 * Tests the timed throwing of stacks the filter refuses, using one client and inventory shared by
 * the tests. Each test reloads the config, sets slots directly and ticks until a slot empties. The
 * counts show one throw per ten counted ticks, and show that ticks with a screen open, the master
 * switch off or no player are skipped.
 */
package com.calvono.smartlootfilter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1661;
import net.minecraft.class_310;
import net.minecraft.class_746;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class AutoDropTest {
    private static final class_310 CLIENT = Game.start();
    private static final class_1661 INVENTORY = CLIENT.field_1724.method_31548();

    /** Ticks until slot's stack is thrown, at most one pass; the number of ticks it took. */
    private static int ticksUntilEmpty(int slot) {
        // Ten ticks cover a whole cycle, so -1 means the slot was not thrown within one cycle.
        for (int ticks = 1; ticks <= 10; ticks++) {
            CLIENT.tick();
            if (INVENTORY.method_5438(slot).method_7960()) return ticks;
        }
        return -1;
    }

    private static void tick(int times) {
        for (int i = 0; i < times; i++) CLIENT.tick();
    }

    @Test
    void theTenthCountedTickThrowsTheFirstRejectedStackFromHotbarThenMain() throws Exception {
        Game.restart(Game.DEFAULTS);
        INVENTORY.method_5447(0, Game.stack("minecraft:diamond", 1));
        INVENTORY.method_5447(1, Game.stack("minecraft:dirt", 3));
        INVENTORY.method_5447(20, Game.stack("minecraft:bone", 2));
        // Only a throw within ten ticks is checked, since the count left by earlier ticks is
        // unknown; that throw lines the count up.
        assertTrue(ticksUntilEmpty(1) > 0);
        assertFalse(INVENTORY.method_5438(20).method_7960());
        // The hotbar dirt went first, and the bone in main slot 20 follows exactly ten ticks
        // later, while the allowed diamond stays.
        assertEquals(10, ticksUntilEmpty(20));
        assertFalse(INVENTORY.method_5438(0).method_7960());
    }

    @Test
    void ticksWithAScreenOpenMasterOffOrNoPlayerNeitherThrowNorCount() throws Exception {
        Game.restart(Game.DEFAULTS);
        INVENTORY.method_5447(5, Game.stack("minecraft:dirt", 1));
        assertTrue(ticksUntilEmpty(5) > 0);
        Game.openScreen(CLIENT);
        assertNotNull(CLIENT.field_1755);
        INVENTORY.method_5447(5, Game.stack("minecraft:dirt", 1));
        tick(15);
        CLIENT.keyPressed(GLFW.GLFW_KEY_ESCAPE);
        Game.restart("{\"masterEnabled\": false}");
        tick(15);
        Game.restart("{\"masterEnabled\": true}");
        class_746 player = CLIENT.field_1724;
        // The player is unset for these ticks and restored before the check.
        CLIENT.field_1724 = null;
        tick(15);
        CLIENT.field_1724 = player;
        assertFalse(INVENTORY.method_5438(5).method_7960());
        // The tick that opened the screen was the only one counted.
        assertEquals(9, ticksUntilEmpty(5));
    }
}
