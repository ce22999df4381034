/*
 * Holds the one phone number that a verification code is to be sent to.
 */
package org.zendeto.bsapp.vo.mine;

/**
 * 发送验证码
 */
public class VerificationCodeVO {

    private String phone;

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
