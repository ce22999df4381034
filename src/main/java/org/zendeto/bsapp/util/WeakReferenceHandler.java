/*
 * Handler that holds its Activity only weakly and forwards each message to processHandleMessage
 * while that Activity is still reachable; once it is collected, messages are dropped silently.
 */
package org.zendeto.bsapp.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 弱引用handler
 */
public abstract class WeakReferenceHandler extends Handler {
    WeakReference<Activity> mWeakReference;
    
    public WeakReferenceHandler(Activity activity) {
        mWeakReference = new WeakReference<>(activity);
    }
    
    @Override
    public void handleMessage(Message msg) {
        final Activity activity = mWeakReference.get();
        if (activity != null) {
            processHandleMessage(msg);
        }
    }
    
    public abstract void processHandleMessage(Message message);
}
