/*
 * Runs a search screen made of a text field above a tabbed ViewPager with a topic results page and
 * a user results page. launch passes the starting tab as the "position" extra. A keyboard search
 * action, or a switch to another page, sends the trimmed keyword to the current tab's fragment
 * through initGetData. isTextChanged and one fetched flag per tab decide when a tab asks again.
 * Every edit clears all the flags, and a request sets that tab's flag, so a tab with unchanged
 * text does not fetch twice. The keyboard is shown on entry and on touch, and hidden on search and
 * on pause.
 */
package com.zalralio.aa.searchView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalralio.R;
import com.zalralio.aa.common.ui.FlycoTablayout.SlidingTabLayout;
import com.zalralio.aa.common.ui.jiaozivideo.JZVideoPlayer;
import com.zalralio.aa.searchView.adapter.SearchAdapter;
import com.zalralio.aa.searchView.adapter.SearchTopicAdapter;
import com.zalralio.aa.searchView.fragment.SearchFriendFragment;
import com.zalralio.aa.searchView.fragment.SearchTopicFragment;
import com.zalralio.aa.searchView.fragment.SearchUserFragment;
import com.zalralio.utils.HelpUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class SearchActivity extends AppCompatActivity implements ViewTreeObserver.OnGlobalLayoutListener {
    @BindView(R.id.search_search_view)
    EditText mSearchSearchView;
    @BindView(R.id.search_tv)
    TextView mSearchTv;
    @BindView(R.id.serach_toolbar)
    Toolbar mSerachToolbar;
    @BindView(R.id.f_tab_layout)
    SlidingTabLayout mFTabLayout;
    @BindView(R.id.search_app_bar_layout)
    AppBarLayout mSearchAppBarLayout;
    @BindView(R.id.search_vp)
    ViewPager mSearchVp;
    @BindView(R.id.search_container)
    CoordinatorLayout mSearchContainer;
    /**
     * Set to this in onCreate; used as the Toast context inside listeners.
     */
    public Activity mActivity;
    /**
     * Index of the current tab; it starts from the intent extra, onPageSelected updates it, and it
     * picks which fragment receives a search.
     */
    private int mPosition;
    private LinkedHashMap<String, String> mClassesLinkedHashMap = new LinkedHashMap<String, String>();
    private SearchAdapter mSearchAdapter;
    /**
     * True after any edit; cleared after each search action and each page switch.
     */
    private boolean isTextChanged = false;
    /**
     * Per-tab flags, true once that tab has requested data for the current text; onTextChanged
     * clears them all.
     */
    private boolean isShareFirstGetData = false;
    private boolean isHelpFirstGetData = false;
    private boolean isFriendFirstGetData = false;
    private boolean isUserFirstGetData = false;
    private SearchFriendFragment mSearchFriendFragment;
    private SearchUserFragment mSearchUserFragment;
    public SearchTopicFragment mSearchTopicFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // requestWindowFeature must come before setContentView, which throws otherwise.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        HelpUtils.setWhiteStatusBar(this);
        setContentView(R.layout.activity_search2);
        // Binding must follow setContentView so the views exist; the init methods below use the
        // bound fields.
        ButterKnife.bind(this);
        mActivity = this;
        // initGetData must run first because initView uses mPosition to choose the starting tab.
        initGetData();
        initView();
        initListener();
    }

    private void initGetData() {
        mPosition = getIntent().getIntExtra("position", 0);
    }

    private void initView() {
        // Titles line up with the order of fragments added below: tab 0 is the topic fragment and
        // tab 1 the user fragment.
        String[] mTitle = {"问题", "用户"};
        ArrayList<Fragment> fragments = new ArrayList<>();
        mSearchFriendFragment = new SearchFriendFragment();
        mSearchUserFragment = new SearchUserFragment();
        mSearchTopicFragment = new SearchTopicFragment();
        // When a result page reports a tap on its empty state, the search field is made focusable
        // again and the keyboard is toggled; toggleSoftInput hides it if it is already showing.
        mSearchUserFragment.setOnClick(new SearchTopicAdapter.NoContentClickListener() {
            @Override
            public void noContentClick() {
                mSearchSearchView.setFocusable(true);
                mSearchSearchView.setCursorVisible(true);
                InputMethodManager imm = (InputMethodManager) getApplicationContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(500, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        mSearchTopicFragment.setOnClick(new SearchTopicAdapter.NoContentClickListener() {
            @Override
            public void noContentClick() {
                mSearchSearchView.setFocusable(true);
                mSearchSearchView.setCursorVisible(true);
                InputMethodManager imm = (InputMethodManager) getApplicationContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(500, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        fragments.add(mSearchTopicFragment);
        fragments.add(mSearchUserFragment);

        mSearchAdapter = new SearchAdapter(getSupportFragmentManager(), this, fragments, mTitle);
        mSearchVp.setAdapter(mSearchAdapter);
        // The tab layout reads its tabs from the pager's adapter, so the adapter is set first.
        mFTabLayout.setViewPager(mSearchVp);
        // The page listener is added only later in initListener, so this first selection does not
        // start a search.
        mSearchVp.setCurrentItem(mPosition);
        // With two pages, this limit keeps both fragments alive, so each keeps its results when
        // the user switches tabs.
        mSearchVp.setOffscreenPageLimit(4);
        mFTabLayout.setCurrentTab(mPosition);
        showSoftInputFromWindow(this, mSearchSearchView);
    }

    private void initListener() {

        mSearchSearchView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                showSoftInputFromWindow(SearchActivity.this, mSearchSearchView);
                // Returning false lets the EditText still handle the touch, for example to place
                // the cursor.
                return false;
            }
        });
        mSearchSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Any edit, even one that restores the same text, marks every tab as needing a new
                // request.
                isTextChanged = true;
                isShareFirstGetData = false;
                isHelpFirstGetData = false;
                isFriendFirstGetData = false;
                isUserFirstGetData = false;
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        /**
         * 搜完输出给不同的模块请求
         */
        mSearchSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Search on the keyboard arrives as an action id with a null event; a hardware
                // Enter arrives with a key event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String keyWord = mSearchSearchView.getText().toString().trim();
                    //隐藏软键盘
                    hideSofeKey();

                    // With an empty keyword nothing is requested, but isTextChanged is still
                    // cleared below.
                    if (keyWord.isEmpty()) {
                        Toast.makeText(mActivity, "搜索内容不能为空哦", Toast.LENGTH_SHORT).show();
                    } else if (isTextChanged) {
                        switch (mPosition) {
                            case 0:
                                // Page 1 is the first page, as SearchTopicFragment counts it.
                                mSearchTopicFragment.initGetData("4", keyWord, 1, "5");
                                isShareFirstGetData = true;
                                break;
                            case 1:
                                mSearchUserFragment.initGetData("3", keyWord, "0", "5");
                                isUserFirstGetData = true;
                                break;
                            case 2:
                                mSearchFriendFragment.initGetData("2", keyWord, "0", "5");

                                break;
                        }

                    }
                    // Returning true consumes the action, so the editor does not run its default
                    // handling.
                    isTextChanged = false;
                    return true;
                }
                return false;
            }
        });


        mSearchVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // mPosition must be updated before changItemToNet, which switches on it.
                mPosition = position;
                changItemToNet(mSearchSearchView.getText().toString().trim());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 检查现在输入的文字是否和上一个item的时候文字一致
     * 方便数据请求
     */
    private void changItemToNet(String keyWord) {
        // A tab requests data when the text changed since the last search or when it has not
        // fetched for the current text. Example: a search for "cat" on tab 0 sets
        // isShareFirstGetData and clears isTextChanged; swiping to tab 1 finds isUserFirstGetData
        // false and fetches "cat"; swiping back to tab 0 finds its flag true and the text
        // unchanged, so nothing is sent.
        switch (mPosition) {

            case 0: /*话题*/
                if (keyWord.isEmpty()) {
                    showSoftInputFromWindow(SearchActivity.this, mSearchSearchView);
                } else if (isTextChanged || !isShareFirstGetData) {
                    isShareFirstGetData = true;
                    mSearchTopicFragment.initGetData("4", keyWord, 1, "5");
                }

                break;
            case 1: /*用户*/
                // Unlike tabs 0 and 2, an empty keyword right after an edit falls through to a
                // request with the empty string.
                if (keyWord.isEmpty() && !isTextChanged) {
                    showSoftInputFromWindow(SearchActivity.this, mSearchSearchView);
                } else if (isTextChanged || !isUserFirstGetData) {
                    isUserFirstGetData = true;
                    mSearchUserFragment.initGetData("3", keyWord, "0", "5");
                }
                break;
            case 2: /*好友*/
                if (keyWord.isEmpty()) {
                    showSoftInputFromWindow(SearchActivity.this, mSearchSearchView);
                } else if (isTextChanged || !isFriendFirstGetData) {
                    isFriendFirstGetData = true;
                    mSearchFriendFragment.initGetData("2", keyWord, "0", "5");

                }
                break;
            // Position 3 drives the same user fragment and flag as position 1.
            case 3:
                if (keyWord.isEmpty() && !isTextChanged) {
                    showSoftInputFromWindow(SearchActivity.this, mSearchSearchView);
                } else if (isTextChanged || !isUserFirstGetData) {
                    isUserFirstGetData = true;
                    mSearchUserFragment.initGetData("3", keyWord, "0", "5");
                }
                break;
        }
        // After this reset, the per-tab flags still record which tabs have not fetched the new
        // text, so those tabs fetch when visited.
        isTextChanged = false;
    }


    @Override
    public void onPause() {
        super.onPause();
        hideSofeKey();
    }

    /**
     * The position becomes the starting tab; initGetData reads it with a default of 0.
     */
    public static void launch(Activity activity, int position) {
        activity.startActivity(new Intent(activity, SearchActivity.class).putExtra("position", position));
    }

    /**
     * Requests focus and sets the window to keep the soft keyboard visible whenever it has input
     * focus; it does not call InputMethodManager directly.
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.requestFocus();
        editText.setCursorVisible(true);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        activity.getWindow().
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * 隐藏软键盘
     */
    public void hideSofeKey() {
        // peekDecorView returns null before the window's decor exists; in that case only the
        // cursor is hidden.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        mSearchSearchView.setCursorVisible(false);
    }


    @OnClick(R.id.search_tv)
    public void onViewClicked() {
        // The field is emptied before leaving the screen.
        mSearchSearchView.setText("");
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The video player gets back presses first; the activity goes back only when backPress
        // returns false.
        if (!JZVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onGlobalLayout() {
        Toast.makeText(this, "onGolbal", Toast.LENGTH_LONG).show();
    }
}
