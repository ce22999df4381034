/*
 * Pages through a caller-owned list of ready views, adding a view to the pager when it is needed
 * and removing it when the pager drops it.
 */
package org.zendeto.bsapp.ui.adapter.common;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * 启动引导页适配器，每页是一个已经生成好的 View。持有调用方的列表，之后加入的页面也会显示。
 */
public class StartPagerAdapter extends PagerAdapter {

    private ArrayList<View> views;

    public StartPagerAdapter(ArrayList<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Works by identity because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        // A view can have only one parent, so a page must be removed by destroyItem before it is
        // added again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
