/*
 * Drives the share dialog from the Mine tab of a logged-in main screen. Each of the three targets
 * is tapped with no share app present; then QQ is registered with the package manager and tapped
 * again. The dialog is reopened through ll_share_freind before every tap, because tapping a target
 * closes it.
 */
package com.brilavio.driverschool.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageInfo;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.maininterface.activity.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sharing the app (Mine → 分享); here neither WeChat nor QQ is installed. The question page's share icon is in QuestionDetailActivityTest. */
@RunWith(RobolectricTestRunner.class)
public class ShareToFriendDialogTest {

    @Test
    public void appShareToWeChatOrQqSaysTheAppIsMissing() {
        AppDriver.useBackend();
        MainTabActivity main = AppDriver.startLoggedIn();
        main.findViewById(R.id.ll_tab4).performClick();
        AppDriver.run(20);
        // The WeChat and moments targets give the same message; only the QQ target names QQ.
        for (int target : new int[]{R.id.weixin, R.id.pengyouquan, R.id.qq}) {
            main.findViewById(R.id.ll_share_freind).performClick();
            Dialog share = ShadowDialog.getLatestDialog();
            assertTrue(share instanceof ShareToFriendDialog && share.isShowing());
            share.findViewById(target).performClick();
            assertFalse(share.isShowing());
            assertEquals(target == R.id.qq ? "您还未安装QQ" : "您还未安装微信", ShadowToast.getTextOfLatestToast());
        }
        // with QQ installed the link goes to QQ, where the user cancels: nothing more is said
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Once this package is known to the shadow package manager, the QQ tap no longer ends in
        // the missing-app toast.
        shadowOf(main.getPackageManager()).installPackage(qq);
        // Cleared so that toasts left over from the loop cannot make the null check below pass or
        // fail.
        ShadowToast.reset();
        main.findViewById(R.id.ll_share_freind).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.qq).performClick();
        AppDriver.run(20);
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
