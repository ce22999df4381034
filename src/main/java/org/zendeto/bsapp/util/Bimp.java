/*
 * Reads local images into Bitmaps, either downsampled to at most 1000px per side or at full size.
 * It also saves Bitmaps as JPEG files on an RxJava io thread. Read failures, including an empty
 * path or undecodable data, reach the caller as IOException. Save failures are logged and passed
 * to the callback as null on the main thread.
 */
package org.zendeto.bsapp.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 本地图片的读取、压缩和保存
 */
public class Bimp {

    /**
     * 读取后图片的最大边长（px），更大的图片按2的倍数缩小
     */
    private static final int MAX_SIDE = 1000;

    /**
     * 读取本地图片并按比例缩小，使宽高都不超过1000px
     */
    public static Bitmap revitionImageSize(String path) throws IOException {
        if (ValidationUtil.isEmpty(path)) {
            throw new IOException("empty image path");
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size, without allocating pixels.
        options.inJustDecodeBounds = true;
        InputStream in = new BufferedInputStream(new FileInputStream(new File(path)));
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        int sampleSize = 1;
        // Doubles the sample size until both sides fit. For 3000x2000 it goes to 2 (1500 is still
        // too wide), then to 4, giving about 750x500.
        while ((options.outWidth / sampleSize) > MAX_SIDE || (options.outHeight / sampleSize) > MAX_SIDE) {
            sampleSize *= 2;
        }
        // New options, so the second decode returns pixels instead of only bounds.
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        in = new BufferedInputStream(new FileInputStream(new File(path)));
        // Reads from a reopened stream, because the bounds pass consumed the first one.
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        // decodeStream returns null for data it cannot decode, and that is turned into an
        // exception.
        if (bitmap == null) {
            throw new IOException("cannot decode image: " + path);
        }
        return bitmap;
    }

    /**
     * 读取本地图片（原尺寸）
     */
    public static Bitmap changeToBitmap(String path) throws IOException {
        if (ValidationUtil.isEmpty(path)) {
            throw new IOException("empty image path");
        }
        FileInputStream in = new FileInputStream(new File(path));
        // No sampling, so memory for the full image size is allocated.
        Bitmap bitmap = BitmapFactory.decodeStream(in);
        in.close();
        if (bitmap == null) {
            throw new IOException("cannot decode image: " + path);
        }
        return bitmap;
    }

    /**
     * 在io线程把图片以jpg保存到应用的图片目录，保存完成后在主线程回调文件；图片为空或保存失败时回调null
     */
    public static void saveBitmapOnAsync(final String fileName, final Bitmap bitmap, Context context,
                                         final Consumer<File> consumer) {
        // Uses the app-specific pictures directory on external storage, falling back to the
        // internal cache directory when that is unavailable.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        final File target = new File(dir, fileName);
        // The file is written off the main thread. The consumer runs on the main thread with the
        // saved file, and the error handler logs and then passes null to the same consumer.
        Observable.fromCallable(() -> saveBitmap(bitmap, target))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable -> {
                    LogUtils.e(Bimp.class, "saveBitmap error:" + throwable.getMessage());
                    consumer.accept(null);
                });
    }

    private static File saveBitmap(Bitmap bitmap, File target) throws IOException {
        if (bitmap == null) {
            throw new IOException("no bitmap to save");
        }
        File parent = target.getParentFile();
        // Missing directories are created; a failure to create them becomes an IOException that
        // reaches the error path above.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        FileOutputStream out = new FileOutputStream(target);
        try {
            // Writes JPEG at quality 90, whatever the file name's extension.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } finally {
            out.close();
        }
        return target;
    }
}
