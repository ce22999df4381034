/*
 * Shows a poster image with the user's name, company, industry, credit and resource text laid over
 * it. The user can swap the image from the gallery or move the text between a left and a right
 * layout, then save or return the result. initViews seeds mPosterUrl and isChangeTextRight from
 * intent extras or the stored user. Each later change (gallery pick, side toggle, resume) updates
 * those fields and calls setRightButton, which decides whether a resume action is offered. Upload
 * first sends any picked bitmaps to OSS, then processSuccess either asks the presenter to save the
 * poster, ending in updatePosterCallback, or hands the URL and side back to the caller.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.mine.UserEntity;
import org.zendeto.bsapp.network.OSSUtil;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.mine.presenter.PosterPreviewPresenter;
import org.zendeto.bsapp.ui.module.mine.view.IPosterPreviewView;
import org.zendeto.bsapp.util.AntiShakeUtils;
import org.zendeto.bsapp.util.Bimp;
import org.zendeto.bsapp.util.CameraUtil;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.UserManager;

public class PosterPreviewActivity extends BaseToolbarActivity<PosterPreviewPresenter> implements IPosterPreviewView {
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    /**
     * Bitmaps picked from the gallery and not yet uploaded; null or empty makes upload reuse
     * mPosterUrl without calling OSS.
     */
    private ArrayList<Bitmap> mUploadList;
    @BindView(R.id.tv_credit)
    TextView mTvCredit;
    @BindView(R.id.tv_contri)
    TextView mTvContri;
    @BindView(R.id.ll_credit)
    LinearLayout mLlCredit;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_company)
    TextView mTvCompany;
    @BindView(R.id.tv_position)
    TextView mTvPosition;
    @BindView(R.id.ll_name)
    LinearLayout mLlName;
    @BindView(R.id.tv_industry)
    TextView mTvIndustry;
    @BindView(R.id.ll_industry)
    LinearLayout mLlIndustry;
    @BindView(R.id.tv_resource)
    TextView mTvResource;
    @BindView(R.id.ll_provide_resource)
    LinearLayout mLlProvideResource;
    @BindView(R.id.btn_upload)
    Button mBtnUpload;
    /**
     * True selects the right-hand text layout; it is sent and returned as "R", false as "L".
     */
    private boolean isChangeTextRight;
    /**
     * URL of the poster currently shown; set to "" while picked bitmaps are pending, so it then
     * differs from the saved home page URL.
     */
    private String mPosterUrl;
    @BindView(R.id.tv_industry_title)
    TextView mTvIndustryTitle;
    /**
     * Chooses how a finished upload ends: save through the presenter when true, return the URL to
     * the caller when false.
     */
    private boolean mIsFromMyPoster;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.my_poster_preview));
        setLeftMenu(R.drawable.common_back, new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });
    }

    /**
     * The resume action is offered only when the shown poster or text side differs from the stored
     * user. Example: the stored fontPlace is "R" and the user toggles to left, so false != true
     * and resume appears. With no stored user the right text is left as it was.
     */
    private void setRightButton() {
        final UserEntity userEntity = UserManager.instance.getUserInfo();
        final boolean primaryTextPos = userEntity != null && "R".equals(userEntity.getFontPlace());
        if (userEntity != null) {
            if (StringUtils.isEmpty(mPosterUrl) || !mPosterUrl.equals(userEntity.getHomePageUrl()) || primaryTextPos != isChangeTextRight) {
                setRightText(getString(R.string.resume), new OnMenuClickListener() {
                    @Override
                    public void onMenuClick() {
                        // Resume restores the stored poster and side and drops pending bitmaps, so
                        // a later upload sends the stored URL again.
                        mPosterUrl = userEntity.getHomePageUrl();
                        isChangeTextRight = primaryTextPos;
                        mUploadList = null;
                        PICImageLoader.displayResourceCover(PosterPreviewActivity.this, mPosterUrl, mIvImg);
                        changeTextPos(userEntity.getFontPlace());
                        setRightText("");
                    }
                });
            } else {
                setRightText("");
            }
        }
    }

    @Override
    protected PosterPreviewPresenter createPresenter() {
        return new PosterPreviewPresenter(this);
    }

    @Override
    protected void initViews() {
        // The upload button gets its tag here, once, before any upload click reaches the
        // AntiShakeUtils check.
        mBtnUpload.setTag(R.id.last_click_time);
        Intent intent = getIntent();
        // The extra key is read exactly as spelled; callers must use the same key.
        mIsFromMyPoster = intent.getBooleanExtra("is_form_my_poster", false);
        String posterUrl = intent.getStringExtra("poster_url");
        String textPosition = intent.getStringExtra("poster_text_position");
        UserEntity userInfo = UserManager.instance.getUserInfo();
        if (userInfo != null) {
            // A poster URL passed in wins over the stored home page URL; an empty extra falls back
            // to it.
            mPosterUrl = StringUtils.isEmpty(posterUrl) ? userInfo.getHomePageUrl() : posterUrl;
            PICImageLoader.displayResourceCover(this, mPosterUrl, mIvImg);
            mTvCompany.setText(userInfo.getCompanyName());
            mTvResource.setText(StringUtils.showData(userInfo.getProvideResources()));
            // With a group, the industry text and title combine the first group's two industries
            // with the user's own; otherwise the title is fixed and only the user's industries are
            // shown.
            if (!ValidationUtil.isEmpty(userInfo.getGroupList())) {
                mTvIndustry.setText(StringUtils.showIndustry3(userInfo.getGroupList().get(0).getIndustryOne(),
                        userInfo.getGroupList().get(0).getIndustryTwo(), userInfo.getIndustryOne(),
                        userInfo.getIndustryTwo()));
                mTvIndustryTitle.setText(StringUtils.setIndustryTitle(userInfo.getGroupList().get(0).getIndustryOne(),
                        userInfo.getGroupList().get(0).getIndustryTwo(), userInfo.getIndustryOne(),
                        userInfo.getIndustryTwo()));
            } else {
                mTvIndustryTitle.setText("公司行业");
                mTvIndustry.setText(StringUtils.showIndustry3(userInfo.getIndustryOne(), userInfo.getIndustryTwo()));
            }
            mTvCredit.setText("诚信度：" + CommonUtil.formatDoubleNumber(userInfo.getCredit()) + "分");
            mTvContri.setText("贡献值：" + CommonUtil.formatDoubleNumber(userInfo.getContribute()) + "分");
            mTvPosition.setText(userInfo.getCompanyPosition());
            mTvName.setText(userInfo.getName());
            // A text position from the intent overrides the stored fontPlace; only "R" means
            // right, and any other value means left.
            if (StringUtils.isEmpty(textPosition)) {
                isChangeTextRight = "R".equals(userInfo.getFontPlace());
            } else {
                isChangeTextRight = "R".equals(textPosition);
            }
            setRightButton();
            changeTextPos(isChangeTextRight ? "R" : "L");
        }
    }

    /**
     * Moves the four overlay blocks by passing fixed fractions to the presenter's layout helpers.
     * "R" shifts the credit block's second value from 0.1 to 0.6, and the other blocks use
     * right-anchored params.
     */
    private void changeTextPos(String position) {
        if ("L".equals(position)) {
            mLlCredit.setLayoutParams(mPresenter.getParam(mLlCredit.getLayoutParams(), 0.28806818f, 0.1f));
            mLlName.setLayoutParams(mPresenter.getLeftParam(mLlName.getLayoutParams(), 0.39772728f));
            mLlIndustry.setLayoutParams(mPresenter.getLeftParam(mLlIndustry.getLayoutParams(), 0.53977275f));
            mLlProvideResource.setLayoutParams(mPresenter.getLeftParam(mLlProvideResource.getLayoutParams(), 0.6363636f));
        } else if ("R".equals(position)) {
            mLlCredit.setLayoutParams(mPresenter.getParam(mLlCredit.getLayoutParams(), 0.25397727f, 0.6f));
            mLlName.setLayoutParams(mPresenter.getRightParam(mLlName.getLayoutParams(), 0.3590909f));
            mLlIndustry.setLayoutParams(mPresenter.getRightParam(mLlIndustry.getLayoutParams(), 0.50454545f));
            mLlProvideResource.setLayoutParams(mPresenter.getRightParam(mLlProvideResource.getLayoutParams(), 0.61306816f));
        } else {
            mLlCredit.setLayoutParams(mPresenter.getParam(mLlCredit.getLayoutParams(), 0.28806818f, 0.1f));
            mLlName.setLayoutParams(mPresenter.getLeftParam(mLlName.getLayoutParams(), 0.39772728f));
            mLlIndustry.setLayoutParams(mPresenter.getLeftParam(mLlIndustry.getLayoutParams(), 0.53977275f));
            mLlProvideResource.setLayoutParams(mPresenter.getLeftParam(mLlProvideResource.getLayoutParams(), 0.6363636f));
        }
    }

    /**
     * Gallery, text-side toggle and upload all route here through the view binding.
     */
    @OnClick({R.id.btn_gallery, R.id.btn_text_pos, R.id.btn_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_gallery:
                CameraUtil.openGallery(PosterPreviewActivity.this);
                break;
            case R.id.btn_text_pos:
                // The layout is applied before setRightButton, which compares the new side with
                // the stored fontPlace.
                isChangeTextRight = !isChangeTextRight;
                changeTextPos(isChangeTextRight ? "R" : "L");
                setRightButton();
                break;
            case R.id.btn_upload:
                // Repeated taps on upload within 4000 ms are ignored.
                if (AntiShakeUtils.isInvalidClick(mBtnUpload, 4000L)) {
                    return;
                }
                // 上传图片
                if (!ValidationUtil.isEmpty(mUploadList)) {
                    showLoading(true);
                    OSSUtil.uploadImgs(this, mUploadList, new OSSUtil.OnImgsCompleteListener() {
                        @Override
                        public void imgsComplete(List<String> successUrls, List<String> failUrls) {
                            // Any failed URL aborts the whole save with a toast and no poster
                            // change.
                            if (!ValidationUtil.isEmpty(failUrls)) {
                                ToastUtils.showShortCenterToast(PosterPreviewActivity.this, getString(R.string.img_upload_failed));
                                hideLoading();
                            } else {
                                // The first uploaded URL becomes the poster; the extra bitmaps
                                // from a multi-pick are uploaded but not kept.
                                if (successUrls.size() == mUploadList.size()) {
                                    mPosterUrl = successUrls.get(0);
                                    processSuccess(mPosterUrl);
                                }
                            }
                        }
                    });
                } else {
                    // With nothing picked, the current URL is saved or returned unchanged, which
                    // can be the stored one.
                    processSuccess(mPosterUrl);
                }
                break;
        }
    }

    /**
     * Ends an upload: the presenter route reports back through updatePosterCallback, while the
     * other route toasts and returns poster_url and poster_text_position with RESULT_OK.
     */
    private void processSuccess(final String successUrl) {
        if (mIsFromMyPoster) {
            mPresenter.updatePoster(successUrl, isChangeTextRight ? "R" : "L");
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                    ToastUtils.showShortCenterToast(PosterPreviewActivity.this, getString(R.string.update_successful));
                    Intent intent = new Intent();
                    intent.putExtra("poster_url", successUrl);
                    intent.putExtra("poster_text_position", isChangeTextRight ? "R" : "L");
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    }

    /**
     * The saved URL and side are written into the cached user and persisted before the screen
     * closes. With no cached user, loading is hidden but the screen stays open.
     */
    @Override
    public void updatePosterCallback(String posterUrl, String fontPlace) {
        hideLoading();
        UserEntity userInfo = UserManager.instance.getUserInfo();
        if (userInfo != null) {
            userInfo.setHomePageUrl(posterUrl);
            userInfo.setFontPlace(fontPlace);
            UserManager.instance.saveUserInfo(userInfo);
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful gallery pick is handled; cancelled picks leave the poster untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频、音频选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // The image view ends up showing the last bitmap that loaded. A file that
                    // fails to decode is logged and skipped.
                    if (!ValidationUtil.isEmpty(selectList)) {
                        ArrayList<Bitmap> uploadList = new ArrayList<>();
                        for (LocalMedia media : selectList) {
                            try {
                                Bitmap compressionBitmap = Bimp.changeToBitmap(media.getCompressPath());
                                mIvImg.setImageBitmap(compressionBitmap);
                                uploadList.add(compressionBitmap);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // A pick with at least one loaded image replaces any earlier list. Clearing
                        // mPosterUrl makes upload send the bitmaps and makes setRightButton offer
                        // resume.
                        if (!uploadList.isEmpty()) {
                            mUploadList = uploadList;
                            mPosterUrl = "";
                        }
                        setRightButton();
                    }
                    break;
            }
        }
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_poster_perview;
    }
}
