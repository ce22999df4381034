/*
 * Draws a vertical list of values with the centred row as the selection, and lets the user drag,
 * fling or tap to change it. All positions derive from one scroll offset: row i is centred at the
 * view centre plus i item heights plus the offset. Dragging moves the offset directly, while
 * releases hand it to a Scroller that computeScroll advances. A scroll that ends off a row
 * boundary snaps to the nearest row, and onScrollFinished then stores the selection and reports it
 * if a touch started the scroll and the row changed.
 */
package org.zendeto.bsapp.ui.widget.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖直滚动的一列文字，中间一行为选中项。
 * 拖动或甩动停下后吸附到最近的一项，并把选中项通过 OnItemSelectedListener 回调出去；
 * setData 与 setSelectedItemPosition 只改变显示，不回调。
 */
public class WheelPicker extends View {

    /**
     * 可见行数，取奇数让选中项正好在中间。
     */
    private static final int VISIBLE_COUNT = 5;

    /**
     * setData copies the elements into this list, so later changes to the caller's list do not
     * show until setData is called again.
     */
    private final List<Object> mData = new ArrayList<>();

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;

    /**
     * Height of one row; it starts at 40dp and onSizeChanged replaces it with the content height
     * divided by the visible count.
     */
    private int mItemHeight;
    private int mTextColor = Color.parseColor("#999999");
    private int mSelectedTextColor = Color.parseColor("#333333");

    /**
     * 滚动偏移：0 表示第一项在中间，-(n-1)*itemHeight 表示最后一项在中间。
     */
    private int mScrollOffset;
    /**
     * The settled row. Only onScrollFinished, setData and setSelectedItemPosition change it, and
     * onSizeChanged uses it to realign the offset.
     */
    private int mSelectedPosition;
    /**
     * 上一次回调给监听的位置，滚动停下的位置与之不同时才回调。
     */
    private int mLastNotifiedPosition = -1;

    private float mDownY;
    private float mLastY;
    private boolean mIsDragging;
    /**
     * Set on each ACTION_DOWN, so only a scroll begun by touch can report a selection in
     * onScrollFinished.
     */
    private boolean mIsUserScrolling;

    private OnItemSelectedListener mOnItemSelectedListener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();

        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
        mLinePaint.setColor(Color.parseColor("#E5E5E5"));
        mLinePaint.setStrokeWidth(Math.max(1, dp(0.5f)));
        mItemHeight = dp(40);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * 设置数据，选中项回到第一项。
     */
    public void setData(List data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        if (!mScroller.isFinished()) {
            mScroller.forceFinished(true);
        }
        mSelectedPosition = 0;
        // Row 0 counts as already reported, so settling back on it without a change does not call
        // the listener.
        mLastNotifiedPosition = mData.isEmpty() ? -1 : 0;
        mScrollOffset = 0;
        // Remeasures because the widest text, and so the wanted width, may have changed.
        requestLayout();
        invalidate();
    }

