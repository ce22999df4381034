/*
 * Returns the absolute path of the primary external storage root when it is mounted read-write,
 * and null otherwise, so callers must check for null.
 */
package org.zendeto.bsapp.util;

import android.os.Environment;

/**
 * SD卡
 */
public class SDCardUtils {

    /**
     * SD卡根目录，未挂载时返回null
     */
    public static String getRootPath() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return null;
    }
}
