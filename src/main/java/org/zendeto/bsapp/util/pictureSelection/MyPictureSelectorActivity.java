/*
 * Adds a per-launch size cap, read from the launching intent, to the library's picture selector
 * activity. onCreate stores the cap. onResult merges any earlier selection, then measures each
 * chosen item by resolving its path through the content resolver to a file. It then either shows a
 * toast and leaves the activity open, or returns the list and closes.
 */
package org.zendeto.bsapp.util.pictureSelection;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

import org.zendeto.bsapp.util.ToastUtils;

public class MyPictureSelectorActivity extends PictureSelectorActivity {

    /**
     * -1 means no limit; any other value is the cap in megabytes.
     */
    private int maxFileSize = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        //获取限制文件大小
        maxFileSize = intent.getIntExtra("picture_selection_max_file_size", -1);
    }

    @Override
    protected void onResult(List<LocalMedia> images) {
        dismissCompressDialog();
        // With camera capture in multiple-selection mode, the earlier selection is inserted before
        // the last image: with 3 images it goes in at index 2, and with an empty list at index 0.
        boolean outputCameraImageFileAutoLoop = config.camera && config.selectionMode == 2 && selectionMedias != null;
        if (outputCameraImageFileAutoLoop) {
            images.addAll(images.size() > 0 ? images.size() - 1 : 0, selectionMedias);
        }

        //限制文件大小，超过提示，不执行下面逻辑
        boolean isLimit = false;
        if (maxFileSize != -1) {
            for (LocalMedia localMedia : images) {
                // Sizes are compared in bytes, so a cap of 5 becomes 5 * 1024 * 1024 = 5242880.
                // The first oversized item stops the scan.
                long fileSize = getFileSize(localMedia);
                //文件大小以M为单位
                if (fileSize > maxFileSize * 1024 * 1024) {
                    isLimit = true;
                    break;
                }
            }
        }

        // The activity stays open so the user can change the selection.
        if (isLimit) {
            ToastUtils.showShortCenterToast("选择的文件不能超过" + maxFileSize + "M");
        } else {
            setResult(RESULT_OK, PictureSelector.putIntentResult(images));
            closeActivity();
        }
    }

    /**
     * 获取文件大小(字节)
     */
    private long getFileSize(LocalMedia media) {
        Uri uri = Uri.parse(media.getPath());
        if (config.mimeType == PictureMimeType.ofVideo()
                || config.mimeType == PictureMimeType.ofAudio()
                || config.mimeType == PictureMimeType.ofImage()) {
        }
        long fileSize = 0;
        Cursor cursor = null;
        try {
            ContentResolver resolver = getContentResolver();
            // The path is read as a content URI whose _data column holds the file path. Any
            // failure lands in the catch, which leaves the size at 0, so that item passes the
            // check.
            cursor = resolver.query(uri, null, null, null, null);
            cursor.moveToFirst();
            String path = cursor.getString(cursor.getColumnIndex("_data"));
            fileSize = (new File(path)).length();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return fileSize;
    }

}
