/*
 * Shows one user's tags in two flow layouts: the user's custom tags, and the tags other users have
 * given the user. initData reads the viewed phone number and the account fields, signs two
 * parameter sets and sends both requests through UserCenterPresenter, opening a loading dialog
 * before the second one. Responses return through notifyDataSetChanged: code 2 refills myTagview,
 * and code 3 refills otherTagview and ends the dialog through loadSucceed. The dialog and
 * loadSucceed share loadSuccecc and the main-thread handler, which together decide between the
 * success and failure endings.
 */
package com.zalralio.personal.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zalralio.R;
import com.zalralio.avchat.bean.HisTagBeanResult;
import com.zalralio.avchat.bean.UserCustomTagBean;
import com.zalralio.avchat.widgets.FlowLayout;
import com.zalralio.base.MyApplication;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.presenter.UserCenterPresenter;
import com.zalralio.utils.SignUtils;

import java.util.LinkedHashMap;

@Instrumented
public class HisTagFragment extends Fragment implements UserCenterContract.View {

    private String TAG=HisTagFragment.class.getSimpleName();
    private View view;
    /**
     * Filled by the code 2 response.
     */
    private FlowLayout myTagview;
    /**
     * Filled by the code 3 response.
     */
    private FlowLayout otherTagview;

    private String phoneNum;//电话
    private String fkMobile;//登陆手机账号
    private String clientToken;//服务端用于综合验证的唯一token
    private String nakupenda;//客户端秘钥

    private UserCenterPresenter userCenterPresenter;

