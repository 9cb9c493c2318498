/*
 * Shows a horizontally paged list of short videos that opens on the item the user tapped and plays
 * the video on whichever page settles on screen. A caller puts the list under "data_bean_list" and
 * the tapped index under "position" in a Bundle and passes it to launch, which stores it under
 * "bundle". onCreate reads the bundle back, builds the adapter with the list and index, and
 * scrolls to that index. A scroll listener tracks the snapped page in lastVisibleItemPosition and,
 * whenever the page changes, stops all players before asking the adapter to autoplay the new one.
 */
package com.zalralio.aa.media.newvideo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalralio.R;
import com.zalralio.aa.common.beans.ResultDataBean;
import com.zalralio.aa.common.ui.jiaozivideo.JZVideoPlayerStandard;
import com.zalralio.aa.media.adapter.NewVideoInfoAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 这里是短视频页
 * 这里的数据是短视频
 * 使用RecyclerView，添加左右滑动的功能,并且自动播放
 */

public class NewVideoInfoActivity extends AppCompatActivity {
    @BindView(R.id.new_video_info_recycler_view)
    RecyclerView mNewVideoInfoRecyclerView;
    /**
     * Replaced in initGetData by the list read from the intent, so this empty list only exists
     * until onCreate runs.
     */
    private List<ResultDataBean> mResultDataBeans = new ArrayList<>();
    /**
     * Starts at 0 even when the activity opens on another index, so the first idle state reached
     * on any other page counts as a change and starts playback there.
     */
    private int lastVisibleItemPosition = 0;//上次显示的position
    /**
     * Public and passed to the adapter constructor as the starting index; it is 0 when the bundle
     * has no "position" entry.
     */
    public int mCuurClickPosition;//当前点击的position
    public NewVideoInfoAdapter mNewVideoInfoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Android requires requestWindowFeature to run before setContentView, otherwise it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //隐藏手机上方状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_new_video_info);
        // Binding must come before initView, which uses the bound RecyclerView, and initGetData
        // runs before initView so the adapter receives the list and index.
        ButterKnife.bind(this);
        initGetData();
        initView();
    }

    /**
     * 获取数据
     */
    private void initGetData() {
        // Requires the launching intent to carry a Bundle under "bundle", which launch sets.
        Bundle mBundle = getIntent().getBundleExtra("bundle");
        mResultDataBeans = (List<ResultDataBean>) mBundle.getSerializable("data_bean_list");
        mCuurClickPosition = mBundle.getInt("position", 0);
    }


    private void initView() {
        mNewVideoInfoAdapter = new NewVideoInfoAdapter(this, this, mResultDataBeans, getSupportFragmentManager(), mCuurClickPosition);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mNewVideoInfoRecyclerView.setLayoutManager(linearLayoutManager);
        mNewVideoInfoRecyclerView.setAdapter(mNewVideoInfoAdapter);

        //设置滑动至某一个Item并居中显示
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mNewVideoInfoRecyclerView);
        // Jumps to the tapped item without animation, and the snap helper attached above makes
        // later swipes land on whole pages.
        mNewVideoInfoRecyclerView.scrollToPosition(mCuurClickPosition);//让recyclerView滑动到指定position

        //为该RecyclerView设置监听,监听左右滑动显示的item
        mNewVideoInfoRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE://空闲状态
                        // Once the view is idle, PagerSnapHelper has centred a single page, so the
                        // first visible position is the page being shown.
                        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        //当上次的position和当前显示的position不相等时
                        if (lastVisibleItemPosition != firstVisibleItemPosition) {
                            JZVideoPlayerStandard.releaseAllVideos();
                            mNewVideoInfoAdapter.autoPlayVideo(recyclerView, firstVisibleItemPosition);
                        }
                        lastVisibleItemPosition = firstVisibleItemPosition;
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING://拖动
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING://惯性滑动

                        break;
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        //隐藏状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * @param activity　当前Activity
     * @param bundleExtra 传过来的数据
     */
    public static void launch(Activity activity, Bundle bundleExtra) {
        Intent intent = new Intent(activity, NewVideoInfoActivity.class);
        // Wraps the caller's bundle under the "bundle" key that initGetData reads.
        intent.putExtra("bundle", bundleExtra);
        activity.startActivity(intent);

    }


}
