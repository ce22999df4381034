/*
 * Carries a ShareResVO as a custom message of type RESOURCE. It maps the entity id, content, name,
 * creation date, icon URL, cover URL and city name to flat JSON keys and back.
 */
package org.zendeto.bsapp.plugin.im.custom.attachment;

import com.google.gson.Gson;

import org.zendeto.bsapp.plugin.im.custom.CustomAttachment;
import org.zendeto.bsapp.plugin.im.custom.CustomAttachmentType;
import org.zendeto.bsapp.vo.resource.ShareResVO;
import org.json.JSONException;
import org.json.JSONObject;

// 资源
public class ResAttachment extends CustomAttachment {

    /**
     * Content travels under resourceDesc and the cover under coverUrl. packData and parseData must
     * use the same key for each VO field.
     */
    private static final String KEY_RESOURCE_ID = "resourceId";
    private static final String KEY_RESOURCE_DESC = "resourceDesc";
    private static final String KEY_CREATE_DATE = "createDate";
    private static final String KEY_NAME = "name";
    private static final String KEY_CITY = "city";
    private static final String KEY_PIC_URL = "coverUrl";
    private static final String KEY_HEAD_URL = "headUrl";

    private static Gson gson = new Gson();

    /**
     * Null until parseData or setShareVO runs; setShareVO stores the given reference itself.
     */
    private ShareResVO mShareResVO;

    public ResAttachment() {
        super(CustomAttachmentType.RESOURCE);
    }

    @Override
    public void parseData(byte[] data) {
        // Replaced before parsing, so bad JSON leaves a blank VO rather than the previous one.
        // Absent keys read as empty strings.
        mShareResVO = new ShareResVO();
        try {
            JSONObject dataObject = new JSONObject(new String(data));
            mShareResVO.setEntityId(dataObject.optString(KEY_RESOURCE_ID));
            mShareResVO.setContent(dataObject.optString(KEY_RESOURCE_DESC));
            mShareResVO.setName(dataObject.optString(KEY_NAME));
            mShareResVO.setCreateDate(dataObject.optString(KEY_CREATE_DATE));
            mShareResVO.setIconURL(dataObject.optString(KEY_HEAD_URL));
            mShareResVO.setCoverUrl(dataObject.optString(KEY_PIC_URL));
            mShareResVO.setCityName(dataObject.optString(KEY_CITY));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected JSONObject packData() {
        JSONObject dataJsonObject = new JSONObject();
        // Without a VO, the packed object is empty and toJson yields only the type tag. Null
        // getter values are left out, because org.json removes a key put with null.
        if (mShareResVO != null) {
            try {
                dataJsonObject.put(KEY_RESOURCE_ID, mShareResVO.getEntityId());
                dataJsonObject.put(KEY_RESOURCE_DESC, mShareResVO.getContent());
                dataJsonObject.put(KEY_PIC_URL, mShareResVO.getCoverUrl());
                dataJsonObject.put(KEY_CITY, mShareResVO.getCityName());
                dataJsonObject.put(KEY_CREATE_DATE, mShareResVO.getCreateDate());
                dataJsonObject.put(KEY_HEAD_URL, mShareResVO.getIconURL());
                dataJsonObject.put(KEY_NAME, mShareResVO.getName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return dataJsonObject;
    }

    public void setShareVO(ShareResVO shareVO) {
        mShareResVO = shareVO;
    }

    public ShareResVO getShareVO() {
        return mShareResVO;
    }
}
