/*
 * Renders a chat item for an audio or video call attachment and, when tapped, broadcasts a request
 * to start a new call with the other party. bindContentView runs layoutByDirection and then
 * refreshContent only when the message has an attachment, and both return early unless it is an
 * AVChatAttachment. layoutByDirection picks the icon, text colour and background from the message
 * direction and call type, while refreshContent sets the status text from the call state. The
 * layout's own type icon is captured once so received audio calls can restore it after the holder
 * was reused for a video call.
 */
package com.netease.nim.uikit.session.viewholder;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;

public class MsgViewHolderAVChat extends MsgViewHolderBase {

    private ImageView typeImage;
    private TextView statusLabel;
    /**
     * Original drawable of typeImage from the inflated layout, kept so it can be put back later.
     */
    private Drawable layoutTypeImage;
    private boolean layoutDefaultsSaved;
    private String TAG = MsgViewHolderAVChat.class.getSimpleName();

    public MsgViewHolderAVChat(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**************************** MsgViewHolderBase ***********************************/

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_avchat;
    }

    @Override
    protected void inflateContentView() {
        typeImage = (ImageView) findViewById(R.id.message_item_avchat_type_img);
        statusLabel = (TextView) findViewById(R.id.message_item_avchat_state);
    }

    @Override
    protected void bindContentView() {
        if (message.getAttachment() != null) {
            layoutByDirection();
            refreshContent();
        }
    }

    private void layoutByDirection() {
        if (!(message.getAttachment() instanceof AVChatAttachment)) {
            return;
        }

        AVChatAttachment attachment = (AVChatAttachment) message.getAttachment();
        // Captured only at the first bind, before any setImageResource below replaces it; reading
        // it on a later bind of a recycled holder could pick up a video icon instead.
        if (!layoutDefaultsSaved) {
            layoutTypeImage = typeImage.getDrawable();
            layoutDefaultsSaved = true;
        }
        if (isReceivedMessage()) {
            // Grey is the default for both call types; video calls override it just below with a
            // darker colour.
            statusLabel.setTextColor(context.getResources().getColor(R.color.color_grey_999999));
            if (attachment.getType() != AVChatType.AUDIO) {
                statusLabel.setTextColor(Color.parseColor("#454545"));
                typeImage.setImageResource(R.drawable.message_video_no);
                mBodyContainer.setBackgroundResource(R.drawable.ll_avchat_receive_bg);//注意：item位置不要错了
            } else {
                // Received audio calls reuse the icon saved from the layout rather than a fixed
                // resource.
                typeImage.setImageDrawable(layoutTypeImage);
            }
        } else {
            statusLabel.setTextColor(context.getResources().getColor(R.color.color_grey_999999));
            if (attachment.getType() == AVChatType.AUDIO) {
                typeImage.setImageResource(R.drawable.avchat_right_type_audio);
            } else {
                statusLabel.setTextColor(Color.parseColor("#454545"));
                typeImage.setImageResource(R.drawable.message_video_nowhite);
                mBodyContainer.setBackgroundResource(R.drawable.ll_avchat_send_bg);//注意：item位置不要错了
            }
        }
    }

    @Override
    protected void onItemClick() {
        //重新发起音视频电话
        Intent intent = new Intent();
        // Any receiver registered for this action gets the session id as the account, plus the
        // contact's display name and head image URL.
        intent.setAction("com.callavchat");
        intent.putExtra("account", message.getSessionId());
        intent.putExtra("otherUserName", getContactName());
        intent.putExtra("otherImgUrl", getContactHeadUrl());
        Log.e(TAG, "account:" + message.getSessionId());
        Log.e(TAG, "otherUserName:" + getContactName());
        Log.e(TAG, "otherImgUrl:" + getContactHeadUrl());
        context.sendBroadcast(intent);
    }

    private void refreshContent() {
        if (!(message.getAttachment() instanceof AVChatAttachment)) {
            return;
        }

        AVChatAttachment attachment = (AVChatAttachment) message.getAttachment();
        String textString = "";
        // Success shows the call duration formatted by TimeUtil.secToTime, Missed shows a
        // cancelled label, and Rejected shows a busy label on received messages but a cancelled
        // label on sent ones; any other state keeps the empty string.
        switch (attachment.getState()) {
            case Success:
                textString = TimeUtil.secToTime(attachment.getDuration());
                break;
            case Missed:
                textString = "已取消";
                break;
            case Rejected:
                if (isReceivedMessage()) {
                    textString = "对方正忙";
                } else {
                    textString = "已取消";
                }
                break;
            default:
                break;
        }

        // Set even when the text is empty, so a recycled holder does not keep a previous message's
        // status.
        statusLabel.setText(textString);
    }
}
