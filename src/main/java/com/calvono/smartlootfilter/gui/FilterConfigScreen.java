/*
 * Builds a screen for switching loot filter rules on and off. It copies the manager's rules, sorts
 * each rule into one of nine tabs by matching its item id against fixed patterns, narrows the list
 * by a search query and shows nine rules per page as toggle buttons. Every change of tab, page,
 * query or toggle goes through rebuild, which reruns method_25426 so all buttons are made again
 * from currentTab, scrollOffset and the query. Rule edits stay in allRules until Save or
 * method_25419 passes the list back to LootFilterManager, but the anti-junk and master switches
 * write to the manager at once.
 */
package com.calvono.smartlootfilter.gui;

import com.calvono.smartlootfilter.filter.FilterRule;
import com.calvono.smartlootfilter.filter.LootFilterManager;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7923;

public class FilterConfigScreen extends class_437 {
    /**
     * Working list that every page, filter and toggle reads and edits; it reaches
     * LootFilterManager only through setRules on save or close.
     */
    private final List<FilterRule> allRules;
    private class_342 searchField;
    /**
     * Page index, not row index: the first shown rule is scrollOffset * ITEMS_PER_PAGE of the
     * filtered list.
     */
    private int scrollOffset = 0;
    /**
     * Index into TAB_NAMES. Values 0–7 are compared with getCategory results, while 8 is
     * special-cased in getFilteredRules to show every rule.
     */
    private int currentTab = 0;
    private static final int ITEMS_PER_PAGE = 9;

    /**
     * Order must match getCategory's return values: position 7 is its fallback, and position 8 is
     * never returned by it.
     */
    private static final String[] TAB_NAMES = {
            "⚔ Оружие", "🛡 Броня", "🔧 Инструменты", "🍎 Еда",
            "🧱 Блоки", "💎 Ценное", "🧪 Зелья", "📦 Прочее", "🌍 Всё"
    };

    public FilterConfigScreen(class_2561 title) {
        super(title);
        // The ArrayList copy is shallow, so it holds the same FilterRule objects that getRules
        // returned, and setEnabled on them changes those objects directly.
        this.allRules = new ArrayList<>(LootFilterManager.INSTANCE.getRules());
    }

