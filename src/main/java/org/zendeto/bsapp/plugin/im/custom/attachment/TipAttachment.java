/*
 * Local tip message of the local-tip type, holding one text under tipContent. setTipContent fills
 * it before packData turns it into the JSON body, and parseData reverses that when the message is
 * loaded.
 */
package org.zendeto.bsapp.plugin.im.custom.attachment;

import org.zendeto.bsapp.plugin.im.custom.CustomAttachment;
import org.zendeto.bsapp.plugin.im.custom.CustomAttachmentType;
import org.json.JSONException;
import org.json.JSONObject;

// 本地提示（只在本机显示，不发送）
public class TipAttachment extends CustomAttachment {

    private static final String KEY_TIP_CONTENT = "tipContent";

    private String tipContent;

    public TipAttachment() {
        super(CustomAttachmentType.LOCAL_TIP);
    }

    @Override
    public void parseData(byte[] data) {
        // A missing key becomes "". Invalid JSON leaves the old value.
        try {
            // Decoding uses the platform default charset, which is UTF-8 on Android.
            JSONObject dataObject = new JSONObject(new String(data));
            tipContent = dataObject.optString(KEY_TIP_CONTENT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected JSONObject packData() {
        JSONObject dataJsonObject = new JSONObject();
        try {
            // A null tip removes the key, so the tip reads back as empty text.
            dataJsonObject.put(KEY_TIP_CONTENT, tipContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataJsonObject;
    }

    public String getTipContent() {
        return tipContent;
    }

    public void setTipContent(String tipContent) {
        this.tipContent = tipContent;
    }
}
