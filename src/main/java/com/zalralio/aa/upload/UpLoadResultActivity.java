/*
 * Screen that lists video uploads with their progress. onCreate binds views, registers a receiver
 * for progress broadcasts, binds to UpVideoService, creates the list adapter and then issues three
 * asynchronous database calls whose callbacks fill the adapter. Progress reaches the adapter both
 * through broadcasts passed to notific and through the service binder handed over in
 * onServiceConnected. onDestroy undoes the receiver registration and the service binding.
 */
package com.zalralio.aa.upload;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.zalralio.R;
import com.zalralio.aa.share.service.UpVideoService;
import com.zalralio.aa.share.service.upvideo.UpVideoLitePal;
import com.zalralio.aa.upload.adapter.UpLoadingAdapter;
import com.zalralio.alitepal.crud.DataSupport;
import com.zalralio.alitepal.crud.callback.FindMultiCallback;
import com.zalralio.alitepal.crud.callback.UpdateOrDeleteCallback;

import java.util.List;

/**
 * 显示上传列表得View页面
 */

 public class UpLoadResultActivity extends AppCompatActivity {

    @BindView(R.id.up_load_recycler_view)
    RecyclerView mUpLoadRecyclerView;
    @BindView(R.id.up_loading_back)
    TextView mUpLoadingBack;
    private UpLoadingAdapter mAdapter;
    private UpVideoService.MyBind mMyBind;
    private MsgReceiver msgReceiver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(UpLoadResultActivity.this, Color.parseColor("#ffffff"), 0);
        setContentView(R.layout.activity_up_load_result);

        // Must follow setContentView so the @BindView fields are found in the inflated layout;
        // initView then uses mUpLoadRecyclerView.
        ButterKnife.bind(this);
        initReceiver();
        initView();
        initData();
    }

    private void initData() {
        //过滤数据数据
        DataSupport.deleteAllAsync(UpVideoLitePal.class,"isWatcher = ?","1").listen(new UpdateOrDeleteCallback() {
            @Override
            public void onFinish(int rowsAffected) {
                Log.e("dfaj", "onFinish: "+String.valueOf(rowsAffected) );
            }
        });


        // The isWatcher value set on this template object is written to every row matching
        // isComplete = 1.
        UpVideoLitePal litePal = new UpVideoLitePal();
        litePal.setIsWatcher(1);
        litePal.updateAllAsync("isComplete = ?","1").listen(new UpdateOrDeleteCallback() {
            @Override
            public void onFinish(int rowsAffected) {
                Log.e("fdalk", "onFinish: "+String.valueOf(rowsAffected) );
            }
        });

        // Loads every stored row and hands the list to the adapter; the unchecked cast depends on
        // UpVideoLitePal.class being passed to findAllAsync.
        DataSupport.findAllAsync(UpVideoLitePal.class).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                mAdapter.setAllListUpVideo((List<UpVideoLitePal>)t);
            }
        });
    }

    private void initReceiver() {
        //传递进度条
        msgReceiver = new MsgReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zalralio.UP_VIDEO_SERVICE");
        // Registered here and unregistered in onDestroy, so broadcasts with this action reach
        // MsgReceiver only while the activity exists.
        registerReceiver(msgReceiver,intentFilter);

        // With BIND_AUTO_CREATE the service is created if needed; the binder arrives later in
        // mcoon.onServiceConnected, so mMyBind stays null until then.
        Intent intent = new Intent(this, UpVideoService.class);
        //绑定服务
        bindService(intent,mcoon, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(msgReceiver);
        unbindService(mcoon);
    }

    private void initView() {
        mAdapter = new UpLoadingAdapter(UpLoadResultActivity.this,UpLoadResultActivity.this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(UpLoadResultActivity.this, LinearLayoutManager.VERTICAL, false);

        mUpLoadRecyclerView.setLayoutManager(linearLayoutManager);
        mUpLoadRecyclerView.setAdapter(mAdapter);
    }

    private class MsgReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            String key = intent.getStringExtra("key");
            // A broadcast without a progress extra is passed on as 0.0, and key is null if the
            // sender leaves it out.
            double progress = intent.getDoubleExtra("progress",0.00);


            mAdapter.notific(key,progress
            );
        }
    }

    @OnClick(R.id.up_loading_back)
    public void onViewClicked() {
        onBackPressed();
    }

    //服务连接对象
    private ServiceConnection mcoon = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast works only if UpVideoService returns a MyBind from onBind; progress
            // reporting is started before the adapter receives the binder.
            mMyBind = (UpVideoService.MyBind) service;
            mMyBind.startGetProgress();
            mAdapter.setMyBind(mMyBind);

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mMyBind.stopGetProgress();
        }
    };
}
