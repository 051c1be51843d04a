/*
 * Static wrappers over the store returned by DriverApplication.getSession(), with typed get and
 * put overloads. For keys in INFO_KEYS, the two-argument String get and put decrypt and encrypt
 * through HttpAesUtil, while every other type is passed through unchanged. encryptUserInfo is a
 * one-time migration that encrypts values already stored in plaintext, then records the
 * "is_encrypt" flag so it never runs again.
 */
package com.brilavio.driverschool.utils;

import android.util.Log;

import com.brilavio.driverschool.base.DriverApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SharedPreferencesUtils {

    /**
     * 需要加密的用户信息
     */
    public static final List<String> INFO_KEYS = Arrays.asList("cellphoneNumber", "iDNum", "sex", "trueName", "passwd", "loginAccount", "nickName");

    /**
     * 加密信息
     */
    public static void encryptUserInfo() {
        // The flag keeps values from being encrypted a second time on later calls.
        if (contains("is_encrypt")) return;
        for (String key : INFO_KEYS) {
            // Reads through the session directly rather than get(), so the stored text is not
            // decrypted first.
            String data = DriverApplication.getSession().get(key, "");
            // Empty or missing values are left as they are.
            if (data.isEmpty()) continue;
            try {
                // Writes through the session rather than put(), which would encrypt the value
                // again.
                DriverApplication.getSession().set(key, HttpAesUtil.encrypt(data));
            } catch (Exception e) {
                // On failure that key stays plaintext, but the flag below is still set.
                Log.e("SharedPreferencesUtils", e.getMessage());
            }
        }
        // Goes to the boolean overload, which stores the value unencrypted.
        put("is_encrypt", true);
    }

    /**
     * 是否存在key
     */
    public static boolean contains(String key) {
        return DriverApplication.getSession().contains(key);
    }

    /**
     * 读取key对应的String
     */
    public static String get(String key, String def) {
        String data = DriverApplication.getSession().get(key, def);
        // When the key is absent, def also passes through decrypt. If decryption throws, the raw
        // stored string is returned.
        if (INFO_KEYS.contains(key)) {
            try {
                data = HttpAesUtil.decrypt(data);
            } catch (Exception e) {
                Log.e("SharedPreferencesUtils", e.getMessage());
            }
        }
        return data;
    }

    /**
     * 写入key对应的String
     */
    public static void put(String key, String value) {
        if (INFO_KEYS.contains(key)) {
            try {
                // If encryption throws, the plaintext value is stored.
                value = HttpAesUtil.encrypt(value);
            } catch (Exception e) {
                Log.e("SharedPreferencesUtils", e.getMessage());
            }
        }
        DriverApplication.getSession().set(key, value);
    }

    /**
     * 读取key对应的int
     */
    public static int get(String key, int def) {
        return DriverApplication.getSession().getInt(key, def);
    }

    /**
     * 写入key对应的int
     */
    public static void put(String key, int value) {
        DriverApplication.getSession().putInt(key, value);
    }

    /**
     * 读取key对应的float
     */
    public static float get(String key, float def) {
        return DriverApplication.getSession().getFloat(key, def);
    }

    /**
     * 写入key对应的float
     */
    public static void put(String key, float value) {
        DriverApplication.getSession().putFloat(key, value);
    }

    /**
     * 读取key对应的long
     */
    public static long get(String key, long def) {
        return DriverApplication.getSession().getLong(key, def);
    }

    /**
     * 写入key对应的long
     */
    public static void put(String key, long value) {
        DriverApplication.getSession().putLong(key, value);
    }

    /**
     * 读取key对应的boolean
     */
    public static boolean get(String key, boolean def) {
        return DriverApplication.getSession().getBoolean(key, def);
    }

    /**
     * 写入key对应的boolean
     */
    public static void put(String key, boolean value) {
        DriverApplication.getSession().putBoolean(key, value);
    }

    /**
     * 读取key对应的set
     */
    public static Set<String> get(String key) {
        return DriverApplication.getSession().getArray(key);
    }

    /**
     * 写入map
     */
    public static void put(Map<String, String> map) {
        DriverApplication.getSession().set(map, 0L);
    }

    /**
     * 读取key对应的arrayList
     */
    public static ArrayList<String> get(String key, ArrayList<String> def) {
        return DriverApplication.getSession().getArrayList(key, def);
    }

    /**
     * 写入key对应的arrayList
     */
    public static void put(String key, ArrayList<String> value) {
        DriverApplication.getSession().set(key, value);
    }

    /**
     * 写入key对应的String
     */
    public static void put(String key, String value, long time) {
        // Unlike put(String, String), this timed write stores the value as given, even for
        // INFO_KEYS.
        DriverApplication.getSession().set(key, value, time);
    }

    /**
     * 写入map
     */
    public static void put(Map<String, String> map, long time) {
        // The map writes store values as given, without encryption.
        DriverApplication.getSession().set(map, time);
    }

    /**
     * 写入key对应的Set
     */
    public static void put(String key, Set<String> value) {
        DriverApplication.getSession().putArray(key, value);
    }
}
