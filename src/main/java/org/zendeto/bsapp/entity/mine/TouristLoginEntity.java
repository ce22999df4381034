/*
 * Carries only the token returned for a guest session.
 */
package org.zendeto.bsapp.entity.mine;

/**
 * 游客登录（及退出登录）返回的游客通信令牌
 */
public class TouristLoginEntity {

    private String phoneToken; // 通信令牌

    public String getPhoneToken() {
        return phoneToken;
    }
}
