/*
 * Reads and writes the filter settings as one pretty-printed JSON file named smartlootfilter.json
 * in the Fabric config directory. The file holds three keys: the rule list and two boolean
 * switches. The state lives in static fields that LootFilterManager reads during init and writes
 * back through the rules field and the two save methods. Every write rewrites the whole file from
 * the current fields.
 */
package com.calvono.smartlootfilter.config;

import com.calvono.smartlootfilter.filter.FilterRule;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

public class ModConfig {
    /**
     * Pretty printing keeps the file readable for hand edits.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final File CONFIG_FILE = FabricLoader.getInstance().getConfigDir().resolve("smartlootfilter.json").toFile();

    /**
     * This list is shared with LootFilterManager. Its init reads this list, and its saveRules
     * replaces the list with a copy before save writes it.
     */
    public static List<FilterRule> rules = new ArrayList<>();
    /**
     * Stays true when the file has no masterEnabled key.
     */
    private static boolean masterEnabled = true;
    private static boolean antiJunkEnabled = false;  // Анти-мусор

    /**
     * Without the file, or with an empty or unparsable one, current values stay as they are. A
     * missing rules key yields an empty list, and missing switch keys keep their defaults. Read
     * and parse errors are only printed.
     */
    public static void load() {
        if (CONFIG_FILE.exists()) {
            try (Reader reader = new FileReader(CONFIG_FILE)) {
                JsonObject json = GSON.fromJson(reader, JsonObject.class);
                if (json == null) return;
                // An anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // FilterRule objects rather than maps.
                Type ruleListType = new TypeToken<List<FilterRule>>(){}.getType();
                rules = GSON.fromJson(json.get("rules"), ruleListType);
                if (rules == null) rules = new ArrayList<>();
                JsonElement master = json.get("masterEnabled");
                if (master != null) masterEnabled = master.getAsBoolean();

                JsonElement antiJunk = json.get("antiJunkEnabled");
                if (antiJunk != null) antiJunkEnabled = antiJunk.getAsBoolean();
            } catch (IOException | JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * FileWriter truncates the file first, so only the three keys written below remain. A failed
     * write is only printed, and the in-memory values stay as they were.
     */
    public static void save() {
        try (Writer writer = new FileWriter(CONFIG_FILE)) {
            JsonObject json = new JsonObject();
            json.add("rules", GSON.toJsonTree(rules));
            json.addProperty("masterEnabled", masterEnabled);
            json.addProperty("antiJunkEnabled", antiJunkEnabled);
            GSON.toJson(json, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean isMasterEnabled() { return masterEnabled; }
    /**
     * Each toggle rewrites the full file, including the current rules, not just this switch.
     */
    public static void saveMasterEnabled(boolean enabled) {
        masterEnabled = enabled;
        save();
    }

    public static boolean isAntiJunkEnabled() { return antiJunkEnabled; }
    public static void saveAntiJunkEnabled(boolean enabled) {
        antiJunkEnabled = enabled;
        save();
    }
}
