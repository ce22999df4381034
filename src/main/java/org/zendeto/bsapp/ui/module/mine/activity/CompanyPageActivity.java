/*
 * Shows a company profile: a logo with a blurred background copy, the name, an introduction, a
 * video, an image banner and an HTML section. initViews either renders a CompanyPageEntity passed
 * in the intent at once, or asks CompanyPagePresenter to load it by contact id. setCompanyInfo,
 * part of ICompanyPageView, fills the views and hides each section whose data is empty. The video
 * player and banner follow the activity lifecycle: they pause in onPause and resume in onResume,
 * and all videos are released in onDestroy. onBackPressed leaves fullscreen video before it closes
 * the page.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.mine.CompanyPageEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.item.ImageItem;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.mine.presenter.CompanyPagePresenter;
import org.zendeto.bsapp.ui.module.mine.view.ICompanyPageView;
import org.zendeto.bsapp.ui.widget.banner.BannerViewHolder;
import org.zendeto.bsapp.ui.widget.banner.MZBannerView;
import org.zendeto.bsapp.util.Bimp;
import org.zendeto.bsapp.util.CameraUtil;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.WebLoadUtil;
import org.zendeto.bsapp.util.manager.UserManager;

public class CompanyPageActivity extends BaseToolbarActivity<CompanyPagePresenter> implements ICompanyPageView {
    @BindView(R.id.iv_logo_bg)
    ImageView iv_logo_bg;

    @BindView(R.id.iv_logo)
    ImageView iv_logo;

    @BindView(R.id.tv_company_name)
    TextView tv_company_name;

    @BindView(R.id.tv_intro)
    TextView tv_intro;

    @BindView(R.id.banner)
    MZBannerView mBannerView;

    @BindView(R.id.wv_more)
    WebView wv_more;

    @BindView(R.id.ll_intro)
    LinearLayout ll_intro;

    @BindView(R.id.ll_video)
    LinearLayout ll_video;

    @BindView(R.id.ll_photo)
    LinearLayout ll_photo;

    @BindView(R.id.ll_more)
    LinearLayout ll_more;

    /**
     * The last entity rendered, set from the intent extra or by setCompanyInfo, which may store
     * null.
     */
    private CompanyPageEntity mCompanyPageEntity;

    /**
     * Found with findViewById in initViews rather than bound by annotation, so it stays null until
     * initViews runs; onPause, onResume and onBackPressed depend on that.
     */
    StandardGSYVideoPlayer videoPlayer;

    @Override
    protected CompanyPagePresenter createPresenter() {
        return new CompanyPagePresenter(this);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setLeftMenu(R.drawable.common_back, () -> this.finish());
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_company_page;
    }

    @Override
    protected void initViews() {

        videoPlayer = findViewById(R.id.video_player);

        // A serialized entity in the intent skips the load; otherwise the contact_id extra selects
        // which company the presenter requests.
        if (getIntent().hasExtra("company_page_entity")){
            mCompanyPageEntity = (CompanyPageEntity) getIntent().getSerializableExtra("company_page_entity");
            setCompanyInfo(mCompanyPageEntity);
        } else {
            String id = getIntent().getStringExtra("contact_id");
            mPresenter.getCompanyInfo(id);

            // The right toolbar text, which opens EditCompanyPageActivity, is added only when
            // contact_id differs from the logged-in user's id.
            if (!id.equals(UserManager.instance.getUserId())){
                setRightText("我的企业", () -> IntentUtil.showIntent(this, EditCompanyPageActivity.class));
            }
        }
    }

    @Override
    public void setCompanyInfo(CompanyPageEntity companyPageEntity) {
        this.mCompanyPageEntity = companyPageEntity;
        // A null entity changes nothing, so every section stays as laid out.
        if (companyPageEntity != null) {
            setTitle(companyPageEntity.getCompanyName());

            String companyLogo = companyPageEntity.getCompanyLogo();
            if (StringUtils.isNotEmpty(companyLogo)){
                //加载模糊logo
                if (companyLogo.startsWith("http")){//加载网络图片
                    PICImageLoader.showBlurImage(this, companyLogo, iv_logo_bg);
                    PICImageLoader.displayImage(this, companyLogo, iv_logo);
                } else {//加载本地图片
                    PICImageLoader.showBlurImage(this, "file://" + companyLogo, iv_logo_bg);
                    try {
                        iv_logo.setImageBitmap(Bimp.revitionImageSize(companyLogo));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

            tv_company_name.setText(companyPageEntity.getCompanyName());

            // Each section below follows one rule: empty data hides its whole container, and
            // otherwise the content is filled in.
            if (StringUtils.isEmpty(companyPageEntity.getCompanyIntro())){
                ll_intro.setVisibility(View.GONE);
            } else {
                tv_intro.setText(companyPageEntity.getCompanyIntro());
            }

            if (StringUtils.isEmpty(companyPageEntity.getCompanyVideo())){
                ll_video.setVisibility(View.GONE);
            } else {
                //加载视频
                initVideo(companyPageEntity.getCompanyVideoCover(), companyPageEntity.getCompanyVideo());
            }

            if (ValidationUtil.isEmpty(companyPageEntity.getCompanyPicList())){
                ll_photo.setVisibility(View.GONE);
            } else {
                initBannerList(companyPageEntity.getCompanyPicList());
            }

            if (StringUtils.isEmpty(companyPageEntity.getCompanyHtml())){
                ll_more.setVisibility(View.GONE);
            } else {
                WebLoadUtil.loadUrl4Static(wv_more, companyPageEntity.getCompanyHtml());
            }
        }

    }

    /**
     * 设置Banner
     *
     * @param imgList
     */
    private void initBannerList(List<String> imgList) {
        // This repeats the caller's emptiness check, so a direct call with an empty list also
        // hides the banner.
        if (ValidationUtil.isEmpty(imgList)) {
            mBannerView.setVisibility(View.GONE);
            return;
        }
        mBannerView.setVisibility(View.VISIBLE);
        mBannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                // The preview list is rebuilt from imgList on every tap, with each URL wrapped in
                // an ImageItem, and is passed to CameraUtil with the tapped position.
                List<ImageItem> picList = new ArrayList<>();
                for (String url : imgList) {
                    ImageItem imgItem = new ImageItem();
                    imgItem.setImagePath(url);
                    picList.add(imgItem);
                }
                CameraUtil.picMultiplePictures(CompanyPageActivity.this, position, picList);
            }
        });
        // Each page gets a new BannerViewHolder(true); start pairs with pause in onPause and start
        // again in onResume.
        mBannerView.setPages(imgList, () -> new BannerViewHolder(true));
        mBannerView.start();
    }

    private void initVideo(String coverUrl, String videoUrl){
        // The video URL is set up with an empty title, and the true flag is the player's
        // cache-while-playing option.
        videoPlayer.setUp(videoUrl, true, "");

        if (StringUtils.isNotEmpty(coverUrl)) {
            //设置封面
            ImageView imageView = new ImageView(this);
            if (coverUrl.startsWith("http")){
                PICImageLoader.displayCenterCropImage(this, coverUrl, imageView);
            } else {
                try {
                    imageView.setImageBitmap(Bimp.revitionImageSize(coverUrl));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            videoPlayer.setThumbImageView(imageView);
        }

        // The back button is hidden, and the fullscreen button opens the player fullscreen over
        // this activity; the two true flags concern the action bar and status bar.
        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayer.startWindowFullscreen(CompanyPageActivity.this, true, true);
            }
        });
        videoPlayer.setIsTouchWiget(true);
        // setShowType changes a static setting of GSYVideoType, so it applies to every player in
        // the app and not only this one.
        GSYVideoType.setShowType(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // These calls assume initViews has already assigned videoPlayer.
        videoPlayer.onVideoPause();
        mBannerView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
        mBannerView.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // releaseAllVideos frees every player held by GSYVideoManager, not only this page's.
        GSYVideoManager.releaseAllVideos();

    }

    @Override
    public void onBackPressed() {
        // A back press in fullscreen only leaves fullscreen; the next one clears the player's
        // callbacks and closes the activity.
        if (videoPlayer.isIfCurrentIsFullscreen()) {
            videoPlayer.onBackFullscreen();
        } else {
            videoPlayer.setVideoAllCallBack(null);
            super.onBackPressed();
        }
    }
}
