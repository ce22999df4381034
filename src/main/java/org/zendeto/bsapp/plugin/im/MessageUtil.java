/*
 * Writes private fields of an IM SDK Message by reflection, so callers can override its seq,
 * sender ID, nickname and face URL.
 */
package org.zendeto.bsapp.plugin.im;

import com.tencent.imsdk.message.Message;

import java.lang.reflect.Field;

public class MessageUtil {
    public static void setSeq(long seq, Message message) {
        setField("seq", seq, message);
    }

    public static void setSenderUserID(String id, Message message) {
        setField("senderUserID", id, message);
    }

    public static void setNickName(String name, Message message) {
        setField("nickName", name, message);
    }

    public static void setFaceUrl(String url, Message message) {
        setField("faceUrl", url, message);
    }

    public static void setField(String fieldName, Object value, Message message) {
        try {
            // getDeclaredField sees only fields declared on the runtime class itself, not
            // inherited ones. A missing field or refused access is printed and leaves the message
            // unchanged.
            Field seqField = message.getClass().getDeclaredField(fieldName);
            seqField.setAccessible(true);
            seqField.set(message, value);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
