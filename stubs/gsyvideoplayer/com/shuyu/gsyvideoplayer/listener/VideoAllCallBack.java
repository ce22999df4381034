/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which is not served on Maven Central (neither
 * com.shuyu nor io.github.carguo). A plain player stand-in written from the app's callers: the player view
 * keeps its URL, title, cover, state and fullscreen copy and calls the callbacks, but decodes and plays nothing
 * (there is no video renderer here).
 * VideoAllCallBack is what a player tells about its playback; objects[0] is the title, objects[1] the player.
 */
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {

    void onPrepared(String url, Object... objects);

    void onEnterFullscreen(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);
}
