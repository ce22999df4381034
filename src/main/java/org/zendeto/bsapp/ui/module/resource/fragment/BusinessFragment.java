/*
 * Drives the resource home screen: a five-column menu grid, a flipping notice card, and a
 * four-page pager under a tab strip with custom-styled tabs. initViews builds the menu, the pages
 * and the tabs, then asks the presenter for home messages and hot menus. setHomePageMessage and
 * setHotMenu take those results; they rebuild the notices and re-flag the menu buttons. EventBus
 * subscriptions are registered in onResume and dropped in onDestroy. Each page change posts a
 * ClickEvent, and the parent fragment reads the selected tab to choose its search screen.
 */
package org.zendeto.bsapp.ui.module.resource.fragment;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.common.MessageEntity;
import org.zendeto.bsapp.entity.message.HomePageMessageEntity;
import org.zendeto.bsapp.entity.message.ResourceOperateEntity;
import org.zendeto.bsapp.entity.resource.BusinessMenuButtonEntity;
import org.zendeto.bsapp.eventbus.resource.ClickEvent;
import org.zendeto.bsapp.eventbus.resource.OpenEcosphereEvent;
import org.zendeto.bsapp.eventbus.resource.RefreshRecommendDataEvent;
import org.zendeto.bsapp.ui.adapter.common.NoTitlePageAdapter;
import org.zendeto.bsapp.ui.adapter.resource.BusinessMenuButtonsAdapter;
import org.zendeto.bsapp.ui.module.base.fragment.BaseFragment;
import org.zendeto.bsapp.ui.module.base.fragment.BaseRvCacheFragment;
import org.zendeto.bsapp.ui.module.base.fragment.BaseRvFragment;
import org.zendeto.bsapp.ui.module.common.activity.MainActivity;
import org.zendeto.bsapp.ui.module.connection.fragment.ConnectionFragment;
import org.zendeto.bsapp.ui.module.dicovery.activity.GradeCourseAndExerciseActivity;
import org.zendeto.bsapp.ui.module.dicovery.activity.ResourceGroupActivity;
import org.zendeto.bsapp.ui.module.dynamic.fragment.HomeDynamicFragment;
import org.zendeto.bsapp.ui.module.exercise.activity.ExerciseListActivity;
import org.zendeto.bsapp.ui.module.knowledge.activity.KnowledgeActivity;
import org.zendeto.bsapp.ui.module.message.activity.MsgAssistantDetailActivity;
import org.zendeto.bsapp.ui.module.resource.activity.ResourceDetailActivity;
import org.zendeto.bsapp.ui.module.resource.presenter.BusinessFragmentPresenter;
import org.zendeto.bsapp.ui.module.resource.view.IBusinessFragmentView;
import org.zendeto.bsapp.ui.module.shop.activity.IntegralShopActivity;
import org.zendeto.bsapp.ui.module.shop.activity.ShopActivity;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.GlobalUtil;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.UmengUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.SystemMessageUnreadManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 资源页面
 */
public class BusinessFragment extends BaseFragment<BusinessFragmentPresenter> implements IBusinessFragmentView {

    /**
     * 二维码扫描请求
     */
    private static final int REQUEST_CODE_SCAN = 3000;
    /**
     * Index of ConnectionFragment in the fragments list built in initViews. The page listener and
     * the parent fragment's search button both compare against it, so it must follow any change to
     * that list's order.
     */
    public static final int POSITION_CONNECTION = 3;
    @BindView(R.id.vp_content)
    ViewPager mVpContent;
    @BindView(R.id.tl_top)
    TabLayout mTlTop;
    @BindView(R.id.rv_menu)
    RecyclerView mRvMenu;
    @BindView(R.id.vf_notice)
    ViewFlipper mVfNotice;
    @BindView(R.id.cv_notice)
    CardView mCvNotice;
    private BusinessMenuButtonsAdapter mBusinessMenuButtonsAdapter;
    /**
     * Notice sources for notifyNoticeView. setHomePageMessage replaces the two lists outright. All
     * three start empty, so the notice card stays hidden until the first home message arrives.
     */
    private List<MessageEntity> mMessageNoticeList = new ArrayList<>();
    private List<ResourceOperateEntity> mOperateNoticeList = new ArrayList<>();
    private String mCooperateNoticeStr = "";
    /**
     * Pages in tab order. refreshData indexes this list with the pager's current item, so it must
     * stay aligned with the adapter.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Static measured height of the tab strip, written once the strip has been laid out. Until
     * then it reads 0.
     */
    public static int topTabHeight;


    @Override
    protected int setResLayoutId() {
        return R.layout.fragment_business;
    }

