package com.zalralio.aa.common.ui.recyclerview.galleryrecycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal gallery: pages of equal width with a strip of each neighbour visible, snapping to a page,
 * the pages beside the middle one drawn smaller (or fainter). Set up by chaining
 * initFlingSpeed / initPageParams / setAnimFactor / setAnimType.
 */
public class GalleryRecyclerView extends RecyclerView {

    public static final int ANIM_TYPE_SCALE = 0;
    public static final int ANIM_TYPE_ALPHA = 1;

    private int mFlingSpeed = 15000;
    private int mPageMargin;
    private int mLeftPageVisibleWidth;
    private float mAnimFactor = 0.2f;
    private int mAnimType = ANIM_TYPE_SCALE;
    private boolean mDecorated;

    public GalleryRecyclerView(Context context) {
        this(context, null);
    }

    public GalleryRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GalleryRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        new LinearSnapHelper().attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                animatePages();
            }
        });
    }

    /** Highest fling speed (pixels per second). */
    public GalleryRecyclerView initFlingSpeed(int speed) {
        mFlingSpeed = speed;
        return this;
    }

    /** Space between pages and visible strip of the neighbouring pages, both in dp. */
    public GalleryRecyclerView initPageParams(int pageMargin, int leftPageVisibleWidth) {
        float density = getResources().getDisplayMetrics().density;
        mPageMargin = (int) (pageMargin * density + 0.5f);
        mLeftPageVisibleWidth = (int) (leftPageVisibleWidth * density + 0.5f);
        if (!mDecorated) {
            mDecorated = true;
            addItemDecoration(new PageDecoration());
        }
        return this;
    }

    /** How much smaller (or fainter) a page one page away from the middle is: 0 none, 1 all. */
    public GalleryRecyclerView setAnimFactor(float animFactor) {
        mAnimFactor = animFactor;
        return this;
    }

    /** {@link #ANIM_TYPE_SCALE} or {@link #ANIM_TYPE_ALPHA}. */
    public GalleryRecyclerView setAnimType(int animType) {
        mAnimType = animType;
        return this;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        velocityX = Math.max(-mFlingSpeed, Math.min(mFlingSpeed, velocityX));
        velocityY = Math.max(-mFlingSpeed, Math.min(mFlingSpeed, velocityY));
        return super.fling(velocityX, velocityY);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        animatePages();
    }

    private int pageWidth() {
        return getWidth() - 2 * (mPageMargin + mLeftPageVisibleWidth);
    }

    private void animatePages() {
        float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCenter = (child.getLeft() + child.getRight()) / 2f;
            float fraction = Math.min(1f, Math.abs(childCenter - center) / Math.max(1, child.getWidth() + mPageMargin));
            float value = 1f - mAnimFactor * fraction;
            if (mAnimType == ANIM_TYPE_ALPHA) {
                child.setAlpha(value);
            } else {
                child.setScaleX(value);
                child.setScaleY(value);
            }
        }
    }

    /** Gives every page the gallery's page width and its margins. */
    private class PageDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            int width = pageWidth();
            if (width > 0) {
                // Read right after this by the measuring of the child.
                view.getLayoutParams().width = width;
            }
            int position = parent.getChildAdapterPosition(view);
            int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
            int side = mPageMargin + mLeftPageVisibleWidth;
            outRect.left = position == 0 ? side : mPageMargin / 2;
            outRect.right = position == count - 1 ? side : mPageMargin / 2;
        }
    }
}
