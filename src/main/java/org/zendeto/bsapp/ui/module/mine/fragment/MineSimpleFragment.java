/*
 * Runs the user's "mine" page: a profile block with counters and joined groups, two kinds of
 * dismissible tips, a grid of shortcut tabs and a horizontal list that switches between published
 * resources and courses. initViews fills the profile from the user cached in UserManager, and
 * initData asks the presenter for list content. The presenter answers through the IMineSimpleView
 * callbacks (setRepublishList, setCourseList, checkedRb, refreshUser, change2Boss). onResume
 * registers for EventBus events, shows the ad, the guide animation and the class-info tip;
 * onDestroy unregisters. Daily dismissals are kept in SharePreferenceUtil as the current day
 * string, and the class-info tip, when shown, keeps the poster tip hidden.
 */
package org.zendeto.bsapp.ui.module.mine.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.discovery.CourseEntity;
import org.zendeto.bsapp.entity.mine.UserEntity;
import org.zendeto.bsapp.entity.mine.YearKeywordEntity;
import org.zendeto.bsapp.entity.resource.MyPublishEntity;
import org.zendeto.bsapp.entity.study.CourseInfoEntity;
import org.zendeto.bsapp.eventbus.mine.UpdateMineEvent;
import org.zendeto.bsapp.eventbus.mine.UpdateProductEvent;
import org.zendeto.bsapp.eventbus.shop.UpdateUserPointEvent;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.discovery.DiscoverySubTabAdapter;
import org.zendeto.bsapp.ui.adapter.item.DiscoverTabItem;
import org.zendeto.bsapp.ui.adapter.item.MineGroupItem;
import org.zendeto.bsapp.ui.adapter.mine.MineGroupAdapter;
import org.zendeto.bsapp.ui.adapter.resource.MyRepublishAdapter;
import org.zendeto.bsapp.ui.adapter.study.CourseAdapter;
import org.zendeto.bsapp.ui.module.agreement.activity.TrainingAgreementListActivity;
import org.zendeto.bsapp.ui.module.base.fragment.BaseFragment;
import org.zendeto.bsapp.ui.module.common.activity.MainActivity;
import org.zendeto.bsapp.ui.module.dicovery.activity.CompleteInfoActivity;
import org.zendeto.bsapp.ui.module.dicovery.activity.EvaluateCourseActivity;
import org.zendeto.bsapp.ui.module.dicovery.activity.GradeCourseAndExerciseActivity;
import org.zendeto.bsapp.ui.module.dicovery.activity.NearbyCompanyActivity;
import org.zendeto.bsapp.ui.module.dicovery.activity.NearbyStudentActivity;
import org.zendeto.bsapp.ui.module.mine.activity.AssistantAccountActivity;
import org.zendeto.bsapp.ui.module.mine.activity.ExperDetailActivity;
import org.zendeto.bsapp.ui.module.mine.activity.MineActivity;
import org.zendeto.bsapp.ui.module.mine.activity.MineDetailListActivity;
import org.zendeto.bsapp.ui.module.mine.activity.PointDetailActivity;
import org.zendeto.bsapp.ui.module.mine.activity.UserEditActivity;
import org.zendeto.bsapp.ui.module.mine.activity.VisitorListActivity;
import org.zendeto.bsapp.ui.module.mine.presenter.MineSimplePresenter;
import org.zendeto.bsapp.ui.module.mine.utils.AssistantUtil;
import org.zendeto.bsapp.ui.module.mine.view.IMineSimpleView;
import org.zendeto.bsapp.ui.module.resource.constant.CooperateConstant;
import org.zendeto.bsapp.ui.module.shop.activity.IntegralShopActivity;
import org.zendeto.bsapp.ui.module.shop.activity.ShopActivity;
import org.zendeto.bsapp.ui.widget.CircleImageView;
import org.zendeto.bsapp.ui.widget.GridViewScroll;
import org.zendeto.bsapp.ui.widget.ListViewScroll;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.DateUtils;
import org.zendeto.bsapp.util.GlobalUtil;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.SharePreferenceUtil;
import org.zendeto.bsapp.util.StatusBarUtil;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.AdManager;
import org.zendeto.bsapp.util.manager.TipPopwindowManager;
import org.zendeto.bsapp.util.manager.UserManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的定制化fragment
 */
