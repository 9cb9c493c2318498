/*
 * Shows a full-screen bottom popup where the signed-in user sees the tags they made and the tags
 * others gave them, and can add new tags of their own. The constructor builds the window and, in
 * the same step, sends two signed requests through a MatchPresenter. The presenter answers through
 * notifyDataSetChanged, whose type code decides which FlowLayout to refill. Adding a tag stores
 * the typed text in savingTag and sends a save request; a save answer with code 0 inserts that
 * text at the front of the custom tags. show dims the host window and the dismiss listener undims
 * it, so the context must be an Activity.
 */
package com.zalralio.matching.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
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
import com.zalralio.matching.contract.MatchContract;
import com.zalralio.matching.presenter.MatchPresenter;
import com.zalralio.utils.SignUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Acts as the presenter's view: it owns the popup and keeps the shown tags in step with the
 * presenter's answers.
 */
public class PopMyLabelView implements MatchContract.View{
    private String TAG = PopMyLabelView.class.getSimpleName();
    private PopupWindow popupWindow;
    private View popupWindowView;
    private TextView tvContent,tvFinish;
    private String content;
    private Context context;
    private FlowLayout customTagview, otherTagview;
    private EditText inputLabel;
    private ImageView videoAdd;
    private MatchPresenter matchPresenter;
    /**
     * Names of the custom tags from the last type 7 answer, in result order.
     */
    private List<String> customTags = new ArrayList<>();
    /** The tag last sent to be saved. */
    private String savingTag;
    private PullToRefreshLayout refreshView;

