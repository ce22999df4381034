/*
 * Stand-in for MediaInfo of LanSoEditor (com.lansosdk.videoeditor), a commercial video SDK with native code
 * that is not served on Maven Central. The app reads the width and height of a picked video with it; here
 * they are read with Android's own MediaMetadataRetriever (0 when the file can't be read).
 */
package com.lansosdk.videoeditor;

import android.media.MediaMetadataRetriever;

public class MediaInfo {

    private final String mPath;
    private int mWidth;
    private int mHeight;

    public MediaInfo(String path) {
        mPath = path;
    }

    /** Reads the video's properties; false when the file is not a readable video. */
    public boolean prepare() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(mPath);
            mWidth = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            mHeight = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            // A video turned by 90 or 270 degrees shows with width and height swapped.
            int degrees = parse(rotation);
            if (degrees == 90 || degrees == 270) {
                int width = mWidth;
                mWidth = mHeight;
                mHeight = width;
            }
            return mWidth > 0 && mHeight > 0;
        } catch (RuntimeException e) {
            return false;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to release
            }
        }
    }

    private static int parse(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
