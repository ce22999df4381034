/*
 * Uploads bitmaps and HTML text to an Alibaba Cloud OSS bucket and reports the resulting http URLs
 * to a listener on the UI thread. Each call starts a new background thread, which builds a fresh
 * OSSClient per object from ossEndpoint and a credential provider. The provider fetches temporary
 * STS credentials through the Retrofit API's getPrivateToken call. It caches them in a static
 * field shared by all providers and records the fetch time in shared preferences to decide when to
 * fetch again. formAliPath forms object URLs in host style or path style, depending on whether the
 * endpoint is an IP address.
 */
package org.zendeto.bsapp.network;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.zendeto.bsapp.entity.common.ImageTokenEntity;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.SharePreferenceUtil;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.UserManager;

/**
 * 阿里云存储工具类
 */

public class OSSUtil {

    /**
     * Used as the bucket in every PutObjectRequest, as the Host header prefix in newOSSClient, and
     * as the subdomain or path segment in formAliPath.
     */
    public static final String BUDKET_NAME = "example-private-bucket";
    public static final String OSS_ENDPOINT = "oss-cn-shenzhen.aliyuncs.com";
    /**
     * Three minutes in milliseconds (3 × 60000 = 180000). getFederationToken fetches a new token
     * once the stored fetch time is this old, and the same value is passed to the
     * OSSFederationToken constructor.
     */
    private static final long EXPIRE_TIME = 3*60000;
    /**
     * Shared by every provider that getOSSCredentialProvider returns. It is null until the first
     * successful fetch in this process and is left unchanged when a later refresh fails.
     */
    private static OSSFederationToken ossFederationToken;

    /**
     * Called once per finished object, not once per batch, with the success and failure URL lists
     * as they stand at that moment.
     */
    public interface OnImgsCompleteListener {
        void imgsComplete(List<String> successlist, List<String> failList);
    }

    /**
     * 图片上传 默认为JPG类型
     */
    public static void uploadImgs(final Activity context, final List<Bitmap> photoList,
                                   final OnImgsCompleteListener callback) {

        // Defaults to JPEG encoding and a .jpg key suffix.
        uploadImgs(context, photoList, "image/jpeg", ".jpg", callback);
    }

