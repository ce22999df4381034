/*
 * Supplies NineGridImageView with its cell views, fills each cell from an ImageItem and handles
 * cell taps. A tap is passed on with the tapped index and the full list, but only when an Activity
 * can be found behind the view's Context.
 */
package org.zendeto.bsapp.ui.widget.ninegridimageview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import java.util.List;

import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.item.ImageItem;
import org.zendeto.bsapp.util.CameraUtil;


/**
 * 九宫格图片的适配器：为每格生成 ImageView、加载 ImageItem 的图片，
 * 点击某张图时打开大图浏览（PhotoViewActivity），从点中的那张开始。
 */
public class BosumNineGridAdapter {

    /**
     * 每格的 ImageView：居中裁剪，未加载出来前显示浅灰底色。
     */
    public ImageView generateImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundColor(Color.parseColor("#F2F2F2"));
        return imageView;
    }

    /**
     * 本地图（imgUri）优先，否则按网络路径加载。
     */
    public void onDisplayImage(Context context, ImageView imageView, ImageItem item) {
        if (item == null) {
            return;
        }
        // An in-memory bitmap takes precedence over both the uri and the network path.
        if (item.getImgBitmap() != null) {
            imageView.setImageBitmap(item.getImgBitmap());
        } else if (!TextUtils.isEmpty(item.getImgUri())) {
            imageView.setImageURI(Uri.parse(item.getImgUri()));
        } else {
            // Reached only when there is no bitmap and the uri is null or empty.
            PICImageLoader.displayCenterCropImage(context, item.getImagePath(), imageView);
        }
    }

    public void onItemImageClick(Context context, int index, List<ImageItem> list) {
        Activity activity = findActivity(context);
        if (activity != null) {
            CameraUtil.picMultiplePictures(activity, index, list);
        }
    }

    private static Activity findActivity(Context context) {
        // An Activity is itself a ContextWrapper, so it is checked inside the loop. Unwrapping
        // stops at the first base context that is not a wrapper; null is then returned and the tap
        // is ignored.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
