/*
 * Shows a bottom-anchored comment input dialog with an emoticon picker. It sends the typed text
 * through FragmentPresenter.addComment and reports the outcome to a CommentListener. The caller
 * must call setDataFromTop and setCommentListener before a send, because the send path reads the
 * receiver fields and both result paths call the listener directly. onCreateDialog builds the
 * window, binds the views and wires the listeners. Keyboard sends and send-view clicks share one
 * 800 ms throttle through lastTime. A shared MyHandler runs the delayed keyboard and picker tasks,
 * which hideInputMethod and hideEmojiLayout cancel.
 */
package com.zalralio.aa.common.ui.pop;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.session.emoji.EmoticonPickerView;
import com.netease.nim.uikit.session.emoji.IEmoticonSelectedListener;
import com.netease.nim.uikit.session.emoji.MoonUtil;
import com.zalralio.R;
import com.zalralio.aa.common.beans.AddComment;
import com.zalralio.aa.common.contract.FragmentContract;
import com.zalralio.aa.common.presenter.FragmentPresenter;
import com.zalralio.aa.common.ui.edittext.MutilSendEditText;

import java.lang.ref.WeakReference;

public class InputCommentDialogFragment extends DialogFragment implements IEmoticonSelectedListener, FragmentContract.BaseView {
    /**
     * Delay in milliseconds before a posted keyboard-show or picker-show task runs.
     */
    private static final int SHOW_LAYOUT_DELAY = 200;
    @BindView(R.id.comment_input_et)
    MutilSendEditText mCommentInputEt;
    @BindView(R.id.comment_input_iv)
    ImageView mCommentInputIv;
    @BindView(R.id.input_emoticon_view)
    EmoticonPickerView mInputEmoticonView;
    @BindView(R.id.comment_input_send_tv)
    TextView mCommentInputSendTv;
    @BindView(R.id.rt_empty)
    TextView mRtEmptyTV;
    @BindView(R.id.input_linear_layout)
    LinearLayout mInputLinearLayout;
    @BindView(R.id.comment_relative_layout)
    RelativeLayout mCommentRelativeLayout;
    private Dialog mDialog;
    /**
     * hideInputMethod sets this false. showInputMethod then moves the cursor to the end only on
     * the first show after a hide, and sets it back to true.
     */
    private boolean isKeyboardShowed = true;
    // FragmentPresenter
    private FragmentPresenter mFragmentPresenter;
    // fk_mobile_receiver
    private String mFkMobileReceiver;
    // aim_at_id
    private String mAimAtId;
    // aim_at_type
    private String mAimAtType;
    // is_at
    private String mIsAt;
    // userNameReceiver
    private String mUserNameReceiver;
    // mCommentListener
    private CommentListener mCommentListener;
    // BaseView
    private FragmentContract.BaseView mBaseView;
    // commentContent
    private String mCommentContent;

    /**
     * Created with the constructing thread's Looper. It runs showTextRunnable, showEmojiRunnable
     * and the onResume task.
     */
    private MyHandler mMyHandler = new MyHandler(this);

    @Override
    public void getError(int reuqestCode) {
        // Called by the presenter on a request failure, and by requestResult when the response
        // CODE is non-zero.
        mCommentListener.commentFailed();
    }

