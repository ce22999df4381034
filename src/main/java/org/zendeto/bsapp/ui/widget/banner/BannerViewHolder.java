/*
 * Supplies banner pages: createView inflates the item layout and keeps its image view, then onBind
 * loads the given image URL into that view. The flag fixed at construction chooses between a
 * center-cropped load and the default display.
 */
package org.zendeto.bsapp.ui.widget.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.widget.banner.holder.MZViewHolder;

public class BannerViewHolder implements MZViewHolder<String> {

    private boolean isCenterCrop = false;
    /**
     * Set only by createView, so createView must run before onBind on the same holder.
     */
    private ImageView mImageView;

    public BannerViewHolder() {
    }

    public BannerViewHolder(boolean isCenterCrop) {
        this.isCenterCrop = isCenterCrop;
    }

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_item_banner, null);
        mImageView = view.findViewById(R.id.iv_banner);
        return view;
    }

    @Override
    public void onBind(Context context, int position, String url) {
        if(isCenterCrop){
            PICImageLoader.displayCenterCropImage(context, url, mImageView);
        } else {
            PICImageLoader.displayImage(context, url, mImageView);
        }
    }
}
