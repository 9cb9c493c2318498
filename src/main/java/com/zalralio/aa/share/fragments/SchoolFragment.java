/*
 * Shows a single page whose label reads the page number it was created with, and reports its
 * lifecycle and visibility events to VdsAgent. newInstance stores the number in the arguments
 * Bundle, onCreate reads it into mPage, and onCreateView writes it into the layout's text view. A
 * fragment built without newInstance therefore has no arguments for onCreate to read.
 */
package com.zalralio.aa.share.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zalralio.R;

@Instrumented

public class SchoolFragment extends Fragment {
    public static final String ARGS_PAGE = "args_page";

    private int mPage;

    public static SchoolFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARGS_PAGE, page);
        SchoolFragment fragment = new SchoolFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPage = getArguments().getInt(ARGS_PAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_school, container, false);
        TextView tv = (TextView) view.findViewById(R.id.textView);
        // For page 3 the label becomes 第3页.
        tv.setText("第" + mPage + "页");
        return view;
    }

	/**
	 * Each of the four overrides below calls super first and then reports the same event to
	 * VdsAgent with this fragment.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		VdsAgent.onFragmentHiddenChanged(this,hidden);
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
		VdsAgent.setFragmentUserVisibleHint(this,isVisibleToUser);
	}
}
