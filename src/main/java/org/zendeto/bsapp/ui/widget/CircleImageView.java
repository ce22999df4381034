/*
 * Draws the image clipped to the largest circle that fits inside the padding. onSizeChanged
 * rebuilds the circle path each time the size changes, and onDraw clips the canvas to it around
 * the normal ImageView drawing, so every drawable source is cropped the same way.
 */
package org.zendeto.bsapp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形图片（头像）：按控件内切圆裁剪后绘制图片，图片来源不限（资源、Bitmap、Picasso 加载）。
 */
public class CircleImageView extends AppCompatImageView {

    private final Path mClipPath = new Path();

    public CircleImageView(Context context) {
        super(context);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 头像默认铺满后再裁圆
        if (getScaleType() == ScaleType.FIT_CENTER) {
            // Only FIT_CENTER, the default, is switched, so any other scale type set in XML is
            // kept.
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mClipPath.reset();
        float contentWidth = w - getPaddingLeft() - getPaddingRight();
        float contentHeight = h - getPaddingTop() - getPaddingBottom();
        // The circle uses the shorter side: a 100×60 content area with no padding gives radius 30,
        // centred at (50, 30).
        float radius = Math.min(contentWidth, contentHeight) / 2f;
        mClipPath.addCircle(getPaddingLeft() + contentWidth / 2f, getPaddingTop() + contentHeight / 2f,
                radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving and restoring limits the clip to this image, so later drawing on the same canvas
        // is not cut.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
