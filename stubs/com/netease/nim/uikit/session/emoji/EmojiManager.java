package com.netease.nim.uikit.session.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the NetEase IM UIKit emoji table: the emoticons the input pickers offer, written
 * in text as "[name]", each drawn as its Unicode emoji.
 */
public class EmojiManager {
    private static final String[][] EMOJIS = {
            {"[微笑]", "\uD83D\uDE0A"},
            {"[大笑]", "\uD83D\uDE04"},
            {"[调皮]", "\uD83D\uDE1C"},
            {"[害羞]", "\uD83D\uDE33"},
            {"[酷]", "\uD83D\uDE0E"},
            {"[惊讶]", "\uD83D\uDE2E"},
            {"[流泪]", "\uD83D\uDE22"},
            {"[生气]", "\uD83D\uDE20"},
            {"[困]", "\uD83D\uDE2A"},
            {"[亲亲]", "\uD83D\uDE18"},
            {"[爱心]", "\u2764"},
            {"[玫瑰]", "\uD83C\uDF39"},
            {"[赞]", "\uD83D\uDC4D"},
            {"[鼓掌]", "\uD83D\uDC4F"},
            {"[OK]", "\uD83D\uDC4C"},
            {"[再见]", "\uD83D\uDC4B"},
    };

    public static int getDisplayCount() {
        return EMOJIS.length;
    }

    /** the text of the index-th emoticon, e.g. "[微笑]" */
    public static String getDisplayText(int index) {
        return EMOJIS[index][0];
    }

    /** the character drawn for the index-th emoticon */
    public static String getDisplayChar(int index) {
        return EMOJIS[index][1];
    }

    /** the picture of an emoticon text such as "[微笑]"; null if the text is no emoticon */
    public static Drawable getDrawable(Context context, String text) {
        for (String[] e : EMOJIS) {
            if (e[0].equals(text)) {
                return new EmojiDrawable(e[1]);
            }
        }
        return null;
    }

    /** draws one emoji character to fill its bounds */
    private static class EmojiDrawable extends Drawable {
        private final String emoji;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        EmojiDrawable(String emoji) {
            this.emoji = emoji;
            paint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            paint.setTextSize(b.height() * 0.8f);
            Paint.FontMetrics fm = paint.getFontMetrics();
            float baseline = b.exactCenterY() - (fm.ascent + fm.descent) / 2;
            canvas.drawText(emoji, b.exactCenterX(), baseline, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