    /**
     * 图片上传
     */
    public static void uploadImgs(final Activity context, final List<Bitmap> photoList, final String contentType,
                                  final String suffix, final OnImgsCompleteListener callback) {

        // Only creates the provider. No credentials are fetched until getFederationToken is
        // called.
        final OSSCredentialProvider credentialProvider = getOSSCredentialProvider(context);
        // The work moves off the caller's thread, so the method returns at once and results arrive
        // only through the listener.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ObjectMetadata meta = new ObjectMetadata();
                meta.setContentType(contentType);
                meta.setContentType("application/octet-stream");

                // successlist doubles as the lock for both lists, because the completion callbacks
                // can run on threads other than this loop.
                final List<String> successlist = new ArrayList<String>();
                final List<String> failList = new ArrayList<String>();
                for (int i = 0; i < photoList.size(); i++) {

                    // The same millisecond value feeds both the yyyyMM folder and the key name, so
                    // the folder always matches the time in the key.
                    long currentTime = System.currentTimeMillis();

                    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMM");
                    Date currentT = new Date(new Long(currentTime));
                    String date = formatter.format(currentT);

                    // The key is a yyyyMM folder plus the millisecond time and a random UUID, e.g.
                    // "<yyyyMM>/<millis><uuid>.jpg" with the default suffix.
                    String objectKey = date + "/" + currentTime + StringUtils.get32UUID() + suffix;
                    // contentType selects PNG only for "image/png". Any other value is encoded as
                    // JPEG, whatever the suffix says.
                    byte[] bytes = Bitmap2Bytes(photoList.get(i), contentType);

                    // A new client is built for each bitmap, all with the same credential
                    // provider, so they share the static cached token.
                    OSS oss = newOSSClient(context, credentialProvider);
                    PutObjectRequest put = new PutObjectRequest(BUDKET_NAME, objectKey, bytes);

                    put.setMetadata(meta);

                    try {
                        oss.putObject(put);
                    } catch (ClientException e) {
                        e.printStackTrace();
                    } catch (ServiceException e) {
                        e.printStackTrace();
                    }

                    // 上传进度回调接口
                    put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                        @Override
                        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                            LogUtils.e(OSSUtil.class, "currentSize: " + currentSize + " totalSize: " + totalSize);
                        }
                    });

                    // 上传结果回调接口
                    oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            String alipath = formAliPath(request);
                            LogUtils.e(OSSUtil.class, "成功url" + alipath);
                            final List<String> done, failed;
                            // 回调拿到的是此刻的列表副本：界面线程晚些执行时，两次回调不会都看到全部完成
                            synchronized (successlist) {
                                successlist.add(alipath);
                                done = new ArrayList<String>(successlist);
                                failed = new ArrayList<String>(failList);
                            }

                            // Listener calls are posted to the UI thread, once per bitmap's
                            // asynchronous result. With n bitmaps, a caller can treat the batch as
                            // finished when the two list sizes add up to n.
                            context.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    callback.imgsComplete(done, failed);
                                }
                            });

                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientExcepion,
                                              ServiceException serviceException) {
                            String alipath = formAliPath(request);
                            LogUtils.e(OSSUtil.class, "失败url" + alipath);
                            final List<String> done, failed;
                            synchronized (successlist) {
                                failList.add(alipath);
                                done = new ArrayList<String>(successlist);
                                failed = new ArrayList<String>(failList);
                            }
                            context.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    callback.imgsComplete(done, failed);
                                }
                            });

                            // Client errors only print a stack trace. Service errors also log the
                            // OSS error code, request id, host id and raw message.
                            if (clientExcepion != null) {
                                clientExcepion.printStackTrace();
                            }
                            if (serviceException != null) {
                                // 服务异常

                                LogUtils.e(getClass(), serviceException.getErrorCode());
                                LogUtils.e(getClass(), serviceException.getRequestId());
                                LogUtils.e(getClass(), serviceException.getHostId());
                                LogUtils.e(getClass(), serviceException.getRawMessage());
                            }
                        }
                    });

                }

            }
        }).start();
    }

    /**
     * HTML上传
     */
    public static void uploadHtml(final Activity context, final String structuresHtml,
                                  final OnImgsCompleteListener callback) {

        // When StringUtils.isEmpty reports the HTML as empty, the method returns without starting
        // a thread or calling the listener.
        if (StringUtils.isEmpty(structuresHtml)) {
            return;
        }

        final OSSCredentialProvider credentialProvider = getOSSCredentialProvider(context);
        new Thread(new Runnable() {
            @Override
            public void run() {
                ObjectMetadata meta = new ObjectMetadata();
                meta.setContentType("text/html");

                final List<String> successlist = new ArrayList<String>();
                final List<String> failList = new ArrayList<String>();
                // The key has no date folder: it is one UUID plus .html at the bucket root.
                String objectKey = StringUtils.get32UUID() + ".html";
                // getBytes uses the platform default charset, which is UTF-8 on Android. The
                // text/html content type set above names no charset.
                byte[] bytes = structuresHtml.getBytes();

                OSS oss = newOSSClient(context, credentialProvider);
                PutObjectRequest put = new PutObjectRequest(BUDKET_NAME, objectKey, bytes);

                put.setMetadata(meta);

                try {
                    oss.putObject(put);
                } catch (ClientException e) {
                    e.printStackTrace();
                } catch (ServiceException e) {
                    e.printStackTrace();
                }

                // 上传进度回调接口
                put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        LogUtils.e(OSSUtil.class, "currentSize: " + currentSize + " totalSize: " + totalSize);
                    }
                });

                // 上传结果回调接口
                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        String alipath = formAliPath(request);
                        LogUtils.e(OSSUtil.class, "成功url" + alipath);
                        successlist.add(alipath);

                        context.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                // Here the listener receives the live lists rather than copies.
                                // Only one object is uploaded, so each list holds at most one URL.
                                callback.imgsComplete(successlist, failList);
                            }
                        });

                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion,
                                          ServiceException serviceException) {
                        String alipath = formAliPath(request);
                        LogUtils.e(OSSUtil.class, "失败url" + alipath);
                        failList.add(alipath);
                        context.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                callback.imgsComplete(successlist, failList);
                            }
                        });

                        if (clientExcepion != null) {
                            clientExcepion.printStackTrace();
                        }
                        if (serviceException != null) {
                            // 服务异常

                            LogUtils.e(getClass(), serviceException.getErrorCode());
                            LogUtils.e(getClass(), serviceException.getRequestId());
                            LogUtils.e(getClass(), serviceException.getHostId());
                            LogUtils.e(getClass(), serviceException.getRawMessage());
                        }
                    }
                });

            }
        }).start();
    }

    /**
     * Returns a new provider on each call, but every provider reads and writes the same static
     * token and the same preference key.
     */
    public static OSSCredentialProvider getOSSCredentialProvider(final Context context) {
        return new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {
                long nowTime = System.currentTimeMillis();
                // When the preference has never been written, the default is the current time. The
                // age is then about zero, so only a null token triggers a fetch.
                long ossTokenTime = (Long) SharePreferenceUtil.get(context, "oss_token_update_time", System.currentTimeMillis());
                // Example: a token fetched 200000 ms ago gives 200000 >= 180000 and is refreshed,
                // while one fetched 100000 ms ago is returned from the cache.
                if (ossFederationToken == null ||  nowTime - ossTokenTime >= EXPIRE_TIME) {
                    try {
                        String userToken = UserManager.instance.getUserToken();
                        // execute() runs the HTTP call synchronously on the calling thread, so
                        // this method must not be called from the Android main thread.
                        ResultEntity<ImageTokenEntity> clientEntityResultEntity = (ResultEntity) RetrofitService.getInstance().getRetrofitApi().getPrivateToken(userToken).execute().body();
                        if (clientEntityResultEntity != null) {
                            List<ImageTokenEntity> clientList = clientEntityResultEntity.getData();
                            if(!ValidationUtil.isEmpty(clientList)){
                                // Only the first entry of the returned list is used. The fetch
                                // time is saved only after a token is built, so an empty or
                                // missing result leaves the old time and token in place and the
                                // next call tries again.
                                ossFederationToken = new OSSFederationToken(clientList.get(0).getAccessKeyId(), clientList.get(0).getAccessKeySecret(), clientList.get(0).getStsToken(), EXPIRE_TIME);
                                SharePreferenceUtil.put(context, "oss_token_update_time", System.currentTimeMillis());
                            }
                        }
                    } catch (IOException e) {
                        // The exception is logged, and the cached token is still returned below,
                        // even if it is null or expired.
                        String message = e.getLocalizedMessage();
                        LogUtils.e(OSSUtil.class, "getFederationToken：" + message);
                    }
                }
                // 只记录是否有令牌，不输出密钥
                String tokenState = ossFederationToken == null ? "null" : "present";
                LogUtils.e(OSSUtil.class, "ossFederationToken:" + tokenState);
                return ossFederationToken;
            }
        };
    }

    /**
     * Quality drops as the in-memory size grows, counted in whole kilobytes: under 800 gives 100,
     * under 1600 gives 70, under 2400 gives 50, anything else gives 30. A 1080×1920 ARGB_8888
     * bitmap takes 8294400 bytes, which is 8100 KB, so it gets quality 30. PNG output ignores the
     * quality value.
     */
    public static byte[] Bitmap2Bytes(Bitmap bm, String contentType) {
        Bitmap.CompressFormat format;
        if ("image/png".equals(contentType)) {
            format = Bitmap.CompressFormat.PNG;
        } else {
            format = Bitmap.CompressFormat.JPEG;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        if (getBitmapSize(bm) / 1024 < 800) {
            bm.compress(format, 100, baos);
        } else if (getBitmapSize(bm) / 1024 >= 800 && getBitmapSize(bm) / 1024 < 1600) {
            bm.compress(format, 70, baos);
        } else if (getBitmapSize(bm) / 1024 >= 1600 && getBitmapSize(bm) / 1024 < 2400) {
            bm.compress(format, 50, baos);
        } else {
            bm.compress(format, 30, baos);
        }

        return baos.toByteArray();
    }

    /**
     * Uses the allocation size from API 19, the byte count from API 12, and row bytes times height
     * on older versions. For a reused bitmap the allocation size can be larger than its pixel
     * data.
     */
    public static int getBitmapSize(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= 19) {
            return bitmap.getAllocationByteCount();
        }
        if (Build.VERSION.SDK_INT >= 12) {
            return bitmap.getByteCount();
        }
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    /**
     * 存储服务地址：设置了系统属性 bsapp.oss.endpoint（如 127.0.0.1:PORT）时用它，否则用 OSS_ENDPOINT
     */
    static String ossEndpoint() {
        // A non-empty system property replaces the public endpoint for every client and every
        // returned URL.
        String endpoint = System.getProperty("bsapp.oss.endpoint");
        return StringUtils.isEmpty(endpoint) ? OSS_ENDPOINT : endpoint;
    }

    /**
     * 存储客户端。服务地址是 IP 时，客户端从配置里取请求的 Host 头（bucket.服务地址）
     */
    private static OSS newOSSClient(Context context, OSSCredentialProvider credentialProvider) {
        ClientConfiguration conf = ClientConfiguration.getDefaultConf();
        // With the default endpoint this header is
        // example-private-bucket.oss-cn-shenzhen.aliyuncs.com.
        conf.setIpWithHeader(BUDKET_NAME + "." + ossEndpoint());
        return new OSSClient(context.getApplicationContext(), ossEndpoint(), credentialProvider, conf);
    }

    private static String formAliPath(PutObjectRequest put) {
        // A plain http URL built from bucket, endpoint and key. The request is not signed.
        // An IP endpoint has no bucket subdomain, so the bucket goes in the path.
        if (ossEndpoint().matches("[0-9.:]+")) {
            return "http://" + ossEndpoint() + "/" + put.getBucketName() + "/" + put.getObjectKey();
        }
        return "http://" + put.getBucketName() + "." + ossEndpoint() + "/" + put.getObjectKey();
    }

}
