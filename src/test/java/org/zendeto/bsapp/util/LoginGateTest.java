package org.zendeto.bsapp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.zendeto.bsapp.entity.mine.UserEntity;
import org.zendeto.bsapp.ui.module.mine.activity.LoginActivity;
import org.zendeto.bsapp.util.manager.UserManager;

/**
 * CommonUtil.checkLoginStatus, the gate of MainActivity's tabs and of the buttons that need an account:
 * without a user, or as a tourist, it opens LoginActivity and answers false (the caller stops); a user
 * who logged in with a phone passes without any screen opening.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginGateTest {

    @Test
    public void onlyAUserWithAPhonePasses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Nobody has logged in.
        UserManager.instance.removeUserInfo();
        assertFalse(CommonUtil.checkLoginStatus(activity));
        assertOpened(activity, LoginActivity.class);

        // A tourist login sets the flag before its request; if that request fails the former user is
        // still stored, and the flag alone must keep the gate shut.
        UserManager.instance.saveUserInfo(user("13812345678"));
        SharePreferenceUtil.put(activity, "is_tourist_login", true);
        assertFalse(CommonUtil.checkLoginStatus(activity));
        assertOpened(activity, LoginActivity.class);

        // LoginActivity.loginSuccessful clears the flag and LoginPresenter has stored the user.
        SharePreferenceUtil.put(activity, "is_tourist_login", false);
        assertTrue(CommonUtil.checkLoginStatus(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static UserEntity user(String phone) {
        UserEntity user = new UserEntity();
        user.setPhone(phone);
        user.setPhoneToken("token-" + phone);
        return user;
    }

    private static void assertOpened(Activity activity, Class<?> screen) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
    }
}