    /**
     * Tests groups in order and returns at the first match, so an id caught by an earlier
     * substring test never reaches later groups. For example, "minecraft:iron_axe" gives 0,
     * "minecraft:golden_apple" matches "_apple" and gives 3, "minecraft:diamond" passes the block
     * tests and gives 5, and "minecraft:stick" matches nothing and gives 7. Matching is
     * case-sensitive on the raw id.
     */
    private int getCategory(String itemId) {
        if (itemId.contains("_sword") || itemId.contains("_axe")
                || itemId.equals("minecraft:bow") || itemId.equals("minecraft:crossbow")
                || itemId.equals("minecraft:trident") || itemId.equals("minecraft:mace")
                || itemId.equals("minecraft:arrow") || itemId.equals("minecraft:spectral_arrow")
                || itemId.equals("minecraft:tipped_arrow") || itemId.equals("minecraft:firework_rocket")
                || itemId.equals("minecraft:flint_and_steel") || itemId.equals("minecraft:fire_charge")
                || itemId.equals("minecraft:wind_charge") || itemId.equals("minecraft:tnt"))
            return 0;

        if (itemId.contains("_helmet") || itemId.contains("_chestplate")
                || itemId.contains("_leggings") || itemId.contains("_boots")
                || itemId.equals("minecraft:shield") || itemId.equals("minecraft:elytra")
                || itemId.equals("minecraft:turtle_helmet") || itemId.equals("minecraft:wolf_armor")
                || itemId.equals("minecraft:horse_armor") || itemId.contains("horse_armor"))
            return 1;

        // "_pickaxe" does not contain "_axe", because "axe" follows "k", so pickaxes skip the
        // weapon group and land here.
        if (itemId.contains("_pickaxe") || itemId.contains("_shovel")
                || itemId.contains("_hoe") || itemId.equals("minecraft:shears")
                || itemId.equals("minecraft:fishing_rod") || itemId.equals("minecraft:carrot_on_a_stick")
                || itemId.equals("minecraft:warped_fungus_on_a_stick") || itemId.equals("minecraft:brush")
                || itemId.equals("minecraft:bucket") || itemId.equals("minecraft:water_bucket")
                || itemId.equals("minecraft:lava_bucket") || itemId.equals("minecraft:compass")
                || itemId.equals("minecraft:clock") || itemId.equals("minecraft:map")
                || itemId.equals("minecraft:filled_map") || itemId.equals("minecraft:lead")
                || itemId.equals("minecraft:name_tag") || itemId.equals("minecraft:saddle")
                || itemId.equals("minecraft:spyglass") || itemId.equals("minecraft:goat_horn")
                || itemId.equals("minecraft:book") || itemId.equals("minecraft:writable_book"))
            return 2;

        if (itemId.contains("_apple") || itemId.contains("cooked_")
                || itemId.contains("_beef") || itemId.contains("_porkchop")
                || itemId.contains("_chicken") || itemId.contains("_mutton")
                || itemId.contains("_rabbit") || itemId.contains("_cod")
                || itemId.contains("_salmon") || itemId.equals("minecraft:bread")
                || itemId.equals("minecraft:cake") || itemId.equals("minecraft:pumpkin_pie")
                || itemId.equals("minecraft:cookie") || itemId.equals("minecraft:golden_carrot")
                || itemId.equals("minecraft:golden_apple") || itemId.equals("minecraft:enchanted_golden_apple")
                || itemId.equals("minecraft:experience_bottle") || itemId.equals("minecraft:honey_bottle")
                || itemId.equals("minecraft:mushroom_stew") || itemId.equals("minecraft:beetroot_soup")
                || itemId.equals("minecraft:rabbit_stew") || itemId.equals("minecraft:suspicious_stew")
                || itemId.equals("minecraft:milk_bucket") || itemId.equals("minecraft:sweet_berries")
                || itemId.equals("minecraft:glow_berries") || itemId.contains("_pie")
                || itemId.contains("potato") || itemId.contains("carrot"))
            return 3;

        // Broad substring tests such as "_block", "glass" and "rail" catch any id containing them,
        // including ids listed again in the valuable group below.
        if (itemId.contains("_log") || itemId.contains("_planks") || itemId.contains("_stem")
                || itemId.contains("_hyphae") || itemId.equals("minecraft:cobblestone")
                || itemId.equals("minecraft:stone") || itemId.equals("minecraft:deepslate")
                || itemId.equals("minecraft:netherrack") || itemId.equals("minecraft:end_stone")
                || itemId.equals("minecraft:obsidian") || itemId.equals("minecraft:dirt")
                || itemId.equals("minecraft:grass_block") || itemId.equals("minecraft:sand")
                || itemId.equals("minecraft:gravel") || itemId.equals("minecraft:scaffolding")
                || itemId.equals("minecraft:crafting_table") || itemId.equals("minecraft:furnace")
                || itemId.equals("minecraft:chest") || itemId.equals("minecraft:enchanting_table")
                || itemId.equals("minecraft:anvil") || itemId.equals("minecraft:brewing_stand")
                || itemId.equals("minecraft:cauldron") || itemId.equals("minecraft:piston")
                || itemId.equals("minecraft:sticky_piston") || itemId.equals("minecraft:observer")
                || itemId.equals("minecraft:hopper") || itemId.equals("minecraft:dropper")
                || itemId.equals("minecraft:dispenser") || itemId.equals("minecraft:torch")
                || itemId.equals("minecraft:lantern") || itemId.equals("minecraft:glowstone")
                || itemId.equals("minecraft:sea_lantern") || itemId.equals("minecraft:bell")
                || itemId.equals("minecraft:note_block") || itemId.equals("minecraft:jukebox")
                || itemId.equals("minecraft:lodestone") || itemId.equals("minecraft:respawn_anchor")
                || itemId.equals("minecraft:ender_chest") || itemId.equals("minecraft:beacon")
                || itemId.equals("minecraft:conduit") || itemId.contains("_block")
                || itemId.contains("concrete") || itemId.contains("terracotta")
                || itemId.contains("wool") || itemId.contains("glass")
                || itemId.contains("_door") || itemId.contains("_trapdoor")
                || itemId.contains("_fence") || itemId.contains("_slab")
                || itemId.contains("_stairs") || itemId.contains("_wall")
                || itemId.contains("_button") || itemId.contains("_pressure_plate")
                || itemId.contains("rail") || itemId.contains("minecart"))
            return 4;

        if (itemId.equals("minecraft:diamond") || itemId.equals("minecraft:emerald")
                || itemId.equals("minecraft:netherite_ingot") || itemId.equals("minecraft:netherite_scrap")
                || itemId.equals("minecraft:netherite_block") || itemId.equals("minecraft:ancient_debris")
                || itemId.equals("minecraft:nether_star") || itemId.equals("minecraft:dragon_egg")
                || itemId.equals("minecraft:dragon_head") || itemId.equals("minecraft:elytra")
                || itemId.equals("minecraft:totem_of_undying") || itemId.equals("minecraft:beacon")
                || itemId.equals("minecraft:shulker_shell") || itemId.equals("minecraft:heart_of_the_sea")
                || itemId.equals("minecraft:nautilus_shell") || itemId.equals("minecraft:echo_shard")
                || itemId.equals("minecraft:recovery_compass") || itemId.equals("minecraft:wither_skeleton_skull")
                || itemId.equals("minecraft:skeleton_skull") || itemId.equals("minecraft:zombie_head")
                || itemId.equals("minecraft:creeper_head") || itemId.equals("minecraft:piglin_head")
                || itemId.equals("minecraft:enchanted_book") || itemId.equals("minecraft:spawner")
                || itemId.equals("minecraft:netherite_upgrade_smithing_template")
                || itemId.equals("minecraft:sniffer_egg") || itemId.contains("music_disc")
                || itemId.equals("minecraft:end_crystal") || itemId.equals("minecraft:heavy_core"))
            return 5;

        if (itemId.equals("minecraft:potion") || itemId.equals("minecraft:splash_potion")
                || itemId.equals("minecraft:lingering_potion") || itemId.equals("minecraft:glass_bottle")
                || itemId.equals("minecraft:blaze_rod") || itemId.equals("minecraft:blaze_powder")
                || itemId.equals("minecraft:glowstone_dust") || itemId.equals("minecraft:redstone")
                || itemId.equals("minecraft:gunpowder") || itemId.equals("minecraft:spider_eye")
                || itemId.equals("minecraft:fermented_spider_eye") || itemId.equals("minecraft:ghast_tear")
                || itemId.equals("minecraft:magma_cream") || itemId.equals("minecraft:sugar")
                || itemId.equals("minecraft:rabbit_foot") || itemId.equals("minecraft:glistering_melon_slice")
                || itemId.equals("minecraft:pufferfish") || itemId.equals("minecraft:golden_carrot")
                || itemId.equals("minecraft:phantom_membrane") || itemId.equals("minecraft:nether_wart")
                || itemId.equals("minecraft:dragon_breath") || itemId.equals("minecraft:turtle_helmet"))
            return 6;

        // Anything unmatched falls into tab 7, so every id gets a tab.
        return 7;
    }

