/*
 * Shows another user's shared posts in a list that loads one page each time the user pulls up. The
 * viewed user's phone number comes from the fragment arguments, and the account mobile, client
 * token and key come from MyApplication. loadMore signs these fields with page and rows and sends
 * them through UserCenterPresenter.queryShareByMobile. The presenter answers through
 * notifyDataSetChanged with code 25, which moves page forward, may mark the list as finished and,
 * after a delay, refreshes the adapter and allows loading again. isLoadingData is the state these
 * two paths share.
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
import com.zalralio.base.MyApplication;
import com.zalralio.friend.view.PullUpLoadMoreListView;
import com.zalralio.personal.adapter.HisShareAdapter;
import com.zalralio.personal.bean.HisShareResultBean;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.presenter.UserCenterPresenter;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.SignUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

@Instrumented
public class HisShareFragment extends Fragment implements UserCenterContract.View{

    private String TAG=HisShareFragment.class.getSimpleName();
    private View view;
    PullUpLoadMoreListView shareListView;
    private HisShareAdapter hisShareAdapter;//他的分享

    private UserCenterPresenter userCenterPresenter;//个人页面MVP
    private boolean isOthersView=false;//是否是查看别人的主页，默认false

    private String phoneNum;//电话
    private String fkMobile;//登陆手机账号
    private String clientToken;//服务端用于综合验证的唯一token
    private String nakupenda;//客户端秘钥

    /**
     * The page number starts at 1 and only moves forward, by one for each response with code 0.
     */
    private int page=1;//当前请求页码
    /**
     * Besides being sent as the page size, rows is the divisor in the end-of-list check in
     * notifyDataSetChanged.
     */
    private int rows=8;//查询的每页条数
    /**
     * Blocks a second loadMore while a request is in flight. It is set when a request is sent and
     * cleared by the delayed runnable after a successful response, or at once on other non-exit codes.
     */
    private boolean isLoadingData=false;

    private Dialog loadingDialog;
    /**
     * Bound to the main looper, so the delayed runnables below run on the UI thread and may touch
     * views.
     */
    private Handler handler=new Handler(Looper.getMainLooper());
    /**
     * Set to false when showLoadingDialog runs and to true in loadSucceed; the 5-second runnable
     * reads it to choose the failure display.
     */
    private boolean loadSuccecc;//加载是否成功
    private ImageView spaceshipImage;
    private ImageView imgFail;
    private TextView tipTextView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_share_layout,null);
        // initView only wires the listener. The listener reads fkMobile, clientToken, phoneNum and
        // nakupenda when loadMore fires, so initData must fill them before the first pull-up.
        initView();
        initData();
        return view;
    }

    private void initView(){
        shareListView= (PullUpLoadMoreListView) view.findViewById(R.id.load_more_listview);
        // The adapter starts with an empty list, so the list is empty until the adapter's data
        // changes.
        hisShareAdapter = new HisShareAdapter(getContext(), new ArrayList<>());
        shareListView.setAdapter(hisShareAdapter);
        shareListView.setOnLoadMoreListener(new PullUpLoadMoreListView.OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Ignores pull-ups while a request is pending, so one page is never requested
                // twice at once.
                if (!isLoadingData){
                    // LinkedHashMap keeps insertion order, so getSign receives the fields in
                    // exactly this order; reordering the puts changes the signature input.
                    LinkedHashMap<String,String> hashMap2=new LinkedHashMap<String, String>();
                    hashMap2.put("fkMobile",fkMobile);
                    hashMap2.put("clientToken",clientToken);
                    hashMap2.put("mobile",phoneNum);
                    hashMap2.put("rows",rows+"");
                    hashMap2.put("page",page+"");
                    String sign2= SignUtils.getSign(nakupenda,hashMap2);
                    Log.e(TAG,"我的分享请求参数: fkMobile="+fkMobile+",mobile="+phoneNum+",rows="+rows+",page="+page+",sign="+sign2);
                    userCenterPresenter.queryShareByMobile(fkMobile,clientToken,phoneNum,rows+"",page+"","",sign2);
                    // Set after the request is handed to the presenter, and cleared only inside
                    // notifyDataSetChanged.
                    isLoadingData=true;
                }
            }
        });
    }
    private void initData(){
        Bundle bundle=getArguments();
        // Requires arguments containing phoneNum; if no arguments were set, getArguments returns
        // null and this line throws.
        phoneNum=bundle.getString("phoneNum");
        isOthersView=bundle.getBoolean("isOthersView");
        userCenterPresenter=new UserCenterPresenter(this);
        // The cast requires the application object to be MyApplication.
        fkMobile=((MyApplication)getActivity().getApplication()).getUserMobile();
        clientToken=((MyApplication)getActivity().getApplication()).getClientToken();
        nakupenda=((MyApplication)getActivity().getApplication()).getNakupenda();

        for(int i=0;i<20;i++){
            new ArrayList<>();
        }

    }


    @Override
    public void notifyDataSetChanged(int what, Object obj) {
        switch (what){
            // Only code 25 is handled; any other code is ignored.
            case 25:
                HisShareResultBean hisShareResultBean = (HisShareResultBean) obj;
                Log.e(TAG,"他的分享  返回code="+hisShareResultBean.getCODE());
                if (hisShareResultBean.getCODE()==0){
                    // The check uses page before the increment. With total 20 and rows 8: 20/8 is
                    // 2 in integer division, plus 1 gives 3. The end is marked when page is 4.
                    if (page>(hisShareResultBean.getDATA().getPageInfo().getTotal()/rows+1)){
                        shareListView.setLoadEnd(true);
                    }
                    page++;

                    // For these 2000 ms isLoadingData stays true, so any loadMore in that time
                    // does nothing.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            shareListView.setLoadState(false);
                            hisShareAdapter.notifyDataSetChanged();
                            isLoadingData=false;
                        }
                    },2000);

                    // Closes the loading dialog if one exists; with no dialog it only sets the
                    // flag.
                    loadSucceed();
                }else if(hisShareResultBean.getCODE()==10025 || hisShareResultBean.getCODE()==10005){

                    // Codes 10025 and 10005 leave the app through HelpUtils.appExit. Other
                    // non-zero codes keep page as it is and clear isLoadingData.
                    HelpUtils.appExit(getActivity());
                    return;
                }else{
                    // page is left unchanged, so the next pull-up asks for the same page again.
                    shareListView.setLoadState(false);
                    isLoadingData=false;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds and shows a dialog that cannot be cancelled with the back key. It schedules a check 5
     * s later: if loadSucceed has not run by then, the dialog switches to the failure image and
     * closes 1 s after.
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
        // Reports the dialog show to VdsAgent when its class check passes.
        if (VdsAgent.isRightClass("android/app/Dialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog(loadingDialog);
        }

        //5s后仍未加载成功则提示失败，1s后关闭dialog
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // A dialog already dismissed by loadSucceed is left alone, and so is one still
                // showing after loadSuccecc became true.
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
     * Sets loadSuccecc first, so a pending 5-second check sees success and skips the failure
     * display.
     */
    public void loadSucceed(){
        loadSuccecc=true;
        if (loadingDialog!=null){
            loadingDialog.dismiss();
        }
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
