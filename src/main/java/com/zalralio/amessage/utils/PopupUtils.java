/*
 * Shows a bottom "more" menu for one friend and chains into follow-up popups for remarking,
 * reporting, blocking and deleting that friend. showPopupWindow stores the friend's identifiers,
 * token and nakupenda in fields, and every later click handler reads them, so it must run before
 * any button is pressed. This one object is the click listener for the menu and for the confirm
 * buttons inside the popups, and onClick dispatches on the view id. Server requests go through
 * messagePresenter, which only the two-argument constructor sets. updateRemarkName then stores the
 * confirmed remark locally.
 */
package com.zalralio.amessage.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.netease.nim.uikit.a_messager.bean.RankFriendResult;
import com.umeng.analytics.MobclickAgent;
import com.zalralio.R;
import com.zalralio.amessage.presenter.MessagePresenter;
import com.zalralio.amessage.utils.database.ContactManagerModel;
import com.zalralio.amessage.utils.database.ContactsManagerDBController;
import com.zalralio.personal.view.PopReportView;
import com.zalralio.utils.SignUtils;

import java.util.LinkedHashMap;

public class PopupUtils implements View.OnClickListener{
    /**
     * This is the bottom menu. Each menu branch dismisses it before opening its own popup.
     */
    private PopupWindow mPopupWindow1;
    private Context mContext;
    private PopupWindow mRemarkNamePUW;
    private PopupWindow mBlackPUW;
    private PopupWindow mDeletePUW;
    private MessagePresenter messagePresenter;
    private EditText mRemarkEditText;
    /**
     * The list position of the friend, passed on to deleteFriend.
     */
    private int position;
    private String fkMobile;
    private String fkMobileFriend;
    private View mRemarkRootView;
    /**
     * Set to the remark popup's text on every confirm, even when that text is empty.
     * updateRemarkName later writes this value.
     */
    private String mRemarkName;
    private String clientToken;
    private String nakupenda;
    private RankFriendResult mRankFriendResult;

    public PopupUtils(Context context) {
        mContext = context;
    }

    public PopupUtils(Context context, MessagePresenter messagePresenter) {
        mContext = context;
        this.messagePresenter = messagePresenter;
    }

    /**
     * 好友更多操作弹出框
     */
    public PopupWindow showPopupWindow(int position, String mFkMobile, RankFriendResult rankFriendResult,String mClientToken, String nakupenda) {
        // Each call overwrites this shared state, so the handlers act on the most recently shown
        // friend. rankFriendResult must not be null, since it is dereferenced here.
        this.position = position;
        this.fkMobile = mFkMobile;
        this.fkMobileFriend = rankFriendResult.getFkMobileFriend();
        this.mRankFriendResult=rankFriendResult;
        this.clientToken = mClientToken;
        this.nakupenda = nakupenda;

        View popupWindow_view = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_more, null);
        // The menu spans the full width and wraps its height, and it is shown at the bottom with
        // the menu's own root view as the anchor.
        mPopupWindow1 = new PopupWindow(popupWindow_view.getRootView(), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        mPopupWindow1.setAnimationStyle(R.style.expression_dialog_anim_style);
        mPopupWindow1.setOutsideTouchable(true);
        mPopupWindow1.showAtLocation(popupWindow_view.getRootView(), Gravity.BOTTOM, 0, 0);

        Button more_remark = popupWindow_view.findViewById(R.id.btn_more_remark);// 备注
        Button more_report = popupWindow_view.findViewById(R.id.btn_more_report);// 举报
        Button more_black = popupWindow_view.findViewById(R.id.btn_more_black);// 拉黑
        Button more_delete = popupWindow_view.findViewById(R.id.btn_more_delete);// 删除
        Button more_cancel = popupWindow_view.findViewById(R.id.btn_more_cancel);

        // All five buttons route to this object's onClick, which dispatches on the button id.
        more_remark.setOnClickListener(this);
        more_report.setOnClickListener(this);
        more_black.setOnClickListener(this);
        more_delete.setOnClickListener(this);
        more_cancel.setOnClickListener(this);

        return mPopupWindow1;
    }

