package com.brilavio.driverschool.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.brilavio.driverschool.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesUtilsTest {

    @Before
    public void newStart() {
        AppDriver.newSession();
    }

    @Test
    public void userInfoKeysAreStoredEncryptedAndReadBackAsWritten() {
        SharedPreferencesUtils.put("cellphoneNumber", "13800138000");
        SharedPreferencesUtils.put("token", "t0k3n");
        Map<String, ?> file = RuntimeEnvironment.getApplication()
                .getSharedPreferences("driverschool", Context.MODE_PRIVATE).getAll();
        assertFalse(String.valueOf(file.get("cellphoneNumber")).contains("13800138000"));
        assertEquals("t0k3n", file.get("token"));
        assertEquals("13800138000", SharedPreferencesUtils.get("cellphoneNumber", ""));
        // LoginActivity and MineFragment write the user keys as a map, which stores them as they are
        Map<String, String> map = new HashMap<>();
        map.put("nickName", "学车小王");
        SharedPreferencesUtils.put(map);
        assertEquals("学车小王", SharedPreferencesUtils.get("nickName", ""));
        assertEquals("", SharedPreferencesUtils.get("trueName", ""));
    }

    @Test
    public void otherValueTypesReadBackAndMissingOnesGiveTheDefault() {
        SharedPreferencesUtils.put("vehicleModel", 2);
        SharedPreferencesUtils.put("recordTime10001", 3600123L);
        SharedPreferencesUtils.put("isConsent", true);
        SharedPreferencesUtils.put("thirdAdRate", 0.5f);
        SharedPreferencesUtils.put("sysMessageID10001", new HashSet<>(Arrays.asList("1", "2")));
        SharedPreferencesUtils.put("history1", new ArrayList<>(Arrays.asList("科一", "灯光")));
        assertEquals(2, SharedPreferencesUtils.get("vehicleModel", 1));
        assertEquals(3600123L, SharedPreferencesUtils.get("recordTime10001", 0L));
        assertTrue(SharedPreferencesUtils.get("isConsent", false));
        assertEquals(0.5f, SharedPreferencesUtils.get("thirdAdRate", 1.0f), 0f);
        Set<String> seen = SharedPreferencesUtils.get("sysMessageID10001");
        assertEquals(new HashSet<>(Arrays.asList("1", "2")), seen);
        seen.add("3");
        assertEquals(2, SharedPreferencesUtils.get("sysMessageID10001").size());
        assertEquals(Arrays.asList("科一", "灯光"), SharedPreferencesUtils.get("history1", new ArrayList<String>()));
        assertTrue(SharedPreferencesUtils.contains("history1"));
        // missing keys
        assertEquals(Collections.emptySet(), SharedPreferencesUtils.get("sysMessageID10002"));
        assertEquals(Collections.emptyList(), SharedPreferencesUtils.get("history4", new ArrayList<String>()));
        assertFalse(SharedPreferencesUtils.contains("history4"));
    }
}
