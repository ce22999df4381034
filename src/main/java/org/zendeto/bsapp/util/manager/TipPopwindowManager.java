/*
 * Shows one-time guide popups anchored to a view, through BlackPopwindowUtil. Each public method
 * first calls needShow, which reads a boolean stored under the caller's key and sets it to true
 * right away. A key therefore gives at most one popup across app runs, even if that popup never
 * appears. Different tips need different keys.
 */
package org.zendeto.bsapp.util.manager;

import android.content.Context;
import android.view.View;

import org.zendeto.bsapp.ui.widget.dialog.BlackPopwindowUtil;
import org.zendeto.bsapp.util.SharePreferenceUtil;

/**
 * 引导提示：每个 key 只提示一次，提示过后在 SharedPreferences 中记为 true。
 */
public class TipPopwindowManager {
    public static final TipPopwindowManager instance = new TipPopwindowManager();

    private TipPopwindowManager() {
    }

    /**
     * 显示提示
     *
     * @param type    0 左侧，1 中间，2 右侧
     * @param key     记录是否提示过的 key
     * @param view    参考view
     * @param content 描述文字
     */
    public void showPopwindow(Context context, int type, String key, View view, String content) {
        if (!needShow(context, key)) {
            return;
        }
        // Any type other than 0 or 1, including negative values, falls through to the right-side
        // popup.
        switch (type) {
            case 0:
                BlackPopwindowUtil.showLeftPop(context, view, content);
                break;
            case 1:
                // The centre case uses fixed values 2, 0, 0, 0, in the same order that
                // showCenterPop below passes yGravity, xGravity, xOffset and yOffset.
                BlackPopwindowUtil.showCenterPop(context, view, content, 2, 0, 0, 0);
                break;
            default:
                BlackPopwindowUtil.showRightPop(context, view, content);
                break;
        }
    }

    /**
     * 显示中间偏右的提示
     */
    public void showCenterRightPop(Context context, String key, View view, String content, int yGravity, int xGravity) {
        if (!needShow(context, key)) {
            return;
        }
        BlackPopwindowUtil.showCenterRightPop(context, view, content, yGravity, xGravity);
    }

    /**
     * 显示中间的提示
     */
    public void showCenterPop(Context context, String key, View view, String content, int yGravity, int xGravity, int xOffset, int yOffset) {
        if (!needShow(context, key)) {
            return;
        }
        BlackPopwindowUtil.showCenterPop(context, view, content, yGravity, xGravity, xOffset, yOffset);
    }

    /**
     * 未提示过时记为已提示并返回 true
     */
    private boolean needShow(Context context, String key) {
        // The cast assumes only a boolean was ever saved under this key. A key used for another
        // kind of value would break here.
        boolean hasShow = (boolean) SharePreferenceUtil.get(context, key, false);
        if (hasShow) {
            return false;
        }
        // The flag is saved before any popup is shown, so the first call for a key is the only one
        // that returns true.
        SharePreferenceUtil.put(context, key, true);
        return true;
    }
}
