package com.zalralio.ahelpshare.common.customvg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Flow that grows sideways, for use inside a HorizontalScrollView: children go down a column
 * until the next one no longer fits the height, then a new column starts to the right.
 */
public class HorizationFlowLayout extends ViewGroup {

    public HorizationFlowLayout(Context context) {
        super(context);
    }

    public HorizationFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        boolean wrap = heightMode != MeasureSpec.UNSPECIFIED;
        int columnWidth = 0;
        int columnHeight = 0;
        int usedHeight = 0;
        int width = 0;
        int childWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, childWidthSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (wrap && columnHeight > 0 && columnHeight + childHeight > maxHeight) {
                usedHeight = Math.max(usedHeight, columnHeight);
                width += columnWidth;
                columnWidth = 0;
                columnHeight = 0;
            }
            columnHeight += childHeight;
            columnWidth = Math.max(columnWidth, childWidth);
        }
        usedHeight = Math.max(usedHeight, columnHeight) + getPaddingTop() + getPaddingBottom();
        width += columnWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(usedHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxBottom = b - t - getPaddingBottom();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int columnWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (y > getPaddingTop() && y + childHeight > maxBottom) {
                y = getPaddingTop();
                x += columnWidth;
                columnWidth = 0;
            }
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            y += childHeight;
            columnWidth = Math.max(columnWidth, childWidth);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
