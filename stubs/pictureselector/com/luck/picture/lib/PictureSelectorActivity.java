/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib, the old API with config.PictureSelectionConfig.mimeType
 * and permissions.RxPermissions). The versions served on Maven Central lack the members the app calls, so this
 * plain gallery/camera stand-in is written from the app's callers.
 * PictureSelectorActivity is the picker screen (the app's MyPictureSelectorActivity extends it and overrides
 * onResult). There is no gallery or camera here: the files it "finds" are those that the system property
 * bsapp.picture.files names (comma-separated paths; only files that exist and match the kind asked for,
 * at most maxSelectNum, one for a single pick or the camera). Once the screen is up it hands them to
 * onResult, which returns them to the caller's onActivityResult as the picker would; when there are none the
 * pick ends as cancelled, as when the user backs out.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PictureSelectorActivity extends Activity {

    /** System property naming the files the gallery / camera offers (comma-separated paths). */
    public static final String FILES_PROPERTY = "bsapp.picture.files";

    private static final String[] IMAGE_EXT = {"jpg", "jpeg", "png", "gif", "webp", "bmp", "heic"};
    private static final String[] VIDEO_EXT = {"mp4", "3gp", "mov", "mkv", "avi", "webm", "m4v"};
    private static final String[] AUDIO_EXT = {"mp3", "aac", "m4a", "amr", "wav", "ogg", "flac"};

    protected PictureSelectionConfig config;
    /** Files chosen before this pick (none here). */
    protected List<LocalMedia> selectionMedias;

    private boolean delivered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = PictureSelectionConfig.getInstance();
        selectionMedias = new ArrayList<>();
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setBackgroundColor(Color.BLACK);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        text.setText(config.camera ? "相机" : "相册");
        setContentView(text);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // After the subclass's onCreate, so it has read its own extras before the result is handled.
        if (!delivered) {
            delivered = true;
            List<LocalMedia> images = findMedia();
            if (images.isEmpty()) {
                setResult(RESULT_CANCELED);
                closeActivity();
            } else {
                onResult(images);
            }
        }
    }

    private List<LocalMedia> findMedia() {
        List<LocalMedia> result = new ArrayList<>();
        String files = System.getProperty(FILES_PROPERTY, "");
        int max = (config.camera || config.selectionMode == PictureSelectionConfig.SINGLE)
                ? 1 : Math.max(1, config.maxSelectNum);
        for (String item : files.split(",")) {
            String path = item.trim();
            if (path.isEmpty() || !new File(path).isFile()) {
                continue;
            }
            int type = typeOf(path);
            if (config.mimeType != PictureMimeType.ofAll() && type != config.mimeType) {
                continue;
            }
            if (config.mimeType == PictureMimeType.ofAll() && type == PictureMimeType.ofAll()) {
                continue;
            }
            LocalMedia media = new LocalMedia(path);
            // Nothing is re-encoded or cropped here: the compressed file is the file itself.
            if (config.isCompress) {
                media.setCompressPath(path);
            }
            result.add(media);
            if (result.size() >= max) {
                break;
            }
        }
        return result;
    }

    private static int typeOf(String path) {
        int dot = path.lastIndexOf('.');
        String ext = dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.ROOT);
        if (contains(IMAGE_EXT, ext)) {
            return PictureMimeType.ofImage();
        }
        if (contains(VIDEO_EXT, ext)) {
            return PictureMimeType.ofVideo();
        }
        if (contains(AUDIO_EXT, ext)) {
            return PictureMimeType.ofAudio();
        }
        return PictureMimeType.ofAll();
    }

    private static boolean contains(String[] list, String value) {
        for (String item : list) {
            if (item.equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** The files were chosen: hand them back to the caller. */
    protected void onResult(List<LocalMedia> images) {
        dismissCompressDialog();
        setResult(RESULT_OK, PictureSelector.putIntentResult(images));
        closeActivity();
    }

    /** Closes the "compressing" dialog; none is shown here, as nothing is re-encoded. */
    protected void dismissCompressDialog() {
    }

    protected void closeActivity() {
        finish();
    }
}
