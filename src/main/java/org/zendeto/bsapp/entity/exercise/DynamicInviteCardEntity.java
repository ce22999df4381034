/*
 * Holds the data for a shareable invite card: one share link plus a list of poster descriptions.
 * Each poster names a poster style, a source id and type, a text colour, a flag for showing faces
 * and a poster address. Both classes are plain mutable beans with no logic.
 */
package org.zendeto.bsapp.entity.exercise;

import java.io.Serializable;
import java.util.List;

public class DynamicInviteCardEntity implements Serializable {
    //分享链接
    private String shareUrl;

    //活动海报list
    private List<PromotePoster> promotePosterList;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public List<PromotePoster> getPromotePosterList() {
        return promotePosterList;
    }

    /**
     * PromotePoster is a non-static inner class, so each poster is created through an enclosing
     * card, as card.new PromotePoster(), and Java serialization of a poster also writes that card.
     * The list is stored by reference without copying.
     */
    public void setPromotePosterList(List<PromotePoster> promotePosterList) {
        this.promotePosterList = promotePosterList;
    }

    /**
     * 邀请卡实体
     *
     *
     */
    public class PromotePoster implements Serializable {

        //海报生成样式
        private String promoteImgId;

        //来源ID
        private String entityId;

        //来源类型
        private String entityType;

        //字体颜色
        private String textColor;

        //是否显示头像
        private String isShowFaces;

        //海报活动地址
        private String promotePosterUrl;

        public String getEntityType() {
            return entityType;
        }

        public void setEntityType(String entityType) {
            this.entityType = entityType;
        }

        public String getPromotePosterUrl() {
            return promotePosterUrl;
        }

        public void setPromotePosterUrl(String promotePosterUrl) {
            this.promotePosterUrl = promotePosterUrl;
        }

        public String getEntityId() {
            return entityId;
        }

        public void setEntityId(String entityId) {
            this.entityId = entityId;
        }


        public String getTextColor() {
            return textColor;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        public String getIsShowFaces() {
            return isShowFaces;
        }

        /**
         * The show-faces flag is a String, and no values are checked here.
         */
        public void setIsShowFaces(String isShowFaces) {
            this.isShowFaces = isShowFaces;
        }

        public String getPromoteImgId() {
            return promoteImgId;
        }

        public void setPromoteImgId(String promoteImgId) {
            this.promoteImgId = promoteImgId;
        }
    }
}
