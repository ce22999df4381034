/*
 * Holds a video address, its cover image address, and the video's width and height as floats.
 */
package org.zendeto.bsapp.entity.common;

public class VideoModel {

    /**
     * 视频地址
     */
    private String videoURL;
    /**
     * 视频封面图地址
     */
    private String videoCoverURL;

    private float videoHeight;
    private float videoWidth;

    /**
     * Leaves all four fields at their defaults: null addresses and 0.0f dimensions.
     */
    public VideoModel() {

    }

    /**
     * Sets only the two addresses, so videoHeight and videoWidth stay 0.0f until their setters
     * run. A width-to-height ratio computed right after this constructor divides 0.0f by 0.0f and
     * yields NaN.
     */
    public VideoModel(String videoURL, String videoCoverURL) {
        this.videoURL = videoURL;
        this.videoCoverURL = videoCoverURL;
    }

    public String getVideoURL() {
        return videoURL;
    }

    public void setVideoURL(String videoURL) {
        this.videoURL = videoURL;
    }

    public String getVideoCoverURL() {
        return videoCoverURL;
    }

    public void setVideoCoverURL(String videoCoverURL) {
        this.videoCoverURL = videoCoverURL;
    }

    public float getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(float videoHeight) {
        this.videoHeight = videoHeight;
    }

    public float getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(float videoWidth) {
        this.videoWidth = videoWidth;
    }
}
