/*
 * Shows the user's notifications: one signed request fetches up to 20 items, and each is converted
 * into a NotificationBean and inserted into the local "messagelist" table. The screen then
 * displays the whole table rather than only the response. Item callbacks from
 * ItemRemoveRecyclerView work on that displayed list. A delete removes the row from the table and
 * the list. A head tap opens the other user's profile, and a content tap on a type-2 message
 * starts a call carrying both users' profiles as JSON.
 */
package com.zalralio.notification.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zalralio.R;
import com.zalralio.avchat.activity.AVChatActivity;
import com.zalralio.avchat.bean.OtherInfoBean;
import com.zalralio.avchat.bean.UserInfoBean;
import com.zalralio.base.BaseActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.database.DataBaseManager;
import com.zalralio.notification.adapter.NotificationAdapter;
import com.zalralio.notification.bean.NotificationBean;
import com.zalralio.notification.bean.NotificationResultBean;
import com.zalralio.notification.contract.NotificationContract;
import com.zalralio.notification.presenter.NotificationPresenter;
import com.zalralio.notification.view.ItemRemoveRecyclerView;
import com.zalralio.notification.view.OnItemClickListener;
import com.zalralio.personal.activity.OtherUserInfoActivity;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.SignUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 通知
 */

public class NotificationActivity extends BaseActivity implements NotificationContract.View {

