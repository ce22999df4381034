/*
 * Contact offered when a course is given as a gift: member id and name from the server, plus a
 * local selection flag and a group letter used for alphabetical grouping.
 */
package org.zendeto.bsapp.entity.study;

/**
 * 赠课联系人
 */
public class CourseContactsEntity {

    private String contactId; // 联系人（会员）id，赠送课程时提交
    private String linkmanName;
    private boolean local_checked; // 本地：是否选中
    private String local_letters; // 本地：姓名拼音首字母，分组标题和字母索引用

    public String getContactId() {
        return contactId;
    }

    public String getLinkmanName() {
        return linkmanName;
    }

    public boolean isLocal_checked() {
        return local_checked;
    }

    public void setLocal_checked(boolean local_checked) {
        this.local_checked = local_checked;
    }

    public void setLocal_letters(String local_letters) {
        this.local_letters = local_letters;
    }

    /**
     * TitleItemDecoration and CourseContractsAdapter.getPositionForSection read the group letter
     * through toString().
     */
    @Override
    public String toString() {
        // A contact whose letter was never set falls into the "#" group, so names that have not
        // been sorted still get a header.
        return local_letters == null ? "#" : local_letters;
    }
}
