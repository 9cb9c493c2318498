/*
 * Single-method callback reporting a clicked view together with an integer position.
 */
package com.zalralio.personal.listener;

import android.view.View;

/**
 * RecycleView的item条目点击监听事件
 */

public interface MyItemClickListener {

    void onItemClick(View view, int position);

}
