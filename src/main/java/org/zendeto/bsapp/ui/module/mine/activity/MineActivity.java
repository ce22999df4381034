/*
 * Shows the signed-in user's profile screen. It has a collapsing header with a blurred avatar
 * backdrop, profile text fields and a tab pager, all filled from the user held by UserManager. The
 * presenter updates the screen through refreshUser, setYearKeyword and change2Boss. initViews runs
 * the setup in a fixed order: status bar and toolbar padding, reminder dots read from shared
 * preferences, scroll listeners that move the header and fade the toolbar, then the pager, a
 * presenter refresh and an immediate fill from the stored user. Clicks open the edit (30), poster
 * (10 is products, 80 is poster) screens by request code, and onActivityResult uses the same codes
 * to refill the view, keep the new poster, or write edited products back into the stored user.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.ButtonBarLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.io.Serializable;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.mine.UserEntity;
import org.zendeto.bsapp.entity.mine.YearKeywordEntity;
import org.zendeto.bsapp.eventbus.mine.UpdateMineEvent;
import org.zendeto.bsapp.eventbus.mine.UpdateProductEvent;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity;
import org.zendeto.bsapp.ui.module.common.activity.AdLinkActivity;
import org.zendeto.bsapp.ui.module.common.activity.MainActivity;
import org.zendeto.bsapp.ui.module.mine.constants.MineUtils;
import org.zendeto.bsapp.ui.module.mine.presenter.MinePresenter;
import org.zendeto.bsapp.ui.module.mine.view.IMineView;
import org.zendeto.bsapp.ui.widget.CircleImageView;
import org.zendeto.bsapp.ui.widget.ViewPagerSlide3;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.SharePreferenceUtil;
import org.zendeto.bsapp.util.StatusBarUtil;
import org.zendeto.bsapp.util.StatusBarUtil2;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.UIUtil;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.TipPopwindowManager;
import org.zendeto.bsapp.util.manager.UserManager;
import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：我的页面
 */
