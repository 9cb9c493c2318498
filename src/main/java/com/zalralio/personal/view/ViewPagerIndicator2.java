package com.zalralio.personal.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab strip above a ViewPager: one text tab per title, mTabVisibleCount tabs share the width, the
 * current tab is shown in dark text over a line that follows the pager while it scrolls. Tapping a
 * tab turns the pager to it. The pager may get its adapter after setViewPager; the start page is
 * then applied when the adapter arrives.
 */
public class ViewPagerIndicator2 extends LinearLayout {
    private static final int COLOR_NORMAL = Color.parseColor("#999999");
    private static final int COLOR_SELECTED = Color.parseColor("#333333");
    private static final int COLOR_LINE = Color.parseColor("#FFC000");

    private int mTabVisibleCount = 2;
    private ViewPager mViewPager;
    private int mPosition;
    private float mOffset;
    private int mPendingPosition = -1;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnPageChangeListener> mListeners = new ArrayList<>();

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public ViewPagerIndicator2(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        setWeightSum(mTabVisibleCount);
        mPaint.setColor(COLOR_LINE);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setmTabVisibleCount(int count) {
        if (count > 0) {
            mTabVisibleCount = count;
            setWeightSum(count);
        }
    }

    public void setTabItemTitles(List<String> titles) {
        if (titles == null) {
            return;
        }
        if (titles.size() == getChildCount()) {
            for (int i = 0; i < titles.size(); i++) {
                ((TextView) getChildAt(i)).setText(titles.get(i));
            }
            return;
        }
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setSingleLine(true);
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(index);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        highlight();
    }

    public void setViewPager(ViewPager viewPager, int position) {
        mViewPager = viewPager;
        mPosition = position;
        mOffset = 0;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mPosition = position;
                mOffset = positionOffset;
                invalidate();
                for (OnPageChangeListener l : mListeners) {
                    l.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                mOffset = 0;
                highlight();
                for (OnPageChangeListener l : mListeners) {
                    l.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (OnPageChangeListener l : mListeners) {
                    l.onPageScrollStateChanged(state);
                }
            }
        });
        if (viewPager.getAdapter() != null) {
            viewPager.setCurrentItem(position);
        } else {
            mPendingPosition = position;
            viewPager.addOnAdapterChangeListener(new ViewPager.OnAdapterChangeListener() {
                @Override
                public void onAdapterChanged(@NonNull ViewPager pager, @Nullable PagerAdapter oldAdapter,
                                             @Nullable PagerAdapter newAdapter) {
                    if (newAdapter != null && mPendingPosition >= 0) {
                        int pending = mPendingPosition;
                        mPendingPosition = -1;
                        pager.setCurrentItem(pending, false);
                    }
                }
            });
        }
        highlight();
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.add(listener);
    }

    /**
     * The tab the pager shows now.
     */
    public int getPosition() {
        return mViewPager != null ? mViewPager.getCurrentItem() : mPosition;
    }

    private void highlight() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == mPosition ? COLOR_SELECTED : COLOR_NORMAL);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (getChildCount() == 0 || getWidth() == 0) {
            return;
        }
        float tabWidth = (float) getWidth() / mTabVisibleCount;
        float lineWidth = tabWidth / 3;
        float lineHeight = getResources().getDisplayMetrics().density * 3;
        float left = (mPosition + mOffset) * tabWidth + (tabWidth - lineWidth) / 2;
        canvas.drawRect(left, getHeight() - lineHeight, left + lineWidth, getHeight(), mPaint);
    }
}
