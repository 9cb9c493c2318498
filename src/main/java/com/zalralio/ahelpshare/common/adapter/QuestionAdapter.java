package com.zalralio.ahelpshare.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalralio.R;
import com.zalralio.ahelpshare.common.beans.HelpQuestion;
import com.zalralio.ahelpshare.common.beans.ShareQuestion;

import java.util.ArrayList;
import java.util.List;

/**
 * The questions (HelpQuestion) or shared experiences (ShareQuestion) under one label: one row per
 * entry with its text and who posted it.
 */
public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder> {

    private Context mContext;
    private List<String> mContents = new ArrayList<>();
    private List<String> mUserNames = new ArrayList<>();

    public QuestionAdapter(Context context, Object question) {
        mContext = context;
        if (question instanceof HelpQuestion && ((HelpQuestion) question).getDATA() != null) {
            for (HelpQuestion.DATABean bean : ((HelpQuestion) question).getDATA()) {
                mContents.add(bean.getQuestion());
                mUserNames.add(bean.getUserName());
            }
        } else if (question instanceof ShareQuestion && ((ShareQuestion) question).getDATA() != null) {
            for (ShareQuestion.DATABean bean : ((ShareQuestion) question).getDATA()) {
                mContents.add(bean.getShareDescription());
                mUserNames.add(bean.getUserName());
            }
        }
    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.question_item, parent, false);
        return new QuestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position) {
        holder.mContentTv.setText(mContents.get(position));
        String userName = mUserNames.get(position);
        holder.mUserTv.setText(TextUtils.isEmpty(userName) ? "" : "—— " + userName);
    }

    @Override
    public int getItemCount() {
        return mContents.size();
    }

    class QuestionViewHolder extends RecyclerView.ViewHolder {
        TextView mContentTv;
        TextView mUserTv;

        QuestionViewHolder(View itemView) {
            super(itemView);
            mContentTv = (TextView) itemView.findViewById(R.id.question_item_content_tv);
            mUserTv = (TextView) itemView.findViewById(R.id.question_item_user_tv);
        }
    }
}
