/*
 * Draws the drawable through two matrices: mBaseMatrix places it by the remembered scale type, and
 * mSuppMatrix adds pinch, double-tap and drag changes on top. User moves pass through
 * checkBoundsAndApply, then applyMatrix draws base followed by the supplementary transform.
 * Nothing changes until enable() is called. After that, a new drawable, a new frame size or a new
 * scale type recomputes the base and resets the zoom.
 */
package org.zendeto.bsapp.ui.widget.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可缩放的图片：enable() 之后支持双指缩放、双击放大/还原、放大后拖动查看；
 * 单击触发 setOnClickListener 设置的监听。未 enable 时就是普通的 ImageView。
 * setScaleType 设置的是图片的初始摆放方式（FIT_CENTER、CENTER_CROP、CENTER_INSIDE 等），
 * 缩放时内部改用矩阵绘制。
 */
public class PhotoView extends AppCompatImageView {

    /**
     * These limits apply to mSuppMatrix alone, so 4 means four times the base fit, not four times
     * the intrinsic size.
     */
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private boolean mEnabled;
    private ScaleType mBaseScaleType;

    /**
     * 初始摆放矩阵（按 mBaseScaleType 计算）与用户手势叠加的矩阵。
     */
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final RectF mDisplayRect = new RectF();

    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The ImageView constructor may already have called the overridden setScaleType for an XML
        // scaleType, and this field has no initializer to overwrite that. Only a missing value
        // therefore falls back to FIT_CENTER.
        if (mBaseScaleType == null) {
            mBaseScaleType = ScaleType.FIT_CENTER;
        }
        initDetectors(context);
    }

    private void initDetectors(Context context) {
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = getCurrentScale();
                float factor = detector.getScaleFactor();
                // Clamps the resulting scale to 1..4 and recomputes the factor to match. Example:
                // at 3x, a pinch factor of 1.5 would give 4.5, so the scale is cut to 4 and the
                // applied factor becomes 4 / 3.
                float target = Math.max(1f, Math.min(MAX_SCALE, current * factor));
                factor = target / current;
                mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                checkBoundsAndApply();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only once a double tap has been ruled out, so the first tap of a double
                // tap does not count as a click.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap toggles: a zoomed image returns to the base fit, otherwise it is
                // enlarged 2x around the tap point.
                if (getCurrentScale() > 1f) {
                    mSuppMatrix.reset();
                } else {
                    mSuppMatrix.postScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                checkBoundsAndApply();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mScaleDetector.isInProgress()) {
                    return false;
                }
                mSuppMatrix.postTranslate(-distanceX, -distanceY);
                checkBoundsAndApply();
                // 图片已拖到左右边缘时让父容器（如 ViewPager）接手翻页
                ViewParent parent = getParent();
                if (parent != null) {
                    RectF rect = getDisplayRect();
                    // Half a pixel absorbs float error left by clamping. If the finger moves right
                    // while the left edge shows, or left while the right edge shows, the parent
                    // may intercept; any other pan keeps the touch here.
                    boolean atLeft = rect.left >= -0.5f && distanceX < 0;
                    boolean atRight = rect.right <= getWidth() + 0.5f && distanceX > 0;
                    parent.requestDisallowInterceptTouchEvent(!(atLeft || atRight));
                }
                return true;
            }
        });
    }

    /**
     * 开启手势缩放。
     */
    public void enable() {
        mEnabled = true;
        // Calls super directly, because the override ignores MATRIX once mEnabled is true and the
        // remembered base type must stay unchanged.
        super.setScaleType(ScaleType.MATRIX);
        updateBaseMatrix();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // When enabled, the view keeps drawing with MATRIX; a new type only changes the base
        // placement and resets any zoom, and a MATRIX request is ignored. When not enabled, the
        // type is applied normally and remembered for a later enable().
        if (mEnabled) {
            if (scaleType != ScaleType.MATRIX) {
                mBaseScaleType = scaleType;
                updateBaseMatrix();
            }
        } else {
            super.setScaleType(scaleType);
            if (scaleType != ScaleType.MATRIX) {
                mBaseScaleType = scaleType;
            }
        }
    }

    @Override
    public ScaleType getScaleType() {
        return mEnabled ? mBaseScaleType : super.getScaleType();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (mEnabled) {
            updateBaseMatrix();
        }
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // super.setFrame returns true only when the bounds changed, so re-layouts at the same
        // bounds keep the current zoom.
        if (changed && mEnabled) {
            updateBaseMatrix();
        }
        return changed;
    }

    private float getCurrentScale() {
        float[] values = new float[9];
        mSuppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * 按初始摆放方式计算基础矩阵，并清掉之前的手势缩放。
     */
    private void updateBaseMatrix() {
        Drawable drawable = getDrawable();
        mSuppMatrix.reset();
        mBaseMatrix.reset();
        // Before layout, or without a drawable, the base stays identity; setFrame recomputes it
        // once the view has a size.
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            applyMatrix();
            return;
        }
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        if (dw <= 0 || dh <= 0) {
            applyMatrix();
            return;
        }
        float widthScale = viewWidth / dw;
        float heightScale = viewHeight / dh;
        float scale;
        // Example with a 1000x800 content area and a 500x500 image: widthScale is 2 and
        // heightScale is 1.6. The default branch uses 1.6, giving 800x800 moved 100 right.
        // CENTER_CROP uses 2, giving 1000x1000 moved 100 up. CENTER_INSIDE uses 1 and centers at
        // 250, 150. FIT_XY stretches with no shift.
        switch (mBaseScaleType) {
            case CENTER:
                scale = 1f;
                break;
            case CENTER_CROP:
                scale = Math.max(widthScale, heightScale);
                break;
            case CENTER_INSIDE:
                scale = Math.min(1f, Math.min(widthScale, heightScale));
                break;
            case FIT_XY:
                mBaseMatrix.setScale(widthScale, heightScale);
                applyMatrix();
                return;
            default:
                scale = Math.min(widthScale, heightScale);
                break;
        }
        mBaseMatrix.setScale(scale, scale);
        // Offsets are measured inside the padding, which ImageView adds itself when drawing;
        // FIT_START and FIT_END replace the centered offsets below.
        float dx = (viewWidth - dw * scale) / 2f;
        float dy = (viewHeight - dh * scale) / 2f;
        if (mBaseScaleType == ScaleType.FIT_START) {
            dx = 0;
            dy = 0;
        } else if (mBaseScaleType == ScaleType.FIT_END) {
            dx = viewWidth - dw * scale;
            dy = viewHeight - dh * scale;
        }
        mBaseMatrix.postTranslate(dx, dy);
        applyMatrix();
    }

    private RectF getDisplayRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            mDisplayRect.setEmpty();
            return mDisplayRect;
        }
        mDisplayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        mDrawMatrix.mapRect(mDisplayRect);
        return mDisplayRect;
    }

    /**
     * 不让图片拖出可视区：比控件小的方向居中，比控件大的方向贴边。
     */
    private void checkBoundsAndApply() {
        RectF rect = getDisplayRect();
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float dx = 0;
        float dy = 0;
        // Example with a 1000px content width: an 800px-wide image at left 300 gets dx = 100 - 300
        // = -200, which centers it. A 2000px-wide image at left 50 gets dx = -50, so its left edge
        // meets the border.
        if (rect.width() <= viewWidth) {
            dx = (viewWidth - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < viewWidth) {
            dx = viewWidth - rect.right;
        }
        if (rect.height() <= viewHeight) {
            dy = (viewHeight - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < viewHeight) {
            dy = viewHeight - rect.bottom;
        }
        mSuppMatrix.postTranslate(dx, dy);
        applyMatrix();
    }

    private void applyMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        setImageMatrix(mDrawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnabled || getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // When already zoomed, the parent may not intercept from the first event, so drags pan
            // the image; at base scale the parent can still take swipes.
            getParent().requestDisallowInterceptTouchEvent(getCurrentScale() > 1f);
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
