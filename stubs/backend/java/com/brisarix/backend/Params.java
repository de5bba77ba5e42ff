// Part of a stand-in for the store's backend server, written from the client's contract.
package com.brisarix.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The request values of one call, read from the query string and from the body (a form post or a
 * flat JSON object). Every value is a string; keys match ignoring case, because the client spells
 * the same key differently per endpoint (UserId, userid, userID). Missing, "" and "null" all mean
 * "not given".
 */
final class Params {

    private final Map<String, String> values = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    static Params parse(String query, String body) {
        Params p = new Params();
        p.addForm(query);
        if (body != null) {
            String trimmed = body.trim();
            if (trimmed.startsWith("\uFEFF")) {
                trimmed = trimmed.substring(1).trim();
            }
            if (trimmed.startsWith("{")) {
                JsonElement root = new JsonParser().parse(trimmed);
                for (Map.Entry<String, JsonElement> e : root.getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    if (v != null && !v.isJsonNull()) {
                        p.values.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
            } else {
                p.addForm(trimmed);
            }
        }
        return p;
    }

    private void addForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            values.put(key.trim(), value);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** The value, or null when it is missing, blank or "null". */
    String get(String key) {
        String v = values.get(key);
        if (v == null || v.trim().isEmpty() || v.trim().equalsIgnoreCase("null")) {
            return null;
        }
        return v;
    }

    /** The trimmed value, or "" when not given. */
    String str(String key) {
        String v = get(key);
        return v == null ? "" : v.trim();
    }

    boolean has(String key) {
        return get(key) != null;
    }

    int integer(String key, int def) {
        String v = get(key);
        return v == null ? def : Wire.integer(v, def);
    }

    double decimal(String key, double def) {
        String v = get(key);
        return v == null ? def : Wire.dbl(v, def);
    }

    boolean bool(String key) {
        String v = str(key);
        return v.equalsIgnoreCase("true") || v.equals("1") || v.equalsIgnoreCase("yes");
    }

    /** A comma-separated value as a list of non-empty trimmed parts. */
    List<String> list(String key) {
        List<String> out = new ArrayList<>();
        for (String s : str(key).split(",")) {
            if (!s.trim().isEmpty()) {
                out.add(s.trim());
            }
        }
        return out;
    }

    /** A value holding JSON object text, or null when it is not given or not an object. */
    JsonObject json(String key) {
        String v = get(key);
        if (v == null) {
            return null;
        }
        try {
            JsonElement e = new JsonParser().parse(v.trim());
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
