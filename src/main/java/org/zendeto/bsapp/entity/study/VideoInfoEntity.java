/*
 * Playback info for a course video: a list of transcoded versions, each carrying only a URL. The
 * list is null when it is never filled.
 */
package org.zendeto.bsapp.entity.study;

import java.util.List;

/**
 * 视频播放信息
 */
public class VideoInfoEntity {

    private List<VideoTranscode> videoTranscodes;

    public List<VideoTranscode> getVideoTranscodes() {
        return videoTranscodes;
    }

    /**
     * 转码后的视频
     */
    public static class VideoTranscode {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
