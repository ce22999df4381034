/*
 * Decides whether an entry in one's published list counts as invited, from its status and invite
 * fields.
 */
package org.zendeto.bsapp.ui.module.resource.constant;

import org.zendeto.bsapp.entity.resource.MyPublishHandEntity;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * @description: 我的发布中资源的状态类别
 */
public class TypeMyRepublishStatus {

    /**
     * True when a system recommendation id is present or the invite flag is exactly "Y"; either
     * one alone is enough.
     */
    public static boolean isInvite(String systemRecommendId, String isInvite) {
        return !ValidationUtil.isEmpty(systemRecommendId) || "Y".equals(isInvite);
    }

    /**
     * Code "6" returns true at once; otherwise all three conditions must hold, so any other
     * non-empty status gives false.
     */
    public static boolean isInvitedStatus(MyPublishHandEntity myPublishHandEntity) {
        if (CooperateConstant.NUMBER_INVITED.equals(myPublishHandEntity.getResAbutStatus())) {
            return true;
        } else {
            // 尚无对接状态，但已发出对接邀请
            if (ValidationUtil.isEmpty(myPublishHandEntity.getResAbutStatus())
                    && isInvite(myPublishHandEntity.getSystemRecommendId(), myPublishHandEntity.getIsInvite())
                    && CooperateConstant.INVITE_NUB_INVITED.equals(myPublishHandEntity.getInviteStatus())) {
                return true;
            } else {
                return false;
            }
        }
    }
}
