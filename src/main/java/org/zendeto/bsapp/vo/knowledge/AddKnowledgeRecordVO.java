/*
 * Pairs an entity id with a type. Both are fixed by the only constructor, because the class has no
 * setters.
 */
package org.zendeto.bsapp.vo.knowledge;

/**
 * 添加文库/问答浏览记录
 */
public class AddKnowledgeRecordVO {

    private String entityId;
    private String type; // 文库、问答

    public AddKnowledgeRecordVO(String entityId, String type) {
        this.entityId = entityId;
        this.type = type;
    }
}
