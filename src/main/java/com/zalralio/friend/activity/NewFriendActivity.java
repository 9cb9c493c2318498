/*
 * Screen for adding friends. It shows the user's avatar, nickname and custom tags, plus a QR code
 * made from a fixed URL prefix and the user's mobile number. Pending friend requests appear in a
 * grid, and the screen offers scanning, sharing through a Tencent popup, friend search and contact
 * import. setUpData sends two signed requests through NewFriendPresenter, for custom tags and then
 * for the first page of friend requests. Their results come back through notifyDataSetChanged as
 * state 1 and state 2. onPause clears the NIM add-friend system messages and unread count and
 * resets the stored RequestNum records; finish adds an exit animation.
 */
package com.zalralio.friend.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.squareup.picasso.Picasso;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zalralio.R;
import com.zalralio.TencentConstants;
import com.zalralio.alitepal.crud.DataSupport;
import com.zalralio.amessage.bean.RequestNum;
import com.zalralio.avchat.bean.UserCustomTagBean;
import com.zalralio.base.BaseActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.friend.adapter.NewFriendRequestGridAdapter;
import com.zalralio.friend.bean.FriendRequestBean;
import com.zalralio.friend.bean.NewFriendRequestBean;
import com.zalralio.friend.contract.NewFriendContract;
import com.zalralio.friend.presenter.NewFriendPresenter;
import com.zalralio.friend.view.MyGridView;
import com.zalralio.friend.view.MyListener;
import com.zalralio.friend.view.PopShareView;
import com.zalralio.friend.view.PullToRefreshLayout;
import com.zalralio.login.activity.FindFriendActivity;
import com.zalralio.utils.BitmapUtils;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.SignUtils;
import com.zalralio.zxing.activity.CaptureActivity;
import com.zalralio.zxing.encoding.EncodingUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class NewFriendActivity extends BaseActivity implements NewFriendContract.View, IUiListener {

    private String TAG = NewFriendActivity.class.getSimpleName();

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.nick_name)
    TextView nickName;
    @BindView(R.id.my_qr_code)
    ImageView myQrCode;
    @BindView(R.id.friend_share)
    ImageView friendShare;
    @BindView(R.id.friend_sao)
    ImageView friendSao;
    @BindView(R.id.tv_tip_friend_request)
    TextView tvTipFriendRequest;
    @BindView(R.id.friend_request_gridlist)
    MyGridView friendRequestGridlist;
    @BindView(R.id.ll_my_taglist)
    LinearLayout llMyTaglist;
    @BindView(R.id.my_icon)
    CircleImageView myIcon;

    @BindView(R.id.ll_addContact)
    LinearLayout llAddContact;

    private NewFriendPresenter newFriendPresenter;
    private String fkMobile;
    private String clientToken;
    private String qrCode;
    private PopShareView popShareView;
    private String strMyIcon;
    private String strNickName;
    private NewFriendRequestGridAdapter newFriendRequestGridAdapter;
    /**
     * Signing key passed to SignUtils.getSign with each request's parameters.
     */
    private String nakupenda;
    private Tencent mTencent;
    /**
     * Start of the text encoded in the QR code; the user's mobile number is appended to it.
     */
    public String preStr = "http://www.app.example/app/app_friend/dealQrCodeInfo/?fkMobileFriend=";
    /**
     * Request code matched in onActivityResult for scan results.
     */
    private final int SCAN = 0;

    /**
     * List shared with the grid adapter; state 2 appends to it and then tells the adapter to
     * refresh.
     */
    private List<NewFriendRequestBean> newFriendRequestBeans = new ArrayList<NewFriendRequestBean>();
    /**
     * Returned by setFloatViewState only when the application's float-view flag is on; otherwise 0
     * is returned.
     */
    private int floatViewState = 5;

    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshView;

    @Override
    protected int statusBarColor() {
        return R.color.color_status_bar;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_new_friend;
    }

    @Override
    protected void setUpView() {
        ((MyApplication) getApplication()).addDestoryActivity(TAG, this);
        // Created before PopShareView so the popup gets this Tencent instance, with this activity
        // as its IUiListener.
        mTencent = Tencent.createInstance(TencentConstants.APP_ID, this);
        popShareView = new PopShareView(this, mTencent, this);
    }

    @Override
    protected int setFloatViewState() {
        boolean state = ((MyApplication) getApplication()).getFloatViewState();
        if (state) {
            return floatViewState;
        } else {
            return 0;
        }
    }

    /**
     * Set from the application on every onResume, so the ll_addContact tap uses the current value
     * rather than the one read at creation.
     */
    int isUploadAddressList;
    @Override
    protected void onResume() {
        super.onResume();
        isUploadAddressList =((MyApplication)getApplication()).getIsUploadAddressList();
    }

    @Override
    protected void setUpData() {
        newFriendPresenter = new NewFriendPresenter(this);
        fkMobile = ((MyApplication) getApplication()).getUserMobile();
        clientToken = ((MyApplication) getApplication()).getClientToken();
        qrCode = ((MyApplication) getApplication()).getQrCode();
        strNickName = ((MyApplication) getApplication()).getUserName();
        nakupenda = ((MyApplication) getApplication()).getNakupenda();

        // Insertion order is kept so each signature covers the keys in the order they are put. The
        // map is cleared and reused for the second request.
        LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
        hashMap.put("fkMobile", fkMobile);
        hashMap.put("clientToken", clientToken);
        // Both the requester and the target are the user's own mobile, so the tags fetched are the
        // user's own.
        hashMap.put("aimAtFkMobile", fkMobile);
        String customTagSign = SignUtils.getSign(nakupenda,hashMap);
        newFriendPresenter.getAllCustomTag(fkMobile, clientToken, fkMobile,customTagSign);

        hashMap.clear();
        hashMap.put("fkMobile", fkMobile);
        hashMap.put("clientToken", clientToken);
        // Only page 1 with 8 rows is requested; the same strings go into the signed map and the
        // presenter call.
        hashMap.put("page", "1");
        hashMap.put("rows", "8");
        String sign = SignUtils.getSign(nakupenda,hashMap);
        newFriendPresenter.getFriendRequestList(fkMobile, clientToken, "1", "8",sign);

        strMyIcon = ((MyApplication) getApplication()).getHeadImgSmall();
        // The avatar is only loaded when a non-empty URL is stored; otherwise the view keeps its
        // layout default.
        if (null != strMyIcon && !strMyIcon.equals("")) {
            Picasso.with(this)
                    .load(strMyIcon)
                    .resize(400, 400)
                    .centerCrop()
                    .placeholder(R.mipmap.zc_head)
                    .error(R.mipmap.zc_head)
                    .into(myIcon);
        }
        if (null != strNickName && !strNickName.equals("")) {
            nickName.setText(strNickName);
        }

        //生成二维码
        Bitmap bitmap = EncodingUtils.createQRCode(preStr + fkMobile, 500, 500, null);
        // The 500 by 500 QR bitmap gets rounded corners before it is shown.
        myQrCode.setImageBitmap(BitmapUtils.GetRoundedCornerBitmap(bitmap));

        newFriendRequestGridAdapter = new NewFriendRequestGridAdapter(this, newFriendRequestBeans);
        friendRequestGridlist.setAdapter(newFriendRequestGridAdapter);
        // MyListener is built without this activity or its presenter, so the refresh is not tied
        // to this screen's requests.
        refreshView.setOnRefreshListener(new MyListener());
    }


    @OnClick({R.id.iv_back,R.id.friend_sao,R.id.friend_share,
            R.id.tv_search,R.id.my_qr_code,R.id.ll_addContact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.friend_sao: //扫一扫
                Intent intent = new Intent(NewFriendActivity.this, CaptureActivity.class);
                this.startActivity(intent);
                break;
            case R.id.friend_share://分享二维码
                // Checking isShowing first stops repeated taps from showing the popup again.
                if (!popShareView.isShowing()) {
                    popShareView.show();
                }
                break;
            case R.id.tv_search://搜索好友
                startActivity(new Intent(this, SearchNewFriendActivity.class));
                break;
            case R.id.ll_addContact:
                // The value read in onResume decides the target: 1 opens ContactActivity, any
                // other value opens FindFriendActivity.
                if(isUploadAddressList==1){
                    startActivity(new Intent(this,ContactActivity.class));
                }else{
                    startActivity(new Intent(this,FindFriendActivity.class));
                }
                break;
        }
    }

    /**
     * A scan result is only logged. Whenever mTencent exists, it gets every result afterwards so
     * share outcomes reach onComplete, onError or onCancel.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /**扫描回来的结果返回**/
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SCAN:
                    Bundle bundle = data.getExtras();
                    String strResult = bundle.getString("result");
                    Log.e(TAG, "扫描结果返回:" + strResult);

                    break;
            }
        }
        //分享回调
        if (null != mTencent) {
            mTencent.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * State 1 carries the custom tag response and state 2 the friend request list; both treat
     * codes 10025 and 10005 as a reason to exit the app.
     */
    @Override
    public void notifyDataSetChanged(int state, Object content) {
        switch (state) {
            case 1:
                UserCustomTagBean userCustomTagBean = (UserCustomTagBean) content;
                Log.e(TAG, "获取用户自定义标签成功!");
                if (userCustomTagBean.getCODE() == 0) {
                    // Views are only appended, never cleared, so each state-1 response adds its
                    // tags after any already shown.
                    for (int i = 0; i < userCustomTagBean.getDATA().getResultData().size(); i++) {
                        TextView tvTag = new TextView(this);
                        // Example: the name "music" is shown as "#music#", while "#music" is shown
                        // unchanged because it already contains a #.
                        if (userCustomTagBean.getDATA().getResultData().get(i).getTagName().contains("#")) {
                            tvTag.setText(userCustomTagBean.getDATA().getResultData().get(i).getTagName());
                        } else {
                            tvTag.setText("#" + userCustomTagBean.getDATA().getResultData().get(i).getTagName() + "#");
                        }
                        tvTag.setBackgroundResource(R.drawable.tv_label_two_bg);
                        tvTag.setTextColor(Color.parseColor("#ffffff"));
                        // Padding and margins are raw pixel values, not dp.
                        tvTag.setPadding(20, 8, 20, 8);

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(10, 0, 10, 0);
                        tvTag.setLayoutParams(params);
                        llMyTaglist.addView(tvTag);
                    }
                } else {
                    if (userCustomTagBean.getCODE() == 10025
                            || userCustomTagBean.getCODE() == 10005) {
                        HelpUtils.appExit(NewFriendActivity.this);
                    }
                }
                break;
            case 2://好友请求列表
                FriendRequestBean friendRequestBean = (FriendRequestBean) content;
                Log.e(TAG, "好友请求列表，code=" + friendRequestBean.getCODE());
                if (friendRequestBean.getCODE() == 0) {
                    // The hint is only ever made visible here, never hidden again.
                    if (friendRequestBean.getDATA().getList().size() > 0) {
                        tvTipFriendRequest.setVisibility(View.VISIBLE);
                    }

                    // Each server item is copied into a NewFriendRequestBean; the requester's
                    // mobile, nickname and small avatar go into the friend fields.
                    for (int i = 0; i < friendRequestBean.getDATA().getList().size(); i++) {
                        NewFriendRequestBean newFriendRequestBean = new NewFriendRequestBean();

                        FriendRequestBean.DATABean.ListBeanX listBeanX = friendRequestBean.getDATA().getList().get(i);
                        newFriendRequestBean.setId(listBeanX.getId());
                        newFriendRequestBean.setFkMobile(listBeanX.getFkMobile());
                        newFriendRequestBean.setCreateTime(listBeanX.getCreateTime());
                        newFriendRequestBean.setFriendMobile(listBeanX.getFkMobileRequest());
                        newFriendRequestBean.setFriendNickName(listBeanX.getUserNameRequest());
                        newFriendRequestBean.setFriendIcon(listBeanX.getHeadImgUrlSmallRequest());

                        newFriendRequestBeans.add(newFriendRequestBean);
                    }
                    // One refresh after the loop covers all the items just appended.
                    newFriendRequestGridAdapter.notifyDataSetChanged();
                } else {
                    if (friendRequestBean.getCODE() == 10025
                            || friendRequestBean.getCODE() == 10005) {
                        HelpUtils.appExit(NewFriendActivity.this);
                    }
                }
                break;
        }
    }

    /**
     * The Tencent share callbacks only write a log line.
     */
    @Override
    public void onComplete(Object o) {
        Log.e(TAG, "onComplete");
    }

    @Override
    public void onError(UiError uiError) {
        Log.e(TAG, "onError");
    }

    @Override
    public void onCancel() {
        Log.e(TAG, "onCancel");
    }

    /**
     * Every finish, including the back button, plays the home_pager_enter and two_start_exit
     * animation pair.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.home_pager_enter, R.anim.two_start_exit);
    }

    /**
     * Leaving the screen clears the NIM add-friend system messages and resets the system message
     * unread count, before the base onPause runs.
     */
    @Override
    protected void onPause() {
        List<SystemMessageType> typeList = new ArrayList<>();
        typeList.add(SystemMessageType.AddFriend);
        NIMClient.getService(SystemMessageService.class).clearSystemMessagesByType(typeList);
        NIMClient.getService(SystemMessageService.class).resetSystemMessageUnreadCount();

        // Deletes every stored RequestNum record; the update after it sets num to 0 on any row
        // whose num is above 0.
        DataSupport.deleteAll(RequestNum.class);
        ContentValues values = new ContentValues();
        values.put("num", 0);
        DataSupport.updateAll(RequestNum.class, values, "num > ?", "0");
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
