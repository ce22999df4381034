/*
 * Carries a ShareVO as a custom message of type DYNAMIC. It copies the entity id, content, name,
 * creation date, icon URL and cover URL between the VO and flat JSON keys.
 */
package org.zendeto.bsapp.plugin.im.custom.attachment;

import org.zendeto.bsapp.plugin.im.custom.CustomAttachment;
import org.zendeto.bsapp.plugin.im.custom.CustomAttachmentType;
import org.zendeto.bsapp.vo.common.ShareVO;
import org.json.JSONException;
import org.json.JSONObject;

// 动态
public class DynamicAttachment extends CustomAttachment {

    private static final String KEY_DYNAMIC_ID = "dynamicId";
    private static final String KEY_DYNAMIC_CONTENT = "dynamicContent";
    private static final String KEY_CREATE_DATE = "createDate";
    private static final String KEY_HEAD_URL = "headUrl";
    private static final String KEY_NAME = "name";
    private static final String KEY_PIC_URL = "coverUrl";

    /**
     * Null until parseData or setShareVO runs; setShareVO stores the given reference itself, and
     * getShareVO returns it.
     */
    private ShareVO mShareVO;

    public DynamicAttachment() {
        super(CustomAttachmentType.DYNAMIC);
    }

    @Override
    public void parseData(byte[] data) {
        // A fresh ShareVO replaces any earlier one first, so malformed JSON leaves an empty VO
        // rather than null or stale data. optString turns absent keys into empty strings.
        mShareVO = new ShareVO();
        try {
            JSONObject dataObject = new JSONObject(new String(data));
            mShareVO.setEntityId(dataObject.optString(KEY_DYNAMIC_ID));
            mShareVO.setContent(dataObject.optString(KEY_DYNAMIC_CONTENT));
            mShareVO.setName(dataObject.optString(KEY_NAME));
            mShareVO.setCreateDate(dataObject.optString(KEY_CREATE_DATE));
            mShareVO.setIconURL(dataObject.optString(KEY_HEAD_URL));
            mShareVO.setCoverUrl(dataObject.optString(KEY_PIC_URL));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected JSONObject packData() {
        JSONObject dataJsonObject = new JSONObject();
        // With no VO, the object stays empty and toJson gives only the type tag. org.json drops a
        // key whose value is null, so a null getter omits that key, and the field parses back as
        // an empty string.
        if (mShareVO != null) {
            try {
                dataJsonObject.put(KEY_DYNAMIC_ID, mShareVO.getEntityId());
                dataJsonObject.put(KEY_DYNAMIC_CONTENT, mShareVO.getContent());
                dataJsonObject.put(KEY_PIC_URL, mShareVO.getCoverUrl());
                dataJsonObject.put(KEY_CREATE_DATE, mShareVO.getCreateDate());
                dataJsonObject.put(KEY_HEAD_URL, mShareVO.getIconURL());
                dataJsonObject.put(KEY_NAME, mShareVO.getName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return dataJsonObject;
    }

    public void setShareVO(ShareVO shareVO) {
        mShareVO = shareVO;
    }

    public ShareVO getShareVO() {
        return mShareVO;
    }
}
