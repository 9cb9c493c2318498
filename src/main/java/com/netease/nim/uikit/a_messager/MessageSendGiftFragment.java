/*
 * Bottom dialog that lets the user pick a gift, checks its cost against the displayed gold
 * balance, sends it through a MessageGiftPresent presenter, and tops up the balance through Alipay
 * or WeChat Pay. onCreateDialog binds the views and the GiftPanelControl, reads the optional share
 * arguments, then asks the presenter for the balance. Results come back through the
 * IMessageSendGift callbacks: getGoldNum, sendGift, sendRechargeResult and sendFail. Balance and
 * recharge requests reload mobile, token and the signing value from the "userInfoConfig"
 * preferences and sign an ordered parameter map with SignUtils. Gift sends reuse the values loaded
 * by the last such reload.
 */
package com.netease.nim.uikit.a_messager;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.netease.nim.uikit.DensityUtil;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.a_messager.alipay.PayResult;
import com.netease.nim.uikit.a_messager.helps.ContantFiles;
import com.netease.nim.uikit.a_messager.interfaces.IMessageSendGift;
import com.netease.nim.uikit.a_messager.network.beans.ComputationBean;
import com.netease.nim.uikit.a_messager.network.beans.GoldNum;
import com.netease.nim.uikit.a_messager.network.beans.RechargeBean;
import com.netease.nim.uikit.a_messager.network.beans.SendGiftBean;
import com.netease.nim.uikit.a_messager.presents.MessageGiftPresent;
import com.netease.nim.uikit.a_messager.utils.SignUtils;
import com.netease.nim.uikit.a_messager.utils.aUtils.CommonUtil;
import com.netease.nim.uikit.session.module.input.InputPanel;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.dync.giftlibrary.util.GiftPanelControl;

/**
 * Implements IMessageSendGift so the presenter can deliver results here. It is also the click
 * listener for every recharge-panel control wired in mInitClickListener.
 */
public class MessageSendGiftFragment extends DialogFragment implements IMessageSendGift, View.OnClickListener {
    private String TAG = MessageSendGiftFragment.class.getSimpleName();

    private InputPanel inputPanel;
    ViewPager mToolboxPagersFace;
    LinearLayout mFaceDotsContainer;
    LinearLayout mLlPortrait;
    LinearLayout mLlLandscape;
    RecyclerView mRvGift;
    private GiftPanelControl mGiftPanelControl; //礼物列表控制器
    private TextView mButton; //赠送按钮
    private TextView mTextNum; //余额
    private ImageButton mReBack;// 充值页面的返回按钮
    /**
     * mGifId through mGiftCount hold the latest selection pushed by the panel's refresh listener;
     * mGiftName stays null until a gift is picked, which is what the send button checks.
     */
    private int mGifId;
    private String mImageStr;
    private String mGiftPrice;
    private String mGiftName;
    private String mGiftCount;
    private GiftButtonClick mGiftButtonClick;
    private MessageGiftPresent mMessageGiftPresent;
    private TextView mTextReCharge; //充值按钮
    private View mSGContains; //赠送部分的容器
    private View mRChargeContains; //充值部分的容器
    private TextView mReGoldNum; //充值页面的金币余额
    private ImageView mReNumOne;
    private ImageView mReNumTwo;
    private ImageView mReNumThree;
    private ImageView mReNumFour;
    private ImageView mReNumFive;
    private ImageView mReNumSix;
    /**
     * These three lists are parallel, filled in tile order by initImageList, so index i refers to
     * the same recharge tile in each.
     */
    private List<ImageView> mImageViewList = new ArrayList<>();
    private List<TextView> mOneTextViewList = new ArrayList<>();
    private List<TextView> mTwoTextViewList = new ArrayList<>();
    private TextView mTextOneOne;
    private TextView mTextTwoOne;
    private TextView mTextThreeOne;
    private TextView mTextFourOne;
    private TextView mTextFiveOne;
    private TextView mTextSixOne;
    private TextView mTextOneTwo;
    private TextView mTextTwoTwo;
    private TextView mTextThreeTwo;
    private TextView mTextFourTwo;
    private TextView mTextFiveTwo;
    private TextView mTextSixTwo;
    private RelativeLayout mWeixin;
    private RelativeLayout mZhifuBao;
    /**
     * mMobile, mClientToken and mNakupenda are reloaded from preferences on every initGetNetDate
     * call. They are empty strings when a key is absent.
     */
    private String mMobile;
    private String mClientToken;
    private String mNakupenda;
    /**
     * Index 0..5 of the chosen recharge tile, shared by mProductId and mRecharge; defaults to the
     * first tile.
     */
    private int selectId = 0;
    /**
     * isAliPay decides which payment branch sendRechargeResult takes; onClick always sets the two
     * flags as opposites.
     */
    private boolean isAliPay = false ;
    private boolean isWeiXin = true ;
    private ImageView mImageView ;
    /**
     * mNowNum and mCostNum are captured when the send button is clicked and reused after a
     * successful send to compute the new balance locally.
     */
    private  int mNowNum;
    private IWXAPI api;
    /**
     * When non-null, set from the "shareId" argument, sends are routed to giveVideoGift instead of
     * giveGift.
     */
    private  String mShareId;
    private int mCostNum;
    /**
     * mProductId and mRecharge are indexed together by selectId: selectId 2 orders the third
     * product id, and an Alipay success then adds 300 to the shown balance.
     */
    private String[] mProductId = new String[]{"cn.doudle.doudle_1000","cn.doudle.doudle_6000","cn.doudle.doudle_30000","cn.doudle.doudle_98000","cn.doudle.doudle_258000","cn.doudle.doudle_518000"};
    private int[] mRecharge = new int[]{10,60,300,980,2580,5180};
    private String mFkMobileReceive;

