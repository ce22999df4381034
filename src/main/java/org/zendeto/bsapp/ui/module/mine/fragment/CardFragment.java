/*
 * Shows a business card for a user and hands out the card view for sharing. initViews takes a
 * UserEntity from the user_entity argument if one is present; otherwise it uses the logged-in user
 * from UserManager and marks the card as the user's own. setCard then fills in the avatar, name,
 * position, company, industry, phone, email and address. It masks the phone for other people, puts
 * placeholders in place of an empty email or address, and draws a QR code.
 */
package org.zendeto.bsapp.ui.module.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import java.io.Serializable;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.mine.UserEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.module.base.fragment.BaseFragment;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.widget.CircleImageView;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.UIUtil;
import org.zendeto.bsapp.util.manager.UserManager;

public class CardFragment extends BaseFragment {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_position)
    TextView tv_position;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_industry)
    TextView tv_industry;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_mail)
    TextView tv_mail;
    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.civ_avatar)
    CircleImageView civ_avatar;
    @BindView(R.id.iv_code)
    ImageView iv_code;
    @BindView(R.id.cv_content)
    CardView cv_content;

    /**
     * Non-null only when a user was passed in; setCard also uses it to tell that the card belongs
     * to someone else.
     */
    private UserEntity mUserEntity = null;
    /**
     * True only when no user was passed in and the logged-in user is shown.
     */
    private boolean isSelf = false;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.fragment_card;
    }

    @Override
    protected void initViews() {
        if (getArguments() != null) {
            Serializable entity = getArguments().getSerializable("user_entity");
            if (entity != null) {
                mUserEntity = (UserEntity) entity;
            }
        }
        // When no user was passed in, the card falls back to the logged-in user's data.
        UserEntity userEntity = mUserEntity != null ? mUserEntity : UserManager.instance.getUserInfo();
        if (mUserEntity == null) {
            isSelf = true;
        }

        setCard(userEntity);

    }

    private void setCard(UserEntity userEntity) {
        // With no passed-in user and no logged-in user, the views keep whatever the layout sets.
        if (userEntity == null) {
            return;
        }
        PICImageLoader.displayImageAvatar(mContext, userEntity.getIconURL(), civ_avatar);
        tvName.setText(userEntity.getName());
        tv_position.setText(userEntity.getCompanyPosition());
        tv_company.setText(userEntity.getCompanyName());
        tv_industry.setText(StringUtils.showIndustry3(userEntity.getIndustryOne(), userEntity.getIndustryTwo()));

        String phone = userEntity.getPhone();
        // The full phone number is shown only on the user's own card; every other card shows the
        // masked form.
        if (!isSelf) {
            phone = StringUtils.maskPhone(phone);
        }
        tv_phone.setText(phone);
        String email = userEntity.getEmail();
        // An empty or missing email is replaced by a placeholder text instead of leaving the field
        // blank; the address below gets the same treatment.
        if (StringUtils.isEmpty(email)) {
            email = "暂无邮箱";
        }
        tv_mail.setText(email);
        String address = userEntity.getAddress();
        if (StringUtils.isEmpty(address)) {
            address = "暂无地址";
        }
        tv_address.setText(address);

        iv_code.measure(0, 0);
        String shareUrl = userEntity.getContactQrUrl();
        // Someone else's card encodes their share URL; the user's own card keeps the contact QR
        // URL read above.
        if (mUserEntity != null) {
            shareUrl = userEntity.getShareUrl();
        }
        // When the chosen URL is empty, no QR code is drawn and iv_code keeps whatever the layout
        // sets.
        if (!StringUtils.isEmpty(shareUrl)) {
            UIUtil.createChineseQRCode(iv_code, shareUrl, 400);
        }
    }

    /**
     * Returns the whole card container so a caller can render it for sharing. It is null before
     * the views are bound and again after unbind.
     */
    public View getShareView() {
        return cv_content;
    }
}
