package com.zalralio;

/**
 * QQ 互联常量；APP_ID 须与清单中的 scheme tencent&lt;APP_ID&gt; 一致（占位值）。
 */
public class TencentConstants {
    public static final String APP_ID = "1000000000";
}