    public PopMyLabelView(Context context) {
        this.context = context;
        initPopupWindow();
    }
    /**
     * Builds the popup, wires its views and at once requests both tag lists. If called again, it
     * first dismisses the popup it built before, then replaces that popup and the presenter. The
     * values read from MyApplication here are captured by the add-tag listener, so a later save
     * uses the mobile, token and key read at build time.
     */
    public void initPopupWindow() {
        if (popupWindowView != null) {
            popupWindow.dismiss();
        }
        matchPresenter = new MatchPresenter(this);
        popupWindowView = LayoutInflater.from(context).inflate(R.layout.pop_bottom_my_label, null);
        popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.BottompSelectAnimationShow);
        //防止虚拟软键盘被弹出菜单遮住
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // Each call sets the whole mode, so SOFT_INPUT_ADJUST_RESIZE is the one in effect: the
        // window is resized to keep the input field above the keyboard.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // On older platform versions, PopupWindow dismisses on outside touches only when a
        // background is set.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The activity window is dimmed when the popup is shown. The dismiss listener restores
        // alpha 1.
        popupWindow.setOnDismissListener(new popupDismissListener());
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the view's own touch handling run as usual.
                return false;
            }
        });

        popupWindowView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Log.e(TAG,"响应点击事件");
                // Only the key-down half of a back press dismisses. The listener returns false
                // either way, so the event still goes on to normal handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            popupWindow.dismiss();
                            break;
                    }
                }
                return false;
            }
        });

        if(content != null && !content.equals("")) {
            tvContent = (TextView) popupWindowView.findViewById(R.id.tv_content);
            tvContent.setText(content);
        }

        customTagview = (FlowLayout) popupWindowView.findViewById(R.id.tagview);
        otherTagview = (FlowLayout) popupWindowView.findViewById(R.id.other_tagview);
        inputLabel = (EditText) popupWindowView.findViewById(R.id.input_label);
        videoAdd = (ImageView) popupWindowView.findViewById(R.id.video_add);
        tvFinish = (TextView) popupWindowView.findViewById(R.id.tv_finish);
        refreshView = (PullToRefreshLayout) popupWindowView.findViewById(R.id.refresh_view);

        // fkMobile is both the requester and aimAtFkMobile, so both requests ask for the user's
        // own tags.
        String fkMobile = ((MyApplication) context.getApplicationContext()).getUserMobile();
        String clientToken = ((MyApplication) context.getApplicationContext()).getClientToken();
        String nakupenda = ((MyApplication) context.getApplicationContext()).getNakupenda();

        // Each signed map holds the same values, in the same insertion order, as the arguments of
        // the presenter call it signs. LinkedHashMap keeps that order for SignUtils.getSign.
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("fkMobile", fkMobile);
        linkedHashMap.put("clientToken",clientToken);
        linkedHashMap.put("aimAtFkMobile",fkMobile);
        String customTagSign = SignUtils.getSign(nakupenda,linkedHashMap);

        // The map is cleared and reused, so the second sign covers only these six entries and none
        // from the first.
        linkedHashMap.clear();
        linkedHashMap.put("fkMobile", fkMobile);
        linkedHashMap.put("receivedCount","0");
        linkedHashMap.put("rows", "8");
        linkedHashMap.put("maxId", "0");
        linkedHashMap.put("clientToken", clientToken);
        linkedHashMap.put("aimAtFkMobile",fkMobile);

        String receivedTagSign = SignUtils.getSign(nakupenda,linkedHashMap);

        // The answer to this request comes back through notifyDataSetChanged as type 7, and the
        // answer to the next as type 8.
        matchPresenter.getAllCustomTag(fkMobile,clientToken,fkMobile,customTagSign);

        //请求获取用户被其他人打的标签
        matchPresenter.getReceivedTagByReceivedCount(fkMobile, "0", "8", "0", clientToken,fkMobile, receivedTagSign);


        videoAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = inputLabel.getText().toString();
                // toString never returns null, so only an empty field takes the toast branch; text
                // made only of spaces is still sent.
                if(input != null && !input.equals("")) {

                    InputMethodManager inputMethodManager =(InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // hideSoftInputFromWindow only hides the keyboard, so it never opens it.
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
                    linkedHashMap.put("fkMobile", fkMobile);
                    linkedHashMap.put("tagName", input);
                    linkedHashMap.put("clientToken", clientToken);
                    String sign = SignUtils.getSign(nakupenda, linkedHashMap);
                    //请求保存自定义标签
                    savingTag = input;
                    matchPresenter.saveCustomTag(fkMobile,input,clientToken,sign);
                }else {
                    Toast.makeText(context, "请输入标签", Toast.LENGTH_LONG).show();
                }
            }
        });
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before dismissal; dismiss then fires
                // popupDismissListener, which restores full opacity.
                hideKeyBoard(v);
                popupWindow.dismiss();
            }
        });

        //绑定下拉刷新和上拉加载控件
        refreshView.setOnRefreshListener(new MyListener());
    }

    private void hideKeyBoard(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 强制显示键盘
        inputMethodManager.showSoftInput(v, InputMethodManager.SHOW_FORCED);
        // 隐藏键盘
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * 弹窗关闭时恢复背景透明度
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * 添加黑色半透明背景
     *
     * @param bgAlpha float
     */
    public void backgroundAlpha(float bgAlpha) {
        // Casts context to Activity, so a context that is not an Activity throws
        // ClassCastException. Example: show passes 0.7, which draws the activity window at 70%
        // opacity behind the popup; onDismiss passes 1 to restore it.
        WindowManager.LayoutParams lp = ((Activity)context).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity)context).getWindow().setAttributes(lp);
    }

    /**
     * Dismissing also runs popupDismissListener, which clears the dim; when the popup is not
     * showing, PopupWindow.dismiss does nothing.
     */
    public void dimss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
    /**
     * No null check is used because popupWindow is assigned during construction.
     */
    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /**
     * The decor view serves only as the anchor that supplies the window token. With MATCH_PARENT
     * size and zero offsets, the popup fills the window from the bottom, and the dim is set just
     * before it shows.
     */
    public void show() {
        if (popupWindow != null) {
            View vRoot = ((Activity) context).getWindow().getDecorView();
            backgroundAlpha(0.7f);
            popupWindow.showAtLocation(vRoot, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }
    @Override
    public void notifyDataSetChanged(int type, Object o) {
        switch (type) {
            case 7:
                //获取自定义标签回调
                UserCustomTagBean customTagBean = (UserCustomTagBean) o;
                Log.e(TAG, "自定义标签"+customTagBean.getCODE());
                // The views and customTags are both cleared first, so each answer replaces the
                // list instead of adding to it. For example, a result with three tags leaves three
                // TextViews and three names, in result order.
                customTagview.removeAllViews();
                customTags.clear();
                for (int i = 0; i < customTagBean.getDATA().getResultData().size(); i++) {
                    TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.search_label_tv, customTagview, false);
                    textView.setText(customTagBean.getDATA().getResultData().get(i).getTagName());
                    customTags.add(customTagBean.getDATA().getResultData().get(i).getTagName());
                    customTagview.addView(textView);
                }
                break;
            case 8:
                Log.e(TAG, "用户被其他人打的标签");
                HisTagBeanResult otherData = (HisTagBeanResult) o;
                // Received tags replace the old ones in the same way but are not recorded in
                // customTags.
                otherTagview.removeAllViews();
                for (int i = 0; i < otherData.getDATA().getResultData().size(); i++) {
                    TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.search_label_tv, customTagview, false);
                    textView.setText(otherData.getDATA().getResultData().get(i).getTagName());
                    otherTagview.addView(textView);
                }
                break;
            case 9:
                //保存用户自定义标签回调
                BaseResultBean customTag = (BaseResultBean) o;
                Log.e(TAG, "保存用户自定义标签" + customTag.getCODE());
                // Only a saved tag is shown: the text that was sent, placed first. The field is
                // then cleared.
                if (customTag.getCODE() == 0) {
                    TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.search_label_tv, customTagview, false);
                    textView.setText(savingTag);
                    customTagview.addView(textView, 0);
                    inputLabel.setText("");
                }
        }
    }
}
