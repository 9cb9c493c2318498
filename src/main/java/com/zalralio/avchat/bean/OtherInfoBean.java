/*
 * Holds another user's profile and content details: name, area, image URLs, a question with a show
 * flag, like and dislike counts, a type, a content id and three coin amounts. Each member is a
 * plain getter or setter with no checks. Unset Strings read as null, ints as 0 and isShowQuestion
 * as false.
 */
package com.zalralio.avchat.bean;

public class OtherInfoBean{
	private String fkMobile;

	private String otherUserName;
	private String otherArea;
	private String otherSmallImgUrl;
	private String otherBigImgUrl;
	/**
	 * The boolean field is named isShowQuestion, while its accessors are isShowQuestion() and
	 * setShowQuestion(). The setter assigns without this because its parameter name differs from
	 * the field.
	 */
	private boolean isShowQuestion;
	private String question;
	private int likeCount;
	private int dislikeCount;

	private int type;

	private String contentId;
	/**
	 * The three coin amounts are Strings, unlike likeCount and dislikeCount, so any sum or
	 * comparison needs parsing first. A null or non-numeric value would make Integer.parseInt
	 * throw.
	 */
	private String rewardCoin;
	private String contentCoin;
	private String serverCoin;

	public String getContentCoin() {
		return contentCoin;
	}

	public void setContentCoin(String contentCoin) {
		this.contentCoin = contentCoin;
	}

	public String getServerCoin() {
		return serverCoin;
	}

	public void setServerCoin(String serverCoin) {
		this.serverCoin = serverCoin;
	}

	public String getContentId() {
		return contentId;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getFkMobile() {
		return fkMobile;
	}

	public void setFkMobile(String fkMobile) {
		this.fkMobile = fkMobile;
	}

	public boolean isShowQuestion() {
		return isShowQuestion;
	}

	public void setShowQuestion(boolean showQuestion) {
		isShowQuestion = showQuestion;
	}

	public String getRewardCoin() {
		return rewardCoin;
	}

	public void setRewardCoin(String rewardCoin) {
		this.rewardCoin = rewardCoin;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public int getDislikeCount() {
		return dislikeCount;
	}

	public void setDislikeCount(int dislikeCount) {
		this.dislikeCount = dislikeCount;
	}

	public String getOtherUserName() {

		return otherUserName;
	}

	public void setOtherUserName(String otherUserName) {
		this.otherUserName = otherUserName;
	}

	public String getOtherArea() {
		return otherArea;
	}

	public void setOtherArea(String otherArea) {
		this.otherArea = otherArea;
	}

	public String getOtherSmallImgUrl() {
		return otherSmallImgUrl;
	}

	public void setOtherSmallImgUrl(String otherSmallImgUrl) {
		this.otherSmallImgUrl = otherSmallImgUrl;
	}

	public String getOtherBigImgUrl() {
		return otherBigImgUrl;
	}

	public void setOtherBigImgUrl(String otherBigImgUrl) {
		this.otherBigImgUrl = otherBigImgUrl;
	}

}
