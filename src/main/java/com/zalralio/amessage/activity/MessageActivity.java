package com.zalralio.amessage.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.netease.nim.uikit.a_messager.SystemControl;
import com.netease.nim.uikit.a_messager.bean.RankFriendResult;
import com.zalralio.R;
import com.zalralio.amessage.adapter.MessageClassifyAdapter;
import com.zalralio.amessage.bean.MessageClassifyBean;
import com.zalralio.amessage.interfaces.friends.IMessageView;
import com.zalralio.amessage.interfaces.recyclerViewClick.RecyclerViewClick;
import com.zalralio.amessage.presenter.MessagePresenter;
import com.zalralio.amessage.session.SessionHelper;
import com.zalralio.amessage.utils.PopupUtils;
import com.zalralio.amessage.utils.database.ContactManagerModel;
import com.zalralio.amessage.utils.database.ContactsManagerDBController;
import com.zalralio.avchat.activity.AVChatActivity;
import com.zalralio.avchat.bean.OtherInfoBean;
import com.zalralio.avchat.bean.UserInfoBean;
import com.zalralio.base.BaseActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.matching.bean.MyFriendListResult;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.PinYinUtils;
import com.zalralio.utils.SignUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 通讯录: my friends A–Z from the local contacts table, refreshed from the server's friend list on
 * open. The search box filters them locally; a card opens the chat (head), a video call, removes
 * my mask for the friend, or opens the more menu (remark, report, block, delete).
 */
public class MessageActivity extends BaseActivity implements IMessageView, RecyclerViewClick {

    private RecyclerView recyclerView;
    private EditText searchEditText;
    private LinearLayout noContentLL;

    private MessagePresenter messagePresenter;
    private PopupUtils popupUtils;
    private MessageClassifyAdapter messageClassifyAdapter;
    /** All friends from the local table, sorted by name pinyin. */
    private List<RankFriendResult> mRankFriendResults = new ArrayList<>();
    private List<MessageClassifyBean> messageClassifyBeanList = new ArrayList<>();
    /** fkMobileFriend → whether I have removed my mask for that friend. */
    private Map<String, Boolean> maskRemoved = new HashMap<>();

    private String fkMobile;
    private String clientToken;
    private String nakupenda;

