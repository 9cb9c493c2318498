/*
 * Lists incoming friend requests and lets the user accept them. It also offers entry points to
 * user search, QR scanning, contact lookup and a popup with the user's own QR code. setUpData
 * reads the user's mobile, token and signing key from the application, signs a page request and
 * asks the presenter for the list. Results return through notifyDataSetChanged keyed by request
 * code: code 2 turns each entry into a NewFriendRequestBean appended to the list the adapter
 * shows, and code 6 marks the accepted entry. The list and acceptedBean are shared by the
 * adapter's accept callback and the result handler.
 */
package com.zalralio.amessage.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalralio.R;
import com.zalralio.amessage.adapter.NewFriendRequestAdapter;
import com.zalralio.amessage.view.DividerListItemDecoration;
import com.zalralio.amessage.view.PopMyQRCodeView;
import com.zalralio.base.MyApplication;
import com.zalralio.friend.activity.ContactActivity;
import com.zalralio.friend.activity.SearchNewFriendActivity;
import com.zalralio.friend.bean.FriendRequestBean;
import com.zalralio.friend.bean.NewFriendRequestBean;
import com.zalralio.friend.bean.ReceiveFriendBean;
import com.zalralio.friend.contract.NewFriendContract;
import com.zalralio.friend.presenter.NewFriendPresenter;
import com.zalralio.login.activity.FindFriendActivity;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.SignUtils;
import com.zalralio.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 添加好友activity
 */
public class AddFriendActivity extends com.zalralio.base.BaseActivity implements NewFriendContract.View {

