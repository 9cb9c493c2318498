/*
 * Backs a list of label groups. Each group row shows a title and a flow layout of label chips that
 * is rebuilt on every getView. Tapping a chip flips the checked flag in the shared LabelBean data,
 * restyles the chip and reports the change to the LabelCheck callback given to the constructor. A
 * set of selected label names tracks how many distinct names are picked and caps the selection at
 * 20.
 */
package com.zalralio.login.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zalralio.R;
import com.zalralio.avchat.widgets.FlowLayout;
import com.zalralio.login.bean.LabelBean;
import com.zalralio.login.bean.LabelItemBean;

import java.util.HashSet;
import java.util.List;

public class LabelAdapter extends BaseAdapter {
    private String TAG = LabelAdapter.class.getSimpleName();

    private Context mContext;
    private List<LabelBean> labelBeans;

    /**
     * Holds names, not positions, so the same label shown in two groups counts once toward the
     * limit. It starts empty and changes only through chip taps.
     */
    private HashSet<String> labelSelectedHashSet = new HashSet<String>();

    public LabelCheck labelCheck;

    public LabelAdapter(Context context, List<LabelBean> labelBeans, LabelCheck labelCheck) {
        this.mContext = context;
        this.labelBeans = labelBeans;
        this.labelCheck = labelCheck;
    }

    @Override
    public int getCount() {
        return labelBeans == null ? 0 : labelBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return labelBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows are recycled: a new row is inflated, and its holder stored as the view tag, only
        // when no old view is offered.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_label_rl, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A group whose title equals the fixed literal shows the hot image and hides the label
        // row, and every other group does the reverse. Both branches set both views, so a recycled
        // row keeps no old visibility.
        if (labelBeans.get(position).getLabelTitle().equals("热门标签")) {
            viewHolder.loginHot.setVisibility(View.VISIBLE);
            viewHolder.llLabel.setVisibility(View.GONE);
        } else {
            viewHolder.loginHot.setVisibility(View.GONE);
            viewHolder.llLabel.setVisibility(View.VISIBLE);
        }
        viewHolder.labelTitle.setText(labelBeans.get(position).getLabelTitle());

        //标签是可以自由增加，所以在写reflash的时候要先在布局中移除已经存在的标签列表
        final List<LabelItemBean> labels = labelBeans.get(position).getLabels();
        viewHolder.labelList.removeAllViews();

        for (int i = 0; i < labels.size(); i++) {
            // Inflated against the flow layout without attaching, so the chip gets that parent's
            // layout parameters while addView below attaches it exactly once.
            final TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.label_item, viewHolder.labelList, false);
            tv.setText(labels.get(i).getLabelName());

            try {
                if (labels.get(i).isLabelChecked()) {
                    tv.setBackgroundResource(R.drawable.label_selected_bg);
                    tv.setTextColor(Color.parseColor("#5383dd"));
                } else {
                    tv.setBackgroundResource(R.drawable.tv_video_label_bg_unpressed);
                    tv.setTextColor(Color.parseColor("#ffffff"));
                }
            } catch (Exception e) {
                Log.e(TAG, "1.标签异常:" + e);
            }

            // index and position are captured by the listener, so each chip updates its own
            // LabelItemBean.
            final int index = i;
            //使得标签可以点击
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    try {
                        // Unchecking clears the flag and tells the callback, then searches all
                        // groups for another checked label with the same name. The name leaves the
                        // set only if none remains; for example, a name checked in groups 0 and 2
                        // stays counted after it is unchecked in group 0.
                        if (labels.get(index).isLabelChecked()) {
                            tv.setBackgroundResource(R.drawable.tv_video_label_bg_unpressed);
                            tv.setTextColor(Color.parseColor("#ffffff"));
                            labelBeans.get(position).getLabels().get(index).setLabelChecked(false);
                            labelCheck.labelRemove(tv.getText().toString());
                            boolean otherCopyChecked = false;
                            for (LabelBean labelBean : labelBeans) {
                                for (LabelItemBean item : labelBean.getLabels()) {
                                    if (item.isLabelChecked() && tv.getText().toString().equals(item.getLabelName())) {
                                        otherCopyChecked = true;
                                    }
                                }
                            }
                            if (!otherCopyChecked) {
                                labelSelectedHashSet.remove(tv.getText().toString());
                            }
                        } else {
                            // Checking succeeds while fewer than 20 names are in the set. A 21st
                            // distinct name only shows a toast and leaves the flag and callback
                            // untouched. Re-adding a name already in the set does not grow the
                            // count.
                            if (labelSelectedHashSet.size() < 20) {
                                tv.setBackgroundResource(R.drawable.label_selected_bg);
                                tv.setTextColor(Color.parseColor("#5383dd"));
                                labelBeans.get(position).getLabels().get(index).setLabelChecked(true);
                                labelCheck.labelCheck(tv.getText().toString());
                                labelSelectedHashSet.add(tv.getText().toString());
                            } else {
                                Toast toast = Toast.makeText(mContext, "最多选择20个标签", Toast.LENGTH_LONG);
                                toast.show();
                                if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                                    VdsAgent.showToast((Toast) toast);
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "2.标签异常:" + e);
                    }
                }
            });

            viewHolder.labelList.addView(tv);
        }
        return convertView;
    }


    public class ViewHolder {
        @BindView(R.id.label_title)
        TextView labelTitle;
        @BindView(R.id.label_list)
        FlowLayout labelList;
        @BindView(R.id.login_hot)
        ImageView loginHot;
        @BindView(R.id.ll_label)
        LinearLayout llLabel;
        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by the caller to receive each label name as it is checked or unchecked; the same
     * name can arrive from different groups.
     */
    public interface LabelCheck {
        void labelCheck(String labelName);

        void labelRemove(String labelName);
    }

}
