/*
 * Custom IM message of the refresh-docking type carrying one text field. parseData reads it from
 * the JSON body and packData writes it back, so both must keep using KEY_CONTENT.
 */
package org.zendeto.bsapp.plugin.im.custom.attachment;

import org.zendeto.bsapp.plugin.im.custom.CustomAttachment;
import org.zendeto.bsapp.plugin.im.custom.CustomAttachmentType;
import org.json.JSONException;
import org.json.JSONObject;

// 资源对接提示：对方收到后刷新对接卡片，并显示提示文字
public class CooperateAttachment extends CustomAttachment {

    private static final String KEY_CONTENT = "content";

    private String content;

    public CooperateAttachment() {
        super(CustomAttachmentType.REFRESH_DOCKING);
    }

    @Override
    public void parseData(byte[] data) {
        // A missing key becomes "". Invalid JSON leaves the old value.
        try {
            // new String(data) decodes with the platform default charset, which is UTF-8 on
            // Android.
            JSONObject dataObject = new JSONObject(new String(data));
            content = dataObject.optString(KEY_CONTENT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected JSONObject packData() {
        JSONObject dataJsonObject = new JSONObject();
        try {
            // Putting a null content removes the key, so the packed object is empty and the
            // receiver parses the content as "".
            dataJsonObject.put(KEY_CONTENT, content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataJsonObject;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
