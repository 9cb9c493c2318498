/*
 * Holds a verification code of up to four characters and shows one character per box in four
 * TextViews, fed by add and remove calls. After each edit the box at the changed position is
 * filled, with its background removed, or emptied, with the tv_solid background restored. The
 * OnVericodeChangeListener then gets the code as a list of one-character strings. Once four
 * characters are held, add passes the code to the finished listener. setText replaces the whole
 * content and redraws all four boxes without notifying either listener.
 */
package com.zalralio.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalralio.R;

import java.util.ArrayList;
import java.util.List;

public class VerifcodeEditText extends LinearLayout {

    private String TAG =VerifcodeEditText.class.getSimpleName();
    private Context context;
    /**
     * Typed as the PayEditText interface, so setOnInputFinishedListener takes that type rather
     * than the one declared here.
     */
    private PayEditText.OnInputFinishedListener onInputFinishedListener;
    /**
     * add and remove call it without a null check, so it is set before input arrives.
     */
    public OnVericodeChangeListener onVericodeChangeListener;
    private View view;
    private StringBuilder mPassword;//内存字符串
    /**
     * The same list object is rebuilt and passed to the listener on every change, so a listener
     * that keeps it sees later edits.
     */
    private List<String> dataLists = new ArrayList<>();
    private TextView tvFirst,tvSecond,tvThird,tvForth;
    private ImageView loginNext;


    public VerifcodeEditText(Context context) {
        this(context, null);
    }

    public VerifcodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifcodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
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

        Log.e(TAG,"initPayEditText方法");
        view = View.inflate(context, R.layout.layout_get_vericode, null);
        tvFirst = view.findViewById(R.id.tv_pay1);
        tvSecond = view.findViewById(R.id.tv_pay2);
        tvThird = view.findViewById(R.id.tv_pay3);
        tvForth = view.findViewById(R.id.tv_pay4);

