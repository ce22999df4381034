/*
 * Blurs an image inside Picasso's loading pipeline. transform shrinks the source by the sampling
 * factor and blurs the small copy. Each of three rounds runs a horizontal box blur, then runs the
 * same blur on the transposed pixels, which acts vertically. A new ARGB_8888 bitmap is built from
 * the result. key gives Picasso a cache key that differs for every radius and sampling pair, so
 * blurs with different settings are cached apart.
 */
package org.zendeto.bsapp.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Picasso的模糊变换：先缩小图片，再做三次盒式模糊（近似高斯模糊）
 */
public class BlurTransformation implements Transformation {

    private static final int DEFAULT_RADIUS = 10;
    private static final int DEFAULT_SAMPLING = 4;

    private final Context mContext;
    private final int mRadius;
    private final int mSampling;

    public BlurTransformation(Context context) {
        this(context, DEFAULT_RADIUS, DEFAULT_SAMPLING);
    }

    public BlurTransformation(Context context, int radius, int sampling) {
        mContext = context.getApplicationContext();
        mRadius = radius;
        mSampling = sampling;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // Dividing by mSampling shrinks the work: with sampling 4, a 1000x600 source becomes
        // 250x150. Math.max keeps at least one pixel, so a 3-pixel-wide source still gets width 1.
        int width = Math.max(1, source.getWidth() / mSampling);
        int height = Math.max(1, source.getHeight() / mSampling);
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        scaled.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        for (int pass = 0; pass < 3; pass++) {
            boxBlurHorizontal(pixels, buffer, width, height, mRadius);
            // The buffer is transposed into height-long rows so the same row routine blurs
            // columns, which is why width and height are passed swapped.
            boxBlurHorizontal(transpose(buffer, width, height), pixels, height, width, mRadius);
            // pixels now holds the result transposed; transpose back for the next pass.
            int[] back = transpose(pixels, height, width);
            System.arraycopy(back, 0, pixels, 0, pixels.length);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        if (scaled != source) {
            scaled.recycle();
        }
        // Picasso expects a transformation that returns a new bitmap to recycle the source. scaled
        // is recycled separately only when createScaledBitmap made a new one.
        source.recycle();
        return result;
    }

    private static int[] transpose(int[] in, int width, int height) {
        int[] out = new int[in.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                out[x * height + y] = in[y * width + x];
            }
        }
        return out;
    }

    /**
     * 每行做一次半径为radius的均值模糊，边缘像素向外延伸
     */
    private static void boxBlurHorizontal(int[] in, int[] out, int width, int height, int radius) {
        // Each output pixel is the mean of window = 2*radius+1 neighbours, which is 21 with the
        // default radius of 10. The per-channel sums slide along the row: after writing x, the
        // pixel at x-radius leaves and the one at x+radius+1 enters, so each row costs O(width)
        // whatever the radius.
        int window = radius * 2 + 1;
        for (int y = 0; y < height; y++) {
            int row = y * width;
            long a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = in[row + clamp(i, width)];
                // The unsigned shift keeps alpha in 0..255; a signed shift would make opaque
                // pixels negative.
                a += (p >>> 24);
                r += (p >> 16) & 0xFF;
                g += (p >> 8) & 0xFF;
                b += p & 0xFF;
            }
            for (int x = 0; x < width; x++) {
                out[row + x] = (int) ((a / window) << 24 | (r / window) << 16 | (g / window) << 8 | (b / window));
                int pOut = in[row + clamp(x - radius, width)];
                int pIn = in[row + clamp(x + radius + 1, width)];
                a += (pIn >>> 24) - (pOut >>> 24);
                r += ((pIn >> 16) & 0xFF) - ((pOut >> 16) & 0xFF);
                g += ((pIn >> 8) & 0xFF) - ((pOut >> 8) & 0xFF);
                b += (pIn & 0xFF) - (pOut & 0xFF);
            }
        }
    }

    /**
     * Indices outside the row map to the nearest edge pixel, so borders repeat their edge colour
     * instead of fading.
     */
    private static int clamp(int i, int width) {
        return i < 0 ? 0 : (i >= width ? width - 1 : i);
    }

    @Override
    public String key() {
        return "blur(radius=" + mRadius + ", sampling=" + mSampling + ")";
    }
}
