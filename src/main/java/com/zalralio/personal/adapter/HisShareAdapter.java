/*
 * Serves a ListView whose rows use item_his_share_request_layout, where each row holds an image
 * and two text fields bound through ButterKnife. The constructor keeps the caller's list and
 * builds two popup views from the context. Setters store a solved flag, an others-view flag and a
 * refresh listener. getCount reports zero rows. On first use, getView inflates a row and attaches
 * a ViewHolder as its tag; otherwise it returns the recycled view, and in neither case does it
 * write item data into the row.
 */
package com.zalralio.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalralio.R;
import com.zalralio.personal.bean.RequestHelpDataBean;
import com.zalralio.personal.view.PopMyHelpEditView;
import com.zalralio.personal.view.PopShareEditView;

import java.util.List;

/**
 * 他的求助列表视图
 */
public class HisShareAdapter extends BaseAdapter {
    private String TAG = HisShareAdapter.class.getSimpleName();

    private Context context;
    private List<RequestHelpDataBean.DATABean.PageInfoBean.ListBean> listBeans;
    private PopMyHelpEditView popMyHelpEditView;
    private PopShareEditView popShareHelpEditView;
    private boolean isSolve;
    private boolean isOthersView = false;

    public HisShareAdapter(Context context, List<RequestHelpDataBean.DATABean.PageInfoBean.ListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
        // Both popups are built once per adapter from the same context, not once per row.
        popMyHelpEditView = new PopMyHelpEditView(context);
        popShareHelpEditView = new PopShareEditView(context, false);
    }

    public void setSolveState(boolean isSolve){
        this.isSolve = isSolve;
    }

    public void setIsOthersView(boolean isOthersView){
        this.isOthersView = isOthersView;
    }

    /**
     * Reports zero rows whatever listBeans holds, so a ListView using this adapter asks getView
     * for no rows.
     */
    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null){
            // Inflating with a null parent means the root's own layout width and height attributes
            // are not applied. The ViewHolder looks up its three views once, and keeping it as the
            // tag lets a recycled view skip those lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_his_share_request_layout, null);
            ViewHolder viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            ViewHolder holder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_request_img)
        ImageView ivRequestImg;
        @BindView(R.id.tv_request_content)
        TextView tvRequestContent;
        @BindView(R.id.tv_request_time)
        TextView tvRequestTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private RefreshFragmentDataListener refreshFragmentDataListener;

    /**
     * Holds one listener; a later call replaces the earlier one, and passing null clears it.
     */
    public void setRefreshFragmentDataListener(RefreshFragmentDataListener refreshFragmentDataListener){
        this.refreshFragmentDataListener = refreshFragmentDataListener;
    }

    public interface RefreshFragmentDataListener{
        void refreshFragmentData();
    }
}
