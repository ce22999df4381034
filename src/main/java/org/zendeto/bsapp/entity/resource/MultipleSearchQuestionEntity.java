/*
 * Holds seven String fields for one question-type result, with plain getters and setters; counts
 * and times stay Strings and are never parsed here. It implements Serializable with no
 * serialVersionUID, so the JVM derives one from the members, and changing the fields breaks
 * earlier serialized forms.
 */
package org.zendeto.bsapp.entity.resource;

import java.io.Serializable;

/**
 *问答类集合搜索检索
 */
public class MultipleSearchQuestionEntity implements Serializable {

    /**
     * Stored as given with no date parsing, so its format is whatever the caller passes to
     * setCreateDate.
     */
    private String createDate;
    /**
     * 问题图片
     */
    private String questionImageUrl;

    /**
     * 回答数量
     */
    private String answerNum;

    /**
     * A String like createDate; nothing here relates it to firstAnswer or answerNum.
     */
    private String answerTime;

    /**
     * 最新回复
     */
    private String firstAnswer;

    /**
     * ID
     */
    private String id;

    /**
     *问题
     */
    private String question;


    public String getCreateDate () {
        return createDate;
    }

    public void setCreateDate (String createDate) {
        this.createDate = createDate;
    }

    public String getQuestionImageUrl () {
        return questionImageUrl;
    }

    public void setQuestionImageUrl (String questionImageUrl) {
        this.questionImageUrl = questionImageUrl;
    }

    /**
     * Returns a String, so a caller that needs a number must parse it and handle null or
     * non-numeric text.
     */
    public String getAnswerNum () {
        return answerNum;
    }

    public void setAnswerNum (String answerNum) {
        this.answerNum = answerNum;
    }

    public String getAnswerTime () {
        return answerTime;
    }

    public void setAnswerTime (String answerTime) {
        this.answerTime = answerTime;
    }

    public String getFirstAnswer () {
        return firstAnswer;
    }

    public void setFirstAnswer (String firstAnswer) {
        this.firstAnswer = firstAnswer;
    }

    public String getId () {
        return id;
    }

    public void setId (String id) {
        this.id = id;
    }

    public String getQuestion () {
        return question;
    }

    public void setQuestion (String question) {
        this.question = question;
    }

}
