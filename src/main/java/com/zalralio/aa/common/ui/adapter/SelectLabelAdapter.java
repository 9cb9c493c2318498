/*
 * Lists ListBean topics in a RecyclerView and reports the user's pick through
 * OnPopLabelResultListener. After setIsSearched(false), row 0 becomes a create row whose button
 * opens CreateLabelDialogFragment, and every other row shows a topic's title, content and join
 * count. Both row kinds send their result to the same listener, and only the three-argument
 * constructor supplies the FragmentManager the dialog is shown with.
 */
package com.zalralio.aa.common.ui.adapter;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zalralio.R;
import com.zalralio.aa.common.beans.ListBean;
import com.zalralio.aa.common.ui.pop.CreateLabelDialogFragment;

import java.util.List;

public class SelectLabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    public static final int NO_SEARCH = 0;
    public static final int CONTENT = 1;

    private List<ListBean> mListBeen;
    private Context mContext;
    private String mCreateTopic;
    /**
     * Starts true, so every row is a content row until setIsSearched(false) is called.
     */
    private boolean mIsSearched = true;
    private OnPopLabelResultListener mOnPopLabelResultListener;
    private FragmentManager mFragmentManager;

    public SelectLabelAdapter(Context context,List<ListBean> list){
        mContext = context;
        mListBeen = list;
    }

    public SelectLabelAdapter(Context context,List<ListBean> list,FragmentManager fragmentManager){
        mContext = context;
        mListBeen = list;
        mFragmentManager = fragmentManager;
    }

    /**
     * Empties the held list object itself, which is the caller's list from the constructor or
     * addList, then redraws.
     */
    public void clearList(){
        mListBeen.clear();
        notifyDataSetChanged();
    }
    /**
     * Replaces the reference without copying, so later changes the caller makes to this list
     * appear on the next redraw.
     */
    public void addList(List<ListBean> list){
        mListBeen = list;
        notifyDataSetChanged();
    }

    public void setIsSearched(boolean isSearched){
        mIsSearched = isSearched;
    }

    public void setTopic(String topic){
        mCreateTopic = topic;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with mIsSearched false, position 0 gives 0 (NO_SEARCH) and position 3 gives
        // 1 (CONTENT); with mIsSearched true, every position gives 1.
        if (!mIsSearched && position == 0){
            return 0;
        }else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        switch (viewType){
            case NO_SEARCH:
                // Inflated against parent for its layout params but not attached, because
                // RecyclerView adds the view itself.
                View noSearchView = LayoutInflater.from(mContext).inflate(R.layout.select_label_no_searched_item,parent,false);
                holder = new NoSearchedViewHolder(noSearchView);
                break;
            case CONTENT:
                View contentView = LayoutInflater.from(mContext).inflate(R.layout.select_label_item,parent,false);
                holder = new MyViewHolder(contentView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The create row shows the searched text from the bean at this position.
        if (holder instanceof NoSearchedViewHolder){
            ((NoSearchedViewHolder) holder).mSelectItemNoLabelTv.setText(mListBeen.get(position).getTopicContent());
            ((NoSearchedViewHolder) holder).mSelectItemNoCreateTv.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The dialog is seeded with the same row's topic content, read again when the
                    // click happens.
                    CreateLabelDialogFragment dialogFragment = CreateLabelDialogFragment.newInstance(mListBeen.get(position).getTopicContent());
                    // The dialog's (isCreate, labelContent) pair is passed straight through as the
                    // listener's (labelName, labelId) arguments.
                    dialogFragment.setResultListener(new CreateLabelDialogFragment.ResultPopListener() {
                        @Override
                        public void result(String isCreate, String labelContent) {
                            mOnPopLabelResultListener.onResultLabel(isCreate,labelContent);
                        }
                    });
                    dialogFragment.show(mFragmentManager,"creteLabel");
                    // The dialog is also handed to VdsAgent.showDialogFragment, with the same
                    // manager and tag, only when VdsAgent.isRightClass matches this dialog class
                    // and show signature.
                    if (VdsAgent.isRightClass("com/zalralio/aa/common/ui/pop/CreateLabelDialogFragment", "show",
                            "(Landroid/app/FragmentManager;Ljava/lang/String;)V", "android/app/DialogFragment")) {
                        VdsAgent.showDialogFragment((DialogFragment) dialogFragment, mFragmentManager, "creteLabel");
                    }
                }
            });
        }else {
            // Binding is skipped for a position past the list's end, which leaves the recycled
            // view as it was.
            if (holder instanceof MyViewHolder && position < mListBeen.size()){
                final ListBean listBean = mListBeen.get(position);
                if (listBean == null){
                    return;
                }
                ((MyViewHolder) holder).mSelectItemLabelTv.setText(listBean.getTopicTitle());
                ((MyViewHolder) holder).mSelectItemInfoTv.setText(listBean.getTopicContent());
                ((MyViewHolder) holder).mSelectItemJoinNum.setText(listBean.getJoinCount() + "人参与");

                ((MyViewHolder) holder).mSelectItemContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Sends the title shown in the row as the label name and the bean's topic
                        // id as the label id.
                        mOnPopLabelResultListener.onResultLabel(((MyViewHolder) holder).mSelectItemLabelTv.getText().toString(),listBean.getTopicId());
                    }
                });

            }
        }
    }

    @Override
    public int getItemCount() {
        int ret = 0;
        // A null list and an empty list both give zero rows.
        if (mListBeen != null && mListBeen.size() > 0){
            ret = mListBeen.size();
        }
        return ret;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.select_item_label_tv)
        TextView mSelectItemLabelTv;
        @BindView(R.id.select_item_info_tv)
        TextView mSelectItemInfoTv;
        @BindView(R.id.select_item_join_num)
        TextView mSelectItemJoinNum;
        @BindView(R.id.select_item_container)
        LinearLayout mSelectItemContainer;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    /**
     * Views of the create row used when nothing was found, bound in the same way.
     */
    public class NoSearchedViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.select_item_no_label_tv)
        TextView mSelectItemNoLabelTv;
        @BindView(R.id.select_item_no_info_tv)
        TextView mSelectItemNoInfoTv;
        @BindView(R.id.select_item_no_create_tv)
        TextView mSelectItemNoCreateTv;

        public NoSearchedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Receives either a picked topic's title and id or the create dialog's result.
     */
    public interface OnPopLabelResultListener{
        void onResultLabel(String labelName,String labelId);
    }
    public void setOnPopLabelResultListener(OnPopLabelResultListener labelResultListener){
        mOnPopLabelResultListener = labelResultListener;
    }
}
