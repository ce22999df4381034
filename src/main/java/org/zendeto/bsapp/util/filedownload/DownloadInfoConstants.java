/*
 * Holds download constants: a pause marker string and the download folder, a bosum directory under
 * UpdataConstant.SDCARD_PATH.
 */
package org.zendeto.bsapp.util.filedownload;

import java.io.File;

import org.zendeto.bsapp.util.version.UpdataConstant;

/**
 * 附件的下载信息
 */

public class DownloadInfoConstants {
    public static final String DOWNLOAD_PAUSE = "download_pause";


    // 文件下载路径
    public static final String FOLDER_PATH = UpdataConstant.SDCARD_PATH
            + File.separator + "bosum";
}
