/*
 * Stores and reads values in the private preferences file sp_data, choosing the typed accessor
 * from the runtime type of the value or of the default.
 */
package com.eltalin.yvliao.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取，类型由值决定
 */
public class SPUtils {
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("sp_data", Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        // Boolean, Integer, Long and Float keep their types. Anything else, including Double or
        // null, is stored as String.valueOf text, so null is stored as "null".
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else editor.putString(key, String.valueOf(value));
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = sp(context);
        // The default's type picks the getter, so it must match how the key was put. Reading a key
        // stored as an int with a Long default throws ClassCastException.
        if (defaultValue instanceof Boolean) return sp.getBoolean(key, (Boolean) defaultValue);
        if (defaultValue instanceof Integer) return sp.getInt(key, (Integer) defaultValue);
        if (defaultValue instanceof Long) return sp.getLong(key, (Long) defaultValue);
        if (defaultValue instanceof Float) return sp.getFloat(key, (Float) defaultValue);
        // A default that is none of the four boxed types is cast to String, so a Double default
        // throws here. A null default reads the key as a string.
        return sp.getString(key, (String) defaultValue);
    }
}
