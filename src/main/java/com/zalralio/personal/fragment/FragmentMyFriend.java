/*
 * Builds the sectioned friend list from the contacts stored on the device. translateToRank reads
 * every contact through ContactsManagerDBController and turns each named one into a
 * RankFriendResult carrying the pinyin of the friend's user name. It passes that list to
 * SystemControl, sorts it by lowercase pinyin, then walks it once to split it into one
 * MessageClassifyBean per starting letter. The adapter created in initData shares
 * messageClassifyBeanList, so the sections are rebuilt in place and the adapter is notified
 * afterwards.
 */
package com.zalralio.personal.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.netease.nim.uikit.a_messager.SystemControl;
import com.netease.nim.uikit.a_messager.bean.RankFriendResult;
import com.zalralio.R;
import com.zalralio.amessage.adapter.MessageClassifyAdapter;
import com.zalralio.amessage.bean.MessageClassifyBean;
import com.zalralio.amessage.presenter.MessagePresenter;
import com.zalralio.amessage.utils.database.ContactManagerModel;
import com.zalralio.amessage.utils.database.ContactsManagerDBController;
import com.zalralio.base.BaseFragment;
import com.zalralio.utils.PinYinUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 我的朋友 界面。
 */
public class FragmentMyFriend extends BaseFragment{
    private String TAG = FragmentMyFriend.class.getSimpleName();
    @BindView(R.id.message_recycler_view)
    RecyclerView recyclerView;
    private MessageClassifyAdapter messageClassifyAdapter;
    /**
     * Cleared and refilled on each translateToRank call rather than replaced, so it always holds
     * just the contacts from the latest database read.
     */
    private List<RankFriendResult> mRankFriendResults = new ArrayList<>();//所有的好友列表
    /**
     * The adapter is given this exact list object in initData, so it is only cleared and refilled
     * and never reassigned; assigning a new list would leave the adapter drawing the old one.
     */
    private List<MessageClassifyBean> messageClassifyBeanList = new ArrayList<>();//转换后的数据
    private List<ContactManagerModel> mAllContacts = new ArrayList<>();
    private MessagePresenter messagePresenter;

