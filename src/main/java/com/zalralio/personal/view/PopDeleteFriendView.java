/*
 * Shows a centred confirmation popup for deleting a friend identified by mobile number, and sends
 * a signed delete request through UserCenterPresenter. initPopupWindow, run by the constructor,
 * caches the user's mobile, client token and nakupenda and builds the popup. show() records the
 * friend's mobile, and the confirm button signs the parameters, calls the presenter and dismisses.
 * When the presenter reports a DeleteFriendBean with code 0 through notifyDataSetChanged, the
 * friend from the last show() is removed from the local contacts database. show() here does not
 * dim the window, but dismissal still sets alpha to 1.
 */
package com.zalralio.personal.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalralio.R;
import com.zalralio.amessage.bean.DeleteFriendBean;
import com.zalralio.amessage.utils.database.ContactsManagerDBController;
import com.zalralio.base.MyApplication;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.presenter.UserCenterPresenter;
import com.zalralio.utils.SignUtils;

import java.util.LinkedHashMap;

public class PopDeleteFriendView implements UserCenterContract.View {
    private String TAG = PopDeleteFriendView.class.getSimpleName();
    private Context context;
    private PopupWindow popupWindow;
    private View popupWindowView;

    private String fkMobile;
    private String clientToken;
    private String nakupenda;
    private String fkMobileFriend;


    public UserCenterPresenter userCenterPresenter;



    public PopDeleteFriendView(Context context) {
        this.context = context;
        initPopupWindow();
    }

    // 举报标签
    private String reportType;

    /**
     * 初始化 popupWindow
     */
    public void initPopupWindow() {
        // Skipped on the first call from the constructor; a later re-init closes the existing
        // popup before replacing it.
        if (popupWindowView != null) {
            popupWindow.dismiss();
        }
        // Passing this as the view makes delete results arrive in notifyDataSetChanged.
        userCenterPresenter = new UserCenterPresenter(this);
        fkMobile = MyApplication.getInstance().getUserMobile();
        clientToken = MyApplication.getInstance().getClientToken();
        // The cached values feed the delete request; they are not refreshed until initPopupWindow
        // runs again.
        nakupenda = MyApplication.getInstance().getNakupenda();

        popupWindowView = LayoutInflater.from(context).inflate(R.layout.popup_window_delete, null);
        ButterKnife.bind(this, popupWindowView);
        popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOutsideTouchable(true);
        // On older Android releases the empty background is what lets outside touches and back
        // dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new popupDismissListener());
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Not consuming the touch leaves the two buttons clickable.
                return false;
            }
        });
        }


        class popupDismissListener implements PopupWindow.OnDismissListener {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        }

        public void backgroundAlpha(float bgAlpha) {
            // Requires an Activity context; any other context type fails the cast.
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = bgAlpha; //0.0-1.0
            ((Activity) context).getWindow().setAttributes(lp);
        }



        @OnClick({R.id.delete_see_again, R.id.delete_sure})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.delete_sure:
                    // Insertion order fkMobile, fkMobileFriend, clientToken is kept by the
                    // LinkedHashMap when SignUtils builds the signature.
                    LinkedHashMap<String, String> deleteHashMap = new LinkedHashMap<>();
                    deleteHashMap.put("fkMobile", fkMobile);
                    deleteHashMap.put("fkMobileFriend", fkMobileFriend);
                    deleteHashMap.put("clientToken", clientToken);
                    String deleteSign = SignUtils.getSign(nakupenda, deleteHashMap);
                    // The popup is dismissed straight after the request; local contacts change
                    // only once a success result comes back.
                    userCenterPresenter.deleteFriend(fkMobile, fkMobileFriend, clientToken, deleteSign);
                    if (popupWindow.isShowing()){
                        popupWindow.dismiss();
                    }
                    break;
                case R.id.delete_see_again:
                    if (popupWindow.isShowing()){
                        popupWindow.dismiss();
                    }
                    break;

            }
        }

        /**
         * 消失
         */
        public void dimss(){
                if(popupWindow != null){
                        popupWindow.dismiss();

        }
        }

        /**
         * 是否显示
         */
        public boolean isShowing(){
                return popupWindow.isShowing();
                }

        public void show(String fkMobileFriend){
                // Ignored while already showing, so the friend recorded first stays the delete
                // target.
                if(popupWindow != null && !popupWindow.isShowing()){
                this.fkMobileFriend = fkMobileFriend;
                popupWindow.showAtLocation(LayoutInflater.from(context).inflate(R.layout.activity_update_personal_info,null),Gravity.CENTER,0,0);
                }
                }


@Override
public void notifyDataSetChanged(int viewID,Object object){
        switch(viewID){
        // Case 42 carries a DeleteFriendBean; other viewIDs do nothing.
        case 42:
        DeleteFriendBean deleteFriendBean=(DeleteFriendBean)object;
        Log.e(TAG,"删除好友,code="+deleteFriendBean.getCODE());
        Log.e(TAG,"删除好友,msg="+deleteFriendBean.getSTATUE());
        // Any non-zero code leaves local contacts untouched; only the log shows the failure.
        if(deleteFriendBean.getCODE()==0){
        //从本地将好友删除
        ContactsManagerDBController cdb=new ContactsManagerDBController();
        // Uses the mobile stored by the most recent show(), so a show() for another friend before
        // the result arrives changes which contact is removed.
        cdb.removeContanct(this.fkMobileFriend);
        }
        break;
default:
        break;
        }
        }

private View.OnClickListener onClickListener=new View.OnClickListener(){
@Override
public void onClick(View v){
        // The last category clicked wins; submit with none chosen shows a toast and sends nothing.
        switch(v.getId()){
        case R.id.cb_release_pornographic_content:
        Log.e(TAG," 发布色情内容");
        reportType="0";
        break;
        case R.id.cb_issue_violence_content:
        Log.e(TAG,"发布暴力内容");
        reportType="1";
        break;
        case R.id.cb_harass:
        Log.e(TAG,"被骚扰");
        reportType="2";
        break;
        case R.id.btn_submit:
        Log.e(TAG,"提交");
        if(reportType==null||reportType.equals("")){
        Toast.makeText(context,"请至少选择一个",Toast.LENGTH_LONG).show();
        }else{
        // Submit re-reads mobile and token from the application context, overwriting the cached
        // fields used by later deletes.
        fkMobile=((MyApplication)context.getApplicationContext()).getUserMobile();
        clientToken=((MyApplication)context.getApplicationContext()).getClientToken();
        String nakupenda=((MyApplication)context.getApplicationContext()).getNakupenda();
        LinkedHashMap<String,String> paramMap=new LinkedHashMap<>();
        paramMap.put("fkMobile",fkMobile);
        paramMap.put("fkMobileFriend",fkMobileFriend);
        paramMap.put("reportType",reportType);
        paramMap.put("reportDec","");
        paramMap.put("clientToken",clientToken);
        String sign=SignUtils.getSign(nakupenda,paramMap);
        // The log masks the client token but prints the sign value.
        Log.e(TAG,"举报参数: fkMobile="+fkMobile+", fkMobileFriend="+fkMobileFriend+",reportType="+reportType+
        ",reportDec="+""+",clientToken="+"***"+",sign="+sign);
        userCenterPresenter.report(fkMobile,fkMobileFriend,reportType,"",clientToken,sign);
        }
        break;
default:
        break;
        }
        }
        };
        }
