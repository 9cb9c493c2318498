package com.netease.nim.uikit.a_messager.utils;

import java.util.LinkedHashMap;

/**
 * Signs request parameters the same way as the rest of the app (com.zalralio.utils.SignUtils).
 */
public class SignUtils {

    public static String getSign(String nakupenda, LinkedHashMap<String, String> params) {
        return com.zalralio.utils.SignUtils.getSign(nakupenda, params);
    }
}
