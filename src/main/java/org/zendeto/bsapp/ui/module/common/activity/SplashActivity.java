/*
 * Runs the app's launch screen. While the "first_login" preference is true it starts a tourist
 * login and shows a four-page guide pager with indicator dots and an enter button on the last
 * page. Otherwise it may show one randomly picked in-date advert, as a muted looping video or an
 * image, before moving on. Every route to the main screen goes through the WHAT_TO_HOME message on
 * handler, which acts once thanks to isSkip. The presenter answers through touriestLoginSuccessful
 * or onErrorCode, and both can schedule that message.
 */
package org.zendeto.bsapp.ui.module.common.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.common.AdverCoopenEntity;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.mine.UserEntity;
import org.zendeto.bsapp.ui.BosumApplication;
import org.zendeto.bsapp.ui.adapter.common.StartPagerAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity;
import org.zendeto.bsapp.ui.module.common.presenter.SplashPresenter;
import org.zendeto.bsapp.ui.module.common.view.ISplashView;
import org.zendeto.bsapp.ui.module.shop.activity.MyShopActivity;
import org.zendeto.bsapp.ui.module.shop.activity.ShopActivity;
import org.zendeto.bsapp.ui.widget.ScaleVideoView;
import org.zendeto.bsapp.ui.widget.dialog.AgreementDialog;
import org.zendeto.bsapp.util.DateUtils;
import org.zendeto.bsapp.util.DeviceUtils;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.SharePreferenceUtil;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.AdverCoopenManager;
import org.zendeto.bsapp.util.manager.UserManager;

public class SplashActivity extends BaseActivity<SplashPresenter> implements ViewPager.OnPageChangeListener, ISplashView {

