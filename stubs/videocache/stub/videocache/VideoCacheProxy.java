/*
 * Stand-in for the HTTP video cache proxy behind BosumApplication.getProxy(Context).getProxyUrl(String)
 * (a local server that caches remote videos while they play). That library is not served, and the
 * code imports none of its classes, so this neutral package holds the one call the app makes.
 * Plain stand-in: no local server and no cache; the remote address is played as it is.
 */
package stub.videocache;

import android.content.Context;

public class VideoCacheProxy {

    private final Context context;

    public VideoCacheProxy(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Address to play for url. Without a cache this is url itself.
     */
    public String getProxyUrl(String url) {
        return url;
    }
}
