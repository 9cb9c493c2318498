/*
 * Lets the signed-in user look up another user by phone number, then either send them a friend
 * request or, if they are already a friend, start a call. setUpData reads the user's mobile,
 * token, nakupenda, name, area and avatar URLs from MyApplication, then asks NewFriendPresenter
 * for the block list. A search can start from the keyboard's search action or the search icon;
 * each builds a signed parameter map for the presenter. Results come back through
 * notifyDataSetChanged under a state number: 4 for a search, 5 for a friend request and 8 for the
 * block list. Fields filled by a successful search drive the add/call button and the avatar click.
 */
package com.zalralio.friend.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zalralio.R;
import com.zalralio.avchat.activity.AVChatActivity;
import com.zalralio.avchat.bean.OtherInfoBean;
import com.zalralio.avchat.bean.UserInfoBean;
import com.zalralio.base.MyApplication;
import com.zalralio.personal.bean.BlackListResultBean;
import com.zalralio.friend.bean.SearchFriendBean;
import com.zalralio.friend.contract.NewFriendContract;
import com.zalralio.friend.presenter.NewFriendPresenter;
import com.zalralio.login.bean.AddFriendBean;
import com.zalralio.login.widget.PopTopTipWindow;
import com.zalralio.personal.activity.OtherUserInfoActivity;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.SignUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.LinkedHashMap;

/**
 * 发送好友请求
 */

