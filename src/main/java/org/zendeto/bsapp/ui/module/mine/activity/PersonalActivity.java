/*
 * Shows another member's profile page: header details, joined groups and a tab pager. initData
 * reads the intent extras and asks PersonalPresenter for the user info, the supply list and the
 * dynamic list. Each of the three callbacks stores its result, bumps recordRequestSuccess and
 * calls initTabAdapter, which builds the tabs only once the count reaches 3. Scroll and pull
 * listeners fade the toolbar and shift or stretch the blurred header image. Following is toggled
 * on screen first, and followCallback reconciles it with the server's answer.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.dynamic.OtherDynamicEntity;
import org.zendeto.bsapp.entity.mine.UserEntity;
import org.zendeto.bsapp.entity.resource.MySupplyEntity;
import org.zendeto.bsapp.eventbus.mine.UpdateProductLinkCountEvent;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.plugin.im.ImUtil;
import org.zendeto.bsapp.ui.adapter.common.TabPageAdapter;
import org.zendeto.bsapp.ui.adapter.item.MineGroupItem;
import org.zendeto.bsapp.ui.adapter.mine.MineGroupAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity;
import org.zendeto.bsapp.ui.module.connection.fragment.ConnectionPathFragment;
import org.zendeto.bsapp.ui.module.mine.constants.MineUtils;
import org.zendeto.bsapp.ui.module.mine.fragment.CollectFragment;
import org.zendeto.bsapp.ui.module.mine.fragment.MyProductFragment;
import org.zendeto.bsapp.ui.module.mine.fragment.OtherDynamicFragment;
import org.zendeto.bsapp.ui.module.mine.presenter.PersonalPresenter;
import org.zendeto.bsapp.ui.module.mine.view.IPersonalView;
import org.zendeto.bsapp.ui.widget.CircleImageView;
import org.zendeto.bsapp.ui.widget.ListViewScroll;
import org.zendeto.bsapp.ui.widget.dialog.ShareDialogView;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.StatusBarUtil;
import org.zendeto.bsapp.util.StatusBarUtil2;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.UIUtil;
import org.zendeto.bsapp.util.UmengUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.UserManager;
import org.greenrobot.eventbus.EventBus;

/**
 * 个人主页界面
 */

public class PersonalActivity extends BaseActivity<PersonalPresenter> implements OnRefreshListener, IPersonalView {

