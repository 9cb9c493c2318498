/*
 * Abstract fragment whose subclasses must supply notifyChange, startToDetailActivity and
 * startVideo. The base itself only reports hidden, pause, resume and visibility changes to
 * VdsAgent, each after calling the superclass method.
 */
package com.zalralio.aa.share;

import android.support.v4.app.Fragment;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

@Instrumented
public abstract class BaseFragment extends Fragment {

    /**
     * 数据发生了变化
     */
    public abstract void notifyChange();

    /**
     * Subclasses that override these lifecycle methods need to call super so that the VdsAgent
     * reports still happen.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * 跳转到详情页
     */
    public abstract void startToDetailActivity();

    /**
     * 开始播放视频
     */
    public abstract void startVideo();
}
