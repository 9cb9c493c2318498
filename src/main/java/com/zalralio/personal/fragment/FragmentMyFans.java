/*
 * Inflates fragment_my_fans and declares a ButterKnife-bound RecyclerView, but initData loads
 * nothing into it.
 */
package com.zalralio.personal.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.zalralio.R;
import com.zalralio.base.BaseFragment;

public class FragmentMyFans extends BaseFragment {

    private static FragmentMyFans instance = null;

    /**
     * Creates the static instance on the first call and returns it on every later call. Nothing in
     * this class clears it, so the same object is always returned.
     */
    public static FragmentMyFans newInstance() {
        if (instance == null) {
            instance = new FragmentMyFans();
        }

        return instance;
    }

    private String TAG = FragmentMyFans.class.getSimpleName();

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    protected View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_my_fans, null);
    }

    @Override
    protected void initData() {
    }
}
