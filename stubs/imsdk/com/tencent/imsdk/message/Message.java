/*
 * Stand-in for the IM SDK's internal message record (com.tencent.imsdk.message.Message), reached through
 * V2TIMMessage.getMessage(). The served imsdk 5.1.62 has no such package. The app's MessageUtil writes the
 * fields seq, senderUserID, nickName and faceUrl by reflection, so they are declared here, on this class
 * itself; V2TIMMessage reads them back through the getters.
 */
package com.tencent.imsdk.message;

public final class Message {
    private long seq;
    private String senderUserID;
    private String nickName;
    private String faceUrl;

    public long getSeq() {
        return seq;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }

    public String getSenderUserID() {
        return senderUserID;
    }

    public void setSenderUserID(String senderUserID) {
        this.senderUserID = senderUserID;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }
}
