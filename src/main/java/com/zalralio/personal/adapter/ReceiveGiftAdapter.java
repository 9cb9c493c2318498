/*
 * BaseAdapter that shows one received gift per ReceiveItemBean: the sender's round icon and name,
 * a source label, the price and the gift's picture. getView reuses a row through the ViewHolder
 * stored in its tag, then fills every view from the item at that position. It also sets the icon's
 * click to open the sender's profile. The current user's mobile is read once in the constructor
 * from MyApplication and compared on each icon click.
 */
package com.zalralio.personal.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.squareup.picasso.Picasso;
import com.zalralio.R;
import com.zalralio.base.MyApplication;
import com.zalralio.personal.activity.OtherUserInfoActivity;
import com.zalralio.personal.bean.ReceiveItemBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.dync.giftlibrary.util.ExpressionUtil;

public class ReceiveGiftAdapter extends BaseAdapter {
    private String TAG=ReceiveGiftAdapter.class.getSimpleName();
    private Context context;
    private List<ReceiveItemBean> receiveItemBeans;
    private ExpressionUtil expressionUtil;
    private String fkMobile;
    public ReceiveGiftAdapter(Context context, List<ReceiveItemBean> receiveItemBeans) {
        this.context=context;
        this.receiveItemBeans=receiveItemBeans;
        expressionUtil=new ExpressionUtil();
        // context.getApplicationContext() must be a MyApplication or this cast throws
        // ClassCastException; the value is read once here and reused for every click.
        fkMobile=((MyApplication) context.getApplicationContext()).getUserMobile();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is requested.
        return receiveItemBeans==null?0:receiveItemBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return receiveItemBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means there is no row to reuse: inflate one, bind its views once and
        // keep the holder in the tag. Otherwise the tag already holds that row's holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_receive_gift, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //头像
        String friend_icon_url=receiveItemBeans.get(position).getFriendIconUrl();
        if(friend_icon_url!=null&&!friend_icon_url.equals("")){
            // Picasso resizes the icon to 400 by 400 and center-crops it, showing the default head
            // while loading and on error.
            Picasso.with(context).load(friend_icon_url)
                    .resize(400, 400).centerCrop()
                    .placeholder(R.mipmap.zc_head)
                    .error(R.mipmap.zc_head)
                    .into(viewHolder.friend_icon);
        }else {
            // Cancelling first stops a still-pending load for the row's previous item from later
            // replacing the default head.
            Picasso.with(context).cancelRequest(viewHolder.friend_icon);
            viewHolder.friend_icon.setImageResource(R.mipmap.zc_head);
        }
         //姓名
        String friendName=receiveItemBeans.get(position).getFriendName();
        if(friendName!=null&&!friendName.equals("")){
            viewHolder.tvFriendName.setText(friendName);
        }else {
            // Clearing the text keeps a reused row from showing the previous item's name.
            viewHolder.tvFriendName.setText("");
        }
        // A new listener is set on every getView, so a reused row's icon acts on the position it
        // now shows. Tapping an entry whose mobile equals fkMobile opens nothing.
        viewHolder.friend_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if(!fkMobile.equals(receiveItemBeans.get(position).getFriendMobile())) {
                    OtherUserInfoActivity.launch(context, receiveItemBeans.get(position).getFriendMobile());
                }
            }
        });

        //礼物名字
        String gift_name=receiveItemBeans.get(position).getGiftName();
        int gift_num=receiveItemBeans.get(position).getGiftNum();//数量不画了
        //来源
        int gift_from=receiveItemBeans.get(position).getGiftFrom();
        // Source codes 0 to 3 each map to a label; any other value clears the label.
        switch (gift_from){
            case 0:
                //"闪聊";
                viewHolder.tvGiftFrom.setText("闪聊");
                break;
            case 1:
                //"视频通话";
                viewHolder.tvGiftFrom.setText("视频通话");
                break;
            case 2:
                //"话题";
                viewHolder.tvGiftFrom.setText("话题");
                break;
            case 3:
                //"消息";
                viewHolder.tvGiftFrom.setText("消息");
                break;
            default:
                viewHolder.tvGiftFrom.setText("");
                break;
        }
        //金币
        int gift_price=receiveItemBeans.get(position).getGiftPrice();
        // For a price of 30 the label reads "30金".
        viewHolder.tvGiftPrice.setText(gift_price+"金");
        //礼物图片bitmap
        int index=receiveItemBeans.get(position).getGiftId()-1;
        String picName;
        if(index<10){
            picName="00"+index+".png";
        }else {
            picName="0"+index+".png";
        }
        // The name is prefixed with "p/" and handed to ExpressionUtil.parser, and the bitmap it
        // returns is set directly on the gift icon.
        Bitmap bitmap = expressionUtil.parser(context,"p/"+picName);
        viewHolder.giftIcon.setImageBitmap(bitmap);
        return convertView;
    }

    /**
     * Static holder whose annotated fields are filled by ButterKnife.bind through
     * ReceiveGiftAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.friend_icon)
        CircleImageView friend_icon;//头像
        @BindView(R.id.tv_friend_name)
        TextView tvFriendName;//姓名
        @BindView(R.id.tv_gift_from)
        TextView tvGiftFrom;//来源
        @BindView(R.id.tv_gift_price)
        TextView tvGiftPrice;//金额
        @BindView(R.id.gift_icon)
        ImageView giftIcon;//礼物

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
