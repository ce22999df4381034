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
            // A new process: no file provider paths of an earlier test's folders, and no FileDownloader messages
            // waiting for a looper message that the end of an earlier test dropped (they would never be handed over).
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
            Object station = org.robolectric.util.ReflectionHelpers.callStaticMethod(
                    com.liulishuo.filedownloader.FileDownloadMessageStation.class, "getImpl");
            ((java.util.Collection<?>) org.robolectric.util.ReflectionHelpers.getField(station, "disposingList")).clear();
            ((java.util.Collection<?>) org.robolectric.util.ReflectionHelpers.getField(station, "waitingQueue")).clear();
            // One device: its external storage stays the folder that the app's constants (UpdataConstant.SDCARD_PATH,
            // DownloadInfoConstants.FOLDER_PATH) took in the first test, not a new folder per test that the file
            // provider's paths would follow while files are still written to the old one.
            org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(
                    java.nio.file.Paths.get(org.zendeto.bsapp.util.version.UpdataConstant.SDCARD_PATH));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
