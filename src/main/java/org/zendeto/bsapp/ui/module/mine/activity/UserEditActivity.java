/*
 * Lets a signed-in user edit their profile: initViews fills the form and a set of private fields
 * from the user cached in UserManager, click handlers open pickers, dialogs or child screens, and
 * onActivityResult writes their results back into those fields. Saving asks the presenter to
 * validate the visible text, uploads any newly picked avatar bitmaps, then builds an EditUserVO
 * from both the widgets and the held fields and passes it to the presenter. The presenter answers
 * through setCodeValues, setIndustry and editSuccessful, and the last of these stores the VO and
 * closes the screen. A first-login flag read from the intent makes back, skip and a successful
 * save go on to MainActivity.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.mine.UserEntity;
import org.zendeto.bsapp.network.OSSUtil;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.common.activity.MainActivity;
import org.zendeto.bsapp.ui.module.mine.presenter.UserEditPresenter;
import org.zendeto.bsapp.ui.module.mine.view.IUserEditView;
import org.zendeto.bsapp.ui.widget.CircleImageView;
import org.zendeto.bsapp.ui.widget.EditTextView;
import org.zendeto.bsapp.ui.widget.NoEmojiEditText;
import org.zendeto.bsapp.ui.widget.TextItemView;
import org.zendeto.bsapp.ui.widget.dialog.IndustryDialog;
import org.zendeto.bsapp.ui.widget.dialog.SingleChooseDialogView;
import org.zendeto.bsapp.util.Bimp;
import org.zendeto.bsapp.util.CameraUtil;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.UmengUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.UserManager;
import org.zendeto.bsapp.util.permission.PermissionUtils;
import org.zendeto.bsapp.vo.mine.EditUserVO;

/**
 * Acts as the view for UserEditPresenter, which is created in createPresenter and reports back
 * through the IUserEditView callbacks below.
 */
public class UserEditActivity extends BaseToolbarActivity<UserEditPresenter> implements IUserEditView {

