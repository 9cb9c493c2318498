/*
 * Shows a full-screen popup about the video-chat partner: the tags other users gave them, their
 * own custom tags, and an input row for adding a new tag. The popup is built when the object is
 * constructed. Construction reads the session values, signs two tag-list requests and sends them
 * through AVPresenter. Replies reach notifyDataSetChanged, which picks a case by id and fills the
 * FlowLayouts with TextViews. Tapping a tag or sending new text goes back through the presenter
 * with a freshly signed map. A successful save also sends the partner a plain IM text. The class
 * also holds an observer that passes the partner's incoming text and gif messages on to
 * avChatVideo.
 */
package com.zalralio.avchat.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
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

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zalralio.R;
import com.zalralio.avchat.AVChatUI;
import com.zalralio.avchat.AVChatVideo;
import com.zalralio.avchat.asCustomAttachment.file.FileAttachment;
import com.zalralio.avchat.asCustomAttachment.file.SendGifAttachment;
import com.zalralio.avchat.bean.HisTagBean;
import com.zalralio.avchat.bean.HisTagBeanResult;
import com.zalralio.avchat.bean.UserCustomTagBean;
import com.zalralio.avchat.contract.AVContract;
import com.zalralio.avchat.presenter.AVPresenter;
import com.zalralio.base.MyApplication;
import com.zalralio.bean.BaseResultBean;
import com.zalralio.friend.view.MyListener;
import com.zalralio.friend.view.PullToRefreshLayout;
import com.zalralio.utils.SignUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 视频聊天对方信息弹窗
 */

