package com.zalralio.login.bean;

/*
 * description:手机号归属地查询的返回实体（resultcode为"200"表示成功）
 */

public class UserAddressBean {
    private String resultcode;
    private ResultBean result;

    public String getResultcode() {
        return resultcode;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String province;
        private String city;

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }
    }
}
