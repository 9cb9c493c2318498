/*
 * Shows a full-screen popup listing the selected tags in a three-column grid over a blurred copy
 * of a supplied bitmap, with up to six dot images whose visibility follows how many tags are
 * selected. showPop inflates and displays the window, binds the views through ButterKnife, then
 * fills the dot list, sets the blurred background and builds the adapter, in that order because
 * the later steps read bound views. The tag list passed in is kept and changed in place, so
 * removals made here are seen by the caller, and each removal is also passed to CommonPresent.
 * Tapping the outer layout closes the popup, while taps on the inner container do nothing.
 */
package com.zalralio.ahelpshare.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.zalralio.R;
import com.zalralio.ahelpshare.common.adapter.HelpPopAdapter;
import com.zalralio.utils.FastBlur;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：弹出框
 */

public class Popupshow implements HelpPopAdapter.PopRecyclerClick {
    @BindView(R.id.one_dian)
    ImageView mOneDian;
    @BindView(R.id.two_dian)
    ImageView mTwoDian;
    @BindView(R.id.three_dian)
    ImageView mThreeDian;
    @BindView(R.id.four_dian)
    ImageView mFourDian;
    @BindView(R.id.five_dian)
    ImageView mFiveDian;
    @BindView(R.id.six_dian)
    ImageView mSixDian;
    @BindView(R.id.help_pop_rl_rl_iv_container)
    RelativeLayout mShowLinearLayout;
    @BindView(R.id.text_matching)
    TextView mTextMatching;
    @BindView(R.id.help_pop_recycler_view)
    RecyclerView mHelpPopRecyclerView;
    @BindView(R.id.help_pop_rel)
    RelativeLayout mHelpPopRel;
    /**
     * Holds the six dots in order, so dot i is shown only while i is below the number of selected
     * tags.
     */
    private List<ImageView> mIvDian = new ArrayList<>();
    /**
     * When false, every dot gets the shared_dian drawable, and the same flag is passed to the
     * adapter.
     */
    private boolean mIsHelp;
    /**
     * The constructor replaces this with the caller's list, so rbClick and ivClick change that
     * same list.
     */
    private List<String> mSelrb = new ArrayList<>();
    private HelpPopAdapter mAdapter;
    private List<String> mSelId = new ArrayList<>();

    private Context mContext;
    private Bitmap mBitmap;
    private PopupWindow mLabelPUW;
    private CommonPresent mCommonPresent;
    /**
     * @param selRb 已选中的标签
     */
    public Popupshow(Context context, List<String> selRb, List<String> selId, CommonPresent commonPresent, Bitmap bitmap, Boolean ishelp) {
        this.mBitmap = bitmap;
        this.mContext = context;
        this.mSelrb = selRb;
        this.mCommonPresent = commonPresent;
        this.mIsHelp = ishelp;
        this.mSelId = selId;
    }

    /**
     * 显示界面
     */
    public void showPop() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.help_popup_window, null);
        mLabelPUW = new PopupWindow(contentView.getRootView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 显示PopupWindow
        View rootview = contentView.getRootView();
        mLabelPUW.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        // The popup is also passed to VdsAgent when its class check for PopupWindow.showAtLocation
        // succeeds.
        if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAtLocation", "(Landroid/view/View;III)V",
                "android/widget/PopupWindow")) {
            VdsAgent.showAtLocation((PopupWindow) mLabelPUW, rootview, Gravity.BOTTOM, 0, 0);
        }
        // Binding must come before the init calls, which all read bound fields.
        ButterKnife.bind(this, contentView);
        //初始化集合
        initList();
        //初始化背景
        initBackGround();
        //初始化控件
        initView();

    }

    /**
     * 初始化背景
     */
    private void initBackGround() {
        int ratio = 10; //缩小的倍数
        int radius = 8; //模糊半径，数字越大，模糊效果越大，但相应的运行速度越慢
        // Example: a 1080x1920 bitmap becomes 108x192 before the radius-8 blur, and the drawable
        // stretches it back over the layout. A side under 10 pixels divides to 0, which
        // createScaledBitmap rejects.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(mBitmap, mBitmap.getWidth() / ratio, mBitmap.getHeight() / ratio, false);
        Bitmap blurBitmap = FastBlur.doBlur(scaledBitmap, radius, true);
        mHelpPopRel.setBackground(new BitmapDrawable(blurBitmap));
    }

    /**
     * 初始化ImageView集合
     */
    private void initList() {
        mIvDian.add(mOneDian);
        mIvDian.add(mTwoDian);
        mIvDian.add(mThreeDian);
        mIvDian.add(mFourDian);
        mIvDian.add(mFiveDian);
        mIvDian.add(mSixDian);
        if (!mIsHelp)
        for (ImageView img : mIvDian) {
            img.setImageResource(R.drawable.shared_dian);
        }

    }

    /**
     * 初始化界面数据
     */
    private void initView() {
        mAdapter = new HelpPopAdapter(mContext, mSelrb, mIsHelp);
        mAdapter.setItemClick(this);
        // Three tags per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        mHelpPopRecyclerView.setLayoutManager(gridLayoutManager);
        mHelpPopRecyclerView.setAdapter(mAdapter);
        rbShow();
    }

    /**
     * 显示点
     */
    private void rbShow() {
        //如果选择的标签， 在点集合范围内，则显示点，否则不显示
        for (int i = 0; i < mIvDian.size(); i++) {
            // Example: with two tags, dots 0 and 1 are visible and dots 2 to 5 are GONE; with more
            // than six tags, all six show.
            if (i < mSelrb.size()) {
                mIvDian.get(i).setVisibility(View.VISIBLE);
            } else {
                mIvDian.get(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * 判断是否显示界面
     */
    public boolean getIsShowing() {
        // Returns false before showPop has created the window.
        if (mLabelPUW != null) {
            return mLabelPUW.isShowing();
        } else {
            return false;
        }
    }

    /**
     * 消失弹窗
     */
    public void dismissPUW() {
        if (mLabelPUW != null && mLabelPUW.isShowing()) {
            mLabelPUW.dismiss();
        }
    }

    @Override
    public void rbClick(View view) {
        RadioButton rb = (RadioButton) view;
        // The tag must be an Integer 0 or 1, or the cast fails. 0 means unchecked, and each tap
        // flips it and adds or removes the button text in the selected list.
        int tag = (int) rb.getTag();
        if (tag == 0) {
            rb.setChecked(true);
            rb.setTag(1);
            mSelrb.add(rb.getText().toString());
        } else {
            rb.setChecked(false);
            rb.setTag(0);
            // List.remove(Object) drops only the first equal string, so duplicate labels leave a
            // copy behind.
            mSelrb.remove(rb.getText().toString());
        }
    }

    @Override
    public void ivClick(String item, int position) {
        //删除选中的标签
        mSelrb.remove(item);
        mAdapter.remove(item);
        // The dots are recounted after the list shrinks, and then the presenter gets the same item
        // and position.
        rbShow();
        mCommonPresent.remove(item,position);
        // Once the last tag is removed, the popup closes itself.
        if (mSelrb.size() == 0)
            dismissPUW();
    }

    @OnClick({R.id.help_pop_rl_rl_iv_container, R.id.help_pop_rel})
    public void onViewClicked(View view) {
        // Only the outer layout closes the popup. The inner container has its own listener with an
        // empty case, so taps on it stop there.
        switch (view.getId()) {
            case R.id.help_pop_rel:
                dismissPUW();
                break;
            case R.id.help_pop_rl_rl_iv_container:
                break;
        }
    }
}
