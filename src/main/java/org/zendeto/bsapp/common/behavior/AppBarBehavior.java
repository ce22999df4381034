/*
 * Controls when the AppBarLayout may be dragged, based on the page the ViewPager is showing. The
 * drag callback allows a drag only when that page, and every view nested in it, cannot scroll
 * further up. The AppBarLayout is captured during layout. After that, reselecting the current tab
 * on the given TabLayout expands it with animation. A reselection before the first layout pass
 * does nothing.
 */
package org.zendeto.bsapp.common.behavior;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * 顶部AppBarLayout的Behavior：只有当前页的内容已滚动到顶部时，才允许拖动AppBar展开；
 * 再次点击已选中的分类标签时展开AppBar。
 */
public class AppBarBehavior extends AppBarLayout.Behavior {

    private final TabLayout mTabLayout;
    private final ViewPager mViewPager;
    /**
     * Set in onLayoutChild and null until the behavior first lays out its view, which is why the
     * reselect listener checks it.
     */
    private AppBarLayout mAppBarLayout;

    public AppBarBehavior(TabLayout tabLayout, ViewPager viewPager) {
        mTabLayout = tabLayout;
        mViewPager = viewPager;
        setDragCallback(new DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                // Dragging the bar open is allowed only when the current page has nothing left to
                // scroll toward its top.
                return !currentPageCanScrollUp();
            }
        });
        if (mTabLayout != null) {
            mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    if (mAppBarLayout != null) {
                        mAppBarLayout.setExpanded(true, true);
                    }
                }
            });
        }
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout abl, int layoutDirection) {
        mAppBarLayout = abl;
        return super.onLayoutChild(parent, abl, layoutDirection);
    }

    /**
     * The shown page of a ViewPager is the child whose left edge matches the scroll position.
     */
    private boolean currentPageCanScrollUp() {
        if (mViewPager == null) {
            return false;
        }
        // Pages sit side by side, so the shown page is the one whose left edge equals the pager's
        // horizontal scroll. For example, with 1080-pixel pages and scrollX 2160, the third page
        // matches. Mid-swipe no child matches, so the method returns false and dragging is
        // allowed. The same happens when there is no pager.
        int scrollX = mViewPager.getScrollX();
        for (int i = 0; i < mViewPager.getChildCount(); i++) {
            View child = mViewPager.getChildAt(i);
            if (child.getLeft() == scrollX) {
                return canScrollUp(child);
            }
        }
        return false;
    }

    private boolean canScrollUp(View view) {
        // Depth-first search that returns true as soon as this view or any descendant can still
        // scroll upward (direction -1). A list nested deep inside the page therefore blocks the
        // drag as well.
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
