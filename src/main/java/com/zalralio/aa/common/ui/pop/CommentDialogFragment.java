/*
 * Shows a bottom dialog that lists the comments for one target page by page, with a button that
 * opens a comment input dialog. onCreateDialog builds and styles the window, binds the views
 * through ButterKnife and calls initView. initView sets up the adapter, sends the first query, and
 * installs the load-more and click listeners. Query results arrive in an anonymous view callback
 * and are appended to mResultData, the shared list from which the next page's cursor is taken.
 * setDataFromTop must run before the dialog is created, because creation already reads mAimAtId
 * for the first query.
 */
package com.zalralio.aa.common.ui.pop;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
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
import com.zalralio.aa.common.beans.QueryCommentByCondition;
import com.zalralio.aa.common.contract.FragmentContract;
import com.zalralio.aa.common.presenter.FragmentPresenter;
import com.zalralio.aa.share.adapter.CommentAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommentDialogFragment extends DialogFragment implements FragmentContract.BaseView {
    private Dialog mDialog;
    private FragmentPresenter mFragmentPresenter;
    @BindView(R.id.pop_comment_back)
    ImageView mPopCommentBack;

    @BindView(R.id.pop_comment_num)
    TextView mPopCommentNum;

    @BindView(R.id.pop_recycler_view)
    RecyclerView mPopRecyclerView;
    @BindView(R.id.pop_comment_smart_refresh_layout)
    SmartRefreshLayout mPopCommentSmartRefreshLayout;


    @BindView(R.id.pop_comment_tv)
    TextView mPopCommentTv;


    /**
     * Holds every page received so far, in arrival order. The adapter is given this same list, and
     * the max id of its last element is the cursor for the next page.
     */
    private List<QueryCommentByCondition.DATABean.ResultDataBean> mResultData = new ArrayList<>();

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mDialog = new Dialog(getActivity(), R.style.BottomDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.pop_up_comment);
        mDialog.setCanceledOnTouchOutside(true);

        mDialog.getWindow().setWindowAnimations(R.style.expression_dialog_anim_style);
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);


        Window window = mDialog.getWindow();


        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);


        // Binding must come after setContentView, which puts the views into the dialog, and before
        // initView, which uses every bound field.
        ButterKnife.bind(this, mDialog);

        mFragmentPresenter = new FragmentPresenter(this);


        initView();
        return mDialog;
    }

    /**
     * Stores the identifiers used by the queries and by the input dialog. If this is not called
     * before the dialog is shown, the first query goes out with mAimAtId still 0 and mFkMobile
     * still null.
     */
    public void setDataFromTop(String fkMobile, int aimAtId) {
        this.mFkMobile = fkMobile;
        this.mAimAtId = aimAtId;

    }

    private int mAimAtId;

    private String mFkMobile;

    private void initView() {

        CommentAdapter mAdapter = new CommentAdapter(getChildFragmentManager(), getContext(), getActivity(), new InputCommentDialogFragment.CommentListener() {
            @Override
            public void commentSucceed(String commentContent, String mIsAt, String fkMobileReceiver, String userNameReceiver, String aimAtId) {
            }

            @Override
            public void commentFailed() {

            }
        });


        // Queries go through this second presenter. Its callback is the anonymous view below, not
        // the fragment's own requestResult and getError, which have empty bodies.
        FragmentPresenter fragmentPresenter = new FragmentPresenter(new FragmentContract.BaseView() {
            @Override
            public void requestResult(Object object, int requestCode) {
                switch (requestCode) {
                    // Request code 1 carries a page of comments. The page is used only when CODE
                    // is 0 and the result list is non-null; otherwise neither finish call below is
                    // made.
                    case 1:
                        QueryCommentByCondition commentByCondition = (QueryCommentByCondition) object;
                        if (commentByCondition.getCODE() == 0 && commentByCondition.getDATA().getResultData() != null) {

                            if (commentByCondition.getDATA().getResultData().size() > 0) {
                                mResultData.addAll(commentByCondition.getDATA().getResultData());
                                mAdapter.setResultDataBean(mResultData, commentByCondition.getDATA().getTotal());
                            }
                            // A short page ends paging. With a page size of 20, a reply of 7 items
                            // disables further loading, while a reply of exactly 20 leaves loading
                            // open even if the next page turns out to be empty.
                            if (commentByCondition.getDATA().getResultData().size() < Integer.parseInt("20")) {
                                mPopCommentSmartRefreshLayout.finishLoadmoreWithNoMoreData();
                            } else {
                                mPopCommentSmartRefreshLayout.finishLoadmore();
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
                    // A failed page request ends the load-more state, marked as failed.
                    mPopCommentSmartRefreshLayout.finishLoadmore(false);
                }
            }
        });

        // First page: page size 20 and cursor 0.
        fragmentPresenter.queryCommentByCondition("20", "0", String.valueOf(mAimAtId));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mPopRecyclerView.setAdapter(mAdapter);
        mPopRecyclerView.setLayoutManager(linearLayoutManager);


        // Only loading more at the bottom is enabled; pull-to-refresh is off.
        mPopCommentSmartRefreshLayout.setEnableRefresh(false);
        mPopCommentSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The cursor is the max id of the last comment held. When nothing has loaded yet
                // there is no cursor, so no request is sent and the spinner is simply stopped.
                if (mResultData.size() > 0) {
                    fragmentPresenter.queryCommentByCondition("20", String.valueOf(mResultData.get(mResultData.size() - 1).getMaxId()), String.valueOf(mAimAtId));
                } else {
                    refreshLayout.finishLoadmore();
                }

            }
        });


        mPopCommentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Each click creates a new input dialog and shows it as a child of this fragment
                // under the tag input_comment. Its success callback only shows a toast and does
                // not add the comment to this list.
                InputCommentDialogFragment inputCommentDialogFragment = new InputCommentDialogFragment();
                inputCommentDialogFragment.setCommentListener(new InputCommentDialogFragment.CommentListener() {
                    @Override
                    public void commentSucceed(String commentContent, String mIsAt, String fkMobileReceiver, String userNameReceiver, String aimAtId) {
                        Toast toast = Toast.makeText(getContext(), "评论成功", Toast.LENGTH_LONG);
                        toast.show();
                        if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                            VdsAgent.showToast((Toast) toast);
                        }
                    }

                    @Override
                    public void commentFailed() {

                    }
                });

                // Passes the stored mobile and the target id as strings, followed by fixed
                // remaining arguments.
                inputCommentDialogFragment.setDataFromTop(mFkMobile, String.valueOf(mAimAtId), "1", "0", "");
                FragmentManager childFragmentManager = getChildFragmentManager();
                inputCommentDialogFragment.show(childFragmentManager, "input_comment");
                if (VdsAgent.isRightClass("com/zalralio/aa/common/ui/pop/InputCommentDialogFragment", "show", "(Landroid/support/v4/app/FragmentManager;Ljava/lang/String;)V", "android/support/v4/app/DialogFragment")) {
                    VdsAgent.showDialogFragment((DialogFragment) inputCommentDialogFragment, childFragmentManager, "input_comment");
                }

            }
        });


    }


    @Override
    public void requestResult(Object object, int requestCode) {

    }

    @Override
    public void getError(int requestCode) {

    }

}