public class SearchNewFriendActivity extends Activity implements NewFriendContract.View {
    /**
     * Also the key under which this activity registers with MyApplication's destroy list, so it
     * follows the class's simple name.
     */
    private String TAG = SearchNewFriendActivity.class.getSimpleName();
    @BindView(R.id.search_close)
    ImageView searchClose;
    @BindView(R.id.search_search)
    ImageView searchSearch;
    @BindView(R.id.search_edittext)
    EditText searchEdittext;
    @BindView(R.id.rl_search_fail)
    RelativeLayout rlSearchFail;
    @BindView(R.id.rl_search_result)
    RelativeLayout rlSearchResult;
    @BindView(R.id.friend_icon)
    CircleImageView friendIcon;
    @BindView(R.id.friend_nickname)
    TextView friendNickname;
    @BindView(R.id.btn_add_friend)
    TextView btnAddFriend;
    /**
     * The signed-in user's number, sent as fkMobile with every request from this screen.
     */
    private String fkMobile;
    private String clientToken;
    /**
     * Passed as the first argument to SignUtils.getSign, together with each parameter map.
     */
    private String nakupenda;
    private String userName;
    private String myHeadUrl;//自己的头像地址
    /**
     * The typed number with spaces removed; set by each search and reused later as fkMobileFriend
     * by the add-friend request.
     */
    private String fkMobileFriend;
    private NewFriendPresenter newFriendPresenter;
    private PopTopTipWindow popTopTipWindow;
    private String area;
    /**
     * The button's text, background and colours from the layout, kept so a later search can put
     * back the not-yet-friend look after it was switched to the call style or the sent style.
     */
    private CharSequence addFriendText;
    private Drawable addFriendBackground;
    private ColorStateList addFriendTextColors;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_new_friend);
        ButterKnife.bind(this);
        setUpView();
        setUpData();
    }


    /**
     * Adds no extras, because every value this screen needs comes from MyApplication.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, SearchNewFriendActivity.class);
        context.startActivity(intent);
    }

    private void setUpView() {
        HelpUtils.setWhiteStatusBar(this);
        // Captured before any search response changes the button, so these hold the layout's
        // original state.
        addFriendText = btnAddFriend.getText();
        addFriendBackground = btnAddFriend.getBackground();
        addFriendTextColors = btnAddFriend.getTextColors();
        ((MyApplication) getApplication()).addDestoryActivity(TAG, this);
        searchEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any action other than search also returns true, so it is consumed; only an empty
                // search returns false.
                boolean result = true;
                Log.e("SearchActivity", "软键盘输入的ID：" + actionId);
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Removes every space the formatter added, e.g. "123 4567 8" becomes
                    // "12345678".
                    fkMobileFriend = searchEdittext.getText().toString().replaceAll(" ", "").trim();
                    if (fkMobileFriend != null && !fkMobileFriend.equals("")) {
                        // A LinkedHashMap is iterated in insertion order, so getSign sees
                        // fkMobile, fkMobileFriend and clientToken in that order, the same order
                        // as the icon path in onViewClicked.
                        LinkedHashMap<String, String> stringStringLinkedHashMap = new LinkedHashMap<>();
                        stringStringLinkedHashMap.put("fkMobile", fkMobile);
                        stringStringLinkedHashMap.put("fkMobileFriend", fkMobileFriend);
                        stringStringLinkedHashMap.put("clientToken", clientToken);
                        String sign = SignUtils.getSign(nakupenda, stringStringLinkedHashMap);
                        Log.e(TAG, "搜索好友," +
                                "fkMobile=" + fkMobile +
                                ",fkMobileFriend=" + fkMobileFriend);
                        newFriendPresenter.searchFriend(fkMobile, fkMobileFriend, clientToken, sign);
                    } else {
                        Toast toast = Toast.makeText(SearchNewFriendActivity.this, "请输入手机号码", Toast.LENGTH_LONG);
                        toast.show();
                        result = false;
                    }
                }
                return result;
            }
        });
        searchEdittext.addTextChangedListener(textWatcher);
    }

    /**
     * A field initialiser, so it exists when the object is built, before setUpView registers it.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String inputStr = s.toString().replace(" ", "");
            // Reacts only at exactly 4 and 8 digits: typing "1234" shows "123 4", and "12345678"
            // shows "123 4567 8". Pasted longer text or deletions are left unspaced. The listener
            // is removed around setText so the rewrite does not call onTextChanged again.
            if (inputStr.length() == 4) {
                //首先移除各TextChangeListener
                searchEdittext.removeTextChangedListener(this);
                //然后对EditView的内容进行修改
                searchEdittext.setText(inputStr.subSequence(0, 3) + " " + inputStr.subSequence(3, 4));
                //将新的光标位置移动至内容末尾
                searchEdittext.setSelection(searchEdittext.getText().toString().length());
                //然后重新添加各TextChangeListener
                searchEdittext.addTextChangedListener(this);
            }
            if (inputStr.length() == 8) {
                //首先移除各TextChangeListener
                searchEdittext.removeTextChangedListener(this);
                //然后对EditView的内容进行修改
                searchEdittext.setText(inputStr.subSequence(0, 3) + " " + inputStr.subSequence(3, 7) + " " + inputStr.substring(7, 8));
                //将新的光标位置移动至内容末尾
                searchEdittext.setSelection(searchEdittext.getText().toString().length());
                //然后重新添加各TextChangeListener
                searchEdittext.addTextChangedListener(this);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * newFriendPresenter is created here, after setUpView has attached listeners that use it. This
     * is safe only because those listeners fire on user input, which comes after onCreate returns.
     */
    private void setUpData() {
        newFriendPresenter = new NewFriendPresenter(this);
        fkMobile = ((MyApplication) getApplication()).getUserMobile();
        clientToken = ((MyApplication) getApplication()).getClientToken();
        nakupenda = ((MyApplication) getApplication()).getNakupenda();
        userName = ((MyApplication) getApplication()).getUserName();
        myHeadUrl = ((MyApplication) getApplication()).getHeadImgSmall();
        area = ((MyApplication) getApplication()).getArea();
        // Declared further down with the other search-result fields, but filled here from the
        // user's own profile.
        myHeadImgUrlBig = ((MyApplication) getApplication()).getHeadImgBig();
        LinkedHashMap<String, String> signParams = new LinkedHashMap<>();
        signParams.put("fkMobile", fkMobile);
        signParams.put("clientToken", clientToken);
        String sign = SignUtils.getSign(nakupenda, signParams);
        Log.e(TAG, "fkMobile=" + fkMobile);
        // The reply comes back as state 8, where it is only logged.
        newFriendPresenter.queryBlackList(fkMobile, clientToken, sign);
    }

    /**
     * 隐藏输入法软盘
     */
    private void hideKeyBorad() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEdittext.getWindowToken(), 0);
    }

    @OnClick({R.id.search_search, R.id.search_close, R.id.tv_cancel, R.id.btn_add_friend, R.id.btn_single_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_search:
                // Builds the same signed map as the keyboard search path, but has no empty-input
                // check before calling searchFriend.
                fkMobileFriend = searchEdittext.getText().toString().replaceAll(" ", "").trim();
                LinkedHashMap<String, String> stringStringLinkedHashMap = new LinkedHashMap<>();
                stringStringLinkedHashMap.put("fkMobile", fkMobile);
                stringStringLinkedHashMap.put("fkMobileFriend", fkMobileFriend);
                stringStringLinkedHashMap.put("clientToken", clientToken);
                String sign = SignUtils.getSign(nakupenda, stringStringLinkedHashMap);
                newFriendPresenter.searchFriend(fkMobile, fkMobileFriend, clientToken, sign);
                break;
            case R.id.search_close:
                // The watcher sees zero digits here and leaves the text alone; both result panels
                // are hidden so the screen looks as it did before any search.
                searchEdittext.setText("");
                rlSearchResult.setVisibility(View.GONE);
                rlSearchFail.setVisibility(View.GONE);
                break;
            case R.id.tv_cancel:
                hideKeyBoard(view);
                finish();
                break;
            //添加好友或打开聊天
            case R.id.btn_add_friend:
                Log.e(TAG, "添加好友");
                // The label decides the branch. State 4 sets "D TA" only when isMyFriend is 1; any
                // other label, including the restored original text, sends a request. After state
                // 5 the button is disabled, so no click arrives here.
                if (btnAddFriend.getText().toString().equals("D TA")) {
                    Gson gson = new Gson();
                    UserInfoBean userInfoBean = new UserInfoBean();
                    userInfoBean.setArea(area);
                    userInfoBean.setHeadImgUrlBig(myHeadImgUrlBig);
                    userInfoBean.setHeadImgUrlSmall(myHeadUrl);
                    userInfoBean.setUserName(userName);
                    userInfoBean.setType(0);
                    // extendMessage carries the caller's own profile as JSON, and otherBeanMessage
                    // carries the peer's.
                    String extendMessage = gson.toJson(userInfoBean);
                    OtherInfoBean otherInfoBean = new OtherInfoBean();
                    otherInfoBean.setOtherArea(userArea);
                    otherInfoBean.setOtherUserName(nickName);
                    otherInfoBean.setOtherSmallImgUrl(friendIconUrl);
                    otherInfoBean.setOtherBigImgUrl(headImgUrlBig);
                    String otherBeanMessage = gson.toJson(otherInfoBean);
                    // The peer's name, area and avatar URLs come from fields filled by the last
                    // successful search (case 4), and so does the account called: the found
                    // user's id (phoneNum), the one the IM knows, not the typed number.
                    AVChatActivity.launch(this, phoneNum, 2, 1, extendMessage, otherBeanMessage);
                } else {
                    // A local copy read again from MyApplication, hiding the field of the same
                    // name.
                    String nakupenda = ((MyApplication) getApplication()).getNakupenda();
                    LinkedHashMap<String, String> requestParams = new LinkedHashMap<>();
                    requestParams.put("fkMobile", fkMobile);
                    requestParams.put("fkMobileRequest", fkMobileFriend);
                    requestParams.put("userNameRequest", userName);
                    requestParams.put("headImgUrlSmallRequest", myHeadUrl);
                    requestParams.put("clientToken", clientToken);
                    // aimAtFkMobile goes out empty, both in the signed map and as the matching
                    // presenter argument, so the sign covers the same six values that are sent.
                    requestParams.put("aimAtFkMobile", "");
                    String requestSign = SignUtils.getSign(nakupenda, requestParams);
                    newFriendPresenter.sendAddFriendRequest(fkMobile, fkMobileFriend, userName, myHeadUrl, clientToken, "", requestSign);
                }
                break;
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private String nickName;
    private String friendIconUrl;
    private String headImgUrlBig;
    private String myHeadImgUrlBig;
    private String phoneNum;
    private String userArea;
    private String userLabel;
    private String userJifen;

    /**
     * The object is cast according to state: SearchFriendBean for 4, AddFriendBean for 5,
     * BlackListResultBean for 8. A different type for one of these states would throw a
     * ClassCastException.
     */
    @Override
    public void notifyDataSetChanged(int state, Object object) {
        switch (state) {
            case 4:// 搜索好友
                SearchFriendBean searchFriendBean = (SearchFriendBean) object;
                Log.e(TAG, "搜索好友,code=" + searchFriendBean.getCODE());
                if (searchFriendBean.getCODE() == 0) {
                    Log.e(TAG, "搜索好友成功！");
                    rlSearchResult.setVisibility(View.VISIBLE);
                    rlSearchFail.setVisibility(View.GONE);
                    // On CODE 0, getDATA().getAppUser() is used without a null check; all later UI
                    // steps rely on these fields.
                    nickName = searchFriendBean.getDATA().getAppUser().getUserName();
                    friendIconUrl = searchFriendBean.getDATA().getAppUser().getHeadImgUrlSmall();
                    headImgUrlBig = searchFriendBean.getDATA().getAppUser().getHeadImgUrlBig();
                    phoneNum = searchFriendBean.getDATA().getAppUser().getMobile();
                    userArea = searchFriendBean.getDATA().getAppUser().getArea();
                    userLabel = searchFriendBean.getDATA().getAppUser().getLevel();
                    userJifen = searchFriendBean.getDATA().getAppUser().getJiFen();
                    // 0 means not a friend and 1 means already a friend. 1 shows the call
                    // button; otherwise the add button is restored.
                    int isMyFriend = searchFriendBean.getDATA().getIsMyFriend();// 0:不是我的朋友，1：是我的朋友
                    Log.e(TAG, "搜索好友");
                    // Empty or null values keep whatever the views showed before, so an earlier
                    // result's name can stay visible.
                    if (nickName != null && !nickName.equals("")) {
                        friendNickname.setText(nickName);
                    }
                    if (friendIconUrl != null && !friendIconUrl.equals("")) {
                        Picasso.with(this)
                                .load(friendIconUrl)
                                .resize(400, 400)
                                .centerCrop()
                                .placeholder(R.mipmap.zc_head)
                                .error(R.mipmap.zc_head)
                                .into(friendIcon);
                    }
                    // Re-enabled because a request response in state 5 disables the button, and a
                    // new search must make it usable again.
                    btnAddFriend.setEnabled(true);
                    if (isMyFriend == 1) {
                        btnAddFriend.setBackgroundResource(R.drawable.btn_added_friend_bg);
                        btnAddFriend.setTextColor(Color.parseColor("#5383dd"));
                        btnAddFriend.setText("D TA");
                    } else {
                        btnAddFriend.setBackground(addFriendBackground);
                        btnAddFriend.setTextColor(addFriendTextColors);
                        btnAddFriend.setText(addFriendText);
                    }

                    // Replaced on every successful search. Most values are read from the fields at
                    // click time, so a later search changes which user opens, but isMyFriend is
                    // fixed from this response.
                    friendIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.e(TAG, "点击头像");
                            Intent intent = new Intent(SearchNewFriendActivity.this, OtherUserInfoActivity.class);
                            intent.putExtra("phoneNum", phoneNum);
                            intent.putExtra("isMyFriend", isMyFriend);
                            intent.putExtra("nickName", nickName);
                            intent.putExtra("friendIconUrl", friendIconUrl);
                            intent.putExtra("userArea", userArea);
                            intent.putExtra("userLabel", userLabel);
                            intent.putExtra("userJifen", userJifen);
                            intent.putExtra("headImgUrlBig", headImgUrlBig);
                            startActivity(intent);
                        }
                    });
                } else if (searchFriendBean.getCODE() == 10025 || searchFriendBean.getCODE() == 10005) {
                    // Either of these two codes makes HelpUtils.appExit end the app instead of
                    // showing a result.
                    HelpUtils.appExit(this);
                } else {
                    // Any other nonzero code hides the result panel and shows the failure panel.
                    rlSearchResult.setVisibility(View.GONE);
                    rlSearchFail.setVisibility(View.VISIBLE);
                }
                // The keyboard is hidden after every search response, whatever the result code.
                hideKeyBorad();
                break;

            case 5:// 添加好友
                AddFriendBean addFriendBean =
                        (AddFriendBean) object;
                Log.e(TAG, "请求好友发送成功!code=" + addFriendBean.getCODE());
                // Same two exit codes as the search branch; every other code, error codes
                // included, falls into the sent-state handling below.
                if (addFriendBean.getCODE() == 10025 || addFriendBean.getCODE() == 10005) {
                    HelpUtils.appExit(this);
                } else {
                    String msg;
                    // On code 0 the tip shows a fixed text; otherwise it shows the server's MSG.
                    // Either way the button becomes the disabled "已发送" state.
                    if (addFriendBean.getCODE() == 0) {
                        Log.e(TAG, "请求好友发送成功!");
                        msg = "请求已发送";
                    } else {
                        msg = addFriendBean.getMSG();
                    }

                    btnAddFriend.setEnabled(false);
                    btnAddFriend.setText("已发送");
                    btnAddFriend.setBackground(null);
                    btnAddFriend.setTextColor(Color.parseColor("#a0a0a0"));
                    popTopTipWindow = new PopTopTipWindow(this, msg);
                    // The runnable reads popTopTipWindow when it runs, 2000 ms later, so it
                    // dismisses whichever tip the field holds at that moment.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            popTopTipWindow.dimss();
                        }
                    }, 2000);
                }
                break;
            case 8:// 查询黑名单
                BlackListResultBean blackListResultBean = (BlackListResultBean) object;
                // The block-list result is only logged; nothing on this screen uses it.
                Log.e(TAG, "黑名单，code=" + blackListResultBean.getCODE());
                break;
        }
    }

    /**
     * Bound to the main looper, so the delayed tip dismissal runs on the UI thread; created when
     * the object is built, before any response can arrive.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
}
