/*
 * Pairs one AnswerEntity with one IssueEntity so both travel as a single object. Either side stays
 * null until its setter is called, and nothing here links the two.
 */
package org.zendeto.bsapp.entity.knowledge;

/**
 * 我的回答
 */
public class MineAnswerQuestionEntity {

	private AnswerEntity answerModel;

	private IssueEntity issueModel;

	public IssueEntity getIssueModel() {
		return issueModel;
	}

	public void setIssueModel(IssueEntity issueModel) {
		this.issueModel = issueModel;
	}

	public AnswerEntity getAnswerModel() {
		return answerModel;
	}

	public void setAnswerModel(AnswerEntity answerModel) {
		this.answerModel = answerModel;
	}
}