    /**
     * Sent as giftFrom with every gift; it is read at click time, so setGiftFrom takes effect for
     * any later send.
     */
    public  String mGiftFrom="3";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog mDialog = new Dialog(getActivity(), R.style.BottomDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.pop_gift_window);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.getWindow().setWindowAnimations(R.style.expression_dialog_anim_style);
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Anchors the window to the bottom at full width and a fixed 244dp height converted to
        // pixels.
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = DensityUtil.dip2px(getContext(),244.0F);
        window.setAttributes(lp);

        // Order matters: views must be bound before initializaiton hands them to GiftPanelControl
        // and attaches the send-button listener. The presenter must exist before initGetNetDate
        // uses it.
        initFindViewById(mDialog);
        initializaiton();
        mMessageGiftPresent = new MessageGiftPresent(this);
        Bundle bundle = getArguments();
        // Arguments are optional; with no bundle or no "shareId", gifts go through giveGift and
        // mFkMobileReceive stays null.
        if (bundle != null) {
            mShareId = bundle.getString("shareId");
             mFkMobileReceive = bundle.getString("fkMobileReceive");
        }

        // Fills both balance views once the presenter answers getGoldNum.
        initGetNetDate(QUERY_GOLD_NUM);
        return mDialog;
    }


    public void setGiftFrom(String from){
        this.mGiftFrom=from;
    }



    /**
     * 初始化
     */
    private void initFindViewById(Dialog mDialog) {
        mToolboxPagersFace = (ViewPager) mDialog.findViewById(R.id.toolbox_pagers_face_send_gift);
        mFaceDotsContainer = (LinearLayout) mDialog.findViewById(R.id.face_dots_container_send_gift);
        mLlPortrait = (LinearLayout) mDialog.findViewById(R.id.ll_portrait_send_gift);
        mRvGift = (RecyclerView) mDialog.findViewById(R.id.rv_gift_send_gift);
        mButton = (TextView) mDialog.findViewById(R.id.btn_charge_send_gift);
        mTextNum = (TextView) mDialog.findViewById(R.id.text_gold_num_send_gift);
        mTextReCharge = (TextView) mDialog.findViewById(R.id.text_re_charge_send_gift);
        mSGContains = mDialog.findViewById(R.id.send_gift_contains);
        mRChargeContains = mDialog.findViewById(R.id.recharge_contains);
        mReBack = (ImageButton) mDialog.findViewById(R.id.iamge_button_back);
        mReGoldNum = (TextView)mDialog.findViewById(R.id.recharge_gold_num);

        mReNumOne = (ImageView)mDialog.findViewById(R.id.num_one);
        mReNumTwo = (ImageView)mDialog.findViewById(R.id.num_two);
        mReNumThree = (ImageView)mDialog.findViewById(R.id.num_three);
        mReNumFour = (ImageView)mDialog.findViewById(R.id.num_four);
        mReNumFive = (ImageView)mDialog.findViewById(R.id.num_five);
        mReNumSix = (ImageView)mDialog.findViewById(R.id.num_six);


        mTextOneOne = (TextView)mDialog.findViewById(R.id.text_one_one);
        mTextTwoOne = (TextView)mDialog.findViewById(R.id.text_two_one);
        mTextThreeOne = (TextView)mDialog.findViewById(R.id.text_three_one);
        mTextFourOne = (TextView)mDialog.findViewById(R.id.text_four_one);
        mTextFiveOne = (TextView)mDialog.findViewById(R.id.text_five_one);
        mTextSixOne = (TextView)mDialog.findViewById(R.id.text_six_one);


        mTextOneTwo = (TextView)mDialog.findViewById(R.id.text_one_two);
        mTextTwoTwo = (TextView)mDialog.findViewById(R.id.text_two_two);
        mTextThreeTwo = (TextView)mDialog.findViewById(R.id.text_three_two);
        mTextFourTwo = (TextView)mDialog.findViewById(R.id.text_four_two);
        mTextFiveTwo = (TextView)mDialog.findViewById(R.id.text_five_two);
        mTextSixTwo = (TextView)mDialog.findViewById(R.id.text_six_two);
        mWeixin = (RelativeLayout)mDialog.findViewById(R.id.rl_wechat_pay) ;
        mZhifuBao = (RelativeLayout)mDialog.findViewById(R.id.rl_zhifubao) ;
        // The lists are built before listeners are attached because changeBackgroud walks them on
        // the first tile click.
        initImageList();
        mInitClickListener();

    }

    private void mInitClickListener() {
        mReNumOne.setOnClickListener(this);
        mReNumTwo.setOnClickListener(this);
        mReNumThree.setOnClickListener(this);
        mReNumFour.setOnClickListener(this);
        mReNumFive.setOnClickListener(this);
        mReNumSix.setOnClickListener(this);
        mWeixin.setOnClickListener(this);
        mZhifuBao.setOnClickListener(this);
        mReBack.setOnClickListener(this);
        mTextReCharge.setOnClickListener(this);
    }

    /**
     * The add order defines the index that onClick's selectId values (0 for num_one … 5 for
     * num_six) line up with.
     */
    private void initImageList(){
        mImageViewList.add(mReNumOne);
        mImageViewList.add(mReNumTwo);
        mImageViewList.add(mReNumThree);
        mImageViewList.add(mReNumFour);
        mImageViewList.add(mReNumFive);
        mImageViewList.add(mReNumSix);

        mOneTextViewList.add(mTextOneOne);
        mOneTextViewList.add(mTextTwoOne);
        mOneTextViewList.add(mTextThreeOne);
        mOneTextViewList.add(mTextFourOne);
        mOneTextViewList.add(mTextFiveOne);
        mOneTextViewList.add(mTextSixOne);

        mTwoTextViewList.add(mTextOneTwo);
        mTwoTextViewList.add(mTextTwoTwo);
        mTwoTextViewList.add(mTextThreeTwo);
        mTwoTextViewList.add(mTextFourTwo);
        mTwoTextViewList.add(mTextFiveTwo);
        mTwoTextViewList.add(mTextSixTwo);

    }

    /**
     * 控制器初始化
     */
    private void initializaiton() {
        mGiftPanelControl = new GiftPanelControl(getActivity(), mToolboxPagersFace, mRvGift, mFaceDotsContainer);
        // The empty GiftListener below means selection data arrives only through the refresh
        // listener.
        mGiftPanelControl.init(null);
        mGiftPanelControl.setGiftListener(new GiftPanelControl.GiftListener() {
            @Override
            public void getGiftInfo(String giftPic , String giftName, String giftPrice) {
            }
        });

        //添加刷新监听
        mGiftPanelControl.setRefrechMoneyView(new GiftPanelControl.RefreshMoneyView() {
            @Override
            public void refrehView(String totalMoney, int gifId, String giftName, String giftPrice, String imageStr) {
                mGiftCount = totalMoney;
                mGifId = gifId;
                mGiftPrice = giftPrice;
                mGiftName = giftName;
                mImageStr = imageStr;
            }
        });

        //赠送按钮的点击事件
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null name means nothing has been selected yet, so the else branch only prompts
                // for a choice.
                if(mGiftName!=null)
                {
                    // The balance is parsed from the text view, and count and price from the
                    // stored strings. For example, count "3" at price "20" costs 60; a shown
                    // balance of 100 passes, and 40 is displayed after success.
                    mNowNum = Integer.parseInt(mTextNum.getText().toString());
                    mCostNum = Integer.parseInt(mGiftCount) * Integer.parseInt(mGiftPrice);
                    if(mNowNum >= mCostNum)
                    {
                        // The comparison above is inclusive, so a balance exactly equal to the
                        // cost still sends.
                        if(mShareId==null)
                        {
                            //赠送
                            giveGift(mGifId, mGiftCount, mCostNum, "",mGiftFrom);
                        }
                        else
                        {
                            //在视频上面赠送礼物
                            giveVideoGift(mGifId, mGiftCount, mCostNum, mShareId,mFkMobileReceive,mGiftFrom);
                        }
                    }else
                    {
                        Toast toast = Toast.makeText(getContext(),"亲，您的金币不足，请及时充值",Toast.LENGTH_LONG);
                        toast.show();
                    }

                }else
                {
                    Toast toast = Toast.makeText(getContext(),"亲，您还没有选择礼物哦",Toast.LENGTH_LONG);
                    toast.show();
                }

            }
        });
    }

    /*赠送礼物请求*/
    private void giveGift(int gifId, String giftCount,  int costNum, String shareId, String giftFrom) {
        // Without a network connection the user is told and no request is made.
        if (!CommonUtil.isNetworkAvailable(getContext())) {
            CommonUtil.dealNoAvaiableNetWork(getContext(), "没有网是送不出去的哦！");
            return;
        }

        String acount = null;
        // If reading the account throws, acount stays null and the block below is skipped, so
        // nothing is sent and no message is shown.
        try {
            acount = ContantFiles.getmContantInstance().getAcount();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (acount != null) {
            // LinkedHashMap keeps insertion order, so the parameters reach getSign in this fixed
            // sequence. Here the receiver is the current account and shareId is empty.
            LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
            hashMap.put("fkMobile", mMobile);
            hashMap.put("fkBasicDataGiftId", String.valueOf(gifId));
            hashMap.put("buyCount", giftCount);
            hashMap.put("spendGold", String.valueOf(costNum));
            hashMap.put("fkMobileReceive", acount);
            hashMap.put("clientToken", mClientToken);
            hashMap.put("shareId", shareId);
            hashMap.put("giftFrom", giftFrom);
            String sign = SignUtils.getSign(mNakupenda, hashMap);
            Log.e(TAG, "giftFrom: " + giftFrom);
            // The arguments mirror the signed map values, so they must stay in step with the map
            // if either changes.
            mMessageGiftPresent.getSendResult(mMobile, String.valueOf(gifId), Integer.parseInt(giftCount), costNum, acount,mClientToken,"",giftFrom,sign);
        }
    }

    /*在视频界面赠送礼物*/
    private void giveVideoGift(int gifId, String giftCount,  int costNum, String shareId, String fkMobileReceive, String giftFrom) {
        // Same as giveGift, but the receiver comes from the fkMobileReceive argument and the real
        // shareId is both signed and sent.
        if (CommonUtil.isNetworkAvailable(getContext())) {
            LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
            hashMap.put("fkMobile", mMobile);
            hashMap.put("fkBasicDataGiftId", String.valueOf(gifId));
            hashMap.put("buyCount", giftCount);
            hashMap.put("spendGold", String.valueOf(costNum));
            hashMap.put("fkMobileReceive", fkMobileReceive);
            hashMap.put("clientToken", mClientToken);
            hashMap.put("shareId", shareId);
            hashMap.put("giftFrom", giftFrom);
            String sign = SignUtils.getSign(mNakupenda, hashMap);
            mMessageGiftPresent.getSendResult(mMobile, String.valueOf(gifId), Integer.parseInt(giftCount), costNum,fkMobileReceive,mClientToken,shareId,giftFrom,sign);
        } else {
            CommonUtil.dealNoAvaiableNetWork(getContext(), "没有网是送不出去的哦！");
        }
    }

    // 礼物赠送按钮接口回调
    public interface GiftButtonClick {
        void onClick(String giftName, String giftPrice, int gifId, String giftCount, String imageStr);
        void onDismiss();
    }

    /**
     * sendGift calls this listener without a null check, so it must be set before a send can
     * succeed.
     */
    public void setGiftButtonClick(GiftButtonClick mGiftButtonClick) {
        this.mGiftButtonClick = mGiftButtonClick;
    }



    @Override
    public void getGoldNum(GoldNum goldNum) {

        // Every level of the response is checked for null and the gold must be non-negative;
        // otherwise both balance views keep their previous text.
        if(goldNum!=null && goldNum.getDATA()!=null && goldNum.getDATA().getResultData()!=null && goldNum.getDATA().getResultData().getGold()>-1){
            mTextNum.setText(String.valueOf(goldNum.getDATA().getResultData().getGold()));
            mReGoldNum.setText(String.valueOf(goldNum.getDATA().getResultData().getGold()));
        }
    }

    @Override
    public void sendGift(SendGiftBean mSendGift) {
        Log.e(TAG, "sendGift:  code:" + mSendGift.getCODE());
        // A CODE of 0 counts as success; any other value goes to sendFail.
        if (mSendGift.getCODE() == 0) {

            // The toast is wrapped so an exception while showing it cannot stop the listener call
            // and balance update below.
            try {
                Toast toast = Toast.makeText(getContext(), "送礼成功", Toast.LENGTH_LONG);
                toast.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mGiftButtonClick.onClick(mGiftName, mGiftPrice, mGifId, mGiftCount, mImageStr);
            // The new balance is computed locally rather than re-queried, e.g. 100 - 60 = 40, and
            // both views are kept equal.
            mTextNum.setText(String.valueOf(mNowNum - mCostNum));
            mReGoldNum.setText(String.valueOf(mNowNum - mCostNum));
        } else {
            sendFail("礼物赠送失败");
        }
    }

    @Override
    public void sendRechargeResult(RechargeBean mRechargeBean) {
        // Both payment options are re-enabled on every response, successful or not, undoing the
        // disable done in onClick.
        mZhifuBao.setEnabled(true);
        mWeixin.setEnabled(true);

        // Only a STATUE of "SUCCESS" continues; isAliPay then chooses between the two payment
        // SDKs.
        if(mRechargeBean != null && mRechargeBean.getSTATUE().equals("SUCCESS"))
        {
            mRechargeBean.getDATA().getPayOrder().getGoldCount() ;
            if(isAliPay)
            {
                final String payInfo = mRechargeBean.getDATA().getPayInfo();
                // PayTask.pay blocks while the Alipay flow runs, so it runs on a new thread. The
                // raw result is posted to mHandler as what = 1 so the UI is touched on the
                // handler's thread.
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {

                        // 构造PayTask 对象
                        PayTask alipay = new PayTask(getActivity());
                        // 调用支付接口，获取支付结果
                        String result = alipay.pay(payInfo,true);
                        //返回结果展示
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
            else
            {
                // The WeChat request is built entirely from server-supplied WXPayInfo fields and
                // handed to the WeChat app by sendReq. Its outcome is not handled in this class.
                api = WXAPIFactory.createWXAPI(getContext(), "WX_APP_ID_PLACEHOLDER");
                api.registerApp("WX_APP_ID_PLACEHOLDER");
                try
                {
                    PayReq req = new PayReq();
                    req.appId			= mRechargeBean.getDATA().getWXPayInfo().getAppid();
                    req.partnerId		= mRechargeBean.getDATA().getWXPayInfo().getPartnerid();
                    req.prepayId		= mRechargeBean.getDATA().getWXPayInfo().getPrepayid();
                    req.nonceStr		= mRechargeBean.getDATA().getWXPayInfo().getNoncestr();
                    req.timeStamp		= mRechargeBean.getDATA().getWXPayInfo().getTimestamp();
                    req.packageValue	= mRechargeBean.getDATA().getWXPayInfo().getPackageX();
                    req.sign			= mRechargeBean.getDATA().getWXPayInfo().getSign();
                    api.sendReq(req);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
    }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 1:
                {
                    // PayResult parses the string returned by PayTask.pay and exposes the result
                    // status checked below.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000"))
                    {

                        // After a 2000 ms delay it adds mRecharge[selectId] to the shown balance.
                        // For example, 40 with selectId 1 becomes 40 + 60 = 100 in both views.
                        mHandler.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                int tempHj = Integer.parseInt(mReGoldNum.getText().toString());
                                int hj = mRecharge[selectId];
                                mReGoldNum.setText(String.valueOf(tempHj + hj));
                                mTextNum.setText(String.valueOf(tempHj + hj));
                            }
                        },2000);
                    }
                    else if(TextUtils.equals(resultStatus, "8000"))
                    {
                        Toast toast = Toast.makeText(getContext(),"支付结果确认中",Toast.LENGTH_LONG);
                        toast.show();
                    }
                    else
                    {
                        Toast toast = Toast.makeText(getContext(),"充值失败",Toast.LENGTH_LONG);
                        toast.show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };



    @Override
    public void sendFail(String message) {
        // The message argument is ignored; the same fixed text is shown for every failure.
        Toast toast = Toast.makeText(getContext(),"送礼失败",Toast.LENGTH_SHORT);
        toast.show();
    }


    /**
     * Request type codes for initGetNetDate; their values only select a branch there.
     */
    public static final int QUERY_GOLD_NUM = 100 ;
    public static final int ZHIFUBAO = 101 ;
    public static final int WEIXIN = 102 ;

     @Override
    public void onClick(View v)
     {
        int id = v.getId();
        if (id == R.id.num_one) {
            selectId = 0 ;
            changeBackgroud(mReNumOne);
        } else if (id == R.id.num_two) {
            selectId = 1 ;
            changeBackgroud(mReNumTwo);
        } else if (id == R.id.num_three) {
            selectId = 2 ;
            changeBackgroud(mReNumThree);
        } else if (id == R.id.num_four) {
            selectId = 3 ;
            changeBackgroud(mReNumFour);
        } else if (id == R.id.num_five) {
            selectId = 4 ;
            changeBackgroud(mReNumFive);
        } else if (id == R.id.num_six) {
            selectId = 5 ;
            changeBackgroud(mReNumSix);
        } else if (id == R.id.iamge_button_back) {
            mRChargeContains.setVisibility(View.GONE);
            mSGContains.setVisibility(View.VISIBLE);
        } else if (id == R.id.rl_zhifubao) {
            // Both options stay disabled until sendRechargeResult re-enables them, so a second
            // order cannot be started while one is pending.
            mZhifuBao.setEnabled(false);
            mWeixin.setEnabled(false);
            isAliPay = true ;
            isWeiXin = false ;
            // The tier's gold amount and the current balance are saved before the order request is
            // made.
            putSharedPreferences();
            initGetNetDate(ZHIFUBAO);
        } else if (id == R.id.rl_wechat_pay) {
            mZhifuBao.setEnabled(false);
            mWeixin.setEnabled(false);
            isWeiXin = true ;
            isAliPay = false ;
            putSharedPreferences();
            initGetNetDate(WEIXIN);
        } else if (id == R.id.text_re_charge_send_gift) {
            mSGContains.setVisibility(View.GONE);
            mRChargeContains.setVisibility(View.VISIBLE);
        }

    }

    //把相关数据存放到sharedPreferences中
    private void putSharedPreferences()
    {
        // Writes to the same "userInfoConfig" file that initGetNetDate reads credentials from.
        // commit writes synchronously, so the values are stored before initGetNetDate runs.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(
                "userInfoConfig", 0);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        // rechargeHj is the gold for the selected tier and blackMoney is the balance text as
        // currently displayed.
        editor.putInt("rechargeHj", mRecharge[selectId]);
        String value = mReGoldNum.getText().toString();
        editor.putString("blackMoney", value);
        editor.commit();
        getActivity().getSharedPreferences(
                "userInfoConfig", 0).getString("blackMoney", "");
        Log.e("Fasdf", "putSharedPreferences: ");
    }

    /**
     * Compares tiles by reference; the matching tile gets the selected drawable and red labels,
     * and every other tile is reset to the plain background and grey labels.
     */
    private void changeBackgroud(ImageView selectedImage)
    {
        for(int i = 0 ; i < mImageViewList.size() ;i++)
        {
            if(mImageViewList.get(i) == selectedImage)
            {
                mImageViewList.get(i).setImageResource(R.drawable.recharge_sel);
                mOneTextViewList.get(i).setTextColor(Color.parseColor("#FC4253"));
                mTwoTextViewList.get(i).setTextColor(Color.parseColor("#FC4253"));
            }else
            {
                mImageViewList.get(i).setImageResource(R.drawable.recharge_background);
                mOneTextViewList.get(i).setTextColor(Color.parseColor("#A0A0A0"));
                mTwoTextViewList.get(i).setTextColor(Color.parseColor("#A0A0A0"));
            }
        }
    }



    //网络请求
    private void initGetNetDate(int type)
    {
        // Credentials are reloaded on every call, which also refreshes the values giveGift and
        // giveVideoGift reuse later.
        SharedPreferences preferences = getActivity().getSharedPreferences("userInfoConfig",Context.MODE_PRIVATE);
        mMobile = preferences.getString("mobile","");
        mClientToken = preferences.getString("clientToken","");
       mNakupenda= preferences.getString("nakupenda","");
        //查询金币
        if(type == QUERY_GOLD_NUM)
        {
            LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
            hashMap.put("fkMobile", mMobile);
            hashMap.put("clientToken", mClientToken);
            String sign = SignUtils.getSign(mNakupenda, hashMap);
            mMessageGiftPresent.getGoldNum(mMobile,mClientToken,sign);

               }else if(type == ZHIFUBAO)
        {
            // The product follows the highlighted tile, e.g. selectId 0 orders the first id in
            // mProductId.
            String productID = mProductId[selectId];

            LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
            hashMap.put("productId", productID);
            hashMap.put("fkMobile", mMobile);
            hashMap.put("clientToken", mClientToken);
            // The payWay string is part of the signed map and is also passed to the request, so
            // the two must match; the WeChat branch below differs only in this value.
            hashMap.put("payWay", "aliPay");
            String sign = SignUtils.getSign(mNakupenda, hashMap);
            mMessageGiftPresent.getReChargeRequest(productID,mMobile,mClientToken,"aliPay",sign);
        }else if(type == WEIXIN)
        {
            String productID = mProductId[selectId];
            LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
            hashMap.put("productId", productID);
            hashMap.put("fkMobile", mMobile);
            hashMap.put("clientToken", mClientToken);
            hashMap.put("payWay", "wxPay");
            String sign = SignUtils.getSign(mNakupenda, hashMap);
            mMessageGiftPresent.getReChargeRequest(productID,mMobile,mClientToken,"wxPay",sign);
        }
    }

    @Override
    public void settleAccountsForChatGif(ComputationBean computationBean) {
    }


    /**
     * Inner, non-static class, so it can write to this fragment's balance views.
     */
    public class MyReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent) { //得到广播中得到的数据，并显示出来
            // Only action "com.refresh.hj" with state "0" updates the views; other actions or
            // states are ignored.
            if(intent.getAction().equals("com.refresh.hj"))
            {
                final String stateFlag = intent.getStringExtra("state");
                if(stateFlag.equals("0"))
                {
                    // The blackMoney extra is shown as-is in both balance views, keeping them
                    // equal.
                    final String blackMoney = intent.getStringExtra("blackMoney");
                    mReGoldNum.setText(blackMoney);
                    mTextNum.setText(blackMoney);
                }
            }

        }
    }



    @Override
    public void onDismiss(DialogInterface dialog) {
        // The superclass handles the dismissal first; the listener is then told, and is
        // null-checked here.
        super.onDismiss(dialog);
        Log.e(TAG, "onDismiss------>");
        if(mGiftButtonClick != null){
           mGiftButtonClick.onDismiss();
        }
    }
}
