/*
 * Event carrying one progress value, fixed at construction, for download listeners.
 */
package org.zendeto.bsapp.eventbus.resource;

/**
 * 下载进度事件
 */
public class DownloadProgressEvent {

    private int progress;

    public DownloadProgressEvent(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
