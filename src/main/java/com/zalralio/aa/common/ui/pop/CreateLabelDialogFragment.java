/*
 * Shows a full-screen bottom dialog for creating a topic. The title arrives pre-filled from the
 * arguments, the user types a description, and the create button saves both through PopPresenter.
 * The presenter answers in requestResult: on success the new topic's title and id go to the
 * ResultPopListener and the dialog closes, and any failure shows a toast through loadError.
 * Instances must come from newInstance, because onCreateDialog reads the title from the bundle
 * that newInstance sets. setResultListener must be called before a save can succeed.
 */
package com.zalralio.aa.common.ui.pop;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zalralio.R;
import com.zalralio.aa.common.beans.SaveTopic;
import com.zalralio.aa.common.contract.PopContract;
import com.zalralio.aa.common.presenter.PopPresenter;

public class CreateLabelDialogFragment extends DialogFragment implements PopContract.BaseView {
    @BindView(R.id.pop_create_label_back)
    TextView backTv;
    @BindView(R.id.pop_create_label_et)
    TextView labelEditText;
    @BindView(R.id.pop_create_label_description)
    EditText labelDescriptionEditText;//话题描述
    @BindView(R.id.pop_create_label_rest_num_tv)
    TextView popCreateLabelRestNumTv;
    @BindView(R.id.pop_create_label_create_tv)
    TextView popCreateLabelCreateTv;

    /**
     * The dialog's own context, set in onCreateDialog and used for toasts and for hiding the
     * keyboard.
     */
    private Context mContext;
    private Dialog mDialog;
    private PopPresenter mPopPresenter;
    private String topicContent;
    private ResultPopListener mResultPopListener;

    /**
     * Stores the given title in the arguments bundle under the key topicContent, which
     * onCreateDialog reads back.
     */
    public static CreateLabelDialogFragment newInstance(String topicContent) {
        CreateLabelDialogFragment fragment = new CreateLabelDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("topicContent", topicContent);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mDialog = new Dialog(getActivity(), R.style.BottomDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.pop_create_label);
        mDialog.setCanceledOnTouchOutside(true);

        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        InputMethodManager imm = (InputMethodManager) mDialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mDialog.getCurrentFocus(), 0);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        mDialog.getWindow().setWindowAnimations(R.style.fast_down_from_top);
        mDialog.onWindowFocusChanged(true);
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;

        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;


        window.setAttributes(lp);
        mPopPresenter = new PopPresenter(this);
        mContext = mDialog.getContext();
        // Bound after setContentView so the views exist, and before initView, which fills them and
        // sets up their listeners.
        ButterKnife.bind(this, mDialog);


        // The field topicContent holds the title, not the description.
        topicContent = getArguments().getString("topicContent");
        initView();

        return mDialog;
    }


    //初始化View
    private void initView() {
        labelEditText.setText(topicContent);// 话题


        labelDescriptionEditText.requestFocus();//获得焦点
        labelDescriptionEditText.setFocusable(true);//获取焦点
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
                // Counts down from a budget of 50 characters: typing 12 characters shows a
                // remaining count of 38. Nothing here clamps the value, so 53 characters would
                // show -3.
                popCreateLabelRestNumTv.setText( "剩余" + String.valueOf(50 - labelDescriptionEditText.getText().length()) + "字符");
            }
        });

        //退出点击响应
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mDialog.dismiss();
            }
        });


        //相应的点击事件
        popCreateLabelCreateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The title is checked first. An empty title shows a toast and returns before the
                // description is checked.
                if (TextUtils.isEmpty(labelEditText.getText().toString())) {
                    Toast toast = Toast.makeText(mContext, "请输入话题", Toast.LENGTH_LONG);
                    toast.show();
                    if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                        VdsAgent.showToast((Toast) toast);
                    }
                    return;
                }
                if (TextUtils.isEmpty(labelDescriptionEditText.getText().toString())) {
                    Toast toast = Toast.makeText(mContext, "请输入话题描述", Toast.LENGTH_LONG);
                    toast.show();
                    if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                        VdsAgent.showToast((Toast) toast);
                    }

                } else {
                    String topicTitle = labelEditText.getText().toString();
                    // This local shadows the field: it holds the description, which is sent as the
                    // second saveTopic argument.
                    String topicContent = labelDescriptionEditText.getText().toString();
                    mPopPresenter.saveTopic(topicTitle, topicContent);


                }
            }
        });


    }


    //接口回调  点击确定向上传递“话题”名字
    public interface ResultPopListener {
        void result(String topicTitle, String str);

    }


    public void setResultListener(ResultPopListener popListener) {
        this.mResultPopListener = popListener;
    }


    /**
     * Request code 14 is the save reply. Only a SaveTopic with CODE 0 reaches the listener, as its
     * title and topic id. Any other reply leaves the dialog open with no message.
     */
    @Override
    public void requestResult(Object object, int requestCode) {
        switch (requestCode) {
            case 14:
                if (object instanceof SaveTopic && ((SaveTopic) object).getCODE() == 0) {
                    SaveTopic.DATABean.TopicBean topic = ((SaveTopic) object).getDATA().getTopic();

                    // mResultPopListener is used without a null check, so it must already have
                    // been set.
                    mResultPopListener.result(topic.getTopicTitle(), topic.getTopicId());
                    mDialog.dismiss();
                }
                break;

        }
    }

    @Override
    public void loadError(int reuqestCode) {
        Toast toast = Toast.makeText(mContext, "程序猿回家了，请稍后再试试", Toast.LENGTH_LONG);
        toast.show();
        if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
            VdsAgent.showToast((Toast) toast);
        }
    }



    /**
     * The keyboard is hidden from the description field's window before the base class finishes
     * the dismissal.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        closeKeybord(labelDescriptionEditText, mContext);
        super.onDismiss(dialog);
    }


    /**
     * Hides the soft keyboard attached to the window that holds the given EditText.
     */
    public static void closeKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }


}
