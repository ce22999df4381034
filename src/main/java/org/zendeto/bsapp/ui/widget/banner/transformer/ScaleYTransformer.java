package org.zendeto.bsapp.ui.widget.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Only the vertical scale changes, and the page width is left alone.
 */
public class ScaleYTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(View view, float position) {
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setScaleY(MIN_SCALE);
        } else if (position <= 1) { // [-1,1]
            // Scale falls with distance from centre but never below 0.9. For example, position
            // 0.05 gives 0.95, and 0.5 is clamped to 0.9.
            view.setScaleY(Math.max(MIN_SCALE, 1 - Math.abs(position)));
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setScaleY(MIN_SCALE);
        }
    }
}
