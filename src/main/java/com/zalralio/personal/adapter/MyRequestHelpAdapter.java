/*
 * Turns each RequestHelpItemBean into a row of label tags inside an item_my_request_help layout.
 * The row count and the items come straight from the list, and each row id is its position. On
 * every call, getView removes the row's child views and builds the tag views again instead of
 * updating the ones it reused.
 */
package com.zalralio.personal.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalralio.R;
import com.zalralio.personal.bean.RequestHelpItemBean;
import com.zalralio.personal.view.PopShareEditView;

import java.util.List;

/**
 * 求助列表视图
 */
public class MyRequestHelpAdapter extends BaseAdapter {
    private String TAG = MyRequestHelpAdapter.class.getSimpleName();

    private Context context;
    private List<RequestHelpItemBean> requestHelpItemBeanList;
    private PopShareEditView popShareHelpEditView;

    public MyRequestHelpAdapter(Context context, List<RequestHelpItemBean> requestHelpItemBeanList) {
        this.context = context;
        this.requestHelpItemBeanList = requestHelpItemBeanList;
    }

    @Override
    public int getCount() {
        return requestHelpItemBeanList == null ? 0 : requestHelpItemBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        // Needs a non-null list and a position below getCount.
        return requestHelpItemBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The inflated root must be a LinearLayout, because getView casts it. Inflating with a
            // null parent drops the root's own layout width and height attributes.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_request_help, null);
            ViewHolder viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            ViewHolder holder = (ViewHolder) convertView.getTag();
        }

        // Each item's getRequestLabels() must be non-null. Its elements are cast to CharSequence,
        // so they must be strings or another CharSequence type. A recycled row drops its old labels.
        ((LinearLayout) convertView).removeAllViews();
        // The label list is fetched again for the bound check and for each element, so an item
        // with three labels produces three TextViews in list order.
        for (int i = 0; i < requestHelpItemBeanList.get(position).getRequestLabels().size(); i++) {
            TextView tvTag = new TextView(context);
            tvTag.setText((CharSequence) requestHelpItemBeanList.get(position).getRequestLabels().get(i));
            tvTag.setBackgroundResource(R.drawable.tv_label_two_bg);
            tvTag.setTextColor(Color.parseColor("#ffffff"));
            // Padding and margins are raw pixels: 20 on the left and right and 8 on the top and
            // bottom inside each tag, plus 10 on each side outside it, so neighbouring tags sit 20
            // pixels apart.
            tvTag.setPadding(20, 8, 20, 8);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(10, 0, 10, 0);
            tvTag.setLayoutParams(layoutParams);
            ((LinearLayout) convertView).addView(tvTag);
        }

        return convertView;
    }

    class ViewHolder {
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
