package org.zendeto.bsapp.ui;

import org.zendeto.bsapp.AppRunner;

/**
 * The application Robolectric runs in tests (it takes Test + the manifest's application class): before the app
 * starts, the host starts the stand-in server and points the app's settings at it, as the launcher does.
 * ButterKnife's click handlers ignore clicks until a runnable that they post on the main looper has run; the
 * looper's pending runnables are dropped between tests, so each test starts with clicks enabled, as a new
 * process does.
 */
public class TestBosumApplication extends BosumApplication {

    @Override
    public void onCreate() {
        AppRunner.server();
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