    /**
     * Milliseconds to wait before going home when no advert media is shown.
     */
    private static final long DELAY_TIME_LOGO = 1000;
    /**
     * Milliseconds to wait when the advert is a video or image URL, and after tourist login
     * succeeds with an advert present.
     */
    private static final long DELAY_TIME_VIDEO = 3000;
    /**
     * Message codes handled by handler; they only need to differ so the switch in handleMessage
     * can tell them apart.
     */
    private static final int WHAT_TO_HOME = 256;
    private static final int WHAT_TO_OUTER = 512;
    private static final int WHAT_TO_STORE = 768;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.ll)
    LinearLayout mLl;
    @BindView(R.id.inhome_btn)
    Button mInhomeBtn;
    @BindView(R.id.rl_startup)
    RelativeLayout mRlStartup;
    @BindView(R.id.status_bar_fix)
    View mStatusBarFix;
    @BindView(R.id.rl_ad)
    RelativeLayout mRlAd;
    @BindView(R.id.iv_ad)
    ImageView mIvAd;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.vv_ad)
    ScaleVideoView mVvAd;

    /**
     * The length of this array (4) sets the number of guide pages, the dots read from mLl and the
     * index of the last page. fgPics and both title string arrays must have at least as many
     * entries.
     */
    private static final int[] bgPics = {R.drawable.splash_guide_bg1,
            R.drawable.splash_guide_bg2,
            R.drawable.splash_guide_bg3,
            R.drawable.splash_guide_bg4};
    private static final int[] fgPics = {R.drawable.splash_guide_fg1,
            R.drawable.splash_guide_fg2,
            R.drawable.splash_guide_fg3,
            R.drawable.splash_guide_fg4};
    /**
     * Guide page views, filled in initData. The adapter is built with this list before the pages
     * are added, and is set on the pager afterwards.
     */
    private ArrayList<View> views = new ArrayList<>();
    private ImageView[] points;
    /**
     * Index of the dot that is currently disabled, which marks the shown page.
     */
    private int currentIndex;
    private StartPagerAdapter vpAdapter;
    /**
     * Stays true until the first WHAT_TO_HOME is handled. Later home messages, delayed or
     * immediate, then do nothing, so MainActivity is never started twice.
     */
    private boolean isSkip = true;
    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that creates the
     * activity (the main thread). Messages are handled one at a time, in the order they were
     * queued.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_TO_HOME: //正常 手动点击进入跳转
                    if (isSkip == true) {
                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finish();
                        isSkip = false;
                        // Because isSkip is now false, this presenter request is made at most once
                        // per activity.
                        mPresenter.getAdverCoopenList(SplashActivity.this);
                        // Stops the advert video, if it is still playing, as the activity leaves.
                        if (mVvAd != null && mVvAd.isPlaying()) {
                            mVvAd.stop();
                        }
                    }
                    break;
                case WHAT_TO_OUTER://点击进入外链
                    if (currentAD != null) {
                        openOuterURL(currentAD.getLinkUrl());
                    }
                    break;
                case WHAT_TO_STORE://点击进入门店详情
                    // Acts only for the "STORE_LIST" entity type. With an entity id it opens that
                    // store; without one it opens the shop list.
                    if (currentAD != null && "STORE_LIST".equals(currentAD.getEntityType())) {
                        if (StringUtils.isNotEmpty(currentAD.getEntityId())) {
                            Intent intentShop = new Intent(SplashActivity.this, MyShopActivity.class);
                            intentShop.putExtra("brc_goods_agency_id", currentAD.getEntityId());
                            startActivity(intentShop);
                        } else {
                            IntentUtil.showIntent(SplashActivity.this, ShopActivity.class);
                        }
                    }
                    break;
                default:
                    break;
            }

        }
    };
    /**
     * Set in initData by getShowAD. It is null when no advert is in its date range, and advert
     * clicks then do nothing.
     */
    private AdverCoopenEntity currentAD;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 28 and above, lets the window draw into a short-edge display cutout so the splash
        // fills the screen.
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

    }

    @Override
    protected void initViews() {
        // The agreement dialog shows while "first_login_and_agree" is true, which is the default
        // when the key is absent. Confirming stores false so the dialog is not shown again;
        // cancelling ends the process.
        boolean firstLoginAndAgree = (boolean) SharePreferenceUtil.get(this, "first_login_and_agree", true);
        if (firstLoginAndAgree) {
            AgreementDialog mAgreementDialog = new AgreementDialog(this);
            mAgreementDialog.setOnDialogListener(new AgreementDialog.OnDialogBtnClickListener() {
                @Override
                public void onDialogSureClick() {
                    SharePreferenceUtil.put(SplashActivity.this, "first_login_and_agree", false);
                }

                @Override
                public void onDialogCancleClick() {
                    System.exit(0);
                }
            });
            mAgreementDialog.show();
        }
        setStatusBarFullTransparent();
        setFitSystemWindow(false);
    }

    /**
     * 游客登录
     */

    private void touristLogin() {
        // Calls the presenter only when there is no stored user or the user's phone is empty. The
        // outcome comes back through touriestLoginSuccessful or onErrorCode.
        UserEntity userInfo = UserManager.instance.getUserInfo();
        if (userInfo == null || (userInfo != null && StringUtils.isEmpty(userInfo.getPhone()))) {
            String randomUUID = new DeviceUtils(this).getDeviceUuid().toString();
            /**
             * uuid 当前设备唯一标识
             */
            mPresenter.touristLogin(this, randomUUID);
        }
    }

    @OnClick(R.id.inhome_btn)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.inhome_btn:
                // If a tourist login is already recorded, goes home at once. Otherwise it starts
                // the login and leaves the next step to the presenter callback.
                boolean isTouristLogin = (boolean) SharePreferenceUtil.get(this, "is_tourist_login", false);
                if (isTouristLogin) {
                    handler.sendEmptyMessage(WHAT_TO_HOME);
                } else {
                    touristLogin();
                }
                break;
        }
    }

    @OnClick(R.id.iv_close)
    public void onCloseAd() {
        // Sends home immediately. Any home message still queued on handler does nothing when it
        // fires, because isSkip is then false.
        mHandler.removeMessages(WHAT_TO_HOME);
        handler.sendEmptyMessage(WHAT_TO_HOME);
    }


    @Override
    public void initData() {
        boolean is_first_login = (boolean) SharePreferenceUtil.get(this, "first_login", true);
        // First-launch path: start the tourist login and build the guide pages.
        if (is_first_login) {
            touristLogin();
            mRlStartup.setVisibility(View.VISIBLE);
            // 获取图片
            vpAdapter = new StartPagerAdapter(views);
            View view;
            // Page i takes bgPics[i], fgPics[i] and the i-th entries of the two title arrays.
            for (int i = 0; i < bgPics.length; i++) {
                view = View.inflate(this, R.layout.view_splash, null);
                ImageView bg = view.findViewById(R.id.iv_bg);
                ImageView fg = view.findViewById(R.id.iv_foregroud);

                TextView tv_title = view.findViewById(R.id.tv_title);
                TextView tv_sub_title = view.findViewById(R.id.tv_sub_title);
                tv_title.setText(getResources().getStringArray(R.array.splash_top_titles)[i]);
                tv_sub_title.setText(getResources().getStringArray(R.array.splash_sub_titles)[i]);

                bg.setImageResource(bgPics[i]);
                fg.setImageResource(fgPics[i]);

                views.add(view);
            }
            mViewpager.setAdapter(vpAdapter);
            // 绑定回调
            mViewpager.setOnPageChangeListener(this);
            // 绑定管理点
            initPoint();
        } else {
            // Later launches start from a 1000 ms delay, raised to 3000 ms only for a video or
            // image URL. An advert whose URL is neither still shows mRlAd but keeps 1000 ms.
            mRlStartup.setVisibility(View.GONE);
            long delayTime = DELAY_TIME_LOGO;
            boolean isTouristLogin = (boolean) SharePreferenceUtil.get(this, "is_tourist_login", false);
            this.currentAD = getShowAD();
            if (this.currentAD != null) {
                mRlAd.setVisibility(View.VISIBLE);
                if (StringUtils.isVideoUrl(this.currentAD.getFileUrl())) {
                    mVvAd.setVisibility(View.VISIBLE);
                    delayTime = DELAY_TIME_VIDEO;
                    // Media is loaded through the application's proxy URL. The video is started
                    // with post so that mVvAd has been laid out first.
                    String proxyUrl = BosumApplication.getProxy(this).getProxyUrl(this.currentAD.getFileUrl());
                    mVvAd.post(() -> playBgVideo(proxyUrl));
                } else if (StringUtils.isImgUrl(this.currentAD.getFileUrl())) {
                    mIvAd.setVisibility(View.VISIBLE);
                    delayTime = DELAY_TIME_VIDEO;
                    String proxyUrl = BosumApplication.getProxy(this).getProxyUrl(this.currentAD.getFileUrl());
                    Picasso.with(this).load(proxyUrl).into(mIvAd);
                }
                // With a recorded tourist login, the close button stays hidden until
                // touriestLoginSuccessful shows it.
                if (isTouristLogin) {
                    mIvClose.setVisibility(View.GONE);
                }
            }
            // With a recorded tourist login, scheduling home is left to the presenter callback.
            // Otherwise home is scheduled here after delayTime.
            if (isTouristLogin) {
                touristLogin();
            } else {
                handler.sendEmptyMessageDelayed(WHAT_TO_HOME, delayTime);
            }
        }

    }

    /**
     * 播放背景视频
     */
    private void playBgVideo(String url) {
        // The video plays with no sound, repeats, and starts only once preparation has finished.
        try {
            mVvAd.setDataSource(url);
            mVvAd.setVolume(0f, 0f);
            mVvAd.setLooping(true);
            mVvAd.prepare(mediaPlayer -> mVvAd.start());
        } catch (IOException e) {

        }
    }

    /**
     * Keeps the adverts whose start/end range contains the current time, formatted as "yyyy-MM-dd
     * HH:mm:ss", and picks one of them uniformly at random. For example, with 3 stored adverts of
     * which 2 are in range, nextInt(2) returns index 0 or 1 of the filtered list. Returns null for
     * an empty list or when none is in range.
     */
    private AdverCoopenEntity getShowAD() {
        List<AdverCoopenEntity> list = AdverCoopenManager.instance.getADInfo();
        if (ValidationUtil.isEmpty(list)) {
            return null;
        }
        String nowDate = DateUtils.date2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        List<AdverCoopenEntity> newList = new ArrayList<>();
        for (AdverCoopenEntity entity : list) {
            boolean isInRang = DateUtils.belongDateRange(nowDate, entity.getStartDate(), entity.getEndDate());
            if (isInRang) {
                newList.add(entity);
            }
        }
        if (newList.isEmpty()) {
            return null;
        }
        return newList.get(new Random().nextInt(newList.size()));
    }

    /**
     * 绑定管理点
     */
    private void initPoint() {
        // Expects mLl to hold at least bgPics.length ImageView children. Each dot is enabled and
        // tagged with its index, then dot 0 is disabled to mark the first page.
        points = new ImageView[bgPics.length];
        for (int i = 0; i < bgPics.length; i++) {
            points[i] = (ImageView) mLl.getChildAt(i);
            points[i].setEnabled(true);
            points[i].setTag(i);
        }
        currentIndex = 0;
        points[currentIndex].setEnabled(false);
    }

    @Override
    public void onErrorCode(ResultEntity info) {
        super.onErrorCode(info);
        handler.sendEmptyMessageDelayed(WHAT_TO_HOME, DELAY_TIME_LOGO);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Position here is the leftmost visible page. Swiping back from page 3 toward page 2
        // reports position 2, so the button hides as soon as the drag starts.
        if (position == bgPics.length - 1) {
            mInhomeBtn.setVisibility(View.VISIBLE);
        } else {
            mInhomeBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageSelected(int position) {
        setCurDot(position);
        if (position == bgPics.length - 1) {
            mInhomeBtn.setVisibility(View.VISIBLE);
        } else {
            mInhomeBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Ignores a position that is out of range or already current. For example, with currentIndex 0
     * and position 2, dot 2 is disabled, dot 0 is enabled and currentIndex becomes 2.
     */
    private void setCurDot(int position) {
        if (position < 0 || position > bgPics.length - 1
                || currentIndex == position) {
            return;
        }
        points[position].setEnabled(false);
        points[currentIndex].setEnabled(true);
        currentIndex = position;
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void touriestLoginSuccessful() {
        boolean is_first_login = (boolean) SharePreferenceUtil.get(this, "first_login", true);
        if (!is_first_login) {
            long delayTime = DELAY_TIME_LOGO;
            if (this.currentAD != null) {
                mRlAd.setVisibility(View.VISIBLE);
                mIvClose.setVisibility(View.VISIBLE);
                delayTime = DELAY_TIME_VIDEO;
            }
            handler.sendEmptyMessageDelayed(WHAT_TO_HOME, delayTime);
        }
    }

    @OnClick(R.id.rl_ad)
    public void onClickAD() {
        if (this.currentAD != null) {
            mHandler.removeMessages(WHAT_TO_HOME);
            handler.sendEmptyMessage(WHAT_TO_HOME);
            if ("Y".equals(this.currentAD.getOuterUrl())) {
                handler.sendEmptyMessage(WHAT_TO_OUTER);
            } else {
                handler.sendEmptyMessage(WHAT_TO_STORE);
            }
        }
    }

    /**
     * 打开外部浏览器
     */
    private void openOuterURL(String url) {
        // An empty URL is ignored. Otherwise an ACTION_VIEW intent with the parsed URI lets the
        // system choose the app that opens it.
        if (StringUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        intent.setAction(Intent.ACTION_VIEW);
        startActivity(intent);
    }
}
