/*
 * Describes one click on a cooperation message action: the button text, the resource description
 * and id, whether the resource is the user's own, an operation type code and a payload.
 * CooperateP2PRequestCall.processClick picks its flow from type and checks the payload's class,
 * and refreshData builds a chat tip from the button text and description.
 */
package org.zendeto.bsapp.plugin.im.custom.cooperate;

public class CooperateClickVO {

    private String OperatebtnText; // 操作按钮文本
    private String resDesc; // 资源内容
    private String resouceId; // 资源ID
    private boolean isMyRepublish;// 是否我的资源

    // 操作类型，
    //0表示接受合作，1表示重新合作，2表示放弃合作，3表示结束合作，4表示放弃邀请
    private int type;

    /**
     * The payload class depends on type: a HashMap<String, String> for 0, and for 1 when
     * isMyRepublish is true. It is a String for 1 otherwise, AbandonHandVO for 2, FinishHandVO for
     * 3 and InviteAbandonVO for 4.
     */
    private Object obj; // 对象，根据不同请求的必要参数对象

    public String getOperatebtnText() {
        return OperatebtnText;
    }

    public void setOperatebtnText(String operatebtnText) {
        OperatebtnText = operatebtnText;
    }

    public String getResDesc() {
        return resDesc;
    }

    public void setResDesc(String resDesc) {
        this.resDesc = resDesc;
    }

    public String getResouceId() {
        return resouceId;
    }

    public void setResouceId(String resouceId) {
        this.resouceId = resouceId;
    }

    public boolean isMyRepublish() {
        return isMyRepublish;
    }

    public void setMyRepublish(boolean myRepublish) {
        isMyRepublish = myRepublish;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

}
