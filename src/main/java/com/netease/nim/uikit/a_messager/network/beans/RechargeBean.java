package com.netease.nim.uikit.a_messager.network.beans;

/**
 * Reply of submitOrderNew: the order, and what the chosen payment needs (the Alipay order string,
 * or the WeChat pay request).
 */
public class RechargeBean {
    private String MSG;
    private int CODE;
    private String STATUE;
    private DATABean DATA;

    public String getSTATUE() {
        return STATUE;
    }

    public DATABean getDATA() {
        return DATA;
    }

    public static class DATABean {
        private PayOrderBean payOrder;
        private String payInfo;
        private WXPayInfoBean wXPayInfo;

        public PayOrderBean getPayOrder() {
            return payOrder;
        }

        public String getPayInfo() {
            return payInfo;
        }

        public WXPayInfoBean getWXPayInfo() {
            return wXPayInfo;
        }

        public static class PayOrderBean {
            private int goldCount;

            public int getGoldCount() {
                return goldCount;
            }
        }

        public static class WXPayInfoBean {
            private String appid;
            private String partnerid;
            private String prepayid;
            private String noncestr;
            private String timestamp;
            private String packageX;
            private String sign;

            public String getAppid() {
                return appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getPackageX() {
                return packageX;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
