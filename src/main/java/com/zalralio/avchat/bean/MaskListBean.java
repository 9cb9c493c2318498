/*
 * Holds a mask-list response made of MSG, CODE and STATUE and a DATA object whose maskList carries
 * one MaskList entry per mask. Every member only stores or returns a field. DATA and MaskList are
 * non-static inner classes, so an entry needs a DATA instance and a DATA needs a MaskListBean.
 */
package com.zalralio.avchat.bean;

import java.util.List;

public class MaskListBean {

    private String MSG;
    private int CODE;
    private String STATUE;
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
        return DATA;
    }

    public class DATA {
        private List<MaskList> maskList;

        /**
         * Stores the given list reference itself, not a copy, so edits made to that list after the
         * call are seen through getMaskList().
         */
        public void setMaskList(List<MaskList> maskList) {
            this.maskList = maskList;
        }

        public List<MaskList> getMaskList() {
            return maskList;
        }

        /**
         * MaskList carries eight of the fields of MaskBean but has no maskId, maskType or reminder
         * fields. Copying an entry into a MaskBean leaves those at 0 or null unless they are set
         * separately.
         */
        public class MaskList {
            private int id;
            private String maskName;
            private String imgUrlSmall;
            private String maskFileUrl;
            /**
             * downloadCount is an int with no bounds check and reads 0 when unset.
             */
            private int downloadCount;
            private String createTime;
            private String versionNo;
            /**
             * maskFileUrlAndroid is separate from maskFileUrl, and neither getter falls back to
             * the other. A caller that wants one when the other is null must check both.
             */
            private String maskFileUrlAndroid;

			public String getMaskFileUrlAndroid() {
				return maskFileUrlAndroid;
			}

			public void setMaskFileUrlAndroid(String maskFileUrlAndroid) {
				this.maskFileUrlAndroid = maskFileUrlAndroid;
			}

			public void setId(int id) {
                this.id = id;
            }

            public int getId() {
                return id;
            }

            public void setMaskName(String maskName) {
                this.maskName = maskName;
            }

            public String getMaskName() {
                return maskName;
            }

            public void setImgUrlSmall(String imgUrlSmall) {
                this.imgUrlSmall = imgUrlSmall;
            }

            public String getImgUrlSmall() {
                return imgUrlSmall;
            }

            public void setMaskFileUrl(String maskFileUrl) {
                this.maskFileUrl = maskFileUrl;
            }

            public String getMaskFileUrl() {
                return maskFileUrl;
            }

            public void setDownloadCount(int downloadCount) {
                this.downloadCount = downloadCount;
            }

            public int getDownloadCount() {
                return downloadCount;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setVersionNo(String versionNo) {
                this.versionNo = versionNo;
            }

            public String getVersionNo() {
                return versionNo;
            }
        }
    }
}