public class PopAVUserLabelView implements AVContract.View, AVChatUI.InputPanelListener {
    private Context context;
    private FlowLayout myTagview;//自定义标签
    private FlowLayout otherTagview;//别人打的标签
    private FlowLayout hisTagView;//用户自定义标签
    private FlowLayout otherTagView;//用户对标签投票
    private PopupWindow popupWindow;
    private View popupWindowView;
    private String TAG = PopAVUserLabelView.class.getSimpleName();
    /**
     * fkMobile, clientToken and nakupenda are filled by initData and used for every signed
     * request. inputTag holds the text of the last send tap until case 7 of notifyDataSetChanged
     * handles the save result.
     */
    private String fkMobile, clientToken, nakupenda,inputTag;
    private AVPresenter avPresenter;
    private List<HisTagBean> hisTagBeans = new ArrayList<>();//标签集合
    private Handler handler = new Handler(Looper.getMainLooper());
    //接收对方发来的文本消息和礼物消息
    private Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            // Only messages whose sender account equals receivedId are handled. Messages from
            // anyone else are skipped.
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).getFromAccount().equals(receivedId)) {
                    if (messages.get(i) != null && messages.get(i).getContent() != null
                            && messages.get(i).getMsgType() == MsgTypeEnum.text) {
                        // Text is passed to changeMessageView with an empty first argument and
                        // false as the last argument.
                        avChatVideo.changeMessageView("", messages.get(i).getContent().toString(), false);
                    }
                    if (messages.get(i).getMsgType() == MsgTypeEnum.custom
                            && messages.get(i).getAttachment() instanceof SendGifAttachment) {
                        // The gif's image string, id, count and gold cost are read from the
                        // attachment and passed to showGif together with the sender id.
                        String sGifName = ((FileAttachment) messages.get(i).getAttachment()).getImageStr();
                        int gitId = ((FileAttachment) messages.get(i).getAttachment()).getmGitId();
                        int gifCount = ((FileAttachment) messages.get(i).getAttachment()).getmCount();
                        int gifNeedGold = ((FileAttachment) messages.get(i).getAttachment()).getmNeedGold();
                        avChatVideo.showGif(gitId, sGifName, gifCount, receivedId, gifNeedGold, null);
                    }
                }
            }
        }
    };

    private ImageView videoAddlab, videoAdd;//添加标签，发送标签
    private TextView tvFinish;//标签界面右上角完成
    private EditText inputLabel;//输入新的标签
    private RelativeLayout rlInputLabel;
    private PullToRefreshLayout refreshView;

    private AVChatVideo avChatVideo;
    private String receivedId;
    /**
     * The context must be an Activity, because backgroundAlpha casts it. The popup is built here,
     * so both tag requests go out at construction, before show is called.
     */
    public PopAVUserLabelView(Context context,String receivedId,AVChatVideo avChatVideo){
        this.context=context;
        this.receivedId=receivedId;
        this.avChatVideo=avChatVideo;
        initPopupWindow();
    }

    /**
     * 初始化PopupWindow
     */
    public void initPopupWindow(){
        // On a repeat call, the earlier window is dismissed before a new view and a new window
        // replace it.
        if(popupWindowView!= null) {
            popupWindow.dismiss();
        }
        // Each build gets a new presenter bound to this view. This object also becomes AVChatUI's
        // input panel listener, which is how change(mode) gets called.
        avPresenter = new AVPresenter(this);
        AVChatUI.setInputPanelListener(this);
        popupWindowView = LayoutInflater.from(context).inflate(R.layout.pop_his_label,null);
        // The window matches the parent in both directions. The final true makes it focusable, so
        // inputLabel can receive keyboard input.
        popupWindow = new PopupWindow(popupWindowView,WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT,true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);//软键盘保持原有状态
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//设置希望如何处理窗口的重叠，adjustResize使activity的main layout收缩以使其他可见为前提，这也将使窗口总是以软键盘来进行resize
        popupWindow.setOutsideTouchable(true);//设置手指触摸屏幕 ,在点击 OutSide时 如果点击则会dismiss popupwindow
        // A non-null background is set here, and the outside-touch dismissal relies on it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());//设置 背景

        // 初始化参数
        initData();
        FlowLayout tagview = (FlowLayout) popupWindowView.findViewById(R.id.tagview);
        // hisTagView is bound to R.id.tagview, which is the FlowLayout that case 6 fills with
        // custom tags. Received tags go to otherTagView.
        hisTagView = (FlowLayout) popupWindowView.findViewById(R.id.tagview);
        otherTagView = (FlowLayout) popupWindowView.findViewById(R.id.other_tagview);
        videoAddlab = (ImageView) popupWindowView.findViewById(R.id.video_addlab);
        rlInputLabel = (RelativeLayout)popupWindowView.findViewById(R.id.rl_input_label);
        videoAdd = (ImageView)popupWindowView.findViewById(R.id.video_add);
        tvFinish = (TextView)popupWindowView.findViewById(R.id.tv_finish);
        inputLabel = (EditText) popupWindowView.findViewById(R.id.input_label);
        refreshView= (PullToRefreshLayout) popupWindowView.findViewById(R.id.refresh_view);

        //获取当前登录用户设置的自定义标签
        LinkedHashMap<String, String> hashMap=new LinkedHashMap<>();
        // The map for getAllCustomTag holds exactly the values later passed to that call.
        // LinkedHashMap keeps them in insertion order for getSign.
        hashMap.put("fkMobile",fkMobile);
        hashMap.put("clientToken",clientToken);
        hashMap.put("aimAtFkMobile",receivedId);
        hashMap.put("heartbeat","5");
        String customTagSign=SignUtils.getSign(nakupenda,hashMap);

        // The map is cleared and refilled for the second request. receivedCount "0", rows "8" and
        // maxId "0" match the string arguments passed to getReceivedTagByReceivedCount below.
        hashMap.clear();
        hashMap.put("fkMobile",fkMobile);
        hashMap.put("receivedCount","0");
        hashMap.put("rows","8");
        hashMap.put("maxId","0");
        hashMap.put("clientToken",clientToken);
        hashMap.put("aimAtFkMobile",receivedId);
        hashMap.put("heartbeat","5");
        String receivedTagSign=SignUtils.getSign(nakupenda,hashMap);

        // Each call receives the same values that were signed for it: fkMobile, the three paging
        // strings where they apply, clientToken, receivedId, heartbeat "5" and the matching sign.
        avPresenter.getReceivedTagByReceivedCount(fkMobile,"0","8","0",clientToken,receivedId,"5",receivedTagSign);
        avPresenter.getAllCustomTag(fkMobile,clientToken,receivedId,"5", customTagSign);

        //跳转到添加标签界面
        videoAddlab.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // toggleSoftInput flips the keyboard state. Focus then moves into inputLabel and
                // the input row becomes visible, so typing goes straight into the new tag.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                inputLabel.setFocusable(true);
                inputLabel.setFocusableInTouchMode(true); //输入框获取焦点
                inputLabel.requestFocus();
                rlInputLabel.setVisibility(View.VISIBLE);
            }
        });
        //添加标签完成
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Finishing only dismisses the window. Anything already typed but not sent is not
                // submitted.
                popupWindow.dismiss();
            }
        });
        //点击发送
        videoAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The text is read at tap time and stored in inputTag, so case 7 can show it and
                // message it once the reply arrives. An empty box still produces a request with an
                // empty tagName.
                inputTag = inputLabel.getText().toString();
                HisTagBean hisTagBean = new HisTagBean();
                hisTagBean.setTagName(inputTag);
                hisTagBeans.add(hisTagBean);
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                // This local nakupenda shadows the field and is read from MyApplication again at
                // every tap.
                String nakupenda = ((MyApplication) context.getApplicationContext()).getNakupenda();

                LinkedHashMap<String, String> hashMap=new LinkedHashMap<>();
                hashMap.put("fkMobile",fkMobile);
                hashMap.put("tagName",inputTag);
                hashMap.put("clientToken",clientToken);
                hashMap.put("aimAtFkMobile",receivedId);
                hashMap.put("heartbeat","5");
                String saveReceivedTagSign=SignUtils.getSign(nakupenda,hashMap);
                //保存别人给自己的标签
                avPresenter.saveReceivedTag(fkMobile,inputTag, clientToken, receivedId, "5", saveReceivedTagSign);
            }
        });

        //下拉刷新数据
        refreshView.setOnRefreshListener(new MyListener());
    }
    //初始化参数
    private void initData(){
        // Reads the logged-in user's mobile, client token and nakupenda from the application
        // object. initPopupWindow runs this before building any signed map, because each map reads
        // these three fields.
        fkMobile=((MyApplication)context.getApplicationContext()).getUserMobile();
        clientToken=((MyApplication)context.getApplicationContext()).getClientToken();
        nakupenda=((MyApplication)context.getApplicationContext()).getNakupenda();
    }

    /**
     * 背景变暗
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // The window's attributes are fetched, changed and set back, and setAttributes applies the
        // new alpha. An alpha of 1 gives full opacity and lower values dim the whole Activity
        // window. A context that is not an Activity throws ClassCastException.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    public void dimss(){
        if(popupWindow != null){
            popupWindow.dismiss();
        }
    }

    /**
     * popupWindow is assigned in the constructor, so this has no null check.
     */
    public boolean isShowing() { return popupWindow.isShowing(); }

    public void show(){
        if(popupWindow!=null){
            View parent = LayoutInflater.from(context).inflate(R.layout.activity_matching, null);
            // The popup is placed at the bottom center with zero offsets. Because it is full size,
            // it covers the screen.
            popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            // The VdsAgent call runs only when its class check passes, and it runs after the
            // window has already been shown.
            if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAtLocation", "(Landroid/view/View;III)V", "android/widget/PopupWindow")) {
                VdsAgent.showAtLocation(popupWindow, parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }

    @Override
    public void notifyDataSetChanged(int id, Object result) {
        // The case is chosen by id. Ids 3 to 7 each cast result to a different bean type, so a
        // result of the wrong type throws ClassCastException. Any other id does nothing. Every
        // handled case calls setMatchCountNum(60) before checking the code.
        switch (id){
            case 3://显示用户被其他人打的标签
                HisTagBeanResult otherHisTagBeanResult= (HisTagBeanResult) result;
                avChatVideo.setMatchCountNum(60);
                Log.e(TAG,"用户被其他人打的标签,code="+otherHisTagBeanResult.getCODE());
                // Only a code of 0 clears the old set and rebuilds it, with one TextView per
                // result item in server order.
                if(otherHisTagBeanResult.getCODE()==0) {
                    otherTagview.removeAllViews();
                    for (int i = 0; i < otherHisTagBeanResult.getDATA().getResultData().size(); i++) {
                        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.search_label_tv, otherTagview, false);
                        tv.setText(otherHisTagBeanResult.getDATA().getResultData().get(i).getTagName());
                        otherTagview.addView(tv);
                    }
                }
                break;
            case 4://保存用户自定义标签
                BaseResultBean baseResultBean= (BaseResultBean) result;
                avChatVideo.setMatchCountNum(60);
                Log.e(TAG,"保存用户自定义标签"+baseResultBean.getCODE());
                if(baseResultBean.getCODE()==0) {
                    // This local inputTag shadows the field and takes the current box text. The
                    // box is cleared after both outcomes.
                    String inputTag = inputLabel.getText().toString();
                    LinearLayout ll = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.user_my_label, myTagview, false);
                    final TextView tv = (TextView) ll.findViewById(R.id.tv_tag);
                    tv.setText(inputTag);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            Log.e(TAG, "点击了:" + tv.getText().toString());
                        }
                    });
                    // Index 0 puts the newest saved tag at the front of the layout.
                    myTagview.addView(ll, 0);
                    Toast toast = Toast.makeText(context, "自定义标签保存成功！", Toast.LENGTH_LONG);
                    toast.show();
                    if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                        VdsAgent.showToast(toast);
                    }
                }else {
                    Toast toast = Toast.makeText(context, "自定义标签保存失败！", Toast.LENGTH_LONG);
                    toast.show();
                    if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                        VdsAgent.showToast(toast);
                    }
                }
                inputLabel.setText("");
                break;
            case 5://显示他人打的标签
                HisTagBeanResult hisTagBeanResult= (HisTagBeanResult) result;
                avChatVideo.setMatchCountNum(60);
                Log.e(TAG,"他人打的标签,code="+hisTagBeanResult.getCODE());
                // Case 5 appends without clearing first, so a repeated reply adds the same tags a
                // second time.
                if(hisTagBeanResult.getCODE()==0) {
                    for (int i = 0; i < hisTagBeanResult.getDATA().getResultData().size(); i++) {
                        String tagName = hisTagBeanResult.getDATA().getResultData().get(i).getTagName();
                        int receivedCount = hisTagBeanResult.getDATA().getResultData().get(i).getReceivedCount();
                        final TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.search_label_tv, otherTagView, false);
                        // For example, tagName "fun" with receivedCount 3 shows "fun(3)". The
                        // click handler below parses this exact format.
                        tv.setText(tagName + "(" + receivedCount + ")");
                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                String str_text = tv.getText().toString();
                                // The "name(count)" text is parsed back here. The count is read
                                // after the last "(", and the name is the text before it.
                                // Example: "fun(3)" gives 3, and the view becomes "fun(4)".
                                int open = str_text.lastIndexOf("(");
                                int tagNum =getNum(str_text.substring(open));
                                str_text = str_text.substring(0, open);
                                tv.setText(str_text + "(" + (tagNum + 1) + ")");
                                // After one tap the view switches to the pressed background and
                                // stops taking clicks, so each view can raise its tag only once.
                                tv.setBackgroundResource(R.drawable.tv_video_label_bg_pressed);
                                tv.setClickable(false);
                                LinkedHashMap<String, String> hashMap=new LinkedHashMap<>();
                                hashMap.put("fkMobile",fkMobile);
                                // The tagName that is signed and sent is the name without the
                                // count, so "fun(3)" sends "fun".
                                hashMap.put("tagName",str_text);
                                hashMap.put("clientToken",clientToken);
                                hashMap.put("aimAtFkMobile",receivedId);
                                hashMap.put("heartbeat","5");
                                String sign = SignUtils.getSign(nakupenda, hashMap);
                                avPresenter.saveReceivedTag(fkMobile,str_text, clientToken, receivedId, "5", sign);
                            }
                        });
                        otherTagView.addView(tv);
                    }
                }
                break;
            case 6://显示用户自定义标签
                UserCustomTagBean userCustomTagBean= (UserCustomTagBean) result;
                avChatVideo.setMatchCountNum(60);
                Log.e(TAG,"用户自定义标签,code="+userCustomTagBean.getCODE());
                // Each custom tag shows "name(agreeCount)" and stores its id as the view tag, and
                // the click handler reads that id back.
                for (int i = 0; i < userCustomTagBean.getDATA().getResultData().size(); i++) {
                    String tagName = userCustomTagBean.getDATA().getResultData().get(i).getTagName();
                    int agreeCount = userCustomTagBean.getDATA().getResultData().get(i).getAgreeCount();
                    final TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.search_label_tv, otherTagView, false);
                    tv.setText(tagName + "(" + agreeCount + ")");
                    tv.setTag(userCustomTagBean.getDATA().getResultData().get(i).getId());
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            String str_text = tv.getText().toString();
                            // The tag was set from getId, so it unboxes back to the same int id
                            // here.
                            final int id= (Integer) tv.getTag();
                            int open = str_text.lastIndexOf("(");
                            int tagNum =getNum(str_text.substring(open));
                            str_text = str_text.substring(0, open);
                            tv.setText(str_text + "(" + (tagNum + 1) + ")");
                            tv.setBackgroundResource(R.drawable.tv_video_label_bg_pressed);
                            // As in case 5, the count is increased on screen at once and the view
                            // is disabled before the request is sent.
                            tv.setClickable(false);
                            Log.e(TAG,"自定义标签id："+id);
                            // This sign covers fkMobile, id, clientToken and heartbeat, matching
                            // the zanCustomTag arguments. Unlike the other requests, it has no
                            // aimAtFkMobile.
                            LinkedHashMap<String, String> hashMap=new LinkedHashMap<>();
                            hashMap.put("fkMobile",fkMobile);
                            hashMap.put("id",""+id);
                            hashMap.put("clientToken",clientToken);
                            hashMap.put("heartbeat","5");
                            String sign = SignUtils.getSign(nakupenda, hashMap);
                            avPresenter.zanCustomTag(fkMobile,""+id, clientToken, "5", sign);
                        }
                    });
                    hisTagView.addView(tv);
                }
                break;
            case 7://给他人添加标签
                final BaseResultBean saveOtherTagResult= (BaseResultBean) result;
                Log.e(TAG,"给他人添加标签，code="+saveOtherTagResult.getCODE());
                avChatVideo.setMatchCountNum(60);
                if(saveOtherTagResult.getCODE()==0){
                    // Only a non-empty stored tag gets a new view with a starting count of (1) and
                    // a message to the partner.
                    if(inputTag!=null&&!inputTag.equals("")){
                        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.search_label_tv, otherTagView, false);
                        tv.setText(inputTag + "(1)");
                        otherTagView.addView(tv);
                        String oherSaveTagContent="对方给你添加了："+"\""+inputTag+"\""+"的标签";
                        // The partner gets a one-to-one text message naming the tag, through
                        // sendMessage.
                        sendMessage(receivedId,SessionTypeEnum.P2P,oherSaveTagContent);
                        // Both the stored tag and the box are cleared, so a later reply does not
                        // show or send the same text again.
                        inputTag="";
                        inputLabel.setText("");
                    }
                }else{//添加失败
                    // On failure the stored tag is cleared but the box keeps its text, and the
                    // server's MSG is shown in a long toast.
                    inputTag="";
                    Toast toast = Toast.makeText(context, saveOtherTagResult.getMSG(), Toast.LENGTH_LONG);
                    toast.show();
                    if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                        VdsAgent.showToast(toast);
                    }
                }
                break;
        }
    }
    /**
     * 发送消息
     * @param receivedId
     * @param sessionTypeEnum
     * @param content
     */
    public void sendMessage(String receivedId, SessionTypeEnum sessionTypeEnum, String content) {
        // 创建文本消息
        IMMessage message = MessageBuilder.createTextMessage(receivedId, // 聊天对象的 ID，如果是单聊，为用户帐号，如果是群聊，为群组 ID
                sessionTypeEnum, // 聊天类型，单聊或群组
                content// 文本内容
        );
        CustomMessageConfig config = new CustomMessageConfig();//创建 IMMessage 后，可以为这条消息设置一些属性。
        // With unread counting and push turned off, the message is not added to the receiver's
        // unread count and no push is sent for it.
        config.enableUnreadCount = false;
        config.enablePush = false;

        message.setConfig(config);
        // 发送消息。如果需要关心发送结果，可设置回调函数。发送完成时，会收到回调。如果失败，会有失败码。
        NIMClient.getService(MsgService.class).sendMessage(message, true).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
            }
            @Override
            public void onFailed(int i) {
            }
            @Override
            public void onException(Throwable throwable) {
                if (throwable != null) throwable.printStackTrace();
            }
        });
    }

    /**
     * 获取String类型的数字
     * @param strText
     * @return
     */
    private int getNum(String strText){
        // Strips every non-digit and parses what remains. For example, "(3)" becomes "3" and
        // returns 3. Callers pass only the text from the last "(" on, so digits inside the tag
        // name are not counted. Text with no digits leaves "", and parseInt then throws
        // NumberFormatException, as it also does for a value too large for int.
        int resultNum=0;
        String regEx="[^0-9]";
        Pattern p=Pattern.compile(regEx);
        resultNum=Integer.parseInt(p.matcher(strText).replaceAll("").trim());
        return resultNum;
    }

    @Override
    public void change(int mode) {
        // Mode 1 shows the input row and hides the add-tag button, and mode 2 does the reverse.
        // Any other mode changes nothing.
        switch (mode){
            case 1:
                rlInputLabel.setVisibility(View.VISIBLE);
                videoAddlab.setVisibility(View.GONE);
                break;
            case 2:
                rlInputLabel.setVisibility(View.GONE);
                videoAddlab.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Used as a dismiss listener, it returns the Activity window to full opacity through
     * backgroundAlpha(1f).
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

}
