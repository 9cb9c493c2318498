/*
 * Shows two groups of tags, as TextViews in FlowLayouts, for the user whose phoneNum comes in the
 * fragment arguments: custom tags and received tags. While the view is built, it reads the
 * caller's mobile, clientToken and nakupenda from MyApplication, signs each request's parameters
 * with SignUtils, and hands both requests to a UserCenterPresenter. Results come back through
 * notifyDataSetChanged with state 2 or 3. A loading dialog with its own timers is driven by
 * showLoadingDialog followed by loadSucceed, and lifecycle and visibility changes are forwarded to
 * VdsAgent.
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
public class FragmentHisLabel extends Fragment implements UserCenterContract.View {

    /**
     * The log tag is taken from HisTagFragment's simple name, not this class's.
     */
    private String TAG = HisTagFragment.class.getSimpleName();
    private View view;
    private UserCenterPresenter userCenterPresenter;
    private String clientToken;//用户加密字符串
    private String fkMobile; //用户id
    private String nakupenda; //加密key
    private String phoneNum;

    //加载动画layout
    private Dialog loadingDialog;
    private ImageView imgFail;
    private TextView tipTextView;
    private ImageView spaceshipImage;
    /**
     * Bound to the main looper, so every delayed dialog step below runs on the UI thread and may
     * touch views.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Cleared by showLoadingDialog and set by loadSucceed; the five-second timeout reads it to
     * decide whether to show the failure state.
     */
    private boolean loadSuccecc;

    /**
     * Returns a new fragment on every call, so each caller gets its own object and arguments.
     */
    public static FragmentHisLabel newInstance() {
        return new FragmentHisLabel();
    }

    //自定义标签
    private FlowLayout myTagview;
    //别人打的标签
    private FlowLayout otherTagview;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root params are not applied against a
        // container here.
        view = inflater.inflate(R.layout.fragment_his_tag, null);

        // Views are looked up before initData starts the requests, so the tag callbacks find
        // myTagview and otherTagview already set.
        initView();

        initData();

        return view;
    }

    private void initView() {
        myTagview = view.findViewById(R.id.my_tagview);
        otherTagview = view.findViewById(R.id.other_tagview);

    }

    private void initData() {
        // Arguments must hold "phoneNum" before the view is created; newInstance sets no
        // arguments, so the caller has to add them.
        phoneNum = getArguments().getString("phoneNum");
        userCenterPresenter = new UserCenterPresenter(this);
        fkMobile = ((MyApplication) getActivity().getApplication()).getUserMobile();
        clientToken = ((MyApplication) getActivity().getApplication()).getClientToken();
        nakupenda = ((MyApplication) getActivity().getApplication()).getNakupenda();

        //自定义标签--------------
        LinkedHashMap<String, String> mLinkedHashMap = new LinkedHashMap<>();
        mLinkedHashMap.put("fkMobile", fkMobile);
        mLinkedHashMap.put("clientToken", clientToken);
        mLinkedHashMap.put("aimAtFkMobile", phoneNum);
        String customTagSign = SignUtils.getSign(nakupenda, mLinkedHashMap);
        userCenterPresenter.getAllCustomTag(fkMobile, clientToken, phoneNum, customTagSign);

        //被别人打的标签
        mLinkedHashMap.clear();
        mLinkedHashMap.put("fkMobile", fkMobile);
        // These literal values ("0", "8", "0") are the same ones passed to the presenter call
        // below.
        mLinkedHashMap.put("receivedCount", "0");
        mLinkedHashMap.put("rows", "8");
        mLinkedHashMap.put("maxId", "0");
        mLinkedHashMap.put("clientToken", clientToken);
        mLinkedHashMap.put("aimAtFkMobile", phoneNum);
        String receivedTagSign = SignUtils.getSign(nakupenda, mLinkedHashMap);
        userCenterPresenter.getReceivedTagByReceivedCount(fkMobile, "0", "8", "0", clientToken, phoneNum, receivedTagSign);

    }


    @Override
    public void notifyDataSetChanged(int state, Object obiect) {

        // Only states 2 (custom tags) and 3 (received tags) are handled; any other state is
        // ignored.
        switch (state) {
            case 2:
                UserCustomTagBean userCustomTagBean = (UserCustomTagBean) obiect;
                Log.e(TAG,"自定义标签"+userCustomTagBean.getCODE());
                // On a non-zero CODE the tags already shown stay as they are.
                if (userCustomTagBean.getCODE() == 0) {
                    // Old tags are removed first, so a repeated callback replaces the list instead
                    // of adding duplicates.
                    myTagview.removeAllViews();
                    for (int i = 0; i < userCustomTagBean.getDATA().getResultData().size(); i++) {
                        // Inflated with myTagview as parent but not attached, so the FlowLayout's
                        // layout params apply; addView below attaches it.
                        final TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.search_label_tv, myTagview, false);
                        tv.setText(userCustomTagBean.getDATA().getResultData().get(i).getTagName());
                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View view) {
                                // The click only reports to VdsAgent and logs the tag text.
                                VdsAgent.onClick(this, view);
                                Log.e(TAG, "点击了:" + tv.getText().toString());
                            }
                        });
                        myTagview.addView(tv);
                    }

                }
                break;


            case 3:
                HisTagBeanResult hisTagBeanResult = (HisTagBeanResult) obiect;
                Log.e(TAG, "用户被其他人打的标签,code=" + hisTagBeanResult.getCODE());
                if (hisTagBeanResult.getCODE() == 0) {
                    otherTagview.removeAllViews();
                    for (int i = 0; i < hisTagBeanResult.getDATA().getResultData().size(); i++) {
                        // Received tags get no click listener, unlike the custom tags above.
                        TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.search_label_tv, otherTagview, false);
                        tv.setText(hisTagBeanResult.getDATA().getResultData().get(i).getTagName());
                        otherTagview.addView(tv);
                    }
                }
                break;


        }
    }

    /**
     * Builds and shows a non-cancelable dialog with a spinning image and the given text. It then
     * arms a five-second check: if the dialog is still showing and loadSucceed has not run, it
     * switches to the failure image and text and dismisses one second later (six seconds in all).
     */
    public void showLoadingDialog(Context context, String mString) {
        loadSuccecc = false;
        View v = LayoutInflater.from(context).inflate(R.layout.public_loading_dialog, null);// 得到加载view

        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
        spaceshipImage = (ImageView) v.findViewById(R.id.img);
        imgFail = (ImageView) v.findViewById(R.id.img_fail);
        tipTextView = (TextView) v.findViewById(R.id.tipTextView);
        // 加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.public_loading_animation);
        // 使用ImageView显示动画
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);
        tipTextView.setText(mString);
        // 创建自定义样式dialog
        loadingDialog = new Dialog(context, R.style.loading_dialog);
        loadingDialog.setCancelable(false);// 不可以用“返回键”取消
        // The 360 by 360 size is given in pixels through LinearLayout params.
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(360, 360));// 设置布局
        loadingDialog.show();
        // GrowingIO 埋点
        if (VdsAgent.isRightClass("android/app/Dialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog(loadingDialog);
        }

        //五秒还未加载成功提示加载失败
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog.isShowing() && !loadSuccecc) {
                    imgFail.setVisibility(View.VISIBLE);
                    spaceshipImage.setVisibility(View.GONE);
                    tipTextView.setText("加载失败");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                        }
                    }, 1000);
                }
            }
        }, 5000);
    }

    /**
     * Must follow showLoadingDialog, because it uses the dialog and views created there. The flag
     * is set at once, so a five-second check that has not yet run skips the failure state. The
     * success text appears after one second and the dialog closes one second later, two seconds
     * after the call.
     */
    public void loadSucceed() {
        loadSuccecc = true;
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
                }, 1000);
            }
        }, 1000);
    }

    /**
     * Each lifecycle and visibility override calls super first and then passes the same event to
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
