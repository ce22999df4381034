/*
 * Base for custom IM message payloads, which travel as JSON objects carrying a "type" tag.
 * Subclasses fill a JSONObject in packData and read their fields back in parseData. toJson stamps
 * the type onto the packed object. fromJson reads the tag, creates the matching subclass and lets
 * it parse the same bytes.
 */
package org.zendeto.bsapp.plugin.im.custom;

import org.zendeto.bsapp.plugin.im.custom.attachment.CooperateAttachment;
import org.zendeto.bsapp.plugin.im.custom.attachment.DynamicAttachment;
import org.zendeto.bsapp.plugin.im.custom.attachment.GroupFileAttachment;
import org.zendeto.bsapp.plugin.im.custom.attachment.ResAttachment;
import org.zendeto.bsapp.plugin.im.custom.attachment.ThoughtsAttachment;
import org.zendeto.bsapp.plugin.im.custom.attachment.TipAttachment;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class CustomAttachment {

    private static final String KEY_TYPE = "type";

    /**
     * Set by each subclass constructor from CustomAttachmentType and written under "type" by
     * toJson.
     */
    public String type;

    public CustomAttachment(String type) {
        this.type = type;
    }

    /**
     * 将自定义内容转成 JSON 字符串
     *
     * @return
     */
    public String toJson() {
        JSONObject JSONObject = packData();
        if (JSONObject != null) {
            try {
                // Put after packData, so it replaces any "type" key a subclass packed.
                JSONObject.put(KEY_TYPE, type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return JSONObject.toString();
        }
        // The empty string is returned only when packData gives null.
        return "";
    }

    /**
     * 解析自定义内容
     *
     * @param data
     */
    public abstract void parseData(byte[] data);

    /**
     * 打包自定义内容
     *
     * @return
     */
    protected abstract JSONObject packData();

    public static CustomAttachment fromJson(byte[] data) {
        CustomAttachment attachment = null;
        try {
            // The bytes are decoded with the platform default charset. A missing tag yields "",
            // which falls to the default branch.
            String type = new JSONObject(new String(data)).optString(KEY_TYPE);

            // Each case hands the whole payload, type key included, to the new subclass's
            // parseData.
            switch (type) {
                case CustomAttachmentType.RESOURCE:
                    ResAttachment resAttachment = new ResAttachment();
                    attachment = resAttachment;
                    resAttachment.parseData(data);
                    break;
                case CustomAttachmentType.DYNAMIC:
                    DynamicAttachment dynamicAttachment = new DynamicAttachment();
                    attachment = dynamicAttachment;
                    dynamicAttachment.parseData(data);
                    break;
                case CustomAttachmentType.THOUGHTS:
                    ThoughtsAttachment thoughtsAttachment = new ThoughtsAttachment();
                    attachment = thoughtsAttachment;
                    thoughtsAttachment.parseData(data);
                    break;
                case CustomAttachmentType.LOCAL_TIP:
                    TipAttachment tipAttachment = new TipAttachment();
                    attachment = tipAttachment;
                    tipAttachment.parseData(data);
                    break;
                case CustomAttachmentType.REFRESH_DOCKING:
                    CooperateAttachment cooperateAttachment = new CooperateAttachment();
                    attachment = cooperateAttachment;
                    cooperateAttachment.parseData(data);
                    break;
                case CustomAttachmentType.GROUP_FILE:
                    GroupFileAttachment groupFileAttachment = new GroupFileAttachment();
                    attachment = groupFileAttachment;
                    groupFileAttachment.parseData(data);
                    break;
                // Unknown tags, and malformed JSON caught below, both make the method return null,
                // so callers must check for it.
                default:
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return attachment;
    }

    public String getType() {
        return type;
    }

}
