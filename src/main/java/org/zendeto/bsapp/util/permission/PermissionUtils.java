/*
 * Runtime permission requests with one callback per request code. requestPermissions finds the
 * permissions not yet granted. It answers at once when none are missing or when the context is not
 * an Activity. Otherwise it stores the listener in a static SparseArray under requestCode and asks
 * the system. onRequestPermissionsResult takes that listener out and reports either success or the
 * denied list, with a flag for permanent denial. A second request with the same code before the
 * first result arrives replaces the earlier listener.
 */
package org.zendeto.bsapp.util.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请。申请结果由BaseActivity.onRequestPermissionsResult转给本类，再按请求码回调监听。
 */
public class PermissionUtils {

    /**
     * 等待结果的监听，按请求码保存
     */
    private static final SparseArray<OnPermissionListener> sListeners = new SparseArray<>();

    public interface OnPermissionListener {
        /**
         * 全部权限已授予
         */
        void onPermissionGranted();

        /**
         * @param deniedPermissions 被拒绝的权限
         * @param alwaysDenied      true表示有权限被拒绝且勾选了不再询问，需要提示用户去设置中开启
         */
        void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied);
    }

    public static boolean hasPermission(Context context, String permission) {
        return context != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 申请权限。已全部授予时直接回调onPermissionGranted，否则向系统申请，结果在onRequestPermissionsResult中回调。
     */
    public static void requestPermissions(Context context, int requestCode, String[] permissions,
                                          OnPermissionListener listener) {
        // A null context or a null array returns without calling the listener. An empty array has
        // nothing missing and counts as fully granted.
        if (context == null || permissions == null) {
            return;
        }
        List<String> denied = getDeniedPermissions(context, permissions);
        if (denied.isEmpty()) {
            if (listener != null) {
                listener.onPermissionGranted();
            }
            return;
        }
        if (!(context instanceof Activity)) {
            // Only an Activity can show the system prompt.
            if (listener != null) {
                listener.onPermissionDenied(denied.toArray(new String[0]), false);
            }
            return;
        }
        // A null listener is stored as well. onRequestPermissionsResult then finds nothing,
        // returns, and leaves the entry in place.
        sListeners.put(requestCode, listener);
        ActivityCompat.requestPermissions((Activity) context, denied.toArray(new String[0]), requestCode);
    }

    /**
     * 系统返回的申请结果
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        OnPermissionListener listener = sListeners.get(requestCode);
        if (listener == null) {
            return;
        }
        // The listener is removed before the callback, so each stored listener is called at most
        // once.
        sListeners.remove(requestCode);
        List<String> denied = new ArrayList<>();
        boolean alwaysDenied = false;
        for (int i = 0; i < permissions.length; i++) {
            // A missing grant entry counts as denied. The system can return empty arrays when the
            // request is interrupted.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
                // No rationale after a denial means "don't ask again" was chosen.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    alwaysDenied = true;
                }
            }
        }
        // The length check makes an interrupted request with empty arrays report a denial, with an
        // empty list and alwaysDenied false.
        if (denied.isEmpty() && grantResults.length > 0) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied(denied.toArray(new String[0]), alwaysDenied);
        }
    }

    private static List<String> getDeniedPermissions(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
