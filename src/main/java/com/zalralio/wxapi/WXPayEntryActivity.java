/*
 * Receives WeChat Pay results through the WeChat open SDK and turns them into a broadcast inside
 * the app. onCreate and onNewIntent pass the launching intent to IWXAPI.handleIntent, which calls
 * back onReq or onResp on this activity; onReq ignores requests. onResp acts only on responses of
 * type 5. It maps errCode to a state and message on a "com.refresh.hj" intent, sends it, then
 * finishes. A successful payment also adds MyApplication's recharge amount to its stored money,
 * and the new total is broadcast. createMsgDialog is a static builder for a one- or two-button
 * message dialog; onClickListener closes a dialog together with the activity.
 */
package com.zalralio.wxapi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.zalralio.R;
import com.zalralio.base.MyApplication;
import com.zalralio.login.widget.PopTopTipWindow;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";

    private IWXAPI api;
    private Dialog dialog;
    PopTopTipWindow popTopTipWindow;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        Toast.makeText(this, "打开WX", Toast.LENGTH_LONG).show();
        // Creates the SDK handle with the app id string; handleIntent below relies on it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        // Parses the intent and calls back onReq or onResp on this activity.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent keeps getIntent consistent with the result being handled when
        // this instance is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    /**
     * @param resp 支付结果返回： 错误码   描述                                                                                                       可能的原因                                                                              建议
     *             0	成功	展示成功页面
     *             -1	错误	可能的原因：签名错误、未注册APPID、项目设置APPID不正确、注册的APPID与设置的不匹配、其他异常等
     *             -2	用户取消	无需处理。发生场景：用户不支付了，点击取消，返回APP。
     */
    @Override
    public void onResp(BaseResp resp) {
        // Logged for every response type, before the type check.
        Log.e(TAG, "onPayFinish, errCode = " + resp.errCode);

        // 5: 微信支付返回
        if (resp.getType() == 5) {
            Intent intent = new Intent();
            intent.setAction("com.refresh.hj");
            // Setting the package limits delivery to receivers inside this app.
            intent.setPackage(getPackageName());
            switch (resp.errCode) {
                case 0:
                    // 支付成功
                    int tempHj = ((MyApplication) getApplication()).getRechargeHj();
                    // Worked example: a recharge of 100 and stored money of 50 store 150 and
                    // broadcast blackMoney "150".
                    int hj = ((MyApplication) getApplication()).getMoney();
                    ((MyApplication) this.getApplication()).setMoney(tempHj + hj);
                    intent.putExtra("blackMoney", "" + (tempHj + hj));
                    // State codes are sent as strings that mirror errCode, and any unknown code is
                    // reported as "-1".
                    intent.putExtra("state", "0");
                    intent.putExtra("msg", "充值成功");
                    break;
                case -1:
                    // 报错笼统为支付出现问题
                    intent.putExtra("state", "-1");
                    intent.putExtra("msg", "充值失败");

                    break;
                case -2:
                    // 为用户取消支付
                    intent.putExtra("state", "-2");
                    intent.putExtra("msg", "充值取消");
                    break;
                default:
                    intent.putExtra("state", "-1");
                    intent.putExtra("msg", "充值失败");
                    break;
            }
            sendBroadcast(intent);
            // Finishes only after the broadcast has been sent; responses of other types leave the
            // activity open.
            finish();
        }
    }


    public static Dialog createMsgDialog(final Context context, String title, String msg, String isNo, View.OnClickListener listener) {
        // Inflated without a parent; the dialog_view layout taken from it becomes the dialog
        // content.
        View v = LayoutInflater.from(context).inflate(R.layout.public_msg_dialog, null); // 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view); // 加载布局
        TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) v.findViewById(R.id.tv_content);
        LinearLayout btn_yes = (LinearLayout) v.findViewById(R.id.btn_yes);
        LinearLayout btn_no = (LinearLayout) v.findViewById(R.id.btn_no);
        // isNo equal to "0" gives a one-button dialog; equals is called on isNo, so it must be
        // non-null.
        if (isNo.equals("0")) { //说明一个按钮
            btn_no.setVisibility(View.GONE);
        }
        tv_title.setText(title);
        tv_content.setText(msg);
        final Dialog msgDialog = new Dialog(context, R.style.loading_dialog);
        // Back and outside touches cannot dismiss the dialog; only the button handlers can.
        msgDialog.setCancelable(false);
        msgDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // One listener serves both buttons, so the caller tells them apart by view id.
        if (listener != null) {
            btn_yes.setOnClickListener(listener);
            btn_no.setOnClickListener(listener);
        } else {
            // Without a listener, only the one-button form gets a default handler, and it just
            // dismisses.
            if (isNo.equals("0")) { //说明一个按钮
                btn_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        // Reports the click to the GrowingIO agent before handling it.
                        VdsAgent.onClick(this,v);
                        msgDialog.dismiss();
                    }
                });
            }
        }
        return msgDialog;
    }

    /**
     * 点击监听
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this,v);
            // Only btn_yes is handled: it dismisses the dialog field and then closes this
            // activity.
            switch (v.getId()) {
                case R.id.btn_yes:
                    dialog.dismiss();
                    WXPayEntryActivity.this.finish();
                    break;
            }
        }
    };

    public void onResume() {
        super.onResume();
        // Session tracking for MobclickAgent; onResume and onPause must be called in pairs.
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
