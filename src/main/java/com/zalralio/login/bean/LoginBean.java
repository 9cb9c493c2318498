package com.zalralio.login.bean;

/*
 * description:登录返回实体（短信验证码请求与手机号登录共用）
 */

public class LoginBean {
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

    @Override
    public String toString() {
        return "LoginBean{" +
                "MSG='" + MSG + '\'' +
                ", CODE=" + CODE +
                ", STATUE='" + STATUE + '\'' +
                '}';
    }

    public static class DATABean {
        /**
         * 签名密钥
         */
        private String nakupenda;
        private Uc_app_userBean uc_app_user;
        private AllConfigBean allConfig;

        public String getNakupenda() {
            return nakupenda;
        }

        public void setNakupenda(String nakupenda) {
            this.nakupenda = nakupenda;
        }

        public Uc_app_userBean getUc_app_user() {
            return uc_app_user;
        }

        public void setUc_app_user(Uc_app_userBean uc_app_user) {
            this.uc_app_user = uc_app_user;
        }

        public AllConfigBean getAllConfig() {
            return allConfig;
        }

        public void setAllConfig(AllConfigBean allConfig) {
            this.allConfig = allConfig;
        }
    }

    /**
     * 全局配置
     */
    public static class AllConfigBean {
        private int isOpenMatchSelect;
        private int isCanJumpInvitationCode;

        public int getIsOpenMatchSelect() {
            return isOpenMatchSelect;
        }

        public int getIsCanJumpInvitationCode() {
            return isCanJumpInvitationCode;
        }
    }

    /**
     * 登录用户信息
     */
    public static class Uc_app_userBean {
        private String userUuid;
        private String clientToken;
        private String neteaseToken;
        private String area;
        private String headImgUrlBig;
        private String headImgUrlSmall;
        private String userName;
        private String qrCode;
        private String invitationCode;
        private String realName;
        private String mobile;
        private String wxNickName;
        private String qqNickName;
        private String wbNickName;
        private int registerStatue;
        private int sex;
        private int level;
        private int smrzStatue;
        private int isUploadAddressList;
        private int gold;

        public String getUserUuid() {
            return userUuid;
        }

        public String getClientToken() {
            return clientToken;
        }

        public String getNeteaseToken() {
            return neteaseToken;
        }

        public String getArea() {
            return area;
        }

        public String getHeadImgUrlBig() {
            return headImgUrlBig;
        }

        public String getHeadImgUrlSmall() {
            return headImgUrlSmall;
        }

        public String getUserName() {
            return userName;
        }

        public String getQrCode() {
            return qrCode;
        }

        public String getInvitationCode() {
            return invitationCode;
        }

        public String getRealName() {
            return realName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getWxNickName() {
            return wxNickName;
        }

        public String getQqNickName() {
            return qqNickName;
        }

        public String getWbNickName() {
            return wbNickName;
        }

        public int getRegisterStatue() {
            return registerStatue;
        }

        public int getSex() {
            return sex;
        }

        public int getLevel() {
            return level;
        }

        public int getSmrzStatue() {
            return smrzStatue;
        }

        public int getIsUploadAddressList() {
            return isUploadAddressList;
        }

        public int getGold() {
            return gold;
        }
    }
}
