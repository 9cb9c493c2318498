/*
 * Drives the sign-up step where the user picks interest labels. setUpData builds six fixed
 * categories, shows them in the list and asks the presenter for hot tags. notifyDataSetChanged
 * receives two kinds of result. State 2 puts a hot-tag category at the top of the list. State 1
 * handles the save result and moves on to ChooseYourSchoolActivity. The adapter reports each check
 * and uncheck through labelCheck and labelRemove, and these keep the selected set that toHomePage
 * signs and sends.
 */
package com.zalralio.login.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalralio.R;
import com.zalralio.base.BaseActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.login.adapter.LabelAdapter;
import com.zalralio.login.bean.LabelBean;
import com.zalralio.login.bean.LabelItemBean;
import com.zalralio.login.bean.SaveTagBatchBean;
import com.zalralio.login.contract.SaveBatchTagContract;
import com.zalralio.login.presenter.SaveBatchTagPresenter;
import com.zalralio.login.widget.PopTopTipWindow;
import com.zalralio.search.bean.SearchHotItemBean;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.SignUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

public class ChooseYourLabelActivity extends BaseActivity implements LabelAdapter.LabelCheck, SaveBatchTagContract.View {

    @BindView(R.id.right_opt)
    public TextView tvRightOpt;
    @BindView(R.id.title)
    public TextView tvTitle;
    @BindView(R.id.label_content_list)
    public ListView labelContentList;


    /*****
     *
     * <关于本类>
     * 功能描述: 选择个人标签
     *
     */
    private String TAG = ChooseYourLabelActivity.class.getSimpleName();
    /**
     * Names that are currently checked in at least one section; a name is removed only when its
     * count in labelCheckCounts drops to zero.
     */
    private HashSet<String> labelSelectedHashSet = new HashSet<>();
    /**
     * Number of sections in which each name is checked, so a name shown in two sections (a hot tag
     * may repeat a fixed label) stays selected until both are unchecked.
     */
    private HashMap<String, Integer> labelCheckCounts = new HashMap<>();
    private PopTopTipWindow popTopTipWindow;
    /**
     * Index 0 is kept for the hot-tag section, which arrives later; indexes 1 to 6 match the six
     * fixed arrays below, in order.
     */
    private String[] labelTitles = new String[]{"热门标签", "艺术", "娱乐", "体育", "文化", "美食", "时尚美妆"};
    private String[] hotLabels;
    private String[] artLabels = new String[]{"唱歌", "吉他", "钢琴", "画画", "摇滚", "舞蹈", "街舞", "拍戏", "漫画", "小提琴", "现代文", "流行音乐"};
    private String[] entertainments = new String[]{"电影", "搞笑", "段子", "小说", "游戏", "美剧", "英剧", "文学", "诗歌", "象棋", "麻将", "魔兽", "王者农药"};
    private String[] physicalLabels = new String[]{"篮球", "足球", "冰球", "骑行", "排球", "健身", "跑步", "滑板", "台球", "游泳", "轮滑", "羽毛球", "兵乓球", "橄榄球"};
    private String[] cultureLabels = new String[]{"写作", "戏剧", "语文", "英语", "物理", "数学", "化学", "地理", "历史", "生物", "几何"};
    private String[] cateLabels = new String[]{"粥", "烘焙", "烧烤", "水果", "炒菜", "火锅", "小龙虾"};
    private String[] fashionLabels = new String[]{"服装", "美发", "美容", "美甲",};
    List<LabelBean> labelBeans = new ArrayList<>();
    private LabelAdapter labelAdapter;
    private SaveBatchTagPresenter saveBatchTagPresenter;

