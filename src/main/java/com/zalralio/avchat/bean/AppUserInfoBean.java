/*
 * Holds a response envelope of three top-level values (MSG, CODE, STATUE) and a nested DATA object
 * with one user's profile fields. Every member is a plain setter or getter that stores or returns
 * its field unchanged. Nothing is validated or converted, so whatever is written is read back as
 * is. Until a setter runs, String fields read as null and int fields read as 0. A fresh instance
 * therefore returns null from getDATA(), and callers must check it before reaching the profile
 * fields.
 */
package com.zalralio.avchat.bean;

public class AppUserInfoBean {

    private String MSG;
    private int CODE;
    private String STATUE;
    /**
     * The field and its type share the name DATA. Java keeps types and variables in separate
     * namespaces, so here the first DATA is the nested class, while inside getDATA() and setDATA()
     * the bare name means this field.
     */
    private DATA DATA;

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public void setCODE(int CODE) {
        this.CODE = CODE;
    }

    public void setSTATUE(String STATUE) {
        this.STATUE = STATUE;
    }

    public void setDATA(DATA DATA) {
        this.DATA = DATA;
    }

    public String getMSG() {
        return MSG;
    }

    public int getCODE() {
        return CODE;
    }

    public String getSTATUE() {
        return STATUE;
    }

    public DATA getDATA() {
        return DATA ;
    }

  //DATA是一个别名,代表的是一个数据bean
    public class DATA {
    	/**
    	 * DATA is a non-static inner class, so each instance needs an enclosing AppUserInfoBean,
    	 * as in bean.new DATA(). Code that creates one from a static context must supply that
    	 * outer instance.
    	 */
    	private int id;
    	private String mobile;
    	private String userName;
    	private String registerStatue;
    	private String invitationCode;
    	private String headImgUrlSmall;
    	private String headImgUrlBig;
    	private String qrCode;
    	/**
    	 * sex and state are plain ints with no range check. An unset value reads as 0, which
    	 * cannot be told apart from an explicit 0.
    	 */
    	private int sex;
    	/**
    	 * birthday, lastLoginDate and createTime are kept as unparsed Strings, so any ordering or
    	 * date arithmetic on them is left to the caller.
    	 */
    	private String birthday;
    	private String work;
    	private int state;
    	private String area;
    	private String useInvitationCode;
    	private String lastLoginDate;
    	private String lastLoginMobileInfo;
    	private String clientToken;
    	private String createTime;

    	public void setId(int id) {
    		this.id = id;
    	}
    	public int getId() {
    		return id;
    	}

    	public void setMobile(String mobile) {
    		this.mobile = mobile;
    	}

    	public String getRegisterStatue() {
			return registerStatue;
		}

		public void setRegisterStatue(String registerStatue) {
			this.registerStatue = registerStatue;
		}
		public String getMobile() {
    		return mobile;
    	}

    	public void setUserName(String userName) {
    		this.userName = userName;
    	}
    	public String getUserName() {
    		return userName;
    	}

    	public void setInvitationCode(String invitationCode) {
    		this.invitationCode = invitationCode;
    	}
    	public String getInvitationCode() {
    		return invitationCode;
    	}

    	public void setHeadImgUrlSmall(String headImgUrlSmall) {
    		this.headImgUrlSmall = headImgUrlSmall;
    	}
    	public String getHeadImgUrlSmall() {
    		return headImgUrlSmall;
    	}

    	public void setHeadImgUrlBig(String headImgUrlBig) {
    		this.headImgUrlBig = headImgUrlBig;
    	}
    	public String getHeadImgUrlBig() {
    		return headImgUrlBig;
    	}

    	public void setQrCode(String qrCode) {
    		this.qrCode = qrCode;
    	}
    	public String getQrCode() {
    		return qrCode;
    	}

    	public void setSex(int sex) {
    		this.sex = sex;
    	}
    	public int getSex() {
    		return sex;
    	}

    	public void setBirthday(String birthday) {
    		this.birthday = birthday;
    	}
    	public String getBirthday() {
    		return birthday;
    	}

    	public void setWork(String work) {
    		this.work = work;
    	}
    	public String getWork() {
    		return work;
    	}

    	public void setState(int state) {
    		this.state = state;
    	}
    	public int getState() {
    		return state;
    	}

    	public void setArea(String area) {
    		this.area = area;
    	}
    	public String getArea() {
    		return area;
    	}

    	public void setUseInvitationCode(String useInvitationCode) {
    		this.useInvitationCode = useInvitationCode;
    	}
    	public String getUseInvitationCode() {
    		return useInvitationCode;
    	}

    	public void setLastLoginDate(String lastLoginDate) {
    		this.lastLoginDate = lastLoginDate;
    	}
    	public String getLastLoginDate() {
    		return lastLoginDate;
    	}

    	public void setLastLoginMobileInfo(String lastLoginMobileInfo) {
    		this.lastLoginMobileInfo = lastLoginMobileInfo;
    	}
    	public String getLastLoginMobileInfo() {
    		return lastLoginMobileInfo;
    	}

    	public void setClientToken(String clientToken) {
    		this.clientToken = clientToken;
    	}
    	public String getClientToken() {
    		return clientToken;
    	}

    	public void setCreateTime(String createTime) {
    		this.createTime = createTime;
    	}
    	public String getCreateTime() {
    		return createTime;
    	}

}
}
