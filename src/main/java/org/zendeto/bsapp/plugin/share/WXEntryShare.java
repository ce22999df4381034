/*
 * Shares a web page, an image or plain text through the WeChat open SDK. Each public call creates
 * and registers an API object and stops with a toast when WeChat is missing. It then builds a
 * WXMediaMessage around the right payload and hands it to send, which picks friend chat or Moments
 * from flag. The web page path downloads its cover on a new thread and turns it into a JPEG
 * thumbnail; the image path makes the thumbnail from the shared bitmap itself.
 */
package org.zendeto.bsapp.plugin.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ToastUtils;

/**
 * 微信分享：通过微信 SDK 把网页、图片或文字分享给好友或朋友圈。
 * flag：0 分享给好友（会话），1 分享到朋友圈。未安装微信时只提示，不发送。
 */
public class WXEntryShare {

    /**
     * 与 wxapi.WXEntryActivity 使用同一个 AppID
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * 缩略图边长（px），微信限制缩略图不超过 32KB
     */
    private static final int THUMB_SIZE = 150;
    /**
     * Byte limit that thumbData tries to get the thumbnail under.
     */
    private static final int THUMB_MAX_BYTES = 32 * 1024;

    private static IWXAPI createApi(Context context) {
        // Uses the application context rather than the caller's, and registers the app on every
        // call before use.
        IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, true);
        api.registerApp(APP_ID);
        return api;
    }

    /**
     * 是否安装了微信
     */
    public static boolean hasWXAppInstalled(Context context) {
        // Checks without the toast that checkInstalled shows.
        return createApi(context).isWXAppInstalled();
    }

    /**
     * 未安装微信时提示并返回 false
     */
    private static boolean checkInstalled(Context context, IWXAPI api) {
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShortCenterToast(context, "您还未安装微信客户端");
            return false;
        }
        return true;
    }

    /**
     * 分享网页：标题、描述和封面图（网络地址，下载后作缩略图）
     */
    public static void wechatShare(final Context context, final int flag, final String url, final String title,
                                   final String description, final String coverUrl) {
        final IWXAPI api = createApi(context);
        // The install check and its toast run on the calling thread, before the worker starts.
        if (!checkInstalled(context, api)) {
            return;
        }
        // 封面要先下载，放在子线程里做
        new Thread(new Runnable() {
            @Override
            public void run() {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = url;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = title;
                msg.description = description;
                // A missing or failed cover still sends the page, just without a thumbnail.
                Bitmap cover = downloadBitmap(coverUrl);
                if (cover != null) {
                    msg.thumbData = thumbData(cover);
                }
                send(api, msg, "webpage", flag);
            }
        }).start();
    }

    /**
     * 分享图片
     */
    public static void sharePicture(Bitmap bitmap, Activity activity, int flag) {
        IWXAPI api = createApi(activity);
        // A null bitmap returns quietly after the install check.
        if (!checkInstalled(activity, api) || bitmap == null) {
            return;
        }
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage(imageObject);
        msg.thumbData = thumbData(bitmap);
        send(api, msg, "img", flag);
    }

    /**
     * 分享文字
     */
    public static void shareText(String text, Context context, int flag) {
        IWXAPI api = createApi(context);
        if (!checkInstalled(context, api)) {
            return;
        }
        WXTextObject textObject = new WXTextObject(text);
        WXMediaMessage msg = new WXMediaMessage(textObject);
        // The text is also set as the message description.
        msg.description = text;
        send(api, msg, "text", flag);
    }

    private static void send(IWXAPI api, WXMediaMessage msg, String type, int flag) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Type name plus the current time gives each request its own transaction label.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        // Any flag other than 1, not only 0, goes to the chat session.
        req.scene = flag == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        boolean sent = api.sendReq(req);
        LogUtils.e(WXEntryShare.class, "微信分享 " + type + " scene=" + req.scene + " 发送：" + sent);
    }

    /**
     * 缩略图：缩放到 THUMB_SIZE 后压成 JPEG，质量逐步降低直到不超过 32KB
     */
    private static byte[] thumbData(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        // Scales so the longer side becomes at most 150px, never enlarging: 600x300 gives 0.25 and
        // a 150x75 thumbnail, while 100x80 keeps scale 1.
        float scale = Math.min(1f, (float) THUMB_SIZE / Math.max(width, height));
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (width * scale)),
                Math.max(1, (int) (height * scale)), true);
        byte[] data;
        int quality = 90;
        // Quality steps 90, 80 … 10; the loop ends when the data fits 32KB or after the pass at
        // 10, whose result is returned even if still larger.
        do {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
            data = out.toByteArray();
            quality -= 10;
        } while (data.length > THUMB_MAX_BYTES && quality > 0);
        // createScaledBitmap may return the source itself when no resize is needed; the check
        // keeps the caller's bitmap from being recycled.
        if (thumb != bitmap) {
            thumb.recycle();
        }
        return data;
    }

    /**
     * 下载封面，失败或地址为空返回 null（分享不带缩略图）
     */
    private static Bitmap downloadBitmap(String url) {
        if (url == null || url.trim().isEmpty()) {
            return null;
        }
        // Built per call with 10-second connect and read timeouts; this method is only called from
        // the web page share's worker thread.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
        try {
            Request request = new Request.Builder().url(url).build();
            try (Response response = client.newCall(request).execute()) {
                ResponseBody body = response.body();
                // Non-2xx statuses and missing bodies give null, as does a body that BitmapFactory
                // cannot decode.
                if (!response.isSuccessful() || body == null) {
                    return null;
                }
                return BitmapFactory.decodeStream(body.byteStream());
            }
        } catch (Exception e) {
            // Any exception, including a malformed address rejected by the request builder, is
            // logged and treated as no cover.
            LogUtils.e(WXEntryShare.class, "分享封面下载失败：" + e.getMessage());
            return null;
        }
    }
}
