/*
 * Shows the result of a sign-in, success or failure, from two intent extras read once in
 * initViews. It has no presenter and no network work; its only actions are the back menu and the
 * finish button, both of which close the screen.
 */
package org.zendeto.bsapp.ui.module.exercise.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;

/**
 * 描述:签到结果展示界面
 */
public class ExerciseSignInSuccessfulActivity extends BaseToolbarActivity {

    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_msg)
    TextView mTvMsg;
    @BindView(R.id.iv_status)
    ImageView mIvStatus;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.sign_result));
        setLeftMenu(R.drawable.common_back, new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_exercise_signin_successful;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; this screen takes all its data from the intent.
        return null;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        // A missing flag counts as failure, and the failure text may then be null, giving an empty
        // message.
        boolean isSignSuccessful = intent.getBooleanExtra("is_sign_successful", false);
        String failedMsg = intent.getStringExtra("sign_failed_msg");
        if (isSignSuccessful) {
            mIvStatus.setImageResource(R.drawable.common_success);
            mTvStatus.setText(getString(R.string.sign_in_successful));
            mTvMsg.setVisibility(View.GONE);
        } else {
            mTvStatus.setText(getString(R.string.sign_in_failed));
            mIvStatus.setImageResource(R.drawable.common_unpass);
            mTvMsg.setText(failedMsg);
            mTvMsg.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btn_finish)
    public void onViewClicked() {
        finish();
    }

}
