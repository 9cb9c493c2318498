package com.zalralio.personal.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.netease.nim.uikit.a_messager.alipay.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalralio.R;
import com.zalralio.avchat.adapter.RechargeGridAdapter;
import com.zalralio.avchat.bean.RechargeBean;
import com.zalralio.base.MyApplication;
import com.zalralio.personal.bean.OrderInfoBean;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.presenter.UserCenterPresenter;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.SignUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Bottom popup to buy gold (兜金): shows my balance (setMyHj), six packs to choose from, and pay by
 * Alipay or WeChat. Paying asks the server for an order (submitOrderNew, code 12) and hands it to
 * the chosen payment app. The Alipay result comes back from PayTask; the WeChat result comes back
 * as the "com.refresh.hj" broadcast that WXPayEntryActivity sends (state "0" paid, with the new
 * balance in blackMoney). The balance only grows when a payment reports success.
 */
public class PopRechargeView implements UserCenterContract.View {
    private static final String TAG = PopRechargeView.class.getSimpleName();
    private static final String[] PRODUCT_IDS = {"cn.doudle.doudle_1000", "cn.doudle.doudle_6000",
            "cn.doudle.doudle_30000", "cn.doudle.doudle_98000", "cn.doudle.doudle_258000", "cn.doudle.doudle_518000"};
    private static final int[] GOLD = {1000, 6000, 30000, 98000, 258000, 518000};
    private static final int[] PRICE = {10, 60, 300, 980, 2580, 5180};
    private static final String ALI_PAY = "aliPay";
    private static final String WX_PAY = "wxPay";

    private Context context;
    private Activity activity;
    private PopupWindow popupWindow;
    private TextView tvHj;
    private TextView tvAliPay;
    private TextView tvWxPay;
    private RechargeGridAdapter rechargeGridAdapter;
    private final List<RechargeBean> rechargeBeans = new ArrayList<>();
    private int selected = 0;
    private String payWay;
    private String myHj = "0";
    private UserCenterPresenter userCenterPresenter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean receiverRegistered;

