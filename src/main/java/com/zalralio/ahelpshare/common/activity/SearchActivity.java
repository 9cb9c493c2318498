/*
 * A search page for help or share labels. The user types a label name, and the keyboard's search
 * action builds a signed request that goes through CommonPresent. Results come back through
 * requestResult into a three-column grid. Tapping a result toggles it into two parallel lists of
 * label texts and ids, capped at six. Leaving by back, the finish button or an empty search
 * returns those lists as a result. Each resume creates a float view and shows the keyboard, and
 * each pause removes the float view and hides the keyboard.
 */
package com.zalralio.ahelpshare.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.a_messager.SystemControl;
import com.netease.nim.uikit.a_messager.utils.aUtils.view.FastBlurUtil;
import com.umeng.analytics.MobclickAgent;
import com.zalralio.R;
import com.zalralio.ahelpshare.common.CommonPresent;
import com.zalralio.ahelpshare.common.adapter.ShareAdapter;
import com.zalralio.ahelpshare.common.beans.SearchLabel;
import com.zalralio.ahelpshare.help.iterfaces.ISearchView;
import com.zalralio.base.MyApplication;
import com.zalralio.login.widget.PopTopTipWindow;
import com.zalralio.transfergate.FloatManager;
import com.zalralio.utils.SignUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 搜索页面
 */

public class SearchActivity extends AppCompatActivity implements ISearchView, ShareAdapter.IonItemClick {
    private static final String TAG = "SearchActivity";
    @BindView(R.id.et_help_search)
    EditText mEtHelpSearch;
    @BindView(R.id.ll_help_search)
    LinearLayout mLlHelpSearch;
    @BindView(R.id.help_tv_search_finish)
    TextView mHelpTvSearchFinish;
    @BindView(R.id.help_recycler_view)
    RecyclerView mHelpRecyclerView;
    /**
     * Read from the isHelp extra, with true as the default; it selects queryType "help" or "share"
     * and float state 2 or 3.
     */
    private boolean mIsHelp;
    private Bitmap mHelpBitmap;
    private Context mContext;
    /**
     * These fixed values mean every search asks for page "0" with up to "50" rows; nothing here
     * changes them.
     */
    private String mPager = "0";
    private String mRows = "50";
    private String queryType = "help";
    private ShareAdapter mShareAdapter;
    private SearchLabel mSearchLabel;
    /**
     * mSelLaebl and mSelId are filled and emptied together in itemClick, so entry i of one matches
     * entry i of the other. Together they hold at most 6 entries.
     */
    private ArrayList<String> mSelLaebl = new ArrayList<>();
    private ArrayList<String> mSelId = new ArrayList<>();
    private CommonPresent mCommonPresent;
    @BindView(R.id.null_tv)
    TextView mNullTv;





