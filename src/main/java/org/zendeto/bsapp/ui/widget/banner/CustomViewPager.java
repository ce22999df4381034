/*
 * A ViewPager that keeps its padding unclipped and turns off overscroll. It also reorders child
 * drawing so the child whose center is nearest the pager's center is drawn last, on top of the
 * others. Distances are cached in a sorted list and a distance-to-index map, both rebuilt at the
 * start of each drawing pass.
 */
package org.zendeto.bsapp.ui.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Collections;

public class CustomViewPager extends ViewPager {

    private ArrayList<Integer> childCenterXAbs = new ArrayList<>();
    private SparseArray<Integer> childIndex = new SparseArray<>();

    public CustomViewPager(Context context) {
        super(context);
        init();
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        this.setClipToPadding(false);//不剪切掉内部padding
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Rebuilds on the first index of a pass or when the cached count no longer matches. A tie
        // bumps the distance key by one so it does not reuse that key. Example: pager center 540
        // and child centers 180, 540, 900 give 360, 0, 361, sorted as 0, 360, 361. So i=0 draws
        // child 2, i=1 draws child 0, and i=2 draws child 1 last.
        if (i == 0 || childIndex.size() != childCount) {
            //计算每个子View中心与自身中心距离的绝对值
            childCenterXAbs.clear();
            childIndex.clear();
            int selfX = getViewCenterX(this);
            for (int j = 0; j < childCount; j++) {
                int absId = Math.abs(selfX - getViewCenterX(getChildAt(j)));
                if (childIndex.get(absId) != null) {
                    absId++;
                }
                childCenterXAbs.add(absId);
                childIndex.append(absId, j);
            }
            Collections.sort(childCenterXAbs);
        }
        //绘制顺序：离中心越远越先绘制，中心的子View最后绘制
        int centerXAbs = childCenterXAbs.get(childCount - 1 - i);
        return childIndex.get(centerXAbs);
    }

    //计算中心位置
    private int getViewCenterX(View view) {
        int[] position = new int[2];
        view.getLocationOnScreen(position);
        return position[0] + view.getWidth() / 2;
    }
}
