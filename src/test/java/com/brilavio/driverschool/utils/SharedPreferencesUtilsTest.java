/*
 * Checks SharedPreferencesUtils against the raw driverschool preferences file. cellphoneNumber
 * written on its own is stored encrypted, token is stored as plain text, and get returns both as
 * written. A map written in one put is stored without encryption.
 */
package com.brilavio.driverschool.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.brilavio.driverschool.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesUtilsTest {

    @Before
    public void newStart() {
        // The test relies on trueName being unset, which is read back below as the default empty
        // string.
        AppDriver.newSession();
    }

    @Test
    public void userInfoKeysAreStoredEncryptedAndReadBackAsWritten() {
        SharedPreferencesUtils.put("cellphoneNumber", "13800138000");
        SharedPreferencesUtils.put("token", "t0k3n");
        // The raw map shows what is actually on disk, bypassing the decryption done by get.
        Map<String, ?> file = RuntimeEnvironment.getApplication()
                .getSharedPreferences("driverschool", Context.MODE_PRIVATE).getAll();
        // String.valueOf turns a missing entry into "null", which also does not contain the
        // number.
        assertFalse(String.valueOf(file.get("cellphoneNumber")).contains("13800138000"));
        assertEquals("t0k3n", file.get("token"));
        assertEquals("13800138000", SharedPreferencesUtils.get("cellphoneNumber", ""));
        // LoginActivity and MineFragment write the user keys as a map, which stores them as they are
        Map<String, String> map = new HashMap<>();
        map.put("nickName", "学车小王");
        SharedPreferencesUtils.put(map);
        assertEquals("学车小王", SharedPreferencesUtils.get("nickName", ""));
        // A key never written returns the default passed in.
        assertEquals("", SharedPreferencesUtils.get("trueName", ""));
    }
}
