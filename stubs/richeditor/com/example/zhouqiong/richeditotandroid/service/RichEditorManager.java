/*
 * Stand-in for RichEditorManager of the rich editor module (com.example.zhouqiong.richeditotandroid), a local
 * module of the original project that is not published anywhere. Written from its caller,
 * EditCompanyPageActivity: init(listener) names who uploads inserted images, setImage(url) puts the uploaded
 * image into the editor that is open (RichEditorActivity).
 */
package com.example.zhouqiong.richeditotandroid.service;

import com.example.zhouqiong.richeditotandroid.service.interfaces.UploadListerner;
import com.example.zhouqiong.richeditotandroid.ui.RichEditorActivity;

import java.lang.ref.WeakReference;

public enum RichEditorManager {

    instance;

    private UploadListerner mUploadListerner;
    private WeakReference<RichEditorActivity> mEditor;

    public void init(UploadListerner uploadListerner) {
        mUploadListerner = uploadListerner;
    }

    /** Inserts the image at this URL into the open editor, at its cursor. */
    public void setImage(final String url) {
        final RichEditorActivity editor = mEditor == null ? null : mEditor.get();
        if (editor == null || editor.isFinishing()) {
            return;
        }
        editor.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                editor.insertImage(url);
            }
        });
    }

    /** Called by the editor with the local file of an image the user picked. */
    public void uploadImage(String imgPath) {
        if (mUploadListerner != null) {
            mUploadListerner.upLoadImg(imgPath);
        }
    }

    public void attachEditor(RichEditorActivity editor) {
        mEditor = new WeakReference<>(editor);
    }

    public void detachEditor(RichEditorActivity editor) {
        if (mEditor != null && mEditor.get() == editor) {
            mEditor = null;
        }
    }
}
