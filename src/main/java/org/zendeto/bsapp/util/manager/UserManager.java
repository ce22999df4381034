/*
 * Caches the signed-in user's UserEntity in memory and as JSON in SharedPreferences. getUserInfo
 * loads the JSON on first need. getUserToken and getUserId read through it and turn a missing user
 * or missing field into "". saveUserInfo and removeUserInfo always change both copies together.
 */
package org.zendeto.bsapp.util.manager;

import com.google.gson.Gson;

import org.zendeto.bsapp.entity.mine.UserEntity;
import org.zendeto.bsapp.ui.BosumApplication;
import org.zendeto.bsapp.util.SharePreferenceUtil;
import org.zendeto.bsapp.util.StringUtils;

/**
 * 当前登录人（或游客令牌）的缓存，内存中一份，SharedPreferences 中以 JSON 保存一份。
 */
public class UserManager {
    public static final UserManager instance = new UserManager();
    private Gson gson = new Gson();
    private UserEntity mUserEntity;
    private static String KEY_USER_INFO = "user_info";

    private UserManager() {
    }

    public void saveUserInfo(UserEntity userEntity) {
        mUserEntity = userEntity;
        // Gson writes a null entity as "null", which getUserInfo later parses back to null.
        SharePreferenceUtil.put(BosumApplication.getInstance(), KEY_USER_INFO, gson.toJson(userEntity));
    }

    /**
     * 没有保存过用户时返回 null
     */
    public UserEntity getUserInfo() {
        // When nothing is stored or the JSON cannot be parsed, the cache stays null, so
        // preferences are read again on each call until a user is saved.
        if (mUserEntity == null) {
            String info = (String) SharePreferenceUtil.get(BosumApplication.getInstance(), KEY_USER_INFO, "");
            try {
                if (StringUtils.isNotEmpty(info)) {
                    mUserEntity = gson.fromJson(info, UserEntity.class);
                }
            } catch (Exception exp) {
            }
        }
        return mUserEntity;
    }

    /**
     * 当前用户的通信令牌，没有时为空字符串
     */
    public String getUserToken() {
        UserEntity userEntity = getUserInfo();
        if (userEntity == null || userEntity.getPhoneToken() == null) {
            return "";
        }
        return userEntity.getPhoneToken();
    }

    /**
     * 当前用户的联系人id，游客或未登录时为空字符串
     */
    public String getUserId() {
        UserEntity userEntity = getUserInfo();
        if (userEntity == null || userEntity.getContactId() == null) {
            return "";
        }
        return userEntity.getContactId();
    }

    public void removeUserInfo() {
        mUserEntity = null;
        SharePreferenceUtil.remove(BosumApplication.getInstance(), KEY_USER_INFO);
    }
}
