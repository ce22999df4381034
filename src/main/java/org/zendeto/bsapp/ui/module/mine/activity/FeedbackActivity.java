/*
 * Collects free-text feedback and sends it through FeedbackPresenter; the presenter calls back
 * feedbackSuccessful, which confirms with a toast and closes the screen.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import butterknife.BindView;
import butterknife.OnClick;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.mine.presenter.FeedbackPresenter;
import org.zendeto.bsapp.ui.module.mine.view.IFeedbackView;
import org.zendeto.bsapp.ui.widget.NoEmojiEditText;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;

public class FeedbackActivity extends BaseToolbarActivity<FeedbackPresenter> implements IFeedbackView {

    @BindView(R.id.et_feedback)
    NoEmojiEditText mEtFeedback;

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.suggest_feedback));
        setLeftMenu(R.drawable.common_back, new OnMenuClickListener() {

            @Override
            public void onMenuClick() {
                finish();
            }
        });
    }

    @Override
    protected FeedbackPresenter createPresenter() {
        return new FeedbackPresenter(this);
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // The text is trimmed first, so input of only spaces counts as empty and is rejected with
        // a toast instead of being sent.
        String content = mEtFeedback.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            ToastUtils.showShortCenterToast(this, getString(R.string.feedback_no_empty));
            return;
        }
        mPresenter.submitFeedback(content);
    }

    @Override
    public void feedbackSuccessful() {
        // The toast is shown before finish, and it stays visible after the screen has closed.
        ToastUtils.showShortCenterToast(this, getString(R.string.feedback_successful));
        finish();
    }

}
