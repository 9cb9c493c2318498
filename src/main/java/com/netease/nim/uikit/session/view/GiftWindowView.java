/*
 * A RelativeLayout that puts a gift-sending panel and a gold-recharge panel inside itself, shows
 * the user's gold balance, sends a chosen gift when the balance covers its cost, and starts Alipay
 * or WeChat Pay recharges. Construction inflates the layout, binds the views, wires the gift grid
 * through GiftPanelControl, creates a MessageGiftPresent with this view as its callback, and
 * requests the balance at once. Each request reads mobile, clientToken and nakupenda from the
 * "userInfoConfig" preferences, signs an ordered parameter map with SignUtils and passes it to the
 * presenter. The presenter answers through getGoldNum, sendGift or sendRechargeResult. Alipay
 * results come back through mHandler on the main thread, which re-queries the balance after a
 * successful payment.
 */
package com.netease.nim.uikit.session.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.a_messager.alipay.PayResult;
import com.netease.nim.uikit.a_messager.interfaces.IMessageSendGift;
import com.netease.nim.uikit.a_messager.network.beans.ComputationBean;
import com.netease.nim.uikit.a_messager.network.beans.GoldNum;
import com.netease.nim.uikit.a_messager.network.beans.RechargeBean;
import com.netease.nim.uikit.a_messager.network.beans.SendGiftBean;
import com.netease.nim.uikit.a_messager.presents.MessageGiftPresent;
import com.netease.nim.uikit.a_messager.utils.SignUtils;
import com.netease.nim.uikit.a_messager.utils.aUtils.CommonUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.dync.giftlibrary.util.GiftPanelControl;

/**
 * 送礼主页面的实现
 */
public class GiftWindowView extends RelativeLayout implements IMessageSendGift, View.OnClickListener {
    /**
     * Log tag for the gift-send messages.
     */
    private String TAG = GiftWindowView.class.getSimpleName();
    /**
     * Constructor context. The Alipay path casts it to Activity for PayTask, so this view must be
     * built with an Activity context before that path is used.
     */
    private Context context;

    /**
     * 礼物Popupwindow布局
     */
    protected View view;

    /**
     * 礼物Popupwindow布局的控件
     */
    ViewPager mToolboxPagersFace;
    /**
     * The pager, dot row and RecyclerView are handed to GiftPanelControl, which fills them with
     * the gift grid.
     */
    LinearLayout mFaceDotsContainer;
    LinearLayout mLlPortrait;
    RecyclerView mRvGift;

    /**
     * 礼物Popupwindow布局控件实现的业务逻辑
     */
    private GiftPanelControl mGiftPanelControl;

    /**
     * 礼物Popupwindow布局控件完成礼物业务逻辑的控件
     */
    private TextView mButton;
    private TextView mTextReCharge;
    private RelativeLayout rlMoney;
    /**
     * Holds the balance as plain digits. The send button parses this text as an int, and
     * getGoldNum and sendGift rewrite it.
     */
    private TextView mTextNum;


    /**
     * 余额增长Popupwindow布局的控件
     */
    //余额增长布局总布局
    private View mSGContains;
    /**
     * mSGContains and mRChargeContains are toggled as a pair so that only the gift panel or the
     * recharge panel shows at a time.
     */
    private View mRChargeContains;
    //返回按钮
    private ImageButton mReBack;
    //余额
    private TextView mReGoldNum;
    //六个数字图像
    private ImageView mReNumOne;
    private ImageView mReNumTwo;
    private ImageView mReNumThree;
    private ImageView mReNumFour;
    private ImageView mReNumFive;
    private ImageView mReNumSix;

    //六个数字对应的文字
    private TextView mTextOneOne;
    private TextView mTextTwoOne;
    private TextView mTextThreeOne;
    private TextView mTextFourOne;
    private TextView mTextFiveOne;
    private TextView mTextSixOne;

    //金币充值金额
    private TextView mTextOneTwo;
    private TextView mTextTwoTwo;
    private TextView mTextThreeTwo;
    private TextView mTextFourTwo;
    private TextView mTextFiveTwo;
    private TextView mTextSixTwo;

