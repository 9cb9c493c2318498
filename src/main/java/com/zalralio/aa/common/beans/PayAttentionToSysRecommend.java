package com.zalralio.aa.common.beans;

/**
 * Gson reply of payAttentionToSysRecommend: DATA.userGfDto is the next recommended user, null when none.
 */
public class PayAttentionToSysRecommend {
    private String MSG;
    private int CODE;
    private String STATUE;
    private DATABean DATA;

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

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

    public DATABean getDATA() {
        return DATA;
    }

    public void setDATA(DATABean DATA) {
        this.DATA = DATA;
    }

    public static class DATABean {
        private UserGfDto userGfDto;

        public UserGfDto getUserGfDto() {
            return userGfDto;
        }

        public void setUserGfDto(UserGfDto userGfDto) {
            this.userGfDto = userGfDto;
        }
    }
}
