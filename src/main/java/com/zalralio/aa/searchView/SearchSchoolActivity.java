/*
 * Lets the user search schools by name and bind one of them. Pressing search or Enter sends the
 * typed text to ActivityPresenter, which answers through requestResult with a request code. Code
 * 105 fills SearchSchoolAdapter with the matches or shows the empty view. Tapping a name calls
 * clickResult, which narrows the list to that school and shows its bind button. Code 106 reports
 * the bind, and on CODE 0 the activity closes. Both exit paths set result code 402 before
 * finishing, and the keyboard is closed on search, scroll and pause.
 */
package com.zalralio.aa.searchView;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.zalralio.R;
import com.zalralio.aa.common.beans.SearchSchoolsByName;
import com.zalralio.aa.common.contract.ActivityContract;
import com.zalralio.aa.common.presenter.ActivityPresenter;
import com.zalralio.aa.common.ui.edittext.SearchView;
import com.zalralio.aa.common.utils.UiUtils;
import com.zalralio.aa.searchView.adapter.SearchSchoolAdapter;
import com.zalralio.bean.BaseResultBean;

import java.util.ArrayList;
import java.util.List;

public class SearchSchoolActivity extends AppCompatActivity implements ActivityContract.View, SearchSchoolAdapter.ClickResult {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and stay null until then.
     */
    @BindView(R.id.search_school_search_view)
    SearchView mSearchSchoolSearchView;
    @BindView(R.id.search_school_tv)
    TextView mSearchSchoolTv;
    @BindView(R.id.search_school_recycler_view)
    RecyclerView mSearchSchoolRecyclerView;
    @BindView(R.id.no_content_ll)
    LinearLayout mNoContentLl;
    @BindView(R.id.no_content_tv)
    TextView mNoContentTv;
    private ActivityPresenter mActivityPresenter;
    private SearchSchoolAdapter mAdapter;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar colour is set before the content view so the first frame already uses it.
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"), 0);
        setContentView(R.layout.activity_search_school);
        // Binding must follow setContentView because it looks views up in the inflated layout, and
        // initView must follow binding because it uses those fields.
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    private void initView() {
        // The presenter receives this activity as its view, so its answers arrive in requestResult
        // and loadError. It must exist before the adapter, which is given the same presenter for
        // bind requests.
        mActivityPresenter = new ActivityPresenter(this);
        // 对软件盘的一些设置
        mSearchSchoolSearchView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mSearchSchoolSearchView.setCursorVisible(true);
                // Returning false leaves the touch unconsumed, so the field still takes focus and
                // opens the keyboard normally.
                return false;
            }
        });
        // 搜索监听，进行搜索
        mSearchSchoolSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the keyboard's search action or a hardware Enter key. The event
                // is null for plain IME actions, so it is checked before reading its key code.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    mActivityPresenter.searchSchoolsByName(mSearchSchoolSearchView.getText().toString());
                    UiUtils.closeKeybord(mSearchSchoolSearchView, mContext);

                    return true;
                } else {
                    return false;
                }
            }
        });
        // 当滑动时隐藏键盘
        mSearchSchoolRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Every scroll state change closes the keyboard, including the change back to
                // idle.
                UiUtils.closeKeybord(mSearchSchoolSearchView, mContext);
            }
        });
        // 设置列表的适配器
        mAdapter = new SearchSchoolAdapter(this, mActivityPresenter);
        mAdapter.setClickResult(this);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mSearchSchoolRecyclerView.setLayoutManager(manager);
        mSearchSchoolRecyclerView.setAdapter(mAdapter);
        // This text shows until the first search returns results.
        mNoContentTv.setText("还没有数据，开始您的搜索吧……");
    }

    @Override
    public void loadError(final int current) {
        // Every failing request shows the same top message, including a 105 answer whose CODE is
        // not 0.
        UiUtils.showTop(this, "搜索失败，请稍后再试……");
    }

    @Override
    public void requestResult(Object object, int requestCode) {
        switch (requestCode) {
            case 106:
                BaseResultBean baseResultBean1 = (BaseResultBean) object;
                // Only CODE 0 is treated as success; any other code for 106 shows nothing. On
                // success, onBackPressed sets 402 and leaves.
                if (baseResultBean1.getCODE() == 0) {
                    UiUtils.showTop(this, "绑定学校成功");
                    onBackPressed();
                }
                break;
            case 105:
                SearchSchoolsByName schoolsByName = (SearchSchoolsByName) object;
                if (schoolsByName.getCODE() == 0) {
                    // A null or empty list shows the empty view and clears the adapter's previous
                    // rows.
                    if (schoolsByName.getDATA().getSchoolList() != null && schoolsByName.getDATA().getSchoolList().size() > 0) {
                        mNoContentLl.setVisibility(View.GONE);
                        // Passing false hides the bind buttons in a fresh result list.
                        mAdapter.setResult(schoolsByName.getDATA().getSchoolList(), false);
                    } else {
                        mAdapter.setResult(new ArrayList<SearchSchoolsByName.DATABean.SchoolListBean>(), false);
                        mNoContentTv.setText("没有搜到相应的学校……");
                        mNoContentLl.setVisibility(View.VISIBLE);
                    }
                } else loadError(requestCode);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.search_school_tv)
    public void onViewClicked() {
        // Uses the same result code as onBackPressed, so the caller sees 402 whichever way the
        // screen is left.
        setResult(402);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(402);
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the keyboard whenever the screen loses the foreground.
        UiUtils.closeKeybord(mSearchSchoolSearchView, mContext);
    }

    @Override
    public void clickResult(List<SearchSchoolsByName.DATABean.SchoolListBean> schools, int position, boolean isClicked) {
        // For example, with results [A, B, C], tapping B at position 1 replaces the list with [B]
        // and isClicked set to true, so row 0 now shows B's bind button. A new search replaces
        // this list again.
        List<SearchSchoolsByName.DATABean.SchoolListBean> been = new ArrayList<>();
        been.add(schools.get(position));
        mAdapter.setResult(been, isClicked);
    }
}
