/*
 * Holds a two-field status reply: a numeric CODE and a STATUE text, as in the sample CODE 0 with
 * success.
 */
package com.zalralio.amessage.bean;

public class DeleteFriendBean {

    /**
     * CODE : 0
     * STATUE : success
     */

    private int CODE;
    private String STATUE;

    public int getCODE() {
        return CODE;
    }

    public void setCODE(int CODE) {
        this.CODE = CODE;
    }

    public String getSTATUE() {
        return STATUE;
    }

    public void setSTATUE(String STATUE) {
        this.STATUE = STATUE;
    }
}