    /**
     * 弹出键盘
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        // The field is made focusable and given focus before the window's soft-input mode is set,
        // so the forced-visible keyboard has a target.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.help_search);
        ((MyApplication) getApplication()).addDestoryActivity(TAG, this);
        // Binding comes after setContentView because the bound views are looked up in the content
        // view just set.
        ButterKnife.bind(this);
        mIsHelp = getIntent().getBooleanExtra("isHelp", true);
        // 网络请求
        mCommonPresent = new CommonPresent();
        // Registering this activity as the search view lets CommonPresent deliver SEARCH_LABEL
        // results to requestResult.
        mCommonPresent.setISearchView(this);
        initView();
    }

    private void initView() {

        mContext = this;


        // 背景模糊图
        mHelpBitmap = SystemControl.getInstance().getHelpBitmap();
        // The bitmap from SystemControl is blurred and used as the page background.
        Bitmap blur = FastBlurUtil.fastBlur(this, mHelpBitmap);
        BitmapDrawable drawable = new BitmapDrawable(blur);
        mLlHelpSearch.setBackground(drawable);

        // 搜索框监听
        mEtHelpSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mEtHelpSearch.setCursorVisible(true);
                // Returning false leaves the touch to the EditText's normal handling; the listener
                // only brings back the cursor that hideSofeKey hides.
                return false;
            }
        });

        // 软键盘搜索
        mEtHelpSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false for other actions
                // leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSofeKey();
                    String labelName = mEtHelpSearch.getText().toString();
                    // An empty query ends the page the same way back does, returning whatever
                    // labels are already selected.
                    if(mEtHelpSearch.getText()==null||(mEtHelpSearch.getText()!=null&&labelName.isEmpty())) {
                        SearchActivity.this.onBackPressed();
                        return true;
                    }
                    if (mIsHelp) {
                        queryType = "help";
                    } else {
                        queryType = "share";
                    }
                    // 拿到用户手机号
                    String mFkMobile = ((MyApplication) getApplication()).getUserMobile();

                    // 客户端身份验证
                    String mClientToken = ((MyApplication) getApplication()).getClientToken();

                    // 拿到客户端接口密钥
                    String nakupenda = ((MyApplication) getApplication()).getNakupenda();

                    // 加密
                    LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
                    // LinkedHashMap keeps insertion order, so SignUtils.getSign receives the
                    // parameters in exactly this order.
                    linkedHashMap.put("fkMobile", mFkMobile);
                    linkedHashMap.put("page", mPager);
                    linkedHashMap.put("rows", mRows);
                    linkedHashMap.put("queryType", queryType);
                    linkedHashMap.put("labelName", labelName);
                    linkedHashMap.put("clientToken", mClientToken);
                    String sign = SignUtils.getSign(nakupenda, linkedHashMap);

                    // The request gets the same six values that were signed, plus the resulting
                    // sign.
                    mCommonPresent.searchLabel(mFkMobile, mPager, mRows, queryType, labelName, mClientToken, sign);
                    return true;
                }
                return false;
            }
        });

        // 搜索结果列表
        mShareAdapter = new ShareAdapter(null, mContext, mIsHelp);
        // Results are laid out three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mHelpRecyclerView.setLayoutManager(gridLayoutManager);
        mHelpRecyclerView.setAdapter(mShareAdapter);
        mShareAdapter.setItemClick(this);
    }

    @Override
    public void onBackPressed() {
        // Back is routed through activityExit so a result intent is set on every exit path.
        activityExit();
    }

    @OnClick(R.id.help_tv_search_finish)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.help_tv_search_finish:
                activityExit();
                break;
        }
    }

    private void activityExit() {
        Intent intent = new Intent();
        // The label and id lists are attached only when non-empty; noNull tells the receiver
        // whether to read them.
        if (mSelLaebl.size() > 0) {
            intent.putExtra("noNull", true);
            intent.putStringArrayListExtra("mSelLabel", mSelLaebl);
            intent.putStringArrayListExtra("mSelId", mSelId);
        }else{
            intent.putExtra("noNull", false);
        }
        // The result code is always 0, the value of Activity.RESULT_CANCELED, so the outcome is
        // carried by the extras alone.
        setResult(0, intent);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with setUpFloatView in onResume, which creates the float view each time the page
        // resumes.
        removeFloatView();
        hideSofeKey();
        MobclickAgent.onPause(this);
    }

    protected void removeFloatView() {
        // 关闭浮窗
        floatManager.removeView();
    }

    /**
     * 隐藏键盘
     */
    public void hideSofeKey() {
        // peekDecorView returns null if the window's decor does not exist yet, and the keyboard is
        // only hidden when it does exist. The cursor is hidden in either case.
        View view = getWindow().peekDecorView();//只要页面上有View就可以
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        mEtHelpSearch.setCursorVisible(false);
    }

