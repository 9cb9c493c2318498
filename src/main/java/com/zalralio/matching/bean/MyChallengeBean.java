/*
 * Holds a response envelope: MSG, CODE and STATUE at the top level, and a DATA object carrying one
 * Challenges record and a list of NotSeeUsers records. All three nested types are non-static inner
 * classes, so creating one with new needs an enclosing MyChallengeBean instance. Setters store
 * values as given and getters return the same references, including the list, with no copying or
 * validation.
 */
package com.zalralio.matching.bean;

import java.util.List;

public class MyChallengeBean {
    private String MSG;
    private int CODE;
    private String STATUE;
    /**
     * The field shares its name with the nested type DATA; in this declaration the first DATA is
     * the type and the second is the field name.
     */
    private DATA DATA;

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public String getMSG() {
        return MSG;
    }

    public void setCODE(int CODE) {
        this.CODE = CODE;
    }

    public int getCODE() {
        return CODE;
    }

    public void setSTATUE(String STATUE) {
        this.STATUE = STATUE;
    }

    public String getSTATUE() {
        return STATUE;
    }

    public void setDATA(DATA DATA) {
        this.DATA = DATA;
    }

    public DATA getDATA() {
        return DATA;
    }

    /**
     * Being an inner class, each DATA instance keeps a hidden reference to the MyChallengeBean
     * that created it.
     */
    public class DATA {
        private Challenges challenges;

        /**
         * getNotSeeUsers returns this same list object, so edits made through the getter change
         * this bean; it is null until set.
         */
        private List<NotSeeUsers> notSeeUsers;

        public void setChallenges(Challenges challenges) {
            this.challenges = challenges;
        }

        public Challenges getChallenges() {
            return challenges;
        }

        public void setNotSeeUsers(List<NotSeeUsers> notSeeUsers) {
            this.notSeeUsers = notSeeUsers;
        }

        public List<NotSeeUsers> getNotSeeUsers() {
            return notSeeUsers;
        }
    }

    public class Challenges {
        private int id;
        private String fkMobile;
        private String title;
        private int commission;
        /**
         * Held as an int flag; this class enforces no set of allowed values.
         */
        private int isFinish;

        /**
         * Builds a one-line summary of all seven fields in a fixed order, quoting the four String
         * fields. An unset String prints as 'null', so id 3 and title x with nothing else set give
         * Challenges{id=3, fkMobile='null', title='x', commission=0, isFinish=0, seeQx='null',
         * creatTime='null'}.
         */
        @Override
        public String toString() {
            return "Challenges{" +
                    "id=" + id +
                    ", fkMobile='" + fkMobile + '\'' +
                    ", title='" + title + '\'' +
                    ", commission=" + commission +
                    ", isFinish=" + isFinish +
                    ", seeQx='" + seeQx + '\'' +
                    ", creatTime='" + creatTime + '\'' +
                    '}';
        }

        /**
         * Declared after toString yet still included in its output, since field order in the
         * source does not limit access within the class.
         */
        private String seeQx;

        private String creatTime;

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setFkMobile(String fkMobile) {
            this.fkMobile = fkMobile;
        }

        public String getFkMobile() {
            return fkMobile;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setCommission(int commission) {
            this.commission = commission;
        }

        public int getCommission() {
            return commission;
        }

        public void setIsFinish(int isFinish) {
            this.isFinish = isFinish;
        }

        public int getIsFinish() {
            return isFinish;
        }

        public void setSeeQx(String seeQx) {
            this.seeQx = seeQx;
        }

        public String getSeeQx() {
            return seeQx;
        }

        public void setCreatTime(String creatTime) {
            this.creatTime = creatTime;
        }

        public String getCreatTime() {
            return creatTime;
        }
    }

    public class NotSeeUsers {
        /**
         * Unlike Challenges, whose id is an int, this id is a String.
         */
        private String id;
        private String fkRecordCreateChallengesId;
        private String fkMobilePbr;
        private String fkMobileBpbr;
        private String userNameBpbr;
        private String headImgUrlSmallBpbr;
        private String createTime;

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setFkRecordCreateChallengesId(String fkRecordCreateChallengesId) {
            this.fkRecordCreateChallengesId = fkRecordCreateChallengesId;
        }

        public String getFkRecordCreateChallengesId() {
            return fkRecordCreateChallengesId;
        }

        public void setFkMobilePbr(String fkMobilePbr) {
            this.fkMobilePbr = fkMobilePbr;
        }

        public String getFkMobilePbr() {
            return fkMobilePbr;
        }

        public void setFkMobileBpbr(String fkMobileBpbr) {
            this.fkMobileBpbr = fkMobileBpbr;
        }

        public String getFkMobileBpbr() {
            return fkMobileBpbr;
        }

        public void setUserNameBpbr(String userNameBpbr) {
            this.userNameBpbr = userNameBpbr;
        }

        public String getUserNameBpbr() {
            return userNameBpbr;
        }

        public void setHeadImgUrlSmallBpbr(String headImgUrlSmallBpbr) {
            this.headImgUrlSmallBpbr = headImgUrlSmallBpbr;
        }

        public String getHeadImgUrlSmallBpbr() {
            return headImgUrlSmallBpbr;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