    @Override
    public void onClick(View v) {
        // This switch handles both the menu buttons and the confirm and cancel buttons of the
        // popups opened below, because those popups also register this object.
        switch (v.getId()) {
            // 备注
            case R.id.remark_name_sure:
                // Only non-empty text sends a request; in every case the keyboard is hidden and
                // the popup is closed. The LinkedHashMap keeps insertion order, so getSign
                // receives fkMobile, fkMobileFriend, remarkName and clientToken in that fixed
                // order.
                mRemarkName = mRemarkEditText.getText().toString();
                if (mRemarkName != null && !mRemarkName.equals("")) {
                    LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
                    linkedHashMap.put("fkMobile", fkMobile);
                    linkedHashMap.put("fkMobileFriend", fkMobileFriend);
                    linkedHashMap.put("remarkName",mRemarkName);
                    linkedHashMap.put("clientToken", clientToken);
                    String sign = SignUtils.getSign(nakupenda, linkedHashMap);
                    messagePresenter.remarkFriendName(fkMobile, fkMobileFriend, mRemarkName, clientToken, sign);
                }
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                // mRemarkRootView is set in the btn_more_remark branch, which is the only place
                // this confirm button gets its listener.
                imm.hideSoftInputFromWindow(mRemarkRootView.getWindowToken(), 0);
                mRemarkNamePUW.dismiss();
                break;
            case R.id.btn_more_remark:
                MobclickAgent.onEvent(mContext, "remark_friend");
                if (mPopupWindow1 != null) {
                    mPopupWindow1.dismiss();
                }
                mRemarkRootView = LayoutInflater.from(mContext).inflate(R.layout.popup_window_remark_name, null);
                mRemarkNamePUW = new PopupWindow(mRemarkRootView.getRootView(), ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                mRemarkNamePUW.setOutsideTouchable(true);
                // The popup must be focusable so the EditText inside it can receive keyboard
                // input.
                mRemarkNamePUW.setFocusable(true);
                mRemarkNamePUW.setAnimationStyle(R.style.popup_window_scale);
                mRemarkNamePUW.showAtLocation(mRemarkRootView.getRootView(), Gravity.CENTER, 0, 0);
                mRemarkEditText = mRemarkRootView.findViewById(R.id.remark_name_edit_text);
                View fl=mRemarkRootView.findViewById(R.id.remark_name_fl);
                // Tapping the background frame closes the remark popup without saving.
                fl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mRemarkNamePUW.dismiss();
                    }
                });

