/*
 * Lists Talent entries as rows that show an avatar and a user name. Tapping a row calls click on
 * its avatar, records the row index and opens OtherUserInfoActivity for that user. The caller
 * passes the returned result Intent to setOnResult. When that Intent carries isWatchSuccessed as
 * true, the recorded entry is removed and needInitColor is set. From then on, each bind calls
 * initColor on the avatar. clickPosition and needInitColor are the state shared between the click
 * handlers, setOnResult and onBindViewHolder.
 */
package com.zalralio.aa.find.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalralio.R;
import com.zalralio.aa.common.beans.Talent;
import com.zalralio.aa.common.ui.imageView.ClickCircleImageView;
import com.zalralio.personal.activity.OtherUserInfoActivity;

import java.lang.ref.WeakReference;
import java.util.List;

public class FindTalentItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context mContext;
    private Activity mActivity;
    private List<Talent> mTalentList;
    public interface WhickClick{
        void whickClick();
    }
    /**
     * Index of the last tapped row, written by the click handler and read by setOnResult.
     */
    private int clickPosition = 0;
    /**
     * Set only by setOnResult and never cleared, so once true every later bind resets the avatar
     * color.
     */
    private boolean needInitColor = false;
    public FindTalentItemAdapter(Context context, Activity activity, List<Talent> talentList){
        mContext = context;
        mActivity = new WeakReference<>(activity).get();
        mTalentList = talentList;
    }

    /**
     * Empties the caller's own list, because it is stored without a copy; getItemCount then
     * returns 0.
     */
    public void onDestroy(){
        mTalentList.clear();
        mTalentList = null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.find_talent_item_item, parent, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.find_talent_item_cIv)
        ClickCircleImageView mFindTalentItemCIv;
        @BindView(R.id.find_talent_item_tv)
        TextView mFindTalentItemTv;
        @BindView(R.id.find_talent_item_ll)
        LinearLayout mFindTalentItemLl;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,  final int position) {
        if (holder instanceof MyViewHolder) {
            if(position < mTalentList.size()){
                final Talent talent = mTalentList.get(position);
                if(talent != null){
                    // The image load is skipped when the small avatar URL is null or empty.
                    if(!TextUtils.isEmpty(talent.getHeadImgUrlSmall())){
                        // DiskCacheStrategy.SOURCE keeps the downloaded original data in Glide's
                        // disk cache.
                        Glide.with(mContext).load(talent.getHeadImgUrlSmall()).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(((MyViewHolder)holder).mFindTalentItemCIv);
                    }
                    if(needInitColor){
                        ((MyViewHolder)holder).mFindTalentItemCIv.initColor();
                    }
                    ((MyViewHolder)holder).mFindTalentItemLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Records the position captured when this row was bound, for a later
                            // setOnResult.
                            clickPosition = position;
                            ((MyViewHolder)holder).mFindTalentItemCIv.click();
                            OtherUserInfoActivity.launch(mActivity, talent.getFkMobileDr(), true);
                        }
                    });
                    ((MyViewHolder)holder).mFindTalentItemTv.setText(talent.getUserName());
                }
            }
        }
    }

    public void setOnResult(Intent data){
        if(data != null){
            boolean isWatchSuccessed = data.getBooleanExtra("isWatchSuccessed", false);
            if(isWatchSuccessed){
                // Example: with 5 entries and clickPosition 2, entry 2 is removed, and the old
                // entries 3 and 4 move to indices 2 and 3.
                mTalentList.remove(clickPosition);
                notifyItemRemoved(clickPosition);
                needInitColor = true;
                // A full refresh rebinds every visible row so that initColor runs on each avatar,
                // not only on the rows next to the removed one.
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getItemCount() {
        // Gives 0 when the list is null, for example after onDestroy.
        return mTalentList != null && mTalentList.size() > 0 ? mTalentList.size() : 0;
    }
}
