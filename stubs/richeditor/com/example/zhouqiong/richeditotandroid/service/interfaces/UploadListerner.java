/*
 * Stand-in for the UploadListerner interface of the rich editor module (com.example.zhouqiong.richeditotandroid),
 * a local module of the original project that is not published anywhere. Written from its one implementer,
 * EditCompanyPageActivity: the editor hands it the local path of an image the user inserts; the app uploads
 * it and gives the URL back through RichEditorManager.setImage.
 */
package com.example.zhouqiong.richeditotandroid.service.interfaces;

public interface UploadListerner {

    void upLoadImg(String imgPath);
}