public class MineActivity extends BaseActivity<MinePresenter> implements IMineView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar1)
    Toolbar mToolbar1;
    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.col_container)
    CoordinatorLayout mColContainer;
    @BindView(R.id.iv_menu_remind)
    ImageView mIvMenuRemind;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.tv_company)
    TextView mTvCompany;
    @BindView(R.id.tv_position)
    TextView mTvPosition;
    @BindView(R.id.tv_intro)
    TextView mTvIntro;
    @BindView(R.id.tv_supply_res)
    TextView mTvSupplyRes;
    @BindView(R.id.civ_avatar)
    CircleImageView mCivAvatar;
    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.viewPager)
    ViewPagerSlide3 mViewPager;
    @BindView(R.id.tv_change_identity)
    TextView mTvChangeIdentity;
    @BindView(R.id.appbar_layout)
    AppBarLayout mAppbarLayout;
    @BindView(R.id.tv_certify)
    TextView mTvCertify;
    @BindView(R.id.iv_year_keyword)
    ImageView mIvYearKeyword;
    @BindView(R.id.fl_menu)
    FrameLayout fl_menu;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_company_page)
    TextView tv_company_page;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.iv_edit_remind)
    ImageView mIvEditRemind;
    @BindView(R.id.toolbar_username)
    TextView mToolbarUsername;
    @BindView(R.id.tv_company_auth_status)
    TextView mTvCompanyAuthStatus;
    @BindView(R.id.buttonBarLayout)
    ButtonBarLayout mButtonBarLayout;
    @BindView(R.id.iv_edit_product)
    ImageView mIvEditProduct;
    /**
     * Screen width captured once in initViews; the pull-to-stretch header widens from this
     * baseline.
     */
    private int mScreenWidth;
    /**
     * Slides the year-keyword image sideways. It is created lazily on the first app bar scroll and
     * replaced in onResume.
     */
    private ObjectAnimator mObjectAnimator;
    private UserEntity mUserEntity;
    /**
     * Tab shown first, read from the "defaultIndex" extra; stays 0 when the extra is missing.
     */
    private int defaultTabIndex = 0;
    /**
     * App bar offset from the previous callback, so the keyword animation starts only on a real
     * change of offset.
     */
    private int lastOffsetChange;
    /**
     * Keeps the keyword slide to at most one run per resume; onResume clears it.
     */
    private boolean hasStartKeywordAni;
    private YearKeywordEntity mYearKeyword;
    /**
     * Poster URL and text position passed to the poster preview; set from the user in
     * setCurrentUser and replaced by a non-empty poster result.
     */
    private String mPosterUrl;
    private String mPosterTextPos;

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter(this);
    }


    /**
     * The extra key must match the "defaultIndex" key that initViews reads.
     */
    public static void start(Context context, int tabIndex) {
        Intent intent = new Intent(context, MineActivity.class);
        intent.putExtra("defaultIndex", tabIndex);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        defaultTabIndex = getIntent().getIntExtra("defaultIndex", 0);

        mRefreshLayout.setEnableLoadMore(false);
        StatusBarUtil2.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil2.setTranslucentStatus(this);
        StatusBarUtil.setPaddingSmart(this, mToolbar);
        StatusBarUtil.setPaddingSmart(this, mToolbar1);
        // 设置是否切换身份可见
        mTvChangeIdentity.setVisibility(View.GONE);
        fl_menu.setVisibility(View.GONE);
        iv_back.setVisibility(View.VISIBLE);
        tv_company_page.setVisibility(View.VISIBLE);

        // A stored true hides the red reminder dot; a missing key reads as false, so the dot
        // shows.
        boolean isShowMineMoreButton = (boolean) SharePreferenceUtil
                .get(this, "record_mine_more_button", false);
        mIvMenuRemind.setVisibility(isShowMineMoreButton ? View.GONE : View.VISIBLE);

        boolean isShowEditRemind = (boolean) SharePreferenceUtil.get(this, "record_mine_edit_user", false);
        mIvEditRemind.setVisibility(isShowEditRemind ? View.GONE : View.VISIBLE);

        mAppbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                // verticalOffset runs from 0 down to minus the total scroll range, so the header
                // image moves up with the collapsing bar.
                mIvHeader.setTranslationY(verticalOffset);

                // Fires on the first non-zero offset change after a resume. It slides the keyword
                // image right by its width less the margin_padding_20 dimension, e.g. width 300px
                // and dimension 60px give 240px over 2 s.
                if (lastOffsetChange != verticalOffset && verticalOffset != 0 && !hasStartKeywordAni) {
                    int width = UIUtil.getViewWidth(mIvYearKeyword);
                    int translationX = width - getResources().getDimensionPixelOffset(R.dimen.margin_padding_20);
                    if (mObjectAnimator == null) {
                        mObjectAnimator = ObjectAnimator.ofFloat(mIvYearKeyword, "translationX",
                                0, translationX);
                    }
                    // The range is reset on each run because the measured width can differ from
                    // when the animator was created.
                    mObjectAnimator.setFloatValues(0, translationX);
                    mObjectAnimator.setDuration(2000);
                    mObjectAnimator.start();
                    hasStartKeywordAni = true;
                }
                lastOffsetChange = verticalOffset;

                // Fades the toolbar in as the bar collapses. Range 400 at offset -200 gives
                // |255/400 × -200| = 127.5, truncated to 127; fully collapsed gives 255.
                int alpha = (int) Math.abs(255 / (float) totalScrollRange * verticalOffset);
                mToolbar1.setBackgroundColor(Color.argb(alpha, 22, 24, 36));
                mToolbarUsername.setTextColor(Color.argb(alpha, 255, 255, 255));
            }
        });
        mScreenWidth = UIUtil.getScreenWidth(this);
        // Pure scroll mode gives elastic overscroll only, with no refresh action, since load-more
        // is already off.
        mRefreshLayout.setEnablePureScrollMode(true);
        mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // Guards against callbacks arriving after the bound views are gone.
                if (mIvHeader == null) {
                    return;
                }
                // The header moves half the pull distance, and the toolbar fades out as percent
                // goes from 0 to 1 (clamped at 1).
                mIvHeader.setTranslationY(offset / 2);
                mToolbar1.setAlpha(1 - Math.min(percent, 1));
                // Widens the header only for pulls up to 100px, beyond which it keeps its last
                // size. For a 1080px screen and 60px offset, width becomes 1140 and the left
                // margin -30 keeps it centered, with a fixed -80dp top margin.
                if (offset <= 100) {
                    ViewGroup.LayoutParams layoutParams = mIvHeader.getLayoutParams();
                    layoutParams.width = mScreenWidth + offset;
                    ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(-(layoutParams.width - mScreenWidth) / 2, -UIUtil.dip2px(MineActivity.this, 80), 0, 0);
                    mIvHeader.requestLayout();
                }
            }
        });
        // The pager is built before the user is filled. setCurrentUser shows the stored user at
        // once, and the presenter's answer refills the view through refreshUser.
        initViewPager();
        mPresenter.refreshUser();
        setCurrentUser();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each time the window regains focus while the user has no products, asks
        // TipPopwindowManager for the upload tip anchored on the edit-product icon.
        if (hasFocus && mUserEntity != null && ValidationUtil.isEmpty(mUserEntity.getProductList())) {
            TipPopwindowManager.instance.showPopwindow(this, 2, "tip_to_upload_product",
                    mIvEditProduct, getString(R.string.tip_to_upload_product));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only runs once the keyword slid at least once: animates translationX from 0 to 0, which
        // puts the image back at rest. Clearing the flag lets the next scroll slide it again.
        if (mObjectAnimator != null) {
            mObjectAnimator = ObjectAnimator.ofFloat(mIvYearKeyword, "translationX",
                    0, 0);
            mObjectAnimator.setDuration(3000);
            mObjectAnimator.start();
        }
        hasStartKeywordAni = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mIvYearKeyword != null) {
            mIvYearKeyword.clearAnimation();
        }
    }

    private void initViewPager() {
        // The adapter comes from the presenter; page index 1 is the one that shows the
        // edit-product icon.
        mViewPager.setAdapter(mPresenter.getTabPage(this));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 1) {
                    mIvEditProduct.setVisibility(View.VISIBLE);
                } else {
                    mIvEditProduct.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Attaching tabs after the adapter lets them take its pages. Setting the item after the
        // listener is attached makes a non-zero default index fire onPageSelected.
        mTab.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(defaultTabIndex);
    }

    private void setCurrentUser() {
        // Always reloads mUserEntity from UserManager, so a caller's entity only shows if
        // UserManager holds the same data. With no stored user, the views keep their previous
        // content.
        mUserEntity = UserManager.instance.getUserInfo();
            if (UserManager.instance.getUserInfo() != null) {
                mPosterUrl = mUserEntity.getHomePageUrl();
                mPosterTextPos = mUserEntity.getFontPlace();
                // Empty name, city or sex hides that view instead of showing a blank field.
                mTvName.setVisibility(ValidationUtil.isEmpty(mUserEntity.getName()) ? View.GONE : View.VISIBLE);
                mTvCity.setVisibility(ValidationUtil.isEmpty(mUserEntity.getCity()) ? View.GONE : View.VISIBLE);
                mTvSex.setVisibility(ValidationUtil.isEmpty(mUserEntity.getSex()) ? View.GONE : View.VISIBLE);
                int sexIcon = R.drawable.user_male;
                // The female icon is used only when the sex text equals the R.string.female
                // string; anything else, including null, keeps the male icon.
                if(getString(R.string.female).equals(mUserEntity.getSex())) {
                    sexIcon = R.drawable.user_female;
                }
                mTvSex.setCompoundDrawablesWithIntrinsicBounds(sexIcon, 0, 0, 0);
                mTvName.setText(mUserEntity.getName());
                mToolbarUsername.setText(mUserEntity.getName());
                mTvCompany.setText(mUserEntity.getCompanyName());
                mTvPosition.setText(mUserEntity.getCompanyPosition());
                mTvIntro.setText(StringUtils.showIntro(this, mUserEntity.getIntroduction()));
                mTvSex.setText(mUserEntity.getSex());
                PICImageLoader.displayImageAvatar(this, mUserEntity.getIconURL(), mCivAvatar);
                mTvSupplyRes.setText(StringUtils.showProvideRes(this, mUserEntity.getProvideResources()));
                mTvCity.setText(mUserEntity.getCity());
                // The certified label is shown only when the contact type equals this exact
                // literal; any other value, including null, shows not-certified.
                mTvCertify.setText(getString("学员".equals(mUserEntity.getContactType())
                        ? R.string.bosum_certify : R.string.not_certified));
                mTvCompanyAuthStatus.setText(MineUtils.getCompanyAuthStatus(mUserEntity.getAuthenticationStatus()));
                PICImageLoader.showBlurImage(this, mUserEntity.getIconURL(), mIvHeader);
            }
    }

    @OnClick({R.id.iv_back, R.id.tv_company_page, R.id.tv_change_identity, R.id.tv_refresh_user, R.id.tv_intro,
            R.id.tv_supply_res, R.id.tv_certify, R.id.tv_sex, R.id.iv_year_keyword, R.id.tv_visitor,
            R.id.ll_edit, R.id.iv_header, R.id.tv_company_auth_status, R.id.iv_edit_product})
    public void onViewClicked(View view) {
        // Request codes used here (80 poster, 10 products, 30 profile edit) must match the cases
        // in onActivityResult.
        switch (view.getId()) {
            case R.id.iv_header:
                // 预览查看海报图
                String[] keys = {"poster_url", "poster_text_position"};
                // Opens the preview with the current poster pair; a chosen poster comes back under
                // request code 80.
                IntentUtil.showIntentWithCode(this, PosterPreviewActivity.class,
                        80, keys, new String[] {mPosterUrl, mPosterTextPos});
                break;
            case R.id.iv_edit_product:
                Intent editProductIntent = new Intent(this, EditProductActivity.class);
                UserEntity userEntity = UserManager.instance.getUserInfo();
                // Extras come from UserManager's user. The product list is attached only when
                // non-null, and only when a user exists; is_my_product_page is always set.
                if (userEntity != null) {
                    editProductIntent.putExtra("product_desc", userEntity.getMainProductDesc());
                    editProductIntent.putExtra("product_main_url", userEntity.getMainProductUrl());
                    if (userEntity.getProductList() != null) {
                        editProductIntent.putExtra("product_list", (Serializable) userEntity.getProductList());
                    }
                }
                editProductIntent.putExtra("is_my_product_page", true);
                startActivityForResult(editProductIntent, 10);
                break;
            case R.id.tv_visitor:
                String[] visitorKeys = {"visitor_type"};
                String[] visitorValues = {"个人主页"};
                IntentUtil.showIntent(this, VisitorListActivity.class, visitorKeys, visitorValues);
                break;
            case R.id.tv_company_page:
                IntentUtil.showIntent(this, EditCompanyPageActivity.class);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_certify:
                String[] certifyKeys = {"agreement_type"};
                String[] certifyValues = {"agreement_certification"};
                IntentUtil.showIntent(this, AgreementActivity.class, certifyKeys, certifyValues);
                break;
            case R.id.iv_year_keyword:
                Intent intent = new Intent(this, AdLinkActivity.class);
                // Opens a fixed article link in AdLinkActivity with link parsing turned off.
                intent.putExtra("ad_url", "http://mp.weixin.qq.com/s?__biz=MzU1Mjg5NTgwOA==&mid=100000128&idx=1&sn=" +
                        "7b77181c96a12b2a9a2b9146f58a1990&chksm=7bfa55af4c8ddcb9659944a8aa01c55981c41af00e10764b6" +
                        "1c585a67dfce7bf12caaeed8c12#rd");
                intent.putExtra("link_is_parsing", false);
                startActivity(intent);
                break;
            case R.id.tv_intro:
                // Tapping the intro opens the editor only when there is no intro text yet; a
                // filled intro does nothing.
                if (mUserEntity == null || StringUtils.isEmpty(mUserEntity.getIntroduction())) {
                    intentToEdit();
                }
                break;
            case R.id.tv_supply_res:
                if (mUserEntity == null || StringUtils.isEmpty(mUserEntity.getProvideResources())) {
                    intentToEdit();
                }
                break;
            case R.id.ll_edit:
                // Stores the flag that initViews reads, so the edit reminder dot stays hidden on
                // later visits too.
                SharePreferenceUtil.put(this, "record_mine_edit_user", true);
                mIvEditRemind.setVisibility(View.GONE);
                intentToEdit();
                break;
            case R.id.tv_refresh_user:
                // Asks the presenter for fresh data and posts UpdateMineEvent so other subscribers
                // can reload as well.
                mPresenter.refreshUser();
                EventBus.getDefault().post(new UpdateMineEvent());
                break;
            case R.id.tv_company_auth_status:
                IntentUtil.showIntent(this, EnterpriseAuthActivity.class);
                break;
            default:
                break;
        }
    }

    private void intentToEdit() {
        // Request code 30 makes onActivityResult refill the view after editing.
        IntentUtil.showIntentWithCode(this, UserEditActivity.class, 30);
    }

    @Override
    public void refreshUser(UserEntity userEntity) {
        // A null result is ignored and the current view is kept.
        if (userEntity != null) {
            this.mUserEntity = userEntity;
            setCurrentUser();
        }
    }

    @Override
    public void setYearKeyword(YearKeywordEntity yearKeyword) {
        this.mYearKeyword = yearKeyword;
        // The keyword image is shown only when the personal count is above 0; a null entity or a
        // zero count hides it.
        if (mYearKeyword !=  null) {
            if (mYearKeyword.getPersonalStuCount() > 0) {
                mIvYearKeyword.setVisibility(View.VISIBLE);
            } else {
                mIvYearKeyword.setVisibility(View.GONE);
            }
        } else {
            mIvYearKeyword.setVisibility(View.GONE);
        }
    }

    @Override
    public void change2Boss(UserEntity userEntity) {
        // Works on the entity setCurrentUser just reloaded from UserManager. The current phone
        // token is saved under "assistant_phone_token" before the boss token replaces it. The
        // changed user is then saved and MainActivity opens, all only when a boss token exists.
        if (userEntity != null) {
            this.mUserEntity = userEntity;
            setCurrentUser();
            if (StringUtils.isNotEmpty(mUserEntity.getBossPhoneToken())) {
                SharePreferenceUtil.put(this, "assistant_phone_token", mUserEntity.getPhoneToken());
                mUserEntity.setPhoneToken(mUserEntity.getBossPhoneToken());
                UserManager.instance.saveUserInfo(mUserEntity);
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("is_from_mine", true);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK leave the screen unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 30:
                    // Refills from UserManager rather than from the result intent, then tells
                    // product subscribers to reload.
                    setCurrentUser();
                    EventBus.getDefault().post(new UpdateProductEvent());
                    break;
                case 80:
                    if (data != null) {
                        String posterUrl = data.getStringExtra("poster_url");
                        String ptPos = data.getStringExtra("poster_text_position");
                        // An empty poster URL keeps the old pair, so URL and text position are
                        // always replaced together.
                        if (!StringUtils.isEmpty(posterUrl)) {
                            mPosterTextPos = ptPos;
                            mPosterUrl = posterUrl;
                        }
                    }
                    break;
                // 接收修改产品回传到结果
                case 10:
                    // Copies the edited products into the stored user and saves it. The header
                    // fields are not refilled here; subscribers learn of the change through the
                    // event.
                    List productList = (List) data.getSerializableExtra("product_list");
                    String mainProdDesc = data.getStringExtra("product_desc");
                    String mainProdUrl = data.getStringExtra("product_main_url");
                    UserEntity entity = UserManager.instance.getUserInfo();
                    if (entity != null) {
                        entity.setProductList(productList);
                        entity.setMainProductDesc(mainProdDesc);
                        entity.setMainProductUrl(mainProdUrl);
                        UserManager.instance.saveUserInfo(entity);
                        EventBus.getDefault().post(new UpdateProductEvent());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.fragment_mine;
    }
}
