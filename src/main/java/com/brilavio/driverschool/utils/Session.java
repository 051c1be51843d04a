/*
 * Abstract key-value store contract. It holds string values with an expiry, string lists, and int,
 * long and boolean entries, and each getter takes a default for a missing key. The two concrete
 * set overloads delegate with an expiry of 0, and what 0 means is up to each subclass.
 */
package com.brilavio.driverschool.utils;

import java.util.ArrayList;
import java.util.Map;

public abstract class Session {
    public abstract void set(String key, String value, long expired);

    public abstract void set(String key, ArrayList<String> vals);

    public abstract String get(String key, String default_value);

    public abstract void set(Map<String, String> keyValues, long expired);

    public abstract void remove(String key);

    public abstract void clearAll();

    public abstract void putInt(String key, int values);

    public abstract int getInt(String key, int default_value);

    public abstract void putLong(String key, long values);

    public abstract long getLong(String key, long default_value);

    public abstract void putBoolean(String key, boolean values);

    public abstract boolean getBoolean(String key, boolean default_value);

    public abstract boolean contains(String key);

    /**
     * Same as set(key, value, 0).
     */
    public void set(String key, String value) {
        this.set(key, value, 0);
    }

    public void set(Map<String, String> keyValues) {
        this.set(keyValues, 0);
    }
}
