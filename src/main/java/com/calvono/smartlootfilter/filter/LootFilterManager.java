/*
 * Holds the active filter rules and the two switches in a single shared instance. It decides for
 * each item stack whether it is allowed. init copies rules and switches from ModConfig, so it
 * needs ModConfig.load to have run first. If no saved rules exist, init builds a default list and
 * saves it. The setters update the fields here and persist through ModConfig, so both copies stay
 * in step. shouldPickup checks, in order: empty stack, master switch, anti-junk set, then enabled
 * rules.
 */
package com.calvono.smartlootfilter.filter;

import com.calvono.smartlootfilter.config.ModConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class LootFilterManager {
    /**
     * Its constructor is private, so this field is the single instance.
     */
    public static final LootFilterManager INSTANCE = new LootFilterManager();
    /**
     * Owned here. Callers get copies through getRules, and changes go through setRules.
     */
    private final List<FilterRule> rules = new ArrayList<>();
    private boolean masterEnabled = true;
    private boolean antiJunkEnabled = false;

    // Список "мусорных" предметов для анти-мусора
    private static final Set<String> JUNK_ITEMS = new HashSet<>(Arrays.asList(
            "minecraft:dirt", "minecraft:grass_block", "minecraft:cobblestone", "minecraft:gravel",
            "minecraft:sand", "minecraft:sandstone", "minecraft:diorite", "minecraft:andesite",
            "minecraft:granite", "minecraft:tuff", "minecraft:deepslate", "minecraft:cobbled_deepslate",
            "minecraft:netherrack", "minecraft:basalt", "minecraft:blackstone", "minecraft:end_stone",
            "minecraft:wheat_seeds", "minecraft:beetroot_seeds", "minecraft:pumpkin_seeds", "minecraft:melon_seeds",
            "minecraft:oak_sapling", "minecraft:spruce_sapling", "minecraft:birch_sapling", "minecraft:jungle_sapling",
            "minecraft:acacia_sapling", "minecraft:dark_oak_sapling", "minecraft:cherry_sapling", "minecraft:mangrove_propagule",
            "minecraft:rotten_flesh", "minecraft:bone", "minecraft:spider_eye", "minecraft:string",
            "minecraft:feather", "minecraft:gunpowder", "minecraft:quartz", "minecraft:glowstone_dust",
            "minecraft:redstone", "minecraft:stick", "minecraft:bowl", "minecraft:paper", "minecraft:glass_bottle",
            "minecraft:snowball", "minecraft:egg", "minecraft:clay_ball", "minecraft:brick", "minecraft:nether_brick",
            "minecraft:coal", "minecraft:copper_ingot", "minecraft:flint"
    ));

    /**
     * The list order sets the order of the first entries in the default rule list, and all 40
     * entries start enabled.
     */
    private static final String[] PRIORITY_ITEMS = {
            "minecraft:netherite_ingot", "minecraft:netherite_block", "minecraft:netherite_scrap",
            "minecraft:ancient_debris", "minecraft:diamond", "minecraft:diamond_block",
            "minecraft:emerald", "minecraft:emerald_block", "minecraft:nether_star",
            "minecraft:elytra", "minecraft:enchanted_golden_apple", "minecraft:golden_apple",
            "minecraft:totem_of_undying", "minecraft:dragon_egg", "minecraft:dragon_head",
            "minecraft:beacon", "minecraft:shulker_shell", "minecraft:trident",
            "minecraft:heart_of_the_sea", "minecraft:netherite_upgrade_smithing_template", "minecraft:netherite_axe",
            "minecraft:netherite_pickaxe", "minecraft:netherite_sword", "minecraft:netherite_shovel",
            "minecraft:netherite_hoe", "minecraft:netherite_helmet", "minecraft:netherite_chestplate",
            "minecraft:netherite_leggings", "minecraft:netherite_boots", "minecraft:ender_pearl",
            "minecraft:blaze_rod", "minecraft:wither_skeleton_skull", "minecraft:enchanted_book",
            "minecraft:name_tag", "minecraft:saddle", "minecraft:experience_bottle",
            "minecraft:golden_carrot", "minecraft:end_crystal", "minecraft:conduit",
            "minecraft:nautilus_shell"
    };

    private LootFilterManager() {}

    public void init() {
        // An empty saved list, whether from a missing file or an empty rules array, is treated as
        // a first run and replaced with defaults.
        if (ModConfig.rules.isEmpty()) {
            generateDefaultRules();
        } else {
            rules.clear();
            rules.addAll(ModConfig.rules);
        }
        masterEnabled = ModConfig.isMasterEnabled();
        antiJunkEnabled = ModConfig.isAntiJunkEnabled();
    }

    /**
     * The default list puts the priority items first, in array order, and enables them.
     */
    private void generateDefaultRules() {
        rules.clear();
        // Records the priority ids so the registry pass below does not add them a second time.
        Set<String> addedItems = new HashSet<>();

        for (String priorityItem : PRIORITY_ITEMS) {
            rules.add(new FilterRule(priorityItem, true));
            addedItems.add(priorityItem);
        }

        List<String> remainingItems = new ArrayList<>();
        // Every entry of class_7923.field_41178 whose id is not a priority item becomes a disabled
        // rule.
        class_7923.field_41178.forEach(item -> {
            class_2960 id = class_7923.field_41178.method_10221(item);
            if (id != null && !addedItems.contains(id.toString())) {
                remainingItems.add(id.toString());
            }
        });
        // Uses natural String order, so for example "minecraft:apple" sorts before
        // "minecraft:bow", after the priority block.
        Collections.sort(remainingItems);

        for (String itemId : remainingItems) {
            rules.add(new FilterRule(itemId, false));
        }

        // Writes the new defaults at once, so the next start loads them instead of building them
        // again.
        saveRules();
    }

    public List<FilterRule> getRules() {
        // The new list holds the same FilterRule objects. Adding or removing entries does not
        // change the filter, but calling setEnabled on an element does, and that change is not
        // saved until setRules is called.
        return new ArrayList<>(rules);
    }

    /**
     * Replaces all rules and writes the file immediately.
     */
    public void setRules(List<FilterRule> newRules) {
        rules.clear();
        rules.addAll(newRules);
        saveRules();
    }

    public boolean isMasterEnabled() {
        return masterEnabled;
    }

    public void setMasterEnabled(boolean enabled) {
        this.masterEnabled = enabled;
        // Keeps ModConfig's copy of the switch equal to this one and writes the file.
        ModConfig.saveMasterEnabled(enabled);
    }

    public boolean isAntiJunkEnabled() {
        return antiJunkEnabled;
    }

    public void setAntiJunkEnabled(boolean enabled) {
        this.antiJunkEnabled = enabled;
        ModConfig.saveAntiJunkEnabled(enabled);
    }

    private void saveRules() {
        // The copy means later list changes here do not reach ModConfig.rules until the next
        // saveRules.
        ModConfig.rules = new ArrayList<>(rules);
        ModConfig.save();
    }

    /**
     * With the master switch off, every stack is allowed.
     */
    public boolean shouldPickup(class_1799 stack) {
        if (stack.method_7960()) return true;

        // Если главный включатель выключен — разрешаем всё
        if (!masterEnabled) return true;

        class_2960 itemId = class_7923.field_41178.method_10221(stack.method_7909());
        String id = itemId.toString();

        // Анти-мусор (если включён)
        if (antiJunkEnabled && JUNK_ITEMS.contains(id)) {
            return false;
        }

        // Если предмет включён в списке — разрешаем
        for (FilterRule rule : rules) {
            if (rule.isEnabled() && rule.getItemId().equals(id)) {
                return true;
            }
        }

        // Без подходящего правила — запрет
        return false;
    }

}
