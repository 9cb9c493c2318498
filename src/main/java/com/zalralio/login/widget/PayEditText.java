/*
 * Shows a phone number being entered as digits grouped 3-4-4 with spaces. Input arrives through
 * add and remove calls instead of the system keyboard, which is suppressed at construction.
 * mPassword holds the bare digits and tvPhoneNum shows them formatted. Each edit maps the cursor
 * in the formatted text to a digit index, edits mPassword, rewrites the display, moves the cursor,
 * and sends the formatted string to the OnInputDataRefresh listener. A hint TextView is hidden
 * while any digit is held.
 */
package com.zalralio.login.widget;

import android.content.Context;
import android.os.Build;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zalralio.R;
import com.zalralio.login.activity.LoginActivity;

import java.lang.reflect.Method;

public class PayEditText extends LinearLayout {

    private String TAG =PayEditText.class.getSimpleName();
    private Context context;
    private OnInputFinishedListener onInputFinishedListener;
    private EditText tvPhoneNum;
    private ImageView loginNext;
    private View view;
    /**
     * Bare digits with no spaces, at most 11 through add; after each add or remove the text in
     * tvPhoneNum is rebuilt from it.
     */
    private StringBuffer mPassword;//内存字符串
    /**
     * Receives the formatted number after each add or remove; both call it without a null check,
     * so it is set before input arrives.
     */
    OnInputDataRefresh onInputDataRefresh;


    public PayEditText(Context context) {
        this(context, null);
    }

