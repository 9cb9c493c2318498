/*
 * Screen for searching users by tags. setUpData asks the presenter for hot tags and shows a
 * loading dialog, which a 5-second timer turns into a network message if no reply has hidden it.
 * While typing, a space commits the text as a tag: it is stored in contentList, its space-free
 * length goes into indexs, and it is drawn in the EditText as an ImageSpan picture of "#tag#". The
 * search button, the keyboard's search action and a tap on a hot tag all join contentList into one
 * string, build a signed parameter map and call searchPresenter.searchUserByTag. The presenter
 * replies through notifyDataSetChanged, whose state code picks which of the three panels (results,
 * no result, hot tags) is shown; each switch shows one and hides the other two.
 */
package com.zalralio.search.activity;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalralio.R;
import com.zalralio.avchat.widgets.FlowLayout;
import com.zalralio.base.BaseActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.login.widget.PopTopTipWindow;
import com.zalralio.search.adapter.SearchHotPointAdapter;
import com.zalralio.search.adapter.SearchLabelAdapter;
import com.zalralio.search.bean.SearchHotItemBean;
import com.zalralio.search.bean.SearchListItemBean;
import com.zalralio.search.bean.SearchResultBean;
import com.zalralio.search.contract.SearchContract;
import com.zalralio.search.presenter.SearchPresenter;
import com.zalralio.utils.CommonUtils;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.SignUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SearchActivity extends BaseActivity implements SearchContract.View {

    @BindView(R.id.search_edittext)
    public EditText search_edittext;

    @BindView(R.id.label_bean_listview)
    public ListView listview;

    @BindView(R.id.search_close)
    public ImageView searchClose;

    @BindView(R.id.search_no_result)
    public RelativeLayout rlSearchNoResult;

    @BindView(R.id.search_result)
    public RelativeLayout rlSearchResult;

    @BindView(R.id.search_hot_point)
    public RelativeLayout rlSearchHotPoint;

    @BindView(R.id.search_search)
    public ImageView ivSearch;

    private List<SearchListItemBean> searchList = new ArrayList<>();
    private List<String> searchHotPortList = new ArrayList<>();
    private StringBuffer inputContent = new StringBuffer();
    private StringBuffer inputStringBuffer = new StringBuffer();
    /**
     * Rebuilt from scratch for every search result and handed to a new SearchLabelAdapter.
     */
    private List<SearchListItemBean> searchBeanList = new ArrayList<>();
    private String TAG = SearchActivity.class.getSimpleName();
    private SearchHotPointAdapter searchHotPointAdapter;
    private SearchLabelAdapter searchLabelAdapter;
    private SearchPresenter searchPresenter;
    /**
     * Set only when setUpData passes its network check. The keyboard-search path reads this field
     * and clientToken, while the button and hot-tag paths read fresh values from the application.
     */
    private String fkMobile;
    private String clientToken;
    private String newInput;
    /**
     * Bound to the main looper, so the loading timeout runs on the UI thread and can touch the
     * dialogs.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Replaced by a new dialog each time a network message is needed.
     */
    private Dialog msgDialog;
    /**
     * Created and shown in setUpData and dismissed when hot tags arrive; the 5-second timer checks
     * isShowing() to tell whether that reply came.
     */
    private Dialog loadingDialog;
    /**
     * Returned by setFloatViewState only when the application's float-view flag is on; otherwise 0
     * is returned.
     */
    private int floatViewState = 3;

    PopTopTipWindow popTopTipWindow;

    /** 输入光标起始位置 */
    private int startSelection = 0;
    /** 输入光标结束位置 */
    private int endSelection = 0;

    /**
     * Committed tags in the order they were entered. Every search path builds its request from
     * this list, and afterTextChanged cuts the text by these lengths in this order, so it must
     * match the order of the tags in the field.
     */
    private List<String> contentList = new ArrayList<>();

    /**
     * Space-free length of each tag, parallel to contentList; summing the lengths before a tag
     * gives its span start. Example: tags ["ab","cde"] give [2,3], so the second span runs from 2
     * to 5.
     */
    private List<Integer> indexs = new ArrayList<>();

    @Override
    protected int statusBarColor() {
        return R.color.color_status_bar;
    }

    /**
     * 取消图标
     *
     */

    @OnClick(R.id.search_close)
    public void searchClose(View view){
        // Setting empty text fires the watcher; the text has no space, so no tag is parsed, and
        // because it is empty the hot-tag panel is shown.
        search_edittext.setText("");
        // Runs after the watcher has finished, which is harmless because the watcher read no tags
        // for text without a space.
        contentList.clear();
    }

    /**
     * 按键盘下隐藏
     * @param view
     */

    private void hideKeyBoard(View view){
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // 显示或者隐藏输入法
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        // 隐藏软件盘
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 查询用户按扭监听
     *
     */

    @OnClick(R.id.search_search)
    public void search(View view){
        // Text typed without a trailing space is not in contentList yet, so it alone only brings
        // up the toast.
        if (contentList == null || contentList.size() == 0) {
            Toast toast = Toast.makeText(this, "请输入正确格式的标签", Toast.LENGTH_LONG);
            toast.show();
            return;
        }

        if (!HelpUtils.isNetworkConnected(this)){
            msgDialog = createMsgDialog(this, "提示", "请检查您的网络连接", "0", null);
            msgDialog.show();
            return;
        }

        // Reads the mobile and token from the application at call time instead of using the fields
        // filled in by setUpData.
        String fkMobile = ((MyApplication)getApplication()).getUserMobile();
        String clientToken = ((MyApplication)getApplication()).getClientToken();
        List<String> tagNameList = new ArrayList<>();
        for (int i = 0; i < contentList.size(); i++){
            // Spaces and '#' are removed so the picture markers never reach the request.
            tagNameList.add(contentList.get(i).replaceAll(" ", "").replaceAll("#", ""));
        }
        // List.toString gives "[a, b]"; dropping the first and last characters leaves "a, b".
        // Example: ["cat","dog"] becomes "[cat, dog]" and then "cat, dog". The size check above
        // rules out an empty list.
        String tempTagNameList = tagNameList.toString();
        String strTagNameList = tempTagNameList.substring(1, tempTagNameList.length() - 1);
        String nakupenda = ((MyApplication)getApplication()).getNakupenda();
        // A LinkedHashMap iterates in insertion order, so SignUtils.getSign sees fkMobile,
        // tagNameList and clientToken in that order together with the value from getNakupenda. The
        // same three values are then passed to the presenter next to the sign.
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
        linkedHashMap.put("fkMobile", fkMobile);
        linkedHashMap.put("tagNameList", strTagNameList);
        linkedHashMap.put("clientToken", clientToken);
        String sign = SignUtils.getSign(nakupenda, linkedHashMap);
        searchPresenter.searchUserByTag(fkMobile, strTagNameList, clientToken, sign);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected int setFloatViewState() {
        // Returns floatViewState (3) when the application flag is on and 0 when it is off.
        boolean state = ((MyApplication)getApplication()).getFloatViewState();
        return  state ? floatViewState : 0;
    }

    @Override
    protected void setUpData() {
        // Without a network connection nothing is requested, no loading dialog appears, and the
        // fields stay unset.
        if (!HelpUtils.isNetworkConnected(this)){
            msgDialog = createMsgDialog(this, "提示", "请检查您的网络连接", "0", null);
            msgDialog.show();
            return;
        }
        fkMobile = ((MyApplication)getApplication()).getUserMobile();
        clientToken = ((MyApplication)getApplication()).getClientToken();
        Log.e(TAG, "热门标签参数: fkMobile=" + fkMobile);
        String nakupenda = ((MyApplication)getApplication()).getNakupenda();
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
        linkedHashMap.put("fkMobile", fkMobile);
        linkedHashMap.put("clientToken", clientToken);
        String sign = SignUtils.getSign(nakupenda, linkedHashMap);
        // Relies on setUpView having already created searchPresenter.
        searchPresenter.getHotTags(fkMobile, clientToken, sign);

        // Shown after the request is issued; case 2 of notifyDataSetChanged dismisses it when the
        // hot tags arrive.
        loadingDialog = createLoadingDialog(this, "显示中");
        loadingDialog.show();
        // After 5000 ms, a dialog that is still showing means no hot-tag reply came, so it is
        // swapped for the network message. If the reply came first, the runnable finds it hidden
        // and does nothing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                    msgDialog = createMsgDialog(SearchActivity.this, "提示", "请检查您的网络连接", "0", null);
                    msgDialog.show();
                }
            }
        }, 5 * 1000);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_search;
    }

    /**
     * Kept in a field so the watcher can remove and re-add itself by reference.
     */
    private TextWatcher textWatcher;
    @Override
    protected void setUpView() {
        ((MyApplication)getApplication()).addDestoryActivity(TAG, this);
        // Must exist before setUpData runs, because setUpData calls getHotTags on it.
        searchPresenter = new SearchPresenter(this);

        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A space marks the end of a tag; text without one is left as it is until a space
                // is typed.
                if (s.toString().contains(" ")){
                    if (contentList.size() > 0){
                        // Each committed tag's length is cut off the front in list order. The text
                        // must therefore begin with the tags exactly as stored, or the wrong part
                        // is cut off. Example: tags ["abc","de"] and text "abcdefg " leave "fg".
                        String inputStr = search_edittext.getText().toString().replace(" ", "");
                        for (String content : contentList){
                            // Math.min keeps the substring in range when the text is shorter than
                            // the stored tags, which leaves an empty remainder.
                            inputStr = inputStr.substring(Math.min(content.length(), inputStr.length()));
                        }
                        // Only a non-empty remainder becomes a new tag.
                        if (!inputStr.equals("") && inputStr != null){
                            // Text over 50 characters switches to the no-result panel. This path
                            // does not return here, so the text is still added as a tag below.
                            if (inputStr.length() > 50){
                                rlSearchNoResult.setVisibility(View.VISIBLE);
                                rlSearchResult.setVisibility(View.GONE);
                                rlSearchHotPoint.setVisibility(View.GONE);
                            }
                            contentList.add(inputStr);

                            // The lengths are rebuilt from scratch each time so they stay parallel
                            // to contentList.
                            indexs.clear();
                            String contents = "";
                            for (String content : contentList){
                                // The tags are joined with no separators, so each span covers
                                // exactly one tag's characters.
                                contents += content;
                                if (content != null){
                                    indexs.add(content.replaceAll(" ", "").length());
                                }
                            }
                            SpannableString ss = new SpannableString(contents);
                            for (int i = 0; i < contentList.size(); i ++){
                                // Each tag gets a bitmap made by CommonUtils.textAsBitmap from
                                // "#tag#". The underlying text stays the plain tags while the
                                // field shows the pictures.
                                Drawable d = new BitmapDrawable(CommonUtils.textAsBitmap("#" + contentList.get(i).replaceAll(" ", "") + "#", 150.0F));
                                // A Drawable's bounds start out empty, and ImageSpan sizes itself
                                // from those bounds, so without this the picture would take no
                                // space.
                                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                                ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);

                                // Start is the sum of the earlier tags' lengths. Example: indexs
                                // [3,2] and i=1 give start 3 and end 5.
                                int start = 0;
                                for (int n = 0; n < i; n++){
                                    start += indexs.get(n);
                                }
                                int end = start + indexs.get(i);
                                // EXCLUSIVE_EXCLUSIVE keeps text typed next to a chip from being
                                // drawn inside its span.
                                ss.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                Log.e(TAG, "start=" + start + ",end=" + end);
                            }

                            // This setText runs the watcher again from inside itself. When the
                            // stored tags hold no spaces, the rebuilt text has no delimiter, so
                            // the nested call does not parse again.
                            search_edittext.setText(ss);
                            // Moving the cursor to the end makes new typing follow the last chip,
                            // which keeps the text in the same order as contentList.
                            search_edittext.setSelection(search_edittext.getText().toString().length());
                        }
                    }else if (contentList.size() == 0){
                        String inputStr = search_edittext.getText().toString().replace(" ", "");
                        if (!inputStr.equals("") && inputStr != null){
                            if (inputStr.length() > 50){
                                rlSearchNoResult.setVisibility(View.VISIBLE);
                                rlSearchResult.setVisibility(View.GONE);
                                rlSearchHotPoint.setVisibility(View.GONE);
                            }
                            contentList.add(inputStr);

                            // Records the cursor one past the new tag.
                            endSelection = inputStr.length() + 1;
                            SpannableString ss = new SpannableString(inputStr);
                            Drawable d = new BitmapDrawable(CommonUtils.textAsBitmap("#" + inputStr.replaceAll(" ", "") + "#", 150.0F));
                            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                            ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
                            ss.setSpan(span, 0, inputStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            search_edittext.setText(ss);
                            search_edittext.setSelection(search_edittext.getText().toString().length());
                        }
                    }
                    // Removing and then adding the same instance leaves this watcher registered
                    // once.
                    search_edittext.removeTextChangedListener(textWatcher);
                    search_edittext.addTextChangedListener(textWatcher);
                    search_edittext.setSelection(search_edittext.getText().toString().length());
                }
                /**
                 * 切换到热门标签
                 */
                if (search_edittext.getText().toString().equals("")){
                    rlSearchNoResult.setVisibility(View.GONE);
                    rlSearchResult.setVisibility(View.GONE);
                    rlSearchHotPoint.setVisibility(View.VISIBLE);
                }
            }
        };
        search_edittext.addTextChangedListener(textWatcher);

        /**
         * 监听键盘事件
         * 删除按键
         */
        search_edittext.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the key-down half of a delete key press, so one press drops one
                // tag. It always drops the last tag, wherever the cursor is.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN){
                    // The else branch also covers an empty list, where remove(size - 1) would
                    // throw.
                    if (contentList.size() > 1){
                        contentList.remove(contentList.size() - 1);
                    }else {
                        contentList.clear();
                    }
                    if (indexs.size() > 1){
                        indexs.remove(indexs.size() - 1);
                    }else {
                        indexs.clear();
                    }
                    // pos is the total length of the tags that remain; endSelection goes one past
                    // it, or to 0 when none remain.
                    int pos = 0;
                    for (int value : indexs){
                        pos += value;
                    }
                    if (pos > 0){
                        endSelection = pos + 1;
                    }else {
                        endSelection = 0;
                    }
                }
                // Returning false lets the EditText still carry out the deletion itself.
                return false;
            }
        });

        search_edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; returning false for the others leaves them to
                // the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    /**
                     * 隐藏键盘
                     */
                    hideKeyBoard(v);
                    if (contentList.size() > 0){
                        // Unlike the watcher, this text keeps its spaces before the stored tag
                        // lengths are cut off the front.
                        String inputStr = search_edittext.getText().toString();
                        for (String content : contentList){
                            inputStr = inputStr.substring(Math.min(content.length(), inputStr.length()));
                        }
                        if (!inputStr.equals("") && inputStr != null){
                            if (inputStr.length() > 50){
                                rlSearchNoResult.setVisibility(View.VISIBLE);
                                rlSearchResult.setVisibility(View.GONE);
                                rlSearchHotPoint.setVisibility(View.GONE);
                                // Over 50 characters: shows the no-result panel and consumes the
                                // action without adding a tag or searching.
                                return true;
                            }
                            contentList.add(inputStr);

                            indexs.clear();
                            String contents = "";
                            for (String content : contentList){
                                contents += content;
                                if (content != null){
                                    indexs.add(content.replaceAll(" ", "").length());
                                }
                            }
                            /*去除字符串的空格*/
                            contents = contents.replaceAll(" ", "");

                            Log.e(TAG, "");
                            SpannableString ss = new SpannableString(contents);
                            for (int i = 0; i < contentList.size(); i ++){
                                Drawable d = new BitmapDrawable(CommonUtils.textAsBitmap("#" + contentList.get(i).replaceAll(" ", "") + "#", 150.0F));
                                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                                ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);

                                int start = 0;
                                for (int n = 0; n < i; n++){
                                    start += indexs.get(n);
                                }
                                int end = start + indexs.get(i);
                                ss.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                Log.e(TAG, "start=" + start + ",end=" + end);
                            }
                            search_edittext.setText(ss);
                            search_edittext.setSelection(search_edittext.getText().toString().length());

                            // Without a network connection the chips are still updated, but the
                            // action is consumed with no search.
                            if (!HelpUtils.isNetworkConnected(SearchActivity.this)){
                                msgDialog = createMsgDialog(SearchActivity.this, "提示", "请检查您的网络连接", "0", null);
                                msgDialog.show();
                                return true;
                            }
                        }
                    }else if (contentList.size() == 0){
                        // First tag: the raw text, spaces included, becomes the tag.
                        String inputStr = search_edittext.getText().toString();
                        if (!inputStr.equals("") && inputStr != null){
                            if (inputStr.length() > 50){
                                rlSearchNoResult.setVisibility(View.VISIBLE);
                                rlSearchResult.setVisibility(View.GONE);
                                rlSearchHotPoint.setVisibility(View.GONE);
                                return true;
                            }
                            contentList.add(inputStr);

                            endSelection = inputStr.length() + 1;
                            SpannableString ss = new SpannableString(inputStr);
                            Drawable d = new BitmapDrawable(CommonUtils.textAsBitmap("#" + inputStr.replaceAll(" ", "") + "#", 150.0F));
                            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                            ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
                            ss.setSpan(span, 0, inputStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            search_edittext.setText(ss);
                            search_edittext.setSelection(search_edittext.getText().toString().length());

                            if (!HelpUtils.isNetworkConnected(SearchActivity.this)){
                                msgDialog = createMsgDialog(SearchActivity.this, "提示", "请检查您的网络连接", "0", null);
                                msgDialog.show();
                                return true;
                            }
                        }
                    }
                    // Empty text adds nothing, so there is nothing to search.
                    if (contentList.size() == 0){
                        return true;
                    }
                    List<String> tagNameList = new ArrayList<>();
                    for (int i = 0; i < contentList.size(); i++){
                        tagNameList.add(contentList.get(i).replaceAll(" ", "").replaceAll("#", ""));
                    }
                    String tempTagNameList = tagNameList.toString();
                    String strTagNameList = tempTagNameList.substring(1, tempTagNameList.length() - 1);
                    String nakupenda = ((MyApplication)getApplication()).getNakupenda();
                    LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
                    // Uses the fields set in setUpData rather than fresh application values.
                    linkedHashMap.put("fkMobile", fkMobile);
                    linkedHashMap.put("tagNameList", strTagNameList);
                    linkedHashMap.put("clientToken", clientToken);
                    String sign = SignUtils.getSign(nakupenda, linkedHashMap);
                    Log.e(TAG, "搜索,fkMobile=" + fkMobile + ",tagNameList=" + strTagNameList + ",sign=" + sign);
                    searchPresenter.searchUserByTag(fkMobile, strTagNameList, clientToken, sign);
                    // Returns true so the search action is marked as handled.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void notifyDataSetChanged(int state, Object object) {
        // State 1 carries a SearchResultBean, state 2 a SearchHotItemBean, and state -1 no data;
        // any other state is ignored.
        switch (state){
            case 1:
                //查询
                SearchResultBean searchResultBean = (SearchResultBean) object;
                Log.e(TAG, "搜索结果,状态:" + searchResultBean.getCODE());
                // Either of these two result codes ends in HelpUtils.appExit, and no panel is
                // changed.
                if (searchResultBean.getCODE() == 10025 || searchResultBean.getCODE() == 10005){
                    HelpUtils.appExit(this);
                    return;
                }
                /**
                 * 切换到返回搜索的结果列表
                 */
                if (searchResultBean.getDATA().getMapData() == null){
                    rlSearchNoResult.setVisibility(View.VISIBLE);
                    rlSearchResult.setVisibility(View.GONE);
                    rlSearchHotPoint.setVisibility(View.GONE);
                }else{
                    rlSearchNoResult.setVisibility(View.GONE);
                    rlSearchResult.setVisibility(View.VISIBLE);
                    rlSearchHotPoint.setVisibility(View.GONE);
                    // Cleared first so results from an earlier search do not stay in the list.
                    searchBeanList.clear();
                    for (int i = 0; i < searchResultBean.getDATA().getMapData().size(); i++){
                        SearchListItemBean searchListItemBean = new SearchListItemBean();
                        searchListItemBean.setNickName(searchResultBean.getDATA().getMapData().get(i).getAppUser().getUserName());
                        searchListItemBean.setIconUrl(searchResultBean.getDATA().getMapData().get(i).getAppUser().getHeadImgUrlSmall());
                        // Every item gets the fixed level text "Lv.10", while the AppUser copy
                        // below carries the level from the response.
                        searchListItemBean.setLevel("Lv.10");
                        Log.e("SearchActivity", "大图:"+searchResultBean.getDATA().getMapData().get(i).getAppUser().getHeadImgUrlBig() + ",小图:" + searchResultBean.getDATA().getMapData().get(i).getAppUser().getHeadImgUrlSmall());
                        Log.e("SearchActivity", "标签:" + searchResultBean.getDATA().getMapData().get(i).getTagCustomList());
                        // Each response tag is copied field by field into
                        // SearchListItemBean.TagCustom, the type the list adapter works with.
                        List<SearchListItemBean.TagCustom> tagCustomList = new ArrayList<>();
                        for (int n = 0; n < searchResultBean.getDATA().getMapData().get(i).getTagCustomList().size(); n++){
                            SearchListItemBean.TagCustom tagCustom = new SearchListItemBean.TagCustom();
                            tagCustom.setAgreeCount(searchResultBean.getDATA().getMapData().get(i).getTagCustomList().get(n).getAgreeCount());
                            tagCustom.setCreateTime(searchResultBean.getDATA().getMapData().get(i).getTagCustomList().get(n).getCreateTime());
                            tagCustom.setFkMobile(searchResultBean.getDATA().getMapData().get(i).getTagCustomList().get(n).getFkMobile());
                            tagCustom.setTagName(searchResultBean.getDATA().getMapData().get(i).getTagCustomList().get(n).getTagName());
                            tagCustom.setId(searchResultBean.getDATA().getMapData().get(i).getTagCustomList().get(n).getId());
                            tagCustomList.add(tagCustom);
                        }
                        SearchListItemBean.AppUser appUser = new SearchListItemBean.AppUser();
                        appUser.setArea(searchResultBean.getDATA().getMapData().get(i).getAppUser().getArea());
                        appUser.setDislikeCount(searchResultBean.getDATA().getMapData().get(i).getAppUser().getDislikeCount());
                        appUser.setHeadImgUrlBig(searchResultBean.getDATA().getMapData().get(i).getAppUser().getHeadImgUrlBig());
                        appUser.setHeadImgUrlSmall(searchResultBean.getDATA().getMapData().get(i).getAppUser().getHeadImgUrlSmall());
                        appUser.setLikeCount(searchResultBean.getDATA().getMapData().get(i).getAppUser().getLikeCount());
                        appUser.setMobile(searchResultBean.getDATA().getMapData().get(i).getAppUser().getMobile());
                        appUser.setUserName(searchResultBean.getDATA().getMapData().get(i).getAppUser().getUserName());
                        appUser.setLevel(searchResultBean.getDATA().getMapData().get(i).getAppUser().getLevel());
                        appUser.setJiFen(searchResultBean.getDATA().getMapData().get(i).getAppUser().getJiFen());
                        appUser.setDislikeCount(searchResultBean.getDATA().getMapData().get(i).getAppUser().getDislikeCount());
                        appUser.setLikeCount(searchResultBean.getDATA().getMapData().get(i).getAppUser().getLikeCount());

                        Log.e(TAG, "等级：" + searchResultBean.getDATA().getMapData().get(i).getAppUser().getLevel());
                        Log.e(TAG, "积分：" + searchResultBean.getDATA().getMapData().get(i).getAppUser().getJiFen());

                        searchListItemBean.setAppUser(appUser);
                        searchListItemBean.setTagCustomList(tagCustomList);
                        searchBeanList.add(searchListItemBean);
                    }
                    // A new adapter is built for each result instead of the old one being updated.
                    searchLabelAdapter = new SearchLabelAdapter(this, searchBeanList);
                    listview.setAdapter(searchLabelAdapter);
                }
                break;
            case -1:
                // Shows the no-result panel and leaves the list and the tags untouched.
                rlSearchNoResult.setVisibility(View.VISIBLE);
                rlSearchResult.setVisibility(View.GONE);
                rlSearchHotPoint.setVisibility(View.GONE);
                break;
            case 2:
                /**
                 * 隐藏加载对话框
                 */
                if (loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                // Each hot tag is added as a view here; existing children are not removed first.
                FlowLayout mTagListView = (FlowLayout) findViewById(R.id.tagview);
                /**
                 * 热门标签
                 */
                SearchHotItemBean searchHotItemBean = (SearchHotItemBean) object;
                searchHotPortList.clear();
                Log.e("SearchActivity", "热门标签,code=" + searchHotItemBean.getCODE());
                Log.e("SearchActivity", "热门标签,size=" + searchHotItemBean.getDATA().getHotTags().size());
                for (int i = 0; i < searchHotItemBean.getDATA().getHotTags().size(); i++) {
                    String tagName = searchHotItemBean.getDATA().getHotTags().get(i).getSearchKeywords();
                    // Inflating with the parent but attachToRoot false gives the TextView the
                    // FlowLayout's layout params, and addView below then adds it once.
                    final TextView tv = (TextView) LayoutInflater.from(this).
                            inflate(R.layout.search_label_tv, mTagListView, false);

                    tv.setText(tagName);
                    Log.e(TAG, "tagName=" + tagName);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tapping a hot tag replaces every committed tag with this single tag,
                            // with any '#' removed.
                            String content = tv.getText().toString().replaceAll("#", "");
                            SpannableString ss = new SpannableString(content);
                            Drawable d = new BitmapDrawable(CommonUtils.textAsBitmap("#" + content + "#", 150.0F));
                            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                            ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
                            ss.setSpan(span, 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // The watcher runs on this text before contentList is replaced below.
                            search_edittext.setText(ss);

                            contentList.clear();
                            contentList.add(tv.getText().toString().replaceAll("#", ""));
                            // Places the cursor at the end of the single chip.
                            endSelection = content.length();

                            search_edittext.setSelection(endSelection);

                            // Without a network connection the chip stays in the field but no
                            // search is made and the keyboard stays open.
                            if (!HelpUtils.isNetworkConnected(SearchActivity.this)){
                                msgDialog = createMsgDialog(SearchActivity.this, "提示", "请检查您的网络连接", "0", null);
                                msgDialog.show();
                                return;
                            }

                            /**
                             * 隐藏键盘
                             */
                            hideKeyBoard(view);

                            /**
                             * 标签搜索
                             */
                            String fkMobile = ((MyApplication)getApplication()).getUserMobile();
                            String clientToken = ((MyApplication)getApplication()).getClientToken();
                            List<String> tagNameList = new ArrayList<>();
                            for (int i = 0; i < contentList.size(); i++){
                                tagNameList.add(contentList.get(i).replaceAll(" ", "").replaceAll("#", ""));
                            }
                            String tempTagNameList = tagNameList.toString();
                            // For a single tag, "[tag]" becomes "tag".
                            String strTagNameList = tempTagNameList.substring(1, tempTagNameList.length() - 1);
                            String nakupenda = ((MyApplication)getApplication()).getNakupenda();
                            LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
                            linkedHashMap.put("fkMobile", fkMobile);
                            linkedHashMap.put("tagNameList", strTagNameList);
                            linkedHashMap.put("clientToken", clientToken);
                            String sign = SignUtils.getSign(nakupenda, linkedHashMap);
                            Log.e(TAG, "搜索热门标签参数: fkMobile=" + fkMobile + ", tagNameList=" + strTagNameList + ",sign=" + sign);
                            searchPresenter.searchUserByTag(fkMobile, strTagNameList, clientToken, sign);
                        }
                    });
                    mTagListView.addView(tv);
                }
                break;
            default:
                return;
        }
    }

    @OnClick(R.id.doudle_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.doudle_back:
                // Hides the keyboard before the screen closes.
                hideKeyBoard(view);
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition takes effect only when called right after finish, which is why
        // it follows super.finish() here.
        overridePendingTransition(R.anim.home_pager_enter, R.anim.earth_exit);
    }
}