    //微信支付按钮
    private RelativeLayout mWeixin;
    //支付宝支付按钮
    private RelativeLayout mZhifuBao;

    //数字页面背景图片集合
    private List<ImageView> mImageViewList = new ArrayList<>();
    //picture:文字图片信息集合
    private List<TextView> mOneTextViewList = new ArrayList<>();
    //money: 金币信息集合
    private List<TextView> mTwoTextViewList = new ArrayList<>();


    /**
     * Called after the server accepts a gift, with the selected name, price, id, count and image.
     * It is set through setGiftButtonClick.
     */
    public GiftButtonClick mGiftButtonClick;

    /**
     * Created in initView after the views are bound, because the first balance query goes through
     * it.
     */
    private MessageGiftPresent mMessageGiftPresent;


    /**
     * mMobile, mClientToken and mNakupenda are reloaded from preferences on every initGetNetDate
     * call. mNakupenda is the first argument to every SignUtils.getSign call.
     */
    private String mMobile;
    private String mClientToken;
    private String mNakupenda;
    /**
     * Sent as the giftFrom parameter on both gift paths. It is public, so callers can override the
     * default before sending.
     */
    public String mGiftFrom = "3";


    /**
     * When mShareId is non-null, the send button takes the giveVideoGift path and uses
     * mFkMobileReceive as the receiver instead of the stored contact ID.
     */
    private String mShareId;
    private String mFkMobileReceive;

    /**
     * 礼物图片
     */
    private String mImageStr;

    //礼物名称
    private String mGiftName;

    //礼物数量
    private String mGiftCount;

    //礼物单价
    private String mGiftPrice;

    //当前所选礼物的礼物Id
    private int mGifId;

    //礼物所花费
    private int mCostNum;

    //当前账户余额
    private int mNowNum;


    //记录下购买的选择
    private int selectId = 0;

    //所选支付方式
    private boolean isAliPay = false;
    /**
     * Together with isAliPay this records the chosen payment method. Only isAliPay is read, in
     * sendRechargeResult.
     */
    private boolean isWeiXin = true;

    /**
     * Request kinds dispatched by initGetNetDate: balance query, Alipay recharge and WeChat
     * recharge.
     */
    public static final int QUERY_GOLD_NUM = 100;
    public static final int ZHIFUBAO = 101;
    public static final int WEIXIN = 102;

    //产品ID集合
    private String[] mProductId = {"cn.doudle.doudle_1", "cn.doudle.doudle_6", "cn.doudle.doudle_30", "cn.doudle.doudle_98"
            , "cn.doudle.doudle_258", "cn.doudle.doudle_518"};
    //充值对应的金币数
    private int[] mRecharge = {1, 6, 30, 98, 258, 518};


    /**
     * Created again on each WeChat recharge in sendRechargeResult.
     */
    private IWXAPI api;


    /**
     * 支付宝支付结果处理
     */

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // Runs on the main thread. It receives the Alipay result string that the pay thread posts
        // with what = 1.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    payResult.getResult();

                    // Only the status code decides the outcome here. Any status other than 9000 or
                    // 8000 falls through to the failure toast.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。

