/*
 * Shows a bottom popup where the user picks one of six fixed energy-to-gold options and exchanges
 * the chosen energy amount. show records the user's current energy, a grid click updates the
 * selected energy amount, and the confirm button compares the two before sending a signed exchange
 * request through UserCenterPresenter. The presenter answers through notifyDataSetChanged, which
 * closes the popup and reports success or failure to RefreshEnergyListener, or calls
 * HelpUtils.appExit for two specific codes. Window dimming is applied on show and undone by the
 * dismiss listener.
 */
package com.zalralio.personal.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zalralio.R;
import com.zalralio.avchat.adapter.RechargeGridAdapter;
import com.zalralio.avchat.bean.RechargeBean;
import com.zalralio.base.MyApplication;
import com.zalralio.login.widget.PopTopTipWindow;
import com.zalralio.personal.bean.ExchangeGoldBean;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.presenter.UserCenterPresenter;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.SignUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class PopExchangeGoldView implements UserCenterContract.View {
    private String TAG = PopExchangeGoldView.class.getSimpleName();
    private PopupWindow popupWindow;
    private Context context;
    private RelativeLayout rlZhifuBao;
    private TextView tvHj;
    private View popupWindowView;
    PopTopTipWindow popTopTipWindow;

    private String price;
    private String productId;
    private String subject;
    /**
     * Set to the first option's gold amount on init; grid clicks do not change it.
     */
    private String rechargeHj;
    private UserCenterPresenter userCenterPresenter;
    /**
     * Energy amount of the selected option as a numeric string, for example "60"; it starts at
     * "10" for the preselected first option.
     */
    private String energy;
    private String fkMobile;
    private String clientToken;
    private String nakupenda;
    /**
     * User's current energy as passed to show; confirmExchange parses it, so show must run before
     * the confirm button is used, because Double.parseDouble throws on null.
     */
    private String myEnergy;

    public PopExchangeGoldView(Context context) {
        this.context = context;
        initPopupWindow();
    }

    @BindView(R.id.recharge_gridview)
    public GridView rechargeGridview;
    private List<RechargeBean> rechargeBeans = new ArrayList<>();
    private RechargeGridAdapter rechargeGridAdapter;
    @BindView(R.id.btn_confirm_exchange)
    public Button btnConfirmExchange;

    RefreshEnergyListener refreshEnergyListener;
    public interface RefreshEnergyListener{
        /**
         * Called with true after a successful exchange and false after a failed one; it is not
         * called for codes 10025 and 10005.
         */
        void refreshEnergy(boolean flag);
        }
    public void setRefreshEnergyListener(RefreshEnergyListener refreshEnergyListener) {
        this.refreshEnergyListener = refreshEnergyListener;
    }
    /**
     * Calling this again dismisses the old popup and rebuilds the presenter, the layout and the
     * grid.
     */
    public void initPopupWindow() {
        if (popupWindowView != null) {
            popupWindow.dismiss();
        }
        userCenterPresenter = new UserCenterPresenter(this);
        popupWindowView = LayoutInflater.from(context).inflate(R.layout.pop_exchange_gold_view, null);
        popupWindow = new PopupWindow(popupWindowView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // ButterKnife.bind must run before initGridView, which sets the adapter on the bound
        // rechargeGridview.
        ButterKnife.bind(this, popupWindowView);

        // Full-width popup that an outside tap can dismiss because a background drawable is set;
        // dismissal restores the window alpha.
        popupWindow.setAnimationStyle(R.style.BottompSelectAnimationShow);
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new popupDismissListener());
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // Session values are read once here and reused by every exchange request.
        fkMobile = ((MyApplication) context.getApplicationContext()).getUserMobile();
        clientToken = ((MyApplication) context.getApplicationContext()).getClientToken();
        nakupenda = ((MyApplication) context.getApplicationContext()).getNakupenda();

        initGridView();

    }

    /**
     * 充值gridview
     */
    private void initGridView() {
        // Cleared first so that rebuilding the popup does not append a second set of options.
        rechargeBeans.clear();
        // Each option pairs a gold label with an energy label; only the energy label is parsed
        // later, so its text must stay a number followed by 能量.
        RechargeBean rechargeBean1 = new RechargeBean();
        rechargeBean1.setBlackMoney("200兜金");
        rechargeBean1.setMoney("10能量");
        rechargeBean1.setSelect(true);
        rechargeBean1.setProductId("cn.doudle.doudle_1000");
        rechargeBeans.add(rechargeBean1);
        RechargeBean rechargeBean2 = new RechargeBean();
        rechargeBean2.setBlackMoney("1200兜金");
        rechargeBean2.setMoney("60能量");
        rechargeBean2.setProductId("cn.doudle.doudle_6000");
        rechargeBeans.add(rechargeBean2);
        RechargeBean rechargeBean3 = new RechargeBean();
        rechargeBean3.setBlackMoney("6000兜金");
        rechargeBean3.setMoney("300能量");
        rechargeBean3.setProductId("cn.doudle.doudle_30000");
        rechargeBeans.add(rechargeBean3);
        RechargeBean rechargeBean4 = new RechargeBean();
        rechargeBean4.setBlackMoney("19600兜金");
        rechargeBean4.setMoney("980能量");
        rechargeBean4.setProductId("cn.doudle.doudle_98000");
        rechargeBeans.add(rechargeBean4);
        RechargeBean rechargeBean5 = new RechargeBean();
        rechargeBean5.setBlackMoney("51600兜金");
        rechargeBean5.setMoney("2580能量");
        rechargeBean5.setProductId("cn.doudle.doudle_258000");
        rechargeBeans.add(rechargeBean5);
        RechargeBean rechargeBean6 = new RechargeBean();
        rechargeBean6.setBlackMoney("103600兜金");
        rechargeBean6.setMoney("5180能量");
        rechargeBean6.setProductId("cn.doudle.doudle_518000");
        rechargeBeans.add(rechargeBean6);

        // These defaults match the preselected first option, so confirming without a grid click
        // exchanges 10 energy.
        productId = "cn.doudle.doudle_1000";
        rechargeHj = "200";
        energy = "10";
        ((MyApplication) context.getApplicationContext()).setRechargeHj(1000);
        rechargeGridAdapter = new RechargeGridAdapter(context, rechargeBeans);
        rechargeGridview.setAdapter(rechargeGridAdapter);

        rechargeGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int cposition, long id) {
                VdsAgent.onItemClick(this, parent, view, cposition, id);
                // Strips the unit from the label; for example, "60能量" becomes "60".
                energy = rechargeBeans.get(cposition).getMoney().replace("能量", "");
                // Marks only the clicked option as selected and refreshes the adapter so the
                // highlight moves.
                for (int i = 0; i < rechargeBeans.size(); i++) {
                    //重置属性值。将点击的那个再次置真，确保只有一个被真
                    if (i == cposition) {
                        rechargeBeans.get(i).setSelect(true);
                    } else {
                        rechargeBeans.get(i).setSelect(false);
                    }
                    rechargeGridAdapter.notifyDataSetChanged();
                }
            }
        });
    }






    //设置添加屏幕的背景透明度
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * Closes the popup for the back icon id and ignores other ids.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            switch (v.getId()) {
                case R.id.iv_back:
                    popupWindow.dismiss();
                    break;

                default:
                    break;
            }
        }
    };

    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Only the confirm button id reaches confirmExchange.
     */
    @OnClick(R.id.btn_confirm_exchange)
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.btn_confirm_exchange:
                confirmExchange();
                break;
            default:
                break;
        }
    }

    private void confirmExchange() {
        // Compares the two values as doubles; for example, myEnergy "35" against energy "60" shows
        // the insufficient-energy toast and sends nothing, while equal values go ahead.
        if(Double.parseDouble(myEnergy)<Double.parseDouble(energy)){
            Toast toast = Toast.makeText(context, "能量不足,不能兑换", Toast.LENGTH_LONG);
            //显示toast信息
            toast.show();
            if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                VdsAgent.showToast(toast);
            }
        }else{
            // Signs fkMobile, energy and clientToken in this insertion order with nakupenda, and
            // the same values plus the signature go to energyToGold.
            LinkedHashMap<String,String> linkedHashMap = new LinkedHashMap<>();
            linkedHashMap.put("fkMobile",fkMobile);
            linkedHashMap.put("energy",energy);
            linkedHashMap.put("clientToken",clientToken);
            String sign = SignUtils.getSign(nakupenda, linkedHashMap);
            userCenterPresenter.energyToGold(fkMobile,energy,clientToken,sign);
        }

    }

    public void dimss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /**
     * Stores myEnergy first, then shows the popup at the bottom centre with window alpha 0.7.
     */
    public void show(String myEnergy) {
        this.myEnergy = myEnergy;
        if (popupWindow != null) {
            backgroundAlpha(0.7f);
            View parent = LayoutInflater.from(context).inflate(R.layout.activity_update_personal_info, null);
            popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAtLocation", "(Landroid/view/View;III)V",
                    "android/widget/PopupWindow")) {
                VdsAgent.showAtLocation(popupWindow, parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }

    @Override
    public void notifyDataSetChanged(int type, Object data) {
        switch (type){
            // Exchange result: the popup is closed for every code, then CODE 0 reports success,
            // 10025 or 10005 call HelpUtils.appExit, and any other code reports failure.
            case 32:
                ExchangeGoldBean exchangeGoldBean = (ExchangeGoldBean) data;
                Log.e(TAG, "兑换能量  code=" + exchangeGoldBean.getCODE());
                dimss();
                if (exchangeGoldBean.getCODE() == 0) {
                    if(popupWindow!=null&&popupWindow.isShowing()){
                        popupWindow.dismiss();
                    }
                    if(refreshEnergyListener!=null) {
                        refreshEnergyListener.refreshEnergy(true);
                    }

                } else if (exchangeGoldBean.getCODE() == 10025||exchangeGoldBean.getCODE() == 10005) {
                    HelpUtils.appExit(context);

                } else {
                    if(refreshEnergyListener!=null) {
                        refreshEnergyListener.refreshEnergy(false);
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * Restores full window alpha on any dismissal.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1);
        }
    }
}