    @BindView(R.id.tv_contri)
    TextView mTvContri;//贡献
    @BindView(R.id.tv_websit)
    TextView mTvWebsit;
    @BindView(R.id.tv_credit)
    TextView mTvCredit;//信用
    @BindView(R.id.tv_position)
    TextView mTvPosition;
    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tv_intro)
    TextView mTvIntro;
    @BindView(R.id.appbar_layout)
    AppBarLayout mAppbarLayout;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_industry)
    TextView mTvIndustry;
    @BindView(R.id.tv_industry2)
    TextView mTvIndustry2;
    @BindView(R.id.tv_chat)
    TextView mTvChat;
    @BindView(R.id.civ_avatar)
    CircleImageView mCivAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.tv_company)
    TextView mTvCompany;

    @BindView(R.id.tv_certify)
    TextView mTvCertify;
    @BindView(R.id.tv_supply_res)
    TextView mTvSupplyRes;
    @BindView(R.id.tv_link)
    TextView mTvLink;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.tv_follow)
    TextView mTvFollow;
    @BindView(R.id.tv_share)
    TextView mTvShare;

    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.toolbar1)
    Toolbar mToolbar1;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_company_auth_status)
    TextView mTvCompanyAuthStatus;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_follow)
    LinearLayout mLlFollow;
    @BindView(R.id.toolbar_username)
    TextView mToolbarUsername;
    @BindView(R.id.lvs_group)
    ListViewScroll mLvsGroup;
    /**
     * Screen width in pixels, read in initViews; the pull-down stretch widens the header image
     * relative to it.
     */
    private int mScreenWidth;
    private UserEntity mUserEntity;
    private List<MySupplyEntity> mMySupplyEntities;
    private List<OtherDynamicEntity> mDynamicList;
    /**
     * Tab fragments and tabTitles are filled in step by initTabAdapter, so index n of one matches
     * index n of the other for TabPageAdapter.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    private String mContactId;

    /**
     * Also compared against the selected tab's text to decide whether the product link button
     * shows, so the title and the check must stay the same string.
     */
    private final static String TAB_PRODUCT = "产品";

    /**
     * Counts finished loads: user info, supply list and dynamic list. Tabs are built when it
     * equals exactly 3, so any later callback pushes it past 3 and does not rebuild them.
     */
    private int recordRequestSuccess = 0;
    private boolean mIsClassTeacher;
    private MineGroupAdapter mMineGroupAdapter;
    /**
     * Set in initTabAdapter only when the product tab is created; the link button and its click
     * both depend on it being non-empty.
     */
    private String mMainProductUrl;
    /**
     * True when the page was opened by IM account id; setUserInfo then requests the lists once the
     * loaded user supplies a contactId.
     */
    private boolean isFromMessage = false;

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    protected PersonalPresenter createPresenter() {
        return new PersonalPresenter(this);
    }

    @Override
    protected void initViews() {
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);
        StatusBarUtil2.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil2.setTranslucentStatus(this);
        StatusBarUtil.setPaddingSmart(this, mToolbar);
        StatusBarUtil.setPaddingSmart(this, mToolbar1);
        mAppbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                if (mIvHeader != null) {
                    mIvHeader.setTranslationY(i);
                }
                if (i < -10) {//已经滑动一点点了
                    mIvBack.setImageResource(R.drawable.common_back2);
                } else {
                    mIvBack.setImageResource(R.drawable.common_back2);
                }
                // The offset i runs from 0 down to -totalScrollRange, so alpha grows from 0 to 255
                // as the bar collapses; e.g. range 510 and i = -255 give alpha 127.
                int alpha = (int) Math.abs((float) 255 / totalScrollRange * i);
                mToolbar1.setBackgroundColor(Color.argb(alpha, 22, 24, 36));
                mToolbarUsername.setTextColor(Color.argb(alpha, 255, 255, 255));
            }
        });
        mScreenWidth = UIUtil.getScreenWidth(this);//获取屏幕的宽度
        mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // Moves the header image by half the pull distance, so it trails the content as
                // the user drags down.
                mIvHeader.setTranslationY(offset / 2);
                // Fades the overlay toolbar out as the pull approaches a full header height;
                // percent is clamped at 1 so alpha never goes below 0.
                mToolbar1.setAlpha(1 - Math.min(percent, 1));
                // Up to 90 px of pull, the image is widened by the offset and shifted left by half
                // the extra width so it stays centered; e.g. width 1080 and offset 60 give width
                // 1140 and left margin -30. The top margin stays at -80dp.
                if (offset <= 90) {
                    ViewGroup.LayoutParams layoutParams = mIvHeader.getLayoutParams();
                    layoutParams.width = mScreenWidth + offset;
                    ((ViewGroup.MarginLayoutParams) layoutParams).setMargins( -(layoutParams.width - mScreenWidth) / 2, -UIUtil.dip2px(PersonalActivity.this,80F), 0, 0);
                    mIvHeader.requestLayout();
                }
            }
        });
        mMineGroupAdapter = new MineGroupAdapter(this);
        // Shows the groups as someone else's list, not the viewer's own.
        mMineGroupAdapter.setIsMyGroup(false);
        mLvsGroup.setAdapter(mMineGroupAdapter);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        UmengUtils.addEvent(this, "UM_push_other_home");
        Intent intent = getIntent();
        mContactId = intent.getStringExtra("contact_id");
        String phone = intent.getStringExtra("phone");
        mIsClassTeacher = intent.getBooleanExtra("is_class_teacher", false);
        String accountId = intent.getStringExtra("im_account_id");
        // The visit type tells the presenter whether the page was reached through a share link or
        // normal navigation.
        String visitType = intent.getBooleanExtra("is_visit_type_share", false) ? "分享" : "个人主页";
        // Reduces to: a contactId or a phone is present. The request goes by whichever one is
        // given.
        if (!ValidationUtil.isEmpty(mContactId) || (ValidationUtil.isEmpty(mContactId) && !ValidationUtil.isEmpty(phone))) {
            mPresenter.getPersonalInfo(phone, mContactId, visitType, mIsClassTeacher);
            // With a phone only, the contactId is not yet known, so setPersonalInfo requests the
            // two lists after the user arrives.
            if (!ValidationUtil.isEmpty(mContactId)) {//如果可以根据contactId加载，则先预加载数据，在initTab的时候从这取数据
                mPresenter.getOtherResourceList(mContactId);
                mPresenter.getDynamicList(mContactId);
            }
        } else if (!ValidationUtil.isEmpty(accountId)) {
            mPresenter.getPersonalInfoByAccount(accountId);
            isFromMessage = true;
        }
    }

    //刷新
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Ends the pull at once; the pull gesture only drives the header stretch set up in
        // initViews.
        refreshLayout.finishRefresh();
    }


    @Override
    public void setUserInfo(UserEntity userEntity) {
        if (userEntity == null) {
            return;
        }
        mUserEntity = userEntity;
        // In the account path, this is the first point where a contactId exists to request the
        // lists with.
        if (isFromMessage && StringUtils.isNotEmpty(userEntity.getContactId())) {//如果是从消息列表点击过来的，则contactId不为空时重新加载数据
            mPresenter.getOtherResourceList(userEntity.getContactId());
            mPresenter.getDynamicList(userEntity.getContactId());
        }
        setPersonalInfo(userEntity);
        // User info counts as one of the three loads initTabAdapter waits for.
        recordRequestSuccess++;
        initTabAdapter();
    }

    @Override
    public void setOtherResourceList(List<MySupplyEntity> mySupplyEntities) {
        mMySupplyEntities = mySupplyEntities;
        recordRequestSuccess++;
        initTabAdapter();
    }

    @Override
    public void setOtherDynamicList(List<OtherDynamicEntity> dynamicEntities) {
        mDynamicList = dynamicEntities;
        recordRequestSuccess++;
        initTabAdapter();
    }

    @Override
    public void followCallback(String status, String msg) {
        // Without a loaded user there is nothing to reconcile.
        if (ValidationUtil.isEmpty(mUserEntity)) {
            return;
        }
        // onViewClicked already switched the status on screen, so a matching server status needs
        // no change and shows no toast; a different one overrides the local state and shows the
        // message.
        if (status.equals(mUserEntity.getIsAttention())) {
            return;
        }
        mUserEntity.setIsAttention(status);
        updateFollowStatus(mUserEntity);
        ToastUtils.showShortCenterToast(this, msg);
    }

    /**
     * 因为收藏，动态不是第一次加载，页面的FramentAdapter却需要第一次加载，以此来保证第一次加载调用
     */
    private void initTabAdapter() {
        // Tabs are added in the order dynamics, products, needs, then the connection path tab. The
        // last is always added, so there is at least one tab.
        if (recordRequestSuccess == 3) {// 都加载后初始化fg，和adapter
            if (mUserEntity != null && !ValidationUtil.isEmpty(mDynamicList)) {// 有动态
                tabTitles.add("动态");
                OtherDynamicFragment otherDynamicFragment = new OtherDynamicFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_my_dynamic", false);
                // mContactId may have been filled from the loaded user in setPersonalInfo by now.
                bundle.putString("contact_id", mContactId);
                otherDynamicFragment.setArguments(bundle);
                fragments.add(otherDynamicFragment);
            }
            // A product tab appears if the user has a product description, a product list or a
            // main product URL.
            if (mUserEntity != null && ((!ValidationUtil.isEmpty(mUserEntity.getMainProductDesc())) || (!ValidationUtil.isEmpty(mUserEntity.getProductList())) || (!ValidationUtil.isEmpty(mUserEntity.getMainProductUrl())))) {// 有产品
                mMainProductUrl = mUserEntity.getMainProductUrl();
                // The link button shows at once only if the product tab will be first, and so
                // selected at start, and a URL exists; after that the tab listener controls it.
                mTvLink.setVisibility(ValidationUtil.isEmpty(mMainProductUrl) || !fragments.isEmpty() ? View.GONE : View.VISIBLE);
                tabTitles.add(TAB_PRODUCT);
                MyProductFragment myProductFragment = new MyProductFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("user_entity", mUserEntity);
                myProductFragment.setArguments(bundle);
                fragments.add(myProductFragment);
            }
            if (mUserEntity != null && !ValidationUtil.isEmpty(mMySupplyEntities)) {// 有收藏
                tabTitles.add("需求");
                CollectFragment collectFragment = new CollectFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_my_collect", false);
                bundle.putString("contact_id", mContactId);
                collectFragment.setArguments(bundle);
                fragments.add(collectFragment);
            }
            //人脉关系
            ConnectionPathFragment connectionPathFragment = new ConnectionPathFragment();
            Bundle bundle = new Bundle();
            bundle.putString("phone", mUserEntity.getPhone());
            connectionPathFragment.setArguments(bundle);
            fragments.add(connectionPathFragment);
            tabTitles.add("熟人可引荐");
            // With only the connection path tab, scrollable mode keeps the single tab from
            // stretching across the full width.
            if (fragments.size() == 1) {
                mTab.setTabMode(TabLayout.MODE_SCROLLABLE);
            }
            TabPageAdapter fragmentAdapter = new TabPageAdapter(getSupportFragmentManager(), fragments, tabTitles);

            mViewPager.setAdapter(fragmentAdapter);
            mTab.setupWithViewPager(mViewPager);
            mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Matches on the tab title, so renaming TAB_PRODUCT or the tab text must keep
                    // them equal.
                    if (TAB_PRODUCT.equals(tab.getText()) && !ValidationUtil.isEmpty(mMainProductUrl)) {
                        mTvLink.setVisibility(View.VISIBLE);
                    } else {
                        mTvLink.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
    }

    /**
     * 设置页面数据
     */
    private void setPersonalInfo(UserEntity userEntity) {
        if (userEntity != null) {
            // When opened by phone or account, the contactId is taken from the loaded user. The
            // lists are requested here unless setUserInfo already requested them.
            if (StringUtils.isBlank(mContactId)) {
                mContactId = userEntity.getContactId();
                if (!StringUtils.isBlank(mContactId) && !isFromMessage) {
                    //如果可以根据contactId加载，则先预加载数据，在initTab的时候从这取数据
                    mPresenter.getOtherResourceList(mContactId);
                    mPresenter.getDynamicList(mContactId);
                }
            }
            // 不是自己则显示
            mLlFollow.setVisibility(!ValidationUtil.isEmpty(userEntity.getContactId()) && userEntity.getContactId()
                    .equals(UserManager.instance.getUserId()) ? View.GONE : View.VISIBLE);
            //用于查看自己的个人详情
            mTvIndustry2.setVisibility(!ValidationUtil.isEmpty(userEntity.getContactId()) && userEntity.getContactId()
                    .equals(UserManager.instance.getUserId()) ? View.VISIBLE : View.GONE);
            String industryContent = StringUtils.showIndustry2(userEntity.getIndustryOne(), userEntity.getIndustryTwo());
            mTvIndustry2.setText(StringUtils.isEmpty(industryContent) ? "暂未填写行业" : industryContent);
            //用于查看他人的个人详情
            mTvIndustry.setVisibility(!ValidationUtil.isEmpty(userEntity.getContactId()) && userEntity.getContactId()
                    .equals(UserManager.instance.getUserId()) ? View.GONE : View.VISIBLE);
            mTvIndustry.setText(StringUtils.showIndustry4(userEntity.getIndustryOne(), userEntity.getIndustryTwo()));
            mTvChat.setVisibility(ValidationUtil.isEmpty(userEntity.getAccountId()) ? View.GONE : View.VISIBLE);
            updateFollowStatus(userEntity);
            mTvName.setVisibility(ValidationUtil.isEmpty(userEntity.getName()) ? View.GONE : View.VISIBLE);
            mTvCity.setVisibility(ValidationUtil.isEmpty(userEntity.getCity()) ? View.GONE : View.VISIBLE);
            mTvSex.setVisibility(ValidationUtil.isEmpty(userEntity.getSex()) ? View.GONE : View.VISIBLE);
            // INVISIBLE, not GONE, keeps the space of the supply line when it is empty.
            mTvSupplyRes.setVisibility(ValidationUtil.isEmpty(userEntity.getProvideResources()) ? View.INVISIBLE : View.VISIBLE);
            // 性别
            int resourceId = getString(R.string.female).equals(userEntity.getSex()) ? R.drawable.user_female : R.drawable.user_male;
            mTvSex.setCompoundDrawablesWithIntrinsicBounds(resourceId, 0, 0, 0);
            mTvName.setText(userEntity.getName());
            mToolbarUsername.setText(userEntity.getName());
            mTvCompany.setText(StringUtils.showCompany(this, userEntity.getCompanyName()));
            mTvIntro.setVisibility(StringUtils.isEmpty(userEntity.getIntroduction()) ? View.GONE : View.VISIBLE);
            mTvContri.setText(CommonUtil.formatDoubleNumber(userEntity.getContribute()));
            mTvCredit.setText(CommonUtil.formatDoubleNumber(userEntity.getCredit()));
            mTvPosition.setText(userEntity.getCompanyPosition());
            mTvIntro.setText(userEntity.getIntroduction());
            mTvSex.setText(userEntity.getSex());
            PICImageLoader.displayImageAvatar(this, userEntity.getIconURL(), mCivAvatar);
            mTvSupplyRes.setText("提供:" + userEntity.getProvideResources());
            mTvCity.setText(userEntity.getCity());
            // Reads mUserEntity, which setUserInfo has set to this same object before calling
            // here.
            mTvCompanyAuthStatus.setText(MineUtils.getCompanyAuthStatus(mUserEntity.getAuthenticationStatus()));
            mTvWebsit.setVisibility(StringUtils.isEmpty(userEntity.getCompanyWebsite()) ? View.GONE: View.VISIBLE);
            mTvWebsit.setText("公司链接：" + StringUtils.showData(userEntity.getCompanyWebsite()));

            // Counted as certified when the user has any grade entries.
            mTvCertify.setText(getString(!ValidationUtil.isEmpty(userEntity.getGradeList()) ? R.string.bosum_certify : R.string.not_certified));
            PICImageLoader.showBlurImage(this, userEntity.getIconURL(), mIvHeader);

            // The presenter turns the user's joined groups into list items for the group adapter.
            ArrayList<MineGroupItem> mineGroupItems = ((PersonalPresenter) mPresenter).getJoinGroupList(userEntity);
            mMineGroupAdapter.setData(mineGroupItems);

            // Sharing needs a share URL, so the button is hidden without one.
            if (StringUtils.isEmpty(userEntity.getShareUrl())) {
                mTvShare.setVisibility(View.GONE);
            }
        } else {
            mTvShare.setVisibility(View.GONE);
        }
    }

    /**
     * 关注和取消关注的样式
     */
    private void updateFollowStatus(UserEntity userEntity) {
        // "Y" means already following: gray "unfollow" style. Any other value, including null,
        // shows the red follow style.
        mTvFollow.setBackground("Y".equals(userEntity.getIsAttention()) ? getResources().getDrawable(R.drawable.shape_btn_gray_halftransparent)
                : getResources().getDrawable(R.drawable.shape_btn_red_bg));
        mTvFollow.setText("Y".equals(userEntity.getIsAttention()) ? "取消关注" : "关注");
    }

    @OnClick({R.id.tv_follow, R.id.tv_chat, R.id.tv_link, R.id.tv_company_auth_status,R.id.tv_certify})
    public void onViewClicked(View view) {
        String[] bundleKeys;
        String[] bundleValues;
        switch (view.getId()) {
            case R.id.tv_follow:// 关注 or 取消关注
                if (mUserEntity == null || StringUtils.isEmpty(mUserEntity.getContactId())) {
                    return;
                }
                // Flips the state and redraws before the request; followCallback later corrects it
                // if the server returns a different status.
                mUserEntity.setIsAttention("Y".equals(mUserEntity.getIsAttention()) ? "N" : "Y");
                updateFollowStatus(mUserEntity);
                mPresenter.follow(mUserEntity.getContactId(), mUserEntity.getIsAttention());
                break;
            case R.id.tv_chat:// 聊天
                if (mUserEntity == null || StringUtils.isEmpty(mUserEntity.getAccountId())) {
                    return;
                }
                ImUtil.startP2PChat(this, mUserEntity.getAccountId());
                break;
            case R.id.tv_link:// 链接
                if (!ValidationUtil.isEmpty(mMainProductUrl)) {
                    IntentUtil.openBrowser(this, mMainProductUrl);
                    // Posts the event after the browser is opened, so the link count update goes
                    // out only when a URL was present.
                    EventBus.getDefault().post(new UpdateProductLinkCountEvent());
                }
                break;
            // Falls through on purpose: company auth status and certification both open the same
            // certification agreement page.
            case R.id.tv_company_auth_status://企业认证

            case R.id.tv_certify://bosum人脉圈认证
                bundleKeys = new String[]{"agreement_type"};
                bundleValues = new String[]{"agreement_certification"};
                IntentUtil.showIntent(this, AgreementActivity.class, bundleKeys, bundleValues);
                break;
            default:
                break;
        }
    }

    // 分享
    @OnClick(R.id.tv_share)
    public void onMenu() {
        if (mUserEntity == null) {
            return;
        }

        ShareDialogView shareDialogView = new ShareDialogView(this);
        shareDialogView.show();
        // The separator goes between position and company only when both exist; position "X" and
        // company "Y" give "X丨Y", while a missing one leaves just the other.
        boolean visibility = ValidationUtil.isEmpty(mUserEntity.getCompanyPosition()) || ValidationUtil.isEmpty
                (mUserEntity.getCompanyName());
        String dian = visibility ? "" : "丨";
        shareDialogView.setShareContent(mUserEntity.getShareUrl(), mUserEntity.getName() + "的个人主页", ValidationUtil.replaceEmpty(mUserEntity
                .getCompanyPosition(), "") + dian + ValidationUtil.replaceEmpty(mUserEntity.getCompanyName(), ""), mUserEntity.getIconURL());
        shareDialogView.setOnClickShareListener(new ShareDialogView.OnClickShareListener() {
            @Override
            public void onClickShare() {
            }
        });
    }

    /*** 查看电子名片 */
    @OnClick(R.id.tv_card)
    public void onCard() {
        // Needs a loaded user, because the whole entity is handed to the card screen as an extra.
        if (mUserEntity == null) {
            return;
        }
        Intent intent = new Intent(this, PersonalCardActivity.class);
        intent.putExtra("user_entity", mUserEntity);
        startActivity(intent);
    }

    @OnClick(R.id.tv_comppage)
    public void onCompanyPage() {
        // The company page is opened by the profile's contactId, which may be empty for some
        // users.
        if (mUserEntity == null) {
            return;
        }
        Intent intent = new Intent(this, CompanyPageActivity.class);
        intent.putExtra("contact_id", mUserEntity.getContactId());
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the shared video player manager with the activity; onResume resumes it and
        // onDestroy releases every video.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

}
