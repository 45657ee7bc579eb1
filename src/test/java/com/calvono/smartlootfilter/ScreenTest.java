/*
 * Drives the mod's config screen with simulated clicks, keys and typing at fixed coordinates in
 * the 480 by 270 window, and checks it through the lines the draw context records. Each test
 * starts from the default config with the screen just opened by F and one tick, and closes it
 * afterwards.
 */
package com.calvono.smartlootfilter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calvono.smartlootfilter.filter.LootFilterManager;
import com.calvono.smartlootfilter.gui.FilterConfigScreen;

import java.util.List;

import net.minecraft.class_310;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ScreenTest {
    private static final class_310 CLIENT = Game.start();
    private static final LootFilterManager MANAGER = LootFilterManager.INSTANCE;

    @BeforeEach
    void open() throws Exception {
        Game.restart(Game.DEFAULTS);
        Game.openScreen(CLIENT);
    }

    @AfterEach
    void close() {
        // Escape is sent only while a screen is open; otherwise the key would reach the key
        // bindings instead.
        if (CLIENT.field_1755 != null) CLIENT.keyPressed(GLFW.GLFW_KEY_ESCAPE);
    }

    private static void click(int x, int y) {
        CLIENT.field_1755.mouseClicked(x, y);
    }

    /** Tabs 0-4 stand in the first row, 5-8 in the second. */
    private static void tab(int tab) {
        // Tab 3 is clicked at 6 + 3*55 = 171, y 27; tab 8 is clicked at 6 + 3*70 = 216, y 43.
        click(tab < 5 ? 6 + tab * 55 : 6 + (tab - 5) * 70, tab < 5 ? 27 : 43);
    }

    private static void type(String text) {
        // Clicking 6,9 focuses the search field before the characters are typed.
        click(6, 9);
        text.chars().forEach(c -> CLIENT.field_1755.charTyped((char) c));
    }

    @Test
    void fAndATickOpenTheConfigScreen() {
        assertInstanceOf(FilterConfigScreen.class, CLIENT.field_1755);
    }

    @Test
    void aTabListsItsCategoryAndThePageButtonsMove() {
        assertEquals(List.of("§a✔ Trident", "§a✔ netherite_axe", "§a✔ Netherite Sword", "§7✘ Bow", "§7✘ Iron Sword"), Game.items(CLIENT));
        tab(1);
        assertEquals(List.of("§a✔ Elytra", "§a✔ Netherite Helmet", "§a✔ netherite_chestplate", "§a✔ netherite_leggings",
                "§a✔ netherite_boots", "§7✘ Diamond Horse Armor", "§7✘ Iron Chestplate"), Game.items(CLIENT));
        tab(4);
        assertTrue(Game.items(CLIENT).contains("§a✔ Block of Netherite"));
        tab(5);
        assertFalse(Game.items(CLIENT).contains("§a✔ Block of Netherite"));

        tab(8);
        assertEquals("§7Стр. §e1§7/§e7", Game.page(CLIENT));
        click(244, 241);
        assertEquals("§7Стр. §e2§7/§e7", Game.page(CLIENT));
        assertEquals("§a✔ Elytra", Game.items(CLIENT).get(0));
        // Stepping back twice from page 2 stops at page 1.
        click(216, 241);
        click(216, 241);
        assertEquals("§7Стр. §e1§7/§e7", Game.page(CLIENT));
    }

    @Test
    void labelsShowTheIdOfAnUnregisteredItemAndCutLongNames() {
        tab(3);
        // Enchanted Golden Apple has 22 letters, so it keeps 18 and gains '..', while the
        // 19-letter Diamond Horse Armor on tab 1 stays whole; experience_bottle and golden_carrot
        // are unregistered, so their ids show.
        assertEquals(List.of("§a✔ Enchanted Golden A..", "§a✔ Golden Apple", "§a✔ experience_bottle", "§a✔ golden_carrot",
                "§7✘ Bread", "§7✘ Steak"), Game.items(CLIENT));
    }

    @Test
    void clickingARuleFlipsItsMarkAndTheCounter() {
        // 6,61 is the first item row, which is Trident on tab 0.
        click(6, 61);
        assertEquals("§7✘ Trident", Game.items(CLIENT).get(0));
        // The counter shows enabled rules over all rules: the 40 enabled defaults drop to 39.
        assertTrue(Game.draw(CLIENT).contains("text 5,20: §7Вкл: §a39§7/§a57"));
    }

    @Test
    void antiJunkAndMasterButtonsFlipTheirSwitchLabelAndFile() throws Exception {
        // 351,9 is the anti-junk switch and 426,9 the master switch; each click updates the
        // manager, the label and the file without Save.
        click(351, 9);
        assertTrue(MANAGER.isAntiJunkEnabled());
        assertTrue(Game.draw(CLIENT).contains("button 350,8 60x16: §cХлам: ВЫКЛ"));
        assertTrue(Game.config().contains("\"antiJunkEnabled\":true"));
        click(426, 9);
        assertFalse(MANAGER.isMasterEnabled());
        assertTrue(Game.draw(CLIENT).contains("button 425,8 45x16: §4ВЫКЛ"));
        assertTrue(Game.config().contains("\"masterEnabled\":false"));
    }

    @Test
    void saveAndEscapeWriteTheEditedRules() throws Exception {
        click(6, 61);
        // 416,241 is Save; it closes the screen and writes the flipped Trident rule.
        click(416, 241);
        assertNull(CLIENT.field_1755);
        assertTrue(Game.config().contains("\"itemId\":\"minecraft:trident\",\"enabled\":false"));
        Game.openScreen(CLIENT);
        click(6, 61);
        CLIENT.keyPressed(GLFW.GLFW_KEY_ESCAPE);
        assertNull(CLIENT.field_1755);
        assertTrue(Game.config().contains("\"itemId\":\"minecraft:trident\",\"enabled\":true"));
    }

    @Test
    void searchShowsTheFirstPageOfMatchesAndKeepsTheQuery() {
        type("diamond");
        assertTrue(Game.draw(CLIENT).contains("field 5,8 80x16: diamond"));
        // Nothing on tab 0 matches, and an empty result still reads page 1 of 1.
        assertEquals(List.of(), Game.items(CLIENT));
        assertEquals("§7Стр. §e1§7/§e1", Game.page(CLIENT));
        tab(8);
        assertTrue(Game.draw(CLIENT).contains("field 5,8 80x16: diamond"));
        assertEquals(List.of("§a✔ Diamond", "§a✔ Block of Diamond", "§7✘ Diamond Horse Armor"), Game.items(CLIENT));

        click(6, 9);
        // Seven backspaces erase the seven letters of diamond, restoring a full page of nine.
        for (int i = 0; i < 7; i++) CLIENT.keyPressed(GLFW.GLFW_KEY_BACKSPACE);
        assertEquals(9, Game.items(CLIENT).size());
        click(244, 241);
        // The previous click moved to page 2, but a new query restarts at page 1.
        type("nether");
        assertEquals("§7Стр. §e1§7/§e2", Game.page(CLIENT));
        assertEquals("§a✔ Netherite Ingot", Game.items(CLIENT).get(0));
    }
}