                        //延时任务+2000毫秒后向服务端查询余额

                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The balance is fetched from the server rather than added
                                // locally, so the label reflects what the server has credited.
                                initGetNetDate(QUERY_GOLD_NUM);
                            }
                        }, 2000);

                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(getContext(), "支付结果确认中", Toast.LENGTH_LONG).show();

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(getContext(), "充值失败", Toast.LENGTH_LONG).show();

                        }
                    }
                    // Messages with any other what value are ignored.
                    break;
            }
        }
    };


    /**
     * Callback for the host. onClick fires from sendGift on success, with the gift count passed as
     * mSum. Nothing in this view calls onDismiss.
     */
    public interface GiftButtonClick {
        void onClick(String mName, String mPrice, int mGiftId, String mSum, String mImage);


        void onDismiss();

    }

    /**
     * Each of the three constructors stores the context and then runs the same initView sequence.
     */
    public GiftWindowView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public GiftWindowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();

    }

    public GiftWindowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }


    /**
     * The order matters. The views must be bound before GiftPanelControl and the click listeners
     * use them, and the presenter must exist before initGetNetDate sends the first balance query.
     */
    private void initView() {
        // Inflated without a parent, so the layout is attached by addView with explicit
        // match_parent params.
        view = LayoutInflater.from(context).inflate(R.layout.pop_gift_window, null);

        RelativeLayout.LayoutParams layoutParams = new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        addView(view, layoutParams);



        initFindViewById(view);
        initializaiton();
        mMessageGiftPresent = new MessageGiftPresent(this);
        initGetNetDate(QUERY_GOLD_NUM);
    }


    /**
     * Looks up every view of both panels, then builds the index lists and attaches the click
     * listeners, which both need these references.
     */
    private void initFindViewById(View view) {
        mToolboxPagersFace = (ViewPager) view.findViewById(R.id.toolbox_pagers_face_send_gift);
        mFaceDotsContainer = (LinearLayout) view.findViewById(R.id.face_dots_container_send_gift);
        mLlPortrait = (LinearLayout) view.findViewById(R.id.ll_portrait_send_gift);
        mRvGift = (RecyclerView) view.findViewById(R.id.rv_gift_send_gift);
        mButton = (TextView) view.findViewById(R.id.btn_charge_send_gift);
        mTextNum = (TextView) view.findViewById(R.id.text_gold_num_send_gift);
        mTextReCharge = (TextView) view.findViewById(R.id.text_re_charge_send_gift);
        rlMoney = (RelativeLayout) view.findViewById(R.id.rl_money);


        mSGContains = view.findViewById(R.id.send_gift_contains);
        mRChargeContains = view.findViewById(R.id.recharge_contains);

        mReBack = (ImageButton) view.findViewById(R.id.iamge_button_back);
        mReGoldNum = (TextView) view.findViewById(R.id.recharge_gold_num);
        mReNumOne = (ImageView) view.findViewById(R.id.num_one);
        mReNumTwo = (ImageView) view.findViewById(R.id.num_two);
        mReNumThree = (ImageView) view.findViewById(R.id.num_three);
        mReNumFour = (ImageView) view.findViewById(R.id.num_four);
        mReNumFive = (ImageView) view.findViewById(R.id.num_five);
        mReNumSix = (ImageView) view.findViewById(R.id.num_six);

        mTextOneOne = (TextView) view.findViewById(R.id.text_one_one);
        mTextTwoOne = (TextView) view.findViewById(R.id.text_two_one);
        mTextThreeOne = (TextView) view.findViewById(R.id.text_three_one);
        mTextFourOne = (TextView) view.findViewById(R.id.text_four_one);
        mTextFiveOne = (TextView) view.findViewById(R.id.text_five_one);
        mTextSixOne = (TextView) view.findViewById(R.id.text_six_one);

        mTextOneTwo = (TextView) view.findViewById(R.id.text_one_two);
        mTextTwoTwo = (TextView) view.findViewById(R.id.text_two_two);
        mTextThreeTwo = (TextView) view.findViewById(R.id.text_three_two);
        mTextFourTwo = (TextView) view.findViewById(R.id.text_four_two);
        mTextFiveTwo = (TextView) view.findViewById(R.id.text_five_two);
        mTextSixTwo = (TextView) view.findViewById(R.id.text_six_two);

        mWeixin = (RelativeLayout) view.findViewById(R.id.rl_wechat_pay);
        mZhifuBao = (RelativeLayout) view.findViewById(R.id.rl_zhifubao);
        // Must run after the lookups above, because the lists store the view references found
        // there.
        initImageList();
        mInitClickListener();
    }

    /**
     * Builds three parallel lists in the same tier order. changeBackgroud relies on index i naming
     * the same tier in the image, label and amount lists.
     */
    private void initImageList() {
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
     * Sets up the gift grid and the send button. Selection data flows from GiftPanelControl into
     * the mGift* fields, which the button reads.
     */
    private void initializaiton() {
        mGiftPanelControl = new GiftPanelControl(context, mToolboxPagersFace, mRvGift, mFaceDotsContainer);
        mGiftPanelControl.init(null);
        // The gift-info callback is left empty. The selection is captured by the refresh callback
        // below.
        mGiftPanelControl.setGiftListener(new GiftPanelControl.GiftListener() {
            @Override
            public void getGiftInfo(String name, String price, String picture) {
            }
        });

        // Each selection overwrites name, count, id, price and picture. These fields are the only
        // source the send button and sendGift use.
        mGiftPanelControl.setRefrechMoneyView(new GiftPanelControl.RefreshMoneyView() {
            @Override
            public void refrehView(String num, int id, String name, String price, String picture) {
                mGiftCount = num;
                mGifId = id;
                mGiftPrice = price;
                mGiftName = name;
                mImageStr = picture;
            }
        });


        mButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // mGiftName stays null until the first selection callback, so an unselected panel
                // only shows a toast.
                if (mGiftName != null) {
                    //判断余额是否充足
                    mNowNum = Integer.parseInt(mTextNum.getText().toString());
                    mCostNum = Integer.parseInt(mGiftCount) * Integer.parseInt(mGiftPrice);

                    if (mNowNum >= mCostNum) {
                        //可以购买的逻辑
                        if (mShareId == null) {
                            // Ordinary chat gifts send an empty shareId and resolve the receiver
                            // inside giveGift.
                            giveGift(mGifId, mGiftCount, mCostNum, "", mGiftFrom);
                        } else {
                            giveVideoGift(mGifId, mGiftCount, mCostNum, mShareId, mFkMobileReceive, mGiftFrom);
                        }

                    } else {
                        //余额不足提醒用充值
                        Toast.makeText(getContext(), "亲，您的金币不足，请及时充值", Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(getContext(), "亲，您还没有选择礼物哦", Toast.LENGTH_LONG).show();
                }


            }
        });
    }

    /**
     * The six tiers, both pay buttons, the back button and both recharge entry points all route to
     * this view's onClick.
     */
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
        rlMoney.setOnClickListener(this);
    }

    /**
     * Reads the receiver from getContactID, builds the parameter map in a fixed order, signs it,
     * and sends the same values to the presenter. Without a network connection it only shows a
     * notice.
     */
    private void giveGift(int giftId, String mCount, int mCostNum, String mShareId, String mGiftFrom) {
        if (CommonUtil.isNetworkAvailable(getContext())) {
            String acount = null;
            try {
                acount = getContactID();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // acount is null only when getContactID threw. A missing preference yields an empty
            // string, which still goes out.
            if (acount != null) {
                LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
                linkedHashMap.put("fkMobile", mMobile);
                linkedHashMap.put("fkBasicDataGiftId", String.valueOf(giftId));
                linkedHashMap.put("buyCount", mCount);
                linkedHashMap.put("spendGold", String.valueOf(mCostNum));
                linkedHashMap.put("fkMobileReceive", acount);
                linkedHashMap.put("clientToken", mClientToken);
                linkedHashMap.put("shareId", mShareId);
                linkedHashMap.put("giftFrom", mGiftFrom);

                // The signature covers every parameter that getSendResult receives. The empty
                // shareId is sent unsigned as "" to match the map.
                String sign1 = SignUtils.getSign(mNakupenda, linkedHashMap);
                Log.e(TAG, "giftFrom: " + mGiftFrom);
                mMessageGiftPresent.getSendResult(mMobile, String.valueOf(giftId), Integer.parseInt(mCount), mCostNum, acount, mClientToken, "", mGiftFrom, sign1);

            }
        } else {
            CommonUtil.dealNoAvaiableNetWork(getContext(), "没有网是送不出去的哦！");
        }
    }

    /**
     * Returns "" when no contactID has been stored.
     */
    public String getContactID() {
        SharedPreferences userInfo = context.getSharedPreferences("userInfoConfig", Context.MODE_PRIVATE);
        return userInfo.getString("contactID", "");
    }

    /**
     * Same flow as giveGift, except that the receiver comes from mFkMobileReceive and the real
     * shareId is both signed and sent.
     */
    private void giveVideoGift(int giftId, String mCount, int mCostNum, String mShareId, String mFkMobileReceive, String mGiftFrom) {
        if (CommonUtil.isNetworkAvailable(getContext())) {
            LinkedHashMap<String, String> linkedHashMap1 = new LinkedHashMap<String, String>();

            linkedHashMap1.put("fkMobile", mMobile);
            linkedHashMap1.put("fkBasicDataGiftId", String.valueOf(giftId));
            linkedHashMap1.put("buyCount", mCount);
            linkedHashMap1.put("spendGold", String.valueOf(mCostNum));
            linkedHashMap1.put("fkMobileReceive", mFkMobileReceive);
            linkedHashMap1.put("clientToken", mClientToken);
            linkedHashMap1.put("shareId", mShareId);
            linkedHashMap1.put("giftFrom", mGiftFrom);
            String sign1 = SignUtils.getSign(mNakupenda, linkedHashMap1);
            mMessageGiftPresent.getSendResult(mMobile, String.valueOf(giftId), Integer.parseInt(mCount), mCostNum, mFkMobileReceive, mClientToken, mShareId, mGiftFrom, sign1);

        } else {
            CommonUtil.dealNoAvaiableNetWork(getContext(), "没有网是送不出去的哦！");
        }
    }


    /**
     * Single listener for the recharge panel and the two entry points into it, dispatched by view
     * id.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.num_one) {
            // selectId indexes mProductId and mRecharge. For example, the third tile sets 2, which
            // picks the third product and 30 gold.
            selectId = 0;
            changeBackgroud(mReNumOne);
        } else if (id == R.id.num_two) {
            selectId = 1;
            changeBackgroud(mReNumTwo);
        } else if (id == R.id.num_three) {
            selectId = 2;
            changeBackgroud(mReNumThree);
        } else if (id == R.id.num_four) {
            selectId = 3;
            changeBackgroud(mReNumFour);
        } else if (id == R.id.num_five) {
            selectId = 4;
            changeBackgroud(mReNumFive);
        } else if (id == R.id.num_six) {
            selectId = 5;
            changeBackgroud(mReNumSix);

        } else if (id == R.id.iamge_button_back) {
            // Back returns to the gift panel. The recharge tier selection is kept.
            mRChargeContains.setVisibility(GONE);
            mSGContains.setVisibility(VISIBLE);

        } else if (id == R.id.rl_zhifubao) {
            // Both pay buttons stay disabled until sendRechargeResult re-enables them, which
            // blocks a second order while one request is pending.
            mZhifuBao.setEnabled(false);
            mWeixin.setEnabled(false);
            // sendRechargeResult reads isAliPay to decide which payment SDK handles the order.
            isAliPay = true;
            isWeiXin = false;

            // The tier amount and current balance are saved before the order request starts.
            putSharedPreferences();
            initGetNetDate(ZHIFUBAO);
        } else if (id == R.id.rl_wechat_pay) {
            mZhifuBao.setEnabled(false);
            mWeixin.setEnabled(false);
            isWeiXin = true;
            isAliPay = false;
            putSharedPreferences();
            initGetNetDate(WEIXIN);

        } else if (id == R.id.text_re_charge_send_gift) {
            // Tapping the recharge text and tapping the money row both open the recharge panel in
            // the same way.
            mSGContains.setVisibility(GONE);
            mRChargeContains.setVisibility(VISIBLE);
        } else if (id == R.id.rl_money) {
            mSGContains.setVisibility(GONE);
            mRChargeContains.setVisibility(VISIBLE);
        }


    }

    /**
     * Matches tiles by reference and walks every index. The chosen tile gets the selected image
     * and #FC4253 text, and all others are reset to the default image and #A0A0A0, so exactly one
     * tier looks selected.
     */
    private void changeBackgroud(ImageView mNumber) {
        for (int i = 0; i < mImageViewList.size(); i++) {
            if (mImageViewList.get(i) == mNumber) {
                mImageViewList.get(i).setImageResource(R.drawable.recharge_sel);
                mOneTextViewList.get(i).setTextColor(Color.parseColor("#FC4253"));
                mTwoTextViewList.get(i).setTextColor(Color.parseColor("#FC4253"));

            } else {
                mImageViewList.get(i).setImageResource(R.drawable.recharge_background);
                mOneTextViewList.get(i).setTextColor(Color.parseColor("#A0A0A0"));
                mTwoTextViewList.get(i).setTextColor(Color.parseColor("#A0A0A0"));
            }
        }
    }

    /**
     * Reloads credentials on every call so that later preference changes are used. It then builds
     * the signed request that matches number; any other value sends nothing.
     */
    private void initGetNetDate(int number) {
        SharedPreferences userInfo = context.getSharedPreferences("userInfoConfig", Context.MODE_PRIVATE);
        mMobile = userInfo.getString("mobile", "");
        mClientToken = userInfo.getString("clientToken", "");
        mNakupenda = userInfo.getString("nakupenda", "");
        if (number == QUERY_GOLD_NUM) {
            // A LinkedHashMap keeps insertion order, so getSign sees the parameters in the order
            // they are put here.
            LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
            linkedHashMap.put("fkMobile", mMobile);
            linkedHashMap.put("clientToken", mClientToken);

            String sign = SignUtils.getSign(mNakupenda, linkedHashMap);
            //请求余额的的网络请求
            mMessageGiftPresent.getGoldNum(mMobile, mClientToken, sign);

        } else if (number == ZHIFUBAO) {
            //支付宝充值请求
            String productId = mProductId[selectId];

            // The Alipay order is signed over productId, fkMobile, clientToken and payWay
            // "aliPay", and the same values go to getReChargeRequest.
            LinkedHashMap<String, String> linkedHashMap1 = new LinkedHashMap<String, String>();
            linkedHashMap1.put("productId", productId);
            linkedHashMap1.put("fkMobile", mMobile);
            linkedHashMap1.put("clientToken", mClientToken);
            linkedHashMap1.put("payWay", "aliPay");
            String sign1 = SignUtils.getSign(mNakupenda, linkedHashMap1);
            mMessageGiftPresent.getReChargeRequest(productId, mMobile, mClientToken, "aliPay", sign1);

        } else if (number == WEIXIN) {
            //微信充值请求

            String productId = mProductId[selectId];
            // Identical to the Alipay branch except that payWay is "wxPay".
            LinkedHashMap<String, String> linkedHashMap2 = new LinkedHashMap<String, String>();
            linkedHashMap2.put("productId", productId);
            linkedHashMap2.put("fkMobile", mMobile);
            linkedHashMap2.put("clientToken", mClientToken);
            linkedHashMap2.put("payWay", "wxPay");
            String sign2 = SignUtils.getSign(mNakupenda, linkedHashMap2);
            mMessageGiftPresent.getReChargeRequest(productId, mMobile, mClientToken, "wxPay", sign2);
        }
    }

    /**
     * Stores the gold amount of the chosen tier under "rechargeHj" and the recharge panel's
     * balance text under "blackMoney". For example, selectId 3 stores 98. commit writes
     * synchronously before the recharge request starts.
     */
    private void putSharedPreferences() {
        SharedPreferences userInfo = context.getSharedPreferences("userInfoConfig", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userInfo.edit();
        editor.putInt("rechargeHj", mRecharge[selectId]);
        String money = mReGoldNum.getText().toString();
        editor.putString("blackMoney", money);
        editor.commit();

        context.getSharedPreferences("userInfoConfig", Context.MODE_PRIVATE).getString("blackMoney", "");
        Log.e("Fasdf", "putSharedPreferences: ");
    }


    /**
     * Walks the response guarding each level against null. Any gold value of 0 or more updates
     * both balance labels, and a negative value leaves them unchanged.
     */
    @Override
    public void getGoldNum(GoldNum goldNum) {
        if (goldNum != null) {
            if (goldNum.getDATA() != null) {
                if (goldNum.getDATA().getResultData() != null) {
                    if (goldNum.getDATA().getResultData().getGold() > -1) {
                        mTextNum.setText(String.valueOf(goldNum.getDATA().getResultData().getGold()));
                        mReGoldNum.setText(String.valueOf(goldNum.getDATA().getResultData().getGold()));
                    }
                }
            }
        }

    }

    /**
     * Must be set before a gift is sent, because sendGift calls this listener on success.
     */
    public void setGiftButtonClick(GiftButtonClick giftButtonClick) {
        this.mGiftButtonClick = giftButtonClick;
    }


    @Override
    public void sendGift(SendGiftBean sendGiftBean) {
        Log.e(TAG, "sendGift:  code:" + sendGiftBean.getCODE());
        // CODE 0 means the gift was accepted. The listener is told first, and then both labels
        // drop by the cost captured at click time, for example 120 - 90 = 30, without a new server
        // query.
        if (sendGiftBean.getCODE() == 0) {
            mGiftButtonClick.onClick(mGiftName, mGiftPrice, mGifId, mGiftCount, mImageStr);
            mTextNum.setText(String.valueOf(mNowNum - mCostNum));
            mReGoldNum.setText(String.valueOf(mNowNum - mCostNum));
        } else {
            // Any nonzero code goes to sendFail.
            sendFail("礼物赠送失败");
        }
    }

    @Override
    public void sendFail(String mMsg) {

    }

    @Override
    public void settleAccountsForChatGif(ComputationBean computationBean) {
    }

    /**
     * Both pay buttons are re-enabled first, whatever the response, so a failed or null result
     * still lets the user retry.
     */
    @Override
    public void sendRechargeResult(RechargeBean rechargeBean) {
        mZhifuBao.setEnabled(true);
        mWeixin.setEnabled(true);
        if (rechargeBean != null) {
            // Only a STATUE of "SUCCESS" starts a payment. Other statuses return with the buttons
            // enabled.
            if (rechargeBean.getSTATUE().equals("SUCCESS")) {
                rechargeBean.getDATA().getPayOrder().getGoldCount();
                if (isAliPay) {

                    // PayTask.pay blocks until the Alipay flow finishes, so it runs on its own
                    // thread and hands the result string to mHandler with what = 1.
                    final String payInfo = rechargeBean.getDATA().getPayInfo();
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask((Activity) context);
                            String result = alipay.pay(payInfo, true);
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = result;
                            mHandler.sendMessage(msg);

                        }
                    };

                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    // The same app id string is passed to createWXAPI and registerApp before the
                    // request is sent.
                    api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
                    api.registerApp("YOUR_WECHAT_APP_ID");
                    try {
                        // Every PayReq field is copied from the server's WXPayInfo. sendReq only
                        // launches WeChat, and nothing in this view receives the outcome.
                        PayReq req = new PayReq();
                        req.appId = rechargeBean.getDATA().getWXPayInfo().getAppid();
                        req.partnerId = rechargeBean.getDATA().getWXPayInfo().getPartnerid();
                        req.prepayId = rechargeBean.getDATA().getWXPayInfo().getPrepayid();
                        req.nonceStr = rechargeBean.getDATA().getWXPayInfo().getNoncestr();
                        req.timeStamp = rechargeBean.getDATA().getWXPayInfo().getTimestamp();
                        req.packageValue = rechargeBean.getDATA().getWXPayInfo().getPackageX();
                        req.sign = rechargeBean.getDATA().getWXPayInfo().getSign();
                        api.sendReq(req);

                    } catch (Exception e) {
                        // Any exception while building or sending the request is printed, and the
                        // buttons stay enabled.
                        e.printStackTrace();
                    }
                }
            }


        }
    }


}
