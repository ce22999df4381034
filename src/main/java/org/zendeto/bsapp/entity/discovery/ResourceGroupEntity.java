/*
 * One resource group in a list: id, name, cover, the industries it still lacks, and its leaders.
 * Each leader is a nested LeaderEntity with contact id, name, icon, position and industry.
 */
package org.zendeto.bsapp.entity.discovery;

import java.util.List;

/**
 * 资源组
 */
public class ResourceGroupEntity {

    private String groupId;
    private String name;
    private String coverUrl;
    /**
     * Plain industry names. The list is null rather than empty when absent from the data.
     */
    private List<String> lackIndustry; // 缺少的行业
    private List<LeaderEntity> leaderList; // 负责人

    public String getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public List<String> getLackIndustry() {
        return lackIndustry;
    }

    public List<LeaderEntity> getLeaderList() {
        return leaderList;
    }

    /**
     * 负责人
     */
    public static class LeaderEntity {

        /**
         * Identifies the leader as a contact, separate from the group's own groupId.
         */
        private String leaderContactId;
        private String leaderName;
        private String iconUrl;
        private String position;
        private String industry;

        public String getLeaderContactId() {
            return leaderContactId;
        }

        public String getLeaderName() {
            return leaderName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getPosition() {
            return position;
        }

        public String getIndustry() {
            return industry;
        }
    }
}
