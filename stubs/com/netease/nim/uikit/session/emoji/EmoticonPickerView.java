package com.netease.nim.uikit.session.emoji;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the NetEase IM UIKit emoticon picker: rows of emoticons, a delete key and a send
 * key; show() fills it and tells the listener what is tapped.
 */
public class EmoticonPickerView extends LinearLayout {
    private static final int COLUMNS = 8;
    private IEmoticonSelectedListener listener;
    private boolean built;

    public EmoticonPickerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public EmoticonPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public EmoticonPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void show(IEmoticonSelectedListener listener) {
        this.listener = listener;
        if (!built) {
            build();
            built = true;
        }
    }

    private void build() {
        setBackgroundColor(Color.parseColor("#F4F4F4"));
        LinearLayout row = null;
        for (int i = 0; i < EmojiManager.getDisplayCount(); i++) {
            if (i % COLUMNS == 0) {
                row = newRow();
            }
            final String key = EmojiManager.getDisplayText(i);
            TextView cell = newCell(EmojiManager.getDisplayChar(i), 24);
            cell.setContentDescription(key);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onEmojiSelected(key);
                    }
                }
            });
            row.addView(cell);
        }
        LinearLayout keys = newRow();
        TextView del = newCell("删除", 14);
        del.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEmojiSelected("/DEL");
                }
            }
        });
        TextView send = newCell("发送", 14);
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEmojiSend();
                }
            }
        });
        keys.addView(del);
        keys.addView(send);
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView newCell(String text, int sp) {
        TextView t = new TextView(getContext());
        t.setText(text);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        t.setTextColor(Color.parseColor("#333333"));
        t.setGravity(Gravity.CENTER);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        t.setPadding(0, pad, 0, pad);
        t.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return t;
    }
}