                // The hint shows the current remark or, when that remark is the empty string, the
                // friend's user name.
                if (mRankFriendResult.getRemarkName().equals("")) {
                    mRemarkEditText.setHint(mRankFriendResult.getUserNameFriend());
                } else {
                    mRemarkEditText.setHint(mRankFriendResult.getRemarkName());
                }
                TextView remark_sure = mRemarkRootView.findViewById(R.id.remark_name_sure);
                // Registering this object sends the confirm tap to the remark_name_sure case
                // above.
                remark_sure.setOnClickListener(this);
                break;
            // 举报
            case R.id.btn_more_report:
                MobclickAgent.onEvent(mContext, "report_friend");
                if (mPopupWindow1 != null) {
                    mPopupWindow1.dismiss();
                }
                // Reporting is handed to PopReportView together with the friend's mobile. No
                // request is signed here.
                PopReportView popReportView = new PopReportView(mContext);
                popReportView.show(fkMobileFriend);
                break;
            // 拉黑
            case R.id.btn_more_black:
                MobclickAgent.onEvent(mContext, "black_friend");
                if (mPopupWindow1 != null) {
                    mPopupWindow1.dismiss();
                }
                // This opens a centered confirmation popup. see_again only closes it, and
                // black_sure sends the block request.
                View popupWindow_black = LayoutInflater.from(mContext).inflate(R.layout.popup_window_black, null);
                mBlackPUW = new PopupWindow(popupWindow_black.getRootView(), ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                mBlackPUW.setOutsideTouchable(true);
                mBlackPUW.setFocusable(true);
                mBlackPUW.setAnimationStyle(R.style.popup_window_scale);
                mBlackPUW.showAtLocation(popupWindow_black.getRootView(), Gravity.CENTER, 0, 0);
                FrameLayout blackFl = popupWindow_black.findViewById(R.id.black_fl);
                blackFl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBlackPUW.dismiss();
                    }
                });
                TextView black_cancel = popupWindow_black.findViewById(R.id.see_again);
                black_cancel.setOnClickListener(this);
                TextView black_sure = popupWindow_black.findViewById(R.id.black_sure);
                black_sure.setOnClickListener(this);
                break;
            // 删除联系人
            case R.id.btn_more_delete:
                MobclickAgent.onEvent(mContext, "delete_friend");
                if (mPopupWindow1 != null) {
                    mPopupWindow1.dismiss();
                }
                // This opens a centered delete confirmation popup. delete_see_again only closes
                // it, and delete_sure sends the request.
                View popupWindow_delete = LayoutInflater.from(mContext).inflate(R.layout.popup_window_delete, null);
                mDeletePUW = new PopupWindow(popupWindow_delete.getRootView(), ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                mDeletePUW.setOutsideTouchable(true);
                mDeletePUW.setFocusable(true);
                mDeletePUW.setAnimationStyle(R.style.popup_window_scale);
                mDeletePUW.showAtLocation(popupWindow_delete.getRootView(), Gravity.CENTER, 0, 0);
                TextView delete_cancel = popupWindow_delete.findViewById(R.id.delete_see_again);
                delete_cancel.setOnClickListener(this);
                TextView delete_sure = popupWindow_delete.findViewById(R.id.delete_sure);
                delete_sure.setOnClickListener(this);
                View deleteFl = popupWindow_delete.findViewById(R.id.delete_fl);
                deleteFl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDeletePUW != null) {
                            mDeletePUW.dismiss();
                        }
                    }
                });
                break;
            case R.id.delete_sure:
                if (mDeletePUW != null) {
                    mDeletePUW.dismiss();
                }

                // The request is signed over fkMobile, fkMobileFriend and clientToken in that
                // order, and the list position is passed along with it.
                LinkedHashMap<String, String> linkedHashMap1 = new LinkedHashMap<>();
                linkedHashMap1.put("fkMobile", fkMobile);
                linkedHashMap1.put("fkMobileFriend", fkMobileFriend);
                linkedHashMap1.put("clientToken", clientToken);
                String sign1 = SignUtils.getSign(nakupenda, linkedHashMap1);
                messagePresenter.deleteFriend(position, fkMobile, fkMobileFriend, clientToken, sign1);
                break;
            case R.id.delete_see_again:
                if (mDeletePUW != null) {
                    mDeletePUW.dismiss();
                }
                break;
            // 拉黑
            case R.id.black_sure:
                // The block request uses the same three signed parameters as delete and is sent
                // before the popup is dismissed.
                LinkedHashMap<String, String> linkedHashMap2 = new LinkedHashMap<>();
                linkedHashMap2.put("fkMobile", fkMobile);
                linkedHashMap2.put("fkMobileFriend", fkMobileFriend);
                linkedHashMap2.put("clientToken", clientToken);
                String sign2 = SignUtils.getSign(nakupenda, linkedHashMap2);
                messagePresenter.blackFriend(fkMobile, fkMobileFriend, clientToken, sign2);
                if (mBlackPUW != null) {
                    mBlackPUW.dismiss();
                }
                break;
            case R.id.see_again:
                if (mBlackPUW != null) {
                    mBlackPUW.dismiss();
                }
                break;
            case R.id.btn_more_cancel:
                if (mPopupWindow1 != null) {
                    mPopupWindow1.dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Writes the last confirmed remark name into the local contact record for fkMobileFriend and
     * then asks the presenter to reload the remark list. The lookup result is used without a null
     * check, so a stored contact for that friend must exist. It also relies on mRemarkName having
     * been set by a remark confirm.
     */
    public void updateRemarkName() {
        // 修改备注名
        ContactsManagerDBController cdb = new ContactsManagerDBController();
        ContactManagerModel contact = cdb.findByFkMobileFriend(fkMobileFriend);
        contact.setRemarkName(mRemarkName);
        // 更新
        ContactsManagerDBController cdb2 = new ContactsManagerDBController();
        cdb2.updateByMask(contact);
        messagePresenter.getRemarkNameList(null, true);
    }
}