    @BindView(R.id.notification_list)
    public ItemRemoveRecyclerView notificationList;

    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.right_opt)
    public TextView right_opt;
    @BindView(R.id.ll_content_state)
    public LinearLayout llContentState;

    private String TAG = NotificationActivity.class.getSimpleName();

    private NotificationAdapter adapter;
    private NotificationPresenter notificationPresenter;

    /**
     * Starts as the converted server items, then is replaced by the table contents, so positions
     * from item callbacks index the table list.
     */
    private List<NotificationBean> notificationBeans = new ArrayList<>();

    private String fkMobile;
    private String clientToken;
    private String nakupenda;
    /**
     * Records the position of the last plain item click.
     */
    private int index;
    /**
     * Value returned from setFloatViewState while the application reports an active video float
     * view; otherwise 0 is returned.
     */
    private int floatViewState = 1;

    @Override
    protected int statusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_notification;
    }

    @Override
    protected void setUpView() {
        //添加到activity的销毁管理
        ((MyApplication) getApplication()).addDestoryActivity(TAG, this);

        title.setText("通知");
        right_opt.setText("");

        // setUpData sends the request through this presenter, so it must be created here first.
        notificationPresenter = new NotificationPresenter(this);
    }


    @Override
    protected int setFloatViewState() {
        //获取视频是否在直播,如果视频直播，则显示视频浮层
        boolean state = ((MyApplication) getApplication()).getFloatViewState();
        return state?floatViewState:0;
    }

    @OnClick({R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The hardware back key behaves like the on-screen back button.
        finish();
    }

    @Override
    protected void setUpData() {

        adapter = new NotificationAdapter(this, notificationBeans);
        notificationList.setLayoutManager(new LinearLayoutManager(this));
        notificationList.setAdapter(adapter);

        notificationList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                index = position;
            }

            @Override
            public void onDeleteClick(int position) {
                // The row is deleted by the bean's database id, so it stays gone the next time the
                // table is read.
                DataBaseManager.getInstance(NotificationActivity.this).delete(
                        notificationBeans.get(position).getDbId(), "messagelist");
                notificationBeans.remove(position);
                adapter.removeItem(position);
            }

            @Override
            public void onHeadImgClick(int position) {
                //打开他人用户信息
                OtherUserInfoActivity.launch(NotificationActivity.this
                        , notificationBeans.get(position).getUserMobile());
            }

            @Override
            public void onContentClick(int position) {
                // Only message type 2 reacts to a content tap; other types do nothing.
                if (notificationBeans.get(position).getMessageType() == 2){
                    String userName = ((MyApplication) getApplication()).getUserName();
                    String area = ((MyApplication) getApplication()).getArea();
                    String headImgUrlSmall = ((MyApplication) getApplication()).getHeadImgSmall();
                    String headImgUrlBig = ((MyApplication) getApplication()).getHeadImgBig();
                    // The caller's own profile is serialized as the extend message, with type 0.
                    Gson gson = new Gson();
                    UserInfoBean userInfoBean = new UserInfoBean();
                    userInfoBean.setArea(area);
                    userInfoBean.setHeadImgUrlBig(headImgUrlBig);
                    userInfoBean.setHeadImgUrlSmall(headImgUrlSmall);
                    userInfoBean.setUserName(userName);
                    userInfoBean.setType(0);
                    String extendMessage = gson.toJson(userInfoBean);
                    OtherInfoBean otherInfoBean = new OtherInfoBean();
                    // The other user's area is a fixed string, and the like and dislike counts are
                    // both 0.
                    otherInfoBean.setOtherArea("广东省 深圳市");
                    otherInfoBean.setOtherUserName(notificationBeans.get(position).getUserName());
                    otherInfoBean.setOtherSmallImgUrl(notificationBeans.get(position).getHeadImgUrl());
                    // The notification carries one head image URL, so it fills both the small and
                    // big image fields.
                    otherInfoBean.setOtherBigImgUrl(notificationBeans.get(position).getHeadImgUrl());
                    otherInfoBean.setDislikeCount(0);
                    otherInfoBean.setLikeCount(0);
                    String otherBeanMessage = gson.toJson(otherInfoBean);
                    Log.e(TAG, "地区:" + area);
                    AVChatActivity.launch(NotificationActivity.this
                            , notificationBeans.get(position).getUserMobile()
                            , 2, 1
                            , extendMessage, otherBeanMessage);
                }
            }
        });

        fkMobile = ((MyApplication) getApplication()).getUserMobile();
        clientToken = ((MyApplication) getApplication()).getClientToken();
        nakupenda = ((MyApplication) getApplication()).getNakupenda();

        // The sign covers fkMobile, clientToken and rows in that order, and rows must match the
        // "20" passed to getNoticeByPage.
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("fkMobile", fkMobile);
        linkedHashMap.put("clientToken", clientToken);
        linkedHashMap.put("rows", "20");
        String sign = SignUtils.getSign(nakupenda, linkedHashMap);

        Log.e(TAG, "请求参数: fkMobile=" + fkMobile + ", rows=8, sign=" + sign);
        notificationPresenter.getNoticeByPage(fkMobile, clientToken, "20", sign);

        // The dialog opens after the request is sent; only the success branch below calls
        // loadSucceed.
        showLoadingDialog(this, "加载中");

    }

    @Override
    public void notifyDataSetChanged(int what, Object object) {
        switch (what) {
            case 1:
                NotificationResultBean notificationResultBean = (NotificationResultBean) object;
                Log.e(TAG, "通知请求，code=" + notificationResultBean.getCODE());
                if (notificationResultBean.getCODE() == 0) {
                    loadSucceed();
                    Log.e(TAG,"通知条数:"+notificationResultBean.getDATA().getPageInfo().size());
                    // Each server item is mapped field by field; the small head image of the other
                    // user serves as both icon and head URL.
                    for (int i = 0; i < notificationResultBean.getDATA().getPageInfo().size(); i++) {
                        NotificationBean notificationBean = new NotificationBean();
                        notificationBean.setMsg(notificationResultBean.getDATA().getPageInfo().get(i).getContent());
                        notificationBean.setIconUrl(notificationResultBean.getDATA().getPageInfo().get(i).getHeadImgUrlSmallOpposide());
                        notificationBean.setTime(notificationResultBean.getDATA().getPageInfo().get(i).getCreateTime());
                        notificationBean.setMessageType(notificationResultBean.getDATA().getPageInfo().get(i).getNType());
                        notificationBean.setUserMobile(notificationResultBean.getDATA().getPageInfo().get(i).getFkMobileOpposide());
                        notificationBean.setUserName(notificationResultBean.getDATA().getPageInfo().get(i).getUserNameOpposide());
                        notificationBean.setHeadImgUrl(notificationResultBean.getDATA().getPageInfo().get(i).getHeadImgUrlSmallOpposide());
                        notificationBeans.add(notificationBean);
                    }

                    //有通知时写入本地数据库
                    if (notificationBeans.size() > 0) {
                        DataBaseManager.getInstance(this).insertAll(notificationBeans, "messagelist");
                    }

                    //查询出总表里的通知的最新数据
                    notificationBeans = DataBaseManager.getInstance(this).queryAll("messagelist");

                    //若通知条数大于0，则显示有通知的状态，否则显示无通知的状态
                    if (notificationBeans!=null && notificationBeans.size() > 0) {
                        // The adapter receives the table list, so stored notifications from
                        // earlier visits are shown with the new ones; for example, 3 stored rows
                        // plus 2 inserted give 5 rows if the insert keeps both.
                        adapter.setNotificationBeans(notificationBeans);
                    } else {
                        // An empty table hides the list and shows the empty-state layout instead.
                        notificationList.setVisibility(View.GONE);
                        llContentState.setVisibility(View.VISIBLE);
                    }

                }else if (notificationResultBean.getCODE()==10025
                        ||notificationResultBean.getCODE()==10005){
                    HelpUtils.appExit(this);
                }

                break;
        }
    }
}
