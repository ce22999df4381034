/*
 * Draws five stars and lets the user rate by tapping or dragging. mStar holds the score. onDraw
 * paints every star grey and then clips a gold copy to the filled fraction, so setStar can show
 * values such as 3.5. Touches go through updateByTouch, which maps the x position to a whole star
 * from 1 to 5 and redraws and calls the listener only when the score changes. setClick(false) or a
 * disabled view lets touches pass through. The preferred size comes from fixed 24dp stars with 8dp
 * gaps.
 */
package org.zendeto.bsapp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 星级评分：5 颗星，点击或滑动按整颗星打分（1~5），分数变化时回调 OnRatingChangeListener。
 * setClick(false) 后只显示不响应触摸；setStar 可显示小数分（按比例点亮半颗等）。
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;

    /**
     * One Paint serves both colours; its colour is set before each draw.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A single path is rebuilt for each star in onDraw instead of keeping one path per star.
     */
    private final Path mStarPath = new Path();
    private final int mStarSize;
    private final int mStarPadding;
    private final int mFillColor = Color.parseColor("#FFB400");
    private final int mEmptyColor = Color.parseColor("#E0E0E0");

    /**
     * Ranges from 0 to 5: a whole number after a touch, any fraction after setStar.
     */
    private float mStar;
    private boolean mClickable = true;
    private OnRatingChangeListener mOnRatingChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStarSize = dp(24);
        mStarPadding = dp(8);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * false 时不能点击打分。
     */
    public void setClick(boolean clickable) {
        mClickable = clickable;
    }

    /**
     * 显示分数，范围 0~5，不回调监听。
     */
    public void setStar(float star) {
        // Input outside the range is clamped, so -1 becomes 0 and 7 becomes 5.
        mStar = Math.max(0f, Math.min(STAR_COUNT, star));
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mOnRatingChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 1 this is 5×24 + 4×8 = 152 px wide and 24 px tall, before padding.
        int width = STAR_COUNT * mStarSize + (STAR_COUNT - 1) * mStarPadding + getPaddingLeft() + getPaddingRight();
        int height = mStarSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Stars are centred vertically in the space between the top and bottom padding.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - mStarSize) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (mStarSize + mStarPadding);
            buildStar(left, top, mStarSize);
            mPaint.setColor(mEmptyColor);
            canvas.drawPath(mStarPath, mPaint);
            // The share of star i to fill: with mStar at 3.5, stars 0 to 2 get 1, star 3 gets 0.5
            // and star 4 gets 0.
            float fill = Math.max(0f, Math.min(1f, mStar - i));
            if (fill > 0f) {
                int save = canvas.save();
                // The clip keeps only the left part of the star, so the gold covers fill × size
                // from its left edge.
                canvas.clipRect(left, top, left + mStarSize * fill, top + mStarSize);
                mPaint.setColor(mFillColor);
                canvas.drawPath(mStarPath, mPaint);
                canvas.restoreToCount(save);
            }
        }
    }

    /**
     * 五角星：外接圆半径 size/2，内圆半径约为外圆的 0.4。
     */
    private void buildStar(float left, float top, float size) {
        mStarPath.reset();
        float cx = left + size / 2f;
        // The centre sits 5% of the size below the middle of the box, which moves the star down
        // within it.
        float cy = top + size / 2f + size * 0.05f;
        float outer = size / 2f;
        float inner = outer * 0.4f;
        // Ten points 36° apart, starting straight up at -90°; even points are tips on the outer
        // radius and odd points are notches on the inner radius.
        for (int i = 0; i < 10; i++) {
            double angle = Math.toRadians(-90 + i * 36);
            float r = i % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mClickable || !isEnabled()) {
            // Returning false lets the parent handle touches when rating is off.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the drag while the user picks a
                    // score.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                updateByTouch(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                updateByTouch(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
                updateByTouch(event.getX());
                // Lifting the finger counts as a click, so any OnClickListener and the
                // accessibility click event fire.
                performClick();
                return true;
            default:
                // Other actions, such as cancel, are consumed without changing the score.
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * 触点所在的星及其左边的星都点亮，至少 1 颗。
     */
    private void updateByTouch(float x) {
        // At density 1 each slot is 24 + 8 = 32 px: x = 70 gives 70 / 32 = 2, so star 3, and a tap
        // in a gap counts toward the star on its left.
        int star = (int) ((x - getPaddingLeft()) / (mStarSize + mStarPadding)) + 1;
        // A touch left of the first star still gives 1 and one past the last gives 5, so a touch
        // never sets 0.
        star = Math.max(1, Math.min(STAR_COUNT, star));
        // The int is compared with the float mStar, so a drag that stays within one star, or a
        // touch matching the score from setStar, does not call the listener again.
        if (star != mStar) {
            mStar = star;
            invalidate();
            if (mOnRatingChangeListener != null) {
                mOnRatingChangeListener.onRatingChange(mStar);
            }
        }
    }

    public interface OnRatingChangeListener {
        /**
         * Receives the new whole-star score, from 1 to 5.
         */
        void onRatingChange(float ratingCount);
    }
}
