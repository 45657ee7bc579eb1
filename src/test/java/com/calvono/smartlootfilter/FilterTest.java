/*
 * Tests LootFilterManager.shouldPickup under configs loaded by Game.restart, covering the master
 * switch, the anti-junk switch, empty stacks and item rules. Dirt and diamond_block have enabled
 * rules, bone has a disabled one and diamond has none.
 */
package com.calvono.smartlootfilter;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calvono.smartlootfilter.filter.LootFilterManager;

import net.minecraft.class_1799;

import org.junit.jupiter.api.Test;

class FilterTest {
    private static final LootFilterManager MANAGER = LootFilterManager.INSTANCE;
    private static final String RULES = "\"rules\": [{\"itemId\": \"minecraft:dirt\", \"enabled\": true},"
            + " {\"itemId\": \"minecraft:bone\", \"enabled\": false}, {\"itemId\": \"minecraft:diamond_block\", \"enabled\": true}]";

    static {
        // Registers the items before any test builds a stack by id.
        Game.start();
    }

    @Test
    void masterOffAllowsEveryStack() throws Exception {
        Game.restart("{" + RULES + ", \"masterEnabled\": false, \"antiJunkEnabled\": true}");
        assertTrue(MANAGER.shouldPickup(Game.stack("minecraft:dirt", 1)));
        assertTrue(MANAGER.shouldPickup(Game.stack("minecraft:stick", 1)));
    }

    @Test
    void emptyAllowsAntiJunkRefusesThenOnlyAnEnabledRuleWithTheExactIdAllows() throws Exception {
        Game.restart("{" + RULES + ", \"masterEnabled\": true, \"antiJunkEnabled\": true}");
        assertTrue(MANAGER.shouldPickup(class_1799.field_8037));
        // With anti-junk on, dirt is refused despite its enabled rule, while diamond_block stays
        // allowed.
        assertFalse(MANAGER.shouldPickup(Game.stack("minecraft:dirt", 1)));
        assertTrue(MANAGER.shouldPickup(Game.stack("minecraft:diamond_block", 1)));

        // masterEnabled is left out, so it stays true from the previous load.
        Game.restart("{" + RULES + ", \"antiJunkEnabled\": false}");
        assertTrue(MANAGER.shouldPickup(Game.stack("minecraft:dirt", 64)));
        assertFalse(MANAGER.shouldPickup(Game.stack("minecraft:bone", 1)));
        // Diamond has no rule at all, so an item without a rule is refused.
        assertFalse(MANAGER.shouldPickup(Game.stack("minecraft:diamond", 1)));
    }
}
