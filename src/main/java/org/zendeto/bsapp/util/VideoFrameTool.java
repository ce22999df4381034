/*
 * Gets a cover frame from a local video file with MediaMetadataRetriever. A blank path or a read
 * failure gives null, and the retriever is released on every exit after it is created.
 */
package org.zendeto.bsapp.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

/**
 * 视频帧
 */
public class VideoFrameTool {

    /**
     * 取本地视频的第一帧作为封面，读取失败返回null
     */
    public static Bitmap getLocalVideoBitmap(String localPath) {
        if (ValidationUtil.isEmpty(localPath)) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(localPath);
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            LogUtils.e(VideoFrameTool.class, "getLocalVideoBitmap:" + e.getMessage());
            return null;
        } finally {
            try {
                // This runs after the frame or null has already been chosen, and a failure here is
                // only logged, so it never changes what the caller gets back.
                retriever.release();
            } catch (Exception e) {
                LogUtils.e(VideoFrameTool.class, "release:" + e.getMessage());
            }
        }
    }
}
