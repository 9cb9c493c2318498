/*
 * Holds one mask record as private fields with matching getters and setters. It extends
 * DataSupport, so whatever that superclass offers applies to these fields too. No accessor
 * validates or transforms its value, and unset fields read as null or 0.
 */
package com.zalralio.avchat.bean;

import com.zalralio.alitepal.crud.DataSupport;

public class MaskBean extends DataSupport {
    /**
     * id and maskId are two separate ints. Setting one never changes the other, so code that
     * matches masks must choose the right one.
     */
    private int id;
    private int maskId;
    private String maskName;
    private String imgUrlSmall;
    /**
     * maskFileUrl and maskFileUrlAndroid are independent fields, and neither getter falls back to
     * the other when its own value is null.
     */
    private String maskFileUrl;
    private int downloadCount;
    private String createTime;
    /**
     * versionNo is a String, so comparing versions is a text comparison unless the caller parses
     * it. For example, "10" sorts before "9".
     */
    private String versionNo;
    private String maskFileUrlAndroid;
    private int maskType;
    private String maskReminder;
    private String maskReminderPosition;

	public String getMaskReminder() {
		return maskReminder;
	}

	public void setMaskReminder(String maskReminder) {
		this.maskReminder = maskReminder;
	}

	public String getMaskReminderPosition() {
		return maskReminderPosition;
	}

	public void setMaskReminderPosition(String maskReminderPosition) {
		this.maskReminderPosition = maskReminderPosition;
	}

	public int getMaskId() {
		return maskId;
	}

	public void setMaskId(int maskId) {
		this.maskId = maskId;
	}

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getMaskName() {
		return maskName;
	}
	public void setMaskName(String maskName) {
		this.maskName = maskName;
	}
	public String getImgUrlSmall() {
		return imgUrlSmall;
	}
	public void setImgUrlSmall(String imgUrlSmall) {
		this.imgUrlSmall = imgUrlSmall;
	}
	public String getMaskFileUrl() {
		return maskFileUrl;
	}
	public void setMaskFileUrl(String maskFileUrl) {
		this.maskFileUrl = maskFileUrl;
	}
	public int getDownloadCount() {
		return downloadCount;
	}
	public void setDownloadCount(int downloadCount) {
		this.downloadCount = downloadCount;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getVersionNo() {
		return versionNo;
	}
	public void setVersionNo(String versionNo) {
		this.versionNo = versionNo;
	}
	public String getMaskFileUrlAndroid() {
		return maskFileUrlAndroid;
	}
	public void setMaskFileUrlAndroid(String maskFileUrlAndroid) {
		this.maskFileUrlAndroid = maskFileUrlAndroid;
	}
	public int getMaskType() {
		return maskType;
	}
	public void setMaskType(int maskType) {
		this.maskType = maskType;
	}
	
}
