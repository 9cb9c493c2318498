/*
 * Shows one gray, centred line of text, built in code without a layout file, whose text comes from
 * the title argument. newInstance stores the title in the arguments bundle and onCreateView reads
 * it back, so the title survives the system recreating the fragment; the other overrides only
 * report lifecycle events to the GrowingIO agent.
 */
package com.zalralio.personal.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 只显示居中标题文字的Fragment
 */
@Instrumented
public class VpSimpleFragment extends Fragment {
	private static final String BUNDLE_TITLE = "title";
	private String mTitle ;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		if (bundle != null) {
			// Without arguments mTitle keeps its current value, null on a fresh instance, and
			// setText then shows an empty view.
			mTitle = bundle.getString(BUNDLE_TITLE);
		}
		TextView textView = new TextView(getActivity());
		textView.setText(mTitle);
		textView.setTextColor(Color.GRAY);
		// A plain number here is taken as scaled pixels, the TextView default unit.
		textView.setTextSize(20);
		textView.setGravity(Gravity.CENTER);
		return textView;
	}
	
	public static VpSimpleFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TITLE, title);
        VpSimpleFragment fragment = new VpSimpleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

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
}
