/*
 * Links a group to the business record it belongs to: an id, plus a type string that says how to
 * read that id.
 */
package org.zendeto.bsapp.entity.im;

/**
 * 群组对应的业务实体（team/getTeamByTid）
 */
public class TeamTypeEntity {

    private String entityId; // 班级主键或者分汇主键
    private String entityType; // 实体类型，如 CLASS

    public String getEntityId() {
        return entityId;
    }

    public String getEntityType() {
        return entityType;
    }
}
