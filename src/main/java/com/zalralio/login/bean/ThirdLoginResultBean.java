package com.zalralio.login.bean;

/*
 * description:第三方登录返回实体，与手机号登录返回的结构相同
 */

public class ThirdLoginResultBean extends LoginBean {
}
