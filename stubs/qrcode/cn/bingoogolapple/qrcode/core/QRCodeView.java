/*
 * Stand-in for QRCodeView of BGAQRCode-Android (cn.bingoogolapple.qrcode), which is not served on Maven
 * Central. A plain camera stand-in written from the app's caller, ScanQRCodeActivity: there is no camera and
 * no decoder here. The "camera" shows a black preview with the scan frame; what it sees is the text that the
 * system property bsapp.qrcode.text gives, if any (reported once per startCamera, when spotting starts). A
 * picture is decoded for real with ZXing (served), off the main thread; null when it holds no code.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

public abstract class QRCodeView extends FrameLayout {

    /** What the scanner tells its screen. */
    public interface Delegate {

        /** A code was read (null when a picture held none). */
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    /** System property with the text of the code the camera is pointed at. */
    private static final String CODE_PROPERTY = "bsapp.qrcode.text";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Delegate mDelegate;
    private boolean mCameraOpen;
    private boolean mSpotting;
    private boolean mSeenSinceOpen;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setBackgroundColor(Color.BLACK);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /** Opens the (back) camera's preview; spotting starts with startSpot / startSpotAndShowRect. */
    public void startCamera() {
        mCameraOpen = true;
        mSeenSinceOpen = false;
        invalidate();
    }

    public void stopCamera() {
        stopSpot();
        mCameraOpen = false;
        invalidate();
    }

    /** Shows the scan frame and starts looking for a code. */
    public void startSpotAndShowRect() {
        if (!mCameraOpen) {
            startCamera();
        }
        mSpotting = true;
        invalidate();
        final String code = System.getProperty(CODE_PROPERTY);
        if (code != null && !code.isEmpty() && !mSeenSinceOpen) {
            mSeenSinceOpen = true;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mSpotting && mDelegate != null) {
                        // One code is reported per look; spotting stops until asked again.
                        mSpotting = false;
                        invalidate();
                        mDelegate.onScanQRCodeSuccess(code);
                    }
                }
            });
        }
    }

    public void stopSpot() {
        mSpotting = false;
        invalidate();
    }

    /** Reads a code from the picture at this path; the delegate is told the result (null: none found). */
    public void decodeQRCode(final String picturePath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String text = decode(picturePath);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mDelegate != null) {
                            mDelegate.onScanQRCodeSuccess(text);
                        }
                    }
                });
            }
        }).start();
    }

    private static String decode(String picturePath) {
        Bitmap bitmap = picturePath == null ? null : BitmapFactory.decodeFile(picturePath);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }

    public void onDestroy() {
        stopCamera();
        mHandler.removeCallbacksAndMessages(null);
        mDelegate = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCameraOpen && mSpotting) {
            int size = Math.min(getWidth(), getHeight()) * 2 / 3;
            int left = (getWidth() - size) / 2;
            int top = (getHeight() - size) / 2;
            canvas.drawRect(left, top, left + size, top + size, mFramePaint);
        }
    }
}