    @Override
    protected void method_25426() {
        // Width and height are read on every rebuild, so buttons anchored to the right and bottom
        // edges follow the current screen size.
        int w = this.field_22789;
        int h = this.field_22790;

        // The field is made once and kept through rebuilds, so the query stays. A new query shows
        // its first page.
        if (searchField == null) {
            searchField = new class_342(this.field_22793, 5, 8, 80, 16, class_2561.method_43473());
            searchField.method_47404(class_2561.method_43470("Поиск..."));
            searchField.method_1863(text -> { scrollOffset = 0; rebuild(); });
        }
        this.method_37063(searchField);

        // First row holds tabs 0–4, 52 wide at a 55 step. For example, tab 4 starts at x = 5 +
        // 4*55 = 225.
        for (int i = 0; i < 5; i++) {
            final int tab = i;
            // Only the label's colour prefix marks the selected tab, and it is chosen at build
            // time, which is why the tab click must rebuild.
            this.method_37063(class_4185.method_46430(
                    class_2561.method_43470(currentTab == tab ? "§a" + TAB_NAMES[tab] : "§7" + TAB_NAMES[tab]),
                    btn -> { currentTab = tab; scrollOffset = 0; rebuild(); }
            ).method_46434(5 + i * 55, 26, 52, 14).method_46431());
        }

        // Second row holds tabs 5–8, 67 wide at a 70 step, so tab 8 starts at x = 5 + 3*70 = 215.
        for (int i = 0; i < 4; i++) {
            final int tab = i + 5;
            this.method_37063(class_4185.method_46430(
                    class_2561.method_43470(currentTab == tab ? "§a" + TAB_NAMES[tab] : "§7" + TAB_NAMES[tab]),
                    btn -> { currentTab = tab; scrollOffset = 0; rebuild(); }
            ).method_46434(5 + i * 70, 42, 67, 14).method_46431());
        }

        boolean antiJunk = LootFilterManager.INSTANCE.isAntiJunkEnabled();
        this.method_37063(class_4185.method_46430(
                class_2561.method_43470(antiJunk ? "§cХлам: ВЫКЛ" : "§7Хлам: ВКЛ"),
                btn -> {
                    // Reads the manager's current state on each click instead of the captured
                    // antiJunk value, so repeated clicks without a rebuild still flip correctly,
                    // and the label is updated in place.
                    boolean newState = !LootFilterManager.INSTANCE.isAntiJunkEnabled();
                    LootFilterManager.INSTANCE.setAntiJunkEnabled(newState);
                    btn.method_25355(class_2561.method_43470(newState ? "§cХлам: ВЫКЛ" : "§7Хлам: ВКЛ"));
                }
        ).method_46434(w - 130, 8, 60, 16).method_46431());

        boolean masterOn = LootFilterManager.INSTANCE.isMasterEnabled();
        this.method_37063(class_4185.method_46430(
                class_2561.method_43470(masterOn ? "§aВКЛ" : "§4ВЫКЛ"),
                btn -> {
                    // Same in-place toggle as the anti-junk button, reading the live master state
                    // on every click.
                    boolean newState = !LootFilterManager.INSTANCE.isMasterEnabled();
                    LootFilterManager.INSTANCE.setMasterEnabled(newState);
                    btn.method_25355(class_2561.method_43470(newState ? "§aВКЛ" : "§4ВЫКЛ"));
                }
        ).method_46434(w - 55, 8, 45, 16).method_46431());

        // Added between the header controls and the page arrows; the rule buttons depend on
        // currentTab, scrollOffset and the query set above.
        addItemButtons();

        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("▲"),
                btn -> { if (scrollOffset > 0) { scrollOffset--; rebuild(); } }
        ).method_46434(w / 2 - 25, h - 30, 22, 14).method_46431());

        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("▼"),
                btn -> {
                    List<FilterRule> filtered = getFilteredRules();
                    // Page count uses at least 1, so an empty list still has one page. For
                    // example, 20 rules give ceil(20/9) = 3 pages and the offset can reach 2.
                    int maxPages = Math.max(1, (int) Math.ceil((double) filtered.size() / ITEMS_PER_PAGE));
                    if (scrollOffset < maxPages - 1) { scrollOffset++; rebuild(); }
                }
        ).method_46434(w / 2 + 3, h - 30, 22, 14).method_46431());

        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("Сохранить"),
                btn -> {
                    // The method_25419 call below runs the override at the end of the class, which
                    // calls setRules a second time with the same list.
                    LootFilterManager.INSTANCE.setRules(allRules);
                    this.method_25419();
                }
        ).method_46434(w - 65, h - 30, 55, 14).method_46431());
    }

    private String getDisplayName(String itemId) {
        try {
            // Parsing or lookup can throw on a malformed id; the catch below sends such ids to the
            // plain fallback.
            class_2960 id = class_2960.method_60654(itemId);
            // If method_10250 does not report the id, or parsing threw, the name is the id with
            // "minecraft:" removed, e.g. "minecraft:stick" becomes "stick".
            if (class_7923.field_41178.method_10250(id)) {
                return new class_1799(class_7923.field_41178.method_63535(id))
                        .method_7964().getString();
            }
        } catch (Exception ignored) {
            // invalid id: fall back to the raw id below
        }
        return itemId.replace("minecraft:", "");
    }

    /**
     * Needs searchField to exist, so it must not run before the first method_25426; both the
     * render pass and the arrow button rely on that.
     */
    private List<FilterRule> getFilteredRules() {
        List<FilterRule> base;
        if (currentTab == 8) {
            base = new ArrayList<>(allRules);
        } else {
            base = allRules.stream()
                    .filter(r -> getCategory(r.getItemId()) == currentTab)
                    .collect(Collectors.toList());
        }
        // Query is lowercased and trimmed, and it matches either the shown name or the raw id, so
        // "iron" and "minecraft:iron" both find iron items.
        String query = searchField.method_1882().toLowerCase().trim();
        if (!query.isEmpty()) {
            base = base.stream()
                    .filter(r -> getDisplayName(r.getItemId()).toLowerCase().contains(query)
                            || r.getItemId().toLowerCase().contains(query))
                    .collect(Collectors.toList());
        }
        return base;
    }

    private void addItemButtons() {
        List<FilterRule> filtered = getFilteredRules();
        // For example, page 2 with 20 filtered rules gives start 18 and end min(27, 20) = 20, so
        // two buttons.
        int start = scrollOffset * ITEMS_PER_PAGE;
        int end = Math.min(start + ITEMS_PER_PAGE, filtered.size());

        // Handles an offset past the end, such as after a toggle or query shrinks the list, by
        // falling back to page 0. An empty list also enters here and produces no buttons.
        if (start >= filtered.size()) {
            scrollOffset = 0;
            start = 0;
            end = Math.min(ITEMS_PER_PAGE, filtered.size());
        }

        // Rows start below the tab rows and step 17, so nine rules end at y = 60 + 8*17 = 196.
        int y = 60;
        for (int i = start; i < end; i++) {
            FilterRule rule = filtered.get(i);
            // The toggle stores the rule's position in allRules, found with indexOf and therefore
            // by FilterRule's equals, rather than its position in the filtered list; a rule not
            // found gets no button.
            int indexInAll = allRules.indexOf(rule);
            if (indexInAll >= 0) {
                String displayName = getDisplayName(rule.getItemId());
                // Cuts to 18 characters plus "..", so a long name shows as exactly 20 characters.
                if (displayName.length() > 20) displayName = displayName.substring(0, 18) + "..";
                String prefix = rule.isEnabled() ? "§a✔ " : "§7✘ ";
                this.method_37063(class_4185.method_46430(
                        class_2561.method_43470(prefix + displayName),
                        btn -> {
                            // Flips the rule in the working list only; the rebuild redraws its
                            // check mark and the enabled counter.
                            allRules.get(indexInAll).setEnabled(!allRules.get(indexInAll).isEnabled());
                            rebuild();
                        }
                ).method_46434(5, y, 195, 14).method_46431());
                y += 17;
            }
        }
    }

    /**
     * Runs method_37067 and then method_25426 again, so every widget is added anew from current
     * state; the search field object is reused because it is already non-null.
     */
    private void rebuild() {
        this.method_37067();
        this.method_25426();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);

        context.method_25294(0, 0, this.field_22789, 6, 0xCC1A1A2E);
        context.method_25300(this.field_22793,
                "§eSMART LOOT FILTER", this.field_22789 / 2, 0, 0xFFFFFF);

        // Counts enabled rules across all of allRules, not just the current tab or query.
        long enabledCount = allRules.stream().filter(FilterRule::isEnabled).count();
        context.method_25303(this.field_22793,
                "§7Вкл: §a" + enabledCount + "§7/§a" + allRules.size(), 5, 20, 0xFFFFFF);

        List<FilterRule> filtered = getFilteredRules();
        int currentPage = scrollOffset + 1;
        // Uses the same page formula as the down arrow, so the shown total always matches how far
        // that button can go.
        int totalPages = Math.max(1, (int) Math.ceil((double) filtered.size() / ITEMS_PER_PAGE));
        context.method_25303(this.field_22793,
                "§7Стр. §e" + currentPage + "§7/§e" + totalPages, 100, 20, 0xFFFFFF);

        context.method_25294(0, this.field_22790 - 12, this.field_22789, this.field_22790, 0xCC1A1A2E);
        context.method_25300(this.field_22793,
                "§6⚡ §eSmart Loot Filter §6by §cEXAMPLEDEV §6⚡", this.field_22789 / 2, this.field_22790 - 10, 0xFFFFFF);
    }

    @Override
    public void method_25419() {
        // Runs on every close, including the Save button, so edits made in the screen are handed
        // to the manager even without pressing Save.
        LootFilterManager.INSTANCE.setRules(allRules);
        super.method_25419();
    }
}
