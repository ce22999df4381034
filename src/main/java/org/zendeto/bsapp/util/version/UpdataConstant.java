/*
 * Finds the update APK on external storage and opens the system installer for it. getApkPath
 * builds the path from the storage root on each call. getInstallIntent checks that the file
 * exists, then wraps it in a content Uri through FileProvider on Android 7 and later, or a file
 * Uri on earlier versions, and starts the install screen. Failures are logged, not thrown.
 */
package org.zendeto.bsapp.util.version;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;

import org.zendeto.bsapp.util.LogUtils;

/**
 * 版本更新：安装包的保存位置和安装
 */
public class UpdataConstant {

    /**
     * SD卡根目录
     */
    public static final String SDCARD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * 下载的安装包，在当前的外部存储目录下（与 FileProvider 的 external-path 一致）
     */
    public static String getApkPath() {
        // The path is built fresh on each call instead of reusing SDCARD_PATH, giving the storage
        // root followed by /bosum/bosum.apk. UpdataUtils.download writes to this same path.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "bosum" + File.separator + "bosum.apk";
    }

    /**
     * FileProvider的authority，需与AndroidManifest中声明的provider一致
     */
    public static final String FILE_PROVIDER_SUFFIX = ".fileprovider";

    /**
     * 打开系统安装界面安装下载好的安装包；安装包不存在时什么也不做
     */
    public static void getInstallIntent(Context context) {
        if (context == null) {
            return;
        }
        File apkFile = new File(getApkPath());
        if (!apkFile.exists()) {
            LogUtils.e(UpdataConstant.class, "安装包不存在：" + apkFile);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets this start from a context that is not an Activity, such as a service.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From Android 7 a file:// uri may not leave the app, so the file goes through the
                // app's FileProvider with a read grant.
                uri = FileProvider.getUriForFile(context, context.getPackageName() + FILE_PROVIDER_SUFFIX, apkFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(apkFile);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtils.e(UpdataConstant.class, "install error:" + e.getMessage());
        }
    }
}
