/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib, the old API with config.PictureSelectionConfig.mimeType
 * and permissions.RxPermissions). The versions served on Maven Central lack the members the app calls, so this
 * plain gallery/camera stand-in is written from the app's callers.
 * PictureConfig holds the request code the app's callers use for a pick (188, as CameraUtil passes it).
 */
package com.luck.picture.lib.config;

public final class PictureConfig {

    /** Request code of an image pick; the result comes back through onActivityResult. */
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
