package com.brilavio.driverschool.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The Session kept in SharedPreferences. A String set with expired > 0 is kept for that many
 * milliseconds: its end time is written under the same key in a second file, and once it is past,
 * the value is removed and reads give the default. expired 0 means the value never expires.
 */
public class SharedPreferencesSession extends Session {

    private final SharedPreferences sp;
    private final SharedPreferences expiredSp;

    public SharedPreferencesSession(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        expiredSp = context.getSharedPreferences(name + "_expired", Context.MODE_PRIVATE);
    }

    @Override
    public void set(String key, String value, long expired) {
        sp.edit().putString(key, value).apply();
        setExpired(key, expired);
    }

    /**
     * The list is kept as a JSON array string; getArrayList reads it back.
     */
    @Override
    public void set(String key, ArrayList<String> vals) {
        sp.edit().putString(key, AbJsonUtil.toJson(vals)).apply();
        setExpired(key, 0);
    }

    @Override
    public String get(String key, String default_value) {
        if (removeIfExpired(key)) {
            return default_value;
        }
        return sp.getString(key, default_value);
    }

    @Override
    public void set(Map<String, String> keyValues, long expired) {
        SharedPreferences.Editor editor = sp.edit();
        for (Map.Entry<String, String> entry : keyValues.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
        for (String key : keyValues.keySet()) {
            setExpired(key, expired);
        }
    }

    @Override
    public void remove(String key) {
        sp.edit().remove(key).apply();
        expiredSp.edit().remove(key).apply();
    }

    @Override
    public void clearAll() {
        sp.edit().clear().apply();
        expiredSp.edit().clear().apply();
    }

    @Override
    public void putInt(String key, int values) {
        sp.edit().putInt(key, values).apply();
    }

    @Override
    public int getInt(String key, int default_value) {
        return sp.getInt(key, default_value);
    }

    @Override
    public void putLong(String key, long values) {
        sp.edit().putLong(key, values).apply();
    }

    @Override
    public long getLong(String key, long default_value) {
        return sp.getLong(key, default_value);
    }

    @Override
    public void putBoolean(String key, boolean values) {
        sp.edit().putBoolean(key, values).apply();
    }

    @Override
    public boolean getBoolean(String key, boolean default_value) {
        return sp.getBoolean(key, default_value);
    }

    @Override
    public boolean contains(String key) {
        return !removeIfExpired(key) && sp.contains(key);
    }

    public void putFloat(String key, float values) {
        sp.edit().putFloat(key, values).apply();
    }

    public float getFloat(String key, float default_value) {
        return sp.getFloat(key, default_value);
    }

    public void putArray(String key, Set<String> values) {
        sp.edit().putStringSet(key, values).apply();
    }

    /**
     * A copy of the stored set, empty when the key is missing.
     */
    public Set<String> getArray(String key) {
        return new HashSet<>(sp.getStringSet(key, new HashSet<String>()));
    }

    /**
     * Reads a list written by set(key, ArrayList). A missing or unreadable value gives the default.
     */
    public ArrayList<String> getArrayList(String key, ArrayList<String> default_value) {
        ArrayList<String> list = AbJsonUtil.fromJson(sp.getString(key, null), new TypeToken<ArrayList<String>>() {
        });
        return list != null ? list : default_value;
    }

    private void setExpired(String key, long expired) {
        if (expired > 0) {
            expiredSp.edit().putLong(key, System.currentTimeMillis() + expired).apply();
        } else {
            expiredSp.edit().remove(key).apply();
        }
    }

    private boolean removeIfExpired(String key) {
        long end = expiredSp.getLong(key, 0);
        if (end > 0 && System.currentTimeMillis() >= end) {
            remove(key);
            return true;
        }
        return false;
    }
}
