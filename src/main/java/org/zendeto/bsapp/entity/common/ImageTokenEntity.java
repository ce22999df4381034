/*
 * Read-only temporary credentials for uploading files: a key id, its secret and a session token,
 * exposed only through getters.
 */
package org.zendeto.bsapp.entity.common;

/**
 * 上传文件用的临时令牌
 */
public class ImageTokenEntity {

    private String accessKeyId;
    private String accessKeySecret;
    private String stsToken;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getStsToken() {
        return stsToken;
    }
}
