/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib, the old API with config.PictureSelectionConfig.mimeType
 * and permissions.RxPermissions). The versions served on Maven Central lack the members the app calls, so this
 * plain gallery/camera stand-in is written from the app's callers.
 * PictureMimeType gives the kinds of media a pick may return.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    public static int ofAudio() {
        return 3;
    }
}
