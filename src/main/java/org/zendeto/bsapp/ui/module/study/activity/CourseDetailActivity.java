/*
 * Shows one course: a video player, tabs of course content below it, and a bottom bar whose buy or
 * join button depends on whether the user may watch. Loading starts from the "course_id" intent
 * extra, which is sent to CourseDetailPresenter. The presenter answers through the
 * ICourseDetailView callbacks, which chain into each other and each end in showBuy, which stores
 * the state in courseStatus. Playback is allowed only once canPlay is set, and can be started by
 * the course itself or by CourseVideoEvent posts on the EventBus. Buying goes through an agreement
 * dialog, shown until accepted once, then a pay dialog that either claims the course with a free
 * coupon or opens an external payment page.
 */
package org.zendeto.bsapp.ui.module.study.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.liteav.demo.player.server.VideoDataMgr;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.BuildConfig;
import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.study.CouponContactEntity;
import org.zendeto.bsapp.entity.study.CourseVideoInfoEntity;
import org.zendeto.bsapp.entity.study.VideoInfoEntity;
import org.zendeto.bsapp.eventbus.study.CoursePlayDefaultEvent;
import org.zendeto.bsapp.eventbus.study.CourseVideoEvent;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.common.TabPageAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity;
import org.zendeto.bsapp.ui.module.study.presenter.CourseDetailPresenter;
import org.zendeto.bsapp.ui.module.study.view.ICourseDetailView;
import org.zendeto.bsapp.ui.widget.dialog.AgreeWhiteDialog;
import org.zendeto.bsapp.ui.widget.dialog.CoursePayDialog;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.SharePreferenceUtil;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.UserManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程详情
 */

