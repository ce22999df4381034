/*
 * Splits the inner height into equal rows, one per entry of mLetters, and draws each label centred
 * in its row. onTouchEvent maps the finger's y to a row index kept in mChoose, which onDraw uses
 * to highlight that label and to draw a bubble beside the bar at the finger's height. The listener
 * is notified once each time the finger reaches a new row, and releasing or cancelling clears the
 * selection without notifying. setLetters replaces the labels and resets the selection; an empty
 * list leaves the view blank and ignores touches.
 */
package org.zendeto.bsapp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.zendeto.bsapp.R;

/**
 * 字母索引条：字母竖排在控件右侧，手指按住或滑过时放大显示当前字母，
 * 字母变化时回调 OnTouchLetterChangeListener。控件可以铺在列表上方，
 * 只有落在右侧索引条上的触摸才被处理，其余触摸交给下面的列表。
 */
public class WaveSideBar extends View {

    private static final String[] DEFAULT_LETTERS = {"热门", "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * Copied into a mutable list so setLetters can replace its contents.
     */
    private final List<String> mLetters = new ArrayList<>(Arrays.asList(DEFAULT_LETTERS));
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBubbleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mBarWidth;
    private final int mTextColor = Color.parseColor("#666666");
    private final int mSelectedColor;

    /**
     * Index of the highlighted row, or -1 while no finger is down.
     */
    private int mChoose = -1;
    /**
     * Last touch y, used only to place the bubble vertically.
     */
    private float mTouchY;
    private OnTouchLetterChangeListener mListener;

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The bar is a 24dp strip at the right edge inside the right padding; any extra width is
        // room for the bubble.
        mBarWidth = dp(24);
        mSelectedColor = getResources().getColor(R.color.main_color);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        mBubblePaint.setColor(mSelectedColor);
        mBubbleTextPaint.setColor(Color.WHITE);
        mBubbleTextPaint.setTextAlign(Paint.Align.CENTER);
        mBubbleTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, getResources().getDisplayMetrics()));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setLetters(List<String> letters) {
        mLetters.clear();
        if (letters != null) {
            mLetters.addAll(letters);
        }
        mChoose = -1;
        invalidate();
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(mBarWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        // Each row is measured at 16dp, 448dp for the 28 default labels, and at least one row is
        // reserved when the list is empty.
        int height = resolveSize(dp(16) * Math.max(1, mLetters.size()) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private float itemHeight() {
        // Divides by at least 1 so an empty list does not cause division by zero.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) Math.max(1, mLetters.size());
    }

    private float barCenterX() {
        return getWidth() - getPaddingRight() - mBarWidth / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mLetters.isEmpty()) {
            return;
        }
        float itemHeight = itemHeight();
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Shifting the baseline by half of ascent plus descent centres the glyphs vertically on cy
        // instead of sitting them on it.
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < mLetters.size(); i++) {
            float cy = getPaddingTop() + itemHeight * i + itemHeight / 2f;
            mTextPaint.setColor(i == mChoose ? mSelectedColor : mTextColor);
            mTextPaint.setFakeBoldText(i == mChoose);
            canvas.drawText(mLetters.get(i), barCenterX(), cy + baselineShift, mTextPaint);
        }
        // 按住时在索引条左边画出放大的字母
        if (mChoose >= 0 && mChoose < mLetters.size()) {
            float radius = dp(28);
            // The bubble's right edge sits 16dp left of the bar; with a 28dp radius it needs the
            // width minus right padding to be at least 96dp, otherwise it is not drawn.
            float cx = barCenterX() - mBarWidth / 2f - dp(16) - radius;
            if (cx - radius >= 0) {
                // Clamping keeps the whole bubble inside the view near the top and bottom.
                float cy = Math.max(radius, Math.min(getHeight() - radius, mTouchY));
                canvas.drawCircle(cx, cy, radius, mBubblePaint);
                String letter = mLetters.get(mChoose);
                float textSize = mBubbleTextPaint.getTextSize();
                // Labels longer than one character are drawn at 70% size; the shared paint's size
                // is restored afterwards so the next draw starts from 22sp again.
                if (letter.length() > 1) {
                    mBubbleTextPaint.setTextSize(textSize * 0.7f);
                }
                Paint.FontMetrics bfm = mBubbleTextPaint.getFontMetrics();
                canvas.drawText(letter, cx, cy - (bfm.ascent + bfm.descent) / 2f, mBubbleTextPaint);
                mBubbleTextPaint.setTextSize(textSize);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mLetters.isEmpty()) {
            return false;
        }
        int action = event.getActionMasked();
        // Only the down event is tested: returning false there means the rest of that gesture is
        // not delivered to this view, while a gesture that starts on the bar keeps being tracked
        // even if the finger moves left of it.
        if (action == MotionEvent.ACTION_DOWN
                && event.getX() < getWidth() - getPaddingRight() - mBarWidth) {
            // 不在索引条上，交给下面的 View
            return false;
        }
        mTouchY = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the gesture while a finger is on
                    // the bar.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Example: with 448dp of inner height and no padding each row is 16dp, so y = 40dp
                // gives index 2, "B" in the default list; clamping keeps a finger above or below
                // the bar on the first or last label.
                int index = (int) ((event.getY() - getPaddingTop()) / itemHeight());
                index = Math.max(0, Math.min(mLetters.size() - 1, index));
                // The listener fires only on a row change, so holding still or moving within one
                // row does not repeat it.
                if (index != mChoose) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onLetterChange(mLetters.get(index));
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the selection removes both the highlight and the bubble on the next
                // draw.
                mChoose = -1;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    public interface OnTouchLetterChangeListener {
        void onLetterChange(String letter);
    }
}
