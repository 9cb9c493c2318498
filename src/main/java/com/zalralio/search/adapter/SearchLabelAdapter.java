/*
 * Feeds a ListView of search results, one row per SearchListItemBean, showing the nickname,
 * category, level, a row of tag labels and an avatar. getView inflates the row layout only when it
 * gets no view to reuse, keeps a MyViewHolder in the view's tag, and then refills every part of
 * the row from the item at that position. Two listeners per row either start a video call to the
 * item's user or open that user's profile. The call gets JSON built from the current user's data
 * held in MyApplication and from the other user's data.
 */
package com.zalralio.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.squareup.picasso.Picasso;
import com.zalralio.R;
import com.zalralio.avchat.activity.AVChatActivity;
import com.zalralio.avchat.bean.OtherInfoBean;
import com.zalralio.avchat.bean.UserInfoBean;
import com.zalralio.base.MyApplication;
import com.zalralio.personal.activity.OtherUserInfoActivity;
import com.zalralio.search.bean.SearchListItemBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SearchLabelAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private String TAG = SearchLabelAdapter.class.getSimpleName();
    /**
     * Held by reference and not copied. getCount treats null as empty, but getItem and getView
     * expect a non-null list and a position in range.
     */
    private List<SearchListItemBean> searchList;

    public SearchLabelAdapter(Context mContext, List<SearchListItemBean> searchList) {
        this.mContext = mContext;
        this.searchList = searchList;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the ListView asks for no views at all.
        return searchList != null ? searchList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return searchList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot and not the item when the list
        // changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder myViewHolder = null;
        // A new row is inflated only when there is nothing to reuse. A reused row already carries
        // its holder in the tag, so the six lookups are not repeated.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_label, null);
            myViewHolder = new MyViewHolder(convertView);
            convertView.setTag(myViewHolder);
        } else {
            myViewHolder = (MyViewHolder) convertView.getTag();
        }
        myViewHolder.tv_nickname.setText(searchList.get(position).getNickName());
        myViewHolder.tv_category.setText(searchList.get(position).getCategory());
        // For example, level 3 is shown as "Lv.3"; getAppUser() must not be null here or in the
        // listeners below.
        myViewHolder.tv_level.setText("Lv." + searchList.get(position).getAppUser().getLevel() + "");
        myViewHolder.tv_category.setText(searchList.get(position).getCategory());
        Log.e(TAG, "等级:" + searchList.get(position).getAppUser().getState());
        // A reused row still holds the tag labels of its earlier item. Clearing first keeps them
        // from piling up before one TextView is added per tag.
        myViewHolder.ll_taglist.removeAllViews();
        for (int i = 0; i < searchList.get(position).getTagCustomList().size(); i++) {
            TextView textView = new TextView(this.mContext);
            textView.setText(searchList.get(position).getTagCustomList().get(i).getTagName());
            textView.setBackgroundResource(R.drawable.tv_label_two_bg);
            textView.setTextColor(Color.parseColor("#ffffff"));
            // Padding and margins are raw pixels, so 20 px left and right looks smaller on denser
            // screens.
            textView.setPadding(20, 8, 20, 8);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 0, 10, 0);
            textView.setLayoutParams(params);
            myViewHolder.ll_taglist.addView(textView);
        }

        // Each call replaces the listener left from the row's earlier use, and the new one
        // captures this position, so a click acts on the item the row now shows.
        myViewHolder.searchVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                String userName = ((MyApplication) mContext.getApplicationContext()).getUserName();
                String area = ((MyApplication) mContext.getApplicationContext()).getArea();
                String HeadImgUrlSmall = ((MyApplication) mContext.getApplicationContext()).getHeadImgSmall();
                String headImgUrlBig = ((MyApplication) mContext.getApplicationContext()).getHeadImgBig();

                Gson gson = new Gson();

                UserInfoBean userInfoBean = new UserInfoBean();
                userInfoBean.setArea(area);
                userInfoBean.setHeadImgUrlBig(headImgUrlBig);
                userInfoBean.setHeadImgUrlSmall(HeadImgUrlSmall);
                userInfoBean.setUserName(userName);
                // Type 0 is set on the caller's own profile; the other user's details go into a
                // separate bean.
                userInfoBean.setType(0);
                String extendMessage = gson.toJson(userInfoBean);

                OtherInfoBean otherInfoBean = new OtherInfoBean();
                otherInfoBean.setOtherArea(searchList.get(position).getAppUser().getArea());
                otherInfoBean.setOtherUserName(searchList.get(position).getAppUser().getUserName());
                otherInfoBean.setOtherSmallImgUrl(searchList.get(position).getAppUser().getHeadImgUrlSmall());
                otherInfoBean.setOtherBigImgUrl(searchList.get(position).getAppUser().getHeadImgUrlBig());
                otherInfoBean.setDislikeCount(searchList.get(position).getAppUser().getDislikeCount());
                otherInfoBean.setLikeCount(searchList.get(position).getAppUser().getLikeCount());
                String otherBeanMessage = gson.toJson(otherInfoBean);
                Log.e("SearchLabelAdapter", "消息:" + extendMessage);
                Log.e("SearchLabelAdapter", "拨打的电话:" + searchList.get(position).getAppUser().getMobile());
                Log.e("SearchLabelAdapter", "拨打的头像:" + searchList.get(position).getAppUser().getHeadImgUrlSmall());
                // The other user's mobile number is the call target, and both JSON strings travel
                // with it.
                AVChatActivity.launch(mContext, searchList.get(position).getAppUser().getMobile(), 2, 1, extendMessage, otherBeanMessage);

            }
        });

        // Cancelling first stops a slow load started for the row's earlier item from later
        // overwriting this avatar. The default head image then stays if the URL is null or empty.
        Picasso.with(mContext).cancelRequest(myViewHolder.icon);
        myViewHolder.icon.setImageResource(R.mipmap.zc_head);
        if (searchList.get(position).getAppUser().getHeadImgUrlSmall() != null && !searchList.get(position).getAppUser().getHeadImgUrlSmall().equals("")) {
            // resize with centerCrop fills 400x400 and cuts the overflow: an 800x600 image scales
            // to about 533x400, then loses about 66 pixels at each side.
            Picasso.with(mContext)
                    .load(searchList.get(position).getAppUser().getHeadImgUrlSmall())
                    .resize(400, 400)
                    .centerCrop()
                    .placeholder(R.mipmap.zc_head)
                    .error(R.mipmap.zc_head)
                    .into(myViewHolder.icon);
        }
        myViewHolder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The profile is opened by the same mobile number that the call button dials.
                OtherUserInfoActivity.launch(mContext, searchList.get(position).getAppUser().getMobile());
            }
        });
        return convertView;
    }


    /**
     * One holder exists per inflated row and is kept in that row's tag. ButterKnife.bind fills its
     * fields through SearchLabelAdapter$MyViewHolder_ViewBinding, so each field name and type must
     * match that class.
     */
    public class MyViewHolder {
        @BindView(R.id.nick_name)
        public TextView tv_nickname;
        @BindView(R.id.tv_level)
        public TextView tv_level;
        @BindView(R.id.search_video)
        public ImageView searchVideo;
        @BindView(R.id.ll_taglist)
        public LinearLayout ll_taglist;
        @BindView(R.id.tv_category)
        public TextView tv_category;
        @BindView(R.id.icon)
        public CircleImageView icon;

        public MyViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
