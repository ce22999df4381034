/*
 * Gathers the app's static helpers for picking media, capturing views as bitmaps, and saving or
 * sharing those bitmaps. The picker helpers either show an ActionSheetDialog whose items start a
 * PictureSelector flow, or start the flow directly. The selection always comes back through the
 * caller's onActivityResult, under PictureConfig.CHOOSE_REQUEST for images, 250 for videos and 240
 * for the recording screen. The long-press helpers capture a View or WebView with the capture
 * methods below, then pass the bitmap to WXEntryShare or to saveBitmapToSdCard. No state is kept
 * between calls.
 */
package org.zendeto.bsapp.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.LruCache;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.zhaoss.weixinrecorded.activity.RecordedActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.plugin.share.WXEntryShare;
import org.zendeto.bsapp.ui.adapter.item.ImageItem;
import org.zendeto.bsapp.ui.module.common.activity.PhotoViewActivity;
import org.zendeto.bsapp.ui.module.exercise.activity.InviteCardActivity;
import org.zendeto.bsapp.ui.widget.dialog.ActionSheetDialog;
import org.zendeto.bsapp.util.pictureSelection.MyPictureSelector;

/**
 * Every member is static and the class holds no fields, so each call works only from its arguments
 * and the Android context it is given.
 */
public class CameraUtil {

