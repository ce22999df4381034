/*
 * Gives the device a stable UUID kept in shared preferences. A valid stored value is returned
 * first. Otherwise one is derived from ANDROID_ID, or made randomly when that id is empty or the
 * shared one, and then stored for later calls.
 */
package org.zendeto.bsapp.util;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * 设备唯一标识
 */
public class DeviceUtils {

    private static final String KEY_DEVICE_UUID = "device_uuid";

    private final Context mContext;

    public DeviceUtils(Context context) {
        mContext = context;
    }

    /**
     * 当前设备的UUID：第一次由ANDROID_ID生成（取不到时随机生成）并保存，以后一直返回同一个值
     */
    public UUID getDeviceUuid() {
        String saved = (String) SharePreferenceUtil.get(mContext, KEY_DEVICE_UUID, "");
        if (!ValidationUtil.isEmpty(saved)) {
            try {
                return UUID.fromString(saved);
            } catch (IllegalArgumentException e) {
                // A stored value that is not a UUID is logged and replaced below.
                LogUtils.e(DeviceUtils.class, "bad stored uuid: " + saved);
            }
        }
        UUID uuid;
        String androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        // 9774d56d682e549c is the id that many old devices share, so it identifies nothing.
        if (!ValidationUtil.isEmpty(androidId) && !"9774d56d682e549c".equals(androidId)) {
            // nameUUIDFromBytes is deterministic, so the same ANDROID_ID gives the same UUID even
            // after the preference is cleared.
            uuid = UUID.nameUUIDFromBytes(androidId.getBytes(Charset.forName("UTF-8")));
        } else {
            uuid = UUID.randomUUID();
        }
        SharePreferenceUtil.put(mContext, KEY_DEVICE_UUID, uuid.toString());
        return uuid;
    }
}
