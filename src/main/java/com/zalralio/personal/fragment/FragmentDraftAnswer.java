/*
 * Lists answer drafts stored locally as UpVideo3 rows, newest first, in a vertical RecyclerView.
 * clearData empties only the displayed list.
 */
package com.zalralio.personal.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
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
public class FragmentDraftAnswer extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private DraftItemAdapter draftItemAdapter;
    private String TAG = FragmentDraftAnswer.class.getSimpleName();
    private List<UpVideo3> video3List = new ArrayList<>();
    private List<String> list = new ArrayList<>();

    @Override
    protected View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_draft_list, null);
    }

    @Override
    protected void initData() {
        //isAnswer   0 是问题的草稿 1 是回答的草稿
        video3List = DataSupport.select().where("isAnswer = ?", "1").order("time desc").find(UpVideo3.class);
        draftItemAdapter = new DraftItemAdapter(getContext(), video3List);
        // 设置布局管理器

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));
        recyclerView.setAdapter(draftItemAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        SpacesItemDecoration decoration = new SpacesItemDecoration(5);
        recyclerView.addItemDecoration(decoration);
    }

    /**
     * Clears the list passed to the adapter and then notifies the adapter; the stored rows are not
     * deleted. The adapter null check lets this run safely before initData has built the adapter.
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
