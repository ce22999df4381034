package org.zendeto.bsapp.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.zendeto.bsapp.entity.resource.MyPublishHandEntity;
import org.zendeto.bsapp.ui.module.resource.constant.CooperateConstant;
import org.zendeto.bsapp.ui.module.resource.constant.TypeMyRepublishStatus;
import org.zendeto.bsapp.ui.module.resource.constant.TypeMySupplyStatus;

/**
 * The cooperation states that my supply list and the publisher's hand list pick their rows and buttons by.
 */
public class CooperateStatusTest {

    private static int supplyRow(String resourceStatus, String operateStatus) {
        return TypeMySupplyStatus.getMySupplyStatus(CooperateConstant.RES_STATUS.get(resourceStatus), operateStatus);
    }

    /** My supply list: the demand's own state wins (deleted, finished), then my abandoning, else cooperating. */
    @Test
    public void supplyRowFollowsTheDemandThenTheCooperation() {
        assertEquals(TypeMySupplyStatus.DELETE, supplyRow("5", "1"));
        assertEquals(TypeMySupplyStatus.FINISH, supplyRow("3", "4"));
        assertEquals(TypeMySupplyStatus.ABANDON, supplyRow("4", "1"));
        assertEquals(TypeMySupplyStatus.COOPERATING, supplyRow("2", "2"));
        assertEquals(TypeMySupplyStatus.COOPERATING, supplyRow("2", "6"));
        assertEquals(TypeMySupplyStatus.COOPERATING, supplyRow(null, null));
    }

    private static MyPublishHandEntity hand(String status, String recommendId, String isInvite, String inviteStatus) {
        MyPublishHandEntity hand = new MyPublishHandEntity();
        hand.setResAbutStatus(status);
        hand.setSystemRecommendId(recommendId);
        hand.setIsInvite(isInvite);
        hand.setInviteStatus(inviteStatus);
        return hand;
    }

    /** The publisher's hand list: a sent invitation reads as invited until it is answered; a declined one can be sent again. */
    @Test
    public void invitedUntilAnswered() {
        assertTrue(TypeMyRepublishStatus.isInvitedStatus(hand("6", "r-c", "Y", "1")));
        assertTrue(TypeMyRepublishStatus.isInvitedStatus(hand(null, "r-c", null, "1")));
        assertFalse(TypeMyRepublishStatus.isInvitedStatus(hand(null, "r-c", "Y", "2")));
        assertFalse(TypeMyRepublishStatus.isInvitedStatus(hand(null, null, "N", "1")));
        assertFalse(TypeMyRepublishStatus.isInvitedStatus(hand("4", "r-c", "Y", "1")));
        assertTrue(TypeMyRepublishStatus.isInvite(null, "Y"));
        assertFalse(TypeMyRepublishStatus.isInvite("", "N"));
    }
}