    private Dialog loadingDialog;
    private Handler handler=new Handler(Looper.getMainLooper());
    /**
     * Set to false when the dialog opens and to true in loadSucceed; the 5-second check reads it.
     */
    private boolean loadSuccecc;//加载是否成功
    private ImageView spaceshipImage;
    private ImageView imgFail;
    private TextView tipTextView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_his_tag,null);
        // The views are looked up before the requests are sent, because the responses write into
        // myTagview and otherTagview.
        initView();
        initData();
        return view;
    }

    private void initView(){
        myTagview= (FlowLayout) view.findViewById(R.id.my_tagview);
        otherTagview= (FlowLayout) view.findViewById(R.id.other_tagview);
    }
    private void initData(){
        Bundle bundle=getArguments();
        // Requires arguments containing phoneNum; if no arguments were set, getArguments returns
        // null and this line throws.
        phoneNum=bundle.getString("phoneNum");

        userCenterPresenter=new UserCenterPresenter(this);

        fkMobile=((MyApplication)getActivity().getApplication()).getUserMobile();
        clientToken=((MyApplication)getActivity().getApplication()).getClientToken();
        nakupenda=((MyApplication)getActivity().getApplication()).getNakupenda();

        //获取自定义标签
        LinkedHashMap<String,String> hashMap=new LinkedHashMap<>();
        // Insertion order is kept, so the signature covers fkMobile, clientToken and aimAtFkMobile
        // in this order.
        hashMap.put("fkMobile",fkMobile);
        hashMap.put("clientToken",clientToken);
        hashMap.put("aimAtFkMobile",phoneNum);
        String sign=SignUtils.getSign(nakupenda,hashMap);
        userCenterPresenter.getAllCustomTag(fkMobile,clientToken,phoneNum,sign);

        //接收的全部标签
        hashMap.clear();
        // clear() lets the map be reused, so the second signature covers only these six entries.
        hashMap.put("fkMobile",fkMobile);
        hashMap.put("receivedCount","0");
        hashMap.put("rows",8+"");
        hashMap.put("maxId","0");
        hashMap.put("clientToken",clientToken);
        hashMap.put("aimAtFkMobile",phoneNum);
        // The signature is built from the map. The call below takes the same values as positional
        // arguments in a different order.
        String sign2=SignUtils.getSign(nakupenda,hashMap);
        // The dialog opens after the first request and before the second, and its 5-second check
        // starts from here.
        showLoadingDialog(getActivity(),"加载中");
        userCenterPresenter.getReceivedTagByReceivedCount(fkMobile,"0",8+"","0",clientToken,phoneNum,sign2);
    }

    @Override
    public void notifyDataSetChanged(int what, Object obj) {
        switch (what){
            // Code 3 is the received-tags response, and it is the only case that ends the loading
            // dialog.
            case 3:
                HisTagBeanResult hisTagBeanResult= (HisTagBeanResult) obj;
                Log.e(TAG,"用户被其他人打的标签,code="+hisTagBeanResult.getCODE());
                if (hisTagBeanResult.getCODE()==0){
                    // Called before the tags are rebuilt, but its visible effects come 1 s and 2 s
                    // later.
                    loadSucceed();

                    // Clears the old views, so a repeated response replaces the tags instead of
                    // adding to them.
                    otherTagview.removeAllViews();
                    for(int i=0;i<hisTagBeanResult.getDATA().getResultData().size();i++){
                        // Inflating with the parent and false gives the TextView FlowLayout layout
                        // params without attaching it; addView attaches it.
                        TextView tv= (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.search_label_tv,otherTagview,false);
                        tv.setText(hisTagBeanResult.getDATA().getResultData().get(i).getTagName());
                        otherTagview.addView(tv);
                    }
                }

                break;
            // Code 2 fills the custom tags and does not call loadSucceed, so it never closes the
            // dialog.
            case 2:
                UserCustomTagBean userCustomTagBean= (UserCustomTagBean) obj;
                Log.e(TAG,"自定义标签"+userCustomTagBean.getCODE());
                if (userCustomTagBean.getCODE()==0){
                    myTagview.removeAllViews();
                    for(int i=0;i<userCustomTagBean.getDATA().getResultData().size();i++){
                        TextView tv= (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.search_label_tv,myTagview,false);
                        tv.setText(userCustomTagBean.getDATA().getResultData().get(i).getTagName());
                        // A click only logs the tag text; tv is captured from the loop body.
                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this,v);
                                Log.e(TAG,"点击了:"+tv.getText().toString());
                            }
                        });
                        myTagview.addView(tv);
                    }
                }
                break;
            default:
                break;
        }
    }
    /**
     * Builds a dialog that cannot be cancelled with the back key and schedules a check 5 s later.
     * For example, with no code 3 by then, it shows the failure image and text at 5 s and closes
     * at 6 s.
     */
    public void showLoadingDialog(Context context, String msg) {
        loadSuccecc=false;
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.public_loading_dialog, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
        spaceshipImage = (ImageView) v.findViewById(R.id.img);
        imgFail = (ImageView) v.findViewById(R.id.img_fail);
        tipTextView = (TextView) v.findViewById(R.id.tipTextView);// 提示文字
        // 加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context,R.anim.public_loading_animation);
        // 使用ImageView显示动画
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);
        tipTextView.setText(msg);// 设置加载信息

        loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog

        loadingDialog.setCancelable(false);// 不可以用“返回键”取消
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(360,360));// 设置布局
        loadingDialog.show();
        if (VdsAgent.isRightClass("android/app/Dialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog(loadingDialog);
        }

        //5s后仍未加载成功则提示失败，1s后关闭dialog
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // If loadSuccecc is already true, nothing happens here, and loadSucceed's own
                // runnables close the dialog.
                if (loadingDialog.isShowing()){
                    if (!loadSuccecc){
                        imgFail.setVisibility(View.VISIBLE);
                        spaceshipImage.setVisibility(View.GONE);
                        tipTextView.setText("加载失败");
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismiss();
                            }
                        },1000);
                    }

                }
            }
        },5000);
    }
    /**
     * Uses loadingDialog and the dialog views without null checks, so showLoadingDialog must have
     * run first. Called at time t, it hides both images and shows the success text at t+1 s, then
     * dismisses the dialog at t+2 s.
     */
    public void loadSucceed(){
        loadSuccecc=true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                imgFail.setVisibility(View.GONE);
                spaceshipImage.setVisibility(View.GONE);
                tipTextView.setText("加载成功");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                    }
                },1000);
            }
        },1000);
    }

    /**
     * This override and the three after it call super first, then forward the same event to
     * VdsAgent.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }

}
