package com.zalralio.personal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalralio.personal.bean.ConnectionBean;

import java.util.List;

/**
 * Adapter over the collections screen's ConnectionBean list. The beans carry no data, so each row
 * is an empty view.
 */
public class ConnectionAdapter extends BaseAdapter {
    private Context context;
    private List<ConnectionBean> connectionBeans;

    public ConnectionAdapter(Context context, List<ConnectionBean> connectionBeans) {
        this.context = context;
        this.connectionBeans = connectionBeans;
    }

    @Override
    public int getCount() {
        return connectionBeans == null ? 0 : connectionBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return connectionBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView != null ? convertView : new View(context);
    }
}
