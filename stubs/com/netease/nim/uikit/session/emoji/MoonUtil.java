package com.netease.nim.uikit.session.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the NetEase IM UIKit emoticon text helper: shows "[name]" emoticon texts as their
 * pictures.
 */
public class MoonUtil {
    private static final Pattern EMOTICON = Pattern.compile("\\[[^\\[\\]\\s]+?\\]");
    private static final float DEFAULT_SIZE_DP = 20f;

    /** turns the emoticon texts that lie in [start, start + count) of the editable into pictures */
    public static void replaceEmoticons(Context context, Editable editable, int start, int count) {
        if (editable == null || count <= 0) {
            return;
        }
        int end = Math.min(editable.length(), start + count);
        int from = Math.max(0, start);
        // an emoticon may begin just before the changed range, so the search starts at its "["
        int open = editable.toString().lastIndexOf('[', from);
        if (open >= 0 && editable.toString().indexOf(']', open) >= from) {
            from = open;
        }
        Matcher m = EMOTICON.matcher(editable.subSequence(from, end));
        int size = (int) (DEFAULT_SIZE_DP * context.getResources().getDisplayMetrics().density);
        while (m.find()) {
            Drawable d = EmojiManager.getDrawable(context, m.group());
            if (d != null) {
                d.setBounds(0, 0, size, size);
                editable.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BOTTOM), from + m.start(), from + m.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /** sets the text with its emoticons as pictures the size of the view's text */
    public static void identifyFaceExpression(Context context, TextView textView, String value) {
        if (value == null) {
            value = "";
        }
        SpannableString s = new SpannableString(value);
        Matcher m = EMOTICON.matcher(value);
        int size = (int) (textView.getTextSize() * 1.2f);
        while (m.find()) {
            Drawable d = EmojiManager.getDrawable(context, m.group());
            if (d != null) {
                d.setBounds(0, 0, size, size);
                s.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BOTTOM), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(s);
    }
}
