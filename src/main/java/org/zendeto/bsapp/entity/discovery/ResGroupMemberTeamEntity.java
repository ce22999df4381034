/*
 * Wraps one team of a resource group: its name and ranked member list. Each member reuses
 * ResGroupMemberEntity.
 */
package org.zendeto.bsapp.entity.discovery;

import java.util.List;

/**
 * 资源组成员（按小组）
 */
public class ResGroupMemberTeamEntity {

    private SmallGroupModel smallGroupModel;

    public SmallGroupModel getSmallGroupModel() {
        return smallGroupModel;
    }

    /**
     * 小组
     */
    public static class SmallGroupModel {

        private String name;
        /**
         * Members arrive already ranked. The list keeps the order of the reply and is null when
         * absent.
         */
        private List<ResGroupMemberEntity> groupMyRankingVOs; // 小组成员排行

        public String getName() {
            return name;
        }

        public List<ResGroupMemberEntity> getGroupMyRankingVOs() {
            return groupMyRankingVOs;
        }
    }
}
