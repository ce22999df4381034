/*
 * Holds an answer to an issue. Setters cover the issue id, user id, content and images, while the
 * creation date and author contact have getters only.
 */
package org.zendeto.bsapp.entity.knowledge;

import java.io.Serializable;
import java.util.List;

/**
 * 回答
 */
public class AnswerEntity implements Serializable {

    /**
     * issueId and userId have setters but no getters here, so this class writes them but never
     * reads them back.
     */
    private String issueId;
    private String userId;
    private String answerContent;
    private String createDate;
    private IssueContactEntity contact; // 回答人
    /**
     * setImageList stores the caller's list reference without copying it, so later changes to that
     * list show up here too.
     */
    private List<IssueImageEntity> imageList;

    public void setIssueId(String issueId) {
        this.issueId = issueId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public String getCreateDate() {
        return createDate;
    }

    public IssueContactEntity getContact() {
        return contact;
    }

    public List<IssueImageEntity> getImageList() {
        return imageList;
    }

    public void setImageList(List<IssueImageEntity> imageList) {
        this.imageList = imageList;
    }
}
