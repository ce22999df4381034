/*
 * Tests the splash screen's two paths against the test server. On a first run the splash gets a
 * tourist token, shows the agreement dialog, pages through a four-page guide whose last page
 * reveals the enter button, and then starts MainActivity. On a later run, after a first run has
 * saved the ad list and a user has logged in, it shows the start ad, whose close icon opens
 * MainActivity. The second test must replay the first run before the later run, because the later
 * path depends on the ad info and login state that run leaves behind.
 */
package org.zendeto.bsapp.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.zendeto.bsapp.AppRunner;
import org.zendeto.bsapp.R;
import org.zendeto.bsapp.mine.LoginJobTest;
import org.zendeto.bsapp.ui.module.common.activity.MainActivity;
import org.zendeto.bsapp.ui.module.common.activity.SplashActivity;
import org.zendeto.bsapp.util.SharePreferenceUtil;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.AdverCoopenManager;
import org.zendeto.bsapp.util.manager.UserManager;

/** The start, first run (agreement, guide, tourist login) and later runs (the start ad). */
@RunWith(RobolectricTestRunner.class)
public class SplashJobTest {

    @Test
    public void firstRunAgreesWalksTheGuideLogsInAsTouristAndGoesHome() throws Exception {
        AppRunner.newInstall();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The tourist token arrives from the server asynchronously; the wait is bounded and the
        // assertion below reports a failure.
        AppRunner.runUntil(() -> !UserManager.instance.getUserToken().isEmpty(), 5000);
        assertFalse("the tourist token from the server is kept", UserManager.instance.getUserToken().isEmpty());

        Dialog agreement = AppRunner.dialog();
        assertNotNull(agreement);
        agreement.findViewById(R.id.btn_agree).performClick();
        // Agreeing stores false under first_login_and_agree; the default of true in the read makes
        // an unsaved flag fail the check.
        assertFalse((Boolean) SharePreferenceUtil.get(splash, "first_login_and_agree", true));

        ViewPager guide = splash.findViewById(R.id.viewpager);
        // The guide has four pages, indices 0 to 3.
        assertEquals(4, guide.getAdapter().getCount());
        View enter = splash.findViewById(R.id.inhome_btn);
        // The enter button stays hidden until the last guide page is shown.
        assertEquals(View.GONE, enter.getVisibility());
        // Moves to index 3, the last page, which should reveal the enter button.
        guide.setCurrentItem(3);
        AppRunner.runUntil(() -> enter.getVisibility() == View.VISIBLE, 2000);
        assertEquals(View.VISIBLE, enter.getVisibility());
        // Nothing is started while the guide is showing; leaving needs the enter button.
        assertNull(shadowOf(splash).peekNextStartedActivity());

        enter.performClick();
        AppRunner.runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 3000);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The splash finishes itself after starting MainActivity.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterRunShowsTheServersAdAndItsCloseIconGoesHome() throws Exception {
        AppRunner.newInstall();
        // a first run saves the ad list on leaving; a login ends the first-run guide
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The same steps as the first test, with no checks, to put the app into its
        // after-first-run state.
        AppRunner.dialog().findViewById(R.id.btn_agree).performClick();
        ((ViewPager) first.findViewById(R.id.viewpager)).setCurrentItem(3);
        assertTrue(AppRunner.runUntil(() -> !UserManager.instance.getUserToken().isEmpty(), 5000));
        first.findViewById(R.id.inhome_btn).performClick();
        AppRunner.runUntil(() -> shadowOf(first).getNextStartedActivity() != null, 3000);
        // The ad list must be saved before the later run starts, or the later splash has no ad to
        // show.
        assertTrue(AppRunner.runUntil(() -> !ValidationUtil.isEmpty(AdverCoopenManager.instance.getADInfo()), 5000));
        // A login so the later splash takes the logged-in path instead of the guide.
        LoginJobTest.logIn("13800000003");

        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The condition never holds, so this only gives the later splash 500 ms to load and show
        // the ad.
        AppRunner.runUntil(() -> false, 500);
        assertEquals(View.VISIBLE, later.findViewById(R.id.rl_ad).getVisibility());
        assertEquals(View.VISIBLE, later.findViewById(R.id.iv_ad).getVisibility());
        // While the ad shows, nothing is started yet; only closing the ad moves on.
        assertNull(shadowOf(later).peekNextStartedActivity());
        later.findViewById(R.id.iv_close).performClick();
        AppRunner.runUntil(() -> shadowOf(later).peekNextStartedActivity() != null, 2000);
        Intent home = shadowOf(later).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    }

    /**
     * Thin wrapper over JUnit's assertNull, used for the started-activity checks above.
     */
    private static void assertNull(Object o) {
        org.junit.Assert.assertNull(o);
    }
}
