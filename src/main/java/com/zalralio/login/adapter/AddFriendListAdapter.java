/*
 * Shows a RecyclerView list of people who can be added as friends, each row with a name, an avatar
 * and an add button. Rows come from the list passed to the constructor or later to refreshAdapter.
 * Tapping a button builds a signed parameter map and hands the request to an AddFriendPresenter
 * that was created with this adapter as its view. The contract callback notifyDataSetChanged(type,
 * bean, position) marks a row as added and redraws it. Tapping a row that is already marked also
 * opens the AVChatActivity call screen.
 */
package com.zalralio.login.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.squareup.picasso.Picasso;
import com.zalralio.R;
import com.zalralio.avchat.activity.AVChatActivity;
import com.zalralio.avchat.bean.UserInfoBean;
import com.zalralio.base.MyApplication;
import com.zalralio.login.bean.AddFriendBean;
import com.zalralio.login.bean.AddFriendItemBean;
import com.zalralio.login.contract.AddFriendContract;
import com.zalralio.login.presenter.AddFriendPresenter;
import com.zalralio.utils.SignUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class AddFriendListAdapter extends RecyclerView.Adapter implements AddFriendContract.View {
    private String TAG = AddFriendListAdapter.class.getSimpleName();

    /**
     * Static, so the context from the most recently built instance is shared by every instance and
     * used by all image loads and click handlers.
     */
    public static Context mContext;
    private LayoutInflater mLayoutInflater; //用来加载布局
    private List<AddFriendItemBean> mAddFriendItemBeanList = new ArrayList<>();

    private AddFriendPresenter addFriendPresenter;

    public AddFriendListAdapter(Context context, List<AddFriendItemBean> addFriendItemBeanList) {
        this.mContext = context;
        this.mAddFriendItemBeanList = addFriendItemBeanList;
        mLayoutInflater = LayoutInflater.from(context);//初始化加载LayoutInflater

        addFriendPresenter = new AddFriendPresenter(this);
    }

    /**
     * Swaps in the new list and redraws every row; a null list gives zero rows through
     * getItemCount.
     */
    public void refreshAdapter(List<AddFriendItemBean> addFriendItemBeanList) {
        this.mAddFriendItemBeanList = addFriendItemBeanList;
        notifyDataSetChanged();// 刷新控件列表
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((MyViewHolder) holder).tv_nickname.setText(mAddFriendItemBeanList.get(position).getFriendName());
        ((MyViewHolder) holder).btn_add_friend.setText(mAddFriendItemBeanList.get(position).getAddButtonText());
        // 头像
        if (mAddFriendItemBeanList.get(position).getIconUrl() == null || mAddFriendItemBeanList.get(position).getIconUrl().equals("")) {
            ((MyViewHolder) holder).ImageView.setImageResource(R.mipmap.zc_head);
        } else {
            // Remote avatars are resized to 400 by 400 and center-cropped, with the default head
            // image shown while loading and on failure.
            Picasso.with(mContext).load(mAddFriendItemBeanList.get(position).getIconUrl())//网络图片
                    .resize(400, 400).centerCrop()
                    .placeholder(R.mipmap.zc_head)// 网络图片加载前背景，本地图片
                    .error(R.mipmap.zc_head) //加载失败时的照片，本地图片
                    .into(((MyViewHolder) holder).ImageView);
        }
        // The clicked flag picks the button style: once set, the added background is used and the
        // label is replaced. Both branches set the background, so a recycled holder does not keep
        // the previous row's background.
        if (mAddFriendItemBeanList.get(position).isAddButtonClick()) {
            ((MyViewHolder) holder).btn_add_friend.setBackgroundResource(R.drawable.btn_added_friend_bg);
            ((MyViewHolder) holder).btn_add_friend.setTextColor(Color.parseColor("#5383dd"));
            ((MyViewHolder) holder).btn_add_friend.setText("D TA");
        } else {
            ((MyViewHolder) holder).btn_add_friend.setBackgroundResource(R.drawable.btn_add_friend_bg);
        }
        ((MyViewHolder) holder).btn_add_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                String currentLoginUserMobile = ((MyApplication) mContext.getApplicationContext()).getUserMobile();
                String clientToken = ((MyApplication) mContext.getApplicationContext()).getClientToken();
                String signKey = ((MyApplication) mContext.getApplicationContext()).getNakupenda();
                // LinkedHashMap keeps insertion order, so getSign sees the parameters in exactly
                // the order they are put here.
                LinkedHashMap<String, String> parameter_value_map = new LinkedHashMap<String, String>();
                parameter_value_map.put("fkMobile", mAddFriendItemBeanList.get(position).getFriendPhoneNum());
                parameter_value_map.put("fkMobileRequest", currentLoginUserMobile);
                parameter_value_map.put("userNameRequest", "Jacket");
                parameter_value_map.put("headImgUrlSmallRequest", "");
                parameter_value_map.put("clientToken", clientToken);
                parameter_value_map.put("aimAtFkMobile", mAddFriendItemBeanList.get(position).getFriendPhoneNum());
                // The signature uses the key held by the application object and is sent along with
                // the same values; position travels with the request and matches the position
                // argument of the callback below.
                String sign = SignUtils.getSign(signKey, parameter_value_map);

                addFriendPresenter.sendAddFriendRequest(mAddFriendItemBeanList.get(position).getFriendPhoneNum(), currentLoginUserMobile, "Jacket", "", clientToken, position, mAddFriendItemBeanList.get(position).getFriendPhoneNum(), sign);

                // Only a row already marked as added opens the call screen, with the current
                // user's profile packed into JSON as extra info.
                if (mAddFriendItemBeanList.get(position).isAddButtonClick()) {
                    String currentLoginUserName = ((MyApplication) mContext.getApplicationContext()).getUserName();
                    String area = ((MyApplication) mContext.getApplicationContext()).getArea();
                    String headImgUrlSmall = ((MyApplication) mContext.getApplicationContext()).getHeadImgSmall();
                    String headImgUrlBig = ((MyApplication) mContext.getApplicationContext()).getHeadImgBig();
                    Gson gson = new Gson();
                    UserInfoBean userInfoBean = new UserInfoBean();
                    userInfoBean.setArea(area);
                    userInfoBean.setHeadImgUrlBig(headImgUrlBig);
                    userInfoBean.setHeadImgUrlSmall(headImgUrlSmall);
                    userInfoBean.setUserName(currentLoginUserName);
                    userInfoBean.setType(0);
                    String customInfo = gson.toJson(userInfoBean);
                    AVChatActivity.launch(mContext, mAddFriendItemBeanList.get(position).getFriendPhoneNum(), 2, 1, customInfo, "");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return mAddFriendItemBeanList == null ? 0 : mAddFriendItemBeanList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout parameters on the row layout's root are not
        // resolved against the RecyclerView.
        return new MyViewHolder(mLayoutInflater.inflate(R.layout.item_add_friend, null));

    }

    @Override
    public void notifyDataSetChanged(int type, AddFriendBean addFriendBean, int position) {
        // Only type 1 is handled: it sets the clicked flag of the item at position and redraws all
        // rows. Any other type is ignored.
        switch (type) {
            case 1:
                mAddFriendItemBeanList.get(position).setAddButtonClick(true);
                notifyDataSetChanged();
                break;
        }
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.add_friend)
        Button btn_add_friend;
        @BindView(R.id.friend_nickname)
        TextView tv_nickname;
        @BindView(R.id.friend_icon)
        CircleImageView ImageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
