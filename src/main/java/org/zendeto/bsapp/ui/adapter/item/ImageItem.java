/*
 * Holds one image entry: a file path, a uri string, an in-memory bitmap and an isAdd flag. It is
 * Serializable, but imgBitmap is transient, so a serialized copy comes back with a null bitmap and
 * must reload it from the path or uri.
 */
package org.zendeto.bsapp.ui.adapter.item;

import android.graphics.Bitmap;

import java.io.Serializable;

public class ImageItem implements Serializable{
    /**
     * Public as well as exposed through accessors, so code can read or write it either way.
     */
    public String imagePath;
    private String imgUri;
    private transient Bitmap imgBitmap;
    private boolean isAdd;

    public Bitmap getImgBitmap() {
        return imgBitmap;
    }

    public void setImgBitmap(Bitmap imgBitmap) {
        this.imgBitmap = imgBitmap;
    }

    public String getImgUri() {
        return imgUri;
    }

    public void setImgUri(String imgUri) {
        this.imgUri = imgUri;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }


    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    /**
     * Leaves out the bitmap and prints only the path, uri and isAdd flag.
     */
    @Override
    public String toString() {
        return "ImageItem{" +
                "imagePath='" + imagePath + '\'' +
                ", imgUri='" + imgUri + '\'' +
                ", isAdd=" + isAdd +
                '}';
    }
}
