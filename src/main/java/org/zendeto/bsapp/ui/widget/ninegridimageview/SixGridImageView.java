/*
 * Uses the NineGridImageView grid but keeps only the first six items, so six or more images always
 * show as two full rows of three.
 */
package org.zendeto.bsapp.ui.widget.ninegridimageview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 列表里用的图片格子：与 NineGridImageView 相同，但最多显示 6 张。
 */
public class SixGridImageView extends NineGridImageView {

    public SixGridImageView(Context context) {
        super(context);
    }

    public SixGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getMaxSize() {
        return 6;
    }
}
