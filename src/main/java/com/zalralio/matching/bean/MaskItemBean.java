/*
 * Mutable holder for one mask entry. It keeps descriptive data such as the name, image and file
 * URLs, download count, creation time and version. It also keeps per-item client state for
 * selection, download state and progress, plus a reminder text with its position. Every getter
 * returns the field as last set, with no validation, so unset fields read as 0, false or null.
 */
package com.zalralio.matching.bean;

public class MaskItemBean {
    private int id;
    private String maskName;
    private String imgUrlSmall;
    private String maskFileUrl;
    private int downloadCount;
    private String createTime;
    private String versionNo;
    /**
     * Selection, download state and progress are plain fields with no link between them; setting a
     * progress does not change maskDownloadState, so callers must keep them consistent.
     */
    private boolean maskSelected;
    private String maskDownloadState;
    /**
     * Any int is accepted; no range such as 0 to 100 is enforced here.
     */
    private int  downloadProgress;
    /**
     * Stored as a String, not a number, so any text set here is returned unchanged.
     */
    private String maskReminderPosition;
    private String maskReminder;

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

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public String getMaskDownloadState() {
        return maskDownloadState;
    }

    public void setMaskDownloadState(String maskDownloadState) {
        this.maskDownloadState = maskDownloadState;
    }

    public boolean isMaskSelected() {
        return maskSelected;
    }

    public void setMaskSelected(boolean maskSelected) {
        this.maskSelected = maskSelected;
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


}
