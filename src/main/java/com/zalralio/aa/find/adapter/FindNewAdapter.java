/*
 * Feeds a RecyclerView grid of question posts; each row is a DiscoveryNewBean result that holds a
 * topic entry, its ask data and a list of answers. getItemViewType picks the plain layout for a
 * row without answers and the answer layout otherwise. onBindViewHolder loads pictures with Glide
 * and shows up to four answer thumbnails. refreshData replaces or appends rows and rebuilds
 * askData, the per-row list handed to SecondFindActivity on a click. A VideoObserver registered in
 * the constructor removes deleted rows or answers and updates follow flags until release() is
 * called, and getBundle and getLastAskData expose the last row for paging.
 */
package com.zalralio.aa.find.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalralio.R;
import com.zalralio.aa.aObserver.VideoObserver;
import com.zalralio.aa.common.CommonMethods;
import com.zalralio.aa.common.beans.DiscoveryNewBean;
import com.zalralio.aa.common.beans.ResultDataBean;
import com.zalralio.aa.common.beans.VideoObserverBean;
import com.zalralio.aa.media.SecondFindActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.find.activity.FindDetailActivity;
import com.zalralio.widget.IconTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FindNewAdapter extends RecyclerView.Adapter {
    /**
     * View type for a row with no answers; onCreateViewHolder also falls back to it for unknown
     * types.
     */
    public static final int GRIDITEM = 1;
    /**
     * View type for a row with at least one answer.
     */
    public static final int GRIDITEMWITHANSWER = 2;
    private String TAG = FindNewAdapter.class.getSimpleName();
    private Context context;
    private Activity mActivity;
    /**
     * The constructor replaces this with the caller's own list, which refreshData and the observer
     * then change in place, so that list must support clear, addAll and remove.
     */
    private List<DiscoveryNewBean.DATABean.ResultDataBean> resultDataBeans = new ArrayList<>();
    /**
     * Adapter position of the row last opened in SecondFindActivity; it stays 0 until a click sets
     * it.
     */
    private int selectPos;
    /**
     * One list per row: the row's topic entry first, then all its answers, in row order. It is
     * empty until refreshData or a delete event rebuilds it, and it is sent whole to
     * SecondFindActivity.
     */
    private List<List<ResultDataBean>> askData = new ArrayList<>();
    /**
     * Kept so that release() can unregister the same instance that was registered.
     */
    private VideoObserver.IVideoObserver mVideoObserver;

    /**
     * The click handlers cast context to Activity, so it must be an Activity.
     */
    public FindNewAdapter(Activity activity, Context context, List<DiscoveryNewBean.DATABean.ResultDataBean> resultDataBeans) {
        this.context = context;
        mActivity = activity;
        this.resultDataBeans = resultDataBeans;
        // The observer stays registered until release(). Its callbacks act on
        // selectPos, which only the click handlers set, just before opening SecondFindActivity. So
        // a delete event always applies to the row that was last opened from this list.
        MyApplication
            .getInstance()
            .mAContentUtils
            .mVideoObserver.register(mVideoObserver = new VideoObserver.IVideoObserver() {
            // isDelete 1 means a deletion and isDelete -1 means a follow-state change for the user
            // whose id is in fkUuid; any other value changes nothing.
            @Override
            public void update(VideoObserverBean observerBean) {
                //删除任务
                if (observerBean.getIsDelete() == 1) {
                    // isAnswer 1 removes the whole selected row. Otherwise only the answer in that
                    // row whose fkUuid matches is removed: answers [a, b, c] with b's id leave [a,
                    // c], and no match leaves the row unchanged.
                    if (observerBean.getIsAnswer() == 1) {
                        resultDataBeans.remove(selectPos);
                    } else {
                        List<ResultDataBean> resultDataBeans1 = resultDataBeans.get(selectPos).getMapDataWenDa().getAnswerData();
                        int index = -1;
                        if (resultDataBeans1 != null) {
                            for (int i = 0; i < resultDataBeans1.size(); i++) {
                                ResultDataBean resultDataBean = resultDataBeans1.get(i);
                                if (resultDataBean != null && observerBean.getFkUuid() != null
                                    && observerBean.getFkUuid().equals(resultDataBean.getFkUuid())) {
                                    index = i;
                                    break;
                                }
                            }
                            if (index >= 0) {
                                resultDataBeans.get(selectPos).getMapDataWenDa().getAnswerData().remove(index);
                            }
                        }
                    }
                    // askData is rebuilt from scratch so that its indices keep matching adapter
                    // positions after the removal.
                    askData.clear();
                    for (DiscoveryNewBean.DATABean.ResultDataBean row : resultDataBeans) {
                        List<ResultDataBean> list = new ArrayList<>();
                        list.add(row.getMapDataWenDa().getTopicTiWenData());
                        list.addAll(row.getMapDataWenDa().getAnswerData());
                        askData.add(list);
                    }
                    notifyDataSetChanged();
                } else if (observerBean != null && observerBean.getIsDelete() == -1) {
                    // Every topic entry and every answer in every row whose fkUuid equals the
                    // event id gets the new follow flag, because the same user can appear in
                    // several rows.
                    String fkMobile = observerBean.getFkUuid();
                    if (resultDataBeans != null) {
                        for (int i = 0; i < resultDataBeans.size(); i++) {
                            DiscoveryNewBean.DATABean.ResultDataBean.MapDataWenDaBean mapDataWenDa = resultDataBeans.get(i).getMapDataWenDa();
                            if (mapDataWenDa != null) {
                                ResultDataBean topicTiWenData = mapDataWenDa.getTopicTiWenData();
                                if (topicTiWenData != null) {
                                    if (topicTiWenData.getFkUuid().equals(fkMobile)) {
                                        topicTiWenData.setIsAmPayAttToFriend(observerBean.isWatch());
                                    }
                                }
                                List<ResultDataBean> answerData = mapDataWenDa.getAnswerData();
                                for (ResultDataBean answerDatum : answerData) {
                                    if (answerDatum != null) {
                                        if (answerDatum.getFkUuid().equals(fkMobile)) {
                                            answerDatum.setIsAmPayAttToFriend(observerBean.isWatch());
                                        }
                                    }
                                }

                            }
                        }
                    }
                    // All rows are redrawn because any number of them may have changed.
                    notifyDataSetChanged();
                }

            }
        });
    }

    /** Stops the updates of the bus; the screen calls it when it drops this adapter. */
    public void release() {
        MyApplication.getInstance().mAContentUtils.mVideoObserver.unregister(mVideoObserver);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder class follows viewType, and onBindViewHolder uses that class to decide how to
        // fill the row.
        RecyclerView.ViewHolder holder;
        View view;
        switch (viewType) {
            case GRIDITEM:
                view = LayoutInflater.from(context).inflate(R.layout.find_grid_item, parent, false);
                holder = new GridViewHolder(view);
                break;
            case GRIDITEMWITHANSWER:
                view = LayoutInflater.from(context).inflate(R.layout.find_grid_item_with_answer, parent, false);
                holder = new GridViewHolderWithPicture(view);
                break;
            default:
                view = LayoutInflater.from(context).inflate(R.layout.find_grid_item, parent, false);
                holder = new GridViewHolder(view);

                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both layouts use the row's topic entry for the main picture, the author icon and the
        // shared post attributes.
        ResultDataBean resultDataBean = resultDataBeans.get(position).getMapDataWenDa().getTopicTiWenData();
        //没有回答
        if (holder instanceof GridViewHolder) {
            GridViewHolder gridViewHolder = (GridViewHolder) holder;
            try {
                String videoPicGif = resultDataBean.getVideoPicGif();
                // With no picture, the pending Glide request is cleared and the image is emptied,
                // so a recycled view doesn't keep the previous row's picture.
                if (videoPicGif != null) {

                    Glide
                        .with(context)
                        .load(videoPicGif)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.test)
                        .into(gridViewHolder.topicPic);
                } else {
                    Glide.clear(gridViewHolder.topicPic);
                    gridViewHolder.topicPic.setImageDrawable(null);
                }

            } catch (Exception e) {
                Log.e(TAG, "异常:" + e);
            }
            //帖子的一些属性复用代码
            CommonMethods.mAddActivity(((GridViewHolder) holder).mFindSimpleView,resultDataBean,mActivity);

            //topicTitle
            String strTopic = resultDataBeans.get(position).getMapDataWenDa().getAskData().getTopicTitle();
            if (strTopic != null) {
                gridViewHolder.iconTextView.setContentText(strTopic);
            }
            //作者头像
            String userIconUrl = resultDataBean.getHeadImgUrlSmall();
            if (userIconUrl != null) {
                Glide.with(context).load(userIconUrl).into(gridViewHolder.userIcon);
            }

        }

        //有回答
        else if (holder instanceof GridViewHolderWithPicture) {
            GridViewHolderWithPicture gridViewHolderWithPicture = (GridViewHolderWithPicture) holder;

            Glide
                .with(context)
                .load(resultDataBean.getVideoPicGif())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.test)
                .into(gridViewHolderWithPicture.topicPic);
            //topicTitle
            String strTopic = resultDataBeans.get(position).getMapDataWenDa().getAskData().getTopicTitle();
            if (strTopic != null) {
                gridViewHolderWithPicture.iconTextView.setContentText(strTopic);
            }
            //作者头像
            String userIconUrl = resultDataBean.getHeadImgUrlSmall();
            if (userIconUrl != null) {
                Glide.with(context).load(userIconUrl).into(gridViewHolderWithPicture.userIcon);
            }

            //帖子的一些属性复用代码
            CommonMethods.mAddActivity(((GridViewHolderWithPicture) holder).mFindSimpleView,resultDataBean,mActivity);

            // Answer thumbnails fill the slots from the first answers onward. The tv_qiu, tv_hui
            // and tv_da labels are hidden one at a time as each extra answer after the first takes
            // a slot, using INVISIBLE so that the layout keeps its size.
            List<ResultDataBean> answerDataBeans = resultDataBeans.get(position).getMapDataWenDa().getAnswerData();

            if (answerDataBeans != null) {
                switch (answerDataBeans.size()) {
                    // getItemViewType sends only rows with at least one answer to this holder, so
                    // case 0 changes nothing.
                    case 0:
                        break;
                    // Cards two to four are set GONE so that a recycled row which showed more
                    // answers now shows only one.
                    case 1:
                        Glide.with(context).load(answerDataBeans.get(0).getVideoPic()).into(gridViewHolderWithPicture.ivAnswerOne);
                        gridViewHolderWithPicture.tvQiu.setVisibility(View.VISIBLE);
                        gridViewHolderWithPicture.tvHui.setVisibility(View.VISIBLE);
                        gridViewHolderWithPicture.tvDa.setVisibility(View.VISIBLE);
                        //让头像以及头像图片可见
                        gridViewHolderWithPicture.cardAnswerOne.setVisibility(View.VISIBLE);
                        gridViewHolderWithPicture.cardAnswerTwo.setVisibility(View.GONE);
                        gridViewHolderWithPicture.cardAnswerThree.setVisibility(View.GONE);
                        gridViewHolderWithPicture.cardAnswerFour.setVisibility(View.GONE);
                        break;
                    case 2:
                        Glide.with(context).load(answerDataBeans.get(0).getVideoPic()).into(gridViewHolderWithPicture.ivAnswerOne);
                        Glide.with(context).load(answerDataBeans.get(1).getVideoPic()).into(gridViewHolderWithPicture.ivAnswerTwo);
                        gridViewHolderWithPicture.tvQiu.setVisibility(View.INVISIBLE);
                        gridViewHolderWithPicture.tvHui.setVisibility(View.VISIBLE);
                        gridViewHolderWithPicture.tvDa.setVisibility(View.VISIBLE);
                        //让头像以及头像图片可见
                        gridViewHolderWithPicture.cardAnswerOne.setVisibility(View.VISIBLE);
                        gridViewHolderWithPicture.cardAnswerTwo.setVisibility(View.VISIBLE);
                        gridViewHolderWithPicture.cardAnswerThree.setVisibility(View.GONE);
                        gridViewHolderWithPicture.cardAnswerFour.setVisibility(View.GONE);
                        break;
                    case 3:
                        Glide.with(context).load(answerDataBeans.get(0).getVideoPic()).into(gridViewHolderWithPicture.ivAnswerOne);
                        Glide.with(context).load(answerDataBeans.get(1).getVideoPic()).into(gridViewHolderWithPicture.ivAnswerTwo);
                        Glide.with(context).load(answerDataBeans.get(2).getVideoPic()).into(gridViewHolderWithPicture.ivAnswerThree);

                        gridViewHolderWithPicture.tvQiu.setVisibility(View.INVISIBLE);
                        gridViewHolderWithPicture.tvHui.setVisibility(View.INVISIBLE);
                        gridViewHolderWithPicture.tvDa.setVisibility(View.VISIBLE);
                        //让头像以及头像图片可见
                        gridViewHolderWithPicture.cardAnswerOne.setVisibility(View.VISIBLE);
                        gridViewHolderWithPicture.cardAnswerTwo.setVisibility(View.VISIBLE);
                        gridViewHolderWithPicture.cardAnswerThree.setVisibility(View.VISIBLE);
                        gridViewHolderWithPicture.cardAnswerFour.setVisibility(View.GONE);
                        break;
                    // Four or more answers are handled by the check below rather than in the
                    // switch.
                    default:
                        break;
                }
                // Only the first four answers are shown. The counter then shows the join count
                // minus one, so a joinCount of 9 is displayed as "8".
                if (answerDataBeans.size() >= 4) {
                    Glide.with(context).load(answerDataBeans.get(0).getVideoPic()).into(gridViewHolderWithPicture.ivAnswerOne);
                    Glide.with(context).load(answerDataBeans.get(1).getVideoPic()).into(gridViewHolderWithPicture.ivAnswerTwo);
                    Glide.with(context).load(answerDataBeans.get(2).getVideoPic()).into(gridViewHolderWithPicture.ivAnswerThree);
                    Glide.with(context).load(answerDataBeans.get(3).getVideoPic()).into(gridViewHolderWithPicture.ivAnswerFour);

                    gridViewHolderWithPicture.tvQiu.setVisibility(View.INVISIBLE);
                    gridViewHolderWithPicture.tvHui.setVisibility(View.INVISIBLE);
                    gridViewHolderWithPicture.tvDa.setVisibility(View.INVISIBLE);
                    //让头像以及头像图片可见
                    gridViewHolderWithPicture.cardAnswerOne.setVisibility(View.VISIBLE);
                    gridViewHolderWithPicture.cardAnswerTwo.setVisibility(View.VISIBLE);
                    gridViewHolderWithPicture.cardAnswerThree.setVisibility(View.VISIBLE);
                    gridViewHolderWithPicture.cardAnswerFour.setVisibility(View.VISIBLE);
                    gridViewHolderWithPicture.tvAnswerNum.setVisibility(View.VISIBLE);
                    gridViewHolderWithPicture.tvAnswerNum.setText("" + (resultDataBeans.get(position).getMapDataWenDa().getAskData().getJoinCount() - 1));
                } else {
                    // With fewer than four answers the counter is hidden, so a recycled row
                    // doesn't keep an old count.
                    gridViewHolderWithPicture.tvAnswerNum.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        return resultDataBeans == null ? 0 : resultDataBeans.size();
    }

    //根据有无回答判断第几个itemType
    @Override
    public int getItemViewType(int position) {
        // Starts as GRIDITEM and becomes GRIDITEMWITHANSWER when the row's answer list is
        // non-empty; for example, 0 answers gives 1 and 3 answers gives 2.
        int itemType = 1;
        if (resultDataBeans != null) {
            List<ResultDataBean> answerDataBeans = resultDataBeans.get(position).getMapDataWenDa().getAnswerData();
            if (answerDataBeans != null && answerDataBeans.size() > 0) {
                itemType = 2;
            }
        }
        return itemType;
    }

    //next page
    public Bundle getBundle() {
        // Returns the last row's update time and join count as the cursor for the next page, or an
        // empty bundle when there are no rows.
        Bundle bundle = new Bundle();

        if (resultDataBeans != null && resultDataBeans.size() > 0) {
            bundle.putString("UPDATETIME", resultDataBeans.get(resultDataBeans.size() - 1).getMapDataWenDa().getAskData().getUpdateTimeJoin());
            bundle.putInt("joinCount", resultDataBeans.get(resultDataBeans.size() - 1).getMapDataWenDa().getAskData().getJoinCount());
        }
        return bundle;

    }

    public void refreshData(List<DiscoveryNewBean.DATABean.ResultDataBean> resultDataBeans, boolean isRefresh) {
        //刷新数据，删除之前的数据
        if (isRefresh) {
            this.resultDataBeans.clear();

        }
        this.resultDataBeans.addAll(resultDataBeans);
        // askData is rebuilt over all rows, not only the new ones, so it stays aligned with
        // adapter positions. Each row therefore needs a non-null mapDataWenDa and answer list
        // here.
        askData.clear();
        for (DiscoveryNewBean.DATABean.ResultDataBean resultDataBean : this.resultDataBeans) {
            List<ResultDataBean> list = new ArrayList<>();
            list.add(resultDataBean.getMapDataWenDa().getTopicTiWenData());
            list.addAll(resultDataBean.getMapDataWenDa().getAnswerData());
            askData.add(list);
        }
        notifyDataSetChanged();
    }

    public void setOnResult(Intent data, int status) {
    }

    /**
     * Returns the ask data of the last row, or null when there are no rows or the last row has no
     * mapDataWenDa.
     */
    public ResultDataBean getLastAskData() {
        if (resultDataBeans != null) {
            int index = resultDataBeans.size() - 1;
            if (index >= 0 && index < resultDataBeans.size()) {
                DiscoveryNewBean.DATABean.ResultDataBean.MapDataWenDaBean mapDataWenDa =
                    resultDataBeans.get(index).getMapDataWenDa();
                if (mapDataWenDa != null) {
                    return mapDataWenDa.getAskData();
                }

            }

        }

        return null;
    }

    //没有回答的item
    public class GridViewHolder extends RecyclerView.ViewHolder {
        /**
         * Shows the post's picture or gif, and a tap on it opens SecondFindActivity.
         */
        @BindView(R.id.topicPic) ImageView topicPic;//发帖时的图片或gif
        @BindView(R.id.iconTextView) IconTextView iconTextView;//发帖的时的问题
        @BindView(R.id.usericon) CircleImageView userIcon;//发帖人的头像
        @BindView(R.id.find_simple_view) SimpleDraweeView mFindSimpleView;
        /**
         * ButterKnife.bind fills the annotated fields and attaches the click handling through the
         * matching binding class.
         */
        public GridViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        /**
         * getLayoutPosition is read at click time rather than at bind time, so the index matches
         * the row currently on screen.
         */
        @OnClick({ R.id.topicPic, R.id.iconTextView }) public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.topicPic:
                    selectPos = getLayoutPosition();
                    Bundle bundle = new Bundle();
                    // The bundle carries askData for every row, the last row's ask data rather
                    // than this row's, and this row's position.
                    bundle.putSerializable("topic_list_bean", (Serializable) askData);
                    bundle.putSerializable("ask_data", getLastAskData());
                    int position = getLayoutPosition();
                    bundle.putInt("position",position);
                    Log.e(TAG, "onViewClicked: " + position);
                    SecondFindActivity.launch((Activity) context, bundle);
                    break;
                case R.id.iconTextView:
                    // Opens the topic detail page by the row's topic id; a tap on the title never
                    // changes selectPos.
                    FindDetailActivity.launch(resultDataBeans.get(getLayoutPosition())
                        .getMapDataWenDa()
                        .getAskData()
                        .getTopicId(), ((Activity) context));
                    break;
            }
        }
    }

    //有回答的item
    public class GridViewHolderWithPicture extends RecyclerView.ViewHolder {
        @BindView(R.id.topicPic) ImageView topicPic;//发帖时的图片或gif
        @BindView(R.id.iconTextView) IconTextView iconTextView;//发帖的时的问题
        @BindView(R.id.usericon) CircleImageView userIcon;//发帖人的头像
        @BindView(R.id.iv_answer_one) ImageView ivAnswerOne;//回答的图片或gif
        @BindView(R.id.iv_answer_two) ImageView ivAnswerTwo;//回答的图片或gif
        @BindView(R.id.iv_answer_three) ImageView ivAnswerThree;//回答的图片或gif
        @BindView(R.id.iv_answer_four) ImageView ivAnswerFour;//回答的图片或gif
        /**
         * These three labels are hidden one at a time in onBindViewHolder as answers fill the
         * slots, and a tap on any of them opens the topic detail page.
         */
        @BindView(R.id.tv_qiu) TextView tvQiu;
        @BindView(R.id.tv_hui) TextView tvHui;
        @BindView(R.id.tv_da) TextView tvDa;
        @BindView(R.id.card_answer_one) CardView cardAnswerOne;
        @BindView(R.id.card_answer_two) CardView cardAnswerTwo;
        @BindView(R.id.card_answer_three) CardView cardAnswerThree;
        @BindView(R.id.card_answer_four) CardView cardAnswerFour;
        /**
         * Visible only when a row has four or more answers, and then shows the join count minus
         * one.
         */
        @BindView(R.id.tv_answer_num) TextView tvAnswerNum;
        @BindView(R.id.find_simple_view) SimpleDraweeView mFindSimpleView;
        public GridViewHolderWithPicture(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Only setData writes this value, and the click handler only logs it.
         */
        private int mCuurPosition=0;

        public void setData(int position) {
            mCuurPosition =position;
        }

        /**
         * Answer slots one to three and the topic picture open SecondFindActivity in the same way
         * as the plain holder. The fourth slot, the title and the three labels open
         * FindDetailActivity instead.
         */
        @OnClick({
            R.id.topicPic, R.id.iconTextView, R.id.iv_answer_four, R.id.iv_answer_one,
            R.id.iv_answer_two, R.id.iv_answer_three, R.id.tv_qiu, R.id.tv_hui, R.id.tv_da
        }) public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.iv_answer_one:
                case R.id.iv_answer_two:
                case R.id.iv_answer_three:
                case R.id.topicPic:
                    // selectPos is set before the activity opens, so a delete event that arrives
                    // later from the observer acts on this row.
                    selectPos = getLayoutPosition();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("topic_list_bean", (Serializable) askData);
                    bundle.putSerializable("ask_data", getLastAskData());
                    int position =  getLayoutPosition();
                    Log.e(TAG, "onViewClicked: "+position +"position "+ mCuurPosition);
                    bundle.putInt("position",position);
                    SecondFindActivity.launch((Activity) context, bundle);

                    break;
                case R.id.iv_answer_four:
                case R.id.iconTextView:
                case R.id.tv_qiu:
                case R.id.tv_hui:
                case R.id.tv_da:
                    // The row is looked up by its current layout position, so the topic id belongs
                    // to the row that was tapped.
                    FindDetailActivity.launch(resultDataBeans.get(getLayoutPosition())
                        .getMapDataWenDa()
                        .getAskData()
                        .getTopicId(), ((Activity) context));
                    break;
            }
        }
    }
}
