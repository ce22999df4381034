package org.zendeto.bsapp.ui;

import org.zendeto.bsapp.AppRunner;

/**
 * The application Robolectric runs in tests (it takes Test + the manifest's application class): before the app
 * starts, the host starts the stand-in server and points the app's settings at it, as the launcher does.
 */
public class TestBosumApplication extends BosumApplication {

    @Override
    public void onCreate() {
        AppRunner.server();
        // ButterKnife lets a click through only after the looper ran what the last click posted; a test that ends
        // right after a click leaves that for a looper that is gone, and the next test's clicks would be dropped.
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
