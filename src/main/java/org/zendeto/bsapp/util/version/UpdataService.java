/*
 * Downloads an update on the IntentService worker thread and reports progress both as a
 * notification and as EventBus DownloadProgressEvent posts. Callers must use startService, which
 * stores the context, URL and callback in static fields that onHandleIntent and the listener
 * methods read later. UpdataUtils drives the listener: onUpdataStart shows 0%, onUpdataloading
 * repeats for each update, and onUpdataFinish runs the callback, posts 100, removes the
 * notification and calls UpdataConstant.getInstallIntent with the stored context.
 */
package org.zendeto.bsapp.util.version;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.eventbus.resource.DownloadProgressEvent;
import org.zendeto.bsapp.util.LogUtils;
import org.greenrobot.eventbus.EventBus;

public class UpdataService extends IntentService implements UpdataUtils.UpdataListener {

    private static final String TAG = "UpdataService";
    private static final int NOTIFICATION_ID=1;//Notification的ID
    private static final int MAX_PROGRESS = 100;
    private static final String CHANLE_ID="version_update";
    /**
     * These fields are static so the values given to startService are still there when the system
     * creates the service instance; each new call overwrites them.
     */
    private static Context mContext;
    private NotificationManager mNotificationManager;
    private NotificationCompat.Builder mBuilder;
    private static String mUrl;
    private static UpdateCallback updateCallback;

    public static void startService(Context context, String url, UpdateCallback callback){
        mContext = context;
        mUrl = url;
        updateCallback = callback;
        // The Intent carries no extras; the download parameters travel through the static fields
        // set above.
        context.startService(new Intent(context,UpdataService.class));
    }

    public UpdataService() {
        super("UpdataService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        //开始下载
        new UpdataUtils().download(mUrl, this);
    }

    @Override
    public void onUpdataStart() {
        LogUtils.e(UpdataService.class,  "开始下载：");
        showNotification(0);
    }

    @Override
    public void onUpdataloading(int progress) {
        EventBus.getDefault().post(new DownloadProgressEvent(progress));
        showNotification(progress);
    }

    @Override
    public void onUpdataFinish() {
        if (updateCallback != null) {
            updateCallback.finishCallback();
        }
        EventBus.getDefault().post(new DownloadProgressEvent(MAX_PROGRESS));
        // From Android O on, deleting the channel also removes its notification; older versions
        // cancel by ID.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            mNotificationManager.deleteNotificationChannel(CHANLE_ID);
        } else {
            mNotificationManager.cancel(NOTIFICATION_ID);
        }
        UpdataConstant.getInstallIntent(mContext);
        LogUtils.e(UpdataService.class,  "aaa:finish::::");
    }

    private void showNotification(int progress) {
        LogUtils.e(UpdataService.class, "正在下载：");
        // The manager and builder are created on the first progress call, and onUpdataFinish uses
        // the manager created here.
        if (mBuilder == null) {
            mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            mBuilder = new NotificationCompat.Builder(this);
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
            mBuilder.setSmallIcon(R.mipmap.ic_launcher);
            mBuilder.setTicker("正在下载...");
            mBuilder.setContentTitle("正在下载...");
            mBuilder.setWhen(System.currentTimeMillis());
        }

        // The bar is out of 100, so progress 42 shows 42% full with the text "42%".
        mBuilder.setProgress(MAX_PROGRESS, progress, false);
        mBuilder.setContentText(progress + "%");
        Notification notification = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANLE_ID, "channel1", NotificationManager.IMPORTANCE_MIN);
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(channel);
                mBuilder.setChannelId(CHANLE_ID);
                notification = mBuilder.build();
            }
            LogUtils.e(UpdataService.class,  "8.0下载进度："+progress);
        } else {
            if (mNotificationManager != null) {
                notification = mBuilder.build();
            }
            LogUtils.e(UpdataService.class,  "8.0以下下载进度："+progress);
        }
        // Reusing one ID makes each call update the same notification.
        mNotificationManager.notify(NOTIFICATION_ID, notification);
    }

    public interface UpdateCallback {
        void finishCallback();
    }
}
