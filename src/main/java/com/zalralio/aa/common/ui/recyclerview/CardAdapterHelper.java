package com.zalralio.aa.common.ui.recyclerview;

import android.view.View;
import android.view.ViewGroup;

/**
 * Margins of the cards of a card gallery (see {@link CardScaleHelper}): the first and the last card
 * keep the side space free so that they can be centred.
 */
public class CardAdapterHelper {

    /** Space between two cards, dp. */
    static final int PAGE_PADDING = 10;
    /** How much of the neighbouring cards shows at each side, dp. */
    static final int SHOW_LEFT_CARD_WIDTH = 15;

    public void onBindViewHolder(View itemView, int position, int itemCount) {
        if (!(itemView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        float density = itemView.getResources().getDisplayMetrics().density;
        int padding = (int) (PAGE_PADDING * density + 0.5f);
        int side = (int) ((PAGE_PADDING + SHOW_LEFT_CARD_WIDTH) * density + 0.5f);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        params.leftMargin = position == 0 ? side : padding / 2;
        params.rightMargin = position == itemCount - 1 ? side : padding / 2;
        itemView.setLayoutParams(params);
    }
}
