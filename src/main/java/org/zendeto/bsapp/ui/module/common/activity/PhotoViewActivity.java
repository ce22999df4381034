/*
 * Shows a full-screen, swipeable pager of images passed in through the launching Intent, opening
 * at the page that was tapped. initViews reads the start index and the ImageItem list from the
 * extras, then builds an inline PagerAdapter. The adapter creates one zoomable PhotoView per page
 * when asked and removes it again when the pager drops it. Each page uses the item's URI, decoded
 * to a bitmap by Bimp, and otherwise its path, loaded through PICImageLoader. A tap on any page or
 * on the pager, or the back key, closes the screen with a fade.
 */
package org.zendeto.bsapp.ui.module.common.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import java.io.IOException;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.item.ImageItem;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.widget.photoview.PhotoView;
import org.zendeto.bsapp.util.Bimp;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * 照片查看界面
 */
public class PhotoViewActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.vp_photo)
    ViewPager mVpPhoto;
    @BindView(R.id.pb_progress)
    ProgressBar mPbProgress;

    /**
     * Set once in initViews from the "album_photo_list" extra. The adapter reads it for its count
     * and for each page's content, so it must be non-null before setAdapter runs.
     */
    private List<ImageItem> list;

    /**
     * Index of the page to show first; 0 when the extra is absent.
     */
    private int position;

    @Override
    protected int setResLayoutId() {
        return R.layout.photoview_main;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        setStatusBarFullTransparent();
        setFitSystemWindow(false);
        position = getIntent().getIntExtra("album_click_position", 0);
        list = (List<ImageItem>) getIntent().getSerializableExtra("album_photo_list");

        mPbProgress.setVisibility(View.GONE);
        mVpPhoto.setOnClickListener(this);
        // Converts 15dp to pixels, so a density of 3.0 gives a 45px gap between pages.
        mVpPhoto.setPageMargin((int) (getResources().getDisplayMetrics().density * 15));
        PagerAdapter pagerAdapter = new PagerAdapter() {

            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public View instantiateItem(ViewGroup viewGroup, int position) {
                // Each page gets a new view, which is added to the container and returned as the
                // page key. isViewFromObject matches that key by identity.
                PhotoView photoView = new PhotoView(PhotoViewActivity.this);
                photoView.setOnClickListener(PhotoViewActivity.this);
                photoView.enable();
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);

                // When both the URI and the path are set, the URI is used. If decoding throws
                // IOException, the trace is printed and the path is not tried. When neither is
                // set, an empty view is still added.
                if (!ValidationUtil.isEmpty(list.get(position).getImgUri())) {
                    try {
                        photoView.setImageBitmap(Bimp.revitionImageSize(list.get(position).getImgUri()));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (!ValidationUtil.isEmpty(list.get(position).getImagePath())) {
                    PICImageLoader.displayImage(PhotoViewActivity.this, list.get(position).getImagePath(), photoView);
                }

                viewGroup.addView(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup viewGroup, int position, Object object) {
                viewGroup.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };
        mVpPhoto.setAdapter(pagerAdapter);
        // Runs after setAdapter so the start index applies to the filled adapter.
        mVpPhoto.setCurrentItem(position);
    }

    @Override
    public void onClick(View v) {
        // Shared by the pager and every PhotoView, so a tap anywhere closes the screen.
        finish();
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with the same fade as a tap instead of going through the superclass
        // handling; other keys pass through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
