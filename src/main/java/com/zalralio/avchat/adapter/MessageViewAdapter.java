/*
 * Lists chat messages. Each row shows the sender's avatar, loaded from a URL, and the message text
 * with bracketed emoji names drawn as images. getView builds the row and hands the text to
 * parseMessage, which overlays an ImageSpan on each recognised token.
 */
package com.zalralio.avchat.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.session.emoji.EmojiManager;
import com.squareup.picasso.Picasso;
import com.zalralio.R;
import com.zalralio.avchat.bean.MessageBean;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MessageViewAdapter extends BaseAdapter {
    LayoutInflater layoutInflater;
    private Context context;
    private String TAG = MessageViewAdapter.class.getSimpleName();
    private ArrayList<MessageBean> contextMSG;

    public MessageViewAdapter(Context context, ArrayList<MessageBean> contextMSG) {
        this.context = context;
        this.contextMSG = contextMSG;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Swaps the list without notifying, so the caller must call notifyDataSetChanged for the list
     * to redraw.
     */
    public void setData(ArrayList<MessageBean> contextMSG) {
        this.contextMSG = contextMSG;
    }

    @Override
    public int getCount() {
        return contextMSG != null ? contextMSG.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return contextMSG.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so no per-row state
        // carries between positions.
        View itemView = layoutInflater.inflate(R.layout.message_item, null);

        TextView content = (TextView) itemView.findViewById(R.id.content);
        HeadImageView iconID = (HeadImageView) itemView.findViewById(R.id.icon_msg);

        // getSendID holds the avatar URL; null or empty falls back to the default head image.
        if (contextMSG.get(position).getSendID() == null || contextMSG.get(position).getSendID().equals("")) {
            iconID.setImageResource(R.mipmap.zc_head);
        } else {
            Picasso.with(context)
                    .load(contextMSG.get(position).getSendID())
                    .resize(400, 400)
                    .centerCrop()
                    .placeholder(R.mipmap.zc_head)//这里是加载过程中的默认图片
                    .error(R.mipmap.zc_head)////这里是加载错误时的图片
                    .into(iconID);//这里是最终要展示图片的位置
        }

        parseMessage(contextMSG.get(position).getSendCont(), content);
        return itemView;
    }

    private void parseMessage(String text, TextView mMessageTextView) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        // Lazily matches a bracketed run of non-space characters. In "hi[smile]!" the match is
        // "[smile]" from 2 to 9, and the brackets are part of the name looked up.
        Pattern pattern = Pattern.compile("\\[(\\S+?)\\]");
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            String emoji_name = matcher.group();
            Log.e("399", emoji_name);

            Drawable drawable = EmojiManager.getDrawable(context, emoji_name);
            // Tokens with no emoji drawable stay as plain text.
            if (drawable == null) {
                continue;
            }
            float mEmojiSize = 24f;
            // Converts 24 dp to pixels: at density 2.0 the emoji is 48 × 48.
            int size = (int) (mEmojiSize * context.getResources().getDisplayMetrics().density);
            drawable.setBounds(0, 0, size, size);
            ImageSpan span = new ImageSpan(drawable);//要替换的图片
            Log.e(TAG, "start:" + start + ",end:" + end);
            // The span covers the whole token, so the bracketed text is drawn as the image. The
            // exclusive flags keep text inserted at either edge outside the span.
            ssb.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mMessageTextView.setText(ssb, TextView.BufferType.SPANNABLE);
    }
}
