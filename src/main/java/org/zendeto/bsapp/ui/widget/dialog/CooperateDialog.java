/*
 * Bottom-anchored dialog that shows one circle entry and collects a non-empty reason for a
 * caller-supplied listener. The entry shows an avatar, name, group, and a horizontal row of
 * participant avatars followed by a count. onCreate binds the views and creates the AvatarAdapter,
 * so setData must run after the dialog has been shown. The sure button does nothing without a
 * listener and never closes the dialog itself; cancel dismisses it.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.resource.BosumCircleEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.resource.AvatarAdapter;
import org.zendeto.bsapp.ui.widget.CircleImageView;
import org.zendeto.bsapp.ui.widget.NoEmojiEditText;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class CooperateDialog extends Dialog {

    @BindView(R.id.civ_avatar)
    CircleImageView mCivAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.rv_cooperate)
    RecyclerView mRvCooperate;
    @BindView(R.id.tv_group)
    TextView mTvGroup;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_reason)
    NoEmojiEditText mEtReason;
    private AvatarAdapter mAvatarAdapter;
    private OnSureClickListener mOnSureClickListener;

    public CooperateDialog(Context context) {
        super(context, R.style.dlg_style);
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cooperate);
        ButterKnife.bind(this);
        mRvCooperate.setHasFixedSize(true);
        mRvCooperate.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter starts with no list; setData supplies one later.
        mAvatarAdapter = new AvatarAdapter(getContext(), null, true);
        mRvCooperate.setAdapter(mAvatarAdapter);
    }


    @OnClick({R.id.btn_sure, R.id.iv_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:

                // The reason is checked only when a listener is set. A blank or whitespace-only
                // reason shows a toast and returns with the keyboard still open.
                if (mOnSureClickListener != null) {
                    if (StringUtils.isEmpty(mEtReason.getText().toString().trim())) {
                        ToastUtils.showShortCenterToast(getContext(), getContext().getString(R.string.cooperate_reason_no_empty));
                        return;
                    }
                    // The listener receives the trimmed text, so "  ok " arrives as "ok"; the
                    // keyboard is hidden only after the callback returns.
                    mOnSureClickListener.onSureClick(mEtReason.getText().toString().trim());
                    CommonUtil.hideSoftInput(getContext(), mEtReason);
                }
                break;
            case R.id.iv_cancle:
                this.dismiss();
                break;
            default:
                break;
        }
    }

    public void setSureClickListener(OnSureClickListener onSureClickListener) {
        mOnSureClickListener = onSureClickListener;
    }

    public interface OnSureClickListener {
        void onSureClick(String recommend);
    }

    public void setData(BosumCircleEntity bosumCircleEntity) {
        // A null entity returns early and leaves the previous content on screen.
        if (bosumCircleEntity == null) {
            return;
        }
        mTvName.setText(bosumCircleEntity.getName());
        PICImageLoader.displayImageAvatar(getContext(), bosumCircleEntity.getIconURL(), mCivAvatar);

        mTvGroup.setText(bosumCircleEntity.getGroupName());
        // Clearing the reason makes each setData start a fresh entry, even when the same dialog
        // instance is reused.
        mEtReason.setText("");
        // 最多三个头像，末尾追加总人数
        List<String> photoList = new ArrayList<>();
        if (!ValidationUtil.isEmpty(bosumCircleEntity.getResOperateList())) {
            // Only indices 0 to 2 are kept. With five operators and a count of 5, the list becomes
            // three URLs followed by "5". When the operator list is empty, nothing is added, not
            // even the count.
            for (int i = 0; i < bosumCircleEntity.getResOperateList().size(); i++) {
                if (i < 3) {
                    photoList.add(bosumCircleEntity.getResOperateList().get(i).getFromContactHeadUrl());
                }
            }
            photoList.add(String.valueOf(bosumCircleEntity.getResOperateNum()));
        }
        mAvatarAdapter.setData(photoList);
    }

}
