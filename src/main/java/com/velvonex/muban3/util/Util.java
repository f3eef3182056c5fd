package com.velvonex.muban3.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.velvonex.muban3.App;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stored settings, the recipe texts' clean-up and the bundled lists.
 */
public class Util {

    private static SharedPreferences sp() {
        return App.getContext().getSharedPreferences("muban3", Context.MODE_PRIVATE);
    }

    /**
     * Stores a Boolean, Integer, Long, Float or String under key.
     */
    public static void sp_put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /**
     * Reads key as the type of defaultValue, which it returns when nothing is stored.
     */
    public static Object sp_get(String key, Object defaultValue) {
        SharedPreferences sp = sp();
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        return sp.getString(key, (String) defaultValue);
    }

    /**
     * Drops the HTML tags, such as &lt;br /&gt;, that the recipe API puts into its texts.
     */
    public static String filter(String str) {
        return str.replaceAll("<[^>]*>", "");
    }

    /**
     * The "list" array of a bundled JSON file, read from the class path as HomeActivity reads
     * assets/home.json.
     */
    public static JSONArray readList(String file) throws IOException, JSONException {
        try (InputStream is = Objects.requireNonNull(App.getContext().getClass().getClassLoader()).getResourceAsStream("assets/" + file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = is.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new JSONObject(out.toString(StandardCharsets.UTF_8.name())).getJSONArray("list");
        }
    }
}
