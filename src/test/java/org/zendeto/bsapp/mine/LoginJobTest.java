/*
 * Drives the login screen under Robolectric against the server that AppRunner runs, whose store
 * keeps an SMS outbox per phone, so a test can read the code the app asked for and type it back.
 * requestCode and logIn are shared helpers. logIn builds a fresh LoginActivity, gets a code,
 * enters it and returns the first screen the login started. One test checks the mine tab's gate
 * for a tourist and that the logged-in name then appears on the tab; the other checks that a
 * mismatched code keeps the screen open and shows the server's message.
 */
package org.zendeto.bsapp.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.zendeto.bsapp.AppRunner;
import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.common.activity.MainActivity;
import org.zendeto.bsapp.ui.module.mine.activity.LoginActivity;
import org.zendeto.bsapp.ui.module.mine.activity.UserEditActivity;
import org.zendeto.bsapp.ui.module.mine.fragment.MineSimpleFragment;
import org.zendeto.bsapp.util.manager.UserManager;

/** The login gate of the mine tab, logging in with the SMS code, and a wrong code refused. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    /** Types a phone, asks for a code, and returns the code the server "sent". */
    static String requestCode(LoginActivity login, String phone) throws Exception {
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.btn_verify_code).performClick();
        // Sending the code is asynchronous, so this polls the outbox for up to 5000 ms until an
        // entry for this phone appears.
        AppRunner.runUntil(() -> AppRunner.server().getStore().smsOutbox(phone) != null, 5000);
        return AppRunner.server().getStore().smsOutbox(phone);
    }

    /** Logs in through LoginActivity as the program does and comes back with the started intent. */
    public static Intent logIn(String phone) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String code = requestCode(login, phone);
        ((EditText) login.findViewById(R.id.et_verify_code)).setText(code);
        // No button is tapped after the code is typed. The activity finishing within 5000 ms is
        // the only sign that the login went through.
        AppRunner.runUntil(login::isFinishing, 5000);
        // Returns the earliest started intent not yet read from this activity's shadow, which is
        // the first screen the login opened.
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void touristIsGatedThenLogsInAndTheMineTabShowsTheUser() throws Exception {
        AppRunner.newInstall();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        com.google.android.material.tabs.TabLayout tabs = main.findViewById(R.id.tl_bottom);
        // Index 4 is the mine tab. For a tourist, selecting it is expected to start LoginActivity
        // rather than show the tab.
        tabs.getTabAt(4).select();
        Intent gate = shadowOf(main).getNextStartedActivity();
        assertNotNull("a tourist is sent to login", gate);
        assertEquals(LoginActivity.class.getName(), gate.getComponent().getClassName());

        Intent next = logIn("13800000001");
        assertEquals("the first login opens the profile editor", UserEditActivity.class.getName(),
                next.getComponent().getClassName());
        assertEquals("13800000001", UserManager.instance.getUserInfo().getPhone());

        Intent mine = new Intent(main, MainActivity.class).putExtra("is_from_mine", true);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, mine).setup().get();
        // The condition is never true, so this only waits out the full 2000 ms while the new main
        // screen's pending loads run.
        AppRunner.runUntil(() -> false, 2000);
        Fragment mineTab = null;
        // Keeps the last MineSimpleFragment attached to the new main screen. If none is attached,
        // mineTab stays null and the check below fails on it.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineSimpleFragment) {
                mineTab = f;
            }
        }
        String name = UserManager.instance.getUserInfo().getName();
        assertTrue(name.length() > 0);
        assertTrue(AppRunner.texts(mineTab.getView()).contains(name));
    }

    @Test
    public void aWrongCodeIsRefusedWithTheServersMessage() throws Exception {
        AppRunner.newInstall();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String code = requestCode(login, "13800000002");
        // Picks a six-digit value that surely differs from the real code. If the code is 000000,
        // the test types 111111; for any other code, 000000.
        String wrong = code.equals("000000") ? "111111" : "000000";
        ((EditText) login.findViewById(R.id.et_verify_code)).setText(wrong);
        AppRunner.runUntil(() -> ShadowToast.getLatestToast() != null, 5000);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content);
        assertEquals("验证码错误或已失效", toast.getText().toString());
        // A refused code must leave the login screen open.
        assertTrue(!login.isFinishing());
    }
}
