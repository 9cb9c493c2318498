/*
 * Renders a gift message in the NIM chat list from a single layout that holds both a sent panel
 * and a received panel. Each bind shows the panel that matches the message direction and points
 * the shared mImageView, mPrice and mName at that panel's views. The attachment's image string is
 * looked up in a fixed table to get a png file and a Chinese display name at the same index. The
 * picture is then loaded from the "p/" folder through ExpressionUtil, and the price and count are
 * written as text. showImage sets the panel background and text colours through mPrice and mName,
 * which only bindContentView assigns.
 */
package com.zalralio.avchat.asCustomAttachment.file;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.zalralio.R;

import org.dync.giftlibrary.util.ExpressionUtil;

public class MsgViewHodleSendGif extends MsgViewHolderBase
{

    // 绘制礼物图片用的
    private ImageView mImageView;
    // 区分发出或接收
    private RelativeLayout mReceiveRelativeLayout;
    private RelativeLayout mSendRelativeLayout;
    private TextView mNameSend;
    private TextView mPriceSend;
    private ImageView mImageViewSend;
    private ImageView mImageViewReceiver;
    private TextView mNameReceiver;
    private TextView mPriceReceiver;

    private FileAttachment msgAttachment;


    /**
     * Reset to null on every bind, so a recycled holder never keeps the previous message's
     * picture.
     */
    private String finalGiftName = null;

    /**
     * The three tables are parallel and must keep the same length and order. Index i here maps to
     * giftNameBase[i] and giftCName[i]; for example "two_cake6" at index 8 gives "008.png" and 蛋糕.
     */
    private String[] giftName = {"One_lollipop2",
            "One_nobelprize1", "one_bouquet3", "one_bear4", "one_goldenguitar5",
            "one_lembogene6", "two_champagne1", "two_Hug2", "two_cake6",
            "two_ring4", "two_loveyou5", "two_crystalshoes3",
            "three_funnyMaster1", "three_fulloflove2", "three_gourmetMaster3",
            "three_grammy4", "three_kiss5", "three_osca6"};

    private String[] giftNameBase = {"000.png", "001.png", "002.png", "003.png",
            "004.png", "005.png", "006.png", "007.png", "008.png", "009.png",
            "010.png", "011.png", "012.png", "013.png", "014.png", "015.png",
            "016.png", "017.png"};

    private String[] giftCName = {
            "棒棒糖", "诺贝尔奖", "一束花", "小熊", "吉他", "莱博基尼",
            "香槟", "抱抱", "蛋糕", "钻戒", "一起兜风", "水晶鞋", "搞怪达人",
            "爱心满满", "美食达人", "格莱美", "吻", "奥斯卡"};


    public MsgViewHodleSendGif(BaseMultiItemFetchLoadAdapter adapter)
    {
        super(adapter);
    }

    @Override
    protected int getContentResId()
    {
        return R.layout.nim_message_gift_holder_send;
    }

    @Override
    protected void inflateContentView()
    {
        mReceiveRelativeLayout = findViewById(R.id.receive_relative_layout);
        mSendRelativeLayout = findViewById(R.id.send_relative_layout);
        mImageViewSend = view.findViewById(R.id.gift_image_send);
        mImageViewReceiver =view.findViewById(R.id.gift_image_receive);
        mNameSend =view.findViewById(R.id.gift_name_send);
        mNameReceiver =view.findViewById(R.id.gift_name_receive);
        mPriceReceiver =view.findViewById(R.id.gift_price_receive);
        mPriceSend =view.findViewById(R.id.gift_price_send);
    }

    @Override
    protected void bindContentView()
    {
        Log.d("eeeee", "bindContentView: "+isReceivedMessage());

        // Both panels live in one layout, so one is hidden and the shared references are repointed
        // on every bind to match the direction.
        if (isReceivedMessage())
        {
            mReceiveRelativeLayout.setVisibility(View.VISIBLE);
            mSendRelativeLayout.setVisibility(View.GONE);
            mImageView = mImageViewReceiver;
            mPrice = mPriceReceiver;
            mName = mNameReceiver;
        } else
        {
            mSendRelativeLayout.setVisibility(View.VISIBLE);
            mReceiveRelativeLayout.setVisibility(View.GONE);
            mImageView = mImageViewSend;
            mPrice = mPriceSend;
            mName = mNameSend;
        }
        // If the image string is null or not in the table, c_name stays null and the name line
        // reads "null X" followed by the count.
        String c_name = null;
        finalGiftName = null;


        ExpressionUtil ex = new ExpressionUtil();

        // The cast assumes the attachment is a FileAttachment, such as the SendGifAttachment built
        // by SendGifAttachParser; any other type throws ClassCastException.
        FileAttachment fileAttachment = (FileAttachment) message.getAttachment();
        // Matching is exact and case-sensitive, and the loop stops at the first hit.
        for (int i = 0; i < giftName.length; i++) {
            if (fileAttachment.getImageStr() != null && fileAttachment.getImageStr().equals(giftName[i])) {
                finalGiftName = giftNameBase[i];
                c_name = giftCName[i];
                break;
            }
        }

        mPrice.setText("兜金："+String.valueOf(fileAttachment.getmNeedGold()));
        if (giftName != null) {

            fileAttachment.toString();

            mName.setText(c_name + " X"+ String.valueOf(fileAttachment.getmCount()));
        }
        // Without a table match the image is cleared rather than left showing the last bound gift.
        if (finalGiftName != null)
        {
            // With the cake example above, the path passed is "p/008.png".
            Bitmap bitmap = ex.parser(context,
                    "p/" + finalGiftName);
            mImageView.setImageBitmap(bitmap);
        } else
        {
            mImageView.setImageBitmap(null);
        }
    }

    /**
     * Stay null until bindContentView picks the sent or received views.
     */
    private TextView mPrice = null;
    private TextView mName = null;
    /**
     * Black text on the received background and white text on the sent background; mPrice and
     * mName must already be set by a bind.
     */
    @Override
    public void showImage()
    {

        if (isReceivedMessage())
        {
        mReceiveRelativeLayout.setBackgroundResource(R.drawable.gift_layout_receive_bg);
            mPrice.setTextColor(Color.BLACK);
            mName.setTextColor(Color.BLACK);
        }else
        {
            mSendRelativeLayout.setBackgroundResource(R.drawable.gift_layout_send_bg);
            mPrice.setTextColor(Color.WHITE);
            mName.setTextColor(Color.WHITE);
        }
    }
}
