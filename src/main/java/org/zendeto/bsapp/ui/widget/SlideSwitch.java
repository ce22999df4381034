/*
 * Draws a rounded track and a white thumb; the thumb position and the track colour both follow
 * mThumbProgress, a value from 0 to 1 that the touch handler drags and animateTo animates. mIsOpen
 * holds the logical state, set at once by setState or at the start of animateTo, while
 * mThumbProgress catches up during a drag or an animation. A tap toggles the state and calls
 * performClick; a drag beyond a small threshold moves the thumb and snaps it to the nearer side on
 * release.
 */
package org.zendeto.bsapp.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import org.zendeto.bsapp.R;

/**
 * 滑动开关：点击或左右滑动切换开/关，打开时轨道为主题色。
 */
public class SlideSwitch extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final int mOnColor;
    private final int mOffColor = Color.parseColor("#DDDDDD");

    private boolean mIsOpen;
    /**
     * 滑块位置：0 在最左（关），1 在最右（开）。
     */
    private float mThumbProgress;
    /**
     * Touch-down x and whether the gesture has passed the 3dp drag threshold; together they decide
     * between tap and drag on release.
     */
    private float mDownX;
    private boolean mMoved;
    /**
     * Kept so that a new animation or setState can cancel a running one before it overwrites
     * mThumbProgress.
     */
    private ValueAnimator mAnimator;

    public SlideSwitch(Context context) {
        this(context, null);
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        mOnColor = getResources().getColor(R.color.main_color);
        setClickable(true);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 直接设置开关状态，不带动画。
     */
    public void setState(boolean isOpen) {
        // Cancelling first stops a running animation from overwriting the progress set below.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mIsOpen = isOpen;
        mThumbProgress = isOpen ? 1f : 0f;
        invalidate();
    }

    public boolean isOpen() {
        return mIsOpen;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preferred size is 48dp by 28dp plus padding; resolveSize lets the parent's measure spec
        // override it.
        setMeasuredDimension(resolveSize(dp(48) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(dp(28) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // A radius of half the inner height gives fully rounded ends; the thumb travels between
        // the centres of the two ends.
        float radius = height / 2f;

        // 轨道：颜色随滑块位置在关/开之间过渡
        mPaint.setColor(blend(mOffColor, mOnColor, mThumbProgress));
        mRect.set(left, top, left + width, top + height);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);

        // 滑块
        float inset = dp(2);
        // The thumb is 2dp smaller than the track end, leaving a ring of track colour around it.
        float thumbRadius = radius - inset;
        // Example: at 48 by 28dp with no padding the radius is 14dp, so cx runs from 14dp at
        // progress 0 to 34dp at progress 1.
        float cx = left + radius + (width - 2 * radius) * mThumbProgress;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, thumbRadius, mPaint);
    }

    /**
     * Interpolates each ARGB channel linearly: ratio 0 returns from, 1 returns to, and 0.5 moves a
     * channel from 0xDD toward 0x33 to 0x88.
     */
    private static int blend(int from, int to, float ratio) {
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * ratio);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * ratio);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * ratio);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * ratio);
        return Color.argb(a, r, g, b);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled switch returns false and so does not receive the rest of the gesture.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mMoved = false;
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the gesture, so horizontal drags
                    // reach this view.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mDownX;
                // Once movement passes 3dp the gesture stays a drag until it ends, even if the
                // finger comes back.
                if (Math.abs(dx) > dp(3)) {
                    mMoved = true;
                }
                if (mMoved) {
                    // Thumb travel is the inner width minus the inner height, 20dp at the default
                    // size, floored at 1 to avoid dividing by zero; dragging 10dp right from the
                    // closed state gives progress 0.5.
                    float track = Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight()
                            - (getHeight() - getPaddingTop() - getPaddingBottom()));
                    float base = mIsOpen ? 1f : 0f;
                    mThumbProgress = Math.max(0f, Math.min(1f, base + dx / track));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mMoved) {
                    // A drag snaps to whichever side the thumb is nearer, with exactly halfway
                    // counting as open; only a tap calls performClick.
                    animateTo(mThumbProgress >= 0.5f);
                } else {
                    animateTo(!mIsOpen);
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture animates the thumb back to the current state.
                animateTo(mIsOpen);
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void animateTo(boolean open) {
        // The state changes at once, so isOpen already reports the target while the thumb is still
        // moving.
        mIsOpen = open;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Starting from the current progress means a release mid-drag animates from where the
        // thumb is, not from an end.
        mAnimator = ValueAnimator.ofFloat(mThumbProgress, open ? 1f : 0f);
        mAnimator.setDuration(150);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mThumbProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }
}
