/*
 * Lists question drafts stored locally as UpVideo3 rows, newest first, in a vertical RecyclerView.
 * clearData empties only the displayed list.
 */
package com.zalralio.personal.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.zalralio.R;
import com.zalralio.aa.common.ui.recyclerview.SpacesItemDecoration;
import com.zalralio.aa.share.service.upvideo.UpVideo3;
import com.zalralio.alitepal.crud.DataSupport;
import com.zalralio.base.BaseFragment;
import com.zalralio.personal.adapter.DraftItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 草稿箱列表
 */
public class FragmentDraftQuestion extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private DraftItemAdapter draftItemAdapter;
    private String TAG = FragmentDraftQuestion.class.getSimpleName();
    private List<UpVideo3> video3List = new ArrayList<>();
    private List<String> list = new ArrayList<>();

    @Override
    protected View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_draft_list, null);
    }

    @Override
    protected void initData() {
        Log.e(TAG, "initData");
        // Fetches the stored rows with isAnswer "0", which marks question drafts, sorted by time
        // in descending order. The result replaces the empty list the field started with.
        video3List = DataSupport.select().where("isAnswer = ?", "0").order("time desc").find(UpVideo3.class);
        draftItemAdapter = new DraftItemAdapter(getContext(), video3List);
        // 设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));
        recyclerView.setAdapter(draftItemAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        SpacesItemDecoration decoration = new SpacesItemDecoration(5);
        recyclerView.addItemDecoration(decoration);
    }


    /**
     * Clears the list passed to the adapter and then notifies the adapter; the stored rows stay.
     * The adapter null check covers calls made before initData has built the adapter.
     */
    public void clearData() {
        if (video3List != null) {
            video3List.clear();
        }
        if (draftItemAdapter != null) {
            draftItemAdapter.notifyDataSetChanged();
        }
    }
}
