// Stand-in for the Fabric loader's launcher and the game's start: it registers a small set of
// vanilla items, calls the entrypoints named in fabric.mod.json, makes the client, then plays the
// player's part from typed commands (see the README).
package net.fabricmc.loader.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_636;
import net.minecraft.class_746;
import net.minecraft.class_7923;

import org.lwjgl.glfw.GLFW;

public final class Launcher {
    private static final String[][] VANILLA_ITEMS = {
            {"diamond", "Diamond"}, {"emerald", "Emerald"}, {"netherite_ingot", "Netherite Ingot"},
            {"nether_star", "Nether Star"}, {"netherite_sword", "Netherite Sword"}, {"trident", "Trident"},
            {"bow", "Bow"}, {"iron_sword", "Iron Sword"}, {"elytra", "Elytra"},
            {"netherite_helmet", "Netherite Helmet"}, {"iron_chestplate", "Iron Chestplate"},
            {"netherite_pickaxe", "Netherite Pickaxe"}, {"iron_shovel", "Iron Shovel"}, {"shears", "Shears"},
            {"golden_apple", "Golden Apple"}, {"enchanted_golden_apple", "Enchanted Golden Apple"},
            {"bread", "Bread"}, {"cooked_beef", "Steak"}, {"dirt", "Dirt"}, {"cobblestone", "Cobblestone"},
            {"oak_log", "Oak Log"}, {"netherite_block", "Block of Netherite"}, {"diamond_block", "Block of Diamond"},
            {"blaze_rod", "Blaze Rod"}, {"redstone", "Redstone Dust"}, {"potion", "Potion"},
            {"rotten_flesh", "Rotten Flesh"}, {"bone", "Bone"}, {"stick", "Stick"}, {"ender_pearl", "Ender Pearl"},
            {"diamond_horse_armor", "Diamond Horse Armor"}, {"flint", "Flint"}
    };

    /** Registers the items, runs the main then the client entrypoints, and makes the client. */
    public static class_310 start() throws IOException, ReflectiveOperationException {
        // Only these 32 items are registered, whereas the game's item registry holds every vanilla
        // item; ids outside this table, such as netherite_axe, stay unknown here.
        for (String[] item : VANILLA_ITEMS) {
            class_7923.field_41178.register(class_2960.method_60654(item[0]), new class_1792(item[1]));
        }
        JsonObject metadata;
        // Only the first fabric.mod.json on the class path is read, so only that mod's entrypoints
        // run, unlike Fabric, which loads every mod it finds.
        try (Reader reader = new InputStreamReader(Launcher.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            metadata = JsonParser.parseReader(reader).getAsJsonObject();
        }
        JsonObject entrypoints = metadata.getAsJsonObject("entrypoints");
        // Each entry must be a plain class name, whereas Fabric also accepts an object naming an
        // adapter and a value.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
        // The player and interaction manager exist as soon as the client does, unlike the game,
        // where both stay null until a world is joined.
        class_310 client = new class_310(480, 270);
        client.field_1724 = new class_746();
        client.field_1761 = new class_636();
        return client;
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        class_310 client = start();
        System.out.println("Game started; window 480x270. Commands: give, inv, tick, key, click, type, screen, quit");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            if (!line.isBlank()) {
                System.out.println("> " + line.trim());
                run(client, line.trim().split(" ", 2));
            }
        }
    }

    private static void run(class_310 client, String[] command) {
        String argument = command.length > 1 ? command[1].trim() : "";
        class_1661 inventory = client.field_1724.method_31548();
        switch (command[0]) {
            case "give" -> {
                String[] words = argument.split("\\s+");
                class_2960 id = class_2960.method_60654(words[0]);
                int count = words.length > 1 ? Integer.parseInt(words[1]) : 1;
                if (!class_7923.field_41178.method_10250(id)) System.out.println("No such item: " + id);
                else if (!inventory.method_7394(new class_1799(class_7923.field_41178.method_63535(id), count))) System.out.println("Inventory full");
                else System.out.println("Gave " + count + " x " + id);
            }
            case "inv" -> {
                for (int i = 0; i < 36; i++) {
                    class_1799 stack = inventory.method_5438(i);
                    if (!stack.method_7960()) {
                        System.out.println("slot " + i + ": " + stack.method_7947() + " x " + class_7923.field_41178.method_10221(stack.method_7909()));
                    }
                }
            }
            case "tick" -> {
                int ticks = argument.isEmpty() ? 1 : Integer.parseInt(argument);
                for (int i = 0; i < ticks; i++) client.tick();
                System.out.println("Ran " + ticks + " tick(s); screen: " + screenName(client));
            }
            case "key" -> {
                int key = switch (argument.toLowerCase()) {
                    case "escape" -> GLFW.GLFW_KEY_ESCAPE;
                    case "backspace" -> GLFW.GLFW_KEY_BACKSPACE;
                    default -> Character.toUpperCase(argument.charAt(0));  // GLFW letter codes are 'A'..'Z'
                };
                client.keyPressed(key);
                System.out.println("Pressed " + argument + "; screen: " + screenName(client));
            }
            case "click" -> {
                String[] xy = argument.split("\\s+");
                if (client.field_1755 == null) System.out.println("No screen is open");
                else {
                    client.field_1755.mouseClicked(Double.parseDouble(xy[0]), Double.parseDouble(xy[1]));
                    System.out.println("Clicked " + xy[0] + "," + xy[1]);
                }
            }
            case "type" -> {
                if (client.field_1755 == null) System.out.println("No screen is open");
                else {
                    argument.chars().forEach(c -> client.field_1755.charTyped((char) c));
                    System.out.println("Typed " + argument);
                }
            }
            case "screen" -> {
                if (client.field_1755 == null) System.out.println("No screen is open");
                else {
                    class_332 context = new class_332();
                    client.field_1755.method_25394(context, 0, 0, 0);
                    context.lines.forEach(System.out::println);
                }
            }
            default -> System.out.println("Unknown command: " + command[0]);
        }
    }

    private static String screenName(class_310 client) {
        return client.field_1755 == null ? "none" : client.field_1755.getClass().getSimpleName();
    }
}
