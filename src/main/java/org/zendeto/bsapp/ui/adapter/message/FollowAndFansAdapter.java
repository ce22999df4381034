/*
 * Binds contact rows for either a fan list or a follow list, one mode at a time. Each row has a
 * follow button whose look and toggle depend on the mode. Tapping the button flips a flag on the
 * entity in place, redraws it through setFollowStatus, and then reports the contact id, new status
 * and position to the registered OnClickStatusListener. Tapping the avatar opens the contact's
 * profile.
 */
package org.zendeto.bsapp.ui.adapter.message;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.message.FollowAndFansEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.module.mine.activity.PersonalActivity;
import org.zendeto.bsapp.ui.widget.CircleImageView;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.StringUtils;

public class FollowAndFansAdapter extends RevBaseAdapter<FollowAndFansEntity> {
    private Context mContext;
    /**
     * Chooses which flag the button shows and toggles: eachAttention in fan mode, attentionStatus
     * otherwise.
     */
    private boolean mIsFanList;
    private OnClickStatusListener mOnClickStatusListener;

    public FollowAndFansAdapter(Context context) {
        super(context, null, R.layout.item_fans);
        mContext = context;
    }

    /**
     * Rebinds all rows so every button is redrawn under the new mode.
     */
    public void setIsFanList(boolean isFanList) {
        mIsFanList = isFanList;
        notifyDataSetChanged();
    }

    public boolean isFanList() {
        return mIsFanList;
    }

    @Override
    public void onBind(RevBaseHolder holder, final FollowAndFansEntity followAndFansEntity, final int position) {
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvCompany = holder.getView(R.id.tv_company);
        CircleImageView civAvatar = holder.getView(R.id.civ_avatar);
        final TextView tvFollowStatus = holder.getView(R.id.tv_follow_status);
        TextView tvIndustry = holder.getView(R.id.tv_industry);
        tvName.setText(followAndFansEntity.getName());
        tvCompany.setText(followAndFansEntity.getCompanyName());

        PICImageLoader.displayImageAvatar(mContext, followAndFansEntity.getIconUrl(), civAvatar);
        tvIndustry.setText(StringUtils.showIndustry4(followAndFansEntity.getIndustryOne(), followAndFansEntity.getIndustryTwo()));
        setFollowStatus(followAndFansEntity, tvFollowStatus);
        // The listener captures this bind's entity, view and position, and a recycled row gets a
        // new listener on its next bind.
        tvFollowStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newStatus;
                // Only the exact string "Y" counts as set; "N", null or any other value flips to
                // "Y". For example, in follow mode attentionStatus "Y" becomes "N" and the
                // callback receives "N".
                if (mIsFanList) {
                    if ("Y".equals(followAndFansEntity.getEachAttention())) {
                        followAndFansEntity.setEachAttention("N");
                        newStatus = "N";
                    } else {
                        followAndFansEntity.setEachAttention("Y");
                        newStatus = "Y";
                    }
                } else {
                    if ("Y".equals(followAndFansEntity.getAttentionStatus())) {
                        followAndFansEntity.setAttentionStatus("N");
                        newStatus = "N";
                    } else {
                        followAndFansEntity.setAttentionStatus("Y");
                        newStatus = "Y";
                    }
                }
                // The entity is changed and redrawn before the callback runs, so the button shows
                // the new state whether or not a listener is registered.
                setFollowStatus(followAndFansEntity, tvFollowStatus);
                if (mOnClickStatusListener != null) {
                    mOnClickStatusListener.onClickStatus(followAndFansEntity.getContactId(), newStatus, position);
                }
            }
        });

        civAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.showIntent(mContext, PersonalActivity.class, new String[]{"contact_id"},
                        new String[]{followAndFansEntity.getContactId()});
            }
        });
    }

    /**
     * Picks the background and text from the entity flags. In fan mode only eachAttention counts:
     * "Y" gives the dark gray button with each_attent, and anything else gives the red button with
     * attention. In follow mode attentionStatus decides first. "Y" with eachAttention "Y" gives
     * dark gray and each_attent, "Y" alone gives the grey outline and attented, and anything else
     * gives red and attention.
     */
    private void setFollowStatus(FollowAndFansEntity followAndFansEntity, TextView tvFollowStatus) {
        // 粉丝列表按互相关注状态显示
        if (mIsFanList) {
            tvFollowStatus.setBackground("Y".equals(followAndFansEntity.getEachAttention()) ?
                    mContext.getResources().getDrawable(R.drawable.shape_btn_dark_gray_cornor3) :
                    mContext.getResources().getDrawable(R.drawable.shape_btn_red_bg));
            tvFollowStatus.setText("Y".equals(followAndFansEntity.getEachAttention()) ?
                    mContext.getString(R.string.each_attent) : mContext.getString(R.string.attention));
            return;
        }
        if ("Y".equals(followAndFansEntity.getAttentionStatus())) {
            tvFollowStatus.setBackground("Y".equals(followAndFansEntity.getEachAttention()) ?
                    mContext.getResources().getDrawable(R.drawable.shape_btn_dark_gray_cornor3) :
                    mContext.getResources().getDrawable(R.drawable.shape_btn_stroke_grey));
            tvFollowStatus.setText("Y".equals(followAndFansEntity.getEachAttention()) ?
                    mContext.getString(R.string.each_attent) : mContext.getString(R.string.attented));
        } else {
            tvFollowStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_red_bg));
            tvFollowStatus.setText(mContext.getString(R.string.attention));
        }
    }

    public void setOnClickStatusListener(OnClickStatusListener onClickStatusListener) {
        mOnClickStatusListener = onClickStatusListener;
    }

    /**
     * Called after each button toggle, once the entity has been updated; status is the new "Y" or
     * "N".
     */
    public interface OnClickStatusListener {
        /**
         * 改变状态的监听
         *
         * @param contact_id 联系人id
         * @param status     关注状态
         */
        void onClickStatus(String contact_id, String status, int position);
    }
}