    /**
     * 直接定位到某一项（越界时取最近的一端），不回调监听。
     */
    public void setSelectedItemPosition(int position) {
        if (mData.isEmpty()) {
            return;
        }
        // Example with 5 items: 7 becomes 4 and -2 becomes 0.
        position = Math.max(0, Math.min(position, mData.size() - 1));
        if (!mScroller.isFinished()) {
            mScroller.forceFinished(true);
        }
        mSelectedPosition = position;
        // Marked as reported, so a later user scroll that settles on this same row does not fire a
        // callback.
        mLastNotifiedPosition = position;
        mScrollOffset = -position * mItemHeight;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxTextWidth = 0;
        for (Object item : mData) {
            maxTextWidth = Math.max(maxTextWidth, (int) mTextPaint.measureText(String.valueOf(item)));
        }
        // Adds 16dp of extra width on top of the widest item text and the padding.
        int wantWidth = maxTextWidth + getPaddingLeft() + getPaddingRight() + dp(16);
        int wantHeight = mItemHeight * VISIBLE_COUNT + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantWidth, widthMeasureSpec), resolveSize(wantHeight, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int contentHeight = h - getPaddingTop() - getPaddingBottom();
        if (contentHeight > 0) {
            // Example: 250px of content with 5 visible rows gives 50px rows; the minimum of 1
            // keeps later divisions by the item height away from zero.
            mItemHeight = Math.max(1, contentHeight / VISIBLE_COUNT);
            // Realigns the offset to the stored selection under the new row height, so the
            // selected row stays centred.
            mScrollOffset = -mSelectedPosition * mItemHeight;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;

        // 选中框的上下两条线
        float top = centerY - mItemHeight / 2f;
        float bottom = centerY + mItemHeight / 2f;
        canvas.drawLine(0, top, getWidth(), top, mLinePaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, mLinePaint);

        if (mData.isEmpty()) {
            return;
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Shifts the baseline so the middle of the text, between ascent and descent, sits on the
        // row centre.
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        // Draws three rows on either side of the current one, one more than half the visible
        // count, so rows partly scrolled in at the edges are painted too.
        int half = VISIBLE_COUNT / 2 + 1;
        int current = currentPositionFromOffset();
        for (int i = current - half; i <= current + half; i++) {
            if (i < 0 || i >= mData.size()) {
                continue;
            }
            float itemCenterY = centerY + i * mItemHeight + mScrollOffset;
            float distance = Math.abs(itemCenterY - centerY);
            // The row within half a row height of the centre gets the selected colour, even
            // mid-scroll.
            boolean selected = distance < mItemHeight / 2f;
            mTextPaint.setColor(selected ? mSelectedTextColor : mTextColor);
            // 离中间越远越淡
            float ratio = Math.max(0f, 1f - distance / (mItemHeight * (VISIBLE_COUNT / 2f + 0.5f)));
            // Alpha falls off linearly over three row heights, with a floor of 0.3. A row one
            // height away gets ratio 2/3 and alpha 170, two heights away gives about 85, and
            // farther rows stay at 76.
            mTextPaint.setAlpha((int) (255 * Math.max(0.3f, ratio)));
            canvas.drawText(String.valueOf(mData.get(i)), centerX, itemCenterY + baselineShift, mTextPaint);
        }
    }

    private int currentPositionFromOffset() {
        if (mData.isEmpty()) {
            return 0;
        }
        // Picks the row nearest the centre and clamps it. With 40px rows an offset of -90 gives
        // 2.25 and row 2, and overscroll past either end maps to the end rows.
        int position = Math.round(-mScrollOffset / (float) mItemHeight);
        return Math.max(0, Math.min(position, mData.size() - 1));
    }

    private int minOffset() {
        // The offset that centres the last row; it is 0 for empty or single-item data.
        return -(Math.max(0, mData.size() - 1)) * mItemHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mData.isEmpty()) {
            return false;
        }
        if (mVelocityTracker == null) {
            // One tracker per gesture, released by recycleVelocityTracker on up or cancel.
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Keeps parents such as scroll views from taking the vertical drag away.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (!mScroller.isFinished()) {
                    // Touching a running scroll stops it and treats the gesture as a drag at once.
                    // No touch slop is needed, and the release snaps or flings instead of acting
                    // as a tap.
                    mScroller.forceFinished(true);
                    mIsDragging = true;
                } else {
                    mIsDragging = false;
                }
                mIsUserScrolling = true;
                mDownY = mLastY = event.getY();
                return true;

            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                // Movement scrolls only after it passes the touch slop; smaller moves end as a
                // tap.
                if (!mIsDragging && Math.abs(y - mDownY) > mTouchSlop) {
                    mIsDragging = true;
                }
                if (mIsDragging) {
                    mScrollOffset += (int) (y - mLastY);
                    // Dragging may overscroll by one row at either end. With 10 rows of 40px the
                    // offset stays between -400 and 40, and the release brings it back into range.
                    mScrollOffset = Math.max(minOffset() - mItemHeight, Math.min(mItemHeight, mScrollOffset));
                    invalidate();
                }
                mLastY = y;
                return true;

            case MotionEvent.ACTION_UP:
                if (mIsDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                    int velocity = (int) mVelocityTracker.getYVelocity();
                    if (Math.abs(velocity) > mMinFlingVelocity) {
                        // The fling limits keep the scroll between the last row and the first.
                        mScroller.fling(0, mScrollOffset, 0, velocity, 0, 0, minOffset(), 0);
                        // 甩动的终点对齐到整项
                        int finalY = Math.round(mScroller.getFinalY() / (float) mItemHeight) * mItemHeight;
                        // The end point is rounded to a whole row and clamped; if the scroller
                        // still stops off a row boundary, computeScroll snaps it afterwards.
                        mScroller.setFinalY(Math.max(minOffset(), Math.min(0, finalY)));
                        invalidate();
                    } else {
                        snapTo(currentPositionFromOffset());
                    }
                } else {
                    // 点击：点在上面或下面的项时滚动到那一项
                    int centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
                    // Steps are whole rows from the centre. Tapping 85px below the centre with
                    // 40px rows rounds 2.125 to 2 and moves two rows down the list, while a tap on
                    // the centre row gives 0.
                    int steps = Math.round((event.getY() - centerY) / (float) mItemHeight);
                    int target = Math.max(0, Math.min(mData.size() - 1, currentPositionFromOffset() + steps));
                    snapTo(target);
                    performClick();
                }
                recycleVelocityTracker();
                return true;

            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture settles on the nearest row.
                snapTo(currentPositionFromOffset());
                recycleVelocityTracker();
                return true;

            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private void snapTo(int position) {
        int targetOffset = -position * mItemHeight;
        // When already aligned, no animation is started, so the finish step runs right away.
        // Otherwise it runs from computeScroll when the 250ms scroll ends.
        if (targetOffset == mScrollOffset) {
            onScrollFinished();
            return;
        }
        mScroller.startScroll(0, mScrollOffset, 0, targetOffset - mScrollOffset, 250);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Called during drawing; each invalidate asks for another frame until the scroller
        // finishes.
        if (mScroller.computeScrollOffset()) {
            mScrollOffset = mScroller.getCurrY();
            invalidate();
            if (mScroller.isFinished()) {
                int position = currentPositionFromOffset();
                // A scroll that ends between rows gets a second snap before the selection is
                // taken.
                if (mScrollOffset != -position * mItemHeight) {
                    snapTo(position);
                } else {
                    onScrollFinished();
                }
            }
        }
    }

    /**
     * 滚动停下：记下选中项，若由用户操作且选中项变了就回调。
     */
    private void onScrollFinished() {
        // Takes the selection from the final offset and realigns the offset exactly to that row.
        mSelectedPosition = currentPositionFromOffset();
        mScrollOffset = -mSelectedPosition * mItemHeight;
        invalidate();
        if (mIsUserScrolling) {
            mIsUserScrolling = false;
            if (mSelectedPosition != mLastNotifiedPosition && !mData.isEmpty()) {
                mLastNotifiedPosition = mSelectedPosition;
                if (mOnItemSelectedListener != null) {
                    mOnItemSelectedListener.onItemSelected(this, mData.get(mSelectedPosition), mSelectedPosition);
                }
            }
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }
}