    @BindView(R.id.civ_avatar)
    CircleImageView mCivAvatar;
    @BindView(R.id.etv_name)
    EditTextView mEtvName;
    @BindView(R.id.etv_mail)
    EditTextView mEtvMail;
    @BindView(R.id.tiv_sex)
    TextItemView mTivSex;
    @BindView(R.id.tiv_phone)
    TextItemView mTivPhone;
    @BindView(R.id.et_intro)
    NoEmojiEditText mEtIntro;
    @BindView(R.id.etv_company)
    EditTextView mEtvCompany;
    @BindView(R.id.tiv_position)
    TextItemView mTivPosition;
    @BindView(R.id.tiv_industry)
    TextItemView mTivIndustry;
    @BindView(R.id.etv_company_phone)
    EditTextView mEtvCompanyPhone;
    @BindView(R.id.etv_website)
    EditTextView mEtvWebsite;
    @BindView(R.id.tiv_address)
    TextItemView mTivAddress;
    @BindView(R.id.etv_resource)
    EditTextView mEtvResource;
    @BindView(R.id.tiv_product)
    TextItemView mTivProduct;
    @BindView(R.id.iv_add_poster)
    ImageView mIvAddPoster;
    /**
     * Created lazily and reused for both the sex and the position choice.
     */
    private SingleChooseDialogView mSingleChooseDialogView;
    private UserEntity mUserEntity;
    /**
     * Bitmaps picked for the avatar; while null or empty, saving skips the upload and sends the
     * existing avatarUrl.
     */
    private List<Bitmap> mUploadList;
    private String avatarUrl;
    /**
     * Industry, address, coordinates, products and poster are kept in fields rather than read back
     * from widgets, because those rows show only formatted text; editUser copies these fields into
     * the VO.
     */
    private String mIndustryOne;
    private String mIndustryTwo;
    private String mCompanyAddress;
    private String mProvince;
    private String mCity;
    private String mArea;
    private double mLat;
    private double mLng;
    /**
     * Set from the "is_first_login" extra; the back listener reads it at click time, so it sees
     * the value set in initViews.
     */
    private boolean mIsFirstLogin;
    /**
     * Stays null until the presenter first delivers industry data, and is then reused so the data
     * is requested only once.
     */
    private IndustryDialog mIndustryDialog;
    private List<String> mProductList;
    private String mProductDesc;
    private String mMainProductUrl;
    private String mPosterTextPos;
    private String mPosterUrl;
    /**
     * Kept after editUser so editSuccessful can save the same object that was sent.
     */
    private EditUserVO mEditUserVO;

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_user_edit;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.fill_out_user_info));
        setLeftMenu(R.drawable.common_back, new OnMenuClickListener() {

            @Override
            public void onMenuClick() {
                // On first login, back opens MainActivity; this branch does not call finish, while
                // the skip action does.
                if (mIsFirstLogin) {
                    IntentUtil.showIntent(UserEditActivity.this, MainActivity.class);
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected UserEditPresenter createPresenter() {
        return new UserEditPresenter(this);
    }

    @Override
    protected void initViews() {
        UmengUtils.addEvent(this, "UM_tap_edit_user");
        mIsFirstLogin = getIntent().getBooleanExtra("is_first_login", false);
        if (mIsFirstLogin) {
            setRightText(getString(R.string.skip), new OnMenuClickListener() {

                @Override
                public void onMenuClick() {
                    IntentUtil.showIntent(UserEditActivity.this, MainActivity.class);
                    finish();
                }
            });
        } else {
            // Outside first login the right toolbar text is cleared, so no skip action is offered.
            setRightText("");
        }

        // Without cached user info the form stays empty and the held fields keep their defaults of
        // null and 0.
        mUserEntity = UserManager.instance.getUserInfo();
        if (mUserEntity != null) {
            // A stored name containing the literal prefix shown is not displayed; the name field
            // starts empty instead.
            if (!ValidationUtil.isEmpty(mUserEntity.getName()) && mUserEntity.getName().contains("用户_")) {
                mEtvName.setTextContent("");
            } else {
                mEtvName.setTextContent(mUserEntity.getName());
            }
            // Seeding the held fields from the cache means a save that never opens a picker
            // resends the stored values rather than nulls.
            mIndustryOne = mUserEntity.getIndustryOne();
            mIndustryTwo = mUserEntity.getIndustryTwo();
            mProvince = mUserEntity.getProvince();
            mCity = mUserEntity.getCity();
            mArea = mUserEntity.getDistrict();
            mLat = mUserEntity.getCompanyLat();
            mLng = mUserEntity.getCompanyLon();
            mCompanyAddress = mUserEntity.getAddress();
            avatarUrl = mUserEntity.getIconURL();
            mPosterUrl = mUserEntity.getHomePageUrl();
            mPosterTextPos = mUserEntity.getFontPlace();

            mProductList = mUserEntity.getProductList();
            mProductDesc = mUserEntity.getMainProductDesc();
            mMainProductUrl = mUserEntity.getMainProductUrl();

            // The phone row gets its own colour and has no case in onViewClicked, so it is
            // display-only; editUser takes the phone from the cache, not from this row.
            mTivPhone.setColor(getResources().getColor(R.color.tab_home_false_color));
            PICImageLoader.displayImageAvatar(UserEditActivity.this, mUserEntity.getIconURL(), mCivAvatar);
            PICImageLoader.showNoErrorImg(this, mUserEntity.getHomePageUrl(), mIvAddPoster);
            mEtIntro.setText(mUserEntity.getIntroduction());
            mEtvCompany.setTextContent(mUserEntity.getCompanyName());
            mEtvMail.setTextContent(mUserEntity.getEmail());
            mEtvResource.setTextContent(mUserEntity.getProvideResources());
            mEtvWebsite.setTextContent(mUserEntity.getCompanyWebsite());
            mEtvCompanyPhone.setTextContent(mUserEntity.getCompanyPhone());
            // Position and industry text shown here is what saveUserInfo later passes to
            // validateInfo, read straight from the rows.
            mTivPosition.setTextContent(StringUtils.showRequiredChoose(mUserEntity.getCompanyPosition()));
            mTivIndustry.setTextContent(StringUtils.showRequiredChoose(StringUtils.showIndustry2(mUserEntity.getIndustryOne(),
                    mUserEntity.getIndustryTwo())));
            mTivAddress.setTextContent(mUserEntity.getAddress());
            mTivSex.setTextContent(mUserEntity.getSex());
            mTivPhone.setTextContent(mUserEntity.getPhone());
            setProductContent();
        }
    }

    /**
     * Position and industry load their options through the presenter, which answers via
     * setCodeValues or setIndustry; address, product and poster open child screens whose results
     * arrive in onActivityResult.
     */
    @OnClick({R.id.tiv_sex, R.id.tiv_position, R.id.civ_avatar, R.id.btn_save, R.id.tiv_industry, R.id.tiv_address, R.id.tiv_product, R.id.ll_poster})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                saveUserInfo();
                break;
            case R.id.civ_avatar:
                openCamera();
                break;
            case R.id.tiv_sex:
                showSingleDialog(Arrays.asList(getResources().getStringArray(R.array.sex)), mTivSex);
                break;
            case R.id.tiv_position:
                mPresenter.getCodeValue("COMPANY_POSITION");
                break;
            case R.id.tiv_industry:
                // The industry dialog exists only after the first presenter answer, so later taps
                // reopen it without a new request.
                if (mIndustryDialog != null) {
                    mIndustryDialog.show();
                } else {
                    mPresenter.getLevel("COMPANY_LEVEL");
                }
                break;
            case R.id.tiv_address:
                // Request code 0x46 pairs with the address case in onActivityResult.
                IntentUtil.showIntentWithCode(this, ChooseAddressActivity.class, 0x46);
                break;
            case R.id.tiv_product:
                Intent intent = new Intent(UserEditActivity.this, EditProductActivity.class);
                // The list extra is added only when non-null; request code 0xa pairs with the
                // product case in onActivityResult.
                if (mProductList != null) {
                    intent.putExtra("product_list", (Serializable) mProductList);
                }
                intent.putExtra("product_main_url", mMainProductUrl);
                intent.putExtra("product_desc", mProductDesc);
                startActivityForResult(intent, 0xa);
                break;
            case R.id.ll_poster:
                toPosterPage();
                break;
            default:
                break;
        }
    }

    /**
     * Passes the current poster URL and text position so the preview starts from them; 0x50 pairs
     * with the poster case of onActivityResult.
     */
    private void toPosterPage() {
        Intent intent = new Intent(this, PosterPreviewActivity.class);
        intent.putExtra("poster_url", mPosterUrl);
        intent.putExtra("poster_text_position", mPosterTextPos);
        startActivityForResult(intent, 0x50);
    }

    /**
     * Validation reads the visible widget text; if it fails, nothing is sent and no loading
     * indicator is shown.
     */
    private void saveUserInfo() {
        if (!mPresenter.validateInfo(this, mEtvName.getTextContent(), mEtvMail.getTextContent(),
                mEtvCompany.getTextContent(), mTivPosition.getTextContent(),
                mTivIndustry.getTextContent(), mEtvResource.getTextContent())) {
            return;
        }
        showLoading(true);
        // With new avatar bitmaps, editUser runs only from the upload callback, so the VO carries
        // the uploaded URL instead of the old one.
        if (!ValidationUtil.isEmpty(mUploadList)) {
            OSSUtil.uploadImgs(this, mUploadList, new OSSUtil.OnImgsCompleteListener() {

                @Override
                public void imgsComplete(List<String> urlList, List<String> failList) {
                    // Any failed image aborts the whole save: loading is hidden, a toast is shown
                    // and avatarUrl keeps its previous value.
                    if (!ValidationUtil.isEmpty(failList)) {
                        hideLoading();
                        ToastUtils.showShortCenterToast(UserEditActivity.this, getString(R.string.img_upload_failed));
                        return;
                    }

                    if (urlList.size() == mUploadList.size()) {
                        // The first returned URL becomes the avatar.
                        avatarUrl = urlList.get(0);

                        editUser();
                    }
                }
            });
        } else {
            editUser();
        }
    }

    /**
     * Builds a new VO on every save: free-text values come from the widgets, the rest from fields
     * set by initViews, the dialogs or onActivityResult.
     */
    private void editUser() {
        mEditUserVO = new EditUserVO();
        mEditUserVO.setCompanyName(mEtvCompany.getTextContent());
        mEditUserVO.setCompanyPhone(mEtvCompanyPhone.getTextContent());
        mEditUserVO.setCompanyPosition(mTivPosition.getTextContent());
        mEditUserVO.setCompanyWebsite(mEtvWebsite.getTextContent());
        mEditUserVO.setEmail(mEtvMail.getTextContent());
        mEditUserVO.setName(mEtvName.getTextContent());
        // The intro is trimmed here; the other text values come from getTextContent.
        mEditUserVO.setIntroduction(mEtIntro.getText().toString().trim());
        mEditUserVO.setProvideResources(mEtvResource.getTextContent());
        mEditUserVO.setIconURL(avatarUrl);
        mEditUserVO.setSex(mTivSex.getTextContent());

        mEditUserVO.setIndustryOne(mIndustryOne);
        mEditUserVO.setIndustryTwo(mIndustryTwo);
        mEditUserVO.setAddress(mCompanyAddress);
        mEditUserVO.setProvince(mProvince);
        mEditUserVO.setCity(mCity);
        mEditUserVO.setDistrict(mArea);
        mEditUserVO.setCompanyLat(mLat);
        mEditUserVO.setCompanyLon(mLng);
        mEditUserVO.setProductList(mProductList);
        mEditUserVO.setMainProductDesc(mProductDesc);
        mEditUserVO.setMainProductUrl(mMainProductUrl);
        mEditUserVO.setHomePageUrl(mPosterUrl);
        mEditUserVO.setFontPlace(mPosterTextPos);

        // The phone comes from the cache, not from the phone row, and is left unset when no user
        // is cached.
        if (UserManager.instance.getUserInfo() != null) {
            mEditUserVO.setPhone(UserManager.instance.getUserInfo().getPhone());
        }
        mPresenter.editUser(mEditUserVO);
    }

    /**
     * 打开相机并且申请权限
     */
    private void openCamera() {
        // Camera and storage permissions are requested together under code 1000, and the picker
        // sheet opens only once they are granted.
        PermissionUtils.requestPermissions(this, 1000, new String[]{
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA"}, new PermissionUtils.OnPermissionListener() {

            @Override
            public void onPermissionGranted() {
                // 有权限
                CameraUtil.openSheetDialog(UserEditActivity.this, !StringUtils.isBlank(avatarUrl) ? 1 : 0, 1);
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                // 没有权限或者拒绝权限
                ToastUtils.showLongCenterToast(UserEditActivity.this,
                        getResources().getString(R.string.tip_deny_camera_permission));
            }
        });
    }

    /**
     * The listener is replaced on every call, so the pick goes to the row passed last; for
     * example, after choosing a sex, tapping position rebinds the dialog to mTivPosition.
     */
    public void showSingleDialog(List<String> list, final TextItemView tivContent) {
        if (mSingleChooseDialogView == null) {
            mSingleChooseDialogView = new SingleChooseDialogView(this);
        }
        mSingleChooseDialogView.show();
        mSingleChooseDialogView.setData(list);
        mSingleChooseDialogView.setOnClickSureListener(new SingleChooseDialogView.onClickSureListener() {
            @Override
            public void onclickSure(String content, int index) {
                tivContent.setTextContent(content);
            }
        });
    }

    @Override
    public void editSuccessful() {
        // 保存修改过的信息

        ToastUtils.showShortCenterToast(this, getString(R.string.update_user_info_successful));
        // Hands the VO built in editUser back to the presenter to store, and RESULT_OK tells the
        // calling screen that the profile changed.
        mPresenter.saveUserInfo(mEditUserVO);
        setResult(RESULT_OK);
        if (mIsFirstLogin) {
            IntentUtil.showIntent(this, MainActivity.class);
        }
        finish();
    }

    @Override
    public void setCodeValues(String type, List<String> values) {
        // Only "COMPANY_POSITION" is requested from this screen; any other type is ignored.
        switch (type) {
            case "COMPANY_POSITION":
                showSingleDialog(values, mTivPosition);
                break;
            default:
                break;
        }
    }

    @Override
    public void setIndustry(HashMap<String, List<String>> hashMap) {
        // The chosen codes go into mIndustryOne and mIndustryTwo for the VO, while the row shows
        // only their formatted text.
        mIndustryDialog = new IndustryDialog(this);
        mIndustryDialog.show();
        mIndustryDialog.setData(hashMap);
        mIndustryDialog.setSureClickListener(new IndustryDialog.OnSureClickListener() {

            @Override
            public void onSureClick(String industryOne, String industryTwo) {
                mIndustryOne = industryOne;
                mIndustryTwo = industryTwo;
                mTivIndustry.setTextContent(StringUtils.showIndustry2(industryOne, industryTwo));
            }

            @Override
            public void onResetClick() {
                mTivIndustry.setTextContent("");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed child screen changes nothing, so the held values survive a back
        // press.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 0x46:
                if (data != null) {
                    mCompanyAddress = data.getStringExtra("company_address");
                    mProvince = data.getStringExtra("company_province");
                    mCity = data.getStringExtra("company_city");
                    mArea = data.getStringExtra("company_area");
                    // Missing coordinates default to 0.
                    mLat = data.getDoubleExtra("company_lat", 0);
                    mLng = data.getDoubleExtra("company_lng", 0);
                    mTivAddress.setTextContent(mCompanyAddress);
                }
                break;
            case 0xa:
                if (data != null) {
                    // A missing extra sets the list to null, which setProductContent then shows as
                    // "0 / 9".
                    mProductList = (List<String>) data.getSerializableExtra("product_list");
                    mProductDesc = data.getStringExtra("product_desc");
                    mMainProductUrl = data.getStringExtra("product_main_url");
                }
                // The product summary is refreshed even when no data came back.
                setProductContent();
                break;
            case 0xbc:
                // Each compressed path is resized by Bimp, shown in the avatar and queued; with
                // several picks the avatar ends on the last image, while the list holds them all.
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                if (!ValidationUtil.isEmpty(result)) {
                    // A new pick replaces any bitmaps queued earlier.
                    mUploadList = new ArrayList<>();
                    for (LocalMedia path : result) {
                        try {
                            Bitmap bmp = Bimp.revitionImageSize(path.getCompressPath());
                            mCivAvatar.setImageBitmap(bmp);
                            mUploadList.add(bmp);
                        } catch (IOException e) {
                            // An image that fails to load is skipped, and the remaining ones are
                            // still added.
                            e.printStackTrace();
                        }
                    }
                }

                break;
            case 0x50:
                if (data != null) {
                    String imgUrl = data.getStringExtra("poster_url");
                    String position = data.getStringExtra("poster_text_position");
                    // An empty URL leaves both poster fields unchanged, so a new text position is
                    // accepted only together with a new image.
                    if (!StringUtils.isEmpty(imgUrl)) {
                        mPosterTextPos = position;
                        mPosterUrl = imgUrl;
                        PICImageLoader.displayImage(this, mPosterUrl, mIvAddPoster);
                    }
                }
                break;
        }
    }

    private void setProductContent() {
        if (!ValidationUtil.isEmpty(mProductList)) {
            // Shows the count over a fixed 9, for example three products give "3/ 9"; a null or
            // empty list gives "0 / 9".
            mTivProduct.setTextContent((mProductList.size() + "/ 9"));
        } else {
            mTivProduct.setTextContent("0 / 9");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both dialogs are dismissed so they do not outlive the activity, and the fields are
        // cleared so no reference to them remains.
        if (mSingleChooseDialogView != null) {
            mSingleChooseDialogView.dismiss();
            mSingleChooseDialogView = null;
        }
        if (mIndustryDialog != null) {
            mIndustryDialog.dismiss();
            mIndustryDialog = null;
        }
    }
}
