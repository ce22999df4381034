/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib, the old API with config.PictureSelectionConfig.mimeType
 * and permissions.RxPermissions). The versions served on Maven Central lack the members the app calls, so this
 * plain gallery/camera stand-in is written from the app's callers.
 * PictureSelectionModel collects the options of one pick into PictureSelectionConfig and starts the picker
 * screen for a result.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.PictureSelectionConfig;

public class PictureSelectionModel {

    protected final PictureSelector selector;
    protected final PictureSelectionConfig config;

    public PictureSelectionModel(PictureSelector selector, int mimeType, boolean camera) {
        this.selector = selector;
        this.config = PictureSelectionConfig.getCleanInstance();
        config.mimeType = mimeType;
        config.camera = camera;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        config.themeStyleId = themeStyleId;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        config.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        config.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        config.minSelectNum = minSelectNum;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        config.enableCrop = enableCrop;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        config.isCompress = compress;
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        config.minimumCompressSize = kb;
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean rotateEnabled) {
        config.rotateEnabled = rotateEnabled;
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean scaleEnabled) {
        config.scaleEnabled = scaleEnabled;
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean freeStyleCropEnabled) {
        config.freeStyleCropEnabled = freeStyleCropEnabled;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        config.aspectRatioX = x;
        config.aspectRatioY = y;
        return this;
    }

    public PictureSelectionModel recordVideoSecond(int seconds) {
        config.recordVideoSecond = seconds;
        return this;
    }

    /** Whether the gallery also offers taking a new picture. */
    public PictureSelectionModel isCamera(boolean isCamera) {
        config.isCamera = isCamera;
        return this;
    }

    /** Opens the picker; the files come back to onActivityResult under this request code. */
    public void forResult(int requestCode) {
        forResult(requestCode, PictureSelectorActivity.class, new Intent());
    }

    /**
     * Opens the given picker screen (PictureSelectorActivity or a subclass) with the extras already put in
     * the Intent.
     */
    protected void forResult(int requestCode, Class<? extends Activity> pickerClass, Intent intent) {
        Activity activity = selector.getActivity();
        if (activity == null) {
            return;
        }
        intent.setClass(activity, pickerClass);
        Fragment fragment = selector.getFragment();
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
