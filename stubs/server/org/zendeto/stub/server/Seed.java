/*
 * Stand-in for the app's REST backend (the real backend can't be had): a small working server that
 * the app and its tests talk to on 127.0.0.1. This is the catalogue that no job of the app creates
 * (versions, ads, code tables, level maps, preset contacts, later courses, goods, events, groups ...),
 * read from the JSON seed file passed at start. No seed data lives in code.
 */
package org.zendeto.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/**
 * The seed: one JSON object whose top-level keys name catalogues. In every string "${server}" is
 * replaced by this server's root URL (e.g. "http://127.0.0.1:PORT"), so seed records can point at
 * files that this server serves (the "files" folder beside the seed file is served under /files/).
 */
public final class Seed {

    public static final String SERVER_PLACEHOLDER = "${server}";

    private final JsonObject root;
    private final File filesDir;

    private Seed(JsonObject root, File filesDir) {
        this.root = root;
        this.filesDir = filesDir;
    }

    static Seed empty() {
        return new Seed(new JsonObject(), null);
    }

    static Seed load(File file, String serverRoot) throws IOException {
        if (file == null) {
            return empty();
        }
        JsonElement parsed;
        try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            parsed = JsonParser.parseReader(reader);
        }
        if (parsed == null || !parsed.isJsonObject()) {
            throw new IOException("seed file is not a JSON object: " + file);
        }
        File dir = new File(file.getAbsoluteFile().getParentFile(), "files");
        JsonObject root = (JsonObject) substitute(parsed, serverRoot);
        return new Seed(root, dir.isDirectory() ? dir : null);
    }

    private static JsonElement substitute(JsonElement e, String serverRoot) {
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                out.add(entry.getKey(), substitute(entry.getValue(), serverRoot));
            }
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                out.add(substitute(item, serverRoot));
            }
            return out;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()
                && e.getAsString().contains(SERVER_PLACEHOLDER)) {
            return new JsonPrimitive(e.getAsString().replace(SERVER_PLACEHOLDER, serverRoot));
        }
        return e;
    }

    /** A copy of the array under key (empty when absent). */
    public JsonArray list(String key) {
        JsonElement e = root.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray().deepCopy() : new JsonArray();
    }

    /** A copy of the object under key (empty when absent). */
    public JsonObject object(String key) {
        JsonElement e = root.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject().deepCopy() : new JsonObject();
    }

    /** The folder served under /files/, or null. */
    public File filesDir() {
        return filesDir;
    }

    public int size() {
        return root.size();
    }
}
