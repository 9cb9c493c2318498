package com.zalralio.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment 基类：onCreateView 取 initView() 的视图，绑定 ButterKnife，再调 initData()。
 */
public abstract class BaseFragment extends Fragment {

    /**
     * 创建（inflate）本页的视图
     */
    protected abstract View initView();

    /**
     * 视图绑定之后调用，加载数据
     */
    protected void initData() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView();
        ButterKnife.bind(this, view);
        initData();
        return view;
    }
}
