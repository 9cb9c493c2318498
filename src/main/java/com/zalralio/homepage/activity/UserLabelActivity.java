/*
 * Shows the current user's own custom tags and the tags other users have given them, and lets the
 * user add or delete custom tags. setUpView wires the input box and a keyboard detector. setUpData
 * reads the mobile, the client token and nakupenda from MyApplication, signs two requests and
 * hands them to UserCenterPresenter. Results come back through notifyDataSetChanged, where the
 * flag decides how obj is cast and which FlowLayout is rebuilt or edited. Adding and deleting keep
 * state between the request and its result: pendingTag carries the text that was sent, and
 * deleteIndex with deleteIdList finds the child view to remove.
 */
package com.zalralio.homepage.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalralio.R;
import com.zalralio.avchat.bean.HisTagBeanResult;
import com.zalralio.avchat.bean.UserCustomTagBean;
import com.zalralio.avchat.widgets.FlowLayout;
import com.zalralio.base.BaseActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.bean.BaseResultBean;
import com.zalralio.friend.view.MyListener;
import com.zalralio.friend.view.PullToRefreshLayout;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.presenter.UserCenterPresenter;
import com.zalralio.utils.DensityUtil;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.SignUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class UserLabelActivity extends BaseActivity implements UserCenterContract.View {

    private String TAG = UserLabelActivity.class.getSimpleName();
    @BindView(R.id.my_tagview)
    FlowLayout myTagview;
    @BindView(R.id.video_add)
    ImageView videoAdd;
    private UserCenterPresenter userCenterPresenter;
    /**
     * Set in setUpData from MyApplication and sent with clientToken on every signed request in
     * this class.
     */
    private String fkMobile;
    private String clientToken;
    /**
     * Passed as the first argument of the SignUtils.getSign calls, though addTag reads its own
     * copy from MyApplication.
     */
    private String nakupenda;
    @BindView(R.id.input_label)
    EditText inputLabel;
    @BindView(R.id.public_title_bg)
    RelativeLayout publicTitleBg;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.pull_icon)
    ImageView pullIcon;
    @BindView(R.id.refreshing_icon)
    ImageView refreshingIcon;
    @BindView(R.id.state_tv)
    TextView stateTv;
    @BindView(R.id.state_iv)
    ImageView stateIv;
    @BindView(R.id.head_view)
    RelativeLayout headView;
    @BindView(R.id.tv_self_setting)
    TextView tvSelfSetting;
    @BindView(R.id.tv_others_tag)
    TextView tvOthersTag;
    @BindView(R.id.other_tagview)
    FlowLayout otherTagview;
    @BindView(R.id.pullup_icon)
    ImageView pullupIcon;
    @BindView(R.id.loading_icon)
    ImageView loadingIcon;
    @BindView(R.id.loadstate_tv)
    TextView loadstateTv;
    @BindView(R.id.loadstate_iv)
    ImageView loadstateIv;
    @BindView(R.id.loadmore_view)
    RelativeLayout loadmoreView;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    @BindView(R.id.rl_input_label)
    RelativeLayout rlInputLabel;
    @BindView(R.id.right_opt)
    TextView rightOpt;
    private int floatViewState = 1;
    /**
     * Holds the server id of the tag whose close button was last tapped, not a list position, and
     * is -1 until any close button is tapped.
     */
    private int deleteIndex = -1;
    /**
     * Holds tag ids in the same order as myTagview's children and is rebuilt from scratch on each
     * flag 2 result, so a position in this list is also a child position.
     */
    private List<Integer> deleteIdList = new ArrayList<>();
    /**
     * Text of the last tag passed to saveCustomTag.
     */
    private String pendingTag;

    @Override
    protected int statusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.pop_user_my_label;
    }

    @Override
    protected void setUpView() {
        // Opens with the keyboard hidden, and the cursor stays hidden until listenerSoftInput sees
        // the keyboard open.
        getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        inputLabel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Switches the add button to the send icon once the box holds any text.
                if (!inputLabel.getText().toString().equals("")) {
                    videoAdd.setImageResource(R.mipmap.video_send);
                }
            }
        });

        refreshView.setOnRefreshListener(new MyListener());
        inputLabel.setCursorVisible(false);
        listenerSoftInput();
    }

    /**
     * Infers keyboard visibility from layout passes, because the keyboard shrinks the content view
     * and so widens the gap between the root view height and the content height.
     */
    private void listenerSoftInput() {
        final View activityRootView = findViewById(android.R.id.content);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {

                        int heightDiff = activityRootView.getRootView()
                                .getHeight() - activityRootView.getHeight();
                        int heightDiffDp = DensityUtil.px2dip(UserLabelActivity.this, heightDiff);
                        Log.e(TAG, "onGlobalLayout: " + heightDiffDp);
                        // Suppose the root is 1920 px and the content is 1100 px: the gap is 820
                        // px, and it counts as an open keyboard only if px2dip turns it into more
                        // than 100. Smaller gaps leave the cursor hidden.
                        if (heightDiffDp > 100) {// 如果软键盘弹出了
                            inputLabel.setCursorVisible(true);
                        } else {// 隐藏了
                            inputLabel.setCursorVisible(false);
                        }
                    }
                });

    }

    /**
     * Sends two requests, one for the user's own custom tags and one for the first page of tags
     * received from others, each signed over exactly the values it sends.
     */
    @Override
    protected void setUpData() {
        title.setText("我的标签");
        fkMobile = ((MyApplication) getApplication()).getUserMobile();
        clientToken = ((MyApplication) getApplication()).getClientToken();
        nakupenda = ((MyApplication) getApplication()).getNakupenda();

        userCenterPresenter = new UserCenterPresenter(this);
        // LinkedHashMap keeps insertion order, so getSign sees the pairs in the order they are
        // put. The map is cleared and reused only after the first sign has been computed.
        LinkedHashMap<String, String> logtokenmap = new LinkedHashMap<>();
        logtokenmap.put("fkMobile", fkMobile);
        logtokenmap.put("clientToken", clientToken);
        // aimAtFkMobile is the user's own mobile, so both requests ask about the current user.
        logtokenmap.put("aimAtFkMobile", fkMobile);
        String logtokensign = SignUtils.getSign(nakupenda, logtokenmap);
        userCenterPresenter.getAllCustomTag(fkMobile, clientToken, fkMobile, logtokensign);
        logtokenmap.clear();
        logtokenmap.put("fkMobile", fkMobile);
        // Asks for the first page: receivedCount 0, rows 8 and maxId 0. The presenter gets the
        // same strings that were signed.
        logtokenmap.put("receivedCount", "0");
        logtokenmap.put("rows", "8");
        logtokenmap.put("maxId", "0");
        logtokenmap.put("clientToken", clientToken);
        logtokenmap.put("aimAtFkMobile", fkMobile);
        String hisTagSign = SignUtils.getSign(nakupenda, logtokenmap);
        userCenterPresenter.getReceivedTagByReceivedCount(fkMobile, "0", "8", "0", clientToken, fkMobile, hisTagSign);
    }


    @Override
    protected int setFloatViewState() {
        return 0;
    }


    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Bound for ten ids, but only video_add and tv_back reach a case, so clicks on the other views
     * do nothing.
     */
    @OnClick({R.id.tv_back, R.id.title, R.id.right_opt, R.id.public_title_bg, R.id.pull_icon, R.id.refreshing_icon,
            R.id.state_tv, R.id.state_iv, R.id.head_view, R.id.video_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.video_add:
                addTag();
                break;

            case R.id.tv_back:
                HelpUtils.hideKeyBoard(getApplicationContext(), view);
                finish();
                break;
        }
    }

    /**
     * Checks the input, then signs fkMobile, tagName and clientToken in that order and sends the
     * save. The new label is added only when the flag 4 result arrives.
     */
    private void addTag() {
        String inputTag = inputLabel.getText().toString();
        if (inputTag == null || inputTag.equals("")) {
            Toast.makeText(this, "请输入标签", Toast.LENGTH_LONG).show();
        } else {
            // The 30 limit is checked with HelpUtils.length, not String.length.
            if (HelpUtils.length(inputTag) > 30) {
                Toast.makeText(this, "标签不能超过30个字符", Toast.LENGTH_LONG).show();
            } else {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(inputLabel.getWindowToken(), 0);
                String nakupenda = ((MyApplication) getApplication()).getNakupenda();
                LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
                hashMap.put("fkMobile", fkMobile);
                hashMap.put("tagName", inputTag);
                hashMap.put("clientToken", clientToken);
                String sign = SignUtils.getSign(nakupenda, hashMap);
                // Recorded before the request so the flag 4 result can still use it.
                pendingTag = inputTag;
                userCenterPresenter.saveCustomTag(fkMobile, inputTag, clientToken, sign);
            }
        }
    }


    /**
     * The flag picks both the cast of obj and the action: 2 is the custom tag list, 3 is tags from
     * others, 4 is the save result and 5 is the delete result. Other flags are ignored, and each
     * case acts only when CODE is 0.
     */
    @Override
    public void notifyDataSetChanged(int flag, Object obj) {
        switch (flag) {

            case 2:
                final UserCustomTagBean userCustomTagBean = (UserCustomTagBean) obj;
                Log.e(TAG, "自定义标签" + userCustomTagBean.getCODE());
                if (userCustomTagBean.getCODE() == 0) {
                    // A full rebuild: clearing both the views and deleteIdList keeps child
                    // position j matched to list entry j.
                    myTagview.removeAllViews();
                    deleteIdList.clear();
                    for (int j = 0; j < userCustomTagBean.getDATA().getResultData().size(); j++) {
                        Log.e(TAG, "标签ID=" + userCustomTagBean.getDATA().getResultData().get(j).getId() + ",标签名称:" + userCustomTagBean.getDATA().getResultData().get(j).getTagName());
                        deleteIdList.add(userCustomTagBean.getDATA().getResultData().get(j).getId());
                        // index is a final copy of j, so the close listener below reads this tag's
                        // own entry.
                        final int index = j;
                        LinearLayout ll = (LinearLayout) LayoutInflater.from(UserLabelActivity.this).inflate(R.layout.user_my_label, myTagview, false);
                        final TextView tv = (TextView) ll.findViewById(R.id.tv_tag);
                        // A tag named Music with agreeCount 3 is shown as Music(3).
                        tv.setText(userCustomTagBean.getDATA().getResultData().get(j).getTagName() + "(" + userCustomTagBean.getDATA().getResultData().get(j).getAgreeCount() + ")");
                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Log.e(TAG, "点击了:" + tv.getText().toString());
                            }
                        });
                        ImageView my_close = (ImageView) ll.findViewById(R.id.my_close);
                        my_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Log.e(TAG, "删除的ID--->" + userCustomTagBean.getDATA().getResultData().get(index).getId());
                                // Remembers the id so the flag 5 result can find the child to
                                // remove. The view stays until that result arrives with CODE 0.
                                deleteIndex = userCustomTagBean.getDATA().getResultData().get(index).getId();
                                LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
                                hashMap.put("fkMobile", fkMobile);
                                hashMap.put("id", "" + userCustomTagBean.getDATA().getResultData().get(index).getId());
                                hashMap.put("clientToken", clientToken);
                                String deleteCustomTagSign = SignUtils.getSign(nakupenda, hashMap);
                                userCenterPresenter.deleteCustomTag(fkMobile, "" + userCustomTagBean.getDATA().getResultData().get(index).getId(), clientToken, deleteCustomTagSign);
                            }
                        });
                        myTagview.addView(ll);
                    }
                }
                break;
            case 3:
                HisTagBeanResult hisTagBeanResult = (HisTagBeanResult) obj;
                Log.e(TAG, "用户被其他人打的标签,code=" + hisTagBeanResult.getCODE());
                if (hisTagBeanResult.getCODE() == 0) {
                    // Replaces every tag from others. Each label shows tagName(receivedCount) and
                    // has no click handling.
                    otherTagview.removeAllViews();
                    for (int i = 0; i < hisTagBeanResult.getDATA().getResultData().size(); i++) {
                        TextView tv = (TextView) LayoutInflater.from(UserLabelActivity.this).inflate(R.layout.search_label_tv, otherTagview, false);
                        tv.setText(hisTagBeanResult.getDATA().getResultData().get(i).getTagName() + "(" + hisTagBeanResult.getDATA().getResultData().get(i).getReceivedCount() + ")");
                        otherTagview.addView(tv);
                    }
                }
                break;
            case 4:
                BaseResultBean saveResultBean = (BaseResultBean) obj;
                Log.e(TAG, "保存用户自定义标签" + saveResultBean.getCODE());
                if (saveResultBean.getCODE() == 0) {
                    // The tag text is the one sent with the request, not the current input.
                    String inputTag = pendingTag;
                    // The appended label shows only the plain text, with no count and no close
                    // listener, until the refresh below replaces it.
                    LinearLayout ll = (LinearLayout) LayoutInflater.from(UserLabelActivity.this).inflate(R.layout.user_my_label, myTagview, false);
                    final TextView tv = (TextView) ll.findViewById(R.id.tv_tag);
                    tv.setText(inputTag);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Log.e(TAG, "点击了:" + tv.getText().toString());
                        }
                    });
                    // The new tag goes after the listed tags, so their positions still match deleteIdList.
                    myTagview.addView(ll);
                    LinkedHashMap<String, String> tagMap = new LinkedHashMap<>();
                    tagMap.put("fkMobile", fkMobile);
                    tagMap.put("clientToken", clientToken);
                    tagMap.put("aimAtFkMobile", fkMobile);
                    // Refetching the list makes a flag 2 result rebuild myTagview and deleteIdList
                    // from the server, which gives the new tag its id and its close button.
                    userCenterPresenter.getAllCustomTag(fkMobile, clientToken, fkMobile, SignUtils.getSign(nakupenda, tagMap));
                }
                // The input is cleared whether or not the save succeeded, unless it was edited meanwhile.
                if (inputLabel.getText().toString().equals(pendingTag)) {
                    inputLabel.setText("");
                }
                break;
            case 5:
                BaseResultBean resultBean = (BaseResultBean) obj;
                if (resultBean.getCODE() == 0) {
                    Toast.makeText(UserLabelActivity.this, "删除用户自定义标签成功!", Toast.LENGTH_LONG).show();
                    int id = 0;
                    // Finds the position of the stored id. With deleteIdList [7, 12, 30] and
                    // deleteIndex 12, id ends up as 1.
                    for (int i = 0; i < deleteIdList.size(); i++) {
                        if (deleteIndex == deleteIdList.get(i)) {
                            id = i;
                        }
                    }
                    Log.e(TAG, "删除的ID=" + id);
                    // Removes the same position from the views and the ids so the two stay
                    // aligned. removeViewAt takes the list position, not the tag id.
                    myTagview.removeViewAt(id);
                    deleteIdList.remove(id);
                }
                break;
        }
    }
}
