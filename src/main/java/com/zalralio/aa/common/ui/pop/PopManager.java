/*
 * Shows a full-screen popup for creating a topic label and checks that its title and description
 * are filled in. It saves the topic through PopPresenter and passes the saved topic's title and id
 * to a ResultPopListener. Each showCreateLabel call builds a new popup and presenter and stores
 * the listener; the presenter answers through requestResult or loadError. Whatever closes the
 * popup, its dismiss listener hides the keyboard for the description field. Two static helpers
 * hide or request the keyboard for a given field.
 */
package com.zalralio.aa.common.ui.pop;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.zalralio.R;
import com.zalralio.aa.common.beans.SaveTopic;
import com.zalralio.aa.common.contract.PopContract;
import com.zalralio.aa.common.presenter.PopPresenter;

public class PopManager implements PopContract.BaseView {
    private Context mContext;
    /**
     * Replaced by each showCreateLabel call; requestResult dismisses whichever popup is current.
     */
    public PopupWindow mMPopCreateLabel;
    // PopPresenter
    private PopPresenter mPopPresenter;
    private ResultPopListener mResultPopListener;

    public PopManager(Context context) {
        this.mContext = context;
    }

    /*
    * 弹出pop创建话题分类标签
    * */
    public void showCreateLabel(String content, ResultPopListener resultPopListener) {
        // A new presenter per call, bound to this view so results come back to requestResult.
        mPopPresenter = new PopPresenter(this);
        this.mResultPopListener = resultPopListener;
        View createLabelPopRootView = LayoutInflater.from(mContext).inflate(R.layout.pop_create_label, null);
        // Fills the whole screen. Being focusable lets its fields take input, and outside touches
        // can dismiss it.
        mMPopCreateLabel = new PopupWindow(createLabelPopRootView.getRootView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置点击窗口外边窗口消失
        mMPopCreateLabel.setOutsideTouchable(true);
        // 设置此参数获得焦点，否则无法点击
        mMPopCreateLabel.setFocusable(true);
        // Asks to keep the keyboard visible while the popup has focus.
        mMPopCreateLabel.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        mMPopCreateLabel.setAnimationStyle(R.style.fast_down_from_top);
        mMPopCreateLabel.showAtLocation(createLabelPopRootView.getRootView(), Gravity.CENTER, 0, 0);
        TextView backTv = (TextView) createLabelPopRootView.findViewById(R.id.pop_create_label_back);
        TextView labelEditText = (TextView) createLabelPopRootView.findViewById(R.id.pop_create_label_et);
        EditText labelDescriptionEditText = (EditText) createLabelPopRootView.findViewById(R.id.pop_create_label_description);
        TextView popCreateLabelCreateTv = (TextView) createLabelPopRootView.findViewById(R.id.pop_create_label_create_tv);
        TextView popCreateLabelRestNumTv = (TextView) createLabelPopRootView.findViewById(R.id.pop_create_label_rest_num_tv);
        // The title starts with the given content; the create click requires it to be non-empty.
        labelEditText.setText(content);
        labelDescriptionEditText.setFocusable(true);
        labelDescriptionEditText.setCursorVisible(true);
        labelDescriptionEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows 50 minus the current length, so 12 typed chars shows 38.
                popCreateLabelRestNumTv.setText("剩余" + String.valueOf(50 - labelDescriptionEditText.getText().length()) + "字");
            }
        });
        mMPopCreateLabel.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Closing the keyboard in onDismiss covers the back view, outside touches and a
                // successful save alike.
                closeKeybord(labelDescriptionEditText, mContext);
            }
        });
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMPopCreateLabel.dismiss();
            }
        });
        popCreateLabelCreateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty title stops here with a toast. The description is checked next, and
                // saveTopic runs only when both are non-empty.
                if (TextUtils.isEmpty(labelEditText.getText().toString())) {
                    Toast.makeText(mContext, "请输入话题", Toast.LENGTH_LONG).show();
                    return;
                }
                if (TextUtils.isEmpty(labelDescriptionEditText.getText().toString())) {
                    Toast.makeText(mContext, "请输入话题描述", Toast.LENGTH_LONG).show();
                } else {
                    String topicTitle = labelEditText.getText().toString();
                    String topicContent = labelDescriptionEditText.getText().toString();
                    mPopPresenter.saveTopic(topicTitle, topicContent);
                }
            }
        });
    }

    /*
    * 回调接口，topic信息
    * */
    public interface ResultPopListener {
        void result(String topicTitle, String topicId);
    }

    /*
        * 关闭键盘，本用于关闭pop内键盘
        * */
    public static void closeKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    /*
        * 展示键盘，本用于展示pop内键盘
        * */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void requestResult(Object object, int requestCode) {
        // Handles only request code 14 with a SaveTopic whose CODE is 0: the topic's title and id
        // go to the listener, then the popup closes. Any other code, or a non-zero CODE, leaves
        // the popup open with no message.
        switch (requestCode) {
            case 14:
                if (object instanceof SaveTopic) {
                    if (((SaveTopic) object).getCODE() == 0) {
                        SaveTopic.DATABean.TopicBean topic = ((SaveTopic) object).getDATA().getTopic();
                        mResultPopListener.result(topic.getTopicTitle(), topic.getTopicId());
                        mMPopCreateLabel.dismiss();
                    }
                }
                break;
        }
    }

    @Override
    public void loadError(int reuqestCode) {
        // Every load error shows the same toast and leaves the popup open for another try.
        Toast.makeText(mContext, "程序猿回家了，请稍后再试试", Toast.LENGTH_LONG).show();
    }
}