    private final BroadcastReceiver wxPayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            if (!"com.refresh.hj".equals(intent.getAction())) {
                return;
            }
            String state = intent.getStringExtra("state");
            if ("0".equals(state)) {
                String blackMoney = intent.getStringExtra("blackMoney");
                if (blackMoney != null) {
                    setMyHj(blackMoney);
                }
            }
            String msg = intent.getStringExtra("msg");
            if (msg != null) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        }
    };

    public PopRechargeView(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        userCenterPresenter = new UserCenterPresenter(this);
        initPopupWindow();
    }

    private void initPopupWindow() {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_recharge_view, null);
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.BottompSelectAnimationShow);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                if (receiverRegistered) {
                    context.getApplicationContext().unregisterReceiver(wxPayReceiver);
                    receiverRegistered = false;
                }
            }
        });
        tvHj = (TextView) view.findViewById(R.id.tv_my_hj);
        tvAliPay = (TextView) view.findViewById(R.id.tv_pay_alipay);
        tvWxPay = (TextView) view.findViewById(R.id.tv_pay_wechat);
        GridView gridView = (GridView) view.findViewById(R.id.recharge_gridview);
        for (int i = 0; i < PRODUCT_IDS.length; i++) {
            RechargeBean bean = new RechargeBean();
            bean.setBlackMoney(GOLD[i] + "兜金");
            bean.setMoney("¥" + PRICE[i]);
            bean.setProductId(PRODUCT_IDS[i]);
            bean.setSelect(i == selected);
            rechargeBeans.add(bean);
        }
        rechargeGridAdapter = new RechargeGridAdapter(context, rechargeBeans);
        gridView.setAdapter(rechargeGridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                selected = position;
                for (int i = 0; i < rechargeBeans.size(); i++) {
                    rechargeBeans.get(i).setSelect(i == position);
                }
                rechargeGridAdapter.notifyDataSetChanged();
            }
        });
        tvAliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order(ALI_PAY);
            }
        });
        tvWxPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!HelpUtils.isWeixinAvilible(context)) {
                    Toast.makeText(context, "请先安装微信", Toast.LENGTH_SHORT).show();
                    return;
                }
                order(WX_PAY);
            }
        });
        setMyHj(myHj);
    }

    /**
     * My gold balance as shown in the popup.
     */
    public void setMyHj(String myHj) {
        this.myHj = myHj == null ? "0" : myHj;
        if (tvHj != null) {
            tvHj.setText("我的兜金：" + this.myHj);
        }
    }

    public void show() {
        if (popupWindow == null || popupWindow.isShowing()) {
            return;
        }
        if (!receiverRegistered) {
            context.getApplicationContext().registerReceiver(wxPayReceiver, new IntentFilter("com.refresh.hj"));
            receiverRegistered = true;
        }
        backgroundAlpha(0.7f);
        View parent = LayoutInflater.from(context).inflate(R.layout.activity_update_personal_info, null);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void dimss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    private void order(String way) {
        payWay = way;
        setPayEnabled(false);
        // WXPayEntryActivity adds this amount to the balance when WeChat reports success.
        MyApplication.getInstance().setRechargeHj(GOLD[selected]);
        String productId = PRODUCT_IDS[selected];
        String fkUuid = MyApplication.getInstance().getUserUUID();
        String clientToken = MyApplication.getInstance().getClientToken();
        String nakupenda = MyApplication.getInstance().getNakupenda();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("productId", productId);
        map.put("fkUuid", fkUuid);
        map.put("clientToken", clientToken);
        map.put("payWay", way);
        String sign = SignUtils.getSign(nakupenda, map);
        userCenterPresenter.submitOrderNew(productId, fkUuid, clientToken, way, sign);
        // The presenter does not report failed requests; let the buttons work again after a while.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setPayEnabled(true);
            }
        }, 3000);
    }

    private void setPayEnabled(boolean enabled) {
        tvAliPay.setEnabled(enabled);
        tvWxPay.setEnabled(enabled);
    }

    @Override
    public void notifyDataSetChanged(int type, Object data) {
        if (type != 12) {
            return;
        }
        setPayEnabled(true);
        OrderInfoBean orderInfoBean = (OrderInfoBean) data;
        Log.e(TAG, "充值订单 code=" + orderInfoBean.getCODE());
        if (orderInfoBean.getCODE() == 10025 || orderInfoBean.getCODE() == 10005) {
            HelpUtils.appExit(context);
            return;
        }
        if (orderInfoBean.getCODE() != 0 || orderInfoBean.getDATA() == null) {
            Toast.makeText(context, "下单失败", Toast.LENGTH_SHORT).show();
            return;
        }
        if (ALI_PAY.equals(payWay)) {
            payByAlipay(orderInfoBean.getDATA().getPayInfo(), GOLD[selected]);
        } else {
            payByWeChat(orderInfoBean.getDATA().getWXPayInfo());
        }
    }

    private void payByAlipay(final String payInfo, final int gold) {
        if (TextUtils.isEmpty(payInfo)) {
            Toast.makeText(context, "下单失败", Toast.LENGTH_SHORT).show();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String result = new PayTask(activity).pay(payInfo, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        String resultStatus = new PayResult(result).getResultStatus();
                        if (TextUtils.equals(resultStatus, "9000")) {
                            int money = MyApplication.getInstance().getMoney() + gold;
                            MyApplication.getInstance().setMoney(money);
                            setMyHj(String.valueOf(money));
                            Toast.makeText(context, "充值成功", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(context, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "充值失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }

    private void payByWeChat(OrderInfoBean.DATABean.WXPayInfoBean info) {
        if (info == null) {
            Toast.makeText(context, "下单失败", Toast.LENGTH_SHORT).show();
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq req = new PayReq();
        req.appId = info.getAppid();
        req.partnerId = info.getPartnerid();
        req.prepayId = info.getPrepayid();
        req.nonceStr = info.getNoncestr();
        req.timeStamp = info.getTimestamp();
        req.packageValue = info.getPackageX();
        req.sign = info.getSign();
        api.sendReq(req);
    }

    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }
}
