/*
 * Shows one picture full screen in a zoomable image view and closes itself when the image is
 * tapped. The picture's address comes from the "friendIconUrl" extra and is loaded with Glide.
 * Closing plays a custom exit animation.
 */
package com.zalralio.personal.activity;

import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zalralio.R;
import com.zalralio.base.BaseActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.personal.view.ZoomImageView;

public class ShowPictureActivity extends BaseActivity {
    private String TAG = ShowPictureActivity.class.getSimpleName();
    @BindView(R.id.zoom_imageView)
    public ZoomImageView zoomImageView;

    @Override
    protected int statusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_show_picture;
    }

    /**
     * Registers this activity with the application under its class-name tag, so the application
     * can close it along with others it tracks.
     */
    @Override
    protected void setUpView() {
        ((MyApplication) getApplication()).addDestoryActivity(TAG, this);
    }

    @Override
    protected void setUpData() {
        // An absent extra or an empty string skips loading entirely, leaving the view without an
        // image and at its default zoom limit.
        String friendIconUrl = getIntent().getStringExtra("friendIconUrl");
        if (friendIconUrl != null && !friendIconUrl.equals("")) {
            // Glide caches the downloaded source data on disk and shows R.drawable.test until the
            // real image arrives.
            Glide.with(this).load(friendIconUrl)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.test)
                    .into(zoomImageView);
            zoomImageView.setMaxZoom(4f);
        }

        // The listener is attached even when no image was loaded, so a tap always closes the
        // screen.
        zoomImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Reports the tap to the GrowingIO agent before finishing.
                VdsAgent.onClick(this, v);
                finish();
            }
        });
    }

    @Override
    protected int setFloatViewState() {
        return 0;
    }

    /**
     * The transition is overridden right after super.finish so that every path that closes this
     * activity uses these two animations.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.home_pager_enter, R.anim.four_start_exit);
    }
}
