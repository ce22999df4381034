/*
 * Keeps the items in mDatas and shows them through a ViewPager whose adapter reports LOOP_MULTIPLE
 * times as many pages, mapping each page back with realPosition so the items repeat in order;
 * setPages starts near the middle of that range. Auto-play is one Runnable on a main-thread
 * Handler that advances a page and posts itself again while mIsPlaying is true; start, pause,
 * touches and detaching add or remove that Runnable. Page changes update the indicator dots, which
 * setPages rebuilds.
 */
package org.zendeto.bsapp.ui.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.ui.widget.banner.holder.MZHolderCreator;
import org.zendeto.bsapp.ui.widget.banner.holder.MZViewHolder;
import org.zendeto.bsapp.ui.widget.banner.transformer.ScaleYTransformer;

/**
 * 轮播图：setPages 传入数据和页面 holder 的创建器，start() 开始每 3 秒自动翻页（多于一页时），
 * pause() 暂停；可无限左右滑动，底部圆点指示当前页，点击某页回调 BannerPageClickListener。
 */
public class MZBannerView<T> extends RelativeLayout {

    /**
     * Delay between automatic page turns, in milliseconds.
     */
    private static final int DELAY = 3000;
    /**
     * 循环轮播时的总页数倍数，起始页放在中间，左右都能滑很久。
     */
    private static final int LOOP_MULTIPLE = 500;

    private final CustomViewPager mViewPager;
    private final LinearLayout mIndicatorContainer;
    private final List<View> mIndicators = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Filled by setPages; the adapter, realPosition and the indicators all read this list.
     */
    private final List<T> mDatas = new ArrayList<>();
    private MZHolderCreator mHolderCreator;
    private BannerPageClickListener mBannerPageClickListener;
    /**
     * True between start and pause; touches reschedule auto-play only while it is set.
     */
    private boolean mIsPlaying;

    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops reposting itself once playing is off or fewer than two items remain, which
            // ends the chain.
            if (mIsPlaying && mDatas.size() > 1) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                mHandler.postDelayed(this, DELAY);
            }
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new CustomViewPager(context);
        // 翻页时两侧的页面在竖直方向略微缩小
        mViewPager.setPageTransformer(false, new ScaleYTransformer());
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mIndicatorContainer = new LinearLayout(context);
        mIndicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        mIndicatorContainer.setGravity(Gravity.CENTER);
        LayoutParams indicatorParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(ALIGN_PARENT_BOTTOM);
        indicatorParams.addRule(CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp(8);
        addView(mIndicatorContainer, indicatorParams);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The pager reports a looped page index, so it is reduced to the item index before
                // marking a dot.
                updateIndicator(realPosition(position));
            }
        });
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private int realPosition(int position) {
        // Example: page 752 with 3 items maps to item 2; an empty list maps to 0.
        return mDatas.isEmpty() ? 0 : position % mDatas.size();
    }

    /**
     * 设置页面数据。每页由 creator 新建一个 holder 来创建并绑定。
     */
    public void setPages(List<T> datas, MZHolderCreator<? extends MZViewHolder> creator) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        mHolderCreator = creator;
        // Auto-play is stopped here and not restarted, so start must be called again after
        // setPages.
        pause();

        // A new adapter makes the pager rebuild all pages from the new list.
        mViewPager.setAdapter(new BannerPagerAdapter());
        if (mDatas.size() > 1) {
            // Example: 3 items give 1500 pages and middle = 750, and 750 % 3 = 0, so the pager
            // starts on page 750 showing item 0 with 750 pages of room on either side.
            int middle = mDatas.size() * LOOP_MULTIPLE / 2;
            // 起始页对齐到第一项
            mViewPager.setCurrentItem(middle - middle % mDatas.size(), false);
        }
        initIndicator();
    }

    private void initIndicator() {
        mIndicatorContainer.removeAllViews();
        mIndicators.clear();
        // No dots are shown for zero or one item.
        if (mDatas.size() <= 1) {
            return;
        }
        int size = dp(6);
        for (int i = 0; i < mDatas.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = dp(3);
            mIndicatorContainer.addView(dot, lp);
            mIndicators.add(dot);
        }
        // The dots are created after setCurrentItem in setPages, so any page-selected callback
        // from that call found none; this sets the initial highlight.
        updateIndicator(realPosition(mViewPager.getCurrentItem()));
    }

    private void updateIndicator(int selected) {
        for (int i = 0; i < mIndicators.size(); i++) {
            // Each call builds a new oval per dot: opaque white for the selected item,
            // half-transparent white for the rest.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(i == selected ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            mIndicators.get(i).setBackground(drawable);
        }
    }

    /**
     * 开始自动轮播；只有一页时不翻页。
     */
    public void start() {
        if (mDatas.size() <= 1) {
            return;
        }
        // Pausing first removes any queued run, so repeated start calls never leave two chains
        // posted.
        pause();
        mIsPlaying = true;
        mHandler.postDelayed(mLoopRunnable, DELAY);
    }

    public void pause() {
        mIsPlaying = false;
        mHandler.removeCallbacks(mLoopRunnable);
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        mBannerPageClickListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 手指按住时暂停，松开后继续
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mIsPlaying) {
                    // Holding a finger on the banner removes the pending page turn without
                    // clearing mIsPlaying.
                    mHandler.removeCallbacks(mLoopRunnable);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsPlaying) {
                    mHandler.removeCallbacks(mLoopRunnable);
                    // Releasing restarts the full delay rather than resuming the earlier
                    // countdown.
                    mHandler.postDelayed(mLoopRunnable, DELAY);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending run so the handler stops advancing the pager once the view is off
        // the window.
        mHandler.removeCallbacks(mLoopRunnable);
        super.onDetachedFromWindow();
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // One item gives a single page with no looping, and an empty list gives no pages.
            return mDatas.size() > 1 ? mDatas.size() * LOOP_MULTIPLE : mDatas.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final int realPosition = realPosition(position);
            // A new holder is created for every page the pager instantiates; the cast is
            // unchecked, so the creator must return holders for T.
            MZViewHolder<T> holder = (MZViewHolder<T>) mHolderCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), realPosition, mDatas.get(realPosition));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBannerPageClickListener != null) {
                        // The click reports the item index, 0 to size - 1, not the looped page
                        // index.
                        mBannerPageClickListener.onPageClick(v, realPosition);
                    }
                }
            });
            // The added view is also the page's key object, which isViewFromObject compares by
            // identity and destroyItem removes.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }
}
