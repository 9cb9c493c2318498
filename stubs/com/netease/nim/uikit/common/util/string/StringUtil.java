package com.netease.nim.uikit.common.util.string;

/**
 * Stand-in for the NetEase IM UIKit string helper.
 */
public class StringUtil {

    /**
     * Length for input limits: a character of the ASCII range counts 1, any other (Chinese,
     * emoji halves ...) counts 2. "ab中" gives 4.
     */
    public static int counterChars(String str) {
        if (str == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            count += str.charAt(i) < 0x80 ? 1 : 2;
        }
        return count;
    }
}
