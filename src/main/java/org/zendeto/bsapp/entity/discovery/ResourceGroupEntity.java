package org.zendeto.bsapp.entity.discovery;

import java.util.List;

/**
 * 资源组
 */
public class ResourceGroupEntity {

    private String groupId;
    private String name;
    private String coverUrl;
    private List<String> lackIndustry; // 缺少的行业
    private List<LeaderEntity> leaderList; // 负责人

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public List<String> getLackIndustry() {
        return lackIndustry;
    }

    public void setLackIndustry(List<String> lackIndustry) {
        this.lackIndustry = lackIndustry;
    }

    public List<LeaderEntity> getLeaderList() {
        return leaderList;
    }

    public void setLeaderList(List<LeaderEntity> leaderList) {
        this.leaderList = leaderList;
    }

    /**
     * 负责人
     */
    public static class LeaderEntity {

        private String leaderContactId;
        private String leaderName;
        private String iconUrl;
        private String position;
        private String industry;

        public String getLeaderContactId() {
            return leaderContactId;
        }

        public void setLeaderContactId(String leaderContactId) {
            this.leaderContactId = leaderContactId;
        }

        public String getLeaderName() {
            return leaderName;
        }

        public void setLeaderName(String leaderName) {
            this.leaderName = leaderName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getIndustry() {
            return industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }
    }
}
