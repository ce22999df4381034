/*
 * Builds a white rounded panel in code with a title, a single-line input and two buttons, and
 * raises the soft keyboard when the dialog opens. The panel, and with it mEtKeyword, is created
 * only in onCreate, so clear() does nothing before the first show. On confirm, the text is trimmed
 * and checked. Empty input shows a centered toast and stops there; otherwise the text goes to the
 * listener set with setSureClickListener.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.util.ToastUtils;

/**
 * 输入关键词弹窗：输入框和取消/确定。确定时把去掉首尾空白的关键词回调出去
 * （是否关闭由调用方决定），为空时提示输入。复用前用 clear() 清空上次的输入。
 */
public class InputKeyWordDialog extends BaseCodeDialog {

    /**
     * Built in createContentView, so it stays null until onCreate runs on the first show.
     */
    private EditText mEtKeyword;
    private OnSureClickListener mOnSureClickListener;

    public InputKeyWordDialog(Context context) {
        super(context, R.style.corner_dlg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createContentView());
        setCenterWindow(0.85f);
        // 弹出时直接弹出软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // Tapping outside cancels the dialog but keeps the typed text in mEtKeyword, which is why
        // clear() exists for reuse.
        setCanceledOnTouchOutside(true);
    }

    private View createContentView() {
        Context context = getContext();
        LinearLayout root = createRoot();
        root.setBackground(roundBackground(Color.WHITE, 8));

        TextView title = createTitle("添加关键词");
        title.setPadding(dp(16), dp(18), dp(16), dp(12));
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mEtKeyword = new EditText(context);
        mEtKeyword.setHint("请输入关键词");
        mEtKeyword.setSingleLine(true);
        mEtKeyword.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mEtKeyword.setBackground(roundBackground(Color.parseColor("#F5F5F5"), 4));
        mEtKeyword.setPadding(dp(10), dp(8), dp(10), dp(8));
        LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        inputParams.leftMargin = inputParams.rightMargin = dp(20);
        inputParams.bottomMargin = dp(18);
        root.addView(mEtKeyword, inputParams);

        addCancleSureButtons(root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means input like "  tag " is sent as "tag", and input made only
                // of spaces counts as empty.
                String content = mEtKeyword.getText().toString().trim();
                if (content.length() == 0) {
                    ToastUtils.showShortCenterToast(getContext(), "请输入关键词");
                    return;
                }
                // Nothing here dismisses the dialog, so with no listener set a valid keyword is
                // ignored and the dialog stays open.
                if (mOnSureClickListener != null) {
                    mOnSureClickListener.onSureClick(content);
                }
            }
        });
        return root;
    }

    /**
     * 清空输入框。
     */
    public void clear() {
        // Guards calls made before the first show, when the input has not been built yet.
        if (mEtKeyword != null) {
            mEtKeyword.setText("");
        }
    }

    /**
     * The click handler reads this field at click time, so it may be set before or after show.
     */
    public void setSureClickListener(OnSureClickListener onSureClickListener) {
        mOnSureClickListener = onSureClickListener;
    }

    public interface OnSureClickListener {
        void onSureClick(String content);
    }
}
