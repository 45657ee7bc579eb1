/*
 * Tests how the manager builds, loads and saves its config. Game.start removes the file first, so
 * the first load generates the default rules. Later loads go through Game.restart with written
 * JSON and check the rules, the two switches and the rewritten file.
 */
package com.calvono.smartlootfilter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calvono.smartlootfilter.filter.FilterRule;
import com.calvono.smartlootfilter.filter.LootFilterManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class StartTest {
    private static final LootFilterManager MANAGER = LootFilterManager.INSTANCE;

    static {
        Game.start();
    }

    @Test
    void noFileMakesDefaultRulesAndASavedFileComesBack() throws Exception {
        List<FilterRule> rules = MANAGER.getRules();
        List<String> others = new ArrayList<>();
        // The expected tail is every registered item id not among the first 40 rules, sorted as
        // strings.
        class_7923.field_41178.forEach(item -> others.add(class_7923.field_41178.method_10221(item).toString()));
        others.removeIf(id -> rules.subList(0, 40).stream().anyMatch(rule -> rule.getItemId().equals(id)));
        others.sort(null);
        // If 15 of the 32 registered items are defaults, 17 remain and the list holds 57 rules.
        assertEquals(40 + others.size(), rules.size());
        assertEquals("minecraft:netherite_ingot", rules.get(0).getItemId());
        assertEquals("minecraft:nautilus_shell", rules.get(39).getItemId());
        assertTrue(rules.subList(0, 40).stream().allMatch(FilterRule::isEnabled));
        assertEquals(others, rules.subList(40, rules.size()).stream().map(FilterRule::getItemId).toList());
        assertTrue(rules.subList(40, rules.size()).stream().noneMatch(FilterRule::isEnabled));
        assertTrue(Game.config().startsWith("{\"rules\":[{\"itemId\":\"minecraft:netherite_ingot\",\"enabled\":true},"));

        Game.restart("{\"rules\": [{\"itemId\": \"minecraft:dirt\", \"enabled\": true}], \"masterEnabled\": false, \"antiJunkEnabled\": true}");
        // A file with a non-empty rule list is used as written, with no defaults added.
        assertEquals(1, MANAGER.getRules().size());
        assertTrue(MANAGER.getRules().get(0).isEnabled());
        assertFalse(MANAGER.isMasterEnabled());
        assertTrue(MANAGER.isAntiJunkEnabled());
    }

    @Test
    void missingKeysKeepTheSwitchesAndAnEmptyRuleListIsRegenerated() throws Exception {
        Game.restart("{\"rules\": []}");
        List<FilterRule> defaults = MANAGER.getRules();
        Game.restart("{\"rules\": [{\"itemId\": \"minecraft:dirt\", \"enabled\": true}], \"masterEnabled\": false, \"antiJunkEnabled\": true}");
        // Left-out keys keep the previous switch values; missing rules count as empty and are
        // regenerated.
        Game.restart("{}");
        assertFalse(MANAGER.isMasterEnabled());
        assertTrue(MANAGER.isAntiJunkEnabled());
        assertEquals(defaults.stream().map(FilterRule::getItemId).toList(), MANAGER.getRules().stream().map(FilterRule::getItemId).toList());
        // Dirt is registered but is not a default, so the regenerated file lists it disabled even
        // though the last file had it enabled.
        assertTrue(Game.config().contains("\"itemId\":\"minecraft:dirt\",\"enabled\":false"));
    }

    @Test
    void anEmptyOrBrokenFileReadsAsNoFile() throws Exception {
        Game.restart("{\"rules\": [{\"itemId\": \"minecraft:dirt\", \"enabled\": true}], \"masterEnabled\": false}");
        for (String json : List.of("", "{\"rules\": [")) {
            Game.restart(json);
            // Neither an empty file nor cut-off JSON changes the rules or switches from the
            // previous load.
            assertEquals(List.of("minecraft:dirt"), MANAGER.getRules().stream().map(FilterRule::getItemId).toList());
            assertFalse(MANAGER.isMasterEnabled());
        }
    }
}
