/*
 * Holds one question for display, filled either field by field through setters or in one step from
 * a MultipleSearchQuestionEntity by the copying constructor. The stored creation value is kept
 * whole, and only its getter cuts it down to the text before the first space. When built by that
 * constructor, the image list is a new list with zero or one entry, and userId and contact stay
 * null until set.
 */
package org.zendeto.bsapp.entity.knowledge;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.entity.resource.MultipleSearchQuestionEntity;
import org.zendeto.bsapp.util.StringUtils;

/**
 * 关于我的问题
 */
public class IssueEntity implements Serializable {

	private String issueId;

	private String userId;

	private String issueContent;

	private String createDate;

	private String firstAnswer;

	private String answerNum;

	private String answerTime;

	private IssueContactEntity  contact;

	private List<IssueImageEntity> imageList;

	public IssueEntity(){}

	/**
	 * Copies the id, question text, creation value and answer fields from the search entity. A
	 * non-empty question image URL becomes the single IssueImageEntity in the list; otherwise the
	 * list stays empty rather than null.
	 */
	public IssueEntity(MultipleSearchQuestionEntity entity){
		this.setIssueId(entity.getId());
		this.setIssueContent(entity.getQuestion());
		List<IssueImageEntity> list = new ArrayList<>();
		if(StringUtils.isNotEmpty(entity.getQuestionImageUrl())) {
			IssueImageEntity imageEntity = new IssueImageEntity();
			imageEntity.setImageUrl(entity.getQuestionImageUrl());
			list.add(imageEntity);
		}
		this.setCreateDate(entity.getCreateDate());
		this.setImageList(list);
		this.setAnswerNum(entity.getAnswerNum());
		this.setAnswerTime(entity.getAnswerTime());
		this.setFirstAnswer(entity.getFirstAnswer());
	}

	public String getAnswerTime() {
		return answerTime;
	}

	public void setAnswerTime(String answerTime) {
		this.answerTime = answerTime;
	}

	public String getFirstAnswer() {
		return firstAnswer;
	}

	public void setFirstAnswer(String firstAnswer) {
		this.firstAnswer = firstAnswer;
	}

	public String getAnswerNum() {
		return answerNum;
	}

	public void setAnswerNum(String answerNum) {
		this.answerNum = answerNum;
	}

	public IssueContactEntity getContact() {
		return contact;
	}

	public void setContact(IssueContactEntity contact) {
		this.contact = contact;
	}

	public String getCreateDate() {
		// Returns the part before the first space, so a stored "X Y" comes back as "X". When
		// StringUtils reports the value empty, it returns "" instead of splitting.
		return StringUtils.isNotEmpty(createDate) ? createDate.split(" ")[0] : "";
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getIssueId() {
		return issueId;
	}

	public void setIssueId(String issueId) {
		this.issueId = issueId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getIssueContent() {
		return issueContent;
	}

	public void setIssueContent(String issueContent) {
		this.issueContent = issueContent;
	}

	public List<IssueImageEntity> getImageList() {
		return imageList;
	}

	public void setImageList(List<IssueImageEntity> imageList) {
		this.imageList = imageList;
	}
}
