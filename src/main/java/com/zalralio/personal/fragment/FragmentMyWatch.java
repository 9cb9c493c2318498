/*
 * Placeholder screen: newInstance caches one shared instance in a static field, initView inflates
 * the fragment_my_fans layout, and initData sets nothing up.
 */
package com.zalralio.personal.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.zalralio.R;
import com.zalralio.base.BaseFragment;

/**
 * 我的关注 界面。
 */
public class FragmentMyWatch extends BaseFragment{
    private String TAG = FragmentMyWatch.class.getSimpleName();
    private static FragmentMyWatch instance = null;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * 创建实例
     */
    public static FragmentMyWatch newInstance() {
        // The static field is shared, so every call after the first returns the same fragment
        // object.
        if ( instance == null ) {
            instance = new FragmentMyWatch();
        }
        return instance;
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_my_fans,null);
    }

    @Override
    protected void initData() {

    }

}
