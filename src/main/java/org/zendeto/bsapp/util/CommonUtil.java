/*
 * Static helpers for pages: login gating, text and number formatting, a blocking HTML fetch, and
 * soft keyboard and EditText focus control. The two login checks share isLogin, which reads the
 * tourist flag from shared preferences and the cached user from UserManager. Only checkLoginStatus
 * opens the login page as a side effect. The other helpers each handle null or empty input by
 * returning early or returning "".
 */
package org.zendeto.bsapp.util;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.zendeto.bsapp.constants.SPConstants;
import org.zendeto.bsapp.entity.mine.UserEntity;
import org.zendeto.bsapp.plugin.im.ImUserManager;
import org.zendeto.bsapp.ui.module.mine.activity.LoginActivity;
import org.zendeto.bsapp.util.manager.UserManager;

/**
 * 通用工具类：登录判断、数字和文字格式化、软键盘、网页内容
 */
public class CommonUtil {

    /**
     * 是否为已登录的正式用户。游客（is_tourist_login）、没有用户信息或没有手机号的用户都算未登录，
     * 此时打开登录页并返回false，调用方随即中止当前操作。
     */
    public static boolean checkLoginStatus(Context context) {
        if (isLogin(context)) {
            return true;
        }
        IntentUtil.showIntent(context, LoginActivity.class);
        return false;
    }

    /**
     * IM是否已登录：正式用户已登录，且IM登录成功时保存的账号就是当前用户。不会跳转登录页。
     */
    public static boolean checkImLoginStatus(Context context) {
        if (!isLogin(context)) {
            return false;
        }
        String imAccount = ImUserManager.getUserAccount(context);
        String userId = UserManager.instance.getUserId();
        // imAccount is tested for emptiness first, so equals is never called on null; a null
        // userId makes equals false.
        return !ValidationUtil.isEmpty(imAccount) && imAccount.equals(userId);
    }

    private static boolean isLogin(Context context) {
        if (context == null) {
            return false;
        }
        // The stored value is type-checked rather than cast, so a missing key (default false) or a
        // non-Boolean value counts as not a tourist.
        Object tourist = SharePreferenceUtil.get(context, SPConstants.IS_TOURIST_LOGIN, false);
        if (tourist instanceof Boolean && (Boolean) tourist) {
            return false;
        }
        UserEntity userInfo = UserManager.instance.getUserInfo();
        // A cached user without a phone number is treated as logged out, the same as having no
        // user.
        return userInfo != null && !ValidationUtil.isEmpty(userInfo.getPhone());
    }

    /**
     * 最多保留两位小数（四舍五入），去掉末尾的0：2.0显示为2，1.505显示为1.51
     */
    public static String formatDoubleNumber(double number) {
        // Locale.US fixes '.' as the decimal separator whatever the device language. "0.##" drops
        // trailing zeros, so 3.14159 gives "3.14" and 2.50 gives "2.5".
        DecimalFormat format = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        // Going through the decimal text avoids binary artefacts such as 1.005 rounding down.
        return format.format(new BigDecimal(String.valueOf(number)));
    }

    /**
     * null转为""
     */
    public static String exchangeText(String text) {
        return text == null ? "" : text;
    }

    /**
     * 组织名和职务，两者都有时以" | "连接
     */
    public static String exchangeGroupText(String groupName, String position) {
        if (ValidationUtil.isEmpty(groupName)) {
            return exchangeText(position);
        }
        if (ValidationUtil.isEmpty(position)) {
            return groupName;
        }
        return groupName + " | " + position;
    }

    /**
     * 去掉html标签，得到纯文字（接口的错误信息可能带有html）
     */
    public static String getTextByHtml(String html) {
        if (ValidationUtil.isEmpty(html)) {
            return "";
        }
        return Html.fromHtml(html).toString().trim();
    }

    /**
     * 纯文字显示的内容：html转为文字，字面的"\n"转为换行
     */
    public static String parseString(String content) {
        if (ValidationUtil.isEmpty(content)) {
            return "";
        }
        // Both the two-character escape backslash-n and real line feeds become <br>, because
        // Html.fromHtml treats plain line feeds as ordinary whitespace.
        return getTextByHtml(content.replace("\\n", "<br>").replace("\n", "<br>"));
    }

    /**
     * 版本说明中的字面"\n"和<br>转为换行
     */
    public static String changeLine(String content) {
        if (content == null) {
            return "";
        }
        // Unlike parseString, no HTML is parsed here, so any other tags stay in the text.
        return content.replace("\\n", "\n").replace("<br>", "\n").replace("<br/>", "\n");
    }

    /**
     * 读取网页内容，失败返回""。会进行网络请求，不能在主线程调用。
     */
    public static String getHTML(String url, String encoding) {
        if (ValidationUtil.isEmpty(url)) {
            return "";
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url.trim()).openConnection();
            // Both timeouts are 10 seconds; a timeout surfaces as an exception and the method
            // returns "".
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("GET");
            // Any status other than 200 returns "" without reading the body; the finally block
            // still disconnects.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "";
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            // The body is decoded once as a whole, so multi-byte characters split across 4096-byte
            // reads stay intact. An unknown encoding name throws, is caught below and gives "".
            return out.toString(ValidationUtil.isEmpty(encoding) ? "utf-8" : encoding);
        } catch (Exception e) {
            LogUtils.e(CommonUtil.class, "getHTML error:" + e.getMessage());
            return "";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * 隐藏当前页面的软键盘
     */
    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With no focused view the decor view still supplies a window token, so the keyboard
            // can be hidden.
            view = activity.getWindow().getDecorView();
        }
        hideSoftInput(activity, view);
    }

    public static void hideSoftInput(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 进入页面时弹出软键盘
     */
    public static void showSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        // Setting the window's soft input state covers the case where no view has focus yet and
        // the showSoftInput call below is skipped.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 让输入框重新可编辑并获得焦点
     */
    public static void setEditable(EditText editText) {
        if (editText == null) {
            return;
        }
        // requestFocus fails on a view that is not focusable, so both flags are set before it.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    /**
     * 设置一组输入框是否可编辑
     */
    public static void setEditable(EditText[] editTexts, boolean editable) {
        if (editTexts == null) {
            return;
        }
        for (EditText editText : editTexts) {
            if (editText == null) {
                continue;
            }
            editText.setFocusable(editable);
            editText.setFocusableInTouchMode(editable);
            // All four are set together so a locked field can't be focused by touch or keys and
            // shows no cursor.
            editText.setCursorVisible(editable);
            editText.setEnabled(editable);
        }
    }
}
