package com.zalralio.matching.fragment;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalralio.R;
import com.zalralio.matching.activity.MatchingActivity;
import com.zalralio.matching.view.GifView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The "遇见" page as a fragment: it shows the matching screen's start state, and any of its
 * controls opens MatchingActivity, which owns the camera and does the matching.
 */
public class MatchFragment extends Fragment {
    GLSurfaceView glSf;
    ImageView meetMask;
    CircleImageView zcHead;
    TextView tvUserName;
    TextView tvArea;
    LinearLayout llHisTag;
    ImageView meetCamera;
    GifView giftImageView;
    HorizontalScrollView hvHisTag;
    RelativeLayout rlPreviewMatching;
    RelativeLayout rlMatchingLayout;
    RelativeLayout rlSuccessLayout;
    RelativeLayout rlSuccessMatching;
    LinearLayout llMatchType;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_matching, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The camera picture belongs to MatchingActivity; this page shows only its controls.
        glSf.setVisibility(View.GONE);
        rlPreviewMatching.setVisibility(View.VISIBLE);
        rlMatchingLayout.setVisibility(View.GONE);
        rlSuccessMatching.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void onClick(View view) {
        startActivity(new Intent(getActivity(), MatchingActivity.class));
    }
}
