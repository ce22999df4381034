/*
 * Turns a list of image URLs into ViewPager pages of ImageViews, loading each image with
 * PICImageLoader in the chosen display mode and reporting taps through OnADClickListener. Pages
 * are added to and removed from the ViewPager held by the adapter. getItemPosition returns
 * POSITION_NONE, so a new URL list rebuilds every page. startLoop advances the pager every two
 * seconds, and it is bound to the lifecycle of the hosting RxAppCompatActivity.
 */
package org.zendeto.bsapp.ui.adapter.shop;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Transformation;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.zendeto.bsapp.network.PICImageLoader;

public class ADPagerAdapter extends PagerAdapter {

    private OnADClickListener mOnADClickListener;

    /**
     * Views in creation order; destroyItem removes the view it is given from this list.
     */
    private List<ImageView> imageList = new ArrayList<>();

    /**
     * 默认
     */
    public static final int DISPLAY_MOD_DEFAULT = 0;
    /**
     * FIT
     */
    public static final int DISPLAY_MOD_FIT = 1;
    /**
     * CENTER_CROP
     */
    public static final int DISPLAY_MOD_CENTER_CROP = 2;

    /**
     * CENTER_CROP_SQUARE
     */
    public static final int DISPLAY_MOD_CENTER_CROP_SQUARE = 3;

    /**
     * Read in instantiateItem, so a new mode applies only to pages created after the change.
     */
    private int mDisplayMod = DISPLAY_MOD_DEFAULT;
    private ViewPager viewPager;
    private RxAppCompatActivity mContext;
    /**
     * Starts empty when the two-argument constructor is used, which gives a count of zero until
     * setImageURLList is called.
     */
    private List<String> imageURLList = new ArrayList<>();

    public ADPagerAdapter(RxAppCompatActivity context, ViewPager vp) {
        this.viewPager = vp;
        this.mContext = context;
    }

    public ADPagerAdapter(RxAppCompatActivity context, List<String> imageURLList, ViewPager vp) {
        this.imageURLList = imageURLList;
        this.viewPager = vp;
        this.mContext = context;
    }

    /**
     * 设置显示方式
     *
     * @param displayMod
     */
    public void setDisplayMod(int displayMod) {
        mDisplayMod = displayMod;
    }

    public void setImageURLList(List<String> imageList) {
        this.imageURLList = imageList;
        this.notifyDataSetChanged();
        // Keeps all pages alive at once; for example, five URLs keep five pages attached.
        viewPager.setOffscreenPageLimit(imageList.size());
    }

    public List<String> getImageURLList() {
        return imageURLList;
    }

    public void setOnADClickListener(OnADClickListener onADClickListener) {
        mOnADClickListener = onADClickListener;
    }

    @Override
    public int getCount() {
        return imageURLList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(mContext);
        switch (mDisplayMod) {
            case DISPLAY_MOD_FIT:
                // FIT uses displayFitImage. CENTER_CROP and CENTER_CROP_SQUARE both use
                // displayCenterCropImage. Any other value, including the default, uses
                // displayImage.
                PICImageLoader.displayFitImage(mContext, imageURLList.get(position), imageView);
                break;
            case DISPLAY_MOD_CENTER_CROP:
                PICImageLoader.displayCenterCropImage(mContext, imageURLList.get(position), imageView);
                break;
            case DISPLAY_MOD_CENTER_CROP_SQUARE:
                PICImageLoader.displayCenterCropImage(mContext, imageURLList.get(position), imageView);
                break;
            default:
                PICImageLoader.displayImage(mContext, imageURLList.get(position), imageView);
                break;
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnADClickListener != null) {
                    // position is fixed when the page is created, and the url argument is always
                    // empty.
                    mOnADClickListener.onADClick(position, "");
                }
            }
        });
        imageList.add(imageView);
        // The view goes into the stored ViewPager rather than the container argument, and
        // destroyItem removes it the same way.
        viewPager.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        viewPager.removeView((View) object);
        imageList.remove(object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Every existing page is reported as gone, so notifyDataSetChanged destroys and re-creates
        // all pages for the current list.
        return POSITION_NONE;
    }

    public void startLoop() {
        // The interval ticks on the io scheduler and ends when bindToLifecycle ends the activity
        // binding. Each step is observed on the main thread because it moves the ViewPager.
        Observable.interval(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .compose(mContext.<Long>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // 无图片时不翻页
                        if (imageURLList.isEmpty()) {
                            return;
                        }
                        // Wraps back to the first page: with three images, page 2 moves to (2 + 1)
                        // % 3 = 0. The empty check above prevents a modulo by zero.
                        viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imageURLList.size());
                    }
                });
    }

    private Transformation getTransformation(final ImageView imageView) {
        return new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                // The bitmap is scaled to a square whose side is the ImageView's current width;
                // for example, a view 600 pixels wide gives 600 by 600.
                int targetWidth = imageView.getWidth();
                // 防止图片宽度变为0, 导致的错误
                if (source.getWidth() == 0) {
                    return source;
                }
                int targetHeight = targetWidth;
                Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
                // The source is recycled only when a new bitmap was made, so a source that is
                // returned as the result is never recycled.
                if (result != source) {
                    source.recycle();
                }
                return result;
            }

            @Override
            public String key() {
                // The key is the same for every view, although the target size depends on the
                // view's width.
                return "transformation" + " desiredWidth";
            }
        };
    }

    public interface OnADClickListener {
        void onADClick(int pos, String url);
    }

}
