package com.zalralio.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalralio.R;
import com.zalralio.personal.bean.ChallengeItemBean;

import java.util.List;

/**
 * Rows of challenges: title, reward in gold, finished or not.
 */
public class ChallengeAdapter extends BaseAdapter {
    private Context context;
    private List<ChallengeItemBean> challengeItemBeans;

    public ChallengeAdapter(Context context, List<ChallengeItemBean> challengeItemBeans) {
        this.context = context;
        this.challengeItemBeans = challengeItemBeans;
    }

    @Override
    public int getCount() {
        return challengeItemBeans == null ? 0 : challengeItemBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return challengeItemBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_challenge, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChallengeItemBean bean = challengeItemBeans.get(position);
        holder.tvTitle.setText(bean.getChallengeTitle() == null ? "" : bean.getChallengeTitle());
        holder.tvBlackGold.setText(bean.getBlackGold() + "兜金");
        holder.tvState.setText(bean.isHasFinished() ? "已完成" : "进行中");
        return convertView;
    }

    static class ViewHolder {
        TextView tvTitle;
        TextView tvBlackGold;
        TextView tvState;

        ViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_challenge_title);
            tvBlackGold = (TextView) view.findViewById(R.id.tv_black_gold);
            tvState = (TextView) view.findViewById(R.id.tv_finish_state);
        }
    }
}
