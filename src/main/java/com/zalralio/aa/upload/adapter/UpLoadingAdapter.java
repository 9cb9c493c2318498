/*
 * Backs a RecyclerView list of upload records. When the list is empty it shows a single
 * placeholder row. A caller hands in the records with setAllListUpVideo and the service binder
 * with setMyBind. Each bound row is registered under its record key, so notific can push progress
 * to the visible progress bar. Tapping a row's text toggles pause: a paused record is resumed by
 * starting UpVideoService, and a running one is paused through the binder.
 */
package com.zalralio.aa.upload.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zalralio.R;
import com.zalralio.aa.share.service.UpVideoService;
import com.zalralio.aa.share.service.upvideo.UpVideoLitePal;
import com.zalralio.aa.upload.UpLoadResultActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpLoadingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Replaced wholesale by setAllListUpVideo; getItemViewType and getItemCount also handle null
     * here.
     */
    private List<UpVideoLitePal> mAllListUpVideo = new ArrayList<>();
    UpLoadResultActivity mActivity = null;
    /**
     * Stays null until setMyBind is called; the pause click is then skipped on the service side.
     */
    private UpVideoService.MyBind mMyBind;

    public void setAllListUpVideo(List<UpVideoLitePal> upVideoLitePals) {
        this.mAllListUpVideo = upVideoLitePals;
        notifyDataSetChanged();
    }

    public UpLoadingAdapter(Context context, UpLoadResultActivity activity) {
        this.mContext = context;
        this.mActivity = activity;
    }

    public void setMyBind(UpVideoService.MyBind myBind) {
        mMyBind = myBind;
    }

    /**
     * Maps a record key to the holder last bound for it; holders get reused, so an entry can point
     * at a row now showing another record.
     */
    private Map<String, MyViewHolder> mMap = new HashMap<>();

    /**
     * percent is a fraction, e.g. 0.42 sets the bar to 42. The key check guards against a recycled
     * holder whose tagged position now belongs to another record. Any failure, including an
     * unknown key, is only logged.
     */
    public void notific(String key, double percent) {
           try{
               int position = (int) mMap.get(key).mUpLoadingItemPb.getTag();

               if (key.equals(mAllListUpVideo.get(position).getKey())) {
                   mMap.get(key).mUpLoadingItemPb.setProgress((int) (percent * 100));
                   mAllListUpVideo.get(position).setProgress(percent);
               }
           }catch (Exception e){
               e.printStackTrace();
           }

        // Runs even when the lookup failed, so the list is always redrawn from the stored progress
        // values.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // 3 marks a content row and 0 the placeholder; onCreateViewHolder switches on these same
        // values.
        if (mAllListUpVideo != null && mAllListUpVideo.size() != 0) {
            //如果有多种类型 可以通过绑定数据来区分  position 是索引
            return 3;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                View emptyView = LayoutInflater.from(mContext).inflate(R.layout.no_content, parent, false);
                holder = new NoContentViewHolder(emptyView);
                break;
            case 3:
                View contentView = LayoutInflater.from(mContext).inflate(R.layout.activity_up_loading_adapter, parent, false);
                holder = new MyViewHolder(contentView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            // Records the holder under this key and tags the bar with its position; notific relies
            // on both.
            final UpVideoLitePal litePal = mAllListUpVideo.get(position);
            mMap.put(litePal.getKey(), (MyViewHolder) holder);
            ((MyViewHolder) holder).mUpLoadingItemPb.setTag(position);
            ((MyViewHolder) holder).mUpLoadingItemContent.setText(litePal.getShareDescription());
            ((MyViewHolder) holder).mUpLoadingItemPb.setProgress((int) (litePal.getProgress() * 100));

            ((MyViewHolder) holder).mUpLoadingItemContent.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // isPause 1 means paused: clear it and hand the record to the service to
                    // resume; otherwise mark it paused and ask the bound service to pause that
                    // key.
                    if (litePal.getIsPause()==1){
                        litePal.setIsPause(0);
                        Intent inten1t = new Intent(mActivity, UpVideoService.class);
                        inten1t.putExtra("upVideoLitePal", litePal);
                        mActivity.startService(inten1t);
                    }else {
                        litePal.setIsPause(1);
                        if (mMyBind!=null){
                            mMyBind.pause(litePal.getKey());
                        }
                    }
                }
            });
        } else if (holder instanceof NoContentViewHolder) {
            ((NoContentViewHolder) holder).mNoContentTv.setText("这里什么都没有哦！");
        }
    }

    @Override
    public int getItemCount() {
        // An empty or null list still reports one item, so the placeholder row is shown.
        if (mAllListUpVideo != null && mAllListUpVideo.size() > 0) {
            return mAllListUpVideo.size();
        }
        return 1;
    }


    //创建初始化 ViewHolder
    public static class NoContentViewHolder extends RecyclerView.ViewHolder {
        private final TextView mNoContentTv;

        public NoContentViewHolder(View itemView) {
            super(itemView);
            mNoContentTv = (TextView) itemView.findViewById(R.id.no_content_tv);
        }
    }

    /**
     * Its fields are filled by the generated binding class when ButterKnife.bind runs in the
     * constructor.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.up_loading_item_time_tv)
        TextView mUpLoadingItemTimeTv;
        @BindView(R.id.up_loading_item_content)
        TextView mUpLoadingItemContent;
        @BindView(R.id.up_loading_item_pb)
        ProgressBar mUpLoadingItemPb;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
