package org.zendeto.bsapp.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
public class ExerciseCancleSignDialog extends Dialog {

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
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85f);
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(false);
        fillReasons();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }

    private View createContentView() {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        root.setBackground(background);

        TextView title = new TextView(context);
        title.setText("请选择取消报名的原因");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(Color.parseColor("#333333"));
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setGravity(Gravity.CENTER);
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

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, dp(0.5f))));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        TextView cancle = createButton("取消", Color.parseColor("#666666"));
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        buttons.addView(cancle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));

        View vLine = new View(context);
        vLine.setBackgroundColor(Color.parseColor("#E5E5E5"));
        buttons.addView(vLine, new LinearLayout.LayoutParams(Math.max(1, dp(0.5f)), ViewGroup.LayoutParams.MATCH_PARENT));

        TextView sure = createButton("确定", context.getResources().getColor(R.color.main_color));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSure();
            }
        });
        buttons.addView(sure, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        return root;
    }

    private TextView createButton(String text, int color) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(color);
        textView.setGravity(Gravity.CENTER);
        return textView;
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
