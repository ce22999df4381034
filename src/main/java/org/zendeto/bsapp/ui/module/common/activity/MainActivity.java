/*
 * Runs the app's main screen: a bottom TabLayout with five positions that map by index onto a
 * fragment list, plus a right-side drawer whose menu taps go to MainPresenter. Position 2 is a
 * publish button with a null fragment, and tapping it opens a PublishDialog instead of switching
 * content. A tap on a tab first passes a login check. Then showFragment and showTab swap the
 * visible fragment, and the change*View methods restyle the custom tab views from currentTab. A
 * Handler that holds the activity weakly reruns a task every three minutes while the app is in the
 * foreground, to report view counts. EventBus events, registered in onResume, refresh and select
 * tabs.
 */
package org.zendeto.bsapp.ui.module.common.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.eventbus.exercise.RefreshExerciseDataEvent;
import org.zendeto.bsapp.eventbus.resource.FinishRefreshRecommendEvent;
import org.zendeto.bsapp.eventbus.resource.OpenEcosphereEvent;
import org.zendeto.bsapp.eventbus.resource.RefreshRecommendDataEvent;
import org.zendeto.bsapp.ui.adapter.item.MineMenu;
import org.zendeto.bsapp.ui.adapter.mine.MineMenuAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity;
import org.zendeto.bsapp.ui.module.common.presenter.MainPresenter;
import org.zendeto.bsapp.ui.module.common.util.MainConstant;
import org.zendeto.bsapp.ui.module.common.view.IMainView;
import org.zendeto.bsapp.ui.module.message.fragment.AllMessageFragment;
import org.zendeto.bsapp.ui.module.mine.activity.LoginActivity;
import org.zendeto.bsapp.ui.module.mine.fragment.MineSimpleFragment;
import org.zendeto.bsapp.ui.module.mine.utils.AssistantUtil;
import org.zendeto.bsapp.ui.module.resource.fragment.BusinessParentFragment;
import org.zendeto.bsapp.ui.module.study.frgment.StudyFragment;
import org.zendeto.bsapp.ui.widget.dialog.PublishDialog;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.DateUtils;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.SharePreferenceUtil;
import org.zendeto.bsapp.util.StatusBarCompat;
import org.zendeto.bsapp.util.StatusBarUtil;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.UIUtil;
import org.zendeto.bsapp.util.UmengUtils;
import org.zendeto.bsapp.util.manager.SystemMessageUnreadManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<MainPresenter> implements IMainView {

    @BindView(R.id.dl_container)
    DrawerLayout mDlContainer;
    @BindView(R.id.nav_view)
    NavigationView mNavView;
    @BindView(R.id.lv_mine_menu)
    ListView mLvMineMenu;
    @BindView(R.id.iv_guide)
    ImageView mIvGuide;
    @BindView(R.id.tv_guide)
    TextView mTvGuide;
    @BindView(R.id.rl_guide)
    RelativeLayout mRlGuide;
    @BindView(R.id.tl_bottom)
    TabLayout mTlBottom;
    @BindView(R.id.tv_tip_republish)
    TextView mTvTipRepublish;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    /**
     * Indexed by tab position: 0 and 1 are the business and study fragments, 2 is a null
     * placeholder for the publish button, 3 is messages and 4 is MINE_TAB; every loop over it
     * skips index 2.
     */
    private List<Fragment> mFragments;
    private List<MineMenu> mMenus;
    /**
     * Tab whose content was last shown, and where the indicator is sent back after the publish
     * button or a failed login check; never set to 2.
     */
    private int lastSelectPos = FIRST_TAB;
    /**
     * Time of the back press that last showed the exit toast; 0 until the first press.
     */
    private long lastClickTime = 0;
    /**
     * Index of the fragment now shown, read by the change*View methods to colour tab titles; only
     * initTablayout and showTab set it, so it is never 2.
     */
    private int currentTab;
    private MyHandler mHanlder;
    /**
     * Cleared in onStop once the app leaves the foreground, which stops task from rescheduling
     * itself; onResume sets it again.
     */
    private boolean isOnForeground = true;
    /**
     * Created on the first publish tap while logged in and reused afterwards.
     */
    private PublishDialog mRepublishDialog;

    @Override
    protected void initViews() {
        // Created first because initData posts task on it and onResume reposts it.
        mHanlder = new MyHandler(this);
        mPresenter.getImTokenAndAccount(this);
        // The layout draws under a transparent status bar, which is why onDrawerSlide adds the
        // status bar height to the content height.
        setStatusBarFullTransparent();
        setFitSystemWindow(false);
        // Tabs are built and the starting tab selected before the listener is attached, so that
        // selection skips the login check and the fragment switching in onTabSelected.
        initTablayout();
        initTablayoutListener();
        UIUtil.setDrawerLeftEdgeSize(this, mDlContainer, 0.3f);
        mPresenter.currentUser(this);
        MineMenuAdapter menuAdapter = new MineMenuAdapter(this);
        mLvMineMenu.setAdapter(menuAdapter);
        mMenus = mPresenter.getMenuList();
        // For this assistant login the logout entry is retitled; only the first matching entry
        // changes, and processMenu later receives the new title.
        if (AssistantUtil.isAssistantLogin4Boss(this)) {
            for (MineMenu mineMenu : mMenus) {
                if ("退出登录".equals(mineMenu.getTitle())) {
                    mineMenu.setTitle("切换身份");
                    break;
                }
            }
        }
        menuAdapter.setData(mMenus);
        initListener();
        mPresenter.checkVersion(this, false);
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mTlBottom.removeAllTabs();
        mTlBottom.clearOnTabSelectedListeners();
        FragmentTransaction indexBeginTransaction = obtainFragmentTransaction();
        for (Fragment fragment : mFragments) {
            if (fragment != null) {
                indexBeginTransaction.remove(fragment);
            }
        }
        indexBeginTransaction.commit();
        setIntent(intent);
        initViews();
    }

    private void initListener() {
        mDlContainer.setScrimColor(0);
        mDlContainer.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Lays the content out one screen wide with its right edge at the drawer's left
                // edge, so the content slides left as the right drawer opens; the zero scrim above
                // keeps it undimmed. Example: on a 1080-pixel screen with the drawer 300 pixels
                // open, its left is 780 and the content spans -300 to 780.
                mLlContainer.layout(mNavView.getLeft() - UIUtil.getScreenWidth(MainActivity.this), 0, mNavView.getLeft(), UIUtil.getScreenHeight(MainActivity.this) + StatusBarUtil.getStatusBarHeight(MainActivity.this));
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
        mLvMineMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mMenus, the same list the adapter was given, so titles
                // match the visible rows.
                String menuTitle = mMenus.get(position).getTitle();
                mPresenter.processMenu(menuTitle, MainActivity.this);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts the periodic view-count task; onResume later removes and reposts it, so only one
        // chain runs.
        mHanlder.post(task);
        mRlGuide.setVisibility(View.GONE);
        mPresenter.statContactLogin();
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_main2;
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Another activity of this app in front still counts as foreground, so only leaving the
        // app reports a view count and halts the task's rescheduling.
        isOnForeground = isAppOnForeground();
        if (!isOnForeground) {
            mPresenter.statViewCount();
        }
    }

    /**
     * 应用是否在前台显示
     */
    public boolean isAppOnForeground() {
        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        // A null process list is treated as background.
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    private static class MyHandler extends Handler {
        /**
         * The weak reference lets the activity be collected while messages or the task are still
         * queued.
         */
        private final WeakReference<MainActivity> mActivty;

        public MyHandler(MainActivity activity) {
            mActivty = new WeakReference<MainActivity>(activity);
        }

        private long lastTime;

        /**
         * Reports a view count only when more than 30000 ms have passed since the previous
         * message; lastTime starts at 0, so the first message always reports. lastTime is updated
         * even for skipped messages. Example: a message at 0 s reports, one at 20 s from a quick
         * resume is skipped, and the next at 200 s reports.
         */
        @Override
        public void handleMessage(Message msg) {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - lastTime > 30000) {
                if (mActivty != null) {
                    MainActivity activity = mActivty.get();
                    if (activity != null) {
                        activity.mPresenter.statViewCount();
                    }
                }
            }
            lastTime = currentTimeMillis;
        }
    }

    private Runnable task = new Runnable() {
        @Override
        public void run() {
            // Sends one message and reschedules itself every 3 × 60 × 1000 = 180000 ms, but only
            // while isOnForeground is true, so the chain ends once the app goes to the background.
            mHanlder.sendEmptyMessage(1);
            if (isOnForeground) {
                mHanlder.postDelayed(this, 3 * 60 * 1000);
            }
        }
    };

    /**
     * The resource must be an AnimationDrawable or the cast below throws. Stores step + 1 under
     * show_guide_step, so step 2 records 3.
     */
    public void startAnimation(int resId, String tips, int step) {
        mRlGuide.setVisibility(View.VISIBLE);
        mIvGuide.setImageResource(resId);
        mTvGuide.setText(tips);
        AnimationDrawable drawable = (AnimationDrawable) mIvGuide.getDrawable();
        drawable.start();
        SharePreferenceUtil.put(this, "show_guide_step", step + 1);
    }

    /**
     * Assumes startAnimation has put an AnimationDrawable on the guide image.
     */
    public void stopAnimation() {
        AnimationDrawable drawable = (AnimationDrawable) mIvGuide.getDrawable();
        drawable.stop();
        mRlGuide.setVisibility(View.GONE);
    }

    public void openDrawlayout() {
        mDlContainer.openDrawer(Gravity.RIGHT);
    }

    /**
     * Unlocks the drawer only while the last shown tab is MINE_TAB; false locks it closed on any
     * tab, and true on another tab leaves the lock mode as it was.
     */
    public void isOperateDrawerlayout(boolean operate) {
        if (operate) {
            if (lastSelectPos == MINE_TAB) {
                mDlContainer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED);
            }
        } else {
            mDlContainer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    @Override
    public void onBackPressed() {
        // A full-screen video returns to its window first and the press is consumed.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        // Two presses within 3000 ms end the process. Example: a press at 0 s shows the toast and
        // one at 2 s exits; had it come at 4 s, the toast shows again and 4 s becomes the new
        // start.
        if (lastClickTime <= 0) {
            lastClickTime = System.currentTimeMillis();
            ToastUtils.showShortCenterToast(this, "再点击一下，退出应用");
        } else {
            if ((System.currentTimeMillis() - lastClickTime) > (1000 * 3)) {
                ToastUtils.showShortCenterToast(this, "再点击一下，退出应用");
                lastClickTime = System.currentTimeMillis();
            } else {
                System.exit(0);
            }
        }
    }

    /**
     * Indices into both the tab list and mFragments.
     */
    private static final int FIRST_TAB = 0;
    private static final int MINE_TAB = 4;

    private void initTablayout() {
        // Fragments are added in tab order so tab position and list index match.
        mFragments = new ArrayList<>();
        mFragments.add(new BusinessParentFragment());
        mFragments.add(new StudyFragment());
        // 占位
        mFragments.add(null);
        mFragments.add(new AllMessageFragment());
        mFragments.add(new MineSimpleFragment());
        mTlBottom.addTab(mTlBottom.newTab().setCustomView(R.layout.item_main_business));
        mTlBottom.addTab(mTlBottom.newTab().setCustomView(R.layout.item_main_school));
        mTlBottom.addTab(mTlBottom.newTab().setCustomView(R.layout.item_main_add));
        mTlBottom.addTab(mTlBottom.newTab().setCustomView(R.layout.item_main_message));
        mTlBottom.addTab(mTlBottom.newTab().setText("我的"));
        // 从我的模块中登录成功后也比较默认展示到哪个tab，因此增加了此属性
        boolean isFromMine = getIntent().getBooleanExtra("is_from_mine", false);
        // Only the starting fragment is added here; showFragment adds the others on their first
        // selection.
        FragmentTransaction indexBeginTransaction = getSupportFragmentManager().beginTransaction();
        if (isFromMine) {
            indexBeginTransaction.add(R.id.fl_container, mFragments.get(MINE_TAB));
        } else {
            indexBeginTransaction.add(R.id.fl_container, mFragments.get(FIRST_TAB));
        }
        indexBeginTransaction.commit();
        if (isFromMine) {
            currentTab = MINE_TAB;
            // This selection fires no listener because initTablayoutListener runs after this
            // method.
            mTlBottom.getTabAt(MINE_TAB).select();
        } else {
            currentTab = FIRST_TAB;
        }
        lastSelectPos = currentTab;
        // Restyles the custom tab views from currentTab; the MINE tab is plain text and has no
        // such method.
        changeTabBusinessView();
        changeTabMessageView();
        changeTabSchoolView();
    }

    private void initTablayoutListener() {
        mTlBottom.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int currentPosition = tab.getPosition();
                // 如果没登录，点击商圈那一项还是显示首页内容
                if (MainConstant.TAB_MAP.get("博商圈") != currentPosition &&
                        MainConstant.TAB_MAP.get("课程") != currentPosition) {
                    // Tabs other than the two keyed in TAB_MAP need a login; on failure only the
                    // indicator moves back to lastSelectPos and the handler returns, so the shown
                    // fragment and lastSelectPos stay unchanged.
                    if (!CommonUtil.checkLoginStatus(MainActivity.this)) {
                        mTlBottom.setScrollPosition(lastSelectPos, 0, true);
                        return;
                    }
                }
                if (currentPosition == MINE_TAB) {
                    // The republish tip on the MINE tab shows until the publish tab has been
                    // tapped once, which the position 2 branch records below.
                    boolean clicked = (boolean) SharePreferenceUtil.get(MainActivity.this, "record_click_add_button", false);
                    mTvTipRepublish.setVisibility(clicked ? View.GONE : View.VISIBLE);
                    if (!clicked) {
                        Animation anim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.anim_tip_republish);
                        mTvTipRepublish.startAnimation(anim);
                    }
                } else {
                    if (currentPosition == 2) {
                        UmengUtils.addEvent(MainActivity.this, "UM_tap_tabbar_+");
                        SharePreferenceUtil.put(MainActivity.this, "record_click_add_button", true);
                    }
                    mTvTipRepublish.clearAnimation();
                    mTvTipRepublish.setVisibility(View.GONE);
                }
                // Stops only when publish was tapped while logged out; when logged in, the dialog
                // opens and showFragment(2) matches no fragment, so the content stays as it is.
                if (clickRepublishRes(tab)) return;
                showFragment(tab.getPosition());
                changeTabBusinessView();
                changeTabMessageView();
                // Passes true only for tab 1.
                StatusBarCompat.setStatusBarMode(MainActivity.this, currentPosition == 1);
                changeTabSchoolView();
                // "+" only opens the dialog, the indicator went back to the last tab
                if (currentPosition != 2) lastSelectPos = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // After publish is tapped, the selected tab stays 2 while the indicator shows
                // another tab, so the next tap on publish arrives here as a reselection and must
                // open the dialog again.
                if (clickRepublishRes(tab)) return;
                if (lastSelectPos == tab.getPosition()) {
                    // Only reselecting the first tab while it is shown starts a refresh: the title
                    // is swapped for a spinning icon until a FinishRefreshRecommendEvent calls
                    // changeTabBusinessView.
                    if (tab.getPosition() == FIRST_TAB) {
                        View customView = tab.getCustomView();
                        ImageView ivRefresh = customView.findViewById(R.id.iv_refresh);
                        TextView tvTabTitle = customView.findViewById(R.id.tv_tab);
                        ivRefresh.setVisibility(View.VISIBLE);
                        tvTabTitle.setVisibility(View.GONE);
                        Animation anim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.rotate_recommend_refresh);
                        anim.setInterpolator(new LinearInterpolator());
                        ivRefresh.startAnimation(anim);
                        anim.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                // 通知子fragment刷新数据
                                EventBus.getDefault().post(new RefreshRecommendDataEvent());
                                customView.setClickable(true);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                customView.setClickable(false);

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                        });
                    }
                }
            }
        });
    }

    /**
     * @return true 表示点到发布的位置且当前未登录
     */
    private boolean clickRepublishRes(TabLayout.Tab tab) {
        // 中间发布按钮
        if (tab.getPosition() == 2) {
            // Logged out: only the indicator goes back, and the true result makes the caller skip
            // all further tab handling.
            if (!CommonUtil.checkLoginStatus(MainActivity.this)) {
                mTlBottom.setScrollPosition(this.lastSelectPos, 0, true);
                return true;
            }
            if (mRepublishDialog == null) {
                mRepublishDialog = new PublishDialog(MainActivity.this);
            }
            mRepublishDialog.show();
            // Moves only the indicator back to the last shown tab; TabLayout still treats publish
            // as selected.
            mTlBottom.setScrollPosition(this.lastSelectPos, 0, true);
        }
        return false;
    }

    private void changeTabBusinessView() {
        // Resets the first tab to its title state and clears any refresh spin; the title is white
        // only while that fragment is shown.
        View customView = mTlBottom.getTabAt(FIRST_TAB).getCustomView();
        customView.setClickable(false);

        ImageView ivRefresh = customView.findViewById(R.id.iv_refresh);
        TextView tvTabTitle = customView.findViewById(R.id.tv_tab);
        ivRefresh.setVisibility(View.GONE);
        tvTabTitle.setVisibility(View.VISIBLE);
        tvTabTitle.setTextColor(currentTab == FIRST_TAB ? getResources().getColor(R.color.text_color_white) : getResources().getColor(R.color.tab_home_false_color));
        ivRefresh.clearAnimation();
    }

    private void changeTabMessageView() {
        // Returns without work when tab 3, which holds the message view, does not exist.
        if (mTlBottom.getTabCount() < 4) {
            return;
        }
        View customView = mTlBottom.getTabAt(3).getCustomView();
        TextView tv_tab_title = customView.findViewById(R.id.tv_tab_title);

        TextView tv_unread = customView.findViewById(R.id.tv_unread);
        int sysUnread = SystemMessageUnreadManager.getInstance().getSysMsgUnreadCount();
        // The badge hides below 1 and caps at 99+: 0 hides it, 42 shows 42 and 150 shows 99+.
        tv_unread.setVisibility(sysUnread < 1 ? View.GONE : View.VISIBLE);
        tv_unread.setText(sysUnread > 99 ? "99+" : String.valueOf(sysUnread));

        tv_tab_title.setText("消息");
        tv_tab_title.setTextColor(currentTab == 3 ? getResources().getColor(R.color.text_color_white) : getResources().getColor(R.color.tab_home_false_color));
    }

    private void changeTabSchoolView() {
        if (mTlBottom.getTabCount() < 2) {
            return;
        }
        View customView = mTlBottom.getTabAt(1).getCustomView();
        TextView tv_tab_title = customView.findViewById(R.id.tv_tab_title);

        TextView tv_unread = customView.findViewById(R.id.tv_unread);
        tv_tab_title.setText("课程");
        // Viewing the course tab records the current week of year; the badge stays visible until
        // that happens in the current week, and the -1 default keeps it visible before any visit.
        if (currentTab == 1) {
            tv_tab_title.setTextColor(getResources().getColor(R.color.text_color_white));
            SharePreferenceUtil.put(MainActivity.this, "clickedSchoolWeek", DateUtils.getWeekOfYear());
        } else {
            tv_tab_title.setTextColor(getResources().getColor(R.color.tab_home_false_color));
        }
        int clickedWeek = (int) SharePreferenceUtil.get(MainActivity.this, "clickedSchoolWeek", -1);
        tv_unread.setVisibility(clickedWeek == DateUtils.getWeekOfYear() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setUnreadNum() {
        changeTabMessageView();
    }

    /**
     * For the matching index, calls onPause on the current fragment directly, resumes the target
     * if it is already added or adds it otherwise, then showTab hides the rest. Index 2 is
     * skipped, so position 2 changes no fragment and only the video manager is resumed.
     */
    public void showFragment(int position) {
        for (int i = 0; i < mFragments.size(); i++) {
            if (i != 2) { // 过滤发布（没有发布fragment）
                if (i == position) {
                    Fragment addFragment = mFragments.get(i);
                    FragmentTransaction hideBeginTransaction = obtainFragmentTransaction();
                    mFragments.get(currentTab).onPause();
                    if (addFragment.isAdded()) {
                        addFragment.onResume();
                    } else {
                        hideBeginTransaction.add(R.id.fl_container, addFragment);
                    }
                    showTab(i);
                    hideBeginTransaction.commit();
                }
            }
        }
        GSYVideoManager.onResume();
    }

    /**
     * Commits one show or hide transaction per fragment, then records position as currentTab.
     */
    private void showTab(int position) {
        for (int i = 0; i < mFragments.size(); i++) {
            if (i != 2) { // 过滤发布（没有发布fragment）
                Fragment showFragment = mFragments.get(i);
                FragmentTransaction beginTransaction = obtainFragmentTransaction();
                if (position == i) {
                    beginTransaction.show(showFragment);
                } else {
                    beginTransaction.hide(showFragment);
                }
                beginTransaction.commit();
            }
        }
        currentTab = position;
    }

    private FragmentTransaction obtainFragmentTransaction() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        return supportFragmentManager.beginTransaction();
    }

    @Override
    public void logout() {
        mDlContainer.closeDrawers();
        mTlBottom.getTabAt(FIRST_TAB).select();
        IntentUtil.showIntent(this, LoginActivity.class);
        EventBus.getDefault().post(new RefreshRecommendDataEvent());
        EventBus.getDefault().post(new RefreshExerciseDataEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopAnimation(FinishRefreshRecommendEvent body) {
        changeTabBusinessView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openEcosphere(OpenEcosphereEvent body) {
        mTlBottom.getTabAt(FIRST_TAB).select();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset so the task reschedules again; any pending run is removed before posting so two
        // chains never run at once.
        isOnForeground = true;
        if (mHanlder != null) {
            mHanlder.removeCallbacks(task);
            mHanlder.post(task);
        }
        mPresenter.getMessageList(this);
        // Registered here and unregistered only in onDestroy, so events still arrive while paused
        // or stopped; the check avoids registering twice on later resumes.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void showNetError() {
        // mLoadingDialog comes from the base class and is checked for null.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reports a final view count, then drops every queued task and message; the null token
        // removes all of them.
        mPresenter.statViewCount();
        if (mHanlder != null) {
            mHanlder.removeCallbacksAndMessages(null);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        GSYVideoManager.releaseAllVideos();
    }
}
