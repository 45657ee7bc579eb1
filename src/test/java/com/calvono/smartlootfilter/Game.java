package com.calvono.smartlootfilter;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_7923;

import org.lwjgl.glfw.GLFW;

/** Starts the stand-in game as the launcher does, and plays the player's part for the tests. */
final class Game {
    static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("smartlootfilter.json");
    /** Default rules with both switches at their defaults. */
    static final String DEFAULTS = "{\"rules\": [], \"masterEnabled\": true, \"antiJunkEnabled\": false}";

    /** The first start of this JVM, with no config file. */
    static class_310 start() {
        try {
            Files.deleteIfExists(CONFIG);
            return Launcher.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the mod again on the given config file. */
    static void restart(String json) throws Exception {
        Files.writeString(CONFIG, json);
        new SmartLootFilterMod().onInitialize();
    }

    static String config() throws Exception {
        return Files.readString(CONFIG).replaceAll("\\s", "");
    }

    static class_1799 stack(String id, int count) {
        return new class_1799(class_7923.field_41178.method_63535(class_2960.method_60654(id)), count);
    }

    static void openScreen(class_310 client) {
        client.keyPressed(GLFW.GLFW_KEY_F);
        client.tick();
    }

    static List<String> draw(class_310 client) {
        class_332 context = new class_332();
        client.field_1755.method_25394(context, 0, 0, 0);
        return context.lines;
    }

    /** The labels of the item buttons, in the order drawn. */
    static List<String> items(class_310 client) {
        return draw(client).stream().filter(line -> line.startsWith("button 5,") && line.contains(" 195x14: "))
                .map(line -> line.substring(line.indexOf(": ") + 2)).toList();
    }

    static String page(class_310 client) {
        return draw(client).stream().filter(line -> line.startsWith("text 100,20: ")).findFirst().orElseThrow().substring(13);
    }
}
