/*
 * Builds the notice layout in code and gives the content TextView and the button the ids
 * R.id.tv_title and R.id.btn_sure, so ButterKnife can bind them by id. onCreate must set the
 * content view before ButterKnife.bind, because the views are looked up in the dialog's current
 * content. After binding, the button's click goes to onViewClicked, which only dismisses.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.zendeto.bsapp.R;

/**
 * 群公告弹窗：标题“公告”、可滚动的公告内容和“我知道了”按钮。
 * 视图在代码里创建（内容 tv_title、按钮 btn_sure），由 NoticeDialog_ViewBinding 绑定；
 * 内容要在 show() 之后用 setContent 设置。
 */
public class NoticeDialog extends BaseCodeDialog {

    /**
     * Holds the scrolling content text, not the heading: createContentView puts the id tv_title on
     * the content view.
     */
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    public NoticeDialog(Context context) {
        super(context, R.style.corner_dlg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createContentView());
        ButterKnife.bind(this);
        setCenterWindow(0.8f);
        setCanceledOnTouchOutside(true);
    }

    private View createContentView() {
        Context context = getContext();
        LinearLayout root = createRoot();
        root.setPadding(dp(20), dp(18), dp(20), dp(16));
        root.setBackground(roundBackground(Color.WHITE, 8));
        root.addView(createTitle("公告"), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // 内容过长时在剩余高度内滚动，按钮始终可见
        ScrollView scrollView = new ScrollView(context);
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        scrollParams.topMargin = dp(12);
        root.addView(scrollView, scrollParams);

        TextView content = new TextView(context);
        // This id is what ties the view to mTvTitle when bind runs.
        content.setId(R.id.tv_title);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        content.setTextColor(Color.parseColor("#666666"));
        content.setLineSpacing(0, 1.3f);
        scrollView.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Button sure = new Button(context);
        // This id lets the @OnClick method below receive the button's clicks after bind.
        sure.setId(R.id.btn_sure);
        sure.setText("我知道了");
        sure.setTextColor(Color.WHITE);
        sure.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        sure.setBackground(roundBackground(context.getResources().getColor(R.color.main_color), 20));
        LinearLayout.LayoutParams sureParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40));
        sureParams.topMargin = dp(16);
        root.addView(sure, sureParams);
        return root;
    }

    public void setContent(String content) {
        // mTvTitle is assigned only by bind in onCreate, so calling this before the first show
        // throws a NullPointerException.
        mTvTitle.setText(content);
    }

    @OnClick(R.id.btn_sure)
    public void onViewClicked(View view) {
        dismiss();
    }
}
