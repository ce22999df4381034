/*
 * Base activity for the team screens. It applies ToolBarOptions to a Toolbar used as the action
 * bar, offers a generic findView, and shows or hides the soft keyboard for the focused view.
 * Delayed keyboard requests go through a main-thread handler whose pending callbacks are dropped
 * in onDestroy.
 */
package org.zendeto.bsapp.plugin.im.custom.team;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * 群资料相关页面的基类：ToolBar 设置、查找控件、软键盘
 */
public abstract class UI extends AppCompatActivity {

    /**
     * Main-looper handler that owns the delayed keyboard runnable; onDestroy clears it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Makes the Toolbar with id toolBarId the action bar and applies the options; the navigation icon
     * goes back.
     */
    public void setToolBar(int toolBarId, ToolBarOptions options) {
        Toolbar toolbar = findViewById(toolBarId);
        setSupportActionBar(toolbar);
        if (options.titleId != 0) {
            toolbar.setTitle(options.titleId);
        }
        // Checked after titleId, so a non-empty titleString wins when both are set.
        if (!TextUtils.isEmpty(options.titleString)) {
            toolbar.setTitle(options.titleString);
        }
        if (options.logoId != 0) {
            toolbar.setLogo(options.logoId);
        }
        if (options.isNeedNavigate) {
            toolbar.setNavigationIcon(options.navigateId);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routing through onBackPressed lets a subclass's own back handling apply to
                    // the toolbar arrow too.
                    onBackPressed();
                }
            });
        }
    }

    protected <T extends View> T findView(int resId) {
        return findViewById(resId);
    }

    /**
     * Shows the soft keyboard for the focused view, or hides it.
     */
    protected void showKeyboard(boolean isShow) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // With no focused view nothing is shown or hidden.
        View focus = getCurrentFocus();
        if (isShow) {
            if (focus != null) {
                imm.showSoftInput(focus, 0);
            }
        } else if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Focuses the field and shows the keyboard a moment later, once the window is up.
     */
    protected void showKeyboardDelayed(final EditText focus) {
        if (focus != null) {
            focus.requestFocus();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After 200 ms the field must still hold focus and the activity must not be
                // finishing; otherwise the keyboard is not requested.
                if (!isFinishing() && focus != null && focus.isFocused()) {
                    showKeyboard(true);
                }
            }
        }, 200);
    }

    @Override
    protected void onDestroy() {
        // Drops a pending keyboard request so it cannot run after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
