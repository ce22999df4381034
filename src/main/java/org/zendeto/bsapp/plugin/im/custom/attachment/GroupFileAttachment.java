/*
 * Group-file notice message. parseData pulls the description and class id out of the backend JSON,
 * packData writes the same two keys back, and the getters expose both values to the code that
 * shows the notice.
 */
package org.zendeto.bsapp.plugin.im.custom.attachment;

import org.zendeto.bsapp.plugin.im.custom.CustomAttachment;
import org.zendeto.bsapp.plugin.im.custom.CustomAttachmentType;
import org.json.JSONException;
import org.json.JSONObject;

// 群文件变更提示：管理员修改了班级文件，点击进入班级文件列表
public class GroupFileAttachment extends CustomAttachment {

    /**
     * The group-file notice is sent by the backend, so these keys are the format it writes.
     */
    private static final String KEY_CONTENT = "content";
    private static final String KEY_CLASS_ID = "classId";

    private String content; // 如 "上传了文件xxx"
    private String classId; // 班级主键，打开班级文件用

    public GroupFileAttachment() {
        super(CustomAttachmentType.GROUP_FILE);
    }

    @Override
    public void parseData(byte[] data) {
        // Missing keys become "". Invalid JSON leaves the old values.
        try {
            JSONObject dataObject = new JSONObject(new String(data));
            content = dataObject.optString(KEY_CONTENT);
            // An absent classId yields "" rather than null, so callers should test for an empty
            // value before opening the file list.
            classId = dataObject.optString(KEY_CLASS_ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected JSONObject packData() {
        JSONObject dataJsonObject = new JSONObject();
        try {
            dataJsonObject.put(KEY_CONTENT, content);
            // Fields that were never parsed stay null, and putting null removes the key, so a
            // fresh instance packs to an empty object.
            dataJsonObject.put(KEY_CLASS_ID, classId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataJsonObject;
    }

    public String getContent() {
        return content;
    }

    public String getClassId() {
        return classId;
    }
}
