/*
 * Decides whether the server's version is newer than the installed one, and downloads the update
 * APK. hasNewVersion compares version strings one segment at a time through compareVersion and
 * parseNumber. download streams the file over HttpURLConnection to UpdataConstant.getApkPath(). It
 * reports start, whole-percent progress and finish to an optional listener.
 */
package org.zendeto.bsapp.util.version;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.zendeto.bsapp.entity.common.VersionInfoEntity;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * 版本比较和安装包下载
 */
public class UpdataUtils {

    public interface UpdataListener {
        void onUpdataStart();

        /**
         * @param progress 0~100
         */
        void onUpdataloading(int progress);

        void onUpdataFinish();
    }

    /**
     * 当前安装的版本名，取不到时返回""
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A null versionName becomes "", which parses as a single 0 segment. Any server
            // version above 0, such as 1.0, then counts as newer.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 服务端版本号是否比当前版本新。按"."分段逐段比较数字，如1.10.0比1.9.3新；缺少的段按0算。
     */
    public static boolean hasNewVersion(Context context, VersionInfoEntity versionInfo) {
        if (versionInfo == null || ValidationUtil.isEmpty(versionInfo.getAppVersion())) {
            return false;
        }
        return compareVersion(versionInfo.getAppVersion(), getVersionName(context)) > 0;
    }

    /**
     * v1比v2新返回正数，相同返回0，旧返回负数；不是数字的段按0算
     */
    static int compareVersion(String v1, String v2) {
        String[] parts1 = v1.trim().split("\\.");
        // A null v2 is treated as having no segments, so it reads as all zeros. v1 must not be
        // null, and hasNewVersion checks this before calling.
        String[] parts2 = v2 == null ? new String[0] : v2.trim().split("\\.");
        // The shorter version is padded with zeros, so 1.2 equals 1.2.0. For 1.10.0 against 1.9.3,
        // the second segment gives 10 - 9 = 1, which means newer.
        int length = Math.max(parts1.length, parts2.length);
        for (int i = 0; i < length; i++) {
            int n1 = i < parts1.length ? parseNumber(parts1[i]) : 0;
            int n2 = i < parts2.length ? parseNumber(parts2[i]) : 0;
            if (n1 != n2) {
                // Both numbers are between 0 and Integer.MAX_VALUE, so this subtraction cannot
                // overflow.
                return n1 - n2;
            }
        }
        return 0;
    }

    private static int parseNumber(String part) {
        // Leading digits only, so "3-beta" counts as 3.
        int end = 0;
        while (end < part.length() && Character.isDigit(part.charAt(end))) {
            end++;
        }
        if (end == 0) {
            return 0;
        }
        try {
            return Integer.parseInt(part.substring(0, end));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 下载安装包到UpdataConstant.getApkPath()。在调用线程中同步执行（UpdataService的工作线程），
     * 进度每变化1%回调一次；失败时不回调onUpdataFinish。
     */
    public void download(String url, UpdataListener listener) {
        if (ValidationUtil.isEmpty(url)) {
            return;
        }
        HttpURLConnection connection = null;
        try {
            // Start is reported before connecting, so if the connection fails a listener sees a
            // start but never a finish.
            if (listener != null) {
                listener.onUpdataStart();
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Allows 15 s to connect and 30 s between reads. A timeout lands in the catch and
            // skips onUpdataFinish.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // This is -1 when the server sends no length. The loop then still writes the file but
            // reports no progress.
            int total = connection.getContentLength();
            File apkFile = new File(UpdataConstant.getApkPath());
            File parent = apkFile.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            InputStream in = connection.getInputStream();
            // Any earlier APK at the same path is overwritten.
            FileOutputStream out = new FileOutputStream(apkFile);
            byte[] buffer = new byte[8192];
            long done = 0;
            int lastProgress = -1;
            int len;
            try {
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    done += len;
                    if (total > 0) {
                        // done is a long, so done * 100 cannot overflow. For example, 4,000,000 of
                        // 8,000,000 bytes gives 50, and a callback fires only when this whole
                        // percent changes.
                        int progress = (int) (done * 100 / total);
                        if (progress != lastProgress && listener != null) {
                            lastProgress = progress;
                            listener.onUpdataloading(progress);
                        }
                    }
                }
                out.flush();
            } finally {
                out.close();
                in.close();
            }
            if (listener != null) {
                listener.onUpdataFinish();
            }
        } catch (Exception e) {
            LogUtils.e(UpdataUtils.class, "download error:" + e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