    @Override
    public void requestResult(Object object, int requestCode) {
        // The keyboard is hidden and the dialog dismissed before CODE is checked, so the dialog
        // closes on both outcomes. The object is expected to be an AddComment. mCommentContent
        // holds the text captured at the last send.
        hideInputMethod();
        mDialog.dismiss();
        if (((AddComment) object).getCODE() == 0) {//评论成功
            mCommentListener.commentSucceed(mCommentContent, mIsAt, mFkMobileReceiver, mUserNameReceiver, mAimAtId);
        } else {
            getError(requestCode);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mDialog = new Dialog(getActivity(), R.style.BottomDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.comment_input_layout);
        mDialog.getWindow().setWindowAnimations(R.style.expression_dialog_anim_style);
        // SOFT_INPUT_STATE_VISIBLE asks for the keyboard when the window gets focus; the explicit
        // InputMethodManager calls below also request it.
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mDialog.setCanceledOnTouchOutside(true);
        //显示键盘
        InputMethodManager imm = (InputMethodManager) mDialog.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mDialog.getCurrentFocus(), 0);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Bottom gravity with full width pins the input bar to the screen bottom.
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // Binding must follow setContentView, because the views are looked up in the dialog's
        // layout. It must also come before initListener, which uses the bound fields.
        ButterKnife.bind(this, mDialog);
        mFragmentPresenter = new FragmentPresenter(this);
        initListener();
        return mDialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // isFirstShowSoft turns true only 500 ms after each resume, so the layout listener ignores
        // layout passes before then.
        mMyHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isFirstShowSoft = true;
            }
        }, 500);
    }

    /**
     * Stores the values passed unchanged to addComment and back to commentSucceed. Call this
     * before the user can send.
     */
    public void setDataFromTop(String fkMobileReceiver, String aimAtId, String aimAtType, String isAt, String userNameReceiver) {
        this.mFkMobileReceiver = fkMobileReceiver;
        this.mAimAtId = aimAtId;
        this.mAimAtType = aimAtType;
        this.mIsAt = isAt;
        this.mUserNameReceiver = userNameReceiver;
    }

    /**
     * Time in ms of the last accepted send attempt, shared by the editor-action and send-click
     * listeners. Attempts within 800 ms of it are ignored.
     */
    private long lastTime = 0;

    private void initListener() {
        mCommentInputEt.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE);
        mCommentInputEt.addTextChangedListener(new TextWatcher() {
            // Kept from onTextChanged so afterTextChanged can hand MoonUtil.replaceEmoticons only
            // the changed range.
            private int start;
            private int count;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                this.start = start;
                this.count = count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                MoonUtil.replaceEmoticons(getContext(), s, start, count);
                int editEnd = mCommentInputEt.getSelectionEnd();
                // The watcher is removed while trimming so the deletes below do not re-enter
                // afterTextChanged, then it is added back.
                mCommentInputEt.removeTextChangedListener(this);
                // Deletes the char before the cursor one at a time while StringUtil.counterChars
                // reports more than 5000 and the cursor is above 0. For example, with the cursor
                // at 10, chars 9, 8 and so on are removed until the count drops or the cursor hits
                // 0. Text after the cursor is never removed.
                while (StringUtil.counterChars(s.toString()) > 5000 && editEnd > 0) {
                    s.delete(editEnd - 1, editEnd);
                    editEnd--;
                }
                mCommentInputEt.setSelection(editEnd);
                mCommentInputEt.addTextChangedListener(this);

                // Only warns, and does so on every change once the length reaches 50; the trim
                // above uses the 5000 limit.
                if (mCommentInputEt.getText().length() >= 50)
                    Toast.makeText(getContext(), "描述最多输入50个字", Toast.LENGTH_LONG).show();
            }
        });
        mCommentInputEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the field hides the picker and schedules the keyboard. Returning false
                // lets the EditText still handle the touch itself.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    switchToTextLayout(true);
                }
                return false;
            }
        });
        mCommentInputEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean res = false;
                // Within 800 ms of the last attempt, the action is consumed and dropped.
                if (System.currentTimeMillis() - lastTime < 800) {
                    res = true;
                } else {
                    lastTime = System.currentTimeMillis();
                    // lastTime is updated before the action is checked, so any action restarts the
                    // 800 ms window. Only the IME send action or a hardware Enter is handled;
                    // other actions return false so default handling runs.
                    if (actionId == EditorInfo.IME_ACTION_SEND
                            || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                        // Empty text is consumed silently. Otherwise the text is saved for
                        // commentSucceed, sent, and the field is cleared.
                        if (!mCommentInputEt.getText().toString().isEmpty()) {
                            mCommentContent = mCommentInputEt.getText().toString();
                            mFragmentPresenter.addComment(mFkMobileReceiver, mAimAtId, mAimAtType, mIsAt, mCommentContent);
                            mCommentInputEt.setText("");
                        }
                        res = true;
                    }
                }
                return res;
            }
        });
        mCommentInputSendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same throttle as the editor action; unlike that path, empty text shows
                // a toast.
                if (System.currentTimeMillis() - lastTime < 800) {
                } else {
                    lastTime = System.currentTimeMillis();
                    if (!mCommentInputEt.getText().toString().isEmpty()) {
                        mCommentContent = mCommentInputEt.getText().toString();
                        mFragmentPresenter.addComment(mFkMobileReceiver, mAimAtId, mAimAtType, mIsAt, mCommentContent);
                        mCommentInputEt.setText("");
                    } else {
                        Toast.makeText(getContext(), "不能评论空消息哦", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        mInputLinearLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Once the 500 ms window after onResume has passed, a layout pass that finds the
                // field's top below screen y 1000 hides the bar and dismisses the dialog. Clearing
                // the flag makes this fire at most once per resume.
                if (isFirstShowSoft) {
                    int[] locationHead = new int[2];
                    mCommentInputEt.getLocationOnScreen(locationHead);
                    if (locationHead[1] > 1000) {
                        if (mDialog != null) {
                            mInputLinearLayout.setVisibility(View.GONE);
                            mDialog.dismiss();
                        }
                        isFirstShowSoft = false;
                    }
                }
            }
        });
        mRtEmptyTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInputMethod();
                mDialog.dismiss();
            }
        });
    }

    /**
     * Shows the picker and hides the keyboard; the hide also cancels any pending keyboard-show
     * task.
     */
    @OnClick(R.id.comment_input_iv)
    public void onViewClicked() {
        showEmojiLayout();
        hideInputMethod();
    }

    @Override
    public void onDestroyView() {
        hideInputMethod();
        super.onDestroyView();
        Log.e("fda", "onDestroyView: ");
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Log.e("fda", "onDismiss: ");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e("fda", "onDetach: ");
    }

    @Override
    public void onEmojiSelected(String key) {
        Editable mEditable = mCommentInputEt.getText();
        // The picker's "/DEL" key becomes a DEL key-down event, so the field deletes as if the key
        // were pressed. Any other key replaces the selection, or is inserted at the cursor when
        // start equals end.
        if (key.equals("/DEL")) {
            mCommentInputEt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            int start = mCommentInputEt.getSelectionStart();
            int end = mCommentInputEt.getSelectionEnd();
            // A negative selection (no cursor) is clamped to 0, so the key is inserted at the
            // start.
            start = (start < 0 ? 0 : start);
            end = (end < 0 ? 0 : end);
            mEditable.replace(start, end, key);

        }
    }

    @Override
    public void onStickerSelected(String categoryName, String stickerName) {
        Toast.makeText(getContext(), "sticker", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onEmojiSend() {

    }

    /**
     * Hides the picker, then either schedules the keyboard after SHOW_LAYOUT_DELAY or hides it at
     * once.
     */
    private void switchToTextLayout(boolean needShowInput) {
        hideEmojiLayout();
        if (needShowInput) {
            mMyHandler.postDelayed(showTextRunnable, SHOW_LAYOUT_DELAY);
        } else {
            hideInputMethod();
        }
    }

    private void showInputMethod(EditText editTextMessage) {
        // Focus comes first because showSoftInput targets the focused view.
        editTextMessage.requestFocus();
        if (!isKeyboardShowed) {
            editTextMessage.setSelection(editTextMessage.getText().length());
            isKeyboardShowed = true;
        }
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editTextMessage, 0);
    }

    private void showEmojiLayout() {
        // The picker is made visible now and again when the delayed task runs; hideEmojiLayout
        // cancels that task.
        mMyHandler.postDelayed(showEmojiRunnable, SHOW_LAYOUT_DELAY);
        mInputEmoticonView.setVisibility(View.VISIBLE);
        mInputEmoticonView.show(this);
    }

    private void hideInputMethod() {
        isKeyboardShowed = false;
        // Cancelling showTextRunnable stops a scheduled show from reopening the keyboard after
        // this hide.
        mMyHandler.removeCallbacks(showTextRunnable);
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mCommentInputEt.getWindowToken(), 0);
        mCommentInputEt.clearFocus();
    }

    private void hideEmojiLayout() {
        mMyHandler.removeCallbacks(showEmojiRunnable);
        if (mInputEmoticonView != null) {
            mInputEmoticonView.setVisibility(View.GONE);
        }
    }

    private Runnable showTextRunnable = new Runnable() {

        @Override
        public void run() {
            showInputMethod(mCommentInputEt);
        }

    };
    private Runnable showEmojiRunnable = new Runnable() {

        @Override
        public void run() {
            mInputEmoticonView.setVisibility(View.VISIBLE);
        }

    };

    /**
     * Holds the fragment through a WeakReference. Posted Runnables such as showTextRunnable run
     * directly rather than through handleMessage.
     */
    public static class MyHandler extends Handler {//静态内部类
        private WeakReference<InputCommentDialogFragment> mFragmentWeakReference;

        public MyHandler(InputCommentDialogFragment activity) {
            mFragmentWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mFragmentWeakReference == null) {
                return;
            } else {
                super.handleMessage(msg);
            }
        }
    }

    /**
     * 设置评论回调监听
     *
     * @param commentListener
     */
    public void setCommentListener(CommentListener commentListener) {
        this.mCommentListener = commentListener;
    }

    /**
     * commentSucceed receives the sent text and the values set by setDataFromTop. commentFailed
     * covers both request errors and non-zero response codes.
     */
    public interface CommentListener {
        /**
         * 评论失败
         */
        void commentFailed();

        /**
         * 评论成功
         */
        void commentSucceed(String commentContent, String isAt, String fkMobileReceiver, String userNameReceiver, String aimAtId);
    }

    /*
        *软键盘第一次弹出较高
        * */
    private boolean isFirstShowSoft = false;

    /**
     * Returns false until onCreateDialog has created the dialog.
     */
    public boolean isShow() {
        return mDialog != null ? mDialog.isShowing() : false;
    }
}
