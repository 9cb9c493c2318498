/*
 * Shows a full-screen popup where the signed-in user sees, adds and deletes their own custom tags
 * and sees the tags others gave them. The constructor inflates the layout, wires the back, add and
 * text listeners, and loads the mobile number, token and nakupenda from MyApplication. show() then
 * dims the host Activity and sends two signed requests through UserCenterPresenter.
 * notifyDataSetChanged, the contract callback, switches on a type code to rebuild the own-tag or
 * received-tag list, or to apply a save or delete result. myTagview and deleteIdList are kept in
 * step by position so that a delete result can find the view to remove.
 */
package com.zalralio.personal.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalralio.R;
import com.zalralio.avchat.bean.HisTagBeanResult;
import com.zalralio.avchat.bean.UserCustomTagBean;
import com.zalralio.avchat.widgets.FlowLayout;
import com.zalralio.base.MyApplication;
import com.zalralio.bean.BaseResultBean;
import com.zalralio.friend.view.MyListener;
import com.zalralio.friend.view.PullToRefreshLayout;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.presenter.UserCenterPresenter;
import com.zalralio.utils.SignUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 用户标签
 */
public class PopUserLabelView implements UserCenterContract.View {
    private String TAG = PopUserLabelView.class.getSimpleName();
    private Context context;
    private View popupWindowView;
    private PopupWindow popupWindow;
    private ImageView ivBack;
    private TextView tvTitle;
    private FlowLayout myTagview;
    private FlowLayout otherTagview;
    private RelativeLayout rlInputLabel;
    private EditText inputLabel;
    private ImageView videoAdd;
    /**
     * The current user's mobile number, read in initData; it is both the requester and the target
     * (aimAtFkMobile) of the tag queries.
     */
    private String fkMobile;
    private String clientToken;//客户端Token
    /**
     * Created anew on each initPopupWindow call, with this object as its view.
     */
    private UserCenterPresenter userCenterPresenter;
    /**
     * Read from MyApplication in initData and passed as the first argument of SignUtils.getSign.
     * The add button is the exception: it reads the value again into a local.
     */
    private String nakupenda;
    private Handler handler = new Handler(Looper.getMainLooper());
    private PullToRefreshLayout refreshView;
    private TextView tvOthersTag;
    /**
     * Stays -1 until a close icon is tapped; from then on it holds the server id of the tag whose
     * delete request was last sent.
     */
    private int deleteTagId = -1;
    /**
     * Server ids of the own tags, in the same order as the child views of myTagview, filled by
     * case 2. Removing at one position must remove at the same position in both.
     */
    private List<Integer> deleteIdList = new ArrayList<>();
    public PopUserLabelView(Context context){
        this.context = context;
        initPopupWindow();
    }

