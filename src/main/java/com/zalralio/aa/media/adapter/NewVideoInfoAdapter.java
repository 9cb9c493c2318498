/*
 * Feeds a RecyclerView of video rows, each bound through MyViewHolder, and starts playback of the
 * row the user opened with. The index passed to the constructor is played once, on the first bind
 * of that position, guarded by isFirstComing. Later playback goes through autoPlayVideo, which is
 * given the new position. Attach and detach events are forwarded to the holder, and the listener
 * from setViewHolderToNewInfoAdapterListener is handed to each holder at bind time, so it reaches
 * only rows bound after it is set.
 */
package com.zalralio.aa.media.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalralio.R;
import com.zalralio.aa.common.beans.ResultDataBean;
import com.zalralio.aa.common.ui.jiaozivideo.JZVideoPlayer;
import com.zalralio.aa.common.ui.jiaozivideo.cusomview.MyJZVideoPlayerStandard;
import com.zalralio.aa.media.interfaces.ViewHolderToNewInfoAdapterListener;
import com.zalralio.aa.media.newvideo.NewVideoInfoActivity;
import com.zalralio.aa.media.viewholder.MyViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NewVideoInfoAdapter extends RecyclerView.Adapter<MyViewHolder>{

   private static final String TAG = "NewVideoInfoAdapter";
   /**
    * The constructor replaces this initial list with its argument; getItemCount treats a null list
    * as empty.
    */
   private List<ResultDataBean> mResultDataBeans = new ArrayList<>();
   private Context mContext;
   private NewVideoInfoActivity mActivity;
   private FragmentManager mFragmentManager;
   /**
    * Index of the row meant to play. The constructor sets the clicked row and autoPlayVideo
    * updates it.
    */
   private int mCuurPosition = 0;
   /**
    * Stays true from construction until the target row is first bound, so the auto-start happens
    * only once.
    */
   private boolean isFirstComing = false;
   private ViewHolderToNewInfoAdapterListener mViewHolderToNewInfoAdapterListener;

   public NewVideoInfoAdapter(Context context,
                              NewVideoInfoActivity activity,
                              List<ResultDataBean> mResultDataBeans,
                              FragmentManager fragmentManager,
                              int cuurClickPosition) {
      this.mContext = context;
      mActivity = activity;
      this.mResultDataBeans = mResultDataBeans;
      this.mFragmentManager = fragmentManager;
      mCuurPosition = cuurClickPosition;
      isFirstComing = true;
   }

   @Override
   public int getItemViewType(int position) {
      Log.e(TAG, "getItemViewType: ");
      return super.getItemViewType(position);
   }

   @Override
   public long getItemId(int position) {
      Log.e(TAG, "getItemId: " + position);
      return super.getItemId(position);
   }

   @Override
   public void onViewAttachedToWindow(MyViewHolder holder) {
      Log.e(TAG, "onViewAttachedToWindow: " + holder);
      // The holder is told before the super call.
      holder.attachedItem();
      super.onViewAttachedToWindow(holder);
   }

   @Override
   public void onViewDetachedFromWindow(MyViewHolder holder) {
      Log.e(TAG, "onViewDetachedFromWindow: " + holder);
      holder.detachedView();
      super.onViewDetachedFromWindow(holder);
   }

   @Override
   public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Log.e(TAG, "onCreateViewHolder: ");
      View view = LayoutInflater.from(mContext).inflate(R.layout.new_video_info_item, parent, false);
      return new MyViewHolder(view);
   }

   @Override
   public void onBindViewHolder(MyViewHolder holder, int position) {
      Log.e(TAG, "onBindViewHolder: " + position);
      // Positions past the end of the list bind nothing.
      if (position < mResultDataBeans.size()) {
         ResultDataBean resultDataBean = mResultDataBeans.get(position);
         holder.setData(resultDataBean, position, mFragmentManager, mContext, mViewHolderToNewInfoAdapterListener, mActivity);
         // If the clicked row is not bound at first, for example because it is off screen, a later
         // bind of that position still starts it. If autoPlayVideo changes mCuurPosition before
         // then, the first bind of the new position starts instead.
         if (mCuurPosition == position && isFirstComing) {
            isFirstComing = false;
            holder.mVideoIItemMyPlayer.startVideo();
         }
      }
   }

   @Override
   public int getItemCount() {
      Log.e(TAG, "getItemCount: ");
      int ret = 0;
      // Empty and null lists both give zero.
      if (mResultDataBeans != null && mResultDataBeans.size() > 0) {
         ret = mResultDataBeans.size();
      }
      return ret;
   }

   /**
    * The loop walks the RecyclerView's attached child views, not adapter positions, bounded by the
    * data size. It acts on the first fully visible child that holds a player and then stops. The position
    * argument only updates mCuurPosition.
    */
   public void autoPlayVideo(RecyclerView recyclerView, int position) {
      mCuurPosition = position;
      for (int i = 0; i < mResultDataBeans.size(); i++) {
         // getChildAt counts only attached children, so indexes past the child count return null
         // and are skipped.
         if (recyclerView == null || recyclerView.getChildAt(i) == null || recyclerView.getChildAt(i).findViewById(R.id.video_i_item_my_player) == null) {
            continue;
         }
         final MyJZVideoPlayerStandard videoPlayer = (MyJZVideoPlayerStandard) recyclerView.getChildAt(i).findViewById(R.id.video_i_item_my_player);
         Rect videoRect = new Rect();
         videoPlayer.getLocalVisibleRect(videoRect);
         int videoHeight = videoPlayer.getHeight();
         // Fully visible means the local visible rect spans the player's whole height. With a
         // 600-pixel player, top 0 and bottom 600 pass, while a player cut off at bottom 450 is
         // skipped.
         if (videoRect.top != 0 || videoRect.bottom != videoHeight) {
            continue;
         }
         // A player in any other state is left as it is, but the loop still stops at it, so no
         // later child is started.
         if (videoPlayer.currentState == JZVideoPlayer.CURRENT_STATE_NORMAL || videoPlayer.currentState == JZVideoPlayer.CURRENT_STATE_ERROR) {
            videoPlayer.startVideo();
         }
         break;
      }
   }

   public void setViewHolderToNewInfoAdapterListener(ViewHolderToNewInfoAdapterListener viewHolderToNewInfoAdapterListener) {
      // Takes effect for rows bound after this call.
      mViewHolderToNewInfoAdapterListener = viewHolderToNewInfoAdapterListener;
   }
}
