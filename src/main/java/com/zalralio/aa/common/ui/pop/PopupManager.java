/*
 * Builds the app's PopupWindow dialogs (video more/report/delete menus, pay-to-view and pricing
 * prompts, yes/no confirmations, a comment list, a topic picker, a question-video carousel, a
 * duration picker and a loading popup) and passes the user's choice to the listener interfaces
 * declared near the end. Most popups dim the host window with backgroundAlpha(0.7f) and restore it
 * to 1 in a dismiss listener, either the shared onDismiss or an inline one. Popups that register
 * this object as click listener are handled by the shared onClick switch. That switch reads fields
 * set by the show method that built the popup, so that method must run first, and a later popup of
 * the same kind replaces those fields. Server calls go through PopPresenter or FragmentPresenter.
 * The PopPresenter answers arrive in requestResult or loadError, keyed by request code: 201 pay,
 * 203 pricing, 204 help state, 9 topic search, 108 hot topics and 116 question page.
 */
package com.zalralio.aa.common.ui.pop;

import android.animation.ObjectAnimator;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.zalralio.R;
import com.zalralio.aa.common.CommonMethods;
import com.zalralio.aa.common.beans.CompleteSkillOneMinuteCoin;
import com.zalralio.aa.common.beans.ListBean;
import com.zalralio.aa.common.beans.PlaySharesPayVideo;
import com.zalralio.aa.common.beans.QueryCommentByCondition;
import com.zalralio.aa.common.beans.QueryHotTopic;
import com.zalralio.aa.common.beans.QueryQuestionsByPage;
import com.zalralio.aa.common.beans.ResultDataBean;
import com.zalralio.aa.common.beans.SearchByConditionTopic;
import com.zalralio.aa.common.contract.FragmentContract;
import com.zalralio.aa.common.contract.PopContract;
import com.zalralio.aa.common.presenter.FragmentPresenter;
import com.zalralio.aa.common.presenter.PopPresenter;
import com.zalralio.aa.common.ui.adapter.SelectLabelAdapter;
import com.zalralio.aa.common.ui.jiaozivideo.cusomview.SelVideoPlayerStandard;
import com.zalralio.aa.common.ui.recyclerview.galleryrecycler.GalleryRecyclerView;
import com.zalralio.aa.common.utils.UiUtils;
import com.zalralio.aa.homeCenter.SelectVideoAdapter;
import com.zalralio.aa.media.SelVideoActivity;
import com.zalralio.aa.share.adapter.CommentAdapter;
import com.zalralio.aa.video.widget.ThumbnailCountDownTimeView;
import com.zalralio.ahelpshare.help.activity.VideoRecordActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.bean.BaseResultBean;
import com.zalralio.matching.activity.MatchingActivity;
import com.zalralio.personal.bean.UserWealthAndLevelBean;
import com.zalralio.personal.view.PopRechargeView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PopupManager implements View.OnClickListener, PopupWindow.OnDismissListener, FragmentContract.FragmentManagerView, PopContract.BaseView {
    /**
     * Page size, as a string, sent with every topic search request from showSelectLabel and from
     * its search load-more.
     */
    public static final String ROWS = "10";
    private Context mContext;
    private EditText mEditText;
    private Button submit;
    private TextView mCostTextView;
    private String mCostNum;
    public SmartRefreshLayout mSmartRefreshLayout;
    private CheckBox cbHarass;
    private RelativeLayout rlHarass;
    private CheckBox cbReleasePornographicContent;
    private CheckBox cbIssueViolenceContent;
    private RelativeLayout rlReleasePornographicContent;
    private RelativeLayout rlIssueViolenceContent;
    private TextView mCostSure;
    private TextView mCostSeeAgain;
    /**
     * Set by loadError(202) once the pay popup has been switched to its insufficient-balance text;
     * while it is true, the pop_cost_sure branch of onClick sends no further pay request.
     */
    private boolean isSucceesToError = false;
    /**
     * Guards showCostMoney against opening a second pay popup. It is set when one opens and
     * cleared only when a 201 response or any loadError arrives. Dismissing the popup does not
     * clear it.
     */
    private boolean isProgressing = false;
    private Activity mActivity;
    private TextView mCostContentTv;
    private PopPresenter mPopPresenter;
    private PopupWindow mPopPricingPw;
    private CompleteSkillOnListener mCompleteSkillOnListener;
    private String mHelpId;
    private String mFkMobileOpposite;
    private String mCostShareId;
    private PayVideoListener mPayVideoListener;
    /**
     * Price passed to showCostMoney; the 201 response compares the returned gold against it before
     * reporting success.
     */
    private int needCostNum;
    /**
     * Becomes true once any report reason is picked; the submit branch of onClick refuses to send
     * a report until it is set.
     */
    private boolean isChecked = false;
    /**
     * Zero-based page counters for hot topics and topic search. Load-more increments them before
     * requesting, and loadError steps them back, so a failed page is requested again on the next
     * load-more.
     */
    private int mHotPager = 0;
    public int mSearchPager = 0;
    /**
     * Becomes true on the first search in the topic picker and from then on switches load-more
     * from hot-topic paging to search paging.
     */
    private boolean mIsSearched = false;
    public String mKeyWord;
    private int mSearchTotal = 0;
    /**
     * Time in milliseconds of the last search key event, used for the 500 ms debounce in
     * showSelectLabel.
     */
    private long mLastTime = 0;
    /**
     * Label text and id chosen in the topic picker. They reach the caller only from the picker's
     * dismiss listener, and only when both are non-empty. mTopicId is also written by the record
     * button of showBigIcon.
     */
    private String mResultString = "";
    private String mTopicId = "";
    /**
     * Comment count shown in the comment popup header. It is incremented for each successful
     * comment and handed back to the caller when the popup closes.
     */
    private int mCommentCount = 0;
    public CommentAdapter mMAdapter;
    /**
     * Chosen duration in seconds, formatted with one decimal, that showCountDown reports when its
     * popup closes. It starts at "30" and keeps the last value between popups.
     */
    public String mV = "30";
    /**
     * Whether the countdown popup was closed by its confirm button rather than by an outside tap
     * or back.
     */
    private boolean isClick = false;
    /**
     * Report reason code "0", "1" or "2" chosen in the report popup and passed to moreReport.
     */
    private String reportType;
    /**
     * Selects the helper or the non-helper texts and button behavior of the help-state popup.
     */
    private boolean mIsHelper = false;
    private PopupWindow mPopUpdateHelpPw;
    private OnMoreClickListener mOnMoreClickListener;
    private String mChannelld;
    public GalleryRecyclerView mSelectVideoRecyclerView;
    private SelectVideoAdapter selectVideoAdapter;
    /**
     * One-based page of the question carousel; reset to 1 when the carousel opens and incremented
     * after each successful 116 response.
     */
    private int pager = 1;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Questions of the last loaded page. The carousel indexes this list by adapter position modulo
     * 8, the page size it requests.
     */
    private List<ResultDataBean> mAllResultDataBeanList = new ArrayList<>();
    private PopupWindow mChoosePricingPw;
    private boolean isGetDataSuccess = true;
    /**
     * Adapter position of the first completely visible carousel item at the last scroll callback;
     * the answer button reads it.
     */
    private int mLastItemPosition = 0;
    /**
     * Comments loaded so far in the comment popup; the last element's maxId is the cursor for the
     * next page.
     */
    private List<QueryCommentByCondition.DATABean.ResultDataBean> mResultData = new ArrayList<>();
    private PopupWindow mPopChooseSchoolPw;
    /**
     * Cumulative topic list handed whole to the label adapter after each hot-topic or search page;
     * cleared when a new search starts.
     */
    private List<ListBean> mCurrAllListBean = new ArrayList<>();
    public SelectLabelAdapter mSelectLabelAdapter;
    private PopCallBackListener mPopCallBackListener;
    private PopupWindow mPopCostPw;
    private PopupWindow mReportPW;
    public PopupWindow mMPopBigIconPw;
    private PopupWindow mMorePW;

    /**
     * Leaves mOnMoreClickListener and mPayVideoListener null. The more menu, report submit and pay
     * flow call those listeners, and setPayVideoListener can supply the pay listener later.
     */
    public PopupManager(Context context) {
        mContext = context;
    }

    /**
     * Supplies the listener that the collect button, the delete confirmation and the report submit
     * call.
     */
    public PopupManager(Context context, OnMoreClickListener onMoreClickListener) {
        mContext = context;
        mOnMoreClickListener = onMoreClickListener;
    }

    /**
     * Supplies the listener that the pay-to-view flow reports to: a clash with a running flow,
     * success with the video URL, or an error.
     */
    public PopupManager(Context context, PayVideoListener payVideoListener) {
        mContext = context;
        mPayVideoListener = payVideoListener;
        Log.e("fdas", "PopupManager: ");
    }

    /**
     * Shows a bottom sheet with collect, report and cancel buttons and returns the window so the
     * caller can also close it. isCollect 0 labels the first button collect (收藏) and any other
     * value cancel collect; for the user's own video the report button reads delete (删除). Collect
     * calls moreCollection. Report closes this sheet and opens showReportPop. Delete opens the
     * sureDeleteVideo confirmation, whose confirm button also calls moreCollection. Cancel goes
     * through the shared onClick.
     */
    public PopupWindow showMorePop(int isCollect, boolean isMyVideo) {
        backgroundAlpha(0.7f);
        View view = LayoutInflater.from(mContext).inflate(R.layout.video_more, null);
        mMorePW = new PopupWindow(view.getRootView(), ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        mMorePW.setAnimationStyle(R.style.expression_dialog_anim_style);
        // A transparent background together with outside touch lets a tap outside the sheet close
        // it.
        mMorePW.setBackgroundDrawable(mContext.getResources().getDrawable(R.color.transparent));
        mMorePW.setOutsideTouchable(true);
        mMorePW.showAtLocation(view.getRootView(), Gravity.BOTTOM, 0, 0);
        // After the normal show, the same call is passed to VdsAgent when its isRightClass check
        // matches; each showAtLocation, Toast.show and dialog show in this class is followed by
        // such a check.
        if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAtLocation", "(Landroid/view/View;III)V", "android/widget/PopupWindow")) {
            VdsAgent.showAtLocation(mMorePW, view.getRootView(), Gravity.BOTTOM, 0, 0);
        }
        // The shared onDismiss restores the window alpha dimmed above.
        mMorePW.setOnDismissListener(this);

        Button btnColection = (Button) view.findViewById(R.id.btn_more_collection);
        Button btnReport = (Button) view.findViewById(R.id.btn_more_report);
        Button btnCancel = (Button) view.findViewById(R.id.btn_more_cancel);
        if (isMyVideo) {
            btnReport.setText("删除");
        }
        if (isCollect == 0) {
            btnColection.setText("收藏");
        } else {
            btnColection.setText("取消收藏");
        }
        btnColection.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mOnMoreClickListener.moreCollection();
                mMorePW.dismiss();
            }
        });
        btnReport.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (!isMyVideo) {
                    if (mMorePW != null) {
                        mMorePW.dismiss();
                    }
                    showReportPop();
                } else {
                    sureDeleteVideo(mOnMoreClickListener);
                    mMorePW.dismiss();
                }
            }
        });
        btnCancel.setOnClickListener(this);
        return mMorePW;
    }

    /**
     * Shows a centered popup with three report reasons and a submit button. Each reason row and
     * its checkbox route to onClick, which keeps exactly one box checked and records reportType,
     * and submit passes that code to moreReport.
     */
    public void showReportPop() {
        backgroundAlpha(0.7f);
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_myreport_view, null);
        // The fourth constructor argument makes the window focusable, so it takes key and touch
        // input ahead of the activity.
        mReportPW = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        mReportPW.setAnimationStyle(R.style.popup_window_scale);
        mReportPW.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        mReportPW.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mReportPW.setOutsideTouchable(true);
        mReportPW.setBackgroundDrawable(new BitmapDrawable());
        mReportPW.setOnDismissListener(this);

        // These widgets are kept in fields because onClick, not this method, toggles the boxes and
        // handles submit.
        rlReleasePornographicContent = (RelativeLayout) view.findViewById(R.id.rl_release_pornographic_content);
        rlIssueViolenceContent = (RelativeLayout) view.findViewById(R.id.rl_issue_violence_content);
        rlHarass = (RelativeLayout) view.findViewById(R.id.rl_harass);
        submit = (Button) view.findViewById(R.id.btn_submit);
        cbReleasePornographicContent = (CheckBox) view.findViewById(R.id.cb_release_pornographic_content);
        cbIssueViolenceContent = (CheckBox) view.findViewById(R.id.cb_issue_violence_content);
        cbHarass = (CheckBox) view.findViewById(R.id.cb_harass);

        rlReleasePornographicContent.setOnClickListener(this);
        rlIssueViolenceContent.setOnClickListener(this);
        rlHarass.setOnClickListener(this);
        submit.setOnClickListener(this);
        cbReleasePornographicContent.setOnClickListener(this);
        cbIssueViolenceContent.setOnClickListener(this);
        cbHarass.setOnClickListener(this);
        mReportPW.showAtLocation(view.getRootView(), Gravity.CENTER, 0, 0);
        if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAtLocation", "(Landroid/view/View;III)V", "android/widget/PopupWindow")) {
            VdsAgent.showAtLocation(mReportPW, view.getRootView(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 视频消耗兜金
     *
     * @param i
     * @param shareId
     * @param activity
     */

    public void showCostMoney(int i, String shareId, Activity activity) {
        // A call while a pay flow is still in progress only notifies the listener through
        // isProgressing(); the flag is cleared by the 201 response or by loadError.
        if (!isProgressing) {
            mActivity = activity;
            isProgressing = true;
            // Reset so that this new popup may send a pay request again after an earlier one ended
            // in the insufficient-balance state.
            isSucceesToError = false;
            needCostNum = i;
            // Kept for the pay request that the pop_cost_sure branch of onClick sends.
            mCostShareId = shareId;
            backgroundAlpha(0.7f);
            View view = LayoutInflater.from(mContext).inflate(R.layout.popup_window_cost, null);
            mPopCostPw = new PopupWindow(view.getRootView(), ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
            mPopCostPw.setOutsideTouchable(true);
            mPopCostPw.setFocusable(true);
            mPopCostPw.setAnimationStyle(R.style.popup_window_scale);
            mPopCostPw.setOnDismissListener(this);
            mPopCostPw.showAtLocation(view.getRootView(), Gravity.CENTER, 0, 0);
            if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAtLocation", "(Landroid/view/View;III)V", "android/widget/PopupWindow")) {
                VdsAgent.showAtLocation(mPopCostPw, view.getRootView(), Gravity.CENTER, 0, 0);
            }
            // Kept in fields because requestResult and loadError rewrite these texts and buttons
            // when the balance is too low.
            mCostTextView = (TextView) view.findViewById(R.id.pop_cost_num_tv);
            mCostContentTv = (TextView) view.findViewById(R.id.cost_content_tv);
            mCostSeeAgain = (TextView) view.findViewById(R.id.pop_cost_see_again);
            mCostSure = (TextView) view.findViewById(R.id.pop_cost_sure);
            mCostTextView.setText("查看此内容需要支付" + i + "兜金");
            mCostSeeAgain.setOnClickListener(this);
            mCostSure.setOnClickListener(this);
        } else {
            mPayVideoListener.isProgressing();
        }
    }

    /**
     * 提供帮助所需底金
     */
    public void showPriceForHelp(String fkMobileOpposite, String helpId, CompleteSkillOnListener callBackListener) {
        backgroundAlpha(0.7f);
        // Listener, other party and help id are stored for the pricing_cost_sure branch of onClick
        // and for the 203 response that follows it.
        mCompleteSkillOnListener = callBackListener;
        mFkMobileOpposite = fkMobileOpposite;
        mHelpId = helpId;
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_window_pricing, null);
        mPopPricingPw = new PopupWindow(view.getRootView(), ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        mPopPricingPw.setOutsideTouchable(true);
        mPopPricingPw.setFocusable(true);
        mPopPricingPw.setAnimationStyle(R.style.popup_window_scale);
        mPopPricingPw.setOnDismissListener(this);
        mPopPricingPw.showAtLocation(view.getRootView(), Gravity.CENTER, 0, 0);
        if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAtLocation", "(Landroid/view/View;III)V", "android/widget/PopupWindow")) {
            VdsAgent.showAtLocation(mPopPricingPw, view.getRootView(), Gravity.CENTER, 0, 0);
        }
        // mEditText is shared with choosePrice; whichever of the two popups was shown last owns
        // it.
        mEditText = (EditText) view.findViewById(R.id.pricing_et);
        TextView costSure = (TextView) view.findViewById(R.id.pricing_cost_sure);
        TextView costSee = (TextView) view.findViewById(R.id.pricing_see_again);
        costSure.setOnClickListener(this);
        costSee.setOnClickListener(this);
    }

    /**
     * Shows an amount entry popup and passes the entered whole number to callBackListener only
     * when it is a multiple of 10. For example, 30 gives popResult(30) and closes the popup, while
     * 25 or empty input shows the multiple-of-10 toast and keeps the popup open; 0 passes the
     * check. The stored listener is cleared after a result is delivered.
     */
    public void choosePrice(PopCallBackListener callBackListener) {
        backgroundAlpha(0.7f);
        mPopCallBackListener = callBackListener;
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_window_choose_pricing, null);
        mChoosePricingPw = new PopupWindow(view.getRootView(), ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        mChoosePricingPw.setOutsideTouchable(true);
        mChoosePricingPw.setFocusable(true);
        mChoosePricingPw.setAnimationStyle(R.style.popup_window_scale);
        mChoosePricingPw.setOnDismissListener(this);
        mChoosePricingPw.showAtLocation(view.getRootView(), Gravity.CENTER, 0, 0);
        if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAtLocation", "(Landroid/view/View;III)V", "android/widget/PopupWindow")) {
            VdsAgent.showAtLocation(mChoosePricingPw, view.getRootView(), Gravity.CENTER, 0, 0);
        }
        mEditText = (EditText) view.findViewById(R.id.pricing_et);
        TextView costSure = (TextView) view.findViewById(R.id.choose_pricing_cost_sure);
        TextView costSee = (TextView) view.findViewById(R.id.choose_pricing_see_again);
        costSure.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (!TextUtils.isEmpty(mEditText.getText().toString().trim())) {
                    int aInt = Integer.parseInt(mEditText.getText().toString().trim());
                    if (aInt % 10 == 0) {
                        mPopCallBackListener.popResult(aInt);
                        mChoosePricingPw.dismiss();
                        mPopCallBackListener = null;
                    } else {
                        Toast toast = Toast.makeText(mContext, "请输入10的倍数", Toast.LENGTH_LONG);
                        toast.show();
                        if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                            VdsAgent.showToast(toast);
                        }
                    }
                } else {
                    Toast toast = Toast.makeText(mContext, "请输入10的倍数", Toast.LENGTH_LONG);
                    toast.show();
                    if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                        VdsAgent.showToast(toast);
                    }
                }
            }
        });
        costSee.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mChoosePricingPw.dismiss();
            }
        });
    }

    /**
     * Shows a delete confirmation. Cancel only closes it; confirm calls
     * onMoreClickListener.moreCollection() and then closes it. Its own dismiss listener restores
     * the alpha, so it does not depend on the shared onDismiss.
     */
    public void sureDeleteVideo(OnMoreClickListener onMoreClickListener) {
        backgroundAlpha(0.7f);
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_delete_video, null);
        PopupWindow popupWindow = new PopupWindow(view.getRootView(), ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popup_window_scale);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        popupWindow.showAtLocation(view.getRootView(), Gravity.CENTER, 0, 0);
        if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAtLocation", "(Landroid/view/View;III)V", "android/widget/PopupWindow")) {
            VdsAgent.showAtLocation(popupWindow, view.getRootView(), Gravity.CENTER, 0, 0);
        }
        TextView contentCancel = (TextView) view.findViewById(R.id.pop_delete_video_cancel);
        TextView contentSure = (TextView) view.findViewById(R.id.pop_delete_video_sure);
        contentCancel.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                popupWindow.dismiss();
            }
        });
        contentSure.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                onMoreClickListener.moreCollection();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Yes/no confirmation built from pop_sure_no_wifi_player_video. Confirm reports popResult(1);
     * cancel, back or an outside tap close it without calling the listener.
     */
    public void sureNoWifiPlayVideo(PopCallBackListener popCallBackListener) {
        backgroundAlpha(0.7f);
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_sure_no_wifi_player_video, null);
        PopupWindow popupWindow = new PopupWindow(view.getRootView(), ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popup_window_scale);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        popupWindow.showAtLocation(view.getRootView(), Gravity.CENTER, 0, 0);
        if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAtLocation", "(Landroid/view/View;III)V", "android/widget/PopupWindow")) {
            VdsAgent.showAtLocation(popupWindow, view.getRootView(), Gravity.CENTER, 0, 0);
        }
        TextView contentCancel = (TextView) view.findViewById(R.id.pop_no_wifi_video_cancel);
        TextView contentSure = (TextView) view.findViewById(R.id.pop_no_wifi_video_sure);
        contentCancel.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                popupWindow.dismiss();
            }
        });
        contentSure.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                popCallBackListener.popResult(1);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Same confirm pattern as sureNoWifiPlayVideo, but outside touches are disabled, so a tap
     * outside does not close it; confirm reports popResult(1) and cancel only closes.
     */
    public void deleteVideo(PopCallBackListener popCallBackListener) {
        backgroundAlpha(0.7f);
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_delete_video_record, null);
        PopupWindow popupWindow = new PopupWindow(view.getRootView(), ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popup_window_scale);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        popupWindow.showAtLocation(view.getRootView(), Gravity.CENTER, 0, 0);
        if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAtLocation", "(Landroid/view/View;III)V", "android/widget/PopupWindow")) {
            VdsAgent.showAtLocation(popupWindow, view.getRootView(), Gravity.CENTER, 0, 0);
        }
        TextView contentCancel = (TextView) view.findViewById(R.id.pop_delete_video_cancel);
        TextView contentSure = (TextView) view.findViewById(R.id.pop_delete_video_sure);
        contentCancel.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                popupWindow.dismiss();
            }
        });
        contentSure.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                popCallBackListener.popResult(1);
                popupWindow.dismiss();
            }
        });
    }

    //删除返回提示
    public void deleteBack(PopCallBackListener popCallBackListener) {
        // Same pattern as deleteVideo, built from pop_delete_back_video_record: outside taps do
        // not close it, confirm reports popResult(1) and cancel only closes.
        backgroundAlpha(0.7f);
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_delete_back_video_record, null);
        PopupWindow popupWindow = new PopupWindow(view.getRootView(), ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popup_window_scale);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        popupWindow.showAtLocation(view.getRootView(), Gravity.CENTER, 0, 0);
        if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAtLocation", "(Landroid/view/View;III)V", "android/widget/PopupWindow")) {
            VdsAgent.showAtLocation(popupWindow, view.getRootView(), Gravity.CENTER, 0, 0);
        }
        TextView contentCancel = (TextView) view.findViewById(R.id.pop_delete_video_cancel);
        TextView contentSure = (TextView) view.findViewById(R.id.pop_delete_video_sure);
        contentCancel.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                popupWindow.dismiss();
            }
        });
        contentSure.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                popCallBackListener.popResult(1);
                popupWindow.dismiss();
            }
        });
    }

    //是否需要保存返回
    public void isNeedBack(PopCallBackListener popCallBackListener) {
        // Unlike the other confirmations, both buttons report here: cancel sends popResult(0) and
        // confirm popResult(1). Outside taps are disabled.
        backgroundAlpha(0.7f);
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_delete_is_need_save_record, null);
        PopupWindow popupWindow = new PopupWindow(view.getRootView(), ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popup_window_scale);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        popupWindow.showAtLocation(view.getRootView(), Gravity.CENTER, 0, 0);
        if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAtLocation", "(Landroid/view/View;III)V", "android/widget/PopupWindow")) {
            VdsAgent.showAtLocation(popupWindow, view.getRootView(), Gravity.CENTER, 0, 0);
        }
        TextView contentCancel = (TextView) view.findViewById(R.id.pop_delete_video_cancel);
        TextView contentSure = (TextView) view.findViewById(R.id.pop_delete_video_sure);
        contentCancel.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                popCallBackListener.popResult(0);
                popupWindow.dismiss();
            }
        });
        contentSure.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                popCallBackListener.popResult(1);
                popupWindow.dismiss();
            }
        });
    }

    //是否需要保存返回
    public void editVideoBack(PopCallBackListener popCallBackListener) {
        // Only confirm reports (popResult(1)); cancel just closes, and outside taps are disabled.
        backgroundAlpha(0.7f);
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_edit_back_video_record, null);
        PopupWindow popupWindow = new PopupWindow(view.getRootView(), ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popup_window_scale);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        popupWindow.showAtLocation(view.getRootView(), Gravity.CENTER, 0, 0);
        if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAtLocation", "(Landroid/view/View;III)V", "android/widget/PopupWindow")) {
            VdsAgent.showAtLocation(popupWindow, view.getRootView(), Gravity.CENTER, 0, 0);
        }
        TextView contentCancel = (TextView) view.findViewById(R.id.pop_delete_video_cancel);
        TextView contentSure = (TextView) view.findViewById(R.id.pop_delete_video_sure);
        contentCancel.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                popupWindow.dismiss();
            }
        });
        contentSure.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                popCallBackListener.popResult(1);
                popupWindow.dismiss();
            }
        });
    }

    //没钱了花钱界面弹出;
    public void noEnoughMoney(PopCallBackListener popCallBackListener) {
        // Confirm reports popResult(1) so the caller can open its recharge path; cancel only
        // closes, and outside taps are disabled.
        backgroundAlpha(0.7f);
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_no_enough_money, null);
        PopupWindow popupWindow = new PopupWindow(view.getRootView(), ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popup_window_scale);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        popupWindow.showAtLocation(view.getRootView(), Gravity.CENTER, 0, 0);
        if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAtLocation", "(Landroid/view/View;III)V", "android/widget/PopupWindow")) {
            VdsAgent.showAtLocation(popupWindow, view.getRootView(), Gravity.CENTER, 0, 0);
        }
        TextView contentCancel = (TextView) view.findViewById(R.id.pop_no_enough_money_cancel);
        TextView contentSure = (TextView) view.findViewById(R.id.pop_no_enough_money_sure);
        contentCancel.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                popupWindow.dismiss();
            }
        });
        contentSure.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                popCallBackListener.popResult(1);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 显示学校绑定
     */
    public void showBoundSchool(String name, PopCallBackListener popCallBackListener) {
        // The listener is kept in a field because this popup's button clicks arrive in the shared
        // onClick, in the pop_search_school_cancel and pop_search_school_sure branches.
        mPopCallBackListener = popCallBackListener;
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_window_choose_school, null);
        mPopChooseSchoolPw = new PopupWindow(view.getRootView(), ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        mPopChooseSchoolPw.setOutsideTouchable(true);
        mPopChooseSchoolPw.setFocusable(true);
        mPopChooseSchoolPw.setAnimationStyle(R.style.popup_window_scale);
        mPopChooseSchoolPw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                mPopCallBackListener.popResult(0);
            }
        });
        mPopChooseSchoolPw.showAtLocation(view.getRootView(), Gravity.CENTER, 0, 0);
        if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAtLocation", "(Landroid/view/View;III)V", "android/widget/PopupWindow")) {
            VdsAgent.showAtLocation(mPopChooseSchoolPw, view.getRootView(), Gravity.CENTER, 0, 0);
        }
        TextView contentTv = (TextView) view.findViewById(R.id.pop_search_school_content_tv);
        TextView contentCancel = (TextView) view.findViewById(R.id.pop_search_school_cancel);
        TextView contentSure = (TextView) view.findViewById(R.id.pop_search_school_sure);
        // The bound name is embedded in the prompt text, which says the binding cannot be changed
        // afterwards.
        contentTv.setText("是否绑定“" + name + "“绑定后不可以更改");
        contentCancel.setOnClickListener(this);
        contentSure.setOnClickListener(this);
    }

    /**
     * 更新通话梢窗内容
     *
     * @param isHelper
     * @param costNum
     * @param remainNum
     * @param helpId
     * @param channelld
     */
    public void showUpdataHelpState(boolean isHelper, String costNum, String remainNum, String helpId, String channelld, PopCallBackListener popCallBackListener) {
        // Everything stored here is read by the pop_update_help_cancel and pop_update_help_sure
        // branches of onClick. The presenter is created now so that the helper's confirm can send
        // updateHelpState.
        mHelpId = helpId;
        mIsHelper = isHelper;
        mPopCallBackListener = popCallBackListener;
        mChannelld = channelld;
        mPopPresenter = new PopPresenter(PopupManager.this);
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_window_update_help_status, null);
        mPopUpdateHelpPw = new PopupWindow(view.getRootView(), ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        mPopUpdateHelpPw.setOutsideTouchable(true);
        mPopUpdateHelpPw.setFocusable(true);
        mPopUpdateHelpPw.setOnDismissListener(this);
        mPopUpdateHelpPw.setAnimationStyle(R.style.popup_window_scale);
        mPopUpdateHelpPw.showAtLocation(view.getRootView(), Gravity.CENTER, 0, 0);
        if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAtLocation", "(Landroid/view/View;III)V", "android/widget/PopupWindow")) {
            VdsAgent.showAtLocation(mPopUpdateHelpPw, view.getRootView(), Gravity.CENTER, 0, 0);
        }
        TextView title = (TextView) view.findViewById(R.id.pop_up_help_state_cost_title);
        TextView costTv = (TextView) view.findViewById(R.id.pop_up_help_state_cost_tv);
        TextView remainNumTv = (TextView) view.findViewById(R.id.pop_update_help_remain_num_tv);
        TextView contentCancel = (TextView) view.findViewById(R.id.pop_update_help_cancel);
        TextView helpSure = (TextView) view.findViewById(R.id.pop_update_help_sure);
        // Helper variant: asks whether the problem is solved and shows the call cost and the
        // remaining reward. Non-helper variant: asks whether to publish the call video, shows the
        // earnings and the other side's remaining reward, and relabels the buttons as do not
        // publish and agree to publish.
        if (mIsHelper) {
            title.setText("您的问题是否解决？");
            costTv.setText("你本次通话消耗：" + costNum + "兜金");
            remainNumTv.setText("悬赏金剩余：" + remainNum + "兜金");
        } else {
            contentCancel.setText("不发布");
            helpSure.setText("同意发布");
            title.setText("是否发布通话视频？");
            costTv.setText("你本次视频收获：" + costNum + "兜金");
            remainNumTv.setText("对方悬赏金剩余：" + remainNum + "兜金");
        }
        contentCancel.setOnClickListener(this);
        helpSure.setOnClickListener(this);
    }

    /**
     * 提示每分钟
     */
    public void showMinuterFree() {
        // Info popup with no dimming and no dismiss listener; the know button, back or an outside
        // tap closes it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_window_minute_free, null);
        PopupWindow popupWindow = new PopupWindow(view.getRootView(), ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popup_window_scale);
        popupWindow.showAtLocation(view.getRootView(), Gravity.CENTER, 0, 0);
        if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAtLocation", "(Landroid/view/View;III)V", "android/widget/PopupWindow")) {
            VdsAgent.showAtLocation(popupWindow, view.getRootView(), Gravity.CENTER, 0, 0);
        }
        view.findViewById(R.id.pop_up_know_btn).setOnClickListener(new View.OnClickListener() {
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                popupWindow.dismiss();
            }
        });
    }

    //显示大表情
    public void showBigIcon(Activity activity, final PopCallBackListener mPopCallBackListener, boolean isShowMeet, Bundle bundle) {
        // Full-screen popup whose background is the bitmap returned by
        // UiUtils.saveCurrentImage(activity). Local reports popResult(0) to the passed listener
        // (the parameter, not the field of the same name). Record launches VideoRecordActivity
        // with 1 when isShowMeet is true; otherwise it uses the topic id and title from bundle,
        // and it does nothing when bundle is null. The pop_window_ll area launches
        // MatchingActivity. None of these clicks closes the popup; only cancel, back or an outside
        // tap do.
        Bitmap bitmap = UiUtils.saveCurrentImage(activity);
        mActivity = activity;
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_window_big_icon, null);
        PopupWindow popupWindow = new PopupWindow(view.getRootView(), ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.expression_dialog_anim_style);
        popupWindow.showAtLocation(view.getRootView(), Gravity.CENTER, 0, 0);
        if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAtLocation", "(Landroid/view/View;III)V", "android/widget/PopupWindow")) {
            VdsAgent.showAtLocation(popupWindow, view.getRootView(), Gravity.CENTER, 0, 0);
        }
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.pop_window_relative_layout);
        relativeLayout.setBackground(new BitmapDrawable(bitmap));
        translationY(relativeLayout);
        view.findViewById(R.id.pop_big_icon_local).setOnClickListener(new View.OnClickListener() {
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                //调用相册界面
                mPopCallBackListener.popResult(0);
            }
        });
        view.findViewById(R.id.pop_big_icon_record).setOnClickListener(new View.OnClickListener() {
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                //调用录制视频
                if (isShowMeet) {
                    VideoRecordActivity.launch(mActivity, 1);
                } else {
                    if (bundle != null) {
                        // Stored in the shared mTopicId field, which showSelectLabel also writes
                        // and reads.
                        mTopicId = bundle.getString("topicId");
                        String topic_title = bundle.getString("topic_title");
                        VideoRecordActivity.launch(mActivity, 0, mTopicId, topic_title);
                    }
                }
            }
        });
        view.findViewById(R.id.pop_big_icon_cancel).setOnClickListener(new View.OnClickListener() {
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.pop_window_ll).setOnClickListener(new View.OnClickListener() {
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                MatchingActivity.launch(mActivity);
            }
        });
    }

    //显示中表情
    public void showCenterIcon(Activity activity, ReturnPopListener listener) {
        // Bottom sheet with question and answer choices. Question launches VideoRecordActivity
        // with is_answer 0 and closes the sheet. Answer closes the sheet, opens SelVideoActivity
        // and sets the status bar color of mActivity. The shared onDismiss restores the alpha.
        backgroundAlpha(0.7f);
        mActivity = activity;
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_window_center_icon, null);
        PopupWindow popupWindow = new PopupWindow(view.getRootView(), ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(this);
        popupWindow.setAnimationStyle(R.style.expression_dialog_anim_style);
        popupWindow.showAtLocation(view.getRootView(), Gravity.BOTTOM, 0, 0);
        if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAtLocation", "(Landroid/view/View;III)V", "android/widget/PopupWindow")) {
            VdsAgent.showAtLocation(popupWindow, view.getRootView(), Gravity.BOTTOM, 0, 0);
        }
        view.findViewById(R.id.center_question_tv).setOnClickListener(new View.OnClickListener() {
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Bundle bundle = new Bundle();
                bundle.putInt("is_answer", 0);
                VideoRecordActivity.launch(activity, bundle);
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.center_answer_tv).setOnClickListener(new View.OnClickListener() {
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                popupWindow.dismiss();
                activity.startActivity(new Intent(activity, SelVideoActivity.class));
                StatusBarUtil.setColor(mActivity, Color.parseColor("#1C1C27"));
            }
        });
        view.findViewById(R.id.center_icon_close).setOnClickListener(new View.OnClickListener() {
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 视频录制
     *
     * @param context
     * @param activity
     * @param listener
     */
    public void showSelectVideoAnswer(Context context, Activity activity, ReturnPopListener listener) {
        // Opens a full-screen horizontal carousel of question videos. Page 1 of 8 questions is
        // requested right away and arrives as response 116, which fills mAllResultDataBeanList and
        // scrolls the carousel. The caller gets the window from returnPop right after it is shown
        // and gets dismissPop when it closes.
        mActivity = activity;
        pager = 1;
        mPopPresenter = new PopPresenter(this);
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_window_select_video, null);
        PopupWindow popupWindow = new PopupWindow(view.getRootView(), ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                listener.dismissPop();
            }
        });
        popupWindow.setAnimationStyle(R.style.expression_dialog_anim_style);
        popupWindow.showAtLocation(view.getRootView(), Gravity.CENTER, 0, 0);
        if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAtLocation", "(Landroid/view/View;III)V", "android/widget/PopupWindow")) {
            VdsAgent.showAtLocation(popupWindow, view.getRootView(), Gravity.CENTER, 0, 0);
        }
        listener.returnPop(popupWindow);
        mSelectVideoRecyclerView = (GalleryRecyclerView) view.findViewById(R.id.pop_select_video_recycler_view);
        TextView selectVideoTitleTv = (TextView) view.findViewById(R.id.pop_sel_video_title);
        selectVideoAdapter = new SelectVideoAdapter(context);
        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mSelectVideoRecyclerView.setLayoutManager(linearLayoutManager);
        mSelectVideoRecyclerView.setAdapter(selectVideoAdapter);
        mSelectVideoRecyclerView.initFlingSpeed(9000).initPageParams(14, 40).setAnimFactor(0.5f).setAnimType(0);
        mPopPresenter.queryQuestionsByPage(String.valueOf(pager), String.valueOf(8));
        mSelectVideoRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Acts only when the first completely visible item changes. The position is mapped
                // onto the 8 loaded questions by modulo; for example, position 803 gives index 3,
                // whose title is shown, and that item's player is started. findViewByPosition
                // returns null when no item is completely visible, which skips the update.
                int firstVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                if (mLastItemPosition != firstVisibleItemPosition) {
                    View view = linearLayoutManager.findViewByPosition(firstVisibleItemPosition);
                    if (view != null) {
                        int car = firstVisibleItemPosition % 8;
                        if (mAllResultDataBeanList != null && car < mAllResultDataBeanList.size()) {
                            ResultDataBean resultDataBean = mAllResultDataBeanList.get(car);
                            if (resultDataBean != null) {
                                selectVideoTitleTv.setText(resultDataBean.getTopicTitle());
                            }
                        }
                        SelVideoPlayerStandard selVideoPlayerStandard = view.findViewById(R.id.sel_video_item_jz_video_player);
                        selVideoPlayerStandard.startVideo();
                    }
                }
                // Recorded on every callback so that the answer button always uses the latest
                // position.
                mLastItemPosition = firstVisibleItemPosition;
                Log.e("Atest", "onScrolled: " + mLastItemPosition + " firstVisibleItemPosition : " + firstVisibleItemPosition);
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        TextView answerTv = (TextView) view.findViewById(R.id.pop_sel_video_answer_tv);
        answerTv.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);

                popupWindow.dismiss();
                // Same modulo mapping as the scroll listener. The carousel closes first in both
                // cases. When the index is outside the loaded list, for example before page 1 has
                // arrived, a network-problem toast is shown instead of opening the recorder with
                // is_answer 1.
                int car = mLastItemPosition % 8;
                if (mAllResultDataBeanList != null && car < mAllResultDataBeanList.size()) {
                    ResultDataBean resultDataBean = mAllResultDataBeanList.get(car);
                    if (resultDataBean != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("topicId", resultDataBean.getTopicId());
                        bundle.putString("topic_title", resultDataBean.getTopicTitle());
                        bundle.putInt("is_answer", 1);
                        VideoRecordActivity.launch(mActivity, bundle);
                    }
                } else {
                    Toast toast = Toast.makeText(context, "网络出现问题，请稍后再试", Toast.LENGTH_SHORT);
                    toast.show();
                    if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                        VdsAgent.showToast(toast);
                    }
                }
            }
        });
        ImageView close = (ImageView) view.findViewById(R.id.pop_select_video_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Starts the player of the first completely visible carousel item. It does nothing before
     * showSelectVideoAnswer has created the layout manager, or when no item is completely visible.
     */
    public void startPositionVideo() {
        if (linearLayoutManager != null) {
            int firstVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            View view = linearLayoutManager.findViewByPosition(firstVisibleItemPosition);
            if (view != null) {
                SelVideoPlayerStandard selVideoPlayerStandard = view.findViewById(R.id.sel_video_item_jz_video_player);
                selVideoPlayerStandard.startVideo();
            }
        }
    }

    /**
     * Bottom sheet where the close button reports popResult(1) through the stored listener and
     * cancel only closes; the shared onDismiss restores the alpha.
     */
    public void showFriendRecommendMore(PopCallBackListener callBackListener) {
        backgroundAlpha(0.7f);
        mPopCallBackListener = callBackListener;
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_friend_recomend_more, null);
        PopupWindow popupWindow = new PopupWindow(view.getRootView(), ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(this);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.expression_dialog_anim_style);
        popupWindow.showAtLocation(view.getRootView(), Gravity.BOTTOM, 0, 0);
        if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAtLocation", "(Landroid/view/View;III)V", "android/widget/PopupWindow")) {
            VdsAgent.showAtLocation(popupWindow, view.getRootView(), Gravity.BOTTOM, 0, 0);
        }
        view.findViewById(R.id.btn_more_close).setOnClickListener(new View.OnClickListener() {
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mPopCallBackListener.popResult(1);
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.btn_more_cancel).setOnClickListener(new View.OnClickListener() {
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * True only while the popup most recently created by showComment is on screen.
     */
    public boolean isShowComment() {
        if (mMPopBigIconPw != null) {
            return mMPopBigIconPw.isShowing();
        }
        return false;
    }

    /**
     * Bottom-sheet comment list for item id. The first 20 comments are requested at once and later
     * pages come from load-more. A comment sent from the input bar or from the adapter's own
     * dialog is appended and counted. The current count goes back through backListener when the
     * popup closes. Visitors get isClickListener.isClick() instead of the input dialog.
     */
    public void showComment(Activity activity, String fkMobile, int count, int id, FragmentManager childFragmentManager, BackListener backListener, IsClickListener isClickListener) {
        mActivity = activity;
        mCommentCount = count;
        // Cleared so that comments from an earlier popup are not mixed into this one.
        mResultData.clear();
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_up_comment, null);
        mMPopBigIconPw = new PopupWindow(view.getRootView(), ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        mMPopBigIconPw.setOutsideTouchable(true);
        mMPopBigIconPw.setFocusable(true);
        mMPopBigIconPw.setBackgroundDrawable(new BitmapDrawable());
        mMPopBigIconPw.setAnimationStyle(R.style.expression_dialog_anim_style);
        mMPopBigIconPw.showAtLocation(view.getRootView(), Gravity.BOTTOM, 0, 0);
        if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAtLocation", "(Landroid/view/View;III)V", "android/widget/PopupWindow")) {
            VdsAgent.showAtLocation(mMPopBigIconPw, view.getRootView(), Gravity.BOTTOM, 0, 0);
        }
        // Set after showing; every dismissal reports the comment count under the key "comments",
        // including comments added while the popup was open.
        mMPopBigIconPw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Bundle bundle = new Bundle();
                bundle.putInt("comments", mCommentCount);
                backListener.backData(bundle);
            }
        });
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.pop_comment_smart_refresh_layout);
        TextView mCommentNum = (TextView) view.findViewById(R.id.pop_comment_num);
        if (mCommentCount > 0) {
            mCommentNum.setText(String.valueOf(mCommentCount) + "条评论");
        } else {
            mCommentNum.setText("评论");
        }
        // Comments added from inside the adapter's own input dialog update the same count and
        // header as the bottom input bar.
        mMAdapter = new CommentAdapter(childFragmentManager, mContext, mActivity, new InputCommentDialogFragment.CommentListener() {
            @Override
            public void commentSucceed(String content, String mIsAt, String fkMobileReceiver, String userNameReceiver, String replyId) {
                mMAdapter.addComment(content, mIsAt, fkMobileReceiver, userNameReceiver, replyId);
                mCommentCount++;
                mCommentNum.setText(String.valueOf(mCommentCount) + "条评论");
            }

            @Override
            public void commentFailed() {

            }
        });
        FragmentPresenter fragmentPresenter = new FragmentPresenter(new FragmentContract.BaseView() {
            @Override
            public void requestResult(Object object, int requestCode) {
                switch (requestCode) {
                    case 1:
                        QueryCommentByCondition bean = (QueryCommentByCondition) object;
                        // Only a CODE 0 response with a list is applied: the page is appended and
                        // the adapter gets the whole list plus the server total. A page shorter
                        // than 20 means there are no more pages; for example, 13 items ends
                        // load-more with no more data, while exactly 20 allows another load.
                        if (bean.getCODE() == 0 && bean.getDATA().getResultData() != null) {
                            if (bean.getDATA().getResultData().size() > 0) {
                                mResultData.addAll(bean.getDATA().getResultData());
                                mMAdapter.setResultDataBean(mResultData, bean.getDATA().getTotal());
                            }

                            if (bean.getDATA().getResultData().size() < Integer.parseInt("20")) {
                                smartRefreshLayout.finishLoadmoreWithNoMoreData();
                            } else {
                                smartRefreshLayout.finishLoadmore();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void getError(int requestCode) {
                if (requestCode == 1) {
                    smartRefreshLayout.finishLoadmore(false);
                }
            }
        });
        // First page: 20 rows with cursor "0"; the answer arrives as case 1 above.
        fragmentPresenter.queryCommentByCondition(String.valueOf(20), "0", String.valueOf(id));
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.pop_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setAdapter(mMAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Later pages use the maxId of the last loaded comment as the cursor; with nothing
                // loaded yet the load-more footer is simply finished.
                if (mResultData.size() > 0) {
                    fragmentPresenter.queryCommentByCondition(String.valueOf(20), String.valueOf(mResultData.get(mResultData.size() - 1).getMaxId()), String.valueOf(id));
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        });
        view.findViewById(R.id.pop_comment_back).setOnClickListener(new View.OnClickListener() {
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mMPopBigIconPw.dismiss();
            }
        });
        view.findViewById(R.id.pop_comment_tv).setOnClickListener(new View.OnClickListener() {
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Visitors are handed back to the caller through isClick instead of getting the
                // input dialog.
                if (CommonMethods.isVisitor()) {
                    isClickListener.isClick();
                } else {
                    InputCommentDialogFragment inputCommentDialogFragment = new InputCommentDialogFragment();
                    inputCommentDialogFragment.setCommentListener(new InputCommentDialogFragment.CommentListener() {
                        @Override
                        public void commentSucceed(String content, String mIsAt, String fkMobileReceiver, String userNameReceiver, String replyId) {
                            mMAdapter.addComment(content, mIsAt, fkMobileReceiver, userNameReceiver, replyId);
                            mCommentCount++;
                            mCommentNum.setText(String.valueOf(mCommentCount) + "条评论");
                        }

                        @Override
                        public void commentFailed() {

                        }
                    });
                    inputCommentDialogFragment.setDataFromTop(fkMobile, String.valueOf(id), "1", "0", "");
                    inputCommentDialogFragment.show(childFragmentManager, "input_comment");
                    if (VdsAgent.isRightClass("com/zalralio/aa/common/ui/pop/InputCommentDialogFragment", "show", "(Landroid/support/v4/app/FragmentManager;Ljava/lang/String;)V", "android/support/v4/app/DialogFragment")) {
                        VdsAgent.showDialogFragment((DialogFragment) inputCommentDialogFragment, childFragmentManager, "input_comment");
                    }
                }
            }
        });
    }

    /**
     * 表情进入
     */
    public void showMotion() {
        // Full-screen popup that spins motion_bg through one turn over 3000 ms and closes itself
        // after 2000 ms, so it closes before the turn completes. new Handler() binds to the
        // calling thread's looper, so this must be called on a thread that has one, normally the
        // main thread.
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_motion_gold, null);
        PopupWindow popupWindow = new PopupWindow(view.getRootView(), ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        View motionBg = (View) view.findViewById(R.id.motion_bg);
        ObjectAnimator animator = ObjectAnimator.ofFloat(motionBg, "rotation", 0, 360);
        animator.setDuration(3000);
        animator.start();
        popupWindow.showAtLocation(view.getRootView(), Gravity.CENTER, 0, 0);
        if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAtLocation", "(Landroid/view/View;III)V", "android/widget/PopupWindow")) {
            VdsAgent.showAtLocation(popupWindow, view.getRootView(), Gravity.CENTER, 0, 0);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                popupWindow.dismiss();
            }
        }, 2000);
    }

    /**
     * 选择标签
     *
     * @param activity
     * @param hotTopic
     */
    public void showSelectLabel(Activity activity, QueryHotTopic.DATABean.PageInfoBean hotTopic, SelectLabelAdapter.OnPopLabelResultListener onPopLabelResultListener) {
        // Full-screen topic picker. It starts with the hot topics passed in, lets the user search
        // by keyword, and pages either list through load-more. A picked label and id are reported
        // to onPopLabelResultListener when the picker closes. Responses 108 (hot topics) and 9
        // (search) from the presenter arrive in requestResult, which extends mCurrAllListBean.
        mActivity = activity;
        // A label picked in an earlier popup is not delivered again.
        mResultString = "";
        mTopicId = "";
        // Presenter for the hot-topic (108) and search (9) requests made by load-more and by the
        // search key.
        mPopPresenter = new PopPresenter(this);
        List<ListBean> list = hotTopic.getList();
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_window_select_label, null);
        PopupWindow popupWindow = new PopupWindow(view.getRootView(), ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.fast_down_from_top);
        popupWindow.showAtLocation(view.getRootView(), Gravity.CENTER, 0, 0);
        if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAtLocation", "(Landroid/view/View;III)V", "android/widget/PopupWindow")) {
            VdsAgent.showAtLocation(popupWindow, view.getRootView(), Gravity.CENTER, 0, 0);
        }
        EditText editText = (EditText) view.findViewById(R.id.pop_select_label_et);
        TextView cancelTv = (TextView) view.findViewById(R.id.pop_select_search_tv);
        TextView hotRecommendTv = (TextView) view.findViewById(R.id.pop_select_hot_recommend);
        RecyclerView selectRecyclerView = (RecyclerView) view.findViewById(R.id.pop_select_label_recycler_view);
        mSmartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.pop_select_hot_smart_refresh_layout);
        mSmartRefreshLayout.setEnableRefresh(false);
        // Picking a row stores the label and id and closes the picker; the dismiss listener below
        // delivers them.
        mSelectLabelAdapter = new SelectLabelAdapter(mContext, list);
        mSelectLabelAdapter.setOnPopLabelResultListener(new SelectLabelAdapter.OnPopLabelResultListener() {
            @Override
            public void onResultLabel(String topicContent, String topicId) {
                mResultString = topicContent;
                mTopicId = topicId;
                popupWindow.dismiss();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        selectRecyclerView.setLayoutManager(linearLayoutManager);
        selectRecyclerView.setAdapter(mSelectLabelAdapter);
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The cursor appears on touch; closeKeybord hides it again after a search.
                editText.setCursorVisible(true);
                return false;
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reads as an IME search action, or an Enter key event. A search runs only when
                // more than 500 ms have passed since the previous such event, and mLastTime is
                // updated even for skipped events. For example, presses at 0, 300 and 600 ms run
                // only the first one.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    if (System.currentTimeMillis() - mLastTime > 500) {
                        // A new search hides the hot-topic header, clears the accumulated list and
                        // the adapter, and restarts paging at page 0; the keyword stays in
                        // mKeyWord for later pages and for the new-topic item that response 9 may
                        // add.
                        mIsSearched = true;
                        hotRecommendTv.setVisibility(View.GONE);
                        mKeyWord = editText.getText().toString();
                        mCurrAllListBean.clear();
                        mSelectLabelAdapter.clearList();
                        mSearchPager = 0;
                        mPopPresenter.searchByCondition("4", mKeyWord, String.valueOf(mSearchPager), ROWS);
                        closeKeybord(editText, mContext);
                    }
                    mLastTime = System.currentTimeMillis();
                }
                return false;
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Cancel, back or an outside tap with no row picked delivers nothing, because both
                // fields were cleared when this picker opened.
                if (!TextUtils.isEmpty(mResultString) && !TextUtils.isEmpty(mTopicId)) {
                    onPopLabelResultListener.onResultLabel(mResultString, mTopicId);
                }
            }
        });
        mSmartRefreshLayout.setEnableFooterTranslationContent(true);
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Before any search, load-more pages hot topics while the adapter holds fewer
                // items than hotTopic.getTotal(). After a search, it pages search results while
                // mSearchTotal from the last 9 response is larger. For example, a total of 25 with
                // 20 items shown requests the next page, and 25 shown ends with no more data.
                if (!mIsSearched) {
                    if (mSelectLabelAdapter.getItemCount() < hotTopic.getTotal()) {
                        mHotPager++;
                        mPopPresenter.queryHotTopic(String.valueOf(mHotPager), String.valueOf(10));
                    } else {
                        mSmartRefreshLayout.finishLoadmoreWithNoMoreData();
                    }
                } else {
                    if (mSearchTotal > mSelectLabelAdapter.getItemCount()) {
                        mSearchPager++;
                        mPopPresenter.searchByCondition("4", mKeyWord, String.valueOf(mSearchPager), ROWS);
                    } else {
                        mSmartRefreshLayout.finishLoadmoreWithNoMoreData();
                    }
                }
            }
        });
    }

    /**
     * Centered info popup sized to its content; it dims the window, closes through its close icon,
     * and the shared onDismiss restores the alpha. Outside touch is not enabled.
     */
    public void showGoldInfo() {
        backgroundAlpha(0.7f);
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_window_gold_info, null);
        PopupWindow popupWindow = new PopupWindow(view.getRootView(), ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(this);
        popupWindow.setAnimationStyle(R.style.expression_dialog_anim_style);
        popupWindow.showAtLocation(view.getRootView(), Gravity.CENTER, 0, 0);
        if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAtLocation", "(Landroid/view/View;III)V", "android/widget/PopupWindow")) {
            VdsAgent.showAtLocation(popupWindow, view.getRootView(), Gravity.CENTER, 0, 0);
        }
        view.findViewById(R.id.pop_gold_info_close_iv).setOnClickListener(new View.OnClickListener() {
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Bottom popup for choosing a duration on a 30-second scale. Dragging the right border of the
     * thumbnail view sets mV and moves the label with it. On dismiss the listener gets mV and
     * whether the confirm button closed the popup.
     */
    public void showCountDown(Resources resources, int mStartTime, SelTimeBackListener listener) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_window_count_down, null);
        final PopupWindow popupWindow = new PopupWindow(view.getRootView(), ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.expression_dialog_anim_style);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(view.getRootView(), Gravity.BOTTOM, 0, 0);
        if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAtLocation", "(Landroid/view/View;III)V", "android/widget/PopupWindow")) {
            VdsAgent.showAtLocation(popupWindow, view.getRootView(), Gravity.BOTTOM, 0, 0);
        }
        ThumbnailCountDownTimeView thumbnailCountDownTimeView = (ThumbnailCountDownTimeView) view.findViewById(R.id.thumb_count_view);
        TextView selTimeTv = (TextView) view.findViewById(R.id.sel_time_tv);
        selTimeTv.setText("30s");
        int width = MyApplication.screenWidth - (int) resources.getDimension(R.dimen.dp20);
        // The thumbnail view's minimum width is mStartTime's share of 30 seconds across the usable
        // width (screen width minus dp20). Multiplying before dividing keeps integer precision:
        // with a width of 1000 px and mStartTime 15, i = 1000 * 15 / 30 = 500.
        int i = width * mStartTime / 30;
        selTimeTv.layout(i, 0, selTimeTv.getHeight(), selTimeTv.getWidth());
        selTimeTv.setTranslationX(MyApplication.screenWidth - (int) resources.getDimension(R.dimen.dp40));
        thumbnailCountDownTimeView.setMinWidth(i);
        // ##0.0 always prints exactly one decimal and at least one integer digit, so 7 becomes 7.0
        // and 0.5 stays 0.5.
        final DecimalFormat fnum = new DecimalFormat("##0.0");
        // Reset for each popup so that an earlier confirm does not carry over into this one.
        isClick = false;
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                listener.selTime(mV, isClick);
            }
        });
        thumbnailCountDownTimeView.setOnScrollBorderListener(new ThumbnailCountDownTimeView.OnScrollBorderListener() {
            @Override
            public void onScrollStateChange() {

            }

            @Override
            public void OnScrollBorder(float startBorder, float endBorder) {
                // The label follows the left border, shifted 10 px. The duration is 30 * endBorder
                // / view width: a border at 600 of 1000 px gives 18.0, shown as 18.0s.
                selTimeTv.setTranslationX(startBorder - 10);
                mV = fnum.format(30 * endBorder / thumbnailCountDownTimeView.getWidth());
                selTimeTv.setText(mV + "s");
            }
        });
        view.findViewById(R.id.count_down_btn).setOnClickListener(new View.OnClickListener() {
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                isClick = true;
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Shows a centered loading popup and returns it; the caller has to dismiss it, since outside
     * taps are disabled and it has no button. The touch interceptor returns false, leaving touches
     * to the popup's normal handling.
     */
    public PopupWindow showLoading() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_video_loading, null);
        PopupWindow pwLoading = new PopupWindow(view.getRootView(), ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        pwLoading.setOutsideTouchable(false);
        pwLoading.setFocusable(true);
        TextView tvHint = view.findViewById(R.id.tv_hint);
        pwLoading.setBackgroundDrawable(new BitmapDrawable());
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        pwLoading.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        pwLoading.setAnimationStyle(R.style.popup_window_scale);
        pwLoading.showAtLocation(view.getRootView(), Gravity.CENTER, 0, 0);
        if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAtLocation", "(Landroid/view/View;III)V", "android/widget/PopupWindow")) {
            VdsAgent.showAtLocation(pwLoading, view.getRootView(), Gravity.CENTER, 0, 0);
        }
        return pwLoading;
    }

    /**
     * Shared click handler for popups that register this object. Each branch reads fields set by
     * the show method that built the popup, so it only works after that method has run.
     */
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_more_report:
                if (mMorePW != null) {
                    mMorePW.dismiss();
                }
                showReportPop();
                break;
            // Row and checkbox share a branch so that a tap on either selects the reason. The
            // three boxes act as one choice, and the branches record reason codes "0", "1" and "2"
            // in this order.
            case R.id.rl_release_pornographic_content:
            case R.id.cb_release_pornographic_content:
                cbReleasePornographicContent.setChecked(true);
                cbHarass.setChecked(false);
                cbIssueViolenceContent.setChecked(false);
                reportType = "0";
                isChecked = true;
                break;
            case R.id.rl_issue_violence_content:
            case R.id.cb_issue_violence_content:
                cbIssueViolenceContent.setChecked(true);
                cbHarass.setChecked(false);
                cbReleasePornographicContent.setChecked(false);
                reportType = "1";
                isChecked = true;
                break;
            case R.id.rl_harass:
            case R.id.cb_harass:
                cbHarass.setChecked(true);
                cbReleasePornographicContent.setChecked(false);
                cbIssueViolenceContent.setChecked(false);
                reportType = "2";
                isChecked = true;
                break;
            // Submit needs a reason to be picked; otherwise a toast asks for one and the popup
            // stays open.
            case R.id.btn_submit:
                if (isChecked) {
                    mOnMoreClickListener.moreReport(reportType);
                    mReportPW.dismiss();
                } else {
                    Toast toast = Toast.makeText(mContext, "请选择一个举报项", Toast.LENGTH_LONG);
                    toast.show();
                    if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                        VdsAgent.showToast(toast);
                    }
                }
                break;
            case R.id.pop_search_school_cancel:
                mPopCallBackListener.popResult(0);
                mPopChooseSchoolPw.dismiss();

                break;
            case R.id.pop_search_school_sure:
                mPopCallBackListener.popResult(1);
                mPopChooseSchoolPw.dismiss();
                break;
            case R.id.btn_more_cancel:
                mMorePW.dismiss();
                break;
            case R.id.pop_cost_see_again:
                mPopCostPw.dismiss();
                break;
            // Sends the pay request for mCostShareId unless the popup already shows the
            // insufficient-balance state from loadError(202); the answer arrives as request code
            // 201.
            case R.id.pop_cost_sure:
                if (!isSucceesToError) {
                    mPopPresenter = new PopPresenter(PopupManager.this);
                    mPopPresenter.playSharesPayVideo(mCostShareId);
                }
                break;
            case R.id.pricing_see_again:
                mPopPricingPw.dismiss();
                break;
            case R.id.pricing_cost_sure:
                // An empty amount is sent as "0". The answer arrives as request code 203 and is
                // passed on to mCompleteSkillOnListener. The keyboard is hidden before the popup
                // closes.
                mCostNum = mEditText.getText().toString();
                if (mCostNum.isEmpty()) {
                    mCostNum = "0";
                }
                mPopPresenter = new PopPresenter(PopupManager.this);
                mPopPresenter.completeSkillOneMinuteCoin(mCostNum, mFkMobileOpposite, mHelpId);
                closeKeybord(mEditText, mContext);
                mPopPricingPw.dismiss();
                break;
            // Only the helper variant reports a cancel (popResult(0)); the non-helper variant just
            // closes.
            case R.id.pop_update_help_cancel:
                if (mIsHelper) {
                    mPopCallBackListener.popResult(0);
                }
                mPopUpdateHelpPw.dismiss();
                break;
            // The helper variant also marks the help request solved on the server, and that answer
            // is response 204. Both variants report popResult(1) and then close.
            case R.id.pop_update_help_sure:
                if (mIsHelper) {
                    mPopPresenter.updateHelpState(mHelpId, "solved", mChannelld);
                }
                mPopCallBackListener.popResult(1);
                mPopUpdateHelpPw.dismiss();
                break;
            default:
                break;
        }
    }

    /*
     * 设置添加屏幕的背景透明度
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole host window: 0.7 while a popup is up, 1 to restore it.
        // mContext must be an Activity; any other context fails the cast, the catch prints the
        // exception, and the window is left unchanged.
        try {
            if (((Activity) mContext).getWindow() != null) {
                WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
                lp.alpha = bgAlpha; // 0.0-1.0
                ((Activity) mContext).getWindow().setAttributes(lp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDismiss() {
        // Shared dismiss listener that restores full window alpha for every popup that registers
        // this object.
        backgroundAlpha(1f);
    }

    /**
     * Required by the view contract; no popup here shows wealth or level data.
     */
    @Override
    public void getUserWealthAndLevel(UserWealthAndLevelBean objectDATA) {

    }

    /**
     * Result of the pricing request (code 203). type is 0 with the reward coin, 1 when qState is
     * non-zero, 2 when isInTheVideo is 1, and 3 for CODE 1. The reward is "-1" except for type 0,
     * and costNum is the amount that was sent.
     */
    public interface CompleteSkillOnListener {
        void completeSkill(int type, String mRewardCoin, String costNum);
    }

    /**
     * Receives presenter answers by request code. Each case works on the popup widgets and
     * listeners currently held in the fields, that is, those of the popup that sent the request.
     */
    @Override
    public void requestResult(Object object, int requestCode) {
        switch (requestCode) {
            case 201:
                // Any 201 answer ends the pay flow, so a new pay popup may open afterwards.
                isProgressing = false;
                PlaySharesPayVideo bean = (PlaySharesPayVideo) object;
                // Success needs CODE 0, the pay listener and popup present, data present and
                // returned gold greater than needCostNum; then paySuccess gets the video URL and
                // the popup closes. Every other CODE 0 outcome goes to loadError(202). The
                // app-wide balance is set from the returned gold before these checks.
                if (bean.getCODE() == 0) {
                    MyApplication.getInstance().setMoney(bean.getDATA().getGold());
                    if (mPayVideoListener != null && mPopCostPw != null) {
                        if (bean.getDATA() != null) {
                            if (bean.getDATA().getGold()>needCostNum){
                                mPayVideoListener.paySuccess(bean.getDATA().getVideoUrl());
                                mPopCostPw.dismiss();
                                return;
                            }

                        }
                    }
                    loadError(202);
                } else if (bean.getCODE() == 1) {
                    // CODE 1 rewrites the same popup as an insufficient-balance prompt and rebinds
                    // both buttons. The think-again button closes it; the other closes it and
                    // opens PopRechargeView showing the current gold.
                    mCostContentTv.setText("余额不足");
                    mCostTextView.setText("当前余额不足以观看此内容哦！");
                    mCostSeeAgain.setText("再想想");
                    mCostSeeAgain.setOnClickListener(new View.OnClickListener() {
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            mPopCostPw.dismiss();
                        }
                    });
                    mCostSure.setText("死都要看");
                    mCostSure.setOnClickListener(new View.OnClickListener() {
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            mPopCostPw.dismiss();
                            int gold = bean.getDATA().getGold();
                            PopRechargeView rechargeView = new PopRechargeView(mContext, mActivity);
                            rechargeView.setMyHj(String.valueOf(gold));
                            rechargeView.show();
                            // The isRightClass checks are tried in turn, and the shown flag stops
                            // the chain after the first match, so VdsAgent is told at most once.
                            boolean shown = false;
                            if (VdsAgent.isRightClass("com/zalralio/personal/view/PopRechargeView", "show", "()V", "android/app/Dialog")) {
                                VdsAgent.showDialog((Dialog) (Object) rechargeView);
                                shown = true;
                            }
                            if (!shown && VdsAgent.isRightClass("com/zalralio/personal/view/PopRechargeView", "show", "()V", "android/widget/Toast")) {
                                VdsAgent.showToast((Toast) (Object) rechargeView);
                                shown = true;
                            }
                            if (!shown && VdsAgent.isRightClass("com/zalralio/personal/view/PopRechargeView", "show", "()V", "android/app/TimePickerDialog")) {
                                VdsAgent.showDialog((TimePickerDialog) (Object) rechargeView);
                                shown = true;
                            }
                            if (!shown && VdsAgent.isRightClass("com/zalralio/personal/view/PopRechargeView", "show", "()V", "android/widget/PopupMenu")) {
                                VdsAgent.showPopupMenu((PopupMenu) (Object) rechargeView);
                            }
                        }
                    });
                } else {
                    // Any other CODE is treated as a failed payment, and loadError(201) calls
                    // error(0) on the pay listener.
                    loadError(requestCode);
                }
                break;
            case 203:
                CompleteSkillOneMinuteCoin data = (CompleteSkillOneMinuteCoin) object;
                // The checks run in order, so isInTheVideo 1 wins over a non-zero qState; any
                // other CODE reaches no listener.
                if (data.getCODE() == 0) {
                    if (data.getDATA().getIsInTheVideo() == 1) {
                        mCompleteSkillOnListener.completeSkill(2, "-1", mCostNum);
                    } else if (data.getDATA().getQState() != 0) {
                        mCompleteSkillOnListener.completeSkill(1, "-1", mCostNum);
                    } else {
                        mCompleteSkillOnListener.completeSkill(0, String.valueOf(data.getDATA().getRewardCoin()), mCostNum);
                    }
                } else if (data.getCODE() == 1) {
                    mCompleteSkillOnListener.completeSkill(3, "-1", mCostNum);
                }
                break;
            case 204:
                // Help-state update: a success is only logged.
                if (object instanceof BaseResultBean) {
                    if (((BaseResultBean) object).getCODE() == 0) {
                        Log.e(" fda", "requestResult: ");
                    }
                }
                break;
            case 9:
                if (object instanceof SearchByConditionTopic) {
                    if (((SearchByConditionTopic) object).getCODE() == 0) {
                        List<ListBean> listBeanList = ((SearchByConditionTopic) object).getDATA().getPageInfo().getList();
                        ListBean listBean = ((SearchByConditionTopic) object).getDATA().getSearchBean();
                        mSearchTotal = ((SearchByConditionTopic) object).getDATA().getPageInfo().getTotal();
                        // On the first search page, when the server has no such topic, the typed
                        // keyword is added as a new item at the top. Otherwise the first page's search
                        // bean goes first. The page list is then appended, and the whole
                        // cumulative list is handed to addList.
                        if (((SearchByConditionTopic) object).getDATA().getIsHaveThisTopic() == 0 && mSearchPager == 0) {
                            ListBean myAdd = new ListBean();
                            myAdd.setTopicContent(mKeyWord);
                            mCurrAllListBean.add(myAdd);
                            mSelectLabelAdapter.setTopic(mKeyWord);
                            mSelectLabelAdapter.setIsSearched(false);
                        } else if (mSearchPager == 0) {
                            mCurrAllListBean.add(listBean);
                        }
                        mCurrAllListBean.addAll(listBeanList);
                        mSelectLabelAdapter.addList(mCurrAllListBean);
                    }
                }
                // Called for every 9 answer, whatever its CODE, so the footer leaves its loading
                // state.
                mSmartRefreshLayout.finishLoadmore();
                break;
            case 108:
                // Hot-topic page: appended to the cumulative list, which is handed whole to the
                // adapter; the footer is finished first.
                if (object instanceof QueryHotTopic) {
                    mSmartRefreshLayout.finishLoadmore();
                    if (((QueryHotTopic) object).getCODE() == 0) {
                        mCurrAllListBean.addAll(((QueryHotTopic) object).getDATA().getPageInfo().getList());
                        mSelectLabelAdapter.addList(mCurrAllListBean);
                    }
                }
                break;
            case 116:
                isGetDataSuccess = true;
                QueryQuestionsByPage queryQuestionsByPage = (QueryQuestionsByPage) object;
                if (queryQuestionsByPage.getCODE() == 0) {
                    List<ResultDataBean> pageBeanList = queryQuestionsByPage.getDATA().getPageInfo().getList();
                    // Question page: the carousel data is replaced, not appended. The carousel
                    // then jumps to position 799 and smooth-scrolls to 800, and 800 % 8 = 0 maps
                    // that position to the first question under the scroll listener's modulo.
                    mAllResultDataBeanList.clear();
                    mAllResultDataBeanList.addAll(pageBeanList);
                    pager++;
                    mSelectVideoRecyclerView.scrollToPosition(799);
                    mSelectVideoRecyclerView.smoothScrollToPosition(800);
                    selectVideoAdapter.setResultDataBeans(mAllResultDataBeanList, false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void loadError(int requestCode) {
        // Called for failed requests and by requestResult itself with 202. Every call clears
        // isProgressing, which ends any pay flow.
        isGetDataSuccess = true;
        isProgressing = false;
        switch (requestCode) {
            case 201:
                // The pay request failed; the pay listener gets error(0).
                mPayVideoListener.error(0);
                break;
            case 108:
            case 9:
                // Undoes the page advance of the failed load-more so that the next attempt asks
                // for the same page: mSearchPager 3 becomes 2, and the next load-more requests 3
                // again. A counter at 0 is never stepped below 0.
                if (requestCode == 108 && mHotPager > 0) {
                    mHotPager--;
                } else if (requestCode == 9 && mSearchPager > 0) {
                    mSearchPager--;
                }
                mSmartRefreshLayout.finishLoadmore();
                break;
            case 202:
                // Marks the pay popup as already in the insufficient-balance state, so
                // pop_cost_sure sends no new pay request; the button listeners are left as they
                // were.
                isSucceesToError = true;
                mCostContentTv.setText("余额不足");
                mCostTextView.setText("当前余额不足以观看此内容哦！");
                mCostSure.setText("死都要看");
                break;
            default:
                break;
        }
    }

    /**
     * Hides the cursor and the soft keyboard attached to the edit text's window.
     */
    public static void closeKeybord(EditText mEditText, Context mContext) {
        mEditText.setCursorVisible(false);
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    /**
     * Receives the comment popup's closing state: the count under key "comments".
     */
    public interface BackListener {
        void backData(Bundle bundle);
    }

    /**
     * Single-int result used by most popups: 1 for the confirming button and 0 for cancel or close
     * where one is reported. choosePrice passes the entered amount instead.
     */
    public interface PopCallBackListener {
        void popResult(int i);
    }

    /**
     * Called by the comment popup when a visitor taps the comment input.
     */
    public interface IsClickListener {
        void isClick();
    }


    /**
     * Gets the chosen duration as text (seconds, one decimal) and whether the confirm button
     * closed the countdown popup.
     */
    public interface SelTimeBackListener {
        void selTime(String mV, boolean isClick);
    }

    //视频操作列表
    public interface OnMoreClickListener {
        /**
         * Called by the collect button and by the confirm button of the delete confirmation.
         */
        void moreCollection();

        /**
         * type is the report reason code "0", "1" or "2" recorded in onClick.
         */
        void moreReport(String type);
    }

    /**
     * Pay-to-view outcome: error(0) for a failed request, paySuccess with the video URL, and
     * isProgressing when showCostMoney is called while a pay flow is still open.
     */
    public interface PayVideoListener {
        void error(int i);

        void paySuccess(String mVideoUrl);

        void isProgressing();
    }

    /**
     * Replaces the pay listener used by showCostMoney, requestResult and loadError, for example
     * when this manager was built without one.
     */
    public void setPayVideoListener(PayVideoListener payVideoListener) {
        mPayVideoListener = payVideoListener;
    }

    private void translationY(ViewGroup layout) {
    }

    /**
     * showSelectVideoAnswer calls returnPop with the carousel window just after showing it, and
     * calls dismissPop when the carousel closes.
     */
    public interface ReturnPopListener {
        void returnPop(PopupWindow popupWindow);

        void dismissPop();
    }
}
