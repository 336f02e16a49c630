/*
 * Stores small settings in one private SharedPreferences file named by NAME. get and set pick the
 * typed accessor from the runtime class of the default or the value, falling back to strings.
 * setObject and getObject keep whole objects as Gson JSON text. clearUserInfo removes only the
 * login keys. Writes use apply, so in-memory values change at once and the disk write happens
 * later.
 */
package com.welderia.bizshop.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.welderia.bizshop.application.MyApplication;

/**
 * 本地配置存储（SharedPreferences）。get 返回值的类型跟随默认值的类型。
 */
public class ConfigHelper {

    private static final String NAME = "config";

    /** 登录用户的信息，退出或重新登录时清除 */
    private static final String[] USER_KEYS = {"token", "yun_area_id", "yun_area_code", "yun_tel", "yun_password"};

    /**
     * Fetched from the application on every call; the platform caches the object per file name, so
     * repeated calls are cheap.
     */
    private static SharedPreferences sp() {
        return MyApplication.Companion.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * The return type follows def: get("n", 0) gives an Integer and get("n", "") gives a String.
     * Other types, such as Double, fall through to getString with def's text. A null def returns
     * the stored string or null. Reading a key stored with a different type makes
     * SharedPreferences throw ClassCastException.
     */
    public static Object get(String key, Object def) {
        SharedPreferences sp = sp();
        if (def instanceof Integer) {
            return sp.getInt(key, (Integer) def);
        } else if (def instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) def);
        } else if (def instanceof Long) {
            return sp.getLong(key, (Long) def);
        } else if (def instanceof Float) {
            return sp.getFloat(key, (Float) def);
        }
        return sp.getString(key, def == null ? null : def.toString());
    }

    /**
     * Mirrors get: a Double or any other object is saved as its toString text, so read it back
     * with a String default. A null value stores null, which SharedPreferences treats as removing
     * the key.
     */
    public static void set(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /** 以 JSON 保存对象 */
    public static void setObject(String key, Object value) {
        // A null value is written as the JSON text "null", which getObject turns back into null.
        sp().edit().putString(key, new Gson().toJson(value)).apply();
    }

    public static <T> T getObject(String key, Class<T> clazz) {
        String json = sp().getString(key, null);
        // Missing or empty entries return null without reaching Gson.
        if (TextUtils.isEmpty(json)) return null;
        // Malformed JSON makes Gson throw JsonSyntaxException, which is not caught here.
        return new Gson().fromJson(json, clazz);
    }

    /** 清除登录用户的信息 */
    public static void clearUserInfo() {
        SharedPreferences.Editor editor = sp().edit();
        // All removals share one editor, so they are applied together.
        for (String key : USER_KEYS) {
            editor.remove(key);
        }
        editor.apply();
    }
}