    public PayEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated and the keyboard suppressed during construction, so on API 11 and
     * above the context must be a LoginActivity, or the cast in hideKeyBoard throws
     * ClassCastException.
     */
    public PayEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPayEditText();//布局初始化
        initEvent();
    }

    /**
     * 事件初始化
     */
    private void initEvent() {

    }

    /**
     * 布局初始化
     */
    private void initPayEditText() {

        // Inflated without a parent and then added below so it fills this layout.
        view = View.inflate(context, R.layout.view_pay_edit, null);
        tvPhoneNum = view.findViewById(R.id.tv_phone_num);
        loginNext = view.findViewById(R.id.login_next);
        loginNext.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // The click handler only reports the click to VdsAgent and takes no other action.
                VdsAgent.onClick(this, v);
            }
        });

        mPassword = new StringBuffer();
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        hideKeyBoard();//隐藏系统键盘
    }

    /**
     * 设置方法让键盘不弹出
     */
    private void hideKeyBoard() {

        // API 10 and below drop the input type so no keyboard opens; newer versions hide the
        // keyboard at window level and also per field below.
        int currentApiVersion = android.os.Build.VERSION.SDK_INT;
        if (currentApiVersion <= 10) {
            tvPhoneNum.setInputType(InputType.TYPE_NULL);//让系统键盘不显示
        } else {

            ((LoginActivity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN );
            //高于api11的在下面设置不显示键盘
            try {
                // setShowSoftInputOnFocus(false) lets the field keep focus and a cursor without
                // opening the soft keyboard. It is looked up by reflection, and any failure is
                // only printed, leaving the window-level hidden mode in place.
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus;
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus",
                        boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(tvPhoneNum, false);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * 添加方法
     *
     * @param data
     */
    public void add(String data) {

        Log.e(TAG, "光标:" + tvPhoneNum.getSelectionStart());
        // Thirteen characters means 11 digits and two spaces are shown, so further input is
        // ignored entirely, with no listener call.
        if (tvPhoneNum.getText().toString().length() != 13) {//最多只允许11个数字和2个空格
            int index = tvPhoneNum.getSelectionStart();
            Log.e(TAG, "index=" + index);
            // The cursor index counts the spaces, so it is mapped to a digit index: 0-3 unchanged,
            // 4-8 minus one space, above 8 minus two.
            if (mPassword != null && mPassword.length() < 11) {
                //光标位置为4到7就在它的下标位置插入
                if (index > 3 && index < 8) {
                    Log.e(TAG, "字符串1:" + mPassword.substring(0, index - 1));
                    //关键逻辑
                    mPassword = new StringBuffer(mPassword.substring(0, index - 1) + data + mPassword.substring(index - 1));
                } else if (index > 7) {//如果光标位置大于7
                    Log.e(TAG, "字符串2:" + mPassword.substring(0, index - 2));
                    Log.e(TAG, "" + mPassword.substring(0, index - 2));
                    Log.e(TAG, "" + data);
                    Log.e(TAG, "" + mPassword.substring(index - 2));

                    // At index 8 the cursor sits before the second space, so the digit is
                    // inserted at index - 1.
                    if (index == 8)//如果光标刚好在第二个空格前面
                        mPassword = new StringBuffer(mPassword.substring(0, index - 1) + data + mPassword.substring(index - 1));
                    else
                        mPassword = new StringBuffer(mPassword.substring(0, index - 2) + data + mPassword.substring(index - 2));
                } else {
                    Log.e(TAG, "字符串3:" + mPassword.substring(0, index));//index就是光标位置
                    mPassword = new StringBuffer(mPassword.substring(0, index) + data + mPassword.substring(index));
                }
            }

            //按3-4-4格式加空格显示
            String numbers = null;

            // Up to 3 digits show no space, 4 to 7 get a space after the third digit, and 8 or
            // more get a second space after the seventh: "13812345" shows as "138 1234 5".
            if (mPassword.length() > 3 && mPassword.length() < 8) {
                tvPhoneNum.setText(mPassword.substring(0, 3) + " " + mPassword.substring(3));
                numbers = mPassword.substring(0, 3) + " " + mPassword.substring(3);
            } else if (mPassword.length() > 7) {
                tvPhoneNum.setText(mPassword.substring(0, 3) + " " + mPassword.substring(3, 7) + " " + mPassword.substring(7));
                numbers = mPassword.substring(0, 3) + " " + mPassword.substring(3, 7) + " " + mPassword.substring(7);
            } else {
                tvPhoneNum.setText(mPassword);//文本框赋值
                numbers = mPassword.toString();
            }

            // The hint view is shown only while no digit is held.
            if (mPassword != null && mPassword.length() != 0) {
                ((TextView) view.findViewById(R.id.phone_num_edittext)).setVisibility(GONE);
            } else {
                ((TextView) view.findViewById(R.id.phone_num_edittext)).setVisibility(VISIBLE);
            }

            // The cursor moves one past the new digit, or two when it would land on a space. With
            // "138" and cursor 3, adding "1" gives "138 1" and cursor 5; with "138 1234" and
            // cursor 8, adding "5" gives "138 1234 5" and cursor 10.
            if (index + 1 <= tvPhoneNum.getText().toString().length()) {
                Log.e(TAG, "index=" + index);
                if (index == 3 || index == 8) {
                    tvPhoneNum.setSelection(index + 2);
                } else {
                    tvPhoneNum.setSelection(index + 1);
                }
            }

            // The listener gets the spaced text, unlike getText, which returns bare digits.
            onInputDataRefresh.dataRefresh(numbers);
        }
    }


    /**
     * 删除方法
     */
    public void remove() {

        // An empty display makes this a no-op with no listener call.
        if (tvPhoneNum.getText().toString().length() != 0) {
            // The display cursor is mapped back to the digit before it: 4-8 minus two, above 8
            // minus three, 0-3 minus one. At 0 nothing is deleted, but the text and listener are
            // still refreshed.
            int index = tvPhoneNum.getSelectionStart();

            if (mPassword != null && mPassword.length() > 0) {

                int length = mPassword.length();
                //关键逻辑

                if (index > 3 && index < 8) {
                    Log.e(TAG, "删除1 字符串长度:" + mPassword.length());
                    Log.e(TAG, "删除1 光标位置:" + index);
                    // With "138 1" and cursor 5, digit index 3 (the "1") is deleted.
                    mPassword.deleteCharAt(index - 2);
                } else if (index > 7) {
                    Log.e(TAG, "删除2 字符串长度:" + mPassword.length());
                    Log.e(TAG, "删除2 光标位置:" + index);
                    // With "138 1234 5" and cursor 10, digit index 7 (the "5") is deleted.
                    mPassword.deleteCharAt(index == 8 ? index - 2 : index - 3);
                } else {
                    Log.e(TAG, "删除3 字符串长度:" + mPassword.length());
                    Log.e(TAG, "删除3 光标位置:" + index);
                    if (index - 1 >= 0) {
                        mPassword.deleteCharAt(index - 1);
                    }
                }

                String numbers = null;
                if (mPassword.length() > 3 && mPassword.length() < 8) {
                    tvPhoneNum.setText(mPassword.substring(0, 3) + " " + mPassword.substring(3));
                    numbers = mPassword.substring(0, 3) + " " + mPassword.substring(3);
                    Log.e(TAG, "删除1 字符长度：" + tvPhoneNum.getText().toString().length());
                    Log.e(TAG, "删除1 光标位置：" + index);

                    // Cursor 10 becomes 8 because the second space disappears when the length
                    // falls to 7: "138 1234 5" with cursor 10 becomes "138 1234" with cursor 8.
                    if (index == 10) {
                        tvPhoneNum.setSelection(index - 2);
                    } else {
                        if (index - 1 >= 0) {
                            tvPhoneNum.setSelection(index - 1);
                        }
                    }

                } else if (mPassword.length() > 7) {
                    tvPhoneNum.setText(mPassword.substring(0, 3) + " " + mPassword.substring(3, 7) + " " + mPassword.substring(7));
                    numbers = mPassword.substring(0, 3) + " " + mPassword.substring(3, 7) + " " + mPassword.substring(7);
                    Log.e(TAG, "删除2 字符长度：" + tvPhoneNum.getText().toString().length());
                    Log.e(TAG, "删除2 光标位置：" + index);

                    // With two spaces still shown, the cursor just steps back one.
                    if (index - 1 >= 0) {
                        tvPhoneNum.setSelection(index - 1);
                    }
                } else {
                    tvPhoneNum.setText(mPassword);//文本框赋值
                    numbers = mPassword.toString();
                    Log.e(TAG, "删除3 字符长度：" + tvPhoneNum.getText().toString().length());
                    Log.e(TAG, "删除3 光标位置：" + index);
                    // Cursor 5 becomes 3 because the first space disappears when the length falls
                    // to 3: "138 1" with cursor 5 becomes "138" with cursor 3.
                    if (index == 5) {
                        tvPhoneNum.setSelection(index - 2);
                    } else {
                        if (index - 1 >= 0) {
                            tvPhoneNum.setSelection(index - 1);
                        }
                    }
                }

                if (mPassword != null && mPassword.length() != 0) {
                    ((TextView) view.findViewById(R.id.phone_num_edittext)).setVisibility(GONE);
                } else {
                    ((TextView) view.findViewById(R.id.phone_num_edittext)).setVisibility(VISIBLE);
                }
                // Called even when cursor 0 meant nothing was deleted.
                onInputDataRefresh.dataRefresh(numbers);
            }
        }


    }

    //获取输入的内容
    public String getText() {
        // Returns bare digits without the display spaces.
        return mPassword == null ? null : mPassword.toString();
    }


    /**
     * The grouping counts the characters of data as given, including any spaces, while mPassword
     * stores data with spaces stripped. Data must be non-null, since its length is read first. No
     * listener is called.
     */
    public void setText(String data) {
        if (tvPhoneNum != null) {
            if (data.length() > 3 && data.length() < 8) {
                tvPhoneNum.setText(data.substring(0, 3) + " " + data.substring(3));
            } else if (data.length() > 7) {
                tvPhoneNum.setText(data.substring(0, 3) + " " + data.substring(3, 7) + " " + data.substring(7));
            } else {
                tvPhoneNum.setText(data);//文本框赋值
            }
        }

        mPassword = new StringBuffer(data.replaceAll(" ", ""));
        if (mPassword != null && mPassword.length() != 0) {
            ((TextView) view.findViewById(R.id.phone_num_edittext)).setVisibility(GONE);
        } else {
            ((TextView) view.findViewById(R.id.phone_num_edittext)).setVisibility(VISIBLE);
        }

        // The cursor is put at the end of the shown text.
        tvPhoneNum.setSelection(tvPhoneNum.getText().toString().length());

    }

    /**
     * 接口回调
     *
     * @param onInputFinishedListener
     */
    public void setOnInputFinishedListener(OnInputFinishedListener onInputFinishedListener) {
        this.onInputFinishedListener = onInputFinishedListener;
    }

    public void setOnInputDataRefresh(OnInputDataRefresh onInputDataRefresh) {
        this.onInputDataRefresh = onInputDataRefresh;
    }


    /**
     * 接口输入监听
     */
    public interface OnInputFinishedListener {
        void onInputFinished(String password);
    }

    /**
     * Receives the formatted number, with spaces, after each add or remove.
     */
    public interface OnInputDataRefresh {
        void dataRefresh(String data);
    }
}
