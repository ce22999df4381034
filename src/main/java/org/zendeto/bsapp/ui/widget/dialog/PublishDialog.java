/*
 * Shows a bottom sheet of publish choices. Each option opens its publishing activity and then
 * closes the sheet, and the cancel icon just closes it. The constructor sets the window's
 * placement and background, and onCreate inflates the layout and binds the click handler through
 * ButterKnife.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.dynamic.activity.PublishDynamicActivity;
import org.zendeto.bsapp.ui.module.knowledge.activity.AddQuestionActivity;
import org.zendeto.bsapp.ui.module.resource.activity.PublishResoureActivity;
import org.zendeto.bsapp.util.IntentUtil;

public class PublishDialog extends Dialog {

    @BindView(R.id.iv_cancle)
    ImageView mIvCancle;

    public PublishDialog(Context context) {
        super(context, R.style.dlg_style);

        Window win = getWindow();
        // Clears the decor's padding so the layout can reach the screen edges.
        win.getDecorView().setPadding(0, 0, 0, 0);
        // Anchors the window to the bottom at full width, with a height that fits the content.
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // A transparent window background leaves only the layout's own drawing visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置要加载的视图
        setContentView(R.layout.dialog_publish);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_cancle, R.id.tv_res, R.id.tv_dynamic, R.id.tv_question})
    public void onViewClicked(View view) {
        // Each publish case starts its activity from the dialog's context and then dismisses. An
        // id not listed here does nothing.
        switch (view.getId()) {
            case R.id.iv_cancle:
                dismiss();
                break;
            case R.id.tv_res:
                IntentUtil.showIntent(getContext(), PublishResoureActivity.class);
                dismiss();
                break;
            case R.id.tv_dynamic:
                IntentUtil.showIntent(getContext(), PublishDynamicActivity.class);
                dismiss();
                break;
            case R.id.tv_question:
                IntentUtil.showIntent(getContext(), AddQuestionActivity.class);
                dismiss();
                break;
        }
    }
}