    /**
     * 创建实例
     */
    public static FragmentMyFriend newInstance() {
        // Returns a new fragment on every call; nothing is cached here.
        return new FragmentMyFriend();
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_my_friend,null);
    }

    @Override
    protected void initData() {
        // The adapter must exist before translateToRank runs, because the sorting and grouping
        // block only runs when messageClassifyAdapter is non-null.
        messageClassifyAdapter = new MessageClassifyAdapter(getContext(),messageClassifyBeanList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(messageClassifyAdapter);
        translateToRank();
    }


    //分组 - 构建列表数据
    private void translateToRank() {
        Log.e(TAG, "translateToRank:方法执行 " );
        ContactsManagerDBController contactsManagerDBController = new ContactsManagerDBController();
        // getAllContacts returns the list directly, so all contacts are loaded before the
        // conversion loop starts.
        mAllContacts = contactsManagerDBController.getAllContacts();
        mRankFriendResults.clear();
        for (int i = 0; i < mAllContacts.size(); i++) {
            ContactManagerModel contactManagerModel = mAllContacts.get(i);
            String pk = contactManagerModel.getFkMobileFriend();
            int isMask = contactManagerModel.getsFriendRemoveMaskToMe();
            int isRemoveMask = contactManagerModel.getIsRemoveMask();
            RankFriendResult rankFriendResult = new RankFriendResult(contactManagerModel.getId(),
                    contactManagerModel.getFkMobile(),
                    contactManagerModel.getFkMobileFriend(),
                    contactManagerModel.getUserNameFriend(),
                    contactManagerModel.getHeadImgUrlSmallFriend(),
                    contactManagerModel.getIsRemoveMask(),
                    contactManagerModel.getRemarkName(),
                    contactManagerModel.getCreateTime(),
                    0, contactManagerModel.getsFriendRemoveMaskToMe());

            // Contacts whose friend user name is null are dropped here, so they reach neither
            // SystemControl nor the sections.
            if (rankFriendResult != null && rankFriendResult.getUserNameFriend() != null) {
                String pinyin = PinYinUtils.getPinYin(rankFriendResult.getUserNameFriend());
                rankFriendResult.setUserNamePinyin(pinyin);
                mRankFriendResults.add(rankFriendResult);
            }
        }
        // This hands over the list before the sort below, which then reorders the same list object
        // in place.
        SystemControl.getInstance().setRankFriendResult(mRankFriendResults);

        if (messageClassifyAdapter != null) {
            Log.e(TAG,"111222333,size="+mRankFriendResults.size());
            //按a-z大小排序
            Collections.sort(mRankFriendResults, new Comparator<RankFriendResult>() {
                @Override
                public int compare(RankFriendResult o1, RankFriendResult o2) {
                    return o1.getUserNamePinyin().toLowerCase().compareTo(o2.getUserNamePinyin().toLowerCase());
                }
            });
            Log.e(TAG,"排序后,size="+mRankFriendResults.size());

            for (RankFriendResult rankFriendResult : mRankFriendResults){
                Log.e(TAG,"RankFriendResult="+rankFriendResult);
            }

            // Cleared first so a repeated call does not append a second copy of every section.
            messageClassifyBeanList.clear();
            MessageClassifyBean messageClassifyBean = new MessageClassifyBean();
            // Default section letter, kept only when the first sorted entry has a null or empty
            // pinyin.
            String letter = "a";
            List<RankFriendResult> friendList = new ArrayList<>();
            // Example: sorted pinyins "an", "bo", "bu". At i=0 the letter is "a" and "an" is
            // added. At i=1 "b" differs, so section a:[an] is stored and section b:[bo] opened. At
            // i=2 "bu" joins, and as the last item it closes b:[bo,bu]. An empty list gives no
            // sections.
            for (int i = 0; i < mRankFriendResults.size() ; i++) {
                if (i == 0) {
                    Log.e(TAG, "userNamePinyin: " + mRankFriendResults.get(i).getUserNamePinyin());
                    String userNamePinyin = mRankFriendResults.get(i).getUserNamePinyin();
                    if (userNamePinyin != null && !userNamePinyin.equals("")) {
                        letter = userNamePinyin.substring(0, 1).toLowerCase();
                    }
                    messageClassifyBean.setLetter(letter);
                }
                String userNamePinyin = mRankFriendResults.get(i).getUserNamePinyin();
                // Entries with a null or empty pinyin are skipped entirely and appear in no
                // section.
                if (userNamePinyin != null && !userNamePinyin.equals("")) {
                    String firstLetter = userNamePinyin.substring(0, 1).toLowerCase();
                    if (firstLetter.equals(letter)) {
                        friendList.add(mRankFriendResults.get(i));
                        // Sections are otherwise only stored when the letter changes, so the last
                        // item must store the open section or the final letter group would be
                        // lost.
                        if (i == mRankFriendResults.size() - 1) {
                            messageClassifyBean.setFriendList(friendList);
                            messageClassifyBeanList.add(messageClassifyBean);
                        }
                    } else {
                        // A new first letter closes the section built so far before the next one
                        // is started.
                        messageClassifyBean.setFriendList(friendList);
                        messageClassifyBeanList.add(messageClassifyBean);

                        letter = mRankFriendResults.get(i).getUserNamePinyin().substring(0, 1).toLowerCase();
                        messageClassifyBean = new MessageClassifyBean();
                        messageClassifyBean.setLetter(letter);
                        friendList = new ArrayList<>();
                        friendList.add(mRankFriendResults.get(i));
                        if (i == mRankFriendResults.size() - 1) {
                            // The bean holds a reference to friendList, so adding the bean before
                            // setting its list gives the same result.
                            messageClassifyBeanList.add(messageClassifyBean);
                            messageClassifyBean.setFriendList(friendList);
                        }
                    }

                }
            }
            Log.e(TAG,"messageClassifyBeanList:" + messageClassifyBeanList.size());
            for (MessageClassifyBean messageClassifyBean1 : messageClassifyBeanList) {
                Log.e(TAG,"拼音:" + messageClassifyBean1.getLetter() + ",大小:" + messageClassifyBean1.getFriendList().toString());
            }
            // Required because the shared list was changed in place and the adapter is not told of
            // it any other way.
            messageClassifyAdapter.notifyDataSetChanged();
        }

    }
}
