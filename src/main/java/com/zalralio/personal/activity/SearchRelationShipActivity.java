/*
 * Searches the signed-in user's relationship list by keyword and shows the matches in a vertical
 * list, or a failure layout when there are none. onCreate binds the views, then setUpView attaches
 * the listeners and the adapter, and setUpData loads the mobile, client token and nakupenda values
 * from the application and reads queryType from the intent. A search starts from the keyboard's
 * search action or the search icon. It builds an ordered parameter map, signs it with SignUtils
 * and calls the presenter. The presenter answers through notifyDataSetChanged, which refills
 * listBeanList, the list shared with the adapter.
 */
package com.zalralio.personal.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalralio.R;
import com.zalralio.aa.common.ui.recyclerview.SpacesItemDecoration;
import com.zalralio.base.MyApplication;
import com.zalralio.personal.adapter.SearchRelationShipAdapter;
import com.zalralio.personal.bean.HisRelationShipResultBean;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.presenter.UserCenterPresenter;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.SignUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SearchRelationShipActivity extends Activity implements UserCenterContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.search_edittext)
    EditText searchEdittext;
    @BindView(R.id.search_search)
    ImageView searchSearch;
    @BindView(R.id.search_close)
    ImageView searchClose;
    @BindView(R.id.rl_search_fail)
    RelativeLayout rlSearchFail;

    /**
     * Used as the log tag and also as the key under which this activity registers itself with the
     * application in setUpView.
     */
    private String TAG = SearchRelationShipActivity.class.getSimpleName();
    private String fkMobile;
    private String clientToken;
    private String keyWord;
    private String nakupenda;
    private UserCenterPresenter userCenterPresenter;
    private SearchRelationShipAdapter searchRelationShipAdapter;
    /**
     * No shown code changes page or rows, so every search asks for page 1 with 20 rows, and each
     * answer replaces the previous results.
     */
    private int page = 1;
    private int rows = 20;
    /**
     * The adapter holds this same list instance, so it is only cleared and refilled in place.
     * Assigning a new list would leave the adapter showing the old one.
     */
    private List<HisRelationShipResultBean.DATABean.PageInfoBean.ListBean> listBeanList = new ArrayList<>();
    /**
     * Comes from the "queryType" intent extra (0 when absent). It is sent as a string in both the
     * signed map and the request.
     */
    private int queryType;


    //软键盘回车自定义搜索监听
    TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            Log.e("SearchActivity", "软键盘输入的ID：" + actionId);
            // Only the search action starts a query. Every other action also returns true, so the
            // event counts as handled.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                // Strips every space, including those the textWatcher inserts, so "138 1234 5" is
                // sent as "13812345".
                keyWord = searchEdittext.getText().toString().replaceAll(" ", "").trim();
                if (keyWord == null || keyWord.equals("")) {
                    Toast.makeText(SearchRelationShipActivity.this, "请输入搜索关键字", Toast.LENGTH_LONG).show();
                    // An empty keyword shows a toast and returns false, so no request is made and
                    // the action is not marked handled.
                    return false;
                }

                hideKeyBorad();

                // LinkedHashMap keeps insertion order, so getSign sees the parameters in exactly
                // this order.
                LinkedHashMap<String, String> stringMap = new LinkedHashMap<>();
                stringMap.put("fkMobile", fkMobile);
                stringMap.put("clientToken", clientToken);
                stringMap.put("queryType", queryType + "");
                stringMap.put("keyWord", keyWord);
                // The target mobile is the user's own fkMobile, which is also the fifth argument
                // passed to the presenter below.
                stringMap.put("aimAtFkMobile", fkMobile);
                stringMap.put("page", page + "");
                stringMap.put("rows", rows + "");
                // The signature covers exactly the values passed on the next line. A parameter
                // added to or changed in the request should be changed here too.
                String sign = SignUtils.getSign(nakupenda, stringMap);
                userCenterPresenter.getMyFriendListNew(fkMobile, clientToken, queryType + "", keyWord, fkMobile, page, rows, sign);

            }
            return true;
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_relation_ship);
        Log.e(TAG, "onCreate: ");
        ButterKnife.bind(this);
        setUpView();
        setUpData();
    }

    private void setUpView() {
        HelpUtils.setWhiteStatusBar(this);
        ((MyApplication) getApplication()).addDestoryActivity(TAG, SearchRelationShipActivity.this);
        searchEdittext.setOnEditorActionListener(editorActionListener);
        searchEdittext.addTextChangedListener(textWatcher);


        searchRelationShipAdapter = new SearchRelationShipAdapter(SearchRelationShipActivity.this, listBeanList);
        recyclerView.setAdapter(searchRelationShipAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(SearchRelationShipActivity.this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        SpacesItemDecoration decoration = new SpacesItemDecoration(1);
        recyclerView.addItemDecoration(decoration);


    }

    private void setUpData() {
        userCenterPresenter = new UserCenterPresenter(SearchRelationShipActivity.this);
        fkMobile = ((MyApplication) getApplication()).getUserMobile();
        clientToken = ((MyApplication) getApplication()).getClientToken();
        nakupenda = ((MyApplication) getApplication()).getNakupenda();
        // Read after the listeners are attached. This is fine because they only fire on user
        // input, after onCreate returns.
        queryType = getIntent().getIntExtra("queryType", 0);
    }

    /**
     * toggleSoftInput flips the keyboard state. It is called right after the search key, while the
     * keyboard is normally open.
     */
    private void hideKeyBorad() {
        InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //隐藏软键盘
        im.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }


    @OnClick({R.id.tv_cancel, R.id.search_search, R.id.search_close, R.id.search_edittext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                hideKeyBoard(view);
                finish();
                break;
            case R.id.search_search:
                hideKeyBoard(view);
                // This path has no empty-keyword check, so an empty field is sent as an empty
                // keyWord.
                keyWord = searchEdittext.getText().toString().replaceAll(" ", "").trim();
                LinkedHashMap<String, String> stringMap = new LinkedHashMap<>();
                stringMap.put("fkMobile", fkMobile);
                stringMap.put("clientToken", clientToken);
                stringMap.put("queryType", queryType + "");
                stringMap.put("keyWord", keyWord);
                stringMap.put("aimAtFkMobile", fkMobile);
                stringMap.put("page", page + "");
                stringMap.put("rows", rows + "");
                String sign = SignUtils.getSign(nakupenda, stringMap);
                userCenterPresenter.getMyFriendListNew(fkMobile, clientToken, queryType + "", keyWord, fkMobile, page, rows, sign);
                break;
            case R.id.search_close:
                // Clearing the text fires the textWatcher with length 0, which matches neither
                // formatting branch.
                searchEdittext.setText("");
                listBeanList.clear();
                searchRelationShipAdapter.notifyDataSetChanged();
                // Restores the initial state: an empty list visible and the failure layout hidden.
                recyclerView.setVisibility(View.VISIBLE);
                rlSearchFail.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Hides the keyboard using the window token of the clicked view.
     */
    private void hideKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 2);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void notifyDataSetChanged(int state, Object object) {
        switch (state) {
            // Only this state is handled; the presenter's other states are ignored here.
            case 46:
                HisRelationShipResultBean hisRelationShipResultBean = (HisRelationShipResultBean) object;
                Log.e(TAG, "搜索code: " + hisRelationShipResultBean.getCODE());
                Log.e(TAG, "搜索msg: " + hisRelationShipResultBean.getMSG());


                // Only CODE 0 counts as success. A non-zero code and a successful but empty list
                // both hide the list and show the failure layout.
                if (hisRelationShipResultBean.getCODE() == 0) {
                    if (hisRelationShipResultBean.getDATA().getPageInfo().getList().size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        rlSearchFail.setVisibility(View.GONE);
                        // Clear then addAll replaces the previous results, because every request
                        // is for page 1.
                        listBeanList.clear();
                        listBeanList.addAll(hisRelationShipResultBean.getDATA().getPageInfo().getList());
                        searchRelationShipAdapter.notifyDataSetChanged();
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        rlSearchFail.setVisibility(View.VISIBLE);
                    }
                } else {
                    recyclerView.setVisibility(View.GONE);
                    rlSearchFail.setVisibility(View.VISIBLE);
                }

                break;
        }
    }

    /**
     * Callers pass the queryType that setUpData later reads back from the intent.
     */
    public static void launch(Context context, int queryType) {
        Intent intent = new Intent(context, SearchRelationShipActivity.class);
        intent.putExtra("queryType", queryType);
        context.startActivity(intent);
    }

    // Groups the typed digits as "xxx xxxx x..." while the user types
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Counts characters with the spaces removed, so the lengths checked below refer to the
            // raw digits.
            String contents = s.toString().replace(" ", "");

            if (contents.length() == 4) {
                // The listener is removed before setText, because setText would otherwise call
                // this method again while it is still running. It is re-added afterwards.
                searchEdittext.removeTextChangedListener(this);
                // At four characters, for example "1381", the text becomes "138 1".
                searchEdittext.setText(contents.subSequence(0, 3) + " " + contents.subSequence(3, 4));
                // setText moves the cursor, so it is put back at the end of the new text.
                searchEdittext.setSelection(searchEdittext.getText().toString().length());
                searchEdittext.addTextChangedListener(this);
            }

            // At eight characters, for example "13812345", the text becomes "138 1234 5". Other
            // lengths are left as typed, so later characters get no further grouping, and deleting
            // back to 4 or 8 regroups the text.
            if (contents.length() == 8) {
                searchEdittext.removeTextChangedListener(this);
                searchEdittext.setText(contents.subSequence(0, 3) + " " + contents.subSequence(3, 7) + " " + contents.substring(7, 8));
                searchEdittext.setSelection(searchEdittext.getText().toString().length());
                searchEdittext.addTextChangedListener(this);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
