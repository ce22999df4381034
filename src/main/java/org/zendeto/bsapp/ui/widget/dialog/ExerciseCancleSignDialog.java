package org.zendeto.bsapp.ui.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.adapter.exercise.ExerciseCancleReasonAdapter;
import org.zendeto.bsapp.ui.adapter.item.InformResourceItem;
import org.zendeto.bsapp.ui.widget.ListViewScroll;
import org.zendeto.bsapp.util.ToastUtils;

/**
 * 取消报名弹窗：从 setReasons 给出的退款原因中单选一项（ExerciseCancleReasonAdapter），确定后回调所选原因。
 * 确定时不关闭弹窗，取消成功后由页面关闭；没有选原因时提示先选择。
 */
public class ExerciseCancleSignDialog extends BaseCodeDialog {

    private ListViewScroll mLvReasons;
    private ExerciseCancleReasonAdapter mReasonAdapter;
    private final List<String> mReasons = new ArrayList<>();
    private OnClickListener mOnClickListener;

    public ExerciseCancleSignDialog(Context context) {
        super(context, R.style.corner_dlg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createContentView());
        setCenterWindow(0.85f);
        setCanceledOnTouchOutside(false);
        fillReasons();
    }

    private View createContentView() {
        Context context = getContext();
        LinearLayout root = createRoot();
        root.setBackground(roundBackground(Color.WHITE, 8));

        TextView title = createTitle("请选择取消报名的原因");
        title.setPadding(dp(16), dp(18), dp(16), dp(8));
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        ScrollView scrollView = new ScrollView(context);
        mLvReasons = new ListViewScroll(context);
        mLvReasons.setDivider(null);
        mLvReasons.setPadding(dp(20), 0, dp(20), dp(8));
        scrollView.addView(mLvReasons);
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        addCancleSureButtons(root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSure();
            }
        });
        return root;
    }

    private void onSure() {
        String reason = mReasonAdapter == null ? null : mReasonAdapter.getCheckReason();
        if (reason == null || reason.length() == 0) {
            ToastUtils.showShortCenterToast(getContext(), "请选择取消报名的原因");
            return;
        }
        if (mOnClickListener != null) {
            mOnClickListener.onSureClick(reason);
        }
    }

    /**
     * 设置可选的原因，之前的选择清空。show() 前后调用都可以。
     */
    public void setReasons(List<String> reasons) {
        mReasons.clear();
        if (reasons != null) {
            mReasons.addAll(reasons);
        }
        fillReasons();
    }

    private void fillReasons() {
        if (mLvReasons == null) {
            return;
        }
        // 每次都换一个新适配器，清掉上次的勾选
        List<InformResourceItem> items = new ArrayList<>();
        for (String reason : mReasons) {
            InformResourceItem item = new InformResourceItem();
            item.setReason(reason);
            item.setCheck(false);
            items.add(item);
        }
        mReasonAdapter = new ExerciseCancleReasonAdapter(getContext());
        mReasonAdapter.setData(items);
        mLvReasons.setAdapter(mReasonAdapter);
    }

    public void setClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onSureClick(String reason);
    }
}
