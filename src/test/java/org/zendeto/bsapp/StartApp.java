/*
 * Walks through a first launch. It builds the splash screen, lets the paused main looper run for
 * fixed spans, and dismisses the consent dialog and finishes the guide if either shows. It then
 * follows up to five started activities in turn. show prints each screen it reaches, and the final
 * one is drawn to a PNG. AppRunner provides the server, the looper runs, the text collection and
 * the screenshot.
 */
package org.zendeto.bsapp;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.zendeto.bsapp.ui.module.common.activity.SplashActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): launches SplashActivity under Robolectric against the stand-in server, taps
 * what a user taps on a first run (agree, the guide's enter button), follows the screens that start, and
 * prints which screen shows with its visible texts; the last screen is written to target/start.png.
 * Not a test (its name keeps it out of `mvn test`).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + AppRunner.server().getBaseUrl());
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A condition that never holds makes runUntil spend the full 1.5 s running the looper with
        // the clock moving. This gives the splash screen's delayed work and any dialog time to
        // appear.
        AppRunner.runUntil(() -> false, 1500);
        show(screen);
        Dialog dialog = AppRunner.dialog();
        // If no dialog is showing, the tap is skipped and the run goes straight on to the guide.
        if (dialog != null) {
            View agree = dialog.findViewById(R.id.btn_agree);
            System.out.println("tap: " + (agree == null ? "none" : "同意"));
            if (agree != null) {
                agree.performClick();
            }
        }
        View enter = screen.findViewById(R.id.inhome_btn);
        // The enter button is tapped only while the rl_startup container is visible, so a run that
        // skips the guide goes straight to following started screens.
        if (enter != null && screen.findViewById(R.id.rl_startup).getVisibility() == View.VISIBLE) {
            androidx.viewpager.widget.ViewPager pager = screen.findViewById(R.id.viewpager);
            // Jumps the pager to its last page before the tap: with getCount() of 3, this calls
            // setCurrentItem(2).
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            AppRunner.runUntil(() -> false, 500);
            System.out.println("tap: enter");
            enter.performClick();
        }
        // At most five hops are followed, so a chain of screens that keeps starting new ones
        // cannot loop forever.
        for (int i = 0; i < 5; i++) {
            // This copy is needed because the lambda below may only capture effectively final
            // variables, and screen is reassigned inside the loop.
            Activity current = screen;
            AppRunner.runUntil(() -> shadowOf(current).peekNextStartedActivity() != null, 5000);
            // This call consumes the intent that was only peeked at above. A null after the 5 s
            // wait ends the walk.
            android.content.Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) {
                break;
            }
            // The class is loaded from the intent's component name, and the next screen is built
            // with the same intent the app sent, extras included.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
            AppRunner.runUntil(() -> false, 3000);
            show(screen);
        }
        File png = new File("target/start.png");
        AppRunner.screenshot(screen, png);
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    /**
     * Prints the screen's class name and visible texts, and a dialog's texts only if a dialog is
     * currently showing.
     */
    private static void show(Activity screen) {
        System.out.println("screen: " + screen.getClass().getSimpleName());
        System.out.println("  texts: " + AppRunner.texts(screen.getWindow().getDecorView()));
        Dialog dialog = AppRunner.dialog();
        if (dialog != null) {
            System.out.println("  dialog: " + AppRunner.texts(dialog.getWindow().getDecorView()));
        }
    }
}
