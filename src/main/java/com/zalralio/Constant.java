package com.zalralio;

/**
 * 全局常量
 */
public class Constant {
    /**
     * 未登录（游客）请求时使用的签名密钥；已登录用户使用服务端下发的 nakupenda。
     * 真实密钥不在代码中，这里是占位值。
     */
    public static final String NAKUPANDA = "placeholder-sign-key";
}
