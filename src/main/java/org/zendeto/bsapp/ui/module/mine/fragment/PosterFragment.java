/*
 * Shows a user's business-card poster: profile text, a background image, a QR code, and a set of
 * text rows whose placement depends on the user's font side setting. initViews picks the user,
 * either one passed in the fragment arguments or the current user from UserManager. It fills the
 * text views, calls setPoster for the image and layout, then draws the QR code. setPoster places
 * the rows through getParam, getLeftParam and getRightParam. The upload button opens
 * PosterPreviewActivity with request code 80, and a RESULT_OK reply reruns setPoster with the
 * refreshed current user.
 */
package org.zendeto.bsapp.ui.module.mine.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.Serializable;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.mine.UserEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.module.base.fragment.BaseFragment;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.mine.activity.PosterPreviewActivity;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.UIUtil;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.UserManager;

/*
 * 功能描述：海报图
 */
public class PosterFragment extends BaseFragment {

    @BindView(R.id.tv_upload)
    TextView mTvUpload;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv_credit)
    TextView mTvCredit;
    @BindView(R.id.tv_contri)
    TextView mTvContri;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_company)
    TextView mTvCompany;
    @BindView(R.id.tv_position)
    TextView mTvPosition;
    @BindView(R.id.tv_industry_title)
    TextView mTvIndustryTitle;
    @BindView(R.id.tv_industry)
    TextView mTvIndustry;
    @BindView(R.id.tv_resource)
    TextView mTvResource;
    @BindView(R.id.iv_code)
    ImageView mIvCode;
    @BindView(R.id.ll_credit)
    LinearLayout mLlCredit;
    @BindView(R.id.ll_name)
    LinearLayout mLlName;
    @BindView(R.id.ll_industry)
    LinearLayout mLlIndustry;
    @BindView(R.id.ll_provide_resource)
    LinearLayout mLlProvideResource;
    @BindView(R.id.cl_container)
    ConstraintLayout mClContainer;

    /**
     * Set only from the "user_entity" argument. When non-null, it hides the upload button,
     * replaces the current user as the data source, and switches the QR code to the share URL.
     */
    private UserEntity mUserEntity = null;

    @Override
    protected int setResLayoutId() {
        return R.layout.fragment_poster;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        // Arguments are optional. Without them, or without a "user_entity" entry, mUserEntity
        // stays null and the current user is shown.
        if (getArguments() != null) {
            Serializable serializable = getArguments().getSerializable("user_entity");
            if (serializable != null) {
                mUserEntity = (UserEntity) serializable;
            }
        }

        UserEntity userEntity;
        if (mUserEntity != null) {
            // Hidden whenever an entity is passed in, so the upload entry point appears only on
            // the current user's own poster.
            mTvUpload.setVisibility(View.GONE);
            userEntity = mUserEntity;
        } else {
            userEntity = UserManager.instance.getUserInfo();
        }
        // If neither source yields a user, every view keeps its layout defaults and setPoster is
        // not called.
        if (userEntity != null) {
            mTvCompany.setText(userEntity.getCompanyName());
            mTvResource.setText(StringUtils.showData(userEntity.getProvideResources()));
            // With a non-empty group list, the first group's two industry levels are combined with
            // the user's own for both the text and the title. Later groups are ignored.
            if (!ValidationUtil.isEmpty(userEntity.getGroupList())) {
                mTvIndustry.setText(StringUtils.showIndustry3(userEntity.getGroupList().get(0).getIndustryOne(), userEntity.getGroupList().get(0).getIndustryTwo(), userEntity.getIndustryOne(), userEntity.getIndustryTwo()));
                mTvIndustryTitle.setText(StringUtils.setIndustryTitle(userEntity.getGroupList().get(0).getIndustryOne(), userEntity.getGroupList().get(0).getIndustryTwo(), userEntity.getIndustryOne(), userEntity.getIndustryTwo()));
            } else {
                // Without groups, the title is a fixed label and only the user's own two industry
                // levels are shown.
                mTvIndustryTitle.setText("公司行业");
                mTvIndustry.setText(StringUtils.showIndustry3(userEntity.getIndustryOne(), userEntity.getIndustryTwo()));
            }
            // Credit and contribution are doubles formatted by CommonUtil, each wrapped in a label
            // prefix and a score suffix.
            mTvCredit.setText("诚信度：" + CommonUtil.formatDoubleNumber(userEntity.getCredit()) + "分");
            mTvContri.setText("贡献值：" + CommonUtil.formatDoubleNumber(userEntity.getContribute()) + "分");
            mTvPosition.setText(userEntity.getCompanyPosition());
            mTvName.setText(userEntity.getName());

            // Runs after the text is set and before the QR code. It loads the home page image and
            // rearranges the rows.
            setPoster(userEntity);

            //用来获取二维码的高度
            mIvCode.measure(0, 0);
            mIvCode.getMeasuredHeight();
            //生成名片二维码
            String url = userEntity.getContactQrUrl();
            // The own poster encodes the contact QR URL, while a passed-in entity encodes its
            // share URL instead.
            if (mUserEntity != null) {
                url = userEntity.getShareUrl();
            }
            // An empty URL leaves mIvCode without a generated code. Otherwise UIUtil draws it with
            // 400 as the size argument.
            if (!StringUtils.isEmpty(url)) {
                UIUtil.createChineseQRCode(mIvCode, url, 400);
            }
        }
    }

    /**
     * Loads the home page image into mIvImg, then repositions the four row containers. Only "R"
     * selects the right-hand values; "L", null and any other value share the same left-hand
     * values. For "R" the credit row gets horizontal bias 0.6 instead of 0.1, and the other three
     * rows shift with it because they are left-aligned to ll_credit.
     */
    private void setPoster(UserEntity userEntity) {
        PICImageLoader.displayResourceCover(mContext, userEntity.getHomePageUrl(), mIvImg);

        // 设置布局
        if ("L".equals(userEntity.getFontPlace())) {
            mLlCredit.setLayoutParams(getParam(mLlCredit.getLayoutParams(), 0.28806818F, 0.1F));
            mLlName.setLayoutParams(getLeftParam(mLlName.getLayoutParams(), 0.39772728F));
            mLlIndustry.setLayoutParams(getLeftParam(mLlIndustry.getLayoutParams(), 0.53977275F));
            mLlProvideResource.setLayoutParams(getLeftParam(mLlProvideResource.getLayoutParams(), 0.6363636F));
        } else if ("R".equals(userEntity.getFontPlace())) {
            mLlCredit.setLayoutParams(getParam(mLlCredit.getLayoutParams(), 0.25397727F, 0.6F));
            mLlName.setLayoutParams(getRightParam(mLlName.getLayoutParams(), 0.3590909F));
            mLlIndustry.setLayoutParams(getRightParam(mLlIndustry.getLayoutParams(), 0.50454545F));
            mLlProvideResource.setLayoutParams(getRightParam(mLlProvideResource.getLayoutParams(), 0.61306816F));
        } else {
            mLlCredit.setLayoutParams(getParam(mLlCredit.getLayoutParams(), 0.28806818F, 0.1F));
            mLlName.setLayoutParams(getLeftParam(mLlName.getLayoutParams(), 0.39772728F));
            mLlIndustry.setLayoutParams(getLeftParam(mLlIndustry.getLayoutParams(), 0.53977275F));
            mLlProvideResource.setLayoutParams(getLeftParam(mLlProvideResource.getLayoutParams(), 0.6363636F));
        }
    }

    /**
     * Builds params from the view's current ones and pins all four sides to cl_container, so both
     * biases place the view as fractions of the free space. A horizontal bias of 0.1 keeps it near
     * the left; 0.6 moves it right of centre.
     */
    public ConstraintLayout.LayoutParams getParam(ViewGroup.LayoutParams layoutParams, float verticalBias, float horizontalBias) {
        ConstraintLayout.LayoutParams param = new ConstraintLayout.LayoutParams(layoutParams);
        param.leftToLeft = R.id.cl_container;
        param.rightToRight = R.id.cl_container;
        param.horizontalBias = horizontalBias;
        param.topToTop = R.id.cl_container;
        param.verticalBias = verticalBias;
        param.bottomToBottom = R.id.cl_container;
        return param;
    }

    /**
     * Aligns the view's left edge with ll_credit and places it vertically between the container's
     * top and bottom at a bias of value, e.g. 0.39772728 for the name row.
     */
    public ConstraintLayout.LayoutParams getLeftParam(ViewGroup.LayoutParams layoutParams, float value) {
        ConstraintLayout.LayoutParams param = new ConstraintLayout.LayoutParams(layoutParams);
        param.horizontalBias = 0.1F;
        param.leftToLeft = R.id.ll_credit;
        param.topToTop = R.id.cl_container;
        param.verticalBias = value;
        param.bottomToBottom = R.id.cl_container;
        return param;
    }

    /**
     * Same constraints as getLeftParam. Only the horizontal bias constant differs, 0.6 instead of
     * 0.1.
     */
    public ConstraintLayout.LayoutParams getRightParam(ViewGroup.LayoutParams layoutParams, float value) {
        ConstraintLayout.LayoutParams param = new ConstraintLayout.LayoutParams(layoutParams);
        param.horizontalBias = 0.6F;
        param.topToTop = R.id.cl_container;
        param.leftToLeft = R.id.ll_credit;
        param.verticalBias = value;
        param.bottomToBottom = R.id.cl_container;
        return param;
    }

    @OnClick(R.id.tv_upload)
    public void onViewClicked() {
        // Opens the preview screen flagged as coming from this poster. Request code 80 is what
        // onActivityResult matches.
        Intent intent = new Intent(mContext, PosterPreviewActivity.class);
        intent.putExtra("is_form_my_poster", true);
        startActivityForResult(intent, 80);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply for request 80 refreshes. It rereads the current user and reruns
        // setPoster, so the image and layout update while the text fields and QR code keep their
        // earlier values.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 80) {
                UserEntity userEntity = UserManager.instance.getUserInfo();
                if (userEntity != null) {
                    setPoster(userEntity);
                }
            }
        }
    }

    /**
     * Returns the container that holds every poster element, giving callers one view that covers
     * the whole card.
     */
    public View getShareView() {
        return mClContainer;
    }
}