    @Override
    protected BusinessFragmentPresenter createPresenter() {
        return new BusinessFragmentPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).isOperateDrawerlayout(false);
        // onResume runs on every return to the fragment, and EventBus rejects registering the same
        // subscriber twice, so the check is needed. The subscription then lasts across pauses
        // until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if onResume registered it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void initViews() {
        // The menu grid is set up first, so setHotMenu (the answer to the getHotMenu request made
        // at the end) finds adapter data to flag.
        initMenuButtons();
        ArrayList<String> titles = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.recommend_tabs)));
        // Cleared first so a repeated initViews does not append a second set of pages.
        fragments.clear();
        fragments.add(new DemandFragment());
        fragments.add(new HomeDynamicFragment());
        fragments.add(new SupplyFragment());
        fragments.add(new ConnectionFragment());
        // The measured height is only known after layout, so it is read in a posted runnable.
        mTlTop.post(() -> topTabHeight = mTlTop.getMeasuredHeight());
        NoTitlePageAdapter noTitlePageAdapter = new NoTitlePageAdapter(getChildFragmentManager(),
                fragments, titles);
        mVpContent.setAdapter(noTitlePageAdapter);
        // Keeps one page on each side of the current one alive.
        mVpContent.setOffscreenPageLimit(1);
        // Creates one tab per adapter page, titled from the adapter.
        mTlTop.setupWithViewPager(mVpContent);


        // Each tab gets the custom view from getTabView and is then styled as selected or not.
        // updateTabTextView skips tabs that have no custom view.
        for (int i = 0; i < mTlTop.getTabCount(); i++) {
            TabLayout.Tab tab = mTlTop.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));
            }
            updateTabTextView(mTlTop.getTabAt(i), mTlTop.getSelectedTabPosition() == i);
        }

        // Restyles tab text on each selection change; reselecting a tab leaves it as it is.
        mTlTop.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabTextView(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabTextView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        mVpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 停止动画
                ((MainActivity) getActivity()).stopAnimation();
                // isClick is false only for the first page and true for every other page, so
                // subscribers can tell when the user has left the first page.
                ClickEvent event = new ClickEvent();
                if (position == 0) {
                    event.isClick = false;
                } else {
                    event.isClick = true;
                }
                EventBus.getDefault().post(event);
                // Without a login the pager slides back to the page before the connection tab,
                // which fires onPageSelected again for that page. The return skips the analytics
                // event below.
                if (position == POSITION_CONNECTION) {
                    // 判断登录
                    if (!CommonUtil.checkLoginStatus(mContext)) {
                        mVpContent.setCurrentItem(position - 1, true);
                        return;
                    }
                }
                // The Umeng event is counted only when the connection page actually stays
                // selected.
                if (position == POSITION_CONNECTION) {
                    UmengUtils.addEvent(mContext, "UM_tap_home_connection");

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // 获取首页消息
        mPresenter.getHomePageMessage();

        // 获取热门菜单
        mPresenter.getHotMenu();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshRecommendDataEvent event) {
        // Refreshes only the page now shown. Pages that are neither a BaseRvFragment nor a
        // BaseRvCacheFragment are ignored.
        Fragment fragment = fragments.get(mVpContent.getCurrentItem());
        if (fragment instanceof BaseRvFragment) {
            ((BaseRvFragment) fragment).onRefresh(null);
        } else if (fragment instanceof BaseRvCacheFragment) {
            ((BaseRvCacheFragment) fragment).onRefresh(null);
        }
    }

    /**
     * 更新公告
     */
    private void notifyNoticeView() {
        // The card is hidden only when the summary and both lists are all empty. Otherwise the
        // flipper is rebuilt from scratch.
        if (ValidationUtil.isEmpty(mMessageNoticeList) && StringUtils.isEmpty(mCooperateNoticeStr)
                && mOperateNoticeList.isEmpty()) {
            mCvNotice.setVisibility(View.GONE);
            return;
        }
        mCvNotice.setVisibility(View.VISIBLE);
        // Removes the notices from the previous call, so repeated home messages do not stack
        // duplicates.
        mVfNotice.removeAllViews();
        // Notices appear in this order: the summary first, then each resource operation, then each
        // system message.
        if (StringUtils.isNotEmpty(mCooperateNoticeStr)) {
            addNoticeView(mCooperateNoticeStr);
        }
        if (!ValidationUtil.isEmpty(mOperateNoticeList)) {
            for (ResourceOperateEntity operateEntity : mOperateNoticeList) {
                // Tapping an operation notice opens the resource detail for that entry's resource
                // id.
                addNoticeView(operateEntity.getFromContactName() + "对接了" + operateEntity.getToContactName() +
                        "发布的采购需求点击查看").setOnClickListener(view -> {
                    IntentUtil.showIntent(mContext, ResourceDetailActivity.class, new String[]{"RESOURCE_ID"},
                            new String[]{operateEntity.getResourceId()});
                });
            }
        }
        if (!ValidationUtil.isEmpty(mMessageNoticeList)) {
            for (MessageEntity messageEntity : mMessageNoticeList) {
                addNoticeView(messageEntity.getTitle()).setOnClickListener(view -> {
                    // Only an unread message lowers the counters. Both counters kept by
                    // SystemMessageUnreadManager drop by one, e.g. 5 and 3 become 4 and 2. Marking
                    // the message Y locally keeps a second tap from counting it again.
                    if ("N".equals(messageEntity.getHasRead())) {
                        // 未点击时数目减一
                        int totalUnread = SystemMessageUnreadManager.getInstance().getSysMsgUnreadCount();
                        int unreadData = SystemMessageUnreadManager.getInstance().getUnContainerIMCount();
                        SystemMessageUnreadManager.getInstance().setSysMsgUnreadCount(totalUnread - 1);
                        SystemMessageUnreadManager.getInstance().setUnContainerIMCount(unreadData - 1);
                        messageEntity.setHasRead("Y");
                        // 请求接口
                        if (!StringUtils.isEmpty(messageEntity.getMessageId())) {
                            mPresenter.hasReadMessage(messageEntity.getMessageId());
                        }
                    }
                    // 跳转消息详情
                    if (!StringUtils.isEmpty(messageEntity.getMessageId())) {
                        Intent intent = new Intent(mContext, MsgAssistantDetailActivity.class);
                        intent.putExtra("message_id", messageEntity.getMessageId());
                        mContext.startActivity(intent);
                    }
                });
            }
        }
        // Starts only after every notice is added, and only when the card is visible, since the
        // all-empty case returned above.
        mVfNotice.startFlipping();
    }

    /**
     * 添加公告
     *
     * @param content 公告内容
     */
    private View addNoticeView(String content) {
        // Inflated without a parent and added to the flipper here. The row is returned so callers
        // can attach a click listener to it.
        View view = GlobalUtil.inflate(R.layout.item_home_notice, null);
        TextView noticeView = view.findViewById(R.id.tv_notice);
        noticeView.setText(content);
        mVfNotice.addView(view);
        return view;
    }

    private void initMenuButtons() {
        // Five buttons per row.
        mRvMenu.setLayoutManager(new GridLayoutManager(mContext, 5));
        mBusinessMenuButtonsAdapter = new BusinessMenuButtonsAdapter(mContext);
        mRvMenu.setAdapter(mBusinessMenuButtonsAdapter);
        String[] menuButtonTexts = GlobalUtil.getStringArray(R.array.business_menu_button);
        // The icon array is read twice: as ints only for its length, and as a TypedArray for the
        // drawable ids.
        int[] menuButtonIcons = getResources().getIntArray(R.array.business_menu_button_icon);
        TypedArray menuButtonIconArray = mContext.getResources().obtainTypedArray(R.array.business_menu_button_icon);
        List<BusinessMenuButtonEntity> businessMenuButtonEntities = new ArrayList<>();
        for (int i = 0; i < menuButtonTexts.length; i++) {
            BusinessMenuButtonEntity businessMenuButtonEntity = new BusinessMenuButtonEntity(menuButtonTexts[i]);
            // Icons pair with texts by index. If the icon array is shorter, e.g. 6 texts and 4
            // icons, the last 2 buttons get no icon. An entry that is not a resource yields id 0.
            if (menuButtonIcons.length > i) {
                businessMenuButtonEntity
                        .setIconRes(menuButtonIconArray.getResourceId(i, 0));
            }
            businessMenuButtonEntities.add(businessMenuButtonEntity);
        }
        // Recycled once all ids are read; the TypedArray must not be used after this.
        menuButtonIconArray.recycle();
        mBusinessMenuButtonsAdapter.setData(businessMenuButtonEntities);
        // Buttons are dispatched by comparing their displayed text with string resources. A text
        // in business_menu_button that matches none of these strings does nothing on tap, so the
        // two must stay in step.
        mBusinessMenuButtonsAdapter.setMenuButtonClickListener(menuButtonText -> {
            // 学习中心
            if (GlobalUtil.getResStr(R.string.student_center).equals(menuButtonText)) {
                Intent intent = new Intent(mContext, GradeCourseAndExerciseActivity.class);
                intent.putExtra("is_show_grade_tab", true);
                mContext.startActivity(intent);
            }
            // 积分商城
            else if (GlobalUtil.getResStr(R.string.integral_shop).equals(menuButtonText)) {
                IntentUtil.showIntent(mContext, IntegralShopActivity.class);
            }
            // 知识库
            else if (GlobalUtil.getResStr(R.string.knowledge_base).equals(menuButtonText)) {
                IntentUtil.showIntent(mContext, KnowledgeActivity.class);
                // 友盟统计
                UmengUtils.addEvent(mContext, "UM_tap_home_knowledge");
            }
            // 活动
            else if (GlobalUtil.getResStr(R.string.activity).equals(menuButtonText)) {
                // 判断登录
                if (!CommonUtil.checkLoginStatus(mContext)) {
                    return;
                }
                IntentUtil.showIntent(mContext, ExerciseListActivity.class);
            }
            // 资源组
            else if (GlobalUtil.getResStr(R.string.resource_group).equals(menuButtonText)) {
                // 判断登录
                if (!CommonUtil.checkLoginStatus(mContext)) {
                    return;
                }
                IntentUtil.showIntent(mContext, ResourceGroupActivity.class);
                UmengUtils.addEvent(mContext, "UM_tap_res_sink");
            }
            // 商城
            else if (GlobalUtil.getResStr(R.string.bs_shop).equals(menuButtonText)) {
                IntentUtil.showIntent(mContext, ShopActivity.class);
            }
        });
    }

    /**
     * 热门菜单
     *
     * @param hotKey 热门菜单名称
     */
    @Override
    public void setHotMenu(List<String> hotKey) {
        // Hot keys are matched to buttons by exact text. If either list is empty, the method
        // returns and the earlier flags stay as they were.
        List<BusinessMenuButtonEntity> data = mBusinessMenuButtonsAdapter.getData();
        if (ValidationUtil.isEmpty(hotKey) || ValidationUtil.isEmpty(data)) {
            return;
        }
        for (BusinessMenuButtonEntity businessMenuButtonEntity : data) {
            // Each button is reset first, so a button flagged hot earlier loses the flag unless
            // its text is among the new keys. E.g. keys naming only the knowledge base leave just
            // that button hot.
            businessMenuButtonEntity.setHot(false);
            for (String key : hotKey) {
                if (key.equals(businessMenuButtonEntity.getText())) {
                    businessMenuButtonEntity.setHot(true);
                }
            }
        }
        // Redraws the whole grid, since any button's flag may have changed.
        mBusinessMenuButtonsAdapter.notifyDataSetChanged();
    }


    /**
     * 更新tab样式
     */
    private void updateTabTextView(TabLayout.Tab tab, boolean isSelected) {
        // Selected tabs get bold white text at textsize_22; the others get normal weight at
        // textsize_16 in tab_color_false. The dimension is already in pixels, hence
        // COMPLEX_UNIT_PX.
        if (isSelected) {
            if (tab.getCustomView() != null) {
                TextView tabView = tab.getCustomView().findViewById(R.id.tv_tab);
                tabView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tabView.setTextColor(getResources().getColor(R.color.white));
                tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.textsize_22));
                // The text is set again from the tab, so the custom view shows the adapter's
                // title.
                tabView.setText(tab.getText());
            }
        } else {
            if (tab.getCustomView() != null) {
                TextView tabView = tab.getCustomView().findViewById(R.id.tv_tab);
                tabView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tabView.setTextColor(getResources().getColor(R.color.tab_color_false));
                tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.textsize_16));
                tabView.setText(tab.getText());
            }
        }
    }

    /**
     * Builds a custom tab view titled from recommend_tabs by position, so that array needs an
     * entry for every tab index.
     */
    private View getTabView(int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.tab_item, null);
        TextView tvTab = view.findViewById(R.id.tv_tab);
        String[] tabStr = getResources().getStringArray(R.array.recommend_tabs);
        tvTab.setText(tabStr[position]);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    //获取tab选中位置
    int getSelectedTabPosition() {
        // BusinessParentFragment calls this to choose between the connection screen and resource
        // search.
        return mTlTop.getSelectedTabPosition();
    }

    /**
     * 更新首页公告
     */
    @Override
    public void setHomePageMessage(HomePageMessageEntity homePageMessage) {
        // Builds the summary from the operation count and the deal amount, each passed through
        // StringUtils.changeWanDecimal. The summary is never empty after this, so the notice card
        // stays visible from then on.
        mCooperateNoticeStr = "累计对接" + StringUtils.changeWanDecimal(homePageMessage.getOperateCount()) + "次 " +
                "累计成交金额" + StringUtils.changeWanDecimal(homePageMessage.getDetlAmount()) + "元";
        // Both lists are replaced by the entity's lists, not merged, and the flipper is rebuilt
        // from them.
        mMessageNoticeList = homePageMessage.getMessageVOList();
        mOperateNoticeList = homePageMessage.getResourceOperateModels();
        notifyNoticeView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openEcosphere(OpenEcosphereEvent event) {
    }
}
