/*
 * Robolectric tests of the profile screen and the screens it opens, each logging in as PHONE
 * against the in-process backend. A test drives one screen through its fields and buttons. It then
 * checks the backend user, read through user() as a copy taken under the lock, and the values
 * stored in SharedPreferencesUtils. The portrait and area tests hand results back to the profile
 * by hand with receiveResult, since the test plays both the camera or gallery and the area picker.
 * The pick helper walks the area picker one level at a time by page title.
 */
package com.brilavio.driverschool.maininterface.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.maininterface.activity.login.LoginActivity;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import backend.BackendServer;

/** The profile screen and the account screens it opens: password, phone number, portrait and area. */
@RunWith(RobolectricTestRunner.class)
public class SelfDataActivityTest {
    private static final String PHONE = "13800138000";

    /**
     * Users index 0 is the account PHONE; the deep copy is taken under the backend lock so that
     * assertions read a snapshot that the backend cannot change while they run.
     */
    private static JsonObject user(BackendServer backend) {
        synchronized (backend) {
            return backend.state().getAsJsonArray("users").get(0).getAsJsonObject().deepCopy();
        }
    }

    /**
     * Logs in before the profile screen is built, so the screen is created with the logged-in
     * user.
     */
    private static SelfDataActivity open() {
        AppDriver.logIn(PHONE);
        return Robolectric.buildActivity(SelfDataActivity.class).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void changingThePasswordNeedsTheOldOne() {
        BackendServer backend = AppDriver.useBackend();
        open().findViewById(R.id.ll_setpassword).performClick();
        ResetPasswordActivity reset = AppDriver.next();
        // The seeded password is abc12345, so this old password is wrong while the two new fields
        // agree.
        type(reset, R.id.old_psw, "wrong12");
        type(reset, R.id.new_psw, "new12345");
        type(reset, R.id.repeat_newpsw, "new12345");
        reset.findViewById(R.id.finish).performClick();
        AppDriver.waitUntil("the refusal", () -> "旧密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reset.isFinishing());
        // The refused change leaves the backend password as it was.
        assertEquals("abc12345", user(backend).get("passwd").getAsString());

        // Only the old password is retyped; both new fields still hold new12345 from before.
        type(reset, R.id.old_psw, "abc12345");
        reset.findViewById(R.id.finish).performClick();
        AppDriver.waitUntil("the screen to close", reset::isFinishing);
        assertEquals("new12345", user(backend).get("passwd").getAsString());
    }

    @Test
    public void changingThePhoneNumberTakesTheCodeSentToTheNewNumber() {
        BackendServer backend = AppDriver.useBackend();
        open().findViewById(R.id.selfPhoneIdLine).performClick();
        BindPhoneNumActivity bind = AppDriver.next();
        type(bind, R.id.findPhoneNumber, "13722223333");
        bind.findViewById(R.id.findSendMes).performClick();
        // The code is only sent after the drag captcha; its closing is taken as the sign that it
        // passed.
        Dialog captcha = AppDriver.dragCaptcha(0);
        AppDriver.waitUntil("the captcha to pass", () -> !captcha.isShowing());
        // The code must be the one sent to the new number, not to the logged-in one.
        type(bind, R.id.findMesVerify, AppDriver.smsCode("13722223333"));
        bind.findViewById(R.id.findPhoneNow).performClick();
        AppDriver.waitUntil("the screen to close", bind::isFinishing);
        assertEquals("13722223333", user(backend).get("cellphoneNumber").getAsString());
        assertEquals("13722223333", SharedPreferencesUtils.get("cellphoneNumber", ""));
        // the next login is offered with the new number
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login screen fills the account field from the stored cellphoneNumber, so it shows
        // the new number.
        assertEquals("13722223333", ((EditText) login.findViewById(R.id.account)).getText().toString());
    }

    @Test
    public void profileShowsTheUserDetailAndSavesANewPortraitAndArea() throws IOException {
        BackendServer backend = AppDriver.useBackend();
        synchronized (backend) {
            // The name is set on the backend before the screen opens, so seeing it in realNameId
            // proves the detail was fetched from the server.
            backend.state().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("trueName", "王明");
        }
        SelfDataActivity self = open();
        AppDriver.waitUntil("the user detail", () -> "王明".equals(((TextView) self.findViewById(R.id.realNameId)).getText().toString()));

        // portrait: a photo taken with the camera is uploaded
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        self.findViewById(R.id.selfPortrait).performClick();
        // Item 1 of the portrait dialog is the camera; item 0, used in the last test, is the
        // gallery.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent camera = shadowOf(self).getNextStartedActivityForResult().intent;
        // The screen chooses the output file itself through EXTRA_OUTPUT; the test writes a 64 by
        // 32 JPEG there as a camera would.
        File photo = new File(((android.net.Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data intent because the photo is already in the output file.
        shadowOf(self).receiveResult(camera, Activity.RESULT_OK, null);
        AppDriver.waitUntil("the upload", () -> !SharedPreferencesUtils.get("portraitPhotoURL", "").isEmpty());
        assertEquals(user(backend).get("portraitPhotoURL").getAsString(), SharedPreferencesUtils.get("portraitPhotoURL", ""));
        // the portrait shown is the photo that went up (its 2:1 shape), fetched from the URL the upload answered
        ImageView portrait = self.findViewById(R.id.selfPortraitId);
        // The 64 by 32 photo gives width 64 = 2 * 32, so a drawable of that shape is the uploaded
        // photo coming back from the URL and not some other image.
        AppDriver.waitUntil("the new portrait", () -> portrait.getDrawable() != null
                && portrait.getDrawable().getIntrinsicWidth() == 2 * portrait.getDrawable().getIntrinsicHeight());

        // area: province, city and district picked level by level
        self.findViewById(R.id.ll_area).performClick();
        // The intent is kept so that the picker's result can be delivered back to the profile at
        // the end.
        Intent pickArea = shadowOf(self).peekNextStartedActivityForResult().intent;
        BindDriverSchoolActivity areas = AppDriver.next();
        // Each level's page is titled by the level above it: 全部 lists provinces, then the province
        // lists its cities, then the city lists its districts.
        pick(areas, "全部", "广东省");
        pick(areas, "广东省", "广州市");
        pick(areas, "广州市", "天河区");
        assertTrue(areas.isFinishing());
        // Robolectric does not route a finished activity's result on its own, so the picker's code
        // and intent are passed back by hand.
        shadowOf(self).receiveResult(pickArea, shadowOf(areas).getResultCode(), shadowOf(areas).getResultIntent());
        assertEquals("广东省广州市天河区", ((TextView) self.findViewById(R.id.selfAreaDetail)).getText().toString());
        AppDriver.waitUntil("the area to be saved", () -> "天河区".equals(SharedPreferencesUtils.get("districtName", "")));
        assertEquals("440106", user(backend).get("districtID").getAsString());
        assertEquals("广州市", user(backend).get("cityName").getAsString());
    }

    /** Taps the item in the area page with that title once its list has come. */
    private static void pick(BindDriverSchoolActivity areas, String page, String item) {
        // A one-element array lets the polling lambda hand out the list it finds, since a lambda
        // cannot assign a local variable.
        ListView[] list = new ListView[1];
        AppDriver.waitUntil(page + " to list " + item, () -> {
            // Every fragment is checked on each poll, so the last page with a matching title wins
            // while the picker stacks its pages.
            for (Fragment f : areas.getSupportFragmentManager().getFragments()) {
                View v = f.getView();
                if (v != null && page.equals(((TextView) v.findViewById(R.id.fragment_title)).getText().toString())) {
                    list[0] = v.findViewById(android.R.id.list);
                }
            }
            // The adapter is set only once that page's list has loaded, so a list without one
            // counts as not yet ready.
            return list[0] != null && list[0].getAdapter() != null;
        });
        for (int i = 0; i < list[0].getAdapter().getCount(); i++) {
            // Items are matched on their toString text containing divisionName=item, so this
            // depends on how the item bean prints itself.
            if (list[0].getAdapter().getItem(i).toString().contains("divisionName=" + item)) {
                list[0].performItemClick(null, i, i);
                return;
            }
        }
        // Reached only when no item on the page matches, so a missing area fails the test here.
        throw new AssertionError(item + " not listed");
    }

    @Test
    public void aGalleryPictureWithNoFilePathAsksForAnother() {
        AppDriver.useBackend();
        SelfDataActivity self = open();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        self.findViewById(R.id.selfPortrait).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = shadowOf(self).getNextStartedActivityForResult().intent;
        // the gallery answers with a picture its provider has no file for
        shadowOf(self).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.parse("content://media/external/images/media/1")));
        assertEquals("图片获取异常，请重新选择", ShadowToast.getTextOfLatestToast());
        // The screen stays open so the user can pick another picture.
        assertFalse(self.isFinishing());
    }
}