    private String fkMobile;
    private String clientToken;
    private int totalLabelsCount = 20;
    private int selectedLabels = 0;
    /**
     * Bound to the main looper so the delayed popup dismissal runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * With nothing selected, shows a tip for 2000 ms and sends nothing; otherwise sends every
     * selected name to the server in one batch.
     */
    @OnClick(R.id.right_opt)
    public void toHomePage(View v) {
        if (labelSelectedHashSet.size() == 0) {
            // A tip is still showing: cancel its pending dismissal and close it first, so the old
            // runnable cannot close or null out the new popup. removeCallbacksAndMessages(null)
            // clears every pending item on this handler.
            if (popTopTipWindow != null) {
                handler.removeCallbacksAndMessages(null);
                popTopTipWindow.dimss();
            }
            popTopTipWindow = new PopTopTipWindow(ChooseYourLabelActivity.this, "至少选择一个标签");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    popTopTipWindow.dimss();
                    popTopTipWindow = null;
                }
            }, 2000);

        } else {
            String fkMobile = ((MyApplication) getApplication()).getUserMobile();
            String clientToken = ((MyApplication) getApplication()).getClientToken();
            String[] ss = new String[labelSelectedHashSet.size()];
            List<String> tagList = new ArrayList<>();
            // HashSet order is not defined, so the order of tags in the request follows hashing,
            // not the order in which they were checked.
            for (String s : labelSelectedHashSet) {
                tagList.add(s);
            }
            String nakupenda = ((MyApplication) getApplication()).getNakupenda();
            String tempTagNameList = tagList.toString();
            // strip the surrounding brackets of List.toString()
            String tagNameList = tempTagNameList.substring(1, tempTagNameList.length() - 1);
            // For a set holding A and B, toString gives "[A, B]" and the substring gives "A, B",
            // so names are separated by a comma and a space.
            Log.e(TAG, "tagNameList:" + tagNameList);
            // The same three values that are passed to saveCustomTagByBatch go into the signature,
            // with keys in this insertion order; the result comes back as state 1 of
            // notifyDataSetChanged.
            LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
            linkedHashMap.put("fkMobile", fkMobile);
            linkedHashMap.put("clientToken", clientToken);
            linkedHashMap.put("tagNameList", tagNameList);

            String sign = SignUtils.getSign(nakupenda, linkedHashMap);
            saveBatchTagPresenter.saveCustomTagByBatch(fkMobile, clientToken, tagNameList, sign);

        }

    }

    @Override
    protected int statusBarColor() {
        return R.color.color_status_bar;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_choose_your_label;
    }

    @Override
    protected void setUpView() {
        Log.e(TAG, "666:选择标签页面启动");
        tvTitle.setText("擅长的或喜欢的");
        tvRightOpt.setText("完成");
        // Created here so it exists before setUpData calls getHotTags and before any click reaches
        // toHomePage.
        saveBatchTagPresenter = new SaveBatchTagPresenter(this);

    }

    @Override
    protected int setFloatViewState() {
        return 0;
    }

    @Override
    protected void onDestroy() {
        // Drops any pending dismissal and closes the popup, so no delayed runnable touches it
        // after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        if (popTopTipWindow != null) {
            popTopTipWindow.dimss();
            popTopTipWindow = null;
        }
        super.onDestroy();
    }

    @Override
    protected void setUpData() {
        // Turns each fixed array into unchecked LabelItemBean entries; each block differs only in
        // its source array.
        List<LabelItemBean> artLabelList = new ArrayList<>();
        for (int i = 0; i < artLabels.length; i++) {
            LabelItemBean labelItemBean = new LabelItemBean();
            labelItemBean.setLabelName(artLabels[i]);
            labelItemBean.setLabelChecked(false);
            artLabelList.add(labelItemBean);
        }
        List<LabelItemBean> entertainmentList = new ArrayList<>();
        for (int i = 0; i < entertainments.length; i++) {
            LabelItemBean labelItemBean = new LabelItemBean();
            labelItemBean.setLabelName(entertainments[i]);
            labelItemBean.setLabelChecked(false);
            entertainmentList.add(labelItemBean);
        }
        List<LabelItemBean> physicalLabelList = new ArrayList<>();
        for (int i = 0; i < physicalLabels.length; i++) {
            LabelItemBean labelItemBean = new LabelItemBean();
            labelItemBean.setLabelName(physicalLabels[i]);
            labelItemBean.setLabelChecked(false);
            physicalLabelList.add(labelItemBean);
        }
        List<LabelItemBean> cultureLabelList = new ArrayList<>();
        for (int i = 0; i < cultureLabels.length; i++) {
            LabelItemBean labelItemBean = new LabelItemBean();
            labelItemBean.setLabelName(cultureLabels[i]);
            labelItemBean.setLabelChecked(false);
            cultureLabelList.add(labelItemBean);
        }
        List<LabelItemBean> cateLabelList = new ArrayList<>();
        for (int i = 0; i < cateLabels.length; i++) {
            LabelItemBean labelItemBean = new LabelItemBean();
            labelItemBean.setLabelName(cateLabels[i]);
            labelItemBean.setLabelChecked(false);
            cateLabelList.add(labelItemBean);
        }
        List<LabelItemBean> fashionLabelList = new ArrayList<>();
        for (int i = 0; i < fashionLabels.length; i++) {
            LabelItemBean labelItemBean = new LabelItemBean();
            labelItemBean.setLabelName(fashionLabels[i]);
            labelItemBean.setLabelChecked(false);
            fashionLabelList.add(labelItemBean);
        }
        // The fixed sections are added starting at title index 1, because the hot section is put
        // in front of them later.
        LabelBean labelBean1 = new LabelBean();
        labelBean1.setLabelTitle(labelTitles[1]);
        labelBean1.setLabels(artLabelList);
        labelBeans.add(labelBean1);

        LabelBean labelBean2 = new LabelBean();
        labelBean2.setLabelTitle(labelTitles[2]);
        labelBean2.setLabels(entertainmentList);
        labelBeans.add(labelBean2);

        LabelBean labelBean3 = new LabelBean();
        labelBean3.setLabelTitle(labelTitles[3]);
        labelBean3.setLabels(physicalLabelList);
        labelBeans.add(labelBean3);

        LabelBean labelBean4 = new LabelBean();
        labelBean4.setLabelTitle(labelTitles[4]);
        labelBean4.setLabels(cultureLabelList);
        labelBeans.add(labelBean4);

        LabelBean labelBean5 = new LabelBean();
        labelBean5.setLabelTitle(labelTitles[5]);
        labelBean5.setLabels(cateLabelList);
        labelBeans.add(labelBean5);

        LabelBean labelBean6 = new LabelBean();
        labelBean6.setLabelTitle(labelTitles[6]);
        labelBean6.setLabels(fashionLabelList);
        labelBeans.add(labelBean6);


        // The activity is passed as the LabelCheck listener, so the adapter's checks and unchecks
        // call labelCheck and labelRemove.
        labelAdapter = new LabelAdapter(this, labelBeans, this);
        labelContentList.setAdapter(labelAdapter);

        // Stored in fields for the hot-tag request only; toHomePage reads the values again from
        // the application.
        fkMobile = ((MyApplication) getApplication()).getUserMobile();
        clientToken = ((MyApplication) getApplication()).getClientToken();
        Log.e(TAG, "热门标签参数: fkMobile=" + fkMobile);
        String nakupenda = ((MyApplication) getApplication()).getNakupenda();
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("fkMobile", fkMobile);
        linkedHashMap.put("clientToken", clientToken);
        String sign = SignUtils.getSign(nakupenda, linkedHashMap);
        // The reply arrives as state 2. Until it does, or if it fails, the list shows only the six
        // fixed sections.
        saveBatchTagPresenter.getHotTags(fkMobile, clientToken, sign);
    }

    @Override   //添加标签
    public void labelCheck(String labelName) {
        Log.e(TAG, "被选中标签:" + labelName);
        // The count goes up on every check, so checking the same name in two sections sets its
        // count to 2 while the set keeps one entry.
        selectedLabels++;
        tvTitle.setText("擅长的或喜欢的");
        labelSelectedHashSet.add(labelName);
        Integer checkCount = labelCheckCounts.get(labelName);
        labelCheckCounts.put(labelName, checkCount == null ? 1 : checkCount + 1);
        Log.e(TAG, "hashSet:" + labelSelectedHashSet);
    }

    @Override   //取消标签
    public void labelRemove(String labelName) {
        Log.e(TAG, "被取消标签:" + labelName);
        selectedLabels--;
        tvTitle.setText("擅长的或喜欢的");
        Integer checkCount = labelCheckCounts.get(labelName);
        // Example: a name checked in two sections has count 2. The first uncheck lowers it to 1
        // and the name stays selected. The second uncheck reaches this branch and removes it. A
        // name with no count entry is also removed here.
        if (checkCount == null || checkCount <= 1) {
            labelCheckCounts.remove(labelName);
            labelSelectedHashSet.remove(labelName);
        } else {
            labelCheckCounts.put(labelName, checkCount - 1);
        }
        Log.e(TAG, "hashSet:" + labelSelectedHashSet);
    }

    @Override
    public void notifyDataSetChanged(int state, Object object) {
        switch (state) {
            case 1:  //完成标签
                final SaveTagBatchBean saveTagBatchBean = (SaveTagBatchBean) object;
                Log.e(TAG, "完成标签" + saveTagBatchBean.getSTATUE());
                Log.e(TAG, "完成标签,code=" + saveTagBatchBean.getCODE());
                // Code 0 copies the returned user's name, sex and level into the application
                // before moving to the next screen.
                if (saveTagBatchBean.getCODE() == 0) {
                    ((MyApplication) getApplication()).setUserName(saveTagBatchBean.getDATA().getAppUser().getUserName());
                    ((MyApplication) getApplication()).setSex(saveTagBatchBean.getDATA().getAppUser().getSex() + "");
                    ((MyApplication) getApplication()).setLavel(saveTagBatchBean.getDATA().getAppUser().getLevel());
                    ((MyApplication) getApplication()).setIsNeedAnim(true);

                    // The contactsZero extra chooses register status 3 when true and 4 otherwise,
                    // and it is also passed on to ChooseYourSchoolActivity.
                    if (getIntent().getBooleanExtra("contactsZero", false)) {
                        ((MyApplication) getApplication()).setRegisterStatue(3);
                    }else {
                        ((MyApplication) getApplication()).setRegisterStatue(4);
                    }

                    startActivity(new Intent(ChooseYourLabelActivity.this, ChooseYourSchoolActivity.class).putExtra("contactsZero",getIntent().getBooleanExtra("contactsZero",false)));

                    // Finishing removes this screen, so Back from the school screen does not
                    // return here.
                    finish();
                } else if (saveTagBatchBean.getCODE() == 10025 || saveTagBatchBean.getCODE() == 10005) {
                    HelpUtils.appExit(ChooseYourLabelActivity.this);
                }
                break;
            case 2: //热门标签
                final SearchHotItemBean searchHotItemBean = (SearchHotItemBean) object;
                Log.e(TAG, "热门标签,code=:" + searchHotItemBean.getCODE());
                Log.e(TAG, "热门标签,msg=:" + searchHotItemBean.getMSG());
                if (searchHotItemBean.getCODE() == 0) {
                    // The keyword of each hot tag becomes a label name, in the order the server
                    // sent them.
                    hotLabels = new String[searchHotItemBean.getDATA().getHotTags().size()];
                    for (int i = 0; i < searchHotItemBean.getDATA().getHotTags().size(); i++) {
                        hotLabels[i] = searchHotItemBean.getDATA().getHotTags().get(i).getSearchKeywords();
                    }
                    List<LabelItemBean> hotLabelList = new ArrayList<>();
                    for (int i = 0; i < hotLabels.length; i++) {
                        LabelItemBean labelItemBean = new LabelItemBean();
                        labelItemBean.setLabelChecked(false);
                        labelItemBean.setLabelName(hotLabels[i]);
                        hotLabelList.add(labelItemBean);
                    }
                    LabelBean labelBean0 = new LabelBean();
                    labelBean0.setLabelTitle(labelTitles[0]);
                    labelBean0.setLabels(hotLabelList);
                    // Inserted at index 0 so the hot section appears above the fixed ones even
                    // though it is built last; the adapter is then told to redraw.
                    labelBeans.add(0, labelBean0);
                    labelAdapter.notifyDataSetChanged();
                } else if (searchHotItemBean.getCODE() == 10025 || searchHotItemBean.getCODE() == 10005) {
                    HelpUtils.appExit(ChooseYourLabelActivity.this);
                }
                break;
        }
    }
}