public class MineSimpleFragment extends BaseFragment<MineSimplePresenter> implements IMineSimpleView {

    @BindView(R.id.toolbar1)
    Toolbar mToolbar1;
    @BindView(R.id.iv_menu)
    ImageView mIvMenu;
    @BindView(R.id.iv_menu_remind)
    ImageView mIvMenuRemind;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.tv_exper)
    TextView mTvExper;
    @BindView(R.id.tv_contri)
    TextView mTvContri;
    @BindView(R.id.tv_credit)
    TextView mTvCredit;
    @BindView(R.id.tv_point)
    TextView mTvPoint;
    @BindView(R.id.iv_expand)
    ImageView mIvExpand;
    @BindView(R.id.tv_refresh_user)
    TextView tv_refresh_user;
    @BindView(R.id.lvs_group)
    ListViewScroll mLvsGroup;
    @BindView(R.id.rl_group)
    RelativeLayout mRlGroup;
    @BindView(R.id.iv_guide)
    ImageView mIvGuide;
    @BindView(R.id.rl_grade_tip)
    RelativeLayout mRlTip;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.rl_poster_tip)
    RelativeLayout mRlPosterTip;
    @BindView(R.id.tv_change_identity)
    TextView mTvChangeIdentity;
    @BindView(R.id.gv_tab)
    GridViewScroll gvTab;
    @BindView(R.id.rb_course)
    RadioButton rb_course;
    @BindView(R.id.rb_res)
    RadioButton rb_res;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.cv_group)
    CardView cv_group;
    @BindView(R.id.cv_list)
    CardView cv_list;
    @BindView(R.id.cv_evaluate)
    CardView cv_evaluate;

    /**
     * Collapsed group list, which the presenter builds from mAllMineGroupItems; it is shown while
     * isExpandGroup is false.
     */
    private List<MineGroupItem> mContractMineGroupItem;
    /**
     * Every group the user has joined; it is shown in full only after an expand click.
     */
    private List<MineGroupItem> mAllMineGroupItems;
    private MineGroupAdapter mMineGroupAdapter;
    /**
     * Starts false, so the collapsed list shows first; it flips on each rl_expand click, but only
     * when there are more than three groups.
     */
    private boolean isExpandGroup;
    private UserEntity mUserEntity;
    private List<CourseEntity> evaluateCourse = new ArrayList<CourseEntity>();
    //是否展示填写上课信息tip
    private boolean showingGradeTip = false;
    /**
     * Created in initViews but attached to rv_content only once rb_res becomes checked.
     */
    private MyRepublishAdapter mMyRepublishAdapter;
    private CourseAdapter mCourseAdapter;
    /**
     * 0 when the resource radio is checked and 1 for courses, set in onChecked; tv_all forwards it
     * as the "POSITION" extra.
     */
    private int position = 0;

    /**
     * Passes this fragment as the view, so presenter results come back through the IMineSimpleView
     * methods below.
     */
    @Override
    protected MineSimplePresenter createPresenter() {
        return new MineSimplePresenter(this);
    }

    /**
     * The group adapter must exist before setCurrentUser runs, because setCurrentUser pushes group
     * data into it; the two list adapters are built here but attached only when a radio button is
     * checked.
     */
    @Override
    protected void initViews() {
        // 配置状态栏
        StatusBarUtil.setPaddingSmart(mContext, mToolbar1);

        // 显示“刷新用户信息”按钮
        tv_refresh_user.setVisibility(View.VISIBLE);

        // 初始化群组适配器
        mMineGroupAdapter = new MineGroupAdapter(mContext);
        mMineGroupAdapter.setIsMyGroup(true);
        // Attached before setCurrentUser below feeds it the collapsed group list.
        mLvsGroup.setAdapter(mMineGroupAdapter);

        // 设置当前用户信息
        setCurrentUser();

        // 设置tab
        initTab(true);

        // RecyclerView设置
        rv_content.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        // 设置适配器
        mMyRepublishAdapter = new MyRepublishAdapter(getActivity(), null, GlobalUtil.dp2px(300));
        // Horizontal item type, to match the horizontal LinearLayoutManager set on rv_content just
        // above.
        mCourseAdapter = new CourseAdapter(getActivity(), CourseAdapter.VIEW_TYPE_HORIZONTAL, true);
    }

    /**
     * Only the list content is loaded here, because initViews has already filled the profile from
     * the cached user.
     */
    @Override
    protected void initData() {
        mPresenter.getContentData();
    }

    /**
     * true calls the refreshUser overload that takes BaseObserver.STATUS_NORMAL, false calls the
     * no-argument one; either way the content list is reloaded afterwards. The tv_refresh_user
     * click is the shown caller and passes true.
     */
    private void refreshData(boolean refreshImmediately) {
        if (refreshImmediately) {
            mPresenter.refreshUser(BaseObserver.STATUS_NORMAL);
        } else {
            mPresenter.refreshUser();
        }
        mPresenter.getContentData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the page, and EventBus rejects a second registration of
        // the same subscriber, so the check is needed; unregistering happens only in onDestroy, so
        // events still arrive while the page is paused.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // 显示“我的页面”广告
        if (CommonUtil.checkLoginStatus(mContext)) {
            // The ad dialog is offered only to a logged-in user.
            AdManager.instance.showAdDialog("MINE_PAGE", mContext);
        }

        // 允许操作侧滑菜单
        new Handler().post(() -> GlobalUtil.runONMainThread(() -> {
            // The host activity may not be MainActivity, so the drawer is enabled only when the
            // cast is valid.
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).isOperateDrawerlayout(true);
            }
        }));
        // Rechecked on every resume, so the guide appears or disappears according to the latest
        // stored step.
        startAnimation();

        // 当前是我的群组
        if (mMineGroupAdapter != null) {
            // Reset on each resume so the adapter keeps the "my group" mode.
            mMineGroupAdapter.setIsMyGroup(true);
        }

        // 是否要求填写上课信息
        showingGradeTip = setTip();
        // The class-info tip has priority: setCurrentUser in initViews may already have shown the
        // poster tip, so it is hidden again here when the class-info tip is showing.
        if (showingGradeTip) {
            mRlPosterTip.setVisibility(View.GONE);
        }
    }

    // 填写上课信息提示
    private boolean setTip() {
        // Returns true only when the tip is made visible. The first grade whose hasFillInf is "N"
        // decides the result, and later grades are not looked at; for example, if the date stored
        // under "date_tip_fill_class_info" equals today, the tip is hidden and false is returned
        // even when other grades are unfilled.
        UserEntity userInfo = UserManager.instance.getUserInfo();
        // 当前没有上课信息
        if (userInfo == null || ValidationUtil.isEmpty(userInfo.getGradeList())) {
            return false;
        }
        for (UserEntity.GradeVO gradeVO : userInfo.getGradeList()) {
            // 找到期别中没填写状态
            if ("N".equals(gradeVO.getHasFillInf())) {
                // 今日未关闭过提示
                if (!DateUtils.getCurrentDay().equals(SharePreferenceUtil.get(mContext, "date_tip_fill_class_info", ""))) {
                    // 展示“信息补全“提示
                    mRlTip.setVisibility(View.VISIBLE);
                    // A click opens CompleteInfoActivity with request code 120, passing this
                    // grade's fill flag and id as extras.
                    mTvTip.setOnClickListener(v -> IntentUtil.showIntentWithCode(this, CompleteInfoActivity.class, 120, new String[]{"has_complete_info", "grade_id"},
                            new String[]{gradeVO.getHasFillInf(), gradeVO.getGradeId()}));
                    return true;
                } else {
                    mRlTip.setVisibility(View.GONE);
                    // Dismissed earlier today, so the tip stays hidden until the day string
                    // changes.
                    return false;
                }
            }
        }
        // 当前期别信息都已经填写
        mRlTip.setVisibility(View.GONE);
        // Reached when the user has grades and none is marked "N".
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the conditional register in onResume, so the subscription lasts for the
        // whole life of the fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    // 处理引导动画
    public void startAnimation() {
        // 动画
        int showStep = (int) SharePreferenceUtil.get(mContext, "show_guide_step", 1);
        // The stored step defaults to 1 when never written; only the value 3 shows the guide, and
        // the rl_group click stores -1 so the guide stays hidden afterwards.
        if (showStep == 3) {
            mRlGroup.setVisibility(View.VISIBLE);
            // 帧动画
            AnimationDrawable animationDrawable = (AnimationDrawable) mIvGuide.getDrawable();
            // The cast assumes the guide image's drawable is a frame animation; it is restarted on
            // every resume while the step is 3.
            animationDrawable.start();
        } else {
            mRlGroup.setVisibility(View.GONE);
        }
    }

    private void setCurrentUser() {

        // The field is replaced by the cached user on every call, and nothing below runs when no
        // user is cached.
        mUserEntity = UserManager.instance.getUserInfo();
        // 判断信息是否为空
        if (UserManager.instance.getUserInfo() != null) {

            // 设置用户信息
            mTvName.setVisibility(ValidationUtil.isEmpty(mUserEntity.getName()) ? View.GONE : View.VISIBLE);
            mTvName.setText(mUserEntity.getName());
            mTvExper.setText(StringUtils.changeWanDecimal(mUserEntity.getExp()));
            mTvContri.setText(StringUtils.changeWanDecimal(mUserEntity.getContribute()));
            mTvCredit.setText(StringUtils.changeWanDecimal(mUserEntity.getCredit()));
            mTvPoint.setText(StringUtils.changeWanDecimal(mUserEntity.getUserPoint()));
            PICImageLoader.displayImageAvatar(mContext, mUserEntity.getIconURL(), civAvatar);

            // 获取加入群组信息
            mAllMineGroupItems = mPresenter.getJoinGroupList(mUserEntity);
            // The expand icon appears only with more than three groups, the same threshold the
            // rl_expand click checks before toggling.
            mIvExpand.setVisibility(mAllMineGroupItems.size() > 3 ? View.VISIBLE : View.GONE);
            // The collapsed list is derived by the presenter from the full list, and the adapter
            // starts with it.
            mContractMineGroupItem = mPresenter.getContractList(mAllMineGroupItems);
            mMineGroupAdapter.setData(mContractMineGroupItem);

            //设置“我的群组”是否显示
            if (ValidationUtil.isEmpty(mContractMineGroupItem)) {
                // The whole group card is hidden when the collapsed list is empty.
                cv_group.setVisibility(View.GONE);
            } else {
                cv_group.setVisibility(View.VISIBLE);
            }

            // While the class-info tip is showing, the poster tip is not offered.
            if (!showingGradeTip) {
                // 海报提示
                showPosterTip();
            }

            // 是否为助手账号
            if (AssistantUtil.isAssistantAccount(mContext)) {
                // An assistant account gets the change-identity label; otherwise the label offers
                // to set one up, matching the two branches of the tv_change_identity click.
                mTvChangeIdentity.setText(getString(R.string.change_identity));
            } else {
                mTvChangeIdentity.setText(getString(R.string.set_assistant_account));
            }

            //是否增加评分
            if ("学员".equals(mUserEntity.getContactType())) {
                // The evaluation card is shown only when the contact type equals the exact string
                // "学员".
                cv_evaluate.setVisibility(View.VISIBLE);
            } else {
                cv_evaluate.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hidden when the user already has a home page URL. Otherwise, or when no user is loaded, it
     * is shown unless the date stored under "date_tip_fill_out_poster" equals today, which the
     * iv_cancle_tip click writes.
     */
    private void showPosterTip() {
        if (mUserEntity != null && !StringUtils.isEmpty(mUserEntity.getHomePageUrl())) {
            mRlPosterTip.setVisibility(View.GONE);
        } else {
            // 今天没有展示
            if (!DateUtils.getCurrentDay().equals(SharePreferenceUtil.get(mContext, "date_tip_fill_out_poster", ""))) {
                mRlPosterTip.setVisibility(View.VISIBLE);
            } else {
                mRlPosterTip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Tab clicks are matched by label, so the names given in getTabItem and the case labels below
     * must stay identical; initViews passes true, which adds the fourth tab.
     */
    public void initTab(boolean showBossMall) {

        // 获取子tab
        List<DiscoverTabItem.DiscoverySubTab> tabList = getTabItem(showBossMall);

        // 生成子tab view
        DiscoverySubTabAdapter adapter = new DiscoverySubTabAdapter(mContext);
        // The adapter is attached before its data is set, so the grid redraws from the adapter's
        // own data change.
        gvTab.setAdapter(adapter);
        adapter.setData(tabList);

        // tab 点击事件
        gvTab.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Clicks are ignored unless the user is logged in.
                if (!CommonUtil.checkLoginStatus(mContext)) {
                    return;
                }
                // tabList is the list built for this adapter, so index i matches the clicked grid
                // cell.
                switch (tabList.get(i).getName()) {
                    case "附近的同学":
                        IntentUtil.showIntent(mContext, NearbyStudentActivity.class);
                        break;
                    case "附近的企业":
                        IntentUtil.showIntent(mContext, NearbyCompanyActivity.class);
                        break;
                    case "积分商城":
                        IntentUtil.showIntent(mContext, IntegralShopActivity.class);
                        break;
                    case "示例商城":
                        IntentUtil.showIntent(mContext, ShopActivity.class);
                        break;
                    // Any other label does nothing.
                    default:
                }
            }
        });
    }

    @Override
    public void showNoRepublishList() {
        // Hides the resource radio button when there is nothing to list.
        rb_res.setVisibility(View.GONE);
    }

    @Override
    public void setRepublishList(List<MyPublishEntity> myPublishEntities) {

        // Keeps an entry when it is expired ("Y") with a resource operate count above 0, or not
        // expired ("N") with a status that RES_STATUS maps to "对接中" or "等待对接". For example, an
        // expired entry with count 0 is dropped, and an unexpired entry whose status has no
        // mapping gets null and is dropped too.
        rb_res.setVisibility(View.VISIBLE);
        List<MyPublishEntity> data = new ArrayList<>();
        for (MyPublishEntity entity : myPublishEntities) {
            String type = CooperateConstant.RES_STATUS.get(entity.getResourceStatus());
            if ("Y".equals(entity.getIsExpire()) && entity.getResOperateNum() > 0) {

                // 下架，接收数大于0
                data.add(entity);
            } else if ("N".equals(entity.getIsExpire()) && ("对接中".equals(type) || "等待对接".equals(type))) {

                // 上架，状态为“对接中”或“等待对接”
                data.add(entity);
            }
        }
        // The filtered list is set even when it is empty, and the radio button stays visible in
        // that case.
        mMyRepublishAdapter.setData(data);
    }

    @Override
    public void showNoCourseList() {
        rb_course.setVisibility(View.GONE);
    }

    @Override
    public void setCourseList(List<CourseInfoEntity> courseList) {
        // Shows the course radio button and loads the courses into the adapter, which is attached
        // once that radio is checked.
        rb_course.setVisibility(View.VISIBLE);
        mCourseAdapter.setData(courseList);
    }

    @Override
    public void hideContentList() {
        // Both the list and its card are hidden when no content exists.
        rv_content.setVisibility(View.GONE);
        cv_list.setVisibility(View.GONE);
    }

    @Override
    public void checkedRb(int position) {
        // Here the parameter hides the field of the same name; checking a radio fires onChecked,
        // which attaches the matching adapter and updates the field. Values other than 0 and 1
        // change nothing.
        if (position == 0) {
            rb_res.setChecked(true);
        } else if (position == 1) {
            rb_course.setChecked(true);
        }
    }

    @Override
    public void setYearKeyword(YearKeywordEntity entity) {

    }

    /**
     * The first three tabs are always added in this order, and the fourth only when showBossMall
     * is true.
     */
    private List<DiscoverTabItem.DiscoverySubTab> getTabItem(boolean showBossMall) {
        ArrayList<DiscoverTabItem.DiscoverySubTab> list = new ArrayList<>();
        addSubTab(list, "附近的同学", R.drawable.discovery_nearby_people);
        addSubTab(list, "附近的企业", R.drawable.discovery_nearby_company);
        addSubTab(list, "积分商城", R.drawable.discovery_integral_shop);
        if (showBossMall == true) {
            addSubTab(list, "示例商城", R.drawable.discovery_shop_group);
        }
        return list;
    }

    /**
     * Each tab carries just a label and a drawable id, which DiscoverySubTabAdapter renders and
     * the click handler matches by label.
     */
    public void addSubTab(ArrayList<DiscoverTabItem.DiscoverySubTab> list, String name, int drawableId) {
        DiscoverTabItem.DiscoverySubTab subTab = new DiscoverTabItem.DiscoverySubTab();
        subTab.setName(name);
        subTab.setResId(drawableId);
        list.add(subTab);
    }

    /**
     * One handler serves every bound view and dispatches on the clicked view's id; each case opens
     * a screen, toggles a tip or shows a toast.
     */
    @OnClick({2131296918, 2131298009, 2131298027, 2131297366, 2131297097, 2131297059, 2131297056, 2131297052,
            2131296959, 2131297374, 2131297804, 2131298000, 2131297776, 2131298068, 2131298102, 2131297920, 2131297975,
            2131297976, 2131296583, 2131297971, 2131297969, 2131297966, 2131297962, 2131297970, R.id.tv_visitor,
            R.id.iv_cancel_grade_tip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_refresh_user:
                // Refreshes now with the normal status, then posts UpdateMineEvent so other
                // subscribers reload user info as well.
                refreshData(true);

                // 通知我的界面刷新用户信息
                EventBus.getDefault().post(new UpdateMineEvent());
                break;
            case R.id.tv_integral_shop:
                IntentUtil.showIntent(mContext, IntegralShopActivity.class);
                break;
            case R.id.tv_my_activity:
                // MineActivity takes a page index: 0 resources, 1 products, 2 dynamics, 3
                // activities, 4 questions, as used by the cases in this switch.
                MineActivity.start(mContext, 3);
                break;
            case R.id.tv_poster_tip://填写海报
                intentToEdit();
                break;
            case R.id.iv_cancle_tip://取消海报提示
                mRlPosterTip.setVisibility(View.GONE);
                // Stores today so showPosterTip keeps the tip hidden until the next day.
                SharePreferenceUtil.put(mContext, "date_tip_fill_out_poster", DateUtils.getCurrentDay());
                break;
            case R.id.tv_near_classmate:
                IntentUtil.showIntent(mContext, NearbyStudentActivity.class);
                break;
            case R.id.tv_near_company:
                IntentUtil.showIntent(mContext, NearbyCompanyActivity.class);
                break;
            case R.id.tv_personal:
                IntentUtil.showIntent(mContext, MineActivity.class);
                break;
            case R.id.tv_my_resource:
                MineActivity.start(mContext, 0);
                break;
            case R.id.tv_my_product:
                MineActivity.start(mContext, 1);
                break;
            case R.id.tv_my_dynamic:
                MineActivity.start(mContext, 2);
                break;
            case R.id.tv_my_question:
                MineActivity.start(mContext, 4);
                break;
            case R.id.ll_point://积分详情
                IntentUtil.showIntent(mContext, PointDetailActivity.class);
                break;
            case R.id.rl_expand:
                // With three or fewer groups the collapsed and full lists can be the same, so
                // nothing toggles.
                if (ValidationUtil.isEmpty(mAllMineGroupItems) || mAllMineGroupItems.size() <= 3)
                    break;
                // Example: with five groups the first click shows all five with the contract icon,
                // and the next click returns to the collapsed list with the expand icon.
                isExpandGroup = !isExpandGroup;
                mMineGroupAdapter.setData(isExpandGroup ? mAllMineGroupItems : mContractMineGroupItem);
                mIvExpand.setImageResource(isExpandGroup ? R.drawable.common_contract : R.drawable.common_expand);
                break;
            case R.id.iv_menu:
                // Records that the menu was opened and hides the reminder dot before opening the
                // drawer.
                SharePreferenceUtil.put(mContext, "record_mine_more_button", true);
                mIvMenuRemind.setVisibility(View.GONE);
                ((MainActivity) getActivity()).openDrawlayout();
                break;
            case R.id.tv_student_center://我的学员中心
                Intent intent = new Intent(mContext, GradeCourseAndExerciseActivity.class);
                // Asks the target screen to show its grade tab.
                intent.putExtra("is_show_grade_tab", true);
                mContext.startActivity(intent);
                break;
            case R.id.rl_group:
                // Stops the frame animation that startAnimation began, hides the guide and stores
                // -1 so later resumes keep it hidden.
                AnimationDrawable animationDrawable = (AnimationDrawable) mIvGuide.getDrawable();
                animationDrawable.stop();
                mRlGroup.setVisibility(View.GONE);
                SharePreferenceUtil.put(mContext, "show_guide_step", -1);
                break;
            case R.id.iv_cancel_grade_tip:
                mRlTip.setVisibility(View.GONE);
                // Stores today so setTip keeps this tip hidden for the rest of the day.
                SharePreferenceUtil.put(mContext, "date_tip_fill_class_info", DateUtils.getCurrentDay());
                // The grade tip is closed, so the poster tip may be offered now.
                showingGradeTip = false;
                showPosterTip();
                break;
            case R.id.ll_contri:
                String toastContentContri = "贡献值是示例学员在示例累计积分叫做贡献值";
                // Shows a fixed explanation of the contribution counter.
                ToastUtils.showLongCenterToast(mContext, toastContentContri);
                break;
            case R.id.ll_credit:
                String toastContent = "诚信度默认100分，违规和被举报会被扣分";
                // Shows a fixed explanation of the credit counter.
                ToastUtils.showLongCenterToast(mContext, toastContent);
                break;
            case R.id.tv_change_identity:
                // An assistant already signed in for the boss switches back to its own account;
                // any other assistant asks the presenter, whose answer arrives in change2Boss. A
                // non-assistant opens the assistant setup screen.
                if (AssistantUtil.isAssistantAccount(mContext)) {
                    if (AssistantUtil.isAssistantLogin4Boss(mContext)) {
                        // 切换到自己的账号
                        AssistantUtil.assistantChange2Self(mContext);
                    } else {
                        // 切换到老板的账号
                        mPresenter.changeIdentity2Boss();
                    }
                } else {
                    IntentUtil.showIntent(mContext, AssistantAccountActivity.class);
                }
                break;
            case R.id.tv_visitor:
                // Opens the visitor list filtered to the personal home page type.
                IntentUtil.showIntent(mContext, VisitorListActivity.class, new String[]{"visitor_type"}, new String[]{"个人主页"});
                break;
            case R.id.tv_training_agreement:
                IntentUtil.showIntent(mContext, TrainingAgreementListActivity.class);
                break;
            case R.id.ll_exper://经验值详情
                IntentUtil.showIntent(mContext, ExperDetailActivity.class);
                break;
            case R.id.cv_evaluate:
                Intent evaluate_intent = new Intent(mContext, EvaluateCourseActivity.class);
                evaluate_intent.putExtra("is_grade_activity", false);
                // Started with request code 60; onActivityResult below acts only on code 30.
                startActivityForResult(evaluate_intent, 60);
                break;
            case R.id.tv_all:
                Intent all_intent = new Intent(mContext, MineDetailListActivity.class);
                // Carries 0 or 1 depending on which radio button was last checked.
                all_intent.putExtra("POSITION", position);
                mContext.startActivity(all_intent);
                break;
            default:
                break;
        }
    }

    @OnCheckedChanged({R.id.rb_res, R.id.rb_course})
    public void onChecked(CompoundButton compoundButton, boolean checked) {

        // Checking one radio also fires this listener with false for the other one, so only the
        // checked call acts.
        if (checked) {
            switch (compoundButton.getId()) {
                case R.id.rb_course:
                    // Swaps the list adapter and records the tab index that tv_all later forwards.
                    rv_content.setAdapter(mCourseAdapter);
                    position = 1;
                    break;
                case R.id.rb_res:
                    rv_content.setAdapter(mMyRepublishAdapter);
                    position = 0;
                    break;
            }
        }

    }

    private void intentToEdit() {
        // Request code 30 is the one onActivityResult acts on when the edit returns RESULT_OK.
        IntentUtil.showIntentWithCode(this, UserEditActivity.class, 30);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // After a successful profile edit the cached user is shown again, UpdateProductEvent
            // is posted, and a popup tip is anchored on the menu icon.
            if (requestCode == 30) {
                setCurrentUser();

                // 通知个人贴界面刷新用户信息
                EventBus.getDefault().post(new UpdateProductEvent());
                TipPopwindowManager.instance.showPopwindow(mContext, 2, "tip_to_my_poster", mIvMenu,
                        mContext.getString(R.string.tip_to_my_poster));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserPoint(UpdateUserPointEvent event) {
        // Runs on the main thread; the presenter's result comes back through refreshUser.
        mPresenter.refreshUser();
    }

    @Override
    public void refreshUser(UserEntity userEntity) {
        // A null user is ignored, so the current display is kept.
        if (userEntity != null) {
            mUserEntity = userEntity;
            setCurrentUser();
        }
    }

    @Override
    public void change2Boss(UserEntity userEntity) {
        if (userEntity != null) {
            mUserEntity = userEntity;
            setCurrentUser();
            mUserEntity = userEntity;

            // The switch only goes ahead when a boss phone token is present. The assistant's own
            // token is saved under "assistant_phone_token" before the boss token replaces it, so
            // it can be restored later. The changed user is then saved and MainActivity is started
            // with "is_from_mine".
            if (StringUtils.isNotEmpty(mUserEntity.getBossPhoneToken())) {
                // 保存助手账号的phoneToken
                SharePreferenceUtil.put(mContext, "assistant_phone_token", mUserEntity.getPhoneToken());
                mUserEntity.setPhoneToken(mUserEntity.getBossPhoneToken());
                UserManager.instance.saveUserInfo(mUserEntity);
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.putExtra("is_from_mine", true);
                startActivity(intent);
            }
        }
    }

    @Override
    protected int setResLayoutId() {
        // Layout inflated by BaseFragment, and the @BindView fields are bound to views from it.
        return R.layout.fragment_mine_simple;
    }
}
