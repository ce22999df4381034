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
    private String hasFillInf; // 是否已填写资料
    private String tid; // 班级群ID

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLeader() {
        return leader;
    }

    public void setLeader(String leader) {
        this.leader = leader;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getHasFillInf() {
        return hasFillInf;
    }

    public void setHasFillInf(String hasFillInf) {
        this.hasFillInf = hasFillInf;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}
