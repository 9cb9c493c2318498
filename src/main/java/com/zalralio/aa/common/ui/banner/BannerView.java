package com.zalralio.aa.common.ui.banner;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalralio.R;
import com.zalralio.aa.common.beans.Discovery;
import com.zalralio.aa.find.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture banner: pages through the banners by itself every few seconds, with a dot per banner and
 * the caption of the one shown; a tap opens the banner's page.
 */
public class BannerView extends FrameLayout {

    ViewPager viewPager;
    LinearLayout points;
    TextView mTextView;

    private final List<Discovery.DATABean.BannerListBean> mBanners = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mDelaySeconds = 5;
    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            if (mBanners.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % mBanners.size(), true);
            }
            mHandler.postDelayed(this, mDelaySeconds * 1000L);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_banner_view, this, true);
        viewPager = (ViewPager) findViewById(R.id.layout_banner_viewpager);
        points = (LinearLayout) findViewById(R.id.layout_banner_points_group);
        mTextView = (TextView) findViewById(R.id.layout_banner_text_view);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
    }

    /** Seconds each banner stays. */
    public BannerView delayTime(int seconds) {
        mDelaySeconds = Math.max(1, seconds);
        return this;
    }

    public void build(List<Discovery.DATABean.BannerListBean> banners) {
        mBanners.clear();
        if (banners != null) {
            mBanners.addAll(banners);
        }
        points.removeAllViews();
        int size = (int) (6 * getResources().getDisplayMetrics().density + 0.5f);
        for (int i = 0; i < mBanners.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            points.addView(dot, params);
        }
        viewPager.setAdapter(new BannerAdapter());
        showPage(0);
        mHandler.removeCallbacks(mNextPage);
        if (ViewCompat.isAttachedToWindow(this)) {
            mHandler.postDelayed(mNextPage, mDelaySeconds * 1000L);
        }
    }

    private void showPage(int position) {
        for (int i = 0; i < points.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
            points.getChildAt(i).setBackground(dot);
        }
        if (position < mBanners.size()) {
            String title = mBanners.get(position).getTitle();
            mTextView.setText(title == null ? "" : title);
        } else {
            mTextView.setText("");
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mHandler.removeCallbacks(mNextPage);
        if (!mBanners.isEmpty()) {
            mHandler.postDelayed(mNextPage, mDelaySeconds * 1000L);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mNextPage);
    }

    private Activity findActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mBanners.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final Discovery.DATABean.BannerListBean banner = mBanners.get(position);
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackgroundColor(0xFFDDDDDD);
            Glide.with(container.getContext()).load(banner.getImg()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Activity activity = findActivity();
                    if (activity != null && !TextUtils.isEmpty(banner.getLink())) {
                        WebViewActivity.launch(activity, banner.getLink());
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
