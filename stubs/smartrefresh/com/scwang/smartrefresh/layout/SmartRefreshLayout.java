/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout).
 * The 1.x library is not served on Maven Central (only the 2.x kernel, under another package), so this is a
 * small working replacement written from the app's callers: a ViewGroup around one content view (the list)
 * with a text header above it and a text footer below it. Pulling the content down past the header calls
 * OnRefreshListener.onRefresh, pulling it up past the footer (or scrolling the content to its end) calls
 * OnLoadMoreListener.onLoadMore; finishRefresh/finishLoadMore let them slide back; setEnableRefresh,
 * setEnableLoadMore and setEnablePureScrollMode decide what a drag may do, and the multi-purpose listener
 * is told every header offset.
 */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    /** The content follows the finger at half speed. */
    private static final float DRAG_RATE = 0.5f;
    private static final int ANIM_DURATION = 250;

    private View mContent;
    private View mHeader;
    private View mFooter;
    private TextView mHeaderText;
    private TextView mFooterText;

    private final int mHeaderHeight;
    private final int mFooterHeight;
    private final int mMaxDragHeight;
    private final int mTouchSlop;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mPureScrollMode = false;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private SimpleMultiPurposeListener mMultiPurposeListener;

    private int mState = STATE_NONE;
    private int mOffset = 0;
    private ValueAnimator mAnimator;

    private float mTouchX;
    private float mTouchY;
    private int mDragBase;
    private boolean mDragging;
    private boolean mDragDown;

    private final ViewTreeObserver.OnScrollChangedListener mScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            autoLoadMoreIfAtEnd();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHeaderHeight = dp(60);
        mFooterHeight = dp(50);
        mMaxDragHeight = dp(150);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipToPadding(false);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A child that is a RefreshHeader is the header; the first other child is the content.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only a child that implements RefreshHeader is taken from XML in this stub, and any
            // other child becomes the content when none is set yet, unlike SmartRefreshLayout,
            // which also takes a child implementing its footer interface as the footer; here the
            // footer is always the built-in text view.
            if (child instanceof RefreshHeader && mHeader == null) {
                mHeader = child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
        ensureHeaderAndFooter();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Content added in code (not from XML) is taken the same way.
        if (mContent == null && child != mHeader && child != mFooter && !(child instanceof RefreshHeader)) {
            mContent = child;
        }
    }

    private void ensureHeaderAndFooter() {
        if (mHeader == null) {
            DefaultHeader header = new DefaultHeader(getContext());
            mHeaderText = header;
            mHeader = header;
            addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));
        }
        if (mFooter == null) {
            TextView footer = newText(getContext());
            mFooterText = footer;
            mFooter = footer;
            addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, mFooterHeight));
        }
        updateTexts();
    }

    private static TextView newText(Context context) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.GRAY);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        return text;
    }

    /** The built-in header: a line of text that follows the pull. */
    private static class DefaultHeader extends TextView implements RefreshHeader {
        DefaultHeader(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setTextColor(Color.GRAY);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        }
    }

    private void updateTexts() {
        if (mHeaderText != null) {
            String text;
            if (mPureScrollMode) {
                text = "";
            } else if (mState == STATE_REFRESHING) {
                text = "正在刷新...";
            } else if (mOffset >= mHeaderHeight) {
                text = "释放立即刷新";
            } else {
                text = "下拉可以刷新";
            }
            mHeaderText.setText(text);
        }
        if (mFooterText != null) {
            String text;
            if (mPureScrollMode) {
                text = "";
            } else if (mState == STATE_LOADING) {
                text = "正在加载...";
            } else if (-mOffset >= mFooterHeight) {
                text = "释放立即加载";
            } else {
                text = "上拉加载更多";
            }
            mFooterText.setText(text);
        }
    }

    // ------------------------------------------------------------------ measure / layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int paddingH = getPaddingLeft() + getPaddingRight();
        int paddingV = getPaddingTop() + getPaddingBottom();
        int width = 0;
        int height = 0;
        if (mContent != null && mContent.getVisibility() != GONE) {
            LayoutParams lp = mContent.getLayoutParams();
            int childW = getChildMeasureSpec(widthMeasureSpec, paddingH, lp.width);
            int childH = getChildMeasureSpec(heightMeasureSpec, paddingV, lp.height);
            mContent.measure(childW, childH);
            width = mContent.getMeasuredWidth();
            height = mContent.getMeasuredHeight();
        }
        width = resolveSize(Math.max(width + paddingH, getSuggestedMinimumWidth()), widthMeasureSpec);
        height = resolveSize(Math.max(height + paddingV, getSuggestedMinimumHeight()), heightMeasureSpec);
        int innerW = Math.max(0, width - paddingH);
        if (mHeader != null) {
            mHeader.measure(MeasureSpec.makeMeasureSpec(innerW, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
        }
        if (mFooter != null) {
            mFooter.measure(MeasureSpec.makeMeasureSpec(innerW, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(mFooterHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        int bottom = b - t - getPaddingBottom();
        if (mContent != null) {
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
        }
        if (mHeader != null) {
            mHeader.layout(left, top - mHeaderHeight, right, top);
        }
        if (mFooter != null) {
            mFooter.layout(left, bottom, right, bottom + mFooterHeight);
        }
        applyOffset();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A layout built in code (not inflated) gets its header and footer here.
        if (mHeader == null || mFooter == null) {
            ensureHeaderAndFooter();
        }
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    // ------------------------------------------------------------------ touch

    private boolean contentCanScroll(int direction) {
        View target = findScrollable(mContent);
        if (target == null) {
            target = mContent;
        }
        return target != null && target.canScrollVertically(direction);
    }

    /** The list (or other scrolling view) in the content, which decides whether the content is at an edge. */
    private static View findScrollable(View view) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return null;
        }
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private boolean canPullDown() {
        return mState == STATE_NONE && (mEnableRefresh || mPureScrollMode) && !contentCanScroll(-1);
    }

    private boolean canPullUp() {
        return mState == STATE_NONE && (mEnableLoadMore || mPureScrollMode) && !contentCanScroll(1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mContent == null) {
            return super.dispatchTouchEvent(ev);
        }
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchX = x;
                mTouchY = y;
                mDragging = false;
                boolean handled = super.dispatchTouchEvent(ev);
                // Keep receiving the gesture even when the content does not take it.
                return handled || canPullDown() || canPullUp();
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    float dx = x - mTouchX;
                    float dy = y - mTouchY;
                    if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                        boolean down = dy > 0;
                        if ((down && canPullDown()) || (!down && canPullUp())) {
                            mDragging = true;
                            mDragDown = down;
                            mTouchY = y;
                            mDragBase = mOffset;
                            if (mAnimator != null) {
                                mAnimator.cancel();
                            }
                            // The content loses the gesture from here on.
                            MotionEvent cancel = MotionEvent.obtain(ev);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            super.dispatchTouchEvent(cancel);
                            cancel.recycle();
                        }
                    }
                }
                if (mDragging) {
                    int offset = mDragBase + (int) ((y - mTouchY) * DRAG_RATE);
                    if (mDragDown) {
                        offset = Math.max(0, Math.min(offset, mMaxDragHeight));
                    } else {
                        offset = Math.min(0, Math.max(offset, -mMaxDragHeight));
                    }
                    moveTo(offset, true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    onRelease();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void onRelease() {
        if (!mPureScrollMode && mOffset >= mHeaderHeight && mEnableRefresh) {
            startRefresh();
        } else if (!mPureScrollMode && -mOffset >= mFooterHeight && mEnableLoadMore) {
            startLoadMore();
        } else {
            animateTo(0);
        }
    }

    private void startRefresh() {
        mState = STATE_REFRESHING;
        updateTexts();
        animateTo(mHeaderHeight);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        mState = STATE_LOADING;
        updateTexts();
        animateTo(-mFooterHeight);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    /** Scrolling the content to its end loads the next page, as a pull-up would. */
    private void autoLoadMoreIfAtEnd() {
        if (mState != STATE_NONE || mDragging || mPureScrollMode || !mEnableLoadMore
                || mLoadMoreListener == null || mContent == null || getVisibility() != VISIBLE) {
            return;
        }
        // Only a content that was scrolled (not one too short to scroll) and now is at its end.
        if (contentCanScroll(-1) && !contentCanScroll(1)) {
            startLoadMore();
        }
    }

    // ------------------------------------------------------------------ offset

    private void moveTo(int offset, boolean dragging) {
        if (offset == mOffset && dragging) {
            return;
        }
        mOffset = offset;
        applyOffset();
        updateTexts();
        // Only header offsets of zero or more reach the multi-purpose listener in this stub, so
        // pulling up past the footer is never reported, unlike SmartRefreshLayout, whose
        // multi-purpose listener is also told of footer moves through a separate footer callback.
        if (mMultiPurposeListener != null && offset >= 0) {
            mMultiPurposeListener.onHeaderMoving(mHeader instanceof RefreshHeader ? (RefreshHeader) mHeader : null,
                    dragging, offset / (float) mHeaderHeight, offset, mHeaderHeight, mMaxDragHeight);
        }
    }

    private void applyOffset() {
        if (mContent != null) {
            mContent.setTranslationY(mOffset);
        }
        if (mHeader != null) {
            mHeader.setTranslationY(mOffset);
        }
        if (mFooter != null) {
            mFooter.setTranslationY(mOffset);
        }
    }

    private void animateTo(int target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (mOffset == target) {
            moveTo(target, false);
            return;
        }
        mAnimator = ValueAnimator.ofInt(mOffset, target);
        mAnimator.setDuration(ANIM_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Integer) animation.getAnimatedValue(), false);
            }
        });
        mAnimator.start();
    }

    // ------------------------------------------------------------------ API used by the app

    @Override
    public RefreshLayout finishRefresh() {
        if (mState == STATE_REFRESHING) {
            mState = STATE_NONE;
            updateTexts();
            animateTo(0);
        }
        return this;
    }

    public RefreshLayout finishLoadMore() {
        if (mState == STATE_LOADING) {
            mState = STATE_NONE;
            updateTexts();
            animateTo(0);
        }
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    /** Only the elastic over-scroll drag is left: no refresh and no load-more. */
    public RefreshLayout setEnablePureScrollMode(boolean enabled) {
        mPureScrollMode = enabled;
        updateTexts();
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    public RefreshLayout setOnMultiPurposeListener(SimpleMultiPurposeListener listener) {
        mMultiPurposeListener = listener;
        return this;
    }
}
