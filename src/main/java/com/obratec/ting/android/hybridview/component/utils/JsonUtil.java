/*
 * Reads named fields from a Gson JsonObject. The opt methods fall back to a caller default when
 * the field is absent or cannot be converted, while getString throws JsonParseException instead. A
 * null object is accepted by every method and yields the default or an empty string.
 */
package com.obratec.ting.android.hybridview.component.utils;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

public class JsonUtil {

    /**
     * Returns defaultValue for a null json, a missing key, a JSON null or object that cannot
     * convert, or an empty string, so for {"a":""} optString(json, "a", "x") returns "x".
     */
    public static String optString(JsonObject json, String name, String defaultValue) {
        if (json != null) {
            JsonElement val = json.get(name);
            if (val != null) {
                try {
                    String str = val.getAsString();
                    if (!TextUtils.isEmpty(str)) {
                        return str;
                    }
                } catch (Exception e) {
                }
            }
        }
        return defaultValue;
    }

    public static String optString(JsonObject json, String name) {
        return optString(json, name, "");
    }

    /**
     * A missing or non-convertible field throws, but a null json still returns "" rather than
     * throwing.
     */
    public static String getString(JsonObject json, String name)
            throws JsonParseException {
        if (json == null) {
            return "";
        }
        JsonElement element = json.get(name);
        if (element == null) {
            throw new JsonParseException(json + " don't have string field "
                    + name);
        }
        String str;
        try {
            str = element.getAsString();
        } catch (Exception e) {
            throw new JsonParseException(json + " don't have string field "
                    + name);
        }
        if (str == null) {
            throw new JsonParseException(json + " don't have string field "
                    + name);
        }

        return str;
    }

    /**
     * Conversion failures are swallowed, so {"n":"abc"} gives defaultValue, while the numeric
     * string "12" parses to 12.
     */
    public static int optInt(JsonObject json, String name, int defaultValue) {
        if (json != null) {
            JsonElement val = json.get(name);
            if (val != null) {
                try {
                    return val.getAsInt();
                } catch (Exception e) {
                }
            }
        }
        return defaultValue;
    }
}
