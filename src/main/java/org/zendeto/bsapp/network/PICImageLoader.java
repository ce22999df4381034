/*
 * Wraps Picasso with one method per display style. Each method checks the URL with
 * StringUtils.isBlank and either starts a Picasso load into the ImageView or sets a fixed drawable
 * at once. The methods differ in their placeholder and error drawables and in options such as fit,
 * centerCrop, a blur transform or a lower colour depth. Overloads without a Context use
 * GlobalUtil.mContext. getLoacalBitmap separately decodes a file path into a Bitmap.
 */
package org.zendeto.bsapp.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.util.BlurTransformation;
import org.zendeto.bsapp.util.GlobalUtil;
import org.zendeto.bsapp.util.StringUtils;

/**
 * 图片加载
 */
public class PICImageLoader {

    //图片充满中心区域，并裁剪（无边框）
    public static void displayCenterCropImage(Context context, String url, ImageView imageView) {
        // fit() waits until the view has been measured and resizes the image to its bounds, and
        // centerCrop then fills those bounds and crops the overflow.
        if (!StringUtils.isBlank(url)) {
            Picasso.with(context)
                    .load(url)
                    .placeholder(R.drawable.common_img_pre)
                    .error(R.drawable.common_img_pre)
                    .fit()
                    .centerCrop()
                    .into(imageView);
        } else {
            // A blank URL skips Picasso and shows the same drawable used as placeholder and error
            // image, so the view never stays empty.
            imageView.setImageResource(R.drawable.common_img_pre);
        }
    }

    //放入ImageView中
    public static void displayFitImage(Context context, String url, ImageView imageView) {
        if (!StringUtils.isBlank(url)) {
            Picasso.with(context)
                    .load(url)
                    .placeholder(R.drawable.common_img_pre)
                    .error(R.drawable.common_img_pre)
                    .fit()
                    .into(imageView);
        } else {
            imageView.setImageResource(R.drawable.common_img_pre);
        }
    }

    //放入ImageView中
    public static void displayImage(Context context, String url, ImageView imageView) {
        // Without fit, the bitmap loads at its full decoded size and the ImageView's scale type
        // decides how it is shown.
        if (!StringUtils.isBlank(url)) {
            Picasso.with(context)
                    .load(url)
                    .placeholder(R.drawable.common_img_pre)
                    .error(R.drawable.common_img_pre)
                    .into(imageView);
        } else {
            imageView.setImageResource(R.drawable.common_img_pre);
        }

    }

    //放入ImageView中
    public static void displayImage(String url, ImageView imageView) {
        displayImage(GlobalUtil.mContext, url, imageView);
    }

    public static void displayResourceCover(Context context, String url, ImageView imageView) {
        if (!StringUtils.isBlank(url)) {
            // RGB_565 stores two bytes per pixel instead of four and drops the alpha channel,
            // which halves the memory used by cover images.
            Picasso.with(context)
                    .load(url)
                    .error(R.drawable.resource_default_img)
                    .placeholder(R.drawable.resource_default_img)
                    .fit().centerCrop().config(Bitmap.Config.RGB_565)
                    .into(imageView);
        } else {
            imageView.setImageResource(R.drawable.resource_default_img);
        }
    }



    public static void displayExerciseInviteCard(Context context, String url, ImageView imageView) {
        if (!StringUtils.isBlank(url)) {
            // No placeholder is set, and only a failed load falls back to invite_card_big1.
            Picasso.with(context)
                    .load(url)
                    .error(R.drawable.invite_card_big1)
                    .into(imageView);
        } else {
            imageView.setImageResource(R.drawable.invite_card_big1);
        }
    }

    public static void showBlurImage(Context context, String url, ImageView imageView) {
        if (!StringUtils.isBlank(url)) {
            // BlurTransformation is applied to the downloaded bitmap only. The placeholder and
            // error drawables are shown unblurred.
            Picasso.with(context)
                    .load(url)
                    .placeholder(R.drawable.mine_default_bg)
                    .error(R.drawable.mine_default_bg)
                    .transform(new BlurTransformation(context))
                    .into(imageView);
        } else {
            imageView.setImageResource(R.drawable.mine_default_bg);
        }
    }

    //放入ImageView中
    public static void displayImageGroup(Context context, String url, ImageView imageView) {
        // Same pattern as displayImage, but with the group drawable as placeholder, error image
        // and blank-URL fallback.
        if (!StringUtils.isBlank(url)) {
            Picasso.with(context)
                    .load(url)
                    .placeholder(R.drawable.common_group_pre)
                    .error(R.drawable.common_group_pre)
                    .into(imageView);
        } else {
            imageView.setImageResource(R.drawable.common_group_pre);
        }
    }

    //放入ImageView中 头像
    public static void displayImageAvatar(Context context, String url, ImageView imageView) {
        if (!StringUtils.isBlank(url)) {
            Picasso.with(context)
                    .load(url)
                    .placeholder(R.drawable.user_default_avater)
                    .error(R.drawable.user_default_avater)
                    .into(imageView);
        } else {
            imageView.setImageResource(R.drawable.user_default_avater);
        }

    }

    //放入ImageView中 头像
    public static void displayImageAvatar(String url, ImageView imageView) {
        displayImageAvatar(GlobalUtil.mContext, url, imageView);
    }

    //放入ImageView中
    public static void DisplayNoPlaceHolder(Context context, String url, ImageView imageView) {
        if (!StringUtils.isBlank(url)) {
            Picasso.with(context)
                    .load(url)
                    .error(R.drawable.common_img_pre)
                    .into(imageView);
        } else {
            imageView.setImageResource(R.drawable.common_img_pre);
        }
    }

    //放入ImageView中
    public static void showNoPre(Context context, String url, ImageView imageView) {
        // A blank URL does nothing here, so the view keeps its previous image, and no error
        // drawable is set either.
        if (!StringUtils.isBlank(url)) {
            Picasso.with(context)
                    .load(url)
                    .into(imageView);
        }

    }

    //放入ImageView中
    public static void showNoErrorImg(Context context, String url, ImageView imageView) {
        // Behaves the same as showNoPre.
        if (!StringUtils.isBlank(url)) {
            Picasso.with(context)
                    .load(url)
                    .into(imageView);
        }

    }

    /**
     * The argument is a file path passed to FileInputStream. The method returns null when the file
     * is missing, and BitmapFactory also returns null when the data cannot be decoded.
     */
    public static Bitmap getLoacalBitmap(String url) {
        try {
            FileInputStream fis = new FileInputStream(url);
            try {
                return BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片
            } finally {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

}