    /**
     * 打开选择图片Dialog
     */
    public static void addFind(final Activity activity, final int size, final int maxSize) {
        // Both items crop and compress; size and maxSize set the title counter and the gallery
        // limit, and the camera item ignores them.
        new ActionSheetDialog(activity).builder().setTitle("选择照片来源[" + size + "/" + maxSize + "]").setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", activity.getResources().getColor(R.color.main_color), new ActionSheetDialog.OnSheetItemClickListener() {
                    // Takes a single photo with no selection-count limit, then opens the crop
                    // screen with rotation and zoom gestures enabled.
                    @Override
                    public void onClick(int which) {
                        // 单独拍照
                        PictureSelector.create(activity)
                                .openCamera(PictureMimeType.ofImage())
                                .theme(R.style.picture_orange_style)
                                .enableCrop(true)// 是否裁剪
                                .compress(true)// 是否压缩
                                .rotateEnabled(true) // 裁剪是否可旋转图片
                                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                    }
                })
                .addSheetItem("从相册选择", activity.getResources().getColor(R.color.main_color), new ActionSheetDialog.OnSheetItemClickListener() {
                    // The gallery limit is the remaining room: with size 3 and maxSize 9 the user
                    // may pick at most 6 images, and must pick at least 1.
                    @Override
                    public void onClick(int which) {
                        // 进入相册
                        PictureSelector.create(activity)
                                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                .theme(R.style.picture_orange_style)// 主题样式(不设置为默认样式)
                                .maxSelectNum(maxSize - size)// 最大图片选择数量
                                .minSelectNum(1)// 最小选择数量
                                .enableCrop(true)// 是否裁剪
                                .compress(true)
                                .rotateEnabled(true) // 裁剪是否可旋转图片
                                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                    }
                }).show();
    }

    /**
     * 打开拍照
     */
    public static void openCamera(Activity activity) {
        // Goes straight to the camera with no chooser dialog; the captured photo is cropped and
        // compressed before it is returned under CHOOSE_REQUEST.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_orange_style)
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .minimumCompressSize(500)
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * 打开相册  裁剪
     */
    public static void openGallery(Activity activity) {
        // Single-image gallery pick for a cropped image; the crop starts at a 9:16 ratio, and
        // freeStyleCropEnabled lets the user drag the crop box away from that ratio.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_orange_style)// 主题样式(不设置为默认样式)
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .enableCrop(true)// 是否裁剪
                .compress(true)
                .enableCrop(true)// 是否裁剪
                .compress(true)
                .minimumCompressSize(500)
                .withAspectRatio(9, 16)
                .freeStyleCropEnabled(true)
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }


    /**
     * 打开选择图片Dialog 不裁剪
     */
    public static void openDialogNoCut(final Activity activity, final int size, final int maxSize) {
        // Same two items as addFind but without cropping, and with item colour 0 instead of the
        // main colour, so the dialog's own colour choice applies.
        new ActionSheetDialog(activity).builder().setTitle("选择照片来源[" + size + "/" + maxSize + "]").setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", 0, new ActionSheetDialog.OnSheetItemClickListener() {
                    // With cropping off the camera photo is only compressed, so the caller
                    // receives it at the aspect ratio it was taken.
                    @Override
                    public void onClick(int which) {
                        // 单独拍照
                        PictureSelector.create(activity)
                                .openCamera(PictureMimeType.ofImage())
                                .theme(R.style.picture_orange_style)
                                .enableCrop(false)// 是否裁剪
                                .compress(true)// 是否压缩
                                .minimumCompressSize(500)
                                .rotateEnabled(true) // 裁剪是否可旋转图片
                                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                    }
                })
                .addSheetItem("从相册选择", 0, new ActionSheetDialog.OnSheetItemClickListener() {
                    // As in addFind, the gallery allows up to maxSize - size images.
                    @Override
                    public void onClick(int which) {
                        // 进入相册
                        PictureSelector.create(activity)
                                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                .theme(R.style.picture_orange_style)// 主题样式(不设置为默认样式)
                                .maxSelectNum(maxSize - size)// 最大图片选择数量
                                .minSelectNum(1)// 最小选择数量
                                .enableCrop(false)// 是否裁剪
                                .compress(true)
                                .minimumCompressSize(500)
                                .rotateEnabled(true) // 裁剪是否可旋转图片
                                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                    }
                }).show();
    }

    /**
     * 打开选择录制/图片/视频Dialog 不裁剪
     */
    public static void openDialogImgVideoNoCut(final Activity activity, final int size, final int maxSize, final int recordMod) {
        // The record item is always added; recordMod then decides which gallery items follow, so
        // the dialog shows two or three items.
        ActionSheetDialog dialog = new ActionSheetDialog(activity).builder().setTitle("选择照片来源[" + size + "/" + maxSize + "]").setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem("拍摄", 0, new ActionSheetDialog.OnSheetItemClickListener() {
                    // Opens RecordedActivity instead of the picture library, so its result arrives
                    // under its own request code rather than CHOOSE_REQUEST.
                    @Override
                    public void onClick(int which) {
                        // 打开录制页面
                        Intent intent = new Intent(activity, RecordedActivity.class);
                        // Passes recordMod through unchanged under the extra key RecordedActivity
                        // reads; the value that filters this dialog's items also reaches the
                        // recording screen.
                        intent.putExtra("record_view_mod", recordMod);
                        // The caller's onActivityResult must check for 240 to tell a recording
                        // apart from a picker result.
                        activity.startActivityForResult(intent, 240);//结果回调onActivityResult code
                    }
                });
        // Any recordMod other than 2 shows the image item; with recordMod 1 only the recording and
        // image items appear.
        if (recordMod != 2) {
            // Image picking here shares the remaining-room limit with the other dialogs and skips
            // cropping.
            dialog.addSheetItem("选择图片", 0, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    // 进入相册
                    PictureSelector.create(activity)
                            .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                            .theme(R.style.picture_orange_style)// 主题样式(不设置为默认样式)
                            .maxSelectNum(maxSize - size)// 最大图片选择数量
                            .minSelectNum(1)// 最小选择数量
                            .enableCrop(false)// 是否裁剪
                            .compress(true)
                            .minimumCompressSize(500)
                            .rotateEnabled(true) // 裁剪是否可旋转图片
                            .scaleEnabled(true)// 裁剪是否可放大缩小图片
                            .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                }
            });
        }
        // Any recordMod other than 1 shows the video item; with recordMod 2 only the recording and
        // video items appear, and with any other value all three appear.
        if (recordMod != 1) {
            // Video picking ignores size and maxSize; selectionMode(1) sets a single-selection
            // mode.
            dialog.addSheetItem("选择视频", 0, new ActionSheetDialog.OnSheetItemClickListener() {
                // The result returns under 250 instead of CHOOSE_REQUEST, so the caller can tell
                // videos from images in onActivityResult.
                @Override
                public void onClick(int which) {
                    // 进入相册
                    PictureSelector.create(activity)
                            .openGallery(PictureMimeType.ofVideo())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                            .theme(R.style.picture_orange_style)// 主题样式(不设置为默认样式)
                            .selectionMode(1)
                            .enableCrop(false)// 是否裁剪
                            .compress(true)
                            .minimumCompressSize(500)
                            .rotateEnabled(true) // 裁剪是否可旋转图片
                            .scaleEnabled(true)// 裁剪是否可放大缩小图片
                            .recordVideoSecond(60)
                            .forResult(250);//结果回调onActivityResult code
                }
            });
        }

        // The builder calls above only add items; the sheet appears here after the conditional
        // items are in place.
        dialog.show();
    }

    /**
     * 打开视频选择 不裁剪
     */
    public static void openDialogVideo(final Activity activity, final int recordMod) {

        // Opens the video gallery directly through MyPictureSelector, whose forResult also takes
        // recordMod; isCamera(false) turns off the in-gallery camera entry, and the result comes
        // back under 250 like the video item above.
        MyPictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_orange_style)// 主题样式(不设置为默认样式)
                .selectionMode(1)
                .enableCrop(false)// 是否裁剪
                .compress(true)
                .minimumCompressSize(500)
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .isCamera(false)
                .forResult(250, recordMod);//结果回调onActivityResult code

    }


    /**
     * 打开选择图片Dialog 不裁剪
     */
    public static void openDialogNoCut(final Fragment fragment, final int size, final int maxSize) {
        // Fragment overload of openDialogNoCut: the dialog is built on fragment.getContext(), so
        // the fragment must be attached when this runs.
        new ActionSheetDialog(fragment.getContext()).builder().setTitle("选择照片来源[" + size + "/" + maxSize + "]").setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", 0, new ActionSheetDialog.OnSheetItemClickListener() {
                    // PictureSelector.create(fragment) launches from the fragment, so the
                    // fragment's own onActivityResult receives CHOOSE_REQUEST rather than the host
                    // activity's.
                    @Override
                    public void onClick(int which) {
                        // 单独拍照
                        PictureSelector.create(fragment)
                                .openCamera(PictureMimeType.ofImage())
                                .theme(R.style.picture_orange_style)
                                .enableCrop(false)// 是否裁剪
                                .compress(true)// 是否压缩
                                .minimumCompressSize(500)
                                .rotateEnabled(true) // 裁剪是否可旋转图片
                                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                    }
                })
                .addSheetItem("从相册选择", 0, new ActionSheetDialog.OnSheetItemClickListener() {
                    // Same remaining-room limit (maxSize - size) as the activity version.
                    @Override
                    public void onClick(int which) {
                        // 进入相册
                        PictureSelector.create(fragment)
                                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                .theme(R.style.picture_orange_style)// 主题样式(不设置为默认样式)
                                .maxSelectNum(maxSize - size)// 最大图片选择数量
                                .minSelectNum(1)// 最小选择数量
                                .enableCrop(false)// 是否裁剪
                                .compress(true)
                                .minimumCompressSize(500)
                                .rotateEnabled(true) // 裁剪是否可旋转图片
                                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                    }
                }).show();
    }


    /**
     * 打开选择图片Dialog Sheet
     */
    public static void openSheetDialog(final Activity activity, final int size, final int maxSize) {
        // The title still shows size/maxSize, but the gallery item below always allows exactly one
        // image, so the counter does not change how many can be picked.
        new ActionSheetDialog(activity).builder().setTitle("选择照片来源[" + size + "/" + maxSize + "]").setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", activity.getResources().getColor(R.color.main_color), new ActionSheetDialog.OnSheetItemClickListener() {
                    // The camera photo is cropped starting at a square 1:1 ratio; free-style crop
                    // lets the user resize the box off that ratio.
                    @Override
                    public void onClick(int which) {
                        // 单独拍照
                        PictureSelector.create(activity)
                                .openCamera(PictureMimeType.ofImage())
                                .theme(R.style.picture_orange_style)
                                .enableCrop(true)// 是否裁剪
                                .compress(true)// 是否压缩
                                .withAspectRatio(1, 1)
                                .freeStyleCropEnabled(true)
                                .rotateEnabled(true) // 裁剪是否可旋转图片
                                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                    }
                })
                .addSheetItem("从相册选择", activity.getResources().getColor(R.color.main_color), new ActionSheetDialog.OnSheetItemClickListener() {
                    // Single image with the same square crop as the camera item, for callers that
                    // need one square picture.
                    @Override
                    public void onClick(int which) {
                        // 进入相册
                        PictureSelector.create(activity)
                                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                .theme(R.style.picture_orange_style)// 主题样式(不设置为默认样式)
                                .maxSelectNum(1)// 最大图片选择数量
                                .minSelectNum(1)// 最小选择数量
                                .enableCrop(true)// 是否裁剪
                                .withAspectRatio(1, 1)
                                .freeStyleCropEnabled(true)
                                .compress(true)
                                .rotateEnabled(true) // 裁剪是否可旋转图片
                                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                    }
                }).show();
    }

    /**
     * 图片转Base64
     */
    public static String imageToBase64(String path) {
        // Null or empty paths return null at once, before any file access.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // The stream is declared outside the try so the finally block can close it whether or not
        // reading succeeded.
        InputStream is = null;
        byte[] data = null;
        String result = null;
        try {
            is = new FileInputStream(path);
            //创建一个字符流大小的数组。
            data = new byte[is.available()];
            //读入数组
            is.read(data);
            //用默认的编码格式进行编码
            result = Base64.encodeToString(data, Base64.DEFAULT);
        } catch (Exception e) {
            // Any exception while opening, reading or encoding only prints a stack trace; result
            // then stays null, so callers must handle a null return.
            e.printStackTrace();
        } finally {
            // is stays null when FileInputStream's constructor fails, for example on a missing
            // file, so close is called only on a stream that opened.
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Base64.DEFAULT breaks the output into lines with line terminators; use Base64.NO_WRAP if
        // a caller needs one unbroken string.
        return result;
    }

    /**
     * 长按屏幕监听
     */
    public static void processLongClick(final Activity activity, final View view) {
        // The sheet has no title; each item captures the view only when it is tapped, so the
        // bitmap reflects the view as it is at that moment.
        new ActionSheetDialog(activity).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem("发送给朋友", activity.getResources().getColor(R.color.main_color), new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // getCacheBitmapFromView returns null when the view has no drawing cache,
                        // and that null is passed on to sharePicture as is.
                        Bitmap bitmap = CameraUtil.getCacheBitmapFromView(view);
                        // The two share items differ only in this third argument, 0 here and 1 in
                        // the next item.
                        WXEntryShare.sharePicture(bitmap, activity, 0);

                    }
                })
                .addSheetItem("发送到朋友圈", activity.getResources().getColor(R.color.main_color), new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {

                        Bitmap bitmap = CameraUtil.getCacheBitmapFromView(view);
                        WXEntryShare.sharePicture(bitmap, activity, 1);
                    }
                })
                .addSheetItem("保存到相册", activity.getResources().getColor(R.color.main_color), new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        Bitmap bitmap = CameraUtil.getCacheBitmapFromView(view);
                        // The file name is the fixed prefix plus the current time in milliseconds,
                        // so repeated saves normally get new names and pass the exists check in
                        // saveBitmapToSdCard.
                        CameraUtil.saveBitmapToSdCard(activity, bitmap, "appInviteCard" + System.currentTimeMillis());

                    }
                })
                .show();
    }

    /**
     * 长按屏幕监听   WebView
     */
    public static void processLongClick3(final Activity activity, final WebView view) {
        // Same three items as processLongClick, but each captures the WebView with
        // captureWebViewLong so the page is drawn at its measured content size instead of its
        // on-screen size.
        ActionSheetDialog dialog = new ActionSheetDialog(activity).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem("发送给朋友", activity.getResources().getColor(R.color.main_color), new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Each tap renders the page again, so the bitmap matches the page as it is
                        // at that moment.
                        Bitmap bitmap = CameraUtil.captureWebViewLong(activity, view);
                        WXEntryShare.sharePicture(bitmap, activity, 0);

                    }
                })
                .addSheetItem("发送到朋友圈", activity.getResources().getColor(R.color.main_color), new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {

                        Bitmap bitmap = CameraUtil.captureWebViewLong(activity, view);
                        WXEntryShare.sharePicture(bitmap, activity, 1);
                    }
                })
                .addSheetItem("保存到相册", activity.getResources().getColor(R.color.main_color), new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        Bitmap bitmap = CameraUtil.captureWebViewLong(activity, view);
                        CameraUtil.saveBitmapToSdCard(activity, bitmap, "appInviteCard" + System.currentTimeMillis());

                    }
                });
        // The dialog is kept in a variable and shown last; this builds the same sheet as chaining
        // show() onto the builder.
        dialog.show();
    }

    //WebView截图
    private static Bitmap captureWebViewLong(Activity activity, WebView webview) {
        // Renders the WebView into a new ARGB_8888 bitmap sized to what the WebView reports after
        // an unconstrained measure.
        Bitmap bitmap;

        // UNSPECIFIED in both directions lets the WebView report the size it wants for its
        // content, not the size of its parent.
        webview.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // 使WebView的大小刚好能容得下网页的大小

        // 从标题栏高度处开始布局
        TypedValue tv = new TypedValue();
        // The layout call runs only when the theme defines actionBarSize; otherwise the WebView
        // keeps its current layout bounds.
        if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            // Turns the theme dimension into pixels for the current screen density.
            int actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, activity.getResources().getDisplayMetrics());
            // Lays the WebView out again using the measured width and height from the measure call
            // above.
            webview.layout(0, actionBarHeight, webview.getMeasuredWidth(), webview.getMeasuredHeight());
        }

        // The drawing cache is switched on before drawing.
        webview.setDrawingCacheEnabled(true);
        webview.buildDrawingCache();
        // The bitmap takes the measured size, so a very tall page gives a very large ARGB_8888
        // bitmap at 4 bytes per pixel.
        bitmap = Bitmap.createBitmap(webview.getMeasuredWidth(), webview.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        final Paint paint = new Paint();
        canvas.drawBitmap(bitmap, 0, webview.getMeasuredHeight(), paint);
        // webview.draw paints the WebView's content into the bitmap through the canvas.
        webview.draw(canvas);

        // The caller owns the returned bitmap; nothing here recycles it.
        return bitmap;
    }

    /**
     * 长按屏幕监听
     */
    public static void processLongClick2(final Activity activity, final View view, final InviteCardActivity.OnShareClickListener onShareClickListener) {
        // Same sheet as processLongClick, plus an optional callback that runs on the two share
        // items only, not on save.
        new ActionSheetDialog(activity).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem("发送给朋友", activity.getResources().getColor(R.color.main_color), new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // A null listener is allowed and simply skipped.
                        if (onShareClickListener != null) {
                            onShareClickListener.onShareClick();
                        }
                        // The listener runs before the capture, so any view change it makes
                        // synchronously can appear in the shared bitmap.
                        Bitmap bitmap = CameraUtil.getCacheBitmapFromView(view);
                        WXEntryShare.sharePicture(bitmap, activity, 0);
                    }
                })
                .addSheetItem("发送到朋友圈", activity.getResources().getColor(R.color.main_color), new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        if (onShareClickListener != null) {
                            onShareClickListener.onShareClick();
                        }
                        Bitmap bitmap = CameraUtil.getCacheBitmapFromView(view);
                        WXEntryShare.sharePicture(bitmap, activity, 1);
                    }
                })
                .addSheetItem("保存到相册", activity.getResources().getColor(R.color.main_color), new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // The save item never calls the listener.
                        Bitmap bitmap = CameraUtil.getCacheBitmapFromView(view);
                        CameraUtil.saveBitmapToSdCard(activity, bitmap, "appInviteCard" + System.currentTimeMillis());
                    }
                })
                .show();
    }

    //保存文件到指定路径
    public static boolean saveBitmapToSdCard(Context context, Bitmap bitmap, String path) {
        //1、获取外部存储下的保存目录
        String dirPath = Environment.getExternalStorageDirectory() + "/1000ttt/";
        // The folder sits under the external storage root; path is used only as the file name.
        File appDir = new File(dirPath);
        //2、判断文件存储是否存在，入不存在，则创建文件夹
        if (!appDir.exists()) {
            // Only one level is created, and its result is not checked; if creation fails, the
            // file open below throws and the method returns false.
            appDir.mkdir();
        }
        //3、获取文件存放路径
        File file = new File(dirPath + path + ".jpg");
        //4、判断文件是否存在，存在则不执行保存
        if (file.exists()) {
            //文件已经存在
        } else {//否则执行保存
            // A file with the same name is never overwritten; the method just returns false with
            // no toast.
            try {
                // The mount check runs before any write, so with no mounted storage the method
                // toasts and returns false.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//存在sd卡
                    FileOutputStream fos = null;
                    // Creates or truncates the target .jpg file.
                    fos = new FileOutputStream(file);
                    // JPEG at quality 100 keeps the most detail; any alpha in the bitmap is
                    // dropped, because JPEG has no alpha channel.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                    //扫描指定的多媒体文件，将相应的信息插入到多媒体数据库中
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    // Flush and close come before the scan request, so the media scanner reads a
                    // complete file.
                    Uri uri = Uri.fromFile(file);
                    intent.setData(uri);
                    // ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to index the new file
                    // so gallery apps can show it.
                    context.sendBroadcast(intent);
                    Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
                    // true is returned only on this path, after the file is written and the toast
                    // is shown.
                    return true;
                } else {//不存在sd卡
                    // Storage that is not mounted gives a toast, then falls through to return
                    // false.
                    Toast.makeText(context, "不能读取到SD卡", Toast.LENGTH_SHORT).show();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Reached when the file already exists, storage is unmounted, or a write throws.
        return false;
    }

    /**
     * Converts pixels to density-independent pixels using the display density.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest integer: 100 px at
        // density 3.0 gives 33.33 + 0.5, which truncates to 33.
        return (int) (pxValue / scale + 0.5f);
    }


    // 获取View控件的截图
    public static Bitmap getCacheBitmapFromView(View view) {
        // Copies the view's drawing cache into a separate bitmap, or returns null when the view
        // has no cache, for example before it has been laid out.
        final boolean drawingCacheEnabled = true;
        view.setDrawingCacheEnabled(drawingCacheEnabled);
        // buildDrawingCache(true) builds the cache at full scale.
        view.buildDrawingCache(drawingCacheEnabled);
        // getDrawingCache may return null, for example for a view with zero width or height.
        final Bitmap drawingCache = view.getDrawingCache();
        Bitmap bitmap;
        if (drawingCache != null) {

            // The copy is needed because the cache bitmap belongs to the view and may be cleared
            // or reused once caching is turned off.
            bitmap = Bitmap.createBitmap(drawingCache);

            // Caching is turned off again only when a copy was made; on the null branch the view
            // is left with caching enabled.
            view.setDrawingCacheEnabled(false);

        } else {

            bitmap = null;

        }

        return bitmap;
    }

    //获取scrollview的长度和高度并绘制
    public static Bitmap shotScrollView(ScrollView scrollView) {
        // Sums the heights of all direct children to get the full scrolled content height, not
        // just the visible part.
        int h = 0;
        Bitmap bitmap;
        for (int i = 0; i < scrollView.getChildCount(); i++) {

            // A ScrollView normally has a single child, so h is usually that child's full height.
            h += scrollView.getChildAt(i).getHeight();

            // Sets each child's background to white and leaves it set, so the on-screen view
            // changes too.
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));

        }

        // RGB_565 has no alpha channel and uses 2 bytes per pixel; the white background set above
        // covers the content area when it is drawn.
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);

        // Drawing the ScrollView itself paints its children into the bitmap.
        scrollView.draw(canvas);

        return bitmap;

    }

    // 获取listview的截图
    public static Bitmap shotListView(ListView listview) {
        // Requires the ListView to have an adapter.
        ListAdapter adapter = listview.getAdapter();
        // Every adapter position is rendered, including items not currently on screen.
        int itemscount = adapter.getCount();
        int allitemsheight = 0;
        List<Bitmap> bmps = new ArrayList<Bitmap>();

        for (int i = 0; i < itemscount; i++) {

            // Passing null as convertView makes the adapter create a new view, so on-screen item
            // views are not disturbed.
            View childView = adapter.getView(i, null, listview);
            // The width is forced to the list's width while the height is left free, so each item
            // takes its natural height at that width.
            childView.measure(View.MeasureSpec.makeMeasureSpec(
                    listview.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED));

            // Layout is needed before drawing; a view that is measured but not laid out has no
            // bounds to draw into.
            childView.layout(0, 0, childView.getMeasuredWidth(),
                    childView.getMeasuredHeight());
            childView.setDrawingCacheEnabled(true);
            childView.buildDrawingCache();
            // May add null when the item has no drawing cache; the draw loop below skips those
            // entries.
            bmps.add(childView.getDrawingCache());
            // The total height sums the measured heights, including items whose cache came back
            // null.
            allitemsheight += childView.getMeasuredHeight();
        }

        // With zero items allitemsheight is 0, and Bitmap.createBitmap rejects a zero height with
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(listview.getMeasuredWidth(),
                allitemsheight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        final Paint paint = new Paint();
        int iHeight = 0;

        for (int i = 0; i < bmps.size(); i++) {

            Bitmap bmp = bmps.get(i);
            // Skipped items do not move iHeight, so later items shift up into their space.
            if (bmp == null) {
                continue;
            }
            // Items are stacked top to bottom in adapter order at x = 0.
            canvas.drawBitmap(bmp, 0, iHeight, paint);
            // Advances by the bitmap's own height, which comes from the measured height of the
            // view it was built from.
            iHeight += bmp.getHeight();
            // Each item bitmap is recycled right after drawing to free its pixels; the stacked
            // result is already in the output bitmap.
            bmp.recycle();

        }
        return bitmap;
    }

    // 获取rv的截图
    public static Bitmap shotRecyclerView(RecyclerView view) {
        // Stays null and is returned as is when the RecyclerView has no adapter.
        Bitmap bitmap = null;
        RecyclerView.Adapter adapter = view.getAdapter();
        // With no adapter, the method skips all the work below.
        if (adapter != null) {


            // All items are rendered, not only those attached on screen.
            int itemCount = adapter.getItemCount();

            Paint paint = new Paint();

            // maxMemory is in bytes; dividing by 1024 gives kilobytes, so 256 MB becomes 262144.
            int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

            // One eighth of that, 32768 for the example above, becomes the LruCache capacity; with
            // LruCache's default sizeOf of 1, it limits the number of entries.
            int cacheSize = maxMemory / 8;

            // Holds each item's bitmap under its position as a String key until the draw loop.
            LruCache<String, Bitmap> lruCache = new LruCache<>(cacheSize);

            int height = 0;

            for (int i = 0; i < itemCount; i++) {

                // Creates a new ViewHolder for each position with that position's view type,
                // bypassing the RecyclerView's own recycling, so attached views stay as they are.
                RecyclerView.ViewHolder viewHolder = adapter.createViewHolder(view, adapter.getItemViewType(i));

                // Binding fills the new holder with position i's data, as on-screen binding would.
                adapter.onBindViewHolder(viewHolder, i);

                // Same sizing as shotListView: exact RecyclerView width and unconstrained height.
                viewHolder.itemView.measure(

                        View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),

                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));


                // Layout at (0,0) with the measured size gives the item bounds for its drawing
                // cache.
                viewHolder.itemView.layout(0, 0, viewHolder.itemView.getMeasuredWidth(), viewHolder.itemView.getMeasuredHeight());

                viewHolder.itemView.setDrawingCacheEnabled(true);

                viewHolder.itemView.buildDrawingCache();

                // Can be null for an item that measured to zero size.
                Bitmap drawingCache = viewHolder.itemView.getDrawingCache();

                // Null caches are not stored, so the draw loop finds nothing for that key and
                // skips it.
                if (drawingCache != null) {

                    lruCache.put(String.valueOf(i), drawingCache);

                }

                // The height counts every item even when its bitmap was not cached, so the output
                // can end with blank space.
                height += viewHolder.itemView.getMeasuredHeight();

            }

            // Uses the RecyclerView's measured width; with zero items the height is 0 and
            // createBitmap throws.
            bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);

            Drawable bgDrawable = view.getBackground();

            // Only a plain colour background is copied into the image; other drawables leave the
            // bitmap's initial transparent pixels.
            if (bgDrawable instanceof ColorDrawable) {

                ColorDrawable lastColorDrawable = (ColorDrawable) bgDrawable;

                int color = lastColorDrawable.getColor();

                // Fills the whole bitmap with that colour before the items are drawn over it.
                canvas.drawColor(color);

            }

            int top = 0;

            for (int i = 0; i < itemCount; i++) {

                // Fetches by position so items are stacked in adapter order; a missing entry,
                // never stored or evicted, gives null.
                Bitmap bmp = lruCache.get(String.valueOf(i));

                // Skipped items do not advance top, so later items move up.
                if (bmp == null) {
                    continue;
                }

                canvas.drawBitmap(bmp, 0, top, paint);

                // Advances by the cached bitmap's height, which matches the item's measured
                // height.
                top += bmp.getHeight();

                // Frees the item bitmap once it has been drawn into the result.
                bmp.recycle();

            }
        }

        // null when there is no adapter; otherwise the stacked bitmap, which the caller owns.
        return bitmap;

    }

    /**
     * 从相册选择 页面 查看大图
     */
    @SuppressLint("NewApi")
    public static void picMultiplePictures(Activity activity, int click_position, List<ImageItem> selectList) {
        // Opens PhotoViewActivity to show the picked images full screen, starting at the tapped
        // one.
        Intent intent = new Intent(activity, PhotoViewActivity.class);
        // The tapped index is passed unchanged; PhotoViewActivity reads it under this key.
        intent.putExtra("album_click_position", click_position);
        // The cast requires the runtime List to be Serializable, such as an ArrayList; the
        // ImageItem elements must be serializable as well.
        intent.putExtra("album_photo_list", (Serializable) selectList);
        activity.startActivity(intent);
        // Called right after startActivity so the zoom-in and zoom-out animations replace the
        // default transition.
        activity.overridePendingTransition(R.anim.photo_zoom_in, R.anim.photo_zoom_out);
    }
}
