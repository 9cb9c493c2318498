/*
 * Shows a full-screen bottom dialog for picking a topic label, starting from the hot-topic page
 * passed to newInstance, with keyword search and load-more paging. onCreateDialog builds the
 * window, binds the views, creates the presenter and calls initView, which wires the adapter and
 * the input, search, cancel and load-more listeners. Presenter replies come back through
 * requestResult and loadError. mIsSearched picks which page counter and total drive load-more, and
 * mCurrAllListBean collects the rows shown. A pick is stored and sent to the listener from
 * onDismiss, so setOnPopLabelResultListener must be called before the dialog closes.
 */
package com.zalralio.aa.common.ui.pop;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.zalralio.R;
import com.zalralio.aa.common.beans.ListBean;
import com.zalralio.aa.common.beans.QueryHotTopic;
import com.zalralio.aa.common.beans.SearchByConditionTopic;
import com.zalralio.aa.common.contract.PopContract;
import com.zalralio.aa.common.presenter.PopPresenter;
import com.zalralio.aa.common.ui.adapter.SelectLabelAdapter;
import com.zalralio.aa.common.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectLabelDialogFragment extends DialogFragment implements PopContract.BaseView {
    @BindView(R.id.pop_select_label_et)
    EditText editText;
    @BindView(R.id.pop_select_search_tv)
    TextView cancelTv;
    @BindView(R.id.pop_select_hot_recommend)
    TextView hotRecommendTv;
    @BindView(R.id.pop_select_label_recycler_view)
    RecyclerView selectRecyclerView;
    @BindView(R.id.pop_select_hot_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Page size, sent as a string to both the hot-topic and search queries.
     */
    public static final String ROWS = "10";
    private Dialog mDialog;
    private SelectLabelAdapter.OnPopLabelResultListener mOnPopLabelResultListener;
    private QueryHotTopic.DATABean.PageInfoBean mPageInfoBean;
    /**
     * Stay empty until the adapter reports a pick, and onDismiss forwards only when both are
     * non-empty, so closing by cancel or by touching outside reports nothing.
     */
    private String mResultString = "", mTopicId = "";
    private PopPresenter mPopPresenter;
    private SelectLabelAdapter mSelectLabelAdapter;
    private Context mContext;
    /**
     * Shared by the toast throttle and the search throttle, so a search within 500 ms of a length
     * warning is skipped.
     */
    private long mLastTime = 0;
    public String mKeyWord;
    /**
     * Zero-based search page; each new search resets it to 0, and only page 0 gets the extra
     * leading row in requestResult.
     */
    public int mSearchPager = 0;
    /**
     * Set to true by the first search and set back to false nowhere here, so after that load-more
     * always pages the search results.
     */
    private boolean mIsSearched = false;
    /**
     * Collects every row fetched for the current list; a new search clears it and each successful
     * reply appends to it.
     */
    private List<ListBean> mCurrAllListBean = new ArrayList<>();
    private int mSearchTotal = 0;
    /**
     * The hot topics passed in count as page 0, so the first hot load-more asks for page 1.
     */
    private int mHotPager = 0;

    /**
     * The dialog must be created through this factory, because onCreateDialog reads the
     * "serialize" argument without checking for null.
     */
    public static SelectLabelDialogFragment newInstance(QueryHotTopic.DATABean.PageInfoBean pageInfoBean) {
        SelectLabelDialogFragment selectLabelDialogFragment = new SelectLabelDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("serialize", pageInfoBean);
        selectLabelDialogFragment.setArguments(args);
        return selectLabelDialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mDialog = new Dialog(getActivity(), R.style.BottomDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.pop_window_select_label);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.getWindow().setWindowAnimations(R.style.fast_down_from_top);
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // Must run before initView, which uses the bound views.
        ButterKnife.bind(this, mDialog);
        mPageInfoBean = (QueryHotTopic.DATABean.PageInfoBean) getArguments().getSerializable("serialize");
        mContext = mDialog.getContext();
        // The presenter gets this fragment as its view, so its replies come back through
        // requestResult and loadError.
        mPopPresenter = new PopPresenter(this);
        initView(mPageInfoBean);
        return mDialog;
    }

    public void setOnPopLabelResultListener(SelectLabelAdapter.OnPopLabelResultListener onPopLabelResultListener) {
        this.mOnPopLabelResultListener = onPopLabelResultListener;
    }

    private void initView(final QueryHotTopic.DATABean.PageInfoBean pageInfoBean) {
        // Only load-more is turned on; pull-to-refresh stays off.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSelectLabelAdapter = new SelectLabelAdapter(mDialog.getContext(), pageInfoBean.getList(), getChildFragmentManager());
        // Records the picked label and closes; onDismiss then delivers it.
        mSelectLabelAdapter.setOnPopLabelResultListener(new SelectLabelAdapter.OnPopLabelResultListener() {
            @Override
            public void onResultLabel(String topicContent, String topicId) {
                mResultString = topicContent;
                mTopicId = topicId;
                mDialog.dismiss();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        selectRecyclerView.setLayoutManager(linearLayoutManager);
        selectRecyclerView.setAdapter(mSelectLabelAdapter);
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false so the EditText still handles the touch; closeKeybord hides the
                // cursor again.
                editText.setCursorVisible(true);
                return false;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Chinese characters count twice towards the 30-character limit
                int charSequenceCount = UiUtils.countChineseChar(editable);
                // Example: 25 characters, 6 of them Chinese, weigh 31, so the last one is dropped;
                // setText fires this watcher again, so trimming repeats one character at a time
                // until the weight is 30 or less.
                if (editable.length() + charSequenceCount > 30) {
                    CharSequence charSequence = editable.subSequence(0, editable.length() - 1);
                    editText.setText(charSequence);
                    editText.setSelection(charSequence.length());
                    // Trimming can run several times in a row, so the warning shows at most once
                    // per 500 ms.
                    if ((System.currentTimeMillis() - mLastTime) > 500) {
                        Toast toast = Toast.makeText(mContext, "输入不能多于" + String.valueOf(30) + "字符", Toast.LENGTH_LONG);
                        toast.show();
                        if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                            VdsAgent.showToast((Toast) toast);
                        }
                        mLastTime = System.currentTimeMillis();
                    }
                }
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // actionId 3 is EditorInfo.IME_ACTION_SEARCH, and an Enter key also triggers a
                // search; the 500 ms window stops a repeated trigger from starting a second one.
                if (actionId == 3 || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if ((System.currentTimeMillis() - mLastTime) > 500) {
                        mIsSearched = true;
                        hotRecommendTv.setVisibility(View.GONE);
                        mKeyWord = editText.getText().toString();
                        // A new search empties the collected rows and the adapter and requests
                        // page 0 from scratch.
                        mCurrAllListBean.clear();
                        mSelectLabelAdapter.clearList();
                        mSearchPager = 0;
                        mPopPresenter.searchByCondition("4", mKeyWord, String.valueOf(mSearchPager), ROWS);
                        closeKeybord(editText, mContext);
                    }
                    // Updated even when the search was skipped, so quick repeated presses keep
                    // pushing the window forward.
                    mLastTime = System.currentTimeMillis();
                }
                return false;
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mDialog.dismiss();
            }
        });
        mSmartRefreshLayout.setEnableFooterTranslationContent(true);
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (!mIsSearched) {
                    // Compared with the total from the starting hot page; e.g. 10 shown of 25 asks
                    // for page 1, and 25 of 25 ends paging.
                    if (mSelectLabelAdapter.getItemCount() < pageInfoBean.getTotal()) {
                        mHotPager++;
                        mPopPresenter.queryHotTopic(String.valueOf(mHotPager), ROWS);
                    } else {
                        mSmartRefreshLayout.finishLoadmoreWithNoMoreData();
                    }
                } else {
                    // Uses the total from the latest search reply instead of the hot total.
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
     * Hides both the cursor and the soft keyboard for the given field.
     */
    public static void closeKeybord(EditText mEditText, Context mContext) {
        mEditText.setCursorVisible(false);
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!TextUtils.isEmpty(mResultString) && !TextUtils.isEmpty(mTopicId)) {
            // mOnPopLabelResultListener is called without a null check once a pick exists.
            mOnPopLabelResultListener.onResultLabel(mResultString, mTopicId);
        }
        super.onDismiss(dialog);
    }

    @Override
    public void requestResult(Object object, int requestCode) {
        switch (requestCode) {
            case 108:
                if (object instanceof QueryHotTopic) {
                    // Ends this load-more on every hot reply; later pages can still load.
                    mSmartRefreshLayout.finishLoadmore();
                    // Only CODE 0 adds rows; any other code just ends the load-more.
                    if (((QueryHotTopic) object).getCODE() == 0) {
                        mCurrAllListBean.addAll(((QueryHotTopic) object).getDATA().getPageInfo().getList());
                        // The adapter receives the whole collected list each time, not just the
                        // new page.
                        mSelectLabelAdapter.addList(mCurrAllListBean);
                    }
                }
                break;
            case 9:
                if (object instanceof SearchByConditionTopic) {
                    if (((SearchByConditionTopic) object).getCODE() == 0) {
                        List<ListBean> mListBean = ((SearchByConditionTopic) object).getDATA().getPageInfo().getList();
                        ListBean searchBean = ((SearchByConditionTopic) object).getDATA().getSearchBean();
                        mSearchTotal = ((SearchByConditionTopic) object).getDATA().getPageInfo().getTotal();
                        // The keyword is not an existing topic: offer it as a new one on the first page
                        if (((SearchByConditionTopic) object).getDATA().getIsHaveThisTopic() == 0 && mSearchPager == 0) {
                            ListBean listBean = new ListBean();
                            listBean.setTopicContent(mKeyWord);
                            mCurrAllListBean.add(listBean);
                            mSelectLabelAdapter.setTopic(mKeyWord);
                            mSelectLabelAdapter.setIsSearched(false);
                        } else if (mSearchPager == 0) {
                            mCurrAllListBean.add(searchBean);
                        }
                        mCurrAllListBean.addAll(mListBean);
                        mSelectLabelAdapter.addList(mCurrAllListBean);
                    }
                }
                // Runs for every search reply, even when the object is not a
                // SearchByConditionTopic or CODE is not 0, so the footer never stays loading.
                mSmartRefreshLayout.finishLoadmore();
                break;
        }
    }

    @Override
    public void loadError(int reuqestCode) {
        // Undoes the increment made by the failed load-more so the next attempt asks for the same
        // page; the > 0 guard keeps page 0 at 0, e.g. a failed first search.
        if (reuqestCode == 108 && mHotPager > 0) {
            mHotPager--;
        } else if (reuqestCode == 9 && mSearchPager > 0) {
            mSearchPager--;
        }
        mSmartRefreshLayout.finishLoadmore();
    }
}
