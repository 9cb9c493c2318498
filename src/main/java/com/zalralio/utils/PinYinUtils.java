package com.zalralio.utils;

import android.icu.text.Transliterator;
import android.os.Build;

/**
 * 汉字转拼音（无声调、无空格），用于好友按字母排序。
 * 用系统 ICU 的 Han-Latin 转换（Android 10 起提供）；更早的系统原样返回。
 */
public class PinYinUtils {
    private static Transliterator sTransliterator;

    public static String getPinYin(String hanzi) {
        if (hanzi == null) {
            return "";
        }
        if (Build.VERSION.SDK_INT < 29) {
            return hanzi;
        }
        synchronized (PinYinUtils.class) {
            if (sTransliterator == null) {
                sTransliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            return sTransliterator.transliterate(hanzi).replace(" ", "");
        }
    }
}
