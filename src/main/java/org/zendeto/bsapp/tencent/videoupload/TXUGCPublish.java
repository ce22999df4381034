/*
 * Uploads a video file, plus an optional cover, as one multipart POST to the address in a system
 * property, and reports progress and the final result to a listener on the main thread.
 * publishVideo validates the input, then either reports failure straight away or runs upload on a
 * new thread. upload builds the form and wraps it in ProgressRequestBody so written bytes turn
 * into progress callbacks. It then maps the HTTP outcome and JSON reply to a TXPublishResult,
 * which complete logs on failure and posts to the main looper.
 */
package org.zendeto.bsapp.tencent.videoupload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import org.zendeto.bsapp.util.LogUtils;

/**
 * 短视频上传：把视频文件和封面用一个 multipart POST 传到上传地址，报告进度，结束时给出视频和封面的地址。
 * 上传地址取系统属性 bsapp.upload.url；未设置时按无网络处理，直接返回错误结果。
 * <p>
 * 请求：multipart/form-data，字段 signature（上传签名）、customKey、video（视频文件）、cover（封面文件，可无）。
 * 应答：JSON {"videoURL": "...", "coverURL": "..."}。
 */
public class TXUGCPublish {

    /**
     * 指定上传地址的系统属性名
     */
    public static final String UPLOAD_URL_PROPERTY = "bsapp.upload.url";

    /**
     * Result codes carried in retCode: 0 success, 1 missing video, 2 network failure or no upload
     * address, 3 bad HTTP status or reply.
     */
    private static final int RESULT_OK = 0;
    private static final int ERR_INVALID_PARAM = 1;
    private static final int ERR_NETWORK = 2;
    private static final int ERR_SERVER = 3;

    private static final MediaType FILE_TYPE = MediaType.parse("application/octet-stream");

    private final String mCustomKey;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read only when each posted callback runs; with no listener set, results and progress are
     * dropped.
     */
    private TXUGCPublishTypeDef.ITXVideoPublishListener mListener;

    /**
     * @param context   调用方的 Context（上传不需要它）
     * @param customKey 调用方标识，随请求一起上传
     */
    public TXUGCPublish(Context context, String customKey) {
        mCustomKey = customKey;
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        mListener = listener;
    }

    /**
     * 开始上传；结果经 onPublishComplete 返回
     *
     * @return 0 已开始上传，其它为参数错误（同样会回调错误结果）
     */
    public int publishVideo(final TXUGCPublishTypeDef.TXPublishParam param) {
        // A null param, a null path or a path that is not an existing regular file fails before
        // any thread starts.
        if (param == null || param.videoPath == null || !new File(param.videoPath).isFile()) {
            complete(error(ERR_INVALID_PARAM, "视频文件不存在"));
            return ERR_INVALID_PARAM;
        }
        final String uploadUrl = System.getProperty(UPLOAD_URL_PROPERTY);
        if (uploadUrl == null || uploadUrl.trim().isEmpty()) {
            // 没有上传地址，和没有网络时一样失败
            complete(error(ERR_NETWORK, "网络不可用，上传失败"));
            // The method still returns RESULT_OK here; the failure arrives only through
            // onPublishComplete.
            return RESULT_OK;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread because execute blocks until the whole upload finishes.
                complete(upload(uploadUrl.trim(), param));
            }
        }, "TXUGCPublish").start();
        return RESULT_OK;
    }

    private TXUGCPublishTypeDef.TXPublishResult upload(String uploadUrl, TXUGCPublishTypeDef.TXPublishParam param) {
        File video = new File(param.videoPath);
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("signature", param.signature == null ? "" : param.signature)
                .addFormDataPart("customKey", mCustomKey == null ? "" : mCustomKey)
                .addFormDataPart("video", video.getName(), RequestBody.create(FILE_TYPE, video));
        // A missing or non-file cover path just leaves the cover part out.
        if (param.coverPath != null && new File(param.coverPath).isFile()) {
            File cover = new File(param.coverPath);
            builder.addFormDataPart("cover", cover.getName(), RequestBody.create(FILE_TYPE, cover));
        }
        // Wrapping the finished multipart body lets its bytes be counted as they go out.
        RequestBody body = new ProgressRequestBody(builder.build());
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder().url(uploadUrl).post(body).build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody responseBody = response.body();
            String text = responseBody == null ? "" : responseBody.string();
            if (!response.isSuccessful()) {
                return error(ERR_SERVER, "上传失败：HTTP " + response.code());
            }
            // A reply that is not a JSON object throws here and lands in the RuntimeException
            // branch as ERR_SERVER.
            JsonObject json = JsonParser.parseString(text).getAsJsonObject();
            String videoUrl = string(json.get("videoURL"));
            // Only videoURL is required; coverURL may come back null.
            if (videoUrl == null || videoUrl.isEmpty()) {
                return error(ERR_SERVER, "上传失败：没有返回视频地址");
            }
            TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
            result.retCode = RESULT_OK;
            result.descMsg = "";
            result.videoURL = videoUrl;
            result.coverURL = string(json.get("coverURL"));
            return result;
        } catch (IOException e) {
            return error(ERR_NETWORK, "上传失败：" + e.getMessage());
        } catch (RuntimeException e) {
            // 应答不是预期的 JSON
            return error(ERR_SERVER, "上传失败：" + e.getMessage());
        }
    }

    private static String string(JsonElement element) {
        // Absent and JSON null both become null; a JSON object value throws, which upload reports
        // as a server error.
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static TXUGCPublishTypeDef.TXPublishResult error(int code, String message) {
        TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
        result.retCode = code;
        result.descMsg = message;
        return result;
    }

    private void complete(final TXUGCPublishTypeDef.TXPublishResult result) {
        // Only failures are logged; delivery is posted to the main looper, so the listener runs on
        // the main thread and not from within the call that produced the result.
        if (result.retCode != RESULT_OK) {
            LogUtils.e(TXUGCPublish.class, "视频上传失败 " + result.retCode + "：" + result.descMsg);
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onPublishComplete(result);
                }
            }
        });
    }

    /**
     * Hops from the upload thread to the main thread for each progress report.
     */
    private void progress(final long uploadBytes, final long totalBytes) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onPublishProgress(uploadBytes, totalBytes);
                }
            }
        });
    }

    /**
     * 包装请求体，写出时按百分比报告进度
     */
    private final class ProgressRequestBody extends RequestBody {

        private final RequestBody mDelegate;

        ProgressRequestBody(RequestBody delegate) {
            mDelegate = delegate;
        }

        @Override
        public MediaType contentType() {
            return mDelegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return mDelegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // The floor of 1 avoids dividing by zero; with an unknown length of -1, the first
            // write already reads as 100 percent.
            final long total = Math.max(1, contentLength());
            // Each writeTo call builds a fresh counting sink, so a repeated write of the body
            // starts counting from zero.
            Sink counting = new ForwardingSink(sink) {
                private long written;
                private long lastPercent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    // Progress fires only when the whole percent changes. For a 2,000,000-byte
                    // body the first 8,192-byte write gives 0 percent, which is reported since
                    // lastPercent starts at -1. The next report comes once written reaches 20,000
                    // bytes, at 1 percent.
                    long percent = Math.min(100, written * 100 / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        progress(Math.min(written, total), total);
                    }
                }
            };
            BufferedSink buffered = Okio.buffer(counting);
            mDelegate.writeTo(buffered);
            // Flushes the buffered tail so the last bytes reach the network sink and are counted.
            buffered.flush();
        }
    }
}
