/*
 * Starts activities for the app. Every page-opening overload goes through buildIntent, which adds
 * paired keys and values as String extras, then calls startActivity or startActivityForResult on
 * an Activity or Fragment. The other helpers place a phone call with a dialer fallback, open a URL
 * in an external browser, or open it in AdLinkActivity under the "ad_url" extra. A null context,
 * or an empty phone number or URL, returns without doing anything.
 */
package org.zendeto.bsapp.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import org.zendeto.bsapp.ui.module.common.activity.AdLinkActivity;

/**
 * 页面跳转工具类。参数以两个等长的数组传入：keys[i]对应values[i]，作为String类型的extra。
 */
public class IntentUtil {

    /**
     * 打开页面
     */
    public static void showIntent(Context context, Class<?> cls) {
        // Null arrays make buildIntent add no extras.
        showIntent(context, cls, null, null);
    }

    /**
     * 带参数打开页面
     */
    public static void showIntent(Context context, Class<?> cls, String[] keys, String[] values) {
        if (context == null) {
            return;
        }
        Intent intent = buildIntent(context, cls, keys, values);
        // Outside an Activity (application context, service) a new task is required.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 没有页面上下文时（如IM消息的点击）用应用上下文打开页面
     */
    public static void showIntent(Class<?> cls, String[] keys, String[] values) {
        // If the stored context is not an Activity, the overload below adds FLAG_ACTIVITY_NEW_TASK
        // before starting.
        showIntent(GlobalUtil.mContext, cls, keys, values);
    }

    /**
     * 打开页面并等待结果，结果回到activity的onActivityResult
     */
    public static void showIntentWithCode(Activity activity, Class<?> cls, int requestCode) {
        showIntentWithCode(activity, cls, requestCode, null, null);
    }

    public static void showIntentWithCode(Activity activity, Class<?> cls, int requestCode,
                                          String[] keys, String[] values) {
        if (activity == null) {
            return;
        }
        // The result comes back to this activity's onActivityResult with the same requestCode.
        activity.startActivityForResult(buildIntent(activity, cls, keys, values), requestCode);
    }

    /**
     * 打开页面并等待结果，结果回到fragment的onActivityResult
     */
    public static void showIntentWithCode(Fragment fragment, Class<?> cls, int requestCode) {
        showIntentWithCode(fragment, cls, requestCode, null, null);
    }

    public static void showIntentWithCode(Fragment fragment, Class<?> cls, int requestCode,
                                          String[] keys, String[] values) {
        // getContext() is null while the fragment is detached, so the method returns before
        // building an intent from it.
        if (fragment == null || fragment.getContext() == null) {
            return;
        }
        fragment.startActivityForResult(buildIntent(fragment.getContext(), cls, keys, values), requestCode);
    }

    /**
     * 拨打电话（调用方已申请CALL_PHONE权限）
     */
    public static void openCall(Context context, String phone) {
        if (context == null || ValidationUtil.isEmpty(phone)) {
            return;
        }
        // ACTION_CALL starts the call without the user confirming it, which is why it can be
        // refused and is caught below.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (SecurityException | ActivityNotFoundException e) {
            // Without the permission or a phone app, fall back to the dialer with the number
            // filled in.
            Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            // Copies the call intent's flags, so a NEW_TASK flag added for a non-Activity context
            // carries over to the dial intent.
            dial.addFlags(intent.getFlags());
            try {
                context.startActivity(dial);
            } catch (ActivityNotFoundException ex) {
                LogUtils.e(IntentUtil.class, "no dialer: " + ex.getMessage());
            }
        }
    }

    /**
     * 用系统浏览器打开链接
     */
    public static void openBrowser(Activity activity, String url) {
        if (activity == null || ValidationUtil.isEmpty(url)) {
            return;
        }
        // The URL is trimmed before parsing, so surrounding whitespace does not end up inside the
        // scheme.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShortCenterToast(activity, "未找到可以打开链接的浏览器");
        }
    }

    /**
     * 在应用内的网页页面打开外部链接
     */
    public static void openUrl(Context context, String url) {
        if (ValidationUtil.isEmpty(url)) {
            return;
        }
        // The URL reaches AdLinkActivity as the String extra "ad_url", and this goes through
        // showIntent, so a null context also opens nothing.
        showIntent(context, AdLinkActivity.class, new String[]{"ad_url"}, new String[]{url});
    }

    private static Intent buildIntent(Context context, Class<?> cls, String[] keys, String[] values) {
        Intent intent = new Intent(context, cls);
        // With keys {"a","b","c"} and values {"1","2"}, the extras are a=1 and b=2, and "c" is
        // dropped because the loop stops at the shorter array. If either array is null, no extras
        // are added.
        if (keys != null && values != null) {
            // Keys without a value are skipped, so the two arrays must stay in step.
            for (int i = 0; i < keys.length && i < values.length; i++) {
                intent.putExtra(keys[i], values[i]);
            }
        }
        return intent;
    }
}
