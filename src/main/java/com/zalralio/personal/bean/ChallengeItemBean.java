/*
 * Holds one challenge entry: a title, a blackGold amount and a finished flag. The fields start as
 * null, 0 and false, and an unset bean cannot be told apart from one set to those values.
 */
package com.zalralio.personal.bean;

/**
 * 挑战项对应的实体类
 */
public class ChallengeItemBean {
    private String challengeTitle;
    private int blackGold;
    private boolean hasFinished;

    public String getChallengeTitle() {
        return challengeTitle;
    }

    public void setChallengeTitle(String challengeTitle) {
        this.challengeTitle = challengeTitle;
    }

    public int getBlackGold() {
        return blackGold;
    }

    public void setBlackGold(int blackGold) {
        this.blackGold = blackGold;
    }

    public boolean isHasFinished() {
        return hasFinished;
    }

    public void setHasFinished(boolean hasFinished) {
        this.hasFinished = hasFinished;
    }
}
