package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK payment task (billing). Nothing is ever paid: every order answers with the
 * result string of a payment that did not go through (resultStatus 4000), in the form
 * "resultStatus={..};result={..};memo={..}" that the app's result parser reads.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showPayLoading) {
        return "resultStatus={4000};result={};memo={订单支付失败}";
    }
}
