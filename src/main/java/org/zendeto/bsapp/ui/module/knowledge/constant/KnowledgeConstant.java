/*
 * Holds the labels and integer list-type codes shared by the knowledge screens, plus a helper that
 * finds the app's external folder for downloaded knowledge files. The question and library codes
 * overlap (both start at 1), so a value only has meaning for the list it configures.
 */
package org.zendeto.bsapp.ui.module.knowledge.constant;

import android.content.Context;

import java.io.File;

/**
 * 知识库常量
 */

public class KnowledgeConstant {

    public static final String KNOWLEDGE_BASE = "知识库";

    public static final String KNOWLEDGE_TYPE_LIBRARY = "文库";

    public static final String KNOWLEDGE_TYPE_QUESTION = "问答";

    // 问答列表类型-历史
    public static final int QUESTION_LIST_TYPE_HISTORY = 1;

    // 问答列表类型-本地数据源
    public static final int QUESTION_LIST_TYPE_LOCAL = 2;

    // 问答列表类型-多项搜索问答
    public static final int QUESTION_LIST_TYPE_MULTIPLE_SEARCH = 3;

    // 问答列表类型-搜索问答
    public static final int QUESTION_LIST_TYPE_SEARCH = 4;

    // 文库列表类型-多项搜索文库
    public static final int LIBRARY_LIST_TYPE_MULTIPLE_SEARCH = 1;

    // 文库列表类型-搜索文库
    public static final int LIBRARY_LIST_TYPE_SEARCH = 2;

    // 知识库文库文件下载文件夹
    public static final String KNOWLEDGE_FILE_DOWNLOAD_FOLDER = "knowledgeFile";

    //获取知识库文件下载目录
    public static String getknowledgeFolder(Context context) {
        File downloadFolder = context.getExternalFilesDir(KNOWLEDGE_FILE_DOWNLOAD_FOLDER);
        // getExternalFilesDir yields null when shared storage is not available, so callers get an
        // empty path instead of null and must check for it.
        if (downloadFolder == null) {
            return "";
        }

        // Creates the folder when it is absent so the returned path points at an existing
        // directory.
        if (!downloadFolder.exists()) {
            downloadFolder.mkdirs();
        }

        return downloadFolder.getAbsolutePath();
    }
}