    @Override
    public void requestResult(int requestCode, Object data) {
        switch (requestCode) {
            case CommonPresent.SEARCH_LABEL:
                // 拿到搜索结果
                if (data instanceof SearchLabel) {
                    mSearchLabel = (SearchLabel) data;
                    // The adapter changes only when CODE is 0 and DATA, pageInfo and list are all
                    // non-null. Any other response leaves the previous results shown.
                    if (mSearchLabel.getCODE() == 0) {
                        if (mSearchLabel.getDATA() != null) {
                            if (mSearchLabel.getDATA().getPageInfo() != null) {
                                if (mSearchLabel.getDATA().getPageInfo().getList() != null) {
                                    if (mSearchLabel.getDATA().getPageInfo().getList().size() > 0) {
                                        // 放入adapter
                                        mShareAdapter.addList(mSearchLabel.getDATA().getPageInfo().getList());
                                        mNullTv.setVisibility(View.GONE);
                                    }else{
                                        // An empty result list clears the grid through
                                        // addList(null) and shows the empty-state text.
                                        mShareAdapter.addList(null);
                                        mNullTv.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }
                }
                break;

        }
    }

    /**
     * 标签item 点击
     *
     * @param view
     */
    @Override
    public void itemClick(View view) {
        if (view instanceof RadioButton) {
            RadioButton mButton = (RadioButton) view;
            String mLabel = mButton.getText().toString();
            String mId = mButton.getTag(R.id.rbId).toString();
            // The R.id.isChecked tag holds 1 for selected and 0 for unselected, and it is the
            // source of truth here rather than the button's checked state.
            int isChecked = (int) mButton.getTag(R.id.isChecked);
            if (isChecked == 1) {
                // 已选中 == 》 取消选中
                mButton.setTag(R.id.isChecked, 0);
                mButton.setChecked(false);
                // remove(Object) drops the first equal entry from each list, which keeps the two
                // lists aligned as long as label texts are unique.
                mSelLaebl.remove(mLabel);
                mSelId.remove(mId);
            } else {
                // 设置选中
                if (mSelLaebl.size() >= 6) {
                    // 标签不能超过6个
                    mButton.setTag(R.id.isChecked, 0);
                    mButton.setChecked(false);
                    PopTopTipWindow popTopTipWindow = new PopTopTipWindow(mContext, "最多只能选择6个标签");
                    popTopTipWindow.delayMiss(1000);
                } else {
                    mButton.setTag(R.id.isChecked, 1);
                    mButton.setChecked(true);
                    mSelLaebl.add(mLabel);
                    mSelId.add(mId);
                }
            }
        }
    }

    /*
    悬浮窗相关
     */
    protected FloatManager floatManager;
    public WindowManager windowManager;
    private int floatViewState;

    @Override
    public void onResume() {
        super.onResume();
        // 生成浮窗
        setUpFloatView(setFloatViewState());
        MobclickAgent.onResume(this);//友盟统计
        // The keyboard is forced open on every resume, not only the first.
        showSoftInputFromWindow(this, mEtHelpSearch);
    }

    /**
     * 设置浮窗
     */
    protected void setUpFloatView(int state) {
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // A new FloatManager replaces the previous one on each call, and removeFloatView acts on
        // the latest one.
        floatManager = new FloatManager(SearchActivity.this, windowManager);
        switch (state) {
            case 1:
                floatManager.createView(1);
                break;
            case 2:
                floatManager.createView(2);
                break;
            case 3:
                floatManager.createView(3);
                break;
            case 4:
                floatManager.createView(4);
                break;
            case 5:
                floatManager.createView(5);
                break;
            // State 0, returned by setFloatViewState when getFloatViewState is false, falls
            // through here and creates no view.
            default:
                break;
        }
    }

    /**
     * 哪个acticity，浮窗属性不一样
     */
    protected int setFloatViewState() {
        int state;
        boolean isLogin = ((MyApplication) getApplication()).getFloatViewState();
        if (mIsHelp) {
            this.floatViewState = 2;
        } else {
            this.floatViewState = 3;
        }
        // Example: a help page with getFloatViewState true yields 2, a share page yields 3, and
        // either page yields 0 when the flag is false.
        if (isLogin) {
            state = floatViewState;
        } else {
            state = 0;
        }
        return state;
    }
}
