/*
 * Carries a course plan id, a course name and thoughts text as a custom message whose type tag is
 * "learn", held in three plain string fields.
 */
package org.zendeto.bsapp.plugin.im.custom.attachment;

import org.zendeto.bsapp.plugin.im.custom.CustomAttachment;
import org.zendeto.bsapp.plugin.im.custom.CustomAttachmentType;
import org.json.JSONException;
import org.json.JSONObject;

// 思考
public class ThoughtsAttachment extends CustomAttachment {

    private static final String KEY_COURSE_PLAN_ID = "coursePlanId";
    private static final String KEY_COURSE_NAME = "courseName";
    private static final String KEY_THOUGHTS = "thoughts";

    /**
     * Null until set or parsed; parseData sets a field to "" when its key is absent.
     */
    private String coursePlanId;
    private String courseName;
    private String thoughts;

    public ThoughtsAttachment() {
        super(CustomAttachmentType.THOUGHTS);
    }

    @Override
    public void parseData(byte[] data) {
        // The fields are not reset first, so if the JSON fails to parse, all three keep their
        // earlier values.
        try {
            JSONObject dataObject = new JSONObject(new String(data));
            coursePlanId = dataObject.optString(KEY_COURSE_PLAN_ID);
            courseName = dataObject.optString(KEY_COURSE_NAME);
            thoughts = dataObject.optString(KEY_THOUGHTS);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected JSONObject packData() {
        // All three keys are put even when unset. A null field removes its key, so an unset field
        // parses back as an empty string.
        JSONObject dataJsonObject = new JSONObject();
        try {
            dataJsonObject.put(KEY_COURSE_PLAN_ID, coursePlanId);
            dataJsonObject.put(KEY_COURSE_NAME, courseName);
            dataJsonObject.put(KEY_THOUGHTS, thoughts);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataJsonObject;
    }

    public String getCoursePlanId() {
        return coursePlanId;
    }

    public void setCoursePlanId(String coursePlanId) {
        this.coursePlanId = coursePlanId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getThoughts() {
        return thoughts;
    }

    public void setThoughts(String thoughts) {
        this.thoughts = thoughts;
    }
}
