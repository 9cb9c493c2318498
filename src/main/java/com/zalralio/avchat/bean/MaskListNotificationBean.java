package com.zalralio.avchat.bean;

import java.util.List;

/**
 * Reply of getMaskListWithMaskType: the mask categories, each with its masks.
 */
public class MaskListNotificationBean {
    private String MSG;
    private int CODE;
    private String STATUE;
    private DATABean DATA;

    public String getMSG() {
        return MSG;
    }

    public int getCODE() {
        return CODE;
    }

    public DATABean getDATA() {
        return DATA;
    }

    public static class DATABean {
        private List<MaskListBean> maskList;

        public List<MaskListBean> getMaskList() {
            return maskList;
        }

        /**
         * One category: its type number, name and icon, and its masks.
         */
        public static class MaskListBean {
            private int maskType;
            private String maskTypeName;
            private String maskTypeUrl;
            private List<ValueListBean> valueList;

            public int getMaskType() {
                return maskType;
            }

            public String getMaskTypeName() {
                return maskTypeName;
            }

            public String getMaskTypeUrl() {
                return maskTypeUrl;
            }

            public List<ValueListBean> getValueList() {
                return valueList;
            }

            public static class ValueListBean {
                private int id;
                private String maskName;
                private String imgUrlSmall;
                private String maskFileUrl;
                private String maskFileUrlAndroid;
                private int downloadCount;
                private String createTime;
                private String versionNo;
                private String maskReminder;
                private String maskReminderPosition;
                private int maskType;

                public int getId() {
                    return id;
                }

                public String getMaskName() {
                    return maskName;
                }

                public String getImgUrlSmall() {
                    return imgUrlSmall;
                }

                public String getMaskFileUrl() {
                    return maskFileUrl;
                }

                public String getMaskFileUrlAndroid() {
                    return maskFileUrlAndroid;
                }

                public int getDownloadCount() {
                    return downloadCount;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getVersionNo() {
                    return versionNo;
                }

                public String getMaskReminder() {
                    return maskReminder;
                }

                public String getMaskReminderPosition() {
                    return maskReminderPosition;
                }

                public int getMaskType() {
                    return maskType;
                }
            }
        }
    }
}
