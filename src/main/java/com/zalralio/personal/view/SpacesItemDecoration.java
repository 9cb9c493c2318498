package com.zalralio.personal.view;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The list spacing of aa.common's SpacesItemDecoration (a gap in px around every item), with the
 * top gap given to the whole first row when the list is a grid.
 */
public class SpacesItemDecoration extends com.zalralio.aa.common.ui.recyclerview.SpacesItemDecoration {
    private final int space;

    public SpacesItemDecoration(int space) {
        super(space);
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            int position = parent.getChildAdapterPosition(view);
            outRect.top = (position >= 0 && position < spanCount) ? space : 0;
        }
    }
}
