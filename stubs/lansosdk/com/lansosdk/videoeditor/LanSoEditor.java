/*
 * Stand-in for LanSoEditor (com.lansosdk.videoeditor), a commercial video-editing SDK with native code that
 * is not served on Maven Central. The app calls initSDK before opening the video editor and catches
 * UnsatisfiedLinkError from it; there is no native engine here, so this records that it was set up and
 * loads nothing.
 */
package com.lansosdk.videoeditor;

import android.content.Context;

public class LanSoEditor {

    private static boolean sInitialized;

    /**
     * @param context any context of the app
     * @param key     the licence key file name (null for the default one)
     */
    public static void initSDK(Context context, String key) {
        sInitialized = true;
    }
}