public class CourseDetailActivity extends BaseActivity<CourseDetailPresenter>
        implements SuperPlayerView.OnSuperPlayerViewCallback, ICourseDetailView {

    /**
     * Read from the "course_id" extra in getDetails and passed to every presenter call; replaced
     * when a new intent arrives.
     */
    private String courseId;
    @BindView(R.id.superVodPlayerView)
    SuperPlayerView mSuperPlayerView;
    @BindView(R.id.tl_classify)
    TabLayout tl_classify;
    @BindView(R.id.vp_bottom)
    ViewPager vp_bottom;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.btn_buy)
    TextView btn_buy;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.tv_my_course)
    TextView tv_my_course;
    @BindView(R.id.tv_free)
    TextView tv_free;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    @BindView(R.id.rl_cover)
    RelativeLayout rl_cover;

    /**
     * Starts with empty page and title lists; setDetail has the presenter fill it for the loaded
     * course before the tab layout is attached to the pager.
     */
    private TabPageAdapter tabPageAdapter;

    //课程是否可播放
    private boolean canPlay = false;
    //是否已记录播放量
    private boolean recordedPlay = false;
    //当前课程信息
    private CourseVideoInfoEntity mCourseVideoInfoEntity;
    //协议弹窗
    private AgreeWhiteDialog mAgreeWhiteDialog;
    //支付弹窗
    private CoursePayDialog mPayDialog;
    //当前课程购买状态
    private int courseStatus;
    //优惠券Id
    private String couponId;

    /**
     * Purchase states kept in courseStatus by showBuy: 1 must pay, 2 paid, 3 signed up or received
     * as a gift, 4 free but not signed up. courseStatus starts at 0, which matches none of them,
     * so onBuy and onRestart do nothing until the first state arrives.
     */
    private static final int PAY_TYPE_NEED_PAY = 1;
    private static final int PAY_TYPE_HAS_PAY = 2;
    private static final int PAY_TYPE_SIGNED = 3;
    private static final int PAY_TYPE_NEED_SIGN = 4;

    @Override
    protected CourseDetailPresenter createPresenter() {
        return new CourseDetailPresenter(this);
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_course_detail;
    }

    @Override
    protected void initViews() {
        mSuperPlayerView.setPlayerViewCallback(this);
        tabPageAdapter = new TabPageAdapter(getSupportFragmentManager(), new ArrayList(), new ArrayList());
        vp_bottom.setAdapter(tabPageAdapter);
        // Runs after the player callback and the adapter are set, since the presenter's answers
        // feed both.
        getDetails(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent() calls see the new course, then reloads
        // everything for its course_id.
        setIntent(intent);
        getDetails(intent);
    }

    private void getDetails(Intent intent) {
        courseId = intent.getStringExtra("course_id");
        // The coupon answer may arrive before the detail; useCoupon can then create the pay dialog
        // before mCourseVideoInfoEntity is set, which is why setDetail hands the entity to an
        // existing dialog.
        mPresenter.getCourseDetail(courseId);
        mPresenter.getDefaultCoupon();
    }

    /**
     * Plays only the first URL; its only caller, setVideoInfo, builds the list from a non-empty
     * transcode list, so get(0) has an element.
     */
    private void playVideoWithUrl(List<SuperPlayerModel.SuperPlayerURL> superPlayerURLS) {
        SuperPlayerModel model = new SuperPlayerModel();
        model.url = superPlayerURLS.get(0).url;
        mSuperPlayerView.playWithModel(model);
    }

    /**
     * Runs on the main thread for each CourseVideoEvent; it is ignored until canPlay is true or
     * when the event has no file id, so a tab selection cannot start a paid course that has not
     * been bought.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectVideo(CourseVideoEvent courseVideoEvent) {
        if (canPlay && StringUtils.isNotEmpty(courseVideoEvent.getFileId())) {
            playCourseVideo(courseVideoEvent.getFileId(), courseVideoEvent.getChapterId(), courseVideoEvent.getSectionId());
        }
    }

    /***********************************    生命周期的管理  start */

    //播放模式：1 窗口，2 全屏，3 悬浮窗
    @Override
    protected void onResume() {
        super.onResume();
        // Registers on every resume but only once, because EventBus throws when the same
        // subscriber registers twice; it is undone only in onDestroy, so events also arrive while
        // paused.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Resumes only a player that was playing, and brings a floating-window player back into
        // this screen's window.
        if (mSuperPlayerView.getPlayState() == SuperPlayerView.PLAYSTATE_PLAY) {
            mSuperPlayerView.onResume();
            if (mSuperPlayerView.getPlayMode() == SuperPlayerView.PLAYMODE_FLOAT) {
                mSuperPlayerView.requestPlayMode(SuperPlayerView.PLAYMODE_WINDOW);
            }
        }
        // Full-screen flags are reapplied on return so full-screen play comes back without system
        // bars; API 19 and later also get IMMERSIVE_STICKY, which exists only from that level.
        if (mSuperPlayerView.getPlayMode() == SuperPlayerView.PLAYMODE_FULLSCREEN) {
            View decorView = getWindow().getDecorView();
            if (decorView == null) {
                return;
            }
            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
            } else if (Build.VERSION.SDK_INT >= 19) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Only a course still waiting for payment is rechecked, so a payment made in the page
        // opened by payCourse is picked up when the user comes back.
        if (PAY_TYPE_NEED_PAY == courseStatus) {
            mPresenter.checkContactHasPay(courseId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A floating-window player keeps playing while this screen is in the background.
        if (mSuperPlayerView.getPlayMode() != SuperPlayerView.PLAYMODE_FLOAT) {
            mSuperPlayerView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mSuperPlayerView == null) {
            return;
        }
        // Released in every mode, but reset only when not floating.
        mSuperPlayerView.release();
        if (mSuperPlayerView.getPlayMode() != SuperPlayerView.PLAYMODE_FLOAT) {
            mSuperPlayerView.resetPlayer();
        }
        // Clears the listener on the shared VideoDataMgr instance so it holds none from this
        // screen.
        VideoDataMgr.getInstance().setGetVideoInfoListListener(null);
    }

    /***********************************    生命周期的管理  end */

    /***********************************    点播回调 start */

    @Override
    public void onBackPressed() {
        // Back is handed to the player's controller with the current play mode instead of
        // super.onBackPressed(), so whether the screen closes is decided by that controller.
        mSuperPlayerView.getControllerCallback().onBackPressed(mSuperPlayerView.getPlayMode());
    }

    @Override
    public void onStartFullScreenPlay() {
        // Hides the bottom tab and buy area and the status bar while the video fills the screen;
        // onStopFullScreenPlay undoes both.
        ll_bottom.setVisibility(View.GONE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onStopFullScreenPlay() {
        ll_bottom.setVisibility(View.VISIBLE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onClickFloatCloseBtn() {
        // Both close actions reset the player before finishing, so playback does not go on after
        // the screen is gone.
        mSuperPlayerView.resetPlayer();
        finish();
    }

    @Override
    public void onClickSmallReturnBtn() {
        mSuperPlayerView.resetPlayer();
        finish();
    }

    @Override
    public void onStartFloatWindowPlay() {
        //返回桌面
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // Opens the home screen as a new task, moving this activity to the background while the
        // floating player runs; onPause skips pausing in that mode.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    @Override
    public void onClickShareBtn() {
        onShare();
    }

    /***********************************    点播回调 end */

    /***********************************    视图 start */

    //设置课程详情
    @Override
    public void setDetail(CourseVideoInfoEntity courseVideoInfoEntity) {
        // Kept for the later callbacks setAsGift, setHasPay and setSign, which use this field
        // rather than a parameter to draw the buy bar.
        mCourseVideoInfoEntity = courseVideoInfoEntity;
        mPresenter.getTabPage(this, courseVideoInfoEntity, tabPageAdapter);
        // The adapter is filled before the tabs are linked to the pager, and tab 0 is selected
        // each time a detail loads.
        tl_classify.setupWithViewPager(vp_bottom);
        tl_classify.getTabAt(0).select();
        // Lets the next play of this course count one watch again, see playCourseVideo.
        recordedPlay = false;
        if (mPayDialog != null) {
            mPayDialog.setCourseVideoInfoEntity(courseVideoInfoEntity);
        }
        //免费课程直接播放，并检查报名状态
        if ("免费".equals(courseVideoInfoEntity.getCoursePayType())) {
            canPlayVideo(courseVideoInfoEntity);
            mPresenter.checkCourseSign(courseId);
        } else {
            mPresenter.checkCourseAsGift(courseId);
        }
    }

    private void canPlayVideo(CourseVideoInfoEntity courseVideoInfoEntity) {
        // Opens the gate used by selectVideo. A "单节课" (single lesson) course plays its own file;
        // any other course posts CoursePlayDefaultEvent and leaves the choice of what to play to
        // its subscribers.
        canPlay = true;
        if ("单节课".equals(courseVideoInfoEntity.getCourseContinueType())) {
            playCourseVideo(courseVideoInfoEntity.getFileId(), null, null);
        } else {
            EventBus.getDefault().post(new CoursePlayDefaultEvent());
        }
    }

    public void playCourseVideo(String fileId, String chapterId, String sectionId) {
        // Only the chapter and section reach the presenter, both null for a single-lesson course;
        // the answer comes back in setVideoInfo. The watch count is added on the first play after
        // each setDetail, so switching sections does not count again.
        mPresenter.getVideoInfo(courseId, chapterId, sectionId);
        if (!recordedPlay) {
            recordedPlay = true;
            mPresenter.addWatchCount(courseId);
        }
    }

    //播放
    @Override
    public void setVideoInfo(VideoInfoEntity videoInfoEntity) {
        // A null or empty transcode list leaves the player untouched; otherwise each transcode URL
        // is wrapped with an empty second field and playVideoWithUrl plays the first.
        if (!ValidationUtil.isEmpty(videoInfoEntity.getVideoTranscodes())) {
            List<SuperPlayerModel.SuperPlayerURL> urls = new ArrayList<>();
            for (VideoInfoEntity.VideoTranscode videoTranscode : videoInfoEntity.getVideoTranscodes()) {
                urls.add(new SuperPlayerModel.SuperPlayerURL(videoTranscode.getUrl(), ""));
            }
            playVideoWithUrl(urls);
        }
    }

    //是否被赠送
    @Override
    public void setAsGift(Boolean haveAsGift) {
        // A gift counts as signed up and playable; without one, payment is checked next and
        // answered in setHasPay.
        if (haveAsGift) {
            showBuy(PAY_TYPE_SIGNED, mCourseVideoInfoEntity);
            canPlayVideo(mCourseVideoInfoEntity);
        } else {
            mPresenter.checkContactHasPay(courseId);
        }
    }

    //支付状态
    @Override
    public void setHasPay(Boolean hasGived) {
        // Also reached through buySuccess. Not paid turns canPlay off again and shows the price,
        // which stops and resets the player in showBuy.
        if (hasGived) {
            showBuy(PAY_TYPE_HAS_PAY, mCourseVideoInfoEntity);
            canPlayVideo(mCourseVideoInfoEntity);
        } else {
            canPlay = false;
            showBuy(PAY_TYPE_NEED_PAY, mCourseVideoInfoEntity);
        }
    }

    //报名状态
    @Override
    public void setSign(boolean hasSigned) {
        // Only draws the bar; a free course was already made playable in setDetail.
        if (hasSigned) {
            showBuy(PAY_TYPE_SIGNED, mCourseVideoInfoEntity);
        } else {
            showBuy(PAY_TYPE_NEED_SIGN, mCourseVideoInfoEntity);
        }
    }

    @Override
    public void refresh() {
        // Reloads the detail, which runs the whole state chain from setDetail again.
        mPresenter.getCourseDetail(courseId);
    }

    @Override
    public void buySuccess() {
        setHasPay(true);
    }

    @Override
    public void setDefaultCoupon(List<CouponContactEntity> couponContacts) {
        // Uses the first coupon whose entity type is "课程" (course), whose coupon type is "免费"
        // (free) and whose entity id equals courseId, then stops; no match leaves the pay dialog
        // unchanged.
        if (!ValidationUtil.isEmpty(couponContacts)) {
            for (CouponContactEntity couponContact : couponContacts) {
                if ("课程".equals(couponContact.getEntityType()) &&
                        "免费".equals(couponContact.getCouponType()) &&
                        courseId.equals(couponContact.getEntityId())) {
                    useCoupon(couponContact.getCouponContactId());
                    return;
                }
            }
        }
    }

    //控制课程的支付类型
    private void showBuy(int code, CourseVideoInfoEntity courseVideoInfoEntity) {
        // Stores the state read by onBuy and onRestart, then shows the matching layout. Only the
        // need-to-pay case hides the player behind the cover image and the buy button; the other
        // three show the player and differ only in the bottom text.
        this.courseStatus = code;
        switch (code) {
            case PAY_TYPE_NEED_PAY:
                rl_cover.setVisibility(View.VISIBLE);
                btn_buy.setVisibility(View.VISIBLE);
                mSuperPlayerView.setVisibility(View.INVISIBLE);
                //显示封面图片
                PICImageLoader.displayImage(this, courseVideoInfoEntity.getCourseCoverUrl(), iv_cover);
                // Both buttons show the discount price followed by the yuan label; the gift button
                // tv_free is shown only when getIsDiscount() is "Y".
                btn_buy.setText(courseVideoInfoEntity.getLocal_DiscountPrice() + "元 购买");
                tv_buy.setText(courseVideoInfoEntity.getLocal_DiscountPrice() + "元\n加入学习");
                if ("Y".equals(courseVideoInfoEntity.getIsDiscount())) {
                    tv_free.setVisibility(View.VISIBLE);
                } else {
                    tv_free.setVisibility(View.INVISIBLE);
                }
                if (mSuperPlayerView == null) {
                    return;
                }
                // The player is released and, unless floating, reset, so nothing keeps playing
                // behind the cover.
                mSuperPlayerView.release();
                if (mSuperPlayerView.getPlayMode() != SuperPlayerView.PLAYMODE_FLOAT) {
                    mSuperPlayerView.resetPlayer();
                }
                break;
            case PAY_TYPE_HAS_PAY:
                rl_cover.setVisibility(View.GONE);
                btn_buy.setVisibility(View.GONE);
                mSuperPlayerView.setVisibility(View.VISIBLE);
                tv_free.setVisibility(View.INVISIBLE);
                tv_buy.setText("已支付");
                break;
            case PAY_TYPE_SIGNED:
                rl_cover.setVisibility(View.GONE);
                btn_buy.setVisibility(View.GONE);
                mSuperPlayerView.setVisibility(View.VISIBLE);
                tv_free.setVisibility(View.INVISIBLE);
                tv_buy.setText("已报名");
                break;
            case PAY_TYPE_NEED_SIGN:
                rl_cover.setVisibility(View.GONE);
                btn_buy.setVisibility(View.GONE);
                mSuperPlayerView.setVisibility(View.VISIBLE);
                tv_free.setVisibility(View.INVISIBLE);
                tv_buy.setText("免费\n加入学习");
                break;
            default:
                break;
        }
    }

    /***********************************    视图 end */

    /***********************************    点击事件 start */

    @OnClick({R.id.btn_buy, R.id.tv_buy})
    public void onBuy() {
        // Acts only in the need-to-pay and need-to-sign-up states; paid and signed-up courses
        // ignore the click.
        switch (courseStatus) {
            case PAY_TYPE_NEED_PAY:
                // The flag is stored through SharePreferenceUtil under agree_course_agreement with
                // default false, so the agreement dialog appears until the user agrees once.
                if ((Boolean) SharePreferenceUtil.get(this, "agree_course_agreement", false)) {
                    //如果用户已经阅读过协议，则直接打开支付弹框
                    showPayDialog();
                } else {
                    showAgreeDialog();
                }
                break;
            case PAY_TYPE_NEED_SIGN:
                // Signs up a free course through the presenter.
                mPresenter.createCourseSign(courseId);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.tv_free)
    public void onFree() {
        // Passes an empty course name when the detail has not loaded yet.
        IntentUtil.showIntent(this, GiveCourseActivity.class,
                new String[]{"course_id", "course_name"},
                new String[]{courseId, mCourseVideoInfoEntity == null ? "" : mCourseVideoInfoEntity.getCourseName()});
    }

    @OnClick(R.id.iv_back)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.iv_share)
    public void onShare() {
        mPresenter.toShare(mCourseVideoInfoEntity, this);
    }

    private void showPayDialog() {
        createPayDialog();
        mPayDialog.show();
    }

    private void createPayDialog() {
        // The dialog and its listener are created once and reused; the listener reads
        // mCourseVideoInfoEntity when clicked, so it sees the latest course.
        if (mPayDialog == null) {
            mPayDialog = new CoursePayDialog(this, mCourseVideoInfoEntity);
            mPayDialog.setClickListener(price -> {
                // If the price from the dialog covers the whole discount price, the course is
                // claimed with the stored coupon; otherwise the payment page opens. Example:
                // discount 99 and price 99 give 0, a free claim; price 20 gives 79, payment.
                if (mCourseVideoInfoEntity.getLocal_DiscountPrice() - price <= 0) {
                    mPresenter.couponFreeCourse(couponId, courseId);
                } else {
                    payCourse(mCourseVideoInfoEntity.getCourseId());
                }
                mPayDialog.dismiss();
            });
        }
    }

    private void showAgreeDialog() {
        // Created once; agreeing stores the flag, closes this dialog and opens the pay dialog, so
        // the next onBuy skips this step.
        if (mAgreeWhiteDialog == null) {
            mAgreeWhiteDialog = new AgreeWhiteDialog(this);
            mAgreeWhiteDialog.setOnAgreeListener(() -> {
                SharePreferenceUtil.put(this, "agree_course_agreement", true);
                mAgreeWhiteDialog.dismiss();
                showPayDialog();
            });
        }
        mAgreeWhiteDialog.show();
        mAgreeWhiteDialog.setTitle("星辰服务协议");
        mAgreeWhiteDialog.setAgreeButtonText("阅读并同意《星辰服务协议》");
        mAgreeWhiteDialog.setContent(getString(R.string.course_buy_tips));
    }

    @OnClick(R.id.tv_my_course)
    public void onMyCourse() {
        IntentUtil.showIntent(this, MyCourseActivity.class);
    }

    /***********************************    点击事件 end */

    /***********************************    支付 */

    public void payCourse(String courseId) {
        Intent intent = new Intent();
        // Opens the payment page in the app that handles VIEW for that URL, with the user token
        // and course id as query parameters, e.g. course id c1 gives
        // ...?phoneToken=<token>&courseId=c1. Payment is checked again in onRestart.
        intent.setData(Uri.parse(BuildConfig.PAY_COURSE_BASE_URL + "?phoneToken="
                + UserManager.instance.getUserToken() + "&courseId=" + courseId));
        intent.setAction("android.intent.action.VIEW");
        startActivity(intent);
    }

    /***********************************    优惠券相关 */

    //使用优惠券
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 280 applies a coupon, read from the
        // course_coupon_contact_id extra.
        if (RESULT_OK == resultCode) {
            if (280 == requestCode) {
                String course_coupon_contact_id = data.getStringExtra("course_coupon_contact_id");
                useCoupon(course_coupon_contact_id);
            }
        }
    }

    private void useCoupon(String couponContactId) {
        // Makes sure the dialog exists. A non-empty id is saved for couponFreeCourse and marks the
        // dialog as having a free coupon; an empty or null id clears that mark but leaves the
        // previously saved couponId in place.
        createPayDialog();
        if (mPayDialog != null) {
            if (StringUtils.isNotEmpty(couponContactId)) {
                this.couponId = couponContactId;
                mPayDialog.setFreeCoupon(true);
            } else {
                mPayDialog.setFreeCoupon(false);
            }
        }
    }
}
