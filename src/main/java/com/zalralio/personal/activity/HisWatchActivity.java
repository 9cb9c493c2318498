/*
 * Screen for a vertical list. setUpData fills hisWatchItemBeans with ten new HisWatchItemBean
 * objects. It then gives the RecyclerView a top-to-bottom LinearLayoutManager and the
 * hisWatchAdapter field. setUpView does nothing. The back view closes the activity, while
 * right_opt falls to the default case and is ignored.
 */
package com.zalralio.personal.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalralio.R;
import com.zalralio.base.BaseActivity;
import com.zalralio.personal.adapter.HisWatchAdapter;
import com.zalralio.personal.bean.HisWatchItemBean;

import java.util.ArrayList;
import java.util.List;

public class HisWatchActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_opt)
    TextView rightOpt;
    @BindView(R.id.public_title_bg)
    RelativeLayout publicTitleBg;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private String TAG = HisWatchActivity.class.getSimpleName();
    private HisWatchAdapter hisWatchAdapter;
    private List<HisWatchItemBean> hisWatchItemBeans = new ArrayList<>();

    @Override
    protected int statusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_his_watch;
    }

    @Override
    protected void setUpView() {

    }

    @Override
    protected void setUpData() {
        // Adds exactly ten beans, each built with the no-argument constructor, with no values set
        // on them here.
        for (int i = 0; i < 10; i++) {
            HisWatchItemBean hisWatchItemBean = new HisWatchItemBean();
            hisWatchItemBeans.add(hisWatchItemBean);
        }
        // VERTICAL with reverseLayout false lays the items out top to bottom in list order.
        recyclerView.setLayoutManager(new LinearLayoutManager(HisWatchActivity.this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(hisWatchAdapter);
    }

    @Override
    protected int setFloatViewState() {
        return 0;
    }

    /**
     * Both ids are bound, but only tv_back has an action; right_opt reaches the default branch.
     */
    @OnClick({R.id.tv_back, R.id.right_opt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
