/*
 * Shows a single-choice list of schools. Tapping a row clears every item's checked flag, checks
 * the tapped one, remembers its position and redraws the list. The selected name then goes to an
 * optional OnSchoolSelectListener, and getSchoolCode later reads the code of the remembered row.
 */
package com.zalralio.login.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zalralio.R;
import com.zalralio.login.bean.SchoolListItemBean;

import java.util.List;

public class SchoolListAdapter extends BaseAdapter {

    private String TAG = SchoolListAdapter.class.getSimpleName();
    private Context context;
    private List<SchoolListItemBean> schoolListItemBeanList;

    /**
     * Position of the last tapped row, or -1 until a row is tapped; getSchoolCode depends on it.
     */
    private int index = -1;
    public SchoolListAdapter(Context context, List<SchoolListItemBean> schoolListItemBeanList) {
        this.context = context;
        this.schoolListItemBeanList = schoolListItemBeanList;
    }

    @Override
    public int getCount() {
        return schoolListItemBeanList == null ? 0 : schoolListItemBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return schoolListItemBeanList.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Recycling: a new holder is inflated and tagged only when no old view is given.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_school_list_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Both branches set the text color and the background, so a recycled row always shows its
        // own item's checked flag.
        if (schoolListItemBeanList.get(position).isHasCheck()) {
            viewHolder.tvSchoolName.setTextColor(Color.parseColor("#5383dd"));
            viewHolder.itemBackground.setBackgroundResource(R.drawable.btn_added_friend_bg);
        } else {
            viewHolder.tvSchoolName.setTextColor(Color.parseColor("#ffffff"));
            viewHolder.itemBackground.setBackgroundResource(R.drawable.black_list_item_bg);

        }
        viewHolder.tvSchoolName.setText(schoolListItemBeanList.get(position).getSchoolName());

        viewHolder.itemBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Clearing every flag first leaves only the tapped item checked.
                for (int i = 0; i < schoolListItemBeanList.size(); i++) {
                    schoolListItemBeanList.get(i).setHasCheck(false);
                }
                schoolListItemBeanList.get(position).setHasCheck(true);

                // Stored as a position into the list, not as the item itself.
                index = position;

                notifyDataSetChanged();

                // The listener is optional. A null or empty name is not reported, though the row
                // is still checked and index is still set.
                if (onSchoolSelectListener != null) {
                    String schoolName = schoolListItemBeanList.get(position).getSchoolName();

                    if (schoolName == null || schoolName.equals("")) ;
                    else {
                        onSchoolSelectListener.onSchoolSelect(schoolName);
                    }

                }
            }
        });

        return view;
    }

    class ViewHolder {
        @BindView(R.id.tv_school_name)
        public TextView tvSchoolName;
        @BindView(R.id.item_background)
        public LinearLayout itemBackground;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public OnSchoolSelectListener onSchoolSelectListener;

    public void setOnSchoolSelectListener(OnSchoolSelectListener onSchoolSelectListener) {
        this.onSchoolSelectListener = onSchoolSelectListener;
    }

    public interface OnSchoolSelectListener {
        void onSchoolSelect(String schoolName);
    }

    /**
     * Returns the code of the last tapped row, or an empty string if no row has been tapped yet;
     * for example, after tapping position 3 it returns item 3's code.
     */
    public String getSchoolCode() {
        if (index == -1);
        else {
            return schoolListItemBeanList.get(index).getSchoolCode();
        }
        return "";
    }

}
