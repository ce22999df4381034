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
        super.onCreate();
    }
}