    @Override
    protected int statusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_message;
    }

    @Override
    protected int setFloatViewState() {
        return 0;
    }

    @Override
    protected void setUpView() {
        HelpUtils.setWhiteStatusBar(this);
        recyclerView = findViewById(R.id.message_recycler_view);
        searchEditText = findViewById(R.id.search_edittext);
        noContentLL = findViewById(R.id.no_content_ll);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        messagePresenter = new MessagePresenter(this);
        popupUtils = new PopupUtils(this, messagePresenter);
        messageClassifyAdapter = new MessageClassifyAdapter(this, messageClassifyBeanList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(messageClassifyAdapter);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                messagePresenter.queryNumberFriend(s.toString().trim(), mRankFriendResults);
            }
        });
    }

    @Override
    protected void setUpData() {
        fkMobile = MyApplication.getInstance().getUserMobile();
        clientToken = MyApplication.getInstance().getClientToken();
        nakupenda = MyApplication.getInstance().getNakupenda();
        loadFromDB();
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("fkMobile", fkMobile);
        linkedHashMap.put("clientToken", clientToken);
        String sign = SignUtils.getSign(nakupenda, linkedHashMap);
        messagePresenter.doGetFriend(fkMobile, clientToken, sign);
    }

    /**
     * Whether I have removed my mask for this friend (false for an unknown friend).
     */
    public boolean isMaskRemoved(String fkMobileFriend) {
        Boolean removed = maskRemoved.get(fkMobileFriend);
        return removed != null && removed;
    }

    /** Reads all friends from the contacts table and shows them (filtered by the search box). */
    private void loadFromDB() {
        List<ContactManagerModel> contacts = new ContactsManagerDBController().getAllContacts();
        mRankFriendResults.clear();
        maskRemoved.clear();
        for (ContactManagerModel model : contacts) {
            if (model.getUserNameFriend() == null) {
                continue;
            }
            RankFriendResult rankFriendResult = new RankFriendResult(model.getId(), model.getFkMobile(),
                    model.getFkMobileFriend(), model.getUserNameFriend(), model.getHeadImgUrlSmallFriend(),
                    model.getIsRemoveMask(), model.getRemarkName() == null ? "" : model.getRemarkName(),
                    model.getCreateTime(), 0, model.getsFriendRemoveMaskToMe());
            rankFriendResult.setUserNamePinyin(PinYinUtils.getPinYin(model.getUserNameFriend()));
            mRankFriendResults.add(rankFriendResult);
            maskRemoved.put(model.getFkMobileFriend(), model.getIsRemoveMask() == 1);
        }
        Collections.sort(mRankFriendResults, new Comparator<RankFriendResult>() {
            @Override
            public int compare(RankFriendResult o1, RankFriendResult o2) {
                return pinyin(o1).compareTo(pinyin(o2));
            }
        });
        SystemControl.getInstance().setRankFriendResult(mRankFriendResults);
        messagePresenter.queryNumberFriend(searchEditText.getText().toString().trim(), mRankFriendResults);
    }

    private static String pinyin(RankFriendResult r) {
        String p = r.getUserNamePinyin();
        return p == null ? "" : p.toLowerCase();
    }

    /** Groups the (sorted) friends by the first letter of their name pinyin; others go under "#". */
    @Override
    public void updateRecyclerView(List<RankFriendResult> data) {
        messageClassifyBeanList.clear();
        MessageClassifyBean current = null;
        for (RankFriendResult friend : data) {
            String p = pinyin(friend);
            String letter = p.length() > 0 && p.charAt(0) >= 'a' && p.charAt(0) <= 'z' ? p.substring(0, 1) : "#";
            if (current == null || !current.getLetter().equals(letter)) {
                current = new MessageClassifyBean();
                current.setLetter(letter);
                current.setFriendList(new ArrayList<RankFriendResult>());
                messageClassifyBeanList.add(current);
            }
            current.getFriendList().add(friend);
        }
        noContentLL.setVisibility(messageClassifyBeanList.isEmpty() ? View.VISIBLE : View.GONE);
        messageClassifyAdapter.notifyDataSetChanged();
    }

    @Override
    public void removePosition(int position, String accountId) {
        ContactsManagerDBController controller = new ContactsManagerDBController();
        controller.removeContanct(accountId);
        controller.clostDatabase();
        loadFromDB();
        showMsg("已删除");
    }

    @Override
    public void cancleMaskButton(RankFriendResult rankFriendResult, int position) {
        maskRemoved.put(rankFriendResult.getFkMobileFriend(), true);
        messageClassifyAdapter.notifyDataSetChanged();
        showMsg("已为TA摘下面具");
    }

    @Override
    public void showMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * false: the server took the new remark, so write it to the contacts table (PopupUtils calls
     * back with true); true: the table has it, show the list again.
     */
    @Override
    public void updateName(Boolean isNofication) {
        if (!isNofication) {
            popupUtils.updateRemarkName();
        } else {
            loadFromDB();
            showMsg("修改备注成功");
        }
    }

    @Override
    public void updateBlackSucceed(String uid) {
        showMsg("已拉黑");
    }

    /** Replaces the contacts table with the server's friend list and shows it. */
    @Override
    public void updateDB(List<MyFriendListResult.FriendList> list) {
        new ContactsManagerDBController().deleteDatabase();
        ContactsManagerDBController controller = new ContactsManagerDBController();
        for (MyFriendListResult.FriendList friend : list) {
            if (friend.getFkMobileFriend() == null) {
                continue;
            }
            controller.addContact(friend.getId(), friend.getFkMobile(), friend.getFkMobileFriend(),
                    friend.getUserNameFriend(), friend.getHeadImgUrlSmallFriend(), friend.getIsRemoveMask(),
                    friend.getRemarkName(), friend.getCreateTime(), friend.getIsFriendRemoveMaskToMe());
        }
        controller.clostDatabase();
        loadFromDB();
    }

    @Override
    public void mAddViewClick() {
    }

    /** Head of a card: chat with the friend. */
    @Override
    public void mCircleViewClick(String mFkMobile, String fkMobileFriend, String mUserName, String mHeadImgUrl, String mUserEmail, int mPosition) {
        MyApplication.getInstance().setContactHeadUrl(mHeadImgUrl);
        MyApplication.getInstance().setContactName(mUserName);
        SessionHelper.startP2PSession(this, fkMobileFriend);
    }

    @Override
    public void mCircleViewLongClick(View view, String message) {
    }

    @Override
    public void mNameClick() {
    }

    /** Video button of a card: call the friend. */
    @Override
    public void cardVideoClick(int position, String uid, String fkMobileFriend, String name, String photo, String email) {
        MyApplication app = MyApplication.getInstance();
        Gson gson = new Gson();
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setArea(app.getArea());
        userInfoBean.setHeadImgUrlBig(app.getHeadImgBig());
        userInfoBean.setHeadImgUrlSmall(app.getHeadImgSmall());
        userInfoBean.setUserName(app.getUserName());
        userInfoBean.setType(0);
        OtherInfoBean otherInfoBean = new OtherInfoBean();
        otherInfoBean.setOtherUserName(name);
        otherInfoBean.setOtherSmallImgUrl(photo);
        otherInfoBean.setOtherBigImgUrl(photo);
        AVChatActivity.launch(this, fkMobileFriend, 2, 1, gson.toJson(userInfoBean), gson.toJson(otherInfoBean));
    }

    @Override
    public void busyClick() {
    }

    @Override
    public void mCirclrViewMoveUp(View view, MotionEvent event, String fkMobileFriend) {
    }

    /** Mask button of a card: remove my mask for the friend. */
    @Override
    public void maskClick(RankFriendResult friendResult, int flag, int position) {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("fkMobile", fkMobile);
        linkedHashMap.put("fkMobileFriend", friendResult.getFkMobileFriend());
        linkedHashMap.put("clientToken", clientToken);
        String sign = SignUtils.getSign(nakupenda, linkedHashMap);
        messagePresenter.removeMask(fkMobile, friendResult.getFkMobileFriend(), clientToken, sign, friendResult, position);
    }

    @Override
    public void moreClick(RankFriendResult friendResult, int position) {
        popupUtils.showPopupWindow(position, fkMobile, friendResult, clientToken, nakupenda);
    }
}
