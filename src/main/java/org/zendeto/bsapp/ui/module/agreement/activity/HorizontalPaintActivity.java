/*
 * Collects a handwritten signature on a landscape canvas and returns it as an image file.
 * initViews reads the crop and format extras and adds a PaintView, which records all strokes into
 * one Path and tracks their bounding box. On save the path is redrawn into a new bitmap, cropped
 * to that box if asked, written under the app's files directory, and its absolute path is returned
 * with RESULT_OK; cancel returns RESULT_CANCELED with no data.
 */
package org.zendeto.bsapp.ui.module.agreement.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ToastUtils;

/**
 * 培训协议手写签名：横屏画板，写完保存为图片文件，以extra "path"返回给调用方。
 * 调用方extras: crop（是否只保留签名所在区域）、format（文件保存格式，PNG或JPEG）
 */
public class HorizontalPaintActivity extends BaseActivity {

    @BindView(R.id.fl_paint)
    FrameLayout fl_paint;

    private PaintView mPaintView;
    private boolean mIsCrop;
    private String mFormat;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setMyWindow() {
        super.setMyWindow();
        // 横屏签名
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_horizontal_paint;
    }

    @Override
    protected void initViews() {
        mIsCrop = getIntent().getBooleanExtra("crop", false);
        // May be null; any value other than JPEG or JPG, in any case, is saved as PNG.
        mFormat = getIntent().getStringExtra("format");
        mPaintView = new PaintView(this);
        fl_paint.addView(mPaintView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @OnClick({R.id.tv_cancel, R.id.tv_clear, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.tv_clear:
                mPaintView.clear();
                break;
            case R.id.tv_save:
                save();
                break;
            default:
                break;
        }
    }

    /**
     * 保存签名图片到应用的文件目录，成功后返回文件路径
     */
    private void save() {
        // Nothing drawn since the last clear: warn and stay on the page.
        if (!mPaintView.hasSignature()) {
            ToastUtils.showShortCenterToast("请先签名");
            return;
        }
        boolean isJpeg = "JPEG".equalsIgnoreCase(mFormat) || "JPG".equalsIgnoreCase(mFormat);
        // JPEG has no transparency, so the signature is drawn on white for that format.
        Bitmap bitmap = mPaintView.getSignatureBitmap(mIsCrop, isJpeg ? Color.WHITE : Color.TRANSPARENT);
        // getExternalFilesDir can return null when shared storage is unavailable, so the internal
        // files directory is used instead.
        File dir = getExternalFilesDir("signature");
        if (dir == null) {
            dir = new File(getFilesDir(), "signature");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            ToastUtils.showShortCenterToast("签名保存失败");
            return;
        }
        // The millisecond timestamp gives each save its own file rather than overwriting one.
        File file = new File(dir, "sign_" + System.currentTimeMillis() + (isJpeg ? ".jpg" : ".png"));
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100 only matters for JPEG; PNG is lossless and ignores it.
            bitmap.compress(isJpeg ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            LogUtils.e(HorizontalPaintActivity.class, "保存签名error：" + e.getMessage());
            ToastUtils.showShortCenterToast("签名保存失败");
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    LogUtils.e(HorizontalPaintActivity.class, e.getMessage());
                }
            }
            // Runs on success and on error, since the bitmap is not needed once written.
            bitmap.recycle();
        }
        Intent data = new Intent();
        data.putExtra("path", file.getAbsolutePath());
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * 手写画板：按手指轨迹画黑色平滑线条，记录笔迹范围用于裁剪
     */
    public static class PaintView extends View {

        /**
         * Also sets the crop margin in getSignatureBitmap, twice this width.
         */
        private static final float STROKE_WIDTH = 8f;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        /**
         * Smallest rectangle covering every recorded touch point, in view pixels; reset by clear.
         */
        private final RectF mBounds = new RectF();
        private float mLastX;
        private float mLastY;
        private boolean mHasSignature;

        public PaintView(Context context) {
            super(context);
            // This view background is not part of the saved image; getSignatureBitmap paints its
            // own background colour.
            setBackgroundColor(Color.WHITE);
            mPaint.setColor(Color.BLACK);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeWidth(STROKE_WIDTH);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawPath(mPath, mPaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            // Only the three listed actions draw; any other, such as a cancel, returns false and
            // leaves the path as it is.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // moveTo starts a new sub-path, so a new stroke is not joined to the previous
                    // one.
                    mPath.moveTo(x, y);
                    // A single tap still leaves a dot.
                    mPath.lineTo(x + 0.1f, y + 0.1f);
                    addBounds(x, y);
                    mLastX = x;
                    mLastY = y;
                    mHasSignature = true;
                    // Keeps a scrolling parent from taking over the gesture in the middle of a
                    // stroke.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // 以两点中点为终点画二次曲线，线条更平滑
                    mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                    addBounds(x, y);
                    mLastX = x;
                    mLastY = y;
                    break;
                case MotionEvent.ACTION_UP:
                    mPath.lineTo(x, y);
                    addBounds(x, y);
                    break;
                default:
                    return false;
            }
            invalidate();
            return true;
        }

        private void addBounds(float x, float y) {
            // Called before mHasSignature is set on the first touch, so after clear the first
            // point starts a fresh rectangle; unioning into the empty (0,0,0,0) rect instead would
            // stretch the box to the origin.
            if (!mHasSignature && mBounds.isEmpty()) {
                mBounds.set(x, y, x, y);
            } else {
                mBounds.union(x, y);
            }
        }

        public boolean hasSignature() {
            return mHasSignature;
        }

        public void clear() {
            mPath.reset();
            mBounds.setEmpty();
            mHasSignature = false;
            invalidate();
        }

        /**
         * 签名图片：crop为true时只取笔迹范围（四周留出笔宽的边距），否则取整个画板
         */
        public Bitmap getSignatureBitmap(boolean crop, int backgroundColor) {
            // createBitmap rejects a zero size, which a view not yet laid out would report.
            int width = Math.max(getWidth(), 1);
            int height = Math.max(getHeight(), 1);
            Bitmap full = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(full);
            // The background is painted first, so JPEG gets white and PNG stays transparent behind
            // the strokes.
            canvas.drawColor(backgroundColor);
            canvas.drawPath(mPath, mPaint);
            if (!crop) {
                return full;
            }
            // Example: bounds left 5 and right 300 on a 1000-wide view give left max(0, 5-16)=0
            // and right min(1000, 316)=316; the casts truncate toward zero.
            int padding = (int) (STROKE_WIDTH * 2);
            int left = Math.max(0, (int) mBounds.left - padding);
            int top = Math.max(0, (int) mBounds.top - padding);
            int right = Math.min(width, (int) mBounds.right + padding);
            int bottom = Math.min(height, (int) mBounds.bottom + padding);
            if (right <= left || bottom <= top) {
                return full;
            }
            Bitmap cropped = Bitmap.createBitmap(full, left, top, right - left, bottom - top);
            // createBitmap may return the source itself when the region covers all of it, so full
            // is recycled only when a separate bitmap came back.
            if (cropped != full) {
                full.recycle();
            }
            return cropped;
        }
    }
}