    /**
     * Calling this again dismisses the previous popup first. Its dismiss listener restores full
     * opacity, and the window is dimmed again when the new popup is shown.
     */
    public void initPopupWindow(){
        if (popupWindowView!=null){
            popupWindow.dismiss();
        }
        userCenterPresenter = new UserCenterPresenter(this);
        popupWindowView = LayoutInflater.from(context).inflate(R.layout.pop_user_my_label, null);
        // The last argument makes the popup focusable, which the EditText needs in order to take
        // typed input. MATCH_PARENT on both sides makes the popup cover the screen.
        popupWindow = new PopupWindow(popupWindowView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.BottompSelectAnimationShow);
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);//显示输入框
        // Each setSoftInputMode call replaces the stored mode, so ADJUST_RESIZE is the one in
        // effect and the content shrinks to stay above the keyboard.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOutsideTouchable(true);//外部是否可以触摸
        // A background drawable is set so that outside touches, enabled above, can dismiss the
        // popup on Android versions that need one for that.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new popupDismissListener());
        // Returning false leaves every touch unconsumed, so touches still reach the child views.
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        tvTitle = popupWindowView.findViewById(R.id.title);
        ivBack = popupWindowView.findViewById(R.id.left_back);
        myTagview = popupWindowView.findViewById(R.id.my_tagview);
        otherTagview = popupWindowView.findViewById(R.id.other_tagview);
        inputLabel = popupWindowView.findViewById(R.id.input_label);
        videoAdd = popupWindowView.findViewById(R.id.video_add);
        rlInputLabel = popupWindowView.findViewById(R.id.rl_input_label);
        tvOthersTag = popupWindowView.findViewById(R.id.tv_others_tag);
        refreshView = popupWindowView.findViewById(R.id.refresh_view);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("我的标签");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden before dismissing, and the dismiss fires
                // popupDismissListener.
                hideKeyBoard(view);
                popupWindow.dismiss();
            }
        });
        videoAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String input = inputLabel.getText().toString();
                // An empty field only shows a toast; no request is sent.
                if (input == null || input.equals("")) {
                    Toast.makeText(context, "请输入标签", Toast.LENGTH_LONG).show();
                }else{
                    ((InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
                    // Reads nakupenda fresh from MyApplication into a local that shadows the
                    // field.
                    String nakupenda = ((MyApplication)context.getApplicationContext()).getNakupenda();
                    // LinkedHashMap keeps insertion order, so the parameters reach
                    // SignUtils.getSign as fkMobile, tagName and clientToken. These are the same
                    // values passed to saveCustomTag.
                    LinkedHashMap<String,String> hashMap = new LinkedHashMap<>();
                    hashMap.put("fkMobile",fkMobile);
                    hashMap.put("tagName",input);
                    hashMap.put("clientToken",clientToken);
                    String signStrng = SignUtils.getSign(nakupenda,hashMap);
                    userCenterPresenter.saveCustomTag(fkMobile,input,clientToken,signStrng);
                }
            }
        });
        inputLabel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Switches the add button to the send image once the field holds text.
                if (!inputLabel.getText().toString().equals("")){
                    videoAdd.setImageResource(R.mipmap.video_send);
                }
            }
        });
        refreshView.setOnRefreshListener(new MyListener());
        // initData runs last, so fkMobile, clientToken and nakupenda are set before show() or the
        // add button builds any request.
        initData();
    }

    private void initData() {
        fkMobile = ((MyApplication)context.getApplicationContext()).getUserMobile();
        clientToken = ((MyApplication)context.getApplicationContext()).getClientToken();
        nakupenda = ((MyApplication)context.getApplicationContext()).getNakupenda();
    }

    // 设置手机屏幕透明度
    public void backgroundAlpha(float bgAlpha) {
        // Needs an Activity context. Alpha 1 is fully opaque; lower values let what lies behind
        // the window show through.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * Dismissing fires popupDismissListener, which restores the window alpha.
     */
    public void dimss(){
        if (popupWindow!=null){
            popupWindow.dismiss();
        }
    }
    public boolean isShowing(){
        // popupWindow is assigned in the constructor, so it is non-null once the object exists.
        return popupWindow.isShowing();
    }
    public void show(){
        if (popupWindow!=null){
            // Places the popup at the bottom centre with no offset.
            popupWindow.showAtLocation(LayoutInflater.from(context).inflate(R.layout.activity_matching, null), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            // The host window is dimmed each time the popup is shown. The context must be an
            // Activity, otherwise backgroundAlpha fails on the cast.
            backgroundAlpha(0.7f); //0.0-1.0
            // Both requests target the current user, because aimAtFkMobile is fkMobile itself.
            LinkedHashMap<String,String> hashMap = new LinkedHashMap<>();
            hashMap.put("fkMobile",fkMobile);
            hashMap.put("clientToken",clientToken);
            hashMap.put("aimAtFkMobile",fkMobile);
            String getUserCustomTagSign = SignUtils.getSign(nakupenda, hashMap);
            //获取用户自定义标签信息
            userCenterPresenter.getAllCustomTag(fkMobile,clientToken,fkMobile,getUserCustomTagSign);
            // The map is cleared and reused, so the second signature covers only the six paging
            // parameters put next.
            hashMap.clear();
            //获取用户被其他人打的标签,receivedcount为第一页，一页8条
            hashMap.put("fkMobile",fkMobile);
            hashMap.put("receivedCount","0");
            hashMap.put("rows","8");
            hashMap.put("maxId","0");
            hashMap.put("clientToken",clientToken);
            hashMap.put("aimAtFkMobile",fkMobile);
            String getOtherTagSign = SignUtils.getSign(nakupenda, hashMap);
            // The arguments follow the map order: receivedCount 0, rows 8 and maxId 0 ask for the
            // first page of up to 8 tags.
            userCenterPresenter.getReceivedTagByReceivedCount(fkMobile,"0","8","0",clientToken,fkMobile,getOtherTagSign);
        }
    }

    @Override
    public void notifyDataSetChanged(int type, Object object) {
        // type selects the payload. 2 is a UserCustomTagBean of own tags, 3 is a HisTagBeanResult
        // of received tags, and 4 and 5 are BaseResultBean results for a save and a delete. Any
        // other value is ignored.
        switch (type){
            case 2:
                UserCustomTagBean userCustomTagBean = (UserCustomTagBean) object;
                Log.e(TAG,"自定义标签"+userCustomTagBean.getCODE());
                // Only CODE 0 rebuilds the list; any other code leaves the current views and
                // deleteIdList untouched.
                if (userCustomTagBean.getCODE()==0){
                    // Views and ids are cleared together so that each list index matches a child
                    // index of myTagview.
                    myTagview.removeAllViews();
                    deleteIdList.clear();
                    for (final int[] i = {0}; i[0] < userCustomTagBean.getDATA().getResultData().size(); i[0]++) {
                        Log.e(TAG, "标签ID=" + userCustomTagBean.getDATA().getResultData().get(i[0]).getId() + ",标签名称:" + userCustomTagBean.getDATA().getResultData().get(i[0]).getTagName());
                        deleteIdList.add(userCustomTagBean.getDATA().getResultData().get(i[0]).getId());
                        // index copies the loop position so that each close listener looks up its
                        // own entry in this response. For example, the third tag's listener always
                        // reads entry 2.
                        final int index = i[0];
                        LinearLayout ll = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.user_my_label, myTagview, false);
                        TextView tv = ll.findViewById(R.id.tv_tag);
                        tv.setText(userCustomTagBean.getDATA().getResultData().get(i[0]).getTagName());
                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Log.e(TAG, "点击了:" + tv.getText().toString());
                            }
                        });
                        ImageView my_close = ll.findViewById(R.id.my_close);
                        // Tapping the close icon only sends the delete request; the view stays
                        // until case 5 reports success.
                        my_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Log.e(TAG,"删除的ID--->"+userCustomTagBean.getDATA().getResultData().get(index).getId());
                                // deleteTagId holds the server id of the tag, not a position; case
                                // 5 looks the position up from it.
                                deleteTagId=userCustomTagBean.getDATA().getResultData().get(index).getId();
                                LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
                                hashMap.put("fkMobile", fkMobile);
                                hashMap.put("id",userCustomTagBean.getDATA().getResultData().get(index).getId()+"");
                                hashMap.put("clientToken", clientToken);
                                String getUserCustomTagSign = SignUtils.getSign(nakupenda, hashMap);
                                userCenterPresenter.deleteCustomTag(fkMobile,userCustomTagBean.getDATA().getResultData().get(index).getId()+"", clientToken, getUserCustomTagSign);
                            }
                        });
                        myTagview.addView(ll);
                    }
                }
                break;
            case 3:
                HisTagBeanResult hisTagBeanResult = (HisTagBeanResult) object;
                Log.e(TAG,"用户被其他人打的标签,code="+hisTagBeanResult.getCODE());
                if (hisTagBeanResult.getCODE()==0){
                    // Received tags are display-only: plain TextViews with no listeners, replaced
                    // as a whole on each CODE 0 response.
                    otherTagview.removeAllViews();
                    for (int i = 0; i < hisTagBeanResult.getDATA().getResultData().size(); i++) {
                        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.search_label_tv, otherTagview, false);
                        tv.setText(hisTagBeanResult.getDATA().getResultData().get(i).getTagName());
                        otherTagview.addView(tv);
                    }
                }
                break;
            case 4:
                BaseResultBean baseResultBean = (BaseResultBean) object;
                Log.e(TAG,"保存用户自定义标签"+baseResultBean.getCODE());
                //保存用户自定义标签
                if (baseResultBean.getCODE()==0){
                    // The text is read when the result arrives, so it is whatever the field holds
                    // at that moment, normally the submitted tag.
                    String input = inputLabel.getText().toString();
                    LinearLayout ll = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.user_my_label, myTagview, false);
                    TextView tv = ll.findViewById(R.id.tv_tag);
                    tv.setText(input);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Log.e(TAG, "点击了:" + tv.getText().toString());
                        }
                    });
                    // Adding at index 0 puts the new tag first, ahead of the fetched ones.
                    myTagview.addView(ll, 0);
                    // The list is fetched again so every tag gets its id and close listener.
                    LinkedHashMap<String,String> hashMap = new LinkedHashMap<>();
                    hashMap.put("fkMobile",fkMobile);
                    hashMap.put("clientToken",clientToken);
                    hashMap.put("aimAtFkMobile",fkMobile);
                    userCenterPresenter.getAllCustomTag(fkMobile,clientToken,fkMobile,SignUtils.getSign(nakupenda, hashMap));
                    Toast.makeText(context, "自定义标签保存成功！",Toast.LENGTH_LONG).show();
                }else{
                    Toast.makeText(context, "自定义标签保存失败！",Toast.LENGTH_LONG).show();
                }
                // The field is cleared on success and failure alike.
                inputLabel.setText("");
                break;

            case 5:
                BaseResultBean resultBean = (BaseResultBean)object;
                if (resultBean.getCODE()==0){
                    Toast.makeText(context,"删除用户自定义标签成功!",Toast.LENGTH_LONG).show();
                    // Example: deleteIdList [12, 7, 30] and deleteTagId 7 give deletePosition 1,
                    // so child 1 and id 7 are removed, leaving [12, 30]. deletePosition starts at
                    // 0, which is also its value if no id matches.
                    int deletePosition=0;
                    // This finds the position of the last entry whose id equals deleteTagId. That
                    // position indexes both myTagview and deleteIdList.
                    for (int i = 0; i < deleteIdList.size(); i++) {
                        if (deleteTagId==deleteIdList.get(i)){
                            deletePosition = i;
                        }
                    }
                    Log.e(TAG,"删除的ID="+deletePosition);
                    myTagview.removeViewAt(deletePosition);
                    deleteIdList.remove(deletePosition);
                }else{
                    // On failure the server message is shown, and the views and ids stay as they
                    // are.
                    Toast.makeText(context,resultBean.getMSG(),Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // Restores the host window to full opacity, undoing the 0.7 dim applied when the popup
            // was shown.
            backgroundAlpha(1f);
        }

    }
    /**
     * 输入框失去焦点，隐藏键盘
     */
    private void hideKeyBoard(View v) {
        // hideSoftInputFromWindow closes the keyboard attached to the window holding v, which is
        // the back button when called from its click listener.
        InputMethodManager imm = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

    }
}
