/*
 * Round-trips a phone number followed by the app name through HttpAesUtil. The test checks that
 * the encrypted text differs from the input and that decrypt restores it; decrypt must also return
 * input it cannot decrypt unchanged instead of failing.
 */
package com.brilavio.driverschool.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.robolectric.RuntimeEnvironment;

import com.brilavio.driverschool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpAesUtilTest {

    @Test
    public void phoneSentEncryptedDecryptsBackAndBadInputComesBackAsIs() {
        String app = RuntimeEnvironment.getApplication().getString(R.string.app_name);
        String sealed = HttpAesUtil.encrypt("13800000000" + app);
        assertNotEquals("13800000000" + app, sealed);
        assertEquals("13800000000" + app, HttpAesUtil.decrypt(sealed));
        // Text that is not valid ciphertext comes back as given.
        assertEquals("not base64 cipher", HttpAesUtil.decrypt("not base64 cipher"));
    }
}
