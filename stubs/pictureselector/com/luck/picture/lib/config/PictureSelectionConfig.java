/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib, the old API with config.PictureSelectionConfig.mimeType
 * and permissions.RxPermissions). The versions served on Maven Central lack the members the app calls, so this
 * plain gallery/camera stand-in is written from the app's callers.
 * PictureSelectionConfig holds the options of the pick being made; PictureSelectionModel fills it and
 * PictureSelectorActivity (and the app's MyPictureSelectorActivity) read it.
 */
package com.luck.picture.lib.config;

public final class PictureSelectionConfig {

    /** Single choice. */
    public static final int SINGLE = 1;
    /** Several choices (as MyPictureSelectorActivity tests with selectionMode == 2). */
    public static final int MULTIPLE = 2;

    private static PictureSelectionConfig sInstance = new PictureSelectionConfig();

    /** One of PictureMimeType.ofAll/ofImage/ofVideo/ofAudio. */
    public int mimeType = PictureMimeType.ofImage();
    /** true when the camera takes the picture instead of a gallery pick. */
    public boolean camera;
    /** true when the gallery also offers the camera. */
    public boolean isCamera = true;
    public int selectionMode = MULTIPLE;
    public int maxSelectNum = 9;
    public int minSelectNum = 0;
    public int themeStyleId;
    public boolean enableCrop;
    public boolean isCompress;
    public int minimumCompressSize;
    public boolean rotateEnabled;
    public boolean scaleEnabled;
    public boolean freeStyleCropEnabled;
    public int aspectRatioX;
    public int aspectRatioY;
    public int recordVideoSecond;

    public static PictureSelectionConfig getInstance() {
        return sInstance;
    }

    /** Starts a new pick with default options. */
    public static PictureSelectionConfig getCleanInstance() {
        sInstance = new PictureSelectionConfig();
        return sInstance;
    }
}
