/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which is not served on Maven Central (neither
 * com.shuyu nor io.github.carguo). A plain player stand-in written from the app's callers: the player view
 * keeps its URL, title, cover, state and fullscreen copy and calls the callbacks, but decodes and plays nothing
 * (there is no video renderer here).
 * GSYSampleCallBack is the empty VideoAllCallBack that callers subclass for the events they need.
 */
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack implements VideoAllCallBack {

    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
    }
}
