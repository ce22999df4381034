/*
 * Read-only class record: ids, name and code, head teacher, product, a filled-in-profile flag and
 * the class group id.
 */
package org.zendeto.bsapp.entity.discovery;

/**
 * 班级
 */
public class GradeEntity {

    private String classId;
    private String name;
    private String code;
    private String leader; // 班主任
    private String productName;
    /**
     * A string flag rather than a boolean, so callers compare its text.
     */
    private String hasFillInf; // 是否已填写资料
    /**
     * Identifies the class chat group, distinct from classId.
     */
    private String tid; // 班级群ID

    public String getClassId() {
        return classId;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getLeader() {
        return leader;
    }

    public String getProductName() {
        return productName;
    }

    public String getHasFillInf() {
        return hasFillInf;
    }

    public String getTid() {
        return tid;
    }
}
