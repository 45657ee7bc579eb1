/*
 * Scans the player's 36 main inventory slots about every tenth client tick. It acts on the first
 * stack that LootFilterManager rejects. The handler skips the tick when the client fields are
 * missing, when the master switch is off, or when field_1755 is set. For a rejected stack it calls
 * method_2906 on field_1761 with the slot mapped into the player screen handler, button 1 and
 * class_1713.field_7795. At most one slot is handled per scan.
 */
package com.calvono.smartlootfilter.filter;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1661;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_746;

public class AutoDropFilter {
    /**
     * Shared across ticks, so the counter counts only ticks that pass the early checks.
     */
    private static int tickCounter = 0;

    public static void register() {
        ClientTickEvents.START_CLIENT_TICK.register(client -> {
            // These returns happen before the counter moves, so skipped ticks do not bring the
            // next scan closer.
            if (client.field_1724 == null || client.field_1761 == null) return;

            // Проверка главного выключателя
            if (!LootFilterManager.INSTANCE.isMasterEnabled()) return;

            if (client.field_1755 != null) return;

            tickCounter++;
            // The counter reaches 10 on the tenth passing tick, resets to 0, and the scan runs.
            // That gives one scan per ten passing ticks.
            if (tickCounter < 10) return;
            tickCounter = 0;

            class_746 player = client.field_1724;
            class_1661 inventory = player.method_31548();

            // Indices 0 to 35 are the main inventory. Slot 3 maps to handler slot 39, and slot 12
            // stays 12.
            for (int i = 0; i < 36; i++) {
                class_1799 stack = inventory.method_5438(i);
                if (stack.method_7960()) continue;

                if (!LootFilterManager.INSTANCE.shouldPickup(stack)) {
                    // Слоты хотбара (0-8) в обработчике экрана игрока идут под номерами 36-44
                    client.field_1761.method_2906(
                            player.field_7498.field_7763,
                            i < 9 ? i + 36 : i,
                            1,
                            class_1713.field_7795,
                            player
                    );
                    // Stopping after one slot means that with three rejected stacks, clearing them
                    // takes three scans, about 30 passing ticks.
                    break;
                }
            }
        });
    }
}
