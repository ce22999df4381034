/*
 * Does not transform itself: setRecyclerView registers an item touch listener on the list, and the
 * events it receives feed a ScaleGestureDetector and a GestureDetector that change scaleX, scaleY
 * and translationX on that RecyclerView. All changes go through setScale and setTranslation, which
 * clamp the scale to 1..3 and the translation to what the current scale allows, keeping the two
 * consistent. Gestures act only while zoom is enabled and after a list has been bound, and
 * disabling zoom returns the list to normal size.
 */
package org.zendeto.bsapp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 可双指缩放的容器，用于文件预览：绑定的 RecyclerView 随双指缩放（1~3 倍），
 * 放大后单指左右拖动查看两边，上下仍由列表自己滚动；双击还原。
 */
public class ZoomView extends FrameLayout {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;

    private boolean mEnableGestureZoom;
    private RecyclerView mRecyclerView;
    private float mScale = MIN_SCALE;
    /**
     * Raw screen x of the previous event, used to compute each pan step.
     */
    private float mLastRawX;
    /**
     * True between onScaleBegin and onScaleEnd; while set, panning is skipped and the list keeps
     * the gesture intercepted.
     */
    private boolean mScaling;

    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public ZoomView(Context context) {
        this(context, null);
    }

    public ZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                mScaling = true;
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scale factors multiply: two pinch steps of 1.1 from 1.0 give about 1.21, and
                // setScale caps the result at 3.
                setScale(mScale * detector.getScaleFactor());
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                mScaling = false;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap toggles: any zoom above 1 returns to 1, otherwise it jumps to 2.
                setScale(mScale > MIN_SCALE ? MIN_SCALE : 2f);
                return true;
            }
        });
    }

    /**
     * 是否开启手势缩放（方法名沿用调用处的写法，实际是设置开关）。
     */
    public void isEnableGestureZoom(boolean enable) {
        mEnableGestureZoom = enable;
        if (!enable) {
            // Disabling resets the scale, which through setTranslation also centres the list
            // again.
            setScale(MIN_SCALE);
        }
    }

    /**
     * 绑定要缩放的列表，在它上面监听手势。
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                if (!mEnableGestureZoom) {
                    return false;
                }
                // The detectors see events even when the list keeps them for scrolling, so a pinch
                // is recognised from its first touch.
                handleTouch(e);
                // 双指时由这里处理，列表不滚动
                return e.getPointerCount() > 1 || mScaling;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                // Once interception has returned true, the remaining events of that gesture arrive
                // here instead of going to the list.
                handleTouch(e);
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });
    }

    private void handleTouch(MotionEvent e) {
        mScaleDetector.onTouchEvent(e);
        mGestureDetector.onTouchEvent(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are used because the list moves under the finger as its
                // translation changes, which would shift local x.
                mLastRawX = e.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (e.getPointerCount() == 1 && !mScaling && mScale > MIN_SCALE) {
                    // 放大后左右平移，限制在内容边界内
                    float dx = e.getRawX() - mLastRawX;
                    setTranslation(mRecyclerView.getTranslationX() + dx);
                }
                // Updated on every move, including during a pinch, so panning afterwards starts
                // without a jump.
                mLastRawX = e.getRawX();
                break;
            default:
                break;
        }
    }

    private void setScale(float scale) {
        if (mRecyclerView == null) {
            return;
        }
        mScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
        // A top-centre pivot keeps the top edge fixed and grows the list equally to both sides.
        mRecyclerView.setPivotX(mRecyclerView.getWidth() / 2f);
        mRecyclerView.setPivotY(0);
        mRecyclerView.setScaleX(mScale);
        mRecyclerView.setScaleY(mScale);
        // Re-clamps the existing translation to the new bounds; at scale 1 the bound is 0, so the
        // list returns to centre.
        setTranslation(mRecyclerView.getTranslationX());
    }

    private void setTranslation(float translationX) {
        // Example: a 1000px-wide list at scale 2 can move 500px each way, exactly how far each
        // scaled edge reaches beyond the list's own bounds.
        float maxTranslation = mRecyclerView.getWidth() * (mScale - 1f) / 2f;
        mRecyclerView.setTranslationX(Math.max(-maxTranslation, Math.min(maxTranslation, translationX)));
    }
}
