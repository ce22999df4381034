/*
 * Stand-in for the LiteAV SuperPlayer demo module (com.tencent.liteav.demo), which is not served anywhere
 * (com.tencent.liteav:LiteAVSDK_Player has no metadata on Maven Central, and the player UI is a source module).
 * A plain stand-in written from the app's caller, CourseDetailActivity: it keeps the model, play state and
 * play mode and calls the view callback, but decodes and plays nothing (no video engine here).
 * SuperPlayerModel is what to play.
 */
package com.tencent.liteav.demo.play;

public class SuperPlayerModel {

    /** The address to play. */
    public String url = "";

    /** One address of a video, with the name of its quality. */
    public static class SuperPlayerURL {

        public String url = "";
        public String qualityName = "";

        public SuperPlayerURL(String url, String qualityName) {
            this.url = url;
            this.qualityName = qualityName;
        }
    }
}