    private String TAG = AddFriendActivity.class.getSimpleName();
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.message_addfriend_search)
    ImageView messageAddfriendSearch;
    @BindView(R.id.message_addfriend_scan)
    ImageView messageAddfriendScan;
    @BindView(R.id.message_addfriend_phone)
    ImageView messageAddfriendPhone;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_my_qr_code)
    TextView tvMyQrCode;
    @BindView(R.id.tv_search_friend)
    TextView tvSearchFriend;

    /**
     * Serves only the list request; each accept click builds its own presenter with its own result
     * lambda.
     */
    private NewFriendPresenter newFriendPresenter;
    private String fkMobile;
    private String clientToken;
    /**
     * Read from the application in setUpData and passed to SignUtils.getSign with every parameter
     * map, so it must be loaded before any request is signed.
     */
    private String nakupenda;
    private NewFriendRequestAdapter newFriendRequestAdapter;
    /**
     * Nothing here changes page or rows, so the list request always asks for page 1 with 8 rows.
     */
    private int page = 1;
    private int rows = 8;
    /**
     * Created in the constructor so setUpView can hand the same list to the adapter; rows are
     * appended on each code-2 result and this class never clears it.
     */
    private List<NewFriendRequestBean> newFriendRequestBeans;
    private PopMyQRCodeView popMyQRCodeView;
    /**
     * Set inside each accept presenter's callback just before the result is dispatched, so the
     * code-6 branch updates the row whose accept produced that result.
     */
    private NewFriendRequestBean acceptedBean;
    /**
     * Re-read on every onResume so the contact button follows the latest flag; 1 means the
     * contacts were uploaded.
     */
    int isUploadAddressList;

    @Override
    protected int statusBarColor() {
        return 0;
    }

    public AddFriendActivity(){
        newFriendRequestBeans = new ArrayList<>();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_add_friend;
    }

    @Override
    protected void setUpView() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        newFriendPresenter = new NewFriendPresenter(this);
        newFriendRequestAdapter = new NewFriendRequestAdapter(this, newFriendRequestBeans);
        //接受对方的好友申请
        newFriendRequestAdapter.setOnOperatorListener(new NewFriendRequestAdapter.OnOperatorListener() {
            @Override
            public void onCompleteOperation(int position) {
                //同意
                // A LinkedHashMap keeps put order, and this is the order SignUtils receives the
                // parameters in. The values signed here must match the arguments sent below.
                LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
                hashMap.put("fkMobile", fkMobile);
                // position indexes newFriendRequestBeans, so it relies on the adapter showing rows
                // in this list's order.
                NewFriendRequestBean bean = newFriendRequestBeans.get(position);
                hashMap.put("fkMobileRequest", bean.getFriendMobile());
                hashMap.put("clientToken", clientToken);
                String sign = SignUtils.getSign(nakupenda, hashMap);
                Log.e(TAG, "接收好友请求参数：fkMobile=" + fkMobile+",fkMobileRequest=" + bean.getFriendMobile());
                // The lambda captures this click's bean and stores it in acceptedBean before
                // forwarding flag and object, so each reply marks its own row even when several
                // accepts are in flight.
                new NewFriendPresenter((flag, object) -> {
                    acceptedBean = bean;
                    AddFriendActivity.this.notifyDataSetChanged(flag, object);
                }).acceptFriendRequest(fkMobile, bean.getFriendMobile(), clientToken, sign);
            }
        });
        recyclerview.setAdapter(newFriendRequestAdapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview.addItemDecoration(new DividerListItemDecoration(this, LinearLayoutManager.VERTICAL));
    }

    @Override
    protected void onResume() {
        super.onResume();
        //通讯录是否上传
         isUploadAddressList = ((MyApplication) getApplication()).getIsUploadAddressList();
    }

    @Override
    protected void setUpData() {
        ((MyApplication) getApplication()).addDestoryActivity(TAG, this);
        // The accept listener reads these fields when a row is clicked, not when it is created, so
        // loading them here is enough.
        fkMobile = ((MyApplication) getApplication()).getUserMobile();
        clientToken = ((MyApplication) getApplication()).getClientToken();
        nakupenda = ((MyApplication) getApplication()).getNakupenda();

        // Keys go in the same order as the presenter's arguments, and page and rows are signed as
        // the same strings that are sent.
        LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
        hashMap.put("fkMobile", fkMobile);
        hashMap.put("clientToken", clientToken);
        hashMap.put("page", "" + page);
        hashMap.put("rows", "" + rows);
        String sign = SignUtils.getSign(nakupenda, hashMap);
        newFriendPresenter.getFriendRequestList(fkMobile, clientToken, "" + page, "" + rows, sign);

    }

    @Override
    protected int setFloatViewState() {
        return 0;
    }


    @OnClick({R.id.tv_back, R.id.title, R.id.message_addfriend_search, R.id.message_addfriend_scan,
            R.id.message_addfriend_phone, R.id.rl_add_contact, R.id.rl_add_scan, R.id.tv_my_qr_code,
            R.id.tv_search_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_my_qr_code:
                // The popup is built once and reused; the isShowing check keeps a second tap from
                // showing it again.
                if(null == popMyQRCodeView)
                    popMyQRCodeView = new PopMyQRCodeView(this);
                if(! popMyQRCodeView.isShowing())
                    popMyQRCodeView.show();
                break;
            case R.id.tv_search_friend:
                //搜索用户
                startActivity(new Intent(this, SearchNewFriendActivity.class));
                break;
            // Uses the flag from the last onResume: 1 opens the contact friends screen, and any
            // other value opens the find-friends screen.
            case R.id.rl_add_contact:
                //判断是否上传过通信录
                if(isUploadAddressList == 1){
                    //跳转到通讯录好友界面
                    Intent contactIntent = new Intent(AddFriendActivity.this, ContactActivity.class);
                    startActivity(contactIntent);
                }else {
                    //跳转到查找通讯录好友的页面
                    Intent findFriendIntent = new Intent(AddFriendActivity.this, FindFriendActivity.class);
                    startActivity(findFriendIntent);
                }
                break;
            case R.id.rl_add_scan:
                //扫一扫
                Intent intent = new Intent(AddFriendActivity.this, CaptureActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void notifyDataSetChanged(int requestCode, Object bean) {
        // Request codes other than 2 and 6 are ignored.
        switch (requestCode){
            case 2:
                //我的好友请求列表
                FriendRequestBean friendRequestBean = (FriendRequestBean) bean;
                Log.e(TAG, "好友请求列表，code=" + friendRequestBean.getCODE());
                // 0 is success; 10025 and 10005 make the app exit through HelpUtils.appExit, and
                // any other code does nothing beyond the log above.
                if(friendRequestBean.getCODE() == 0){
                    // Each entry's requester fields become the friend fields; for example
                    // fkMobileRequest becomes friendMobile, which an accept click later signs and
                    // sends.
                    for (int i = 0; i < friendRequestBean.getDATA().getList().size(); i++) {
                        NewFriendRequestBean newFriendRequestBean = new NewFriendRequestBean();
                        FriendRequestBean.DATABean.ListBeanX listBeanX = friendRequestBean.getDATA().getList().get(i);
                        newFriendRequestBean.setId(listBeanX.getId());
                        newFriendRequestBean.setFkMobile(listBeanX.getFkMobile());
                        newFriendRequestBean.setCreateTime(listBeanX.getCreateTime());
                        newFriendRequestBean.setFriendMobile(listBeanX.getFkMobileRequest());
                        newFriendRequestBean.setFriendNickName(listBeanX.getUserNameRequest());
                        newFriendRequestBean.setFriendIcon(listBeanX.getHeadImgUrlSmallRequest());
                        // Starts false; the code-6 branch sets it to true once the accept
                        // succeeds.
                        newFriendRequestBean.setHasReceive(false);
                        newFriendRequestBeans.add(newFriendRequestBean);
                    }
                    newFriendRequestAdapter.notifyDataSetChanged();
                }else if(friendRequestBean.getCODE() == 10025 || friendRequestBean.getCODE() == 10005){
                    HelpUtils.appExit(AddFriendActivity.this);
                }
                break;
            case 6:
                //接收好友请求
                ReceiveFriendBean receiveFriendBean = (ReceiveFriendBean) bean;
                Log.e(TAG, "接收好友申请成功！code=" + receiveFriendBean.getCODE());
                // Only a success code marks the row and refreshes the list; on any other code the
                // row stays unaccepted.
                if(receiveFriendBean.getCODE() == 0){
                    acceptedBean.setHasReceive(true);
                    newFriendRequestAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

}