        mPassword = new StringBuilder();
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

    }

    /**
     * 添加方法
     *
     * @param data
     */

    public void add(String data) {

        Log.e("VerifcodeEditText","add方法执行");
        // The guard admits a call only while the length is below 4. The box to fill is chosen from the
        // length after the append, so only lengths 1-4 change a box.
        if (mPassword != null && mPassword.length() < 4) {
            // Example: with "12" held, adding "7" gives "127", so the length-3 branch shows "7" in
            // tvThird.
            mPassword.append(data);
            dataLists.add(data);

            /**
             * 输入验证码时，各个验证码文本框的操作
             */
            if (mPassword.length() == 1){
                tvFirst.setBackground(null);
                tvFirst.setText(data);
            }
            else if (mPassword.length() == 2){
                tvSecond.setBackground(null);
                tvSecond.setText(data);
            }
            else if (mPassword.length() == 3){
                tvThird.setBackground(null);
                tvThird.setText(data);
            }
            else if (mPassword.length() == 4){
                tvForth.setBackground(null);
                tvForth.setText(data);
            }

            // Rebuilt per character from mPassword: "127" gives ["1","2","7"].
            dataLists.clear();
            for (int i = 0; i < mPassword.length();i++){
                dataLists.add(mPassword.charAt(i)+"");
            }
            Log.e(TAG,"dataLists:"+dataLists);
            onVericodeChangeListener.dataAdd(dataLists);
        }
        // Checked outside the guard, so every add call made while four characters are held reports
        // the code again.
        if (mPassword.length() == 4) {
            Log.e(TAG,"输入验证码"+onInputFinishedListener);
            if (onInputFinishedListener != null && mPassword != null) {
                onInputFinishedListener.onInputFinished(mPassword.toString());
            }
        }
    }


    /**
     * 删除方法
     */
    public void remove(){

        // An empty code makes this a no-op with no listener call.
        if (mPassword != null && mPassword.length() > 0){

            /**
             * 删除验证码时，各个验证码文本框的操作
             */

            if (mPassword.length() == 1){
                tvFirst.setBackgroundResource(R.drawable.tv_solid);
                tvFirst.setText("");
            }
            else if (mPassword.length() == 2){
                tvSecond.setBackgroundResource(R.drawable.tv_solid);
                tvSecond.setText("");
            }
            else if (mPassword.length() == 3){
                tvThird.setBackgroundResource(R.drawable.tv_solid);
                tvThird.setText("");
            }
            else if (mPassword.length() == 4){
                tvForth.setBackgroundResource(R.drawable.tv_solid);
                tvForth.setText("");
            }

            // Deleting after the box update keeps the length-based branch on the last filled box:
            // with "127", tvThird is cleared, the code becomes "12", and the listener gets
            // ["1","2"].
            mPassword.deleteCharAt(mPassword.length() - 1);
            dataLists.clear();
            for (int i = 0; i < mPassword.length();i++){
                dataLists.add(mPassword.charAt(i)+"");
            }

            Log.e(TAG,"dataLists:"+dataLists);

            onVericodeChangeListener.dataRemove(dataLists);

        }


    }

    public void setOnVericodeChangeListener(OnVericodeChangeListener onVericodeChangeListener) {
        this.onVericodeChangeListener = onVericodeChangeListener;
    }


    //获取输入的内容
    public String getText() {
        return mPassword == null ? null : mPassword.toString();
    }

    //设置验证码文本框中的字符串
    public void setText(List<String> data) {

        // A null or empty list is ignored and the boxes stay as they were.
        if (data != null && data.size() !=0){
            Log.e(TAG,"setText方法");
            // The entries are concatenated, so the held code is the joined text of the list.
            mPassword.setLength(0);
            for (String text : data)
                mPassword.append(text);
            TextView[] boxes = {tvFirst, tvSecond, tvThird, tvForth};
            // Boxes past the new length are reset to empty: two characters reset tvThird and
            // tvForth.
            for (int i = mPassword.length(); i < boxes.length; i++) {
                boxes[i].setBackgroundResource(R.drawable.tv_solid);
                boxes[i].setText("");
            }

            /**
             * setText时，各个验证码文本框的适配
             */
            if (mPassword.length() == 1){
                // The first boxes are filled from the list's entries in order: ["4","9"] puts 4
                // and 9 in the first two boxes.
                tvFirst.setBackground(null);
                tvFirst.setText(data.get(0));
            }
            else if (mPassword.length() == 2){
                tvFirst.setBackground(null);
                tvSecond.setBackground(null);
                tvFirst.setText(data.get(0));
                tvSecond.setText(data.get(1));
            }
            else if (mPassword.length() == 3){
                tvFirst.setBackground(null);
                tvSecond.setBackground(null);
                tvThird.setBackground(null);
                tvFirst.setText(data.get(0));
                tvSecond.setText(data.get(1));
                tvThird.setText(data.get(2));
            }
            else if (mPassword.length() == 4){
                tvFirst.setBackground(null);
                tvSecond.setBackground(null);
                tvThird.setBackground(null);
                tvForth.setBackground(null);
                tvFirst.setText(data.get(0));
                tvSecond.setText(data.get(1));
                tvThird.setText(data.get(2));
                tvForth.setText(data.get(3));
            }
        }


    }

    /**
     * 接口回调
     *
     * @param onInputFinishedListener
     */
    public void setOnInputFinishedListener(PayEditText.OnInputFinishedListener onInputFinishedListener) {
        this.onInputFinishedListener = onInputFinishedListener;
    }


    /**
     * 接口输入监听
     */
    public interface OnInputFinishedListener {
        void onInputFinished(String password);
    }

    /**
     * Both methods receive the whole code after the change, as one string per character.
     */
    public interface OnVericodeChangeListener {
        void dataAdd(List<String> vericodeData);

        void dataRemove(List<String> vericodeData);
    }



}
