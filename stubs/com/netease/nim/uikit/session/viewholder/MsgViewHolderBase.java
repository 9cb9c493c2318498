package com.netease.nim.uikit.session.viewholder;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.session.module.list.MsgAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/**
 * Stand-in for the NetEase IM UIKit base of chat rows. The row frame (nim_message_item) holds the
 * time, the other side's avatar on the left (mShow), a spacer (avatarLeft) that pushes one's own
 * messages to the right, the sending / failed marks, the content frame (mFragment around
 * mBodyContainer, where the subclass's layout goes) and one's own avatar on the right. Subclasses
 * fill the content (inflateContentView once, bindContentView per message) and may restyle it in
 * showImage(), which runs after bindContentView.
 */
public abstract class MsgViewHolderBase {
    /** a time line is shown above a message sent this long after the one before it */
    private static final long TIME_LINE_GAP = 5 * 60 * 1000;

    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    /** the whole row */
    protected View view;
    protected IMMessage message;

    protected TextView timeTextView;
    /** the other side's avatar, left */
    protected HeadImageView mShow;
    /** spacer left of the content: shown for one's own messages so they stand right */
    protected View avatarLeft;
    /** spacer right of the content: shown for received messages */
    protected View rightSpace;
    /** one's own avatar, right */
    protected HeadImageView avatarRight;
    protected View mRelative;
    protected View mFragment;
    protected FrameLayout mBodyContainer;
    protected ProgressBar progressBar;
    protected ImageView alertButton;
    /** the other side's avatar URL once looked up */
    protected String headImageUrl;
    /** draws the row dimmed; nothing in this app marks a session so, so it stays false */
    protected boolean mIsBlack;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    /** the layout of the content */
    protected abstract int getContentResId();

    /** finds the content's views (once, after the layout is inflated) */
    protected abstract void inflateContentView();

    /** shows the message in the content */
    protected abstract void bindContentView();

    /** the content was tapped */
    protected void onItemClick() {
    }

    /** restyles the row after bindContentView (backgrounds of mRelative, mFragment ...) */
    public void showImage() {
    }

    /** a row centred without avatars (tips) */
    protected boolean isMiddleItem() {
        return false;
    }

    /** called once by the adapter with the inflated row frame */
    public final void create(View itemView) {
        view = itemView;
        context = itemView.getContext();
        timeTextView = (TextView) itemView.findViewById(R.id.message_item_time);
        mRelative = itemView.findViewById(R.id.message_item_row);
        mShow = (HeadImageView) itemView.findViewById(R.id.message_item_portrait_left);
        avatarLeft = itemView.findViewById(R.id.message_item_left_space);
        progressBar = (ProgressBar) itemView.findViewById(R.id.message_item_progress);
        alertButton = (ImageView) itemView.findViewById(R.id.message_item_alert);
        mFragment = itemView.findViewById(R.id.message_item_content_frame);
        mBodyContainer = (FrameLayout) itemView.findViewById(R.id.message_item_content);
        rightSpace = itemView.findViewById(R.id.message_item_right_space);
        avatarRight = (HeadImageView) itemView.findViewById(R.id.message_item_portrait_right);
        LayoutInflater.from(context).inflate(getContentResId(), mBodyContainer, true);
        inflateContentView();
    }

    /** called by the adapter for each message shown in this row */
    public final void bind(IMMessage msg, IMMessage previous) {
        message = msg;
        setTime(previous);
        setFrame();
        setStatus();
        mBodyContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
        bindContentView();
        showImage();
    }

    private void setTime(IMMessage previous) {
        if (previous == null || message.getTime() - previous.getTime() > TIME_LINE_GAP) {
            timeTextView.setVisibility(View.VISIBLE);
            timeTextView.setText(TimeUtil.getTimeShowString(message.getTime()));
        } else {
            timeTextView.setVisibility(View.GONE);
        }
    }

    private void setFrame() {
        mRelative.setBackgroundColor(Color.TRANSPARENT);
        mFragment.setBackgroundColor(Color.TRANSPARENT);
        if (isMiddleItem()) {
            mShow.setVisibility(View.GONE);
            avatarRight.setVisibility(View.GONE);
            avatarLeft.setVisibility(View.VISIBLE);
            rightSpace.setVisibility(View.VISIBLE);
            mBodyContainer.setBackgroundResource(R.drawable.nim_message_tip_bg);
            return;
        }
        boolean received = isReceivedMessage();
        mShow.setVisibility(received ? View.VISIBLE : View.GONE);
        avatarLeft.setVisibility(received ? View.GONE : View.VISIBLE);
        rightSpace.setVisibility(received ? View.VISIBLE : View.GONE);
        avatarRight.setVisibility(received ? View.GONE : View.VISIBLE);
        mBodyContainer.setBackgroundResource(received ? R.drawable.nim_message_bubble_left : R.drawable.nim_message_bubble_right);
        if (received) {
            if (headImageUrl == null) {
                headImageUrl = getContactHeadUrl();
                if (TextUtils.isEmpty(headImageUrl)) {
                    NimUserInfo info = NIMClient.getService(UserService.class).getUserInfo(message.getSessionId());
                    headImageUrl = info != null && info.getAvatar() != null ? info.getAvatar() : "";
                }
            }
            loadHead(mShow, headImageUrl);
        } else {
            SharedPreferences sp = context.getSharedPreferences("userInfoConfig", Context.MODE_PRIVATE);
            loadHead(avatarRight, sp.getString("headImgUrlSmall", ""));
        }
    }

    private void loadHead(ImageView target, String url) {
        if (TextUtils.isEmpty(url)) {
            target.setImageResource(R.drawable.nim_avatar_default);
        } else {
            Glide.with(context).load(url).placeholder(R.drawable.nim_avatar_default)
                    .error(R.drawable.nim_avatar_default).into(target);
        }
    }

    private void setStatus() {
        if (isMiddleItem() || isReceivedMessage()) {
            progressBar.setVisibility(View.GONE);
            alertButton.setVisibility(View.GONE);
            return;
        }
        MsgStatusEnum status = message.getStatus();
        boolean failed = status == MsgStatusEnum.fail || message.getAttachStatus() == AttachStatusEnum.fail;
        progressBar.setVisibility(status == MsgStatusEnum.sending && !failed ? View.VISIBLE : View.GONE);
        alertButton.setVisibility(failed ? View.VISIBLE : View.GONE);
        alertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getMsgAdapter().getEventListener() != null) {
                    getMsgAdapter().getEventListener().onFailedBtnClick(message);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return (T) view.findViewById(id);
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    protected MsgAdapter getMsgAdapter() {
        return (MsgAdapter) adapter;
    }

    /** the chat partner's avatar URL that the app stored before opening the chat */
    protected String getContactHeadUrl() {
        return context.getSharedPreferences("userInfoConfig", Context.MODE_PRIVATE).getString("contactHeadUrl", "");
    }

    /** the chat partner's name that the app stored before opening the chat */
    protected String getContactName() {
        return context.getSharedPreferences("userInfoConfig", Context.MODE_PRIVATE).getString("contactName", "");
    }
}
