/*
 * Stand-in for the Tencent IM SDK v2 (com.tencent.imsdk.v2). The served imsdk 5.1.62 lacks members this
 * app calls (isPinned, pinConversation, getTotalUnreadMessageCount, setGroupReceiveMessageOpt,
 * setExcludedFromUnreadCount, com.tencent.imsdk.message.Message) and needs Android native code and
 * Tencent's cloud, so this is a small in-process IM written from the app's calls: see ImCloudStandIn.
 */
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

/**
 * Results and notifications reach the app on the main thread, as the SDK's do: at once when the call
 * came from the main thread, otherwise posted to it.
 */
final class ImThread {
    private ImThread() {
    }

    static void run(Runnable r) {
        Looper main = null;
        try {
            main = Looper.getMainLooper();
        } catch (RuntimeException ignored) {
            // no Android main looper (plain JVM): run in place
        }
        if (main == null || Looper.myLooper() == main) {
            r.run();
        } else {
            new Handler(main).post(r);
        }
    }

    static void ok(final V2TIMCallback cb) {
        if (cb != null) {
            run(cb::onSuccess);
        }
    }

    static void fail(final V2TIMCallback cb, final int code, final String desc) {
        if (cb != null) {
            run(() -> cb.onError(code, desc));
        }
    }

    static <T> void value(final V2TIMValueCallback<T> cb, final T value) {
        if (cb != null) {
            run(() -> cb.onSuccess(value));
        }
    }

    static void fail(final V2TIMValueCallback<?> cb, final int code, final String desc) {
        if (cb != null) {
            run(() -> cb.onError(code, desc));
        }
    }

    static void result(V2TIMCallback cb, ImCloudStandIn.Change c) {
        if (c.ok()) {
            ok(cb);
        } else {
            fail(cb, c.code, c.desc);
        }
        V2TIMManager.getInstance().dispatch(c.touched, null);
    }
}
