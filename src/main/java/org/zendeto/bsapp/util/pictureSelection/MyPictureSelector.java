/*
 * Wraps PictureSelector so that selection opens MyPictureSelectorActivity and carries a per-file
 * size limit. create wraps the library selector and openGallery returns a Model. The overridden
 * setters call the library setter and return Model, so a chain keeps the narrower type.
 * forResult(requestCode, maxFileSize) puts the limit in an Intent and starts the activity through
 * the inherited forResult that takes an activity class and an Intent.
 */
package org.zendeto.bsapp.util.pictureSelection;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;

/**
 * 项目自己的图片/视频选择入口：与PictureSelector用法相同，但打开MyPictureSelectorActivity，
 * 并可以限制所选文件的大小（forResult的第二个参数，单位M）。
 */
public class MyPictureSelector {

    /**
     * MyPictureSelectorActivity读取的文件大小限制（M）
     */
    public static final String EXTRA_MAX_FILE_SIZE = "picture_selection_max_file_size";

    private final PictureSelector mSelector;

    private MyPictureSelector(PictureSelector selector) {
        mSelector = selector;
    }

    public static MyPictureSelector create(Activity activity) {
        return new MyPictureSelector(PictureSelector.create(activity));
    }

    /**
     * 从相册选择，mimeType为PictureMimeType.ofAll/ofImage/ofVideo/ofAudio
     */
    public Model openGallery(int mimeType) {
        return new Model(mSelector, mimeType);
    }

    /**
     * 选择参数；各设置方法返回本类型，以便最后调用forResult(requestCode, maxFileSize)
     */
    public static class Model extends PictureSelectionModel {

        Model(PictureSelector selector, int mimeType) {
            super(selector, mimeType, false);
        }

        /**
         * Each override calls super for its effect and returns this as Model. A setter not
         * overridden here returns PictureSelectionModel, which ends that chain's access to
         * forResult(requestCode, maxFileSize).
         */
        @Override
        public Model theme(int themeStyleId) {
            super.theme(themeStyleId);
            return this;
        }

        @Override
        public Model selectionMode(int selectionMode) {
            super.selectionMode(selectionMode);
            return this;
        }

        @Override
        public Model enableCrop(boolean enableCrop) {
            super.enableCrop(enableCrop);
            return this;
        }

        @Override
        public Model compress(boolean compress) {
            super.compress(compress);
            return this;
        }

        @Override
        public Model minimumCompressSize(int kb) {
            super.minimumCompressSize(kb);
            return this;
        }

        @Override
        public Model rotateEnabled(boolean rotateEnabled) {
            super.rotateEnabled(rotateEnabled);
            return this;
        }

        @Override
        public Model scaleEnabled(boolean scaleEnabled) {
            super.scaleEnabled(scaleEnabled);
            return this;
        }

        @Override
        public Model isCamera(boolean isCamera) {
            super.isCamera(isCamera);
            return this;
        }

        /**
         * 打开MyPictureSelectorActivity，结果以requestCode回到onActivityResult
         *
         * @param maxFileSize 单个文件的最大大小（M），-1表示不限制
         */
        public void forResult(int requestCode, int maxFileSize) {
            Intent intent = new Intent();
            // The Intent carries only the limit. The activity class is passed separately so the
            // inherited forResult can target it.
            intent.putExtra(EXTRA_MAX_FILE_SIZE, maxFileSize);
            forResult(requestCode, MyPictureSelectorActivity.class, intent);
        }
    }
}
