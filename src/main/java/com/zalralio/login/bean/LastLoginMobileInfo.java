package com.zalralio.login.bean;

/*
 * description:登录时上送的设备信息，以Gson转成json
 */

public class LastLoginMobileInfo {
    private String appVersion;
    private String type;
    private String deviceBrand;
    private String deviceModel;
    private String sysTemVersion;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getSysTemVersion() {
        return sysTemVersion;
    }

    public void setSysTemVersion(String sysTemVersion) {
        this.sysTemVersion = sysTemVersion;
    }
}
