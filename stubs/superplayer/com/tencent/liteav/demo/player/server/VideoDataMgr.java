/*
 * Stand-in for the LiteAV SuperPlayer demo module (com.tencent.liteav.demo), which is not served anywhere
 * (com.tencent.liteav:LiteAVSDK_Player has no metadata on Maven Central, and the player UI is a source module).
 * A plain stand-in written from the app's caller, CourseDetailActivity: it keeps the model, play state and
 * play mode and calls the view callback, but decodes and plays nothing (no video engine here).
 * VideoDataMgr fetches video lists for the demo's own screens; the app only clears its listener.
 */
package com.tencent.liteav.demo.player.server;

public class VideoDataMgr {

    /** Told when a requested video list arrives (the app never asks for one). */
    public interface GetVideoInfoListListener {
    }

    private static VideoDataMgr sInstance;

    private GetVideoInfoListListener mGetVideoInfoListListener;

    public static synchronized VideoDataMgr getInstance() {
        if (sInstance == null) {
            sInstance = new VideoDataMgr();
        }
        return sInstance;
    }

    public void setGetVideoInfoListListener(GetVideoInfoListListener listener) {
        mGetVideoInfoListListener = listener;
    }
}
