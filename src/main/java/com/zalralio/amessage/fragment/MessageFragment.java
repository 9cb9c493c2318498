/*
 * Shows the user's notification list. On setup the fragment registers for personal push callbacks,
 * wires the adapter and asks the presenter for a page of notices signed over the request fields.
 * The presenter answers through notifyDataSetChanged, which converts each returned entry into a
 * NotificationBean for the adapter. A push clears the list and requests the page again. Tapping an
 * item stores the contact's name and head image in the application before opening a one-to-one
 * chat.
 */
package com.zalralio.amessage.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalralio.R;
import com.zalralio.amessage.activity.MessageActivity;
import com.zalralio.amessage.adapter.MessageAdapter;
import com.zalralio.amessage.session.SessionHelper;
import com.zalralio.base.BaseFragment;
import com.zalralio.base.MyApplication;
import com.zalralio.notification.activity.NotificationActivity;
import com.zalralio.notification.bean.NotificationBean;
import com.zalralio.notification.bean.NotificationNewResultBean;
import com.zalralio.notification.contract.NotificationContract;
import com.zalralio.notification.presenter.NotificationPresenter;
import com.zalralio.utils.SignUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MessageFragment extends BaseFragment implements NotificationContract.View, MyApplication.PersonalPushNotificationListener {
    private String TAG = MessageFragment.class.getSimpleName();
    @BindView(R.id.message_list)
    RecyclerView messageList;
    /**
     * page and rows are never changed here, so every request asks for page 1 with 8 rows.
     */
    private int page = 1;
    private int rows = 8;
    MessageAdapter messageAdapter;

    private NotificationPresenter notificationPresenter;
    private String fkUuid;
    private String clientToken;
    private String nakupenda;
    /**
     * This same list instance is given to the adapter and is cleared and refilled in place.
     */
    private List<NotificationBean> notificationBeans = new ArrayList<>();

    @BindView(R.id.no_content_ll)
    LinearLayout noContentLL;
    @BindView(R.id.no_content_tv)
    TextView noContentTv;
    @BindView(R.id.tv_no_content_tip)
    TextView tvNoContentTip;

    @Override
    protected View initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.tab_fragment_message, null);
        return view;

    }

    @Override
    protected void initData() {
        // This registration lets the application call personalPushNotification, and it is undone
        // in onDestroyView.
        MyApplication.getInstance().setPersonalPushNotificationListener(this);
        messageAdapter = new MessageAdapter(getActivity(), notificationBeans);
        messageAdapter.setOnItemClickListener(new MessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String messageAccount, int unReadNum, String otherArea, String otherUserName, String otherSmallImgUrl,
                                    String otherBigImgUrl, boolean isRequester, String createTime, String contentID, String rewardCoin, String question,
                                    String userName, String headImgUrl) {
                // The contact's name and head image are stored before the session starts, so they
                // are already set when it opens.
                MyApplication.getInstance().setContactHeadUrl(headImgUrl);
                MyApplication.getInstance().setContactName(userName);
                SessionHelper.startP2PSession(MessageFragment.this.getActivity(), messageAccount);
            }
        });
        messageList.setAdapter(messageAdapter);
        messageList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        tvNoContentTip.setText("你还没有通知哦");
        noContentTv.setText("暂时还没有通知");
        // The first request is sent only after the adapter is attached, because the reply fills
        // the adapter.
        requestNoticeData();
    }

    public void requestNoticeData() {
        // Clearing first keeps repeated requests from appending duplicates, and the list stays
        // empty until a reply arrives.
        notificationBeans.clear();
        // The presenter is created on first use and reused for later requests.
        if (notificationPresenter == null) {
            notificationPresenter = new NotificationPresenter(this);
        }
        fkUuid = MyApplication.getInstance().getUserUUID();
        clientToken = MyApplication.getInstance().getClientToken();
        nakupenda = MyApplication.getInstance().getNakupenda();
        // LinkedHashMap keeps insertion order, so the fields reach getSign as fkUuid, clientToken,
        // page and rows. The signature built from them with nakupenda is then sent alongside the
        // same values.
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("fkUuid", fkUuid);
        linkedHashMap.put("clientToken", clientToken);
        linkedHashMap.put("page", page + "");
        linkedHashMap.put("rows", rows + "");
        /** 获得签名串 **/
        String sign = SignUtils.getSign(nakupenda, linkedHashMap);
        /** 请求网络数据 **/
        notificationPresenter.getNoticeByPageNew(fkUuid, clientToken, page, rows, sign);
    }

    @Override
    public void notifyDataSetChanged(int state, Object data) {
        switch (state) {
            // Only state 2 is handled, and other states are ignored.
            case 2: // 通知通知中心
                NotificationNewResultBean notificationNewResultBean = (NotificationNewResultBean) data;
                Log.e(TAG, "code:" + notificationNewResultBean.getCODE());
                Log.e(TAG, "msg:" + notificationNewResultBean.getMSG());
                // Only a CODE of 0 fills the list. Any other code leaves it as the request cleared
                // it, with just the two log lines.
                if (notificationNewResultBean.getCODE() == 0) {
                    //通知
                    for (int i = 0; i < notificationNewResultBean.getDATA().getPageInfo().getList().size(); i++) {
                        // Each entry of the returned page becomes one bean. The opposite user's
                        // small head image fills both iconUrl and headImgUrl, and getNType fills
                        // both messageType and nType.
                        NotificationBean notificationBean = new NotificationBean();
                        notificationBean.setMsg(notificationNewResultBean.getDATA().getPageInfo().getList().get(i).getContent());
                        notificationBean.setIconUrl(notificationNewResultBean.getDATA().getPageInfo().getList().get(i).getHeadImgUrlSmallOpposide());
                        notificationBean.setTime(notificationNewResultBean.getDATA().getPageInfo().getList().get(i).getCreateTime());
                        notificationBean.setMessageType(notificationNewResultBean.getDATA().getPageInfo().getList().get(i).getNType());
                        notificationBean.setUserMobile(notificationNewResultBean.getDATA().getPageInfo().getList().get(i).getFkUuidOpposide());
                        notificationBean.setUserName(notificationNewResultBean.getDATA().getPageInfo().getList().get(i).getUserNameOpposide());
                        notificationBean.setHeadImgUrl(notificationNewResultBean.getDATA().getPageInfo().getList().get(i).getHeadImgUrlSmallOpposide());
                        notificationBean.setUserNameOpposide(notificationNewResultBean.getDATA().getPageInfo().getList().get(i).getUserNameOpposide());
                        notificationBean.setnType(notificationNewResultBean.getDATA().getPageInfo().getList().get(i).getNType());
                        notificationBeans.add(notificationBean);
                    }
                    // The refilled list is passed to the adapter, followed by the noticeGf data
                    // from the same reply.
                    messageAdapter.setNotificationBeans(notificationBeans);
                    if (notificationBeans != null && notificationBeans.size() > 0) {
                    }
                    messageAdapter.setNoticeGfBean(notificationNewResultBean.getDATA().getNoticeGf());
                }
                break;
        }


    }

    @Override
    public void personalPushNotification() {
        // A push refetches the first page. requestNoticeData also clears the list before sending.
        if (notificationBeans != null) {
            notificationBeans.clear();
        }
        requestNoticeData();
    }

    @OnClick({R.id.message_notification, R.id.message_contact, R.id.message_friend})
    public void onViewClicked(View view) {
        // The notification and contact entries each open their own activity.
        switch (view.getId()) {
            case R.id.message_notification:
                getActivity().startActivity(new Intent(getActivity(), NotificationActivity.class));
                break;
            case R.id.message_contact:
                getActivity().startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.message_friend:

                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops pushes from reaching this fragment after its view is gone.
        MyApplication.getInstance().setPersonalPushNotificationListener(null);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "------------");
        // The adapter is null until initData has run. After that, each resume redraws the list
        // from its current data.
        if (messageAdapter != null) {
            messageAdapter.notifyDataSetChanged();
        }
    }
}
