/*
 * A RecyclerView adapter for a discovery feed in which each row is one inner list from
 * mSharesList: element 0 is the topic and any further elements are answers. getItemViewType picks
 * a plain grid cell or a grid cell with answer thumbnails from the inner list's size, and
 * onBindViewHolder fills whichever holder class it receives. mSharesList and mTopicList are
 * parallel lists: one index names the same topic in both, and binding, paging (getBundle) and
 * result handling (setOnResult) all rely on that. setDataBean must supply the lists before
 * refreshData, because refreshData only clears and appends to lists it already holds. The friend
 * card sends a follow request, then swaps in the next recommended user with a fade animation.
 */
package com.zalralio.aa.find.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalralio.R;
import com.zalralio.aa.common.beans.Discovery;
import com.zalralio.aa.common.beans.PayAttentionToSysRecommend;
import com.zalralio.aa.common.beans.ResultDataBean;
import com.zalralio.aa.common.beans.Talent;
import com.zalralio.aa.common.beans.UserGfDto;
import com.zalralio.aa.common.ui.banner.BannerView;
import com.zalralio.aa.common.ui.pop.PopupManager;
import com.zalralio.aa.media.SecondFindActivity;
import com.zalralio.api.ApiManager;
import com.zalralio.base.MyApplication;
import com.zalralio.find.activity.FindDetailActivity;
import com.zalralio.personal.activity.OtherUserInfoActivity;
import com.zalralio.utils.SignUtils;
import com.zalralio.widget.IconTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FindAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes. onCreateViewHolder maps each code to a layout and holder class, while
     * getItemViewType below returns only GRIDITEM or GRIDITEMWITHANSWER.
     */
    public static final int TYPE = 0;
    public static final int OTHER = 1;
    public static final int TALEAN = 2;
    public static final int FRIEND = 3;
    public static final int GRIDITEM = 4;
    public static final int GRIDITEMWITHANSWER = 5;
    private String TAG = FindAdapter.class.getSimpleName();
    /**
     * Static, so every FindAdapter instance shares it. The constructor and refreshData overwrite
     * it, and the holders' click handlers launch activities from it.
     */
    public static Activity mActivity;
    private Context mContext;
    /*
    * 所有数据
    * */
    public List<List<ResultDataBean>> mSharesList = new ArrayList<>();
    /**
     * Parallel to mSharesList: index i in both lists describes the same topic. setOnResult removes
     * from both at one index, and the answer-grid binder reads the join count from this list at
     * the row position, so both lists must always grow and shrink together.
     */
    public List<Discovery.DATABean.TopicListBean> mTopicList = new ArrayList<>();
    public List<Discovery.DATABean.BannerListBean> mBannerList;
    private List<Talent> mTalentList;
    private UserGfDto mUserGfDto;
    /**
     * Offset subtracted from the adapter position when binding MyViewHolder rows; it is set from
     * outside the adapter.
     */
    public int mRet;
    private Discovery.DATABean mDATABean;
    /**
     * Replaced on every talent-row bind; setOnResult forwards request code 1 to whichever instance
     * was created last.
     */
    public FindTalentItemAdapter mFindTalentItemAdapter;

    /**
     * Row index recorded when an item inside a row's FindItemAdapter reports a click. setOnResult
     * code 0 uses it to find the row to update, and it stays 0 until the first such click.
     */
    private int mClickPosition = 0;

   /**
    * The context inflates layouts and feeds Glide; the activity goes into the shared static field.
    */
   public FindAdapter(Context context, Activity activity) {
       mContext = context;
       mActivity = activity;
   }

    /*资源销毁*/
    public void onDestroy() {
        if (mBannerList != null) mBannerList.clear();
        mBannerList = null;
        if (mSharesList != null) mSharesList.clear();
        mSharesList = null;
        if (mTopicList != null) mTopicList.clear();
        mTopicList =  null;
        if (mTalentList != null) mTalentList.clear();
        mTalentList =  null;
    }

    /**
     * Keeps the caller's list objects rather than copies and does not notify, so call refreshData
     * or notifyDataSetChanged afterwards to show the data.
     */
    public void setDataBean(List<List<ResultDataBean>> sharesList, List<Discovery.DATABean.TopicListBean> topicList) {
        mSharesList = sharesList;
        mTopicList = topicList;

    }

    public void refreshData(List<List<ResultDataBean>> mSharesNewList, List<Discovery.DATABean.TopicListBean> mTopicList, boolean isRefresh, Activity activity) {
        // When isRefresh is true the lists are replaced; otherwise the new items are appended for paging.
        // Only the references from setDataBean are kept, so clear() also empties the lists the
        // caller passed in.
        if (isRefresh && mSharesList != null) mSharesList.clear();
        if (isRefresh && this.mTopicList != null) this.mTopicList.clear();

        // The parameter mTopicList hides the field, which is why the field is reached through
        // this. Example: with 10 rows and isRefresh false, appending 5 shares and 5 topics gives
        // 15 rows whose indexes still line up in both lists.
        if (mSharesList != null) mSharesList.addAll(mSharesNewList);
        if (this.mTopicList != null) this.mTopicList.addAll(mTopicList);

        // Later click handlers in every adapter instance launch from this activity, since the
        // field is static.
        mActivity = activity;
        notifyDataSetChanged();
    }

    /**
     * Does not notify; the friend card picks up the value on its next bind.
     */
    public void setUserGfDto(UserGfDto userGfDto) {
    mUserGfDto = userGfDto;
    }

    public void setTalentList(List<Talent> talentList) {
        mTalentList = talentList;
    }

    public void setBannerList(List<Discovery.DATABean.BannerListBean> bannerList) {
        mBannerList = bannerList;
    }

    @Override
    public int getItemViewType(int position) {
        // GRIDITEM is the default. An inner list with more than one element has answers after the
        // topic, so it gets the answer layout. Example: a list of 3 gives GRIDITEMWITHANSWER, and
        // a list of 1 gives GRIDITEM.
        int grid = GRIDITEM;
        if (mSharesList != null && mSharesList.size() > 0) {
            /**
             *  有答案（多于一条）时使用带答案图片的item类型
             */
            List<ResultDataBean> sharesListBeans = mSharesList.get(position);
            if (sharesListBeans!=null && sharesListBeans.size()>1) grid = GRIDITEMWITHANSWER;
        }
        return grid;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Remains null for a view type not listed in the switch.
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        switch (viewType){
            case TYPE:
                view = LayoutInflater.from(mContext).inflate(R.layout.find_type_item,parent,false);
                viewHolder = new HotTypeViewHolder(view);
                break;
            case OTHER:
                view = LayoutInflater.from(mContext).inflate(R.layout.find_item,parent,false);
                viewHolder = new MyViewHolder(view);
                break;
            case TALEAN:
                view = LayoutInflater.from(mContext).inflate(R.layout.find_talent_item,parent,false);
                viewHolder = new TanlateViewHolder(view);
                break;
            case FRIEND:
                view = LayoutInflater.from(mContext).inflate(R.layout.find_friend_item,parent,false);
                viewHolder = new FriendViewHolder(view);
                break;
            case GRIDITEM:
                view = LayoutInflater.from(mContext).inflate(R.layout.find_grid_item,parent,false);
                viewHolder = new GridViewHolder(view);
                break;
            case GRIDITEMWITHANSWER:
                view = LayoutInflater.from(mContext).inflate(R.layout.find_grid_item_with_answer,parent,false);
                viewHolder = new GridViewHolderWithPicture(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Both grid holders take the cover gif, topic title and small avatar from element 0 of the
        // row's inner list. The drawable placeholder shows while the cover loads, and source data
        // is cached on disk.
        if (holder instanceof GridViewHolder) {
            GridViewHolder gridViewHolder = (GridViewHolder) holder;
            List<ResultDataBean> sharesListBeen = mSharesList.get(position);
            Glide.with(mContext).load(sharesListBeen.get(0).getVideoPicGif()).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.test).into(gridViewHolder.topicPic);
            String strTopic = sharesListBeen.get(0).getTopicTitle();
            if (strTopic != null) {
                gridViewHolder.iconTextView.setContentText(strTopic);
            }
            String userIconUrl = sharesListBeen.get(0).getHeadImgUrlSmall();
            if (userIconUrl != null) {
                Glide.with(mContext).load(userIconUrl).into(gridViewHolder.userIcon);
            }
        }else if (holder instanceof GridViewHolderWithPicture) {
            GridViewHolderWithPicture gridViewHolderWithPicture = (GridViewHolderWithPicture) holder;

            //一级数据的一条
            List<ResultDataBean> sharesListBeen = mSharesList.get(position);

            Glide.with(mContext).load(sharesListBeen.get(0).getVideoPicGif())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.test)
                    .into(gridViewHolderWithPicture.topicPic);

            String strTopic = sharesListBeen.get(0).getTopicTitle();

            if (strTopic != null) {
                gridViewHolderWithPicture.iconTextView.setContentText(strTopic);
            }
            String userIconUrl = sharesListBeen.get(0).getHeadImgUrlSmall();

            if (userIconUrl != null) {
                Glide.with(mContext).load(userIconUrl).into(gridViewHolderWithPicture.userIcon);
            }

            ((GridViewHolderWithPicture) holder).setData(position);

            //二级数据的几条

            if (sharesListBeen!=null) {
                // The size is at least 2 here, because getItemViewType chose this layout only for
                // inner lists longer than one. Elements 1 to n-1 are answers, filled into cards in
                // order and hiding the unused cards. The three labels hide one by one as answers
                // fill in. Example: size 3 means two answers, so cards one and two are shown,
                // tvQiu is invisible, and tvHui and tvDa stay visible.
                switch (sharesListBeen.size()) {
                    case 2:
                        Glide.with(mContext).load(sharesListBeen.get(1).getVideoPic()).into(gridViewHolderWithPicture.ivAnswerOne);
                        //设置答案
                        gridViewHolderWithPicture.tvQiu.setVisibility(View.VISIBLE);
                        gridViewHolderWithPicture.tvHui.setVisibility(View.VISIBLE);
                        gridViewHolderWithPicture.tvDa.setVisibility(View.VISIBLE);

                        gridViewHolderWithPicture.cardAnswerOne.setVisibility(View.VISIBLE);
                        gridViewHolderWithPicture.cardAnswerTwo.setVisibility(View.GONE);
                        gridViewHolderWithPicture.cardAnswerThree.setVisibility(View.GONE);
                        gridViewHolderWithPicture.cardAnswerFour.setVisibility(View.GONE);
                        break;
                    case 3:
                        Glide.with(mContext).load(sharesListBeen.get(1).getVideoPic()).into(gridViewHolderWithPicture.ivAnswerOne);
                        Glide.with(mContext).load(sharesListBeen.get(2).getVideoPic()).into(gridViewHolderWithPicture.ivAnswerTwo);

                        gridViewHolderWithPicture.tvQiu.setVisibility(View.INVISIBLE);
                        gridViewHolderWithPicture.tvHui.setVisibility(View.VISIBLE);
                        gridViewHolderWithPicture.tvDa.setVisibility(View.VISIBLE);

                        gridViewHolderWithPicture.cardAnswerOne.setVisibility(View.VISIBLE);
                        gridViewHolderWithPicture.cardAnswerTwo.setVisibility(View.VISIBLE);
                        gridViewHolderWithPicture.cardAnswerThree.setVisibility(View.GONE);
                        gridViewHolderWithPicture.cardAnswerFour.setVisibility(View.GONE);
                        break;
                    case 4:
                        Glide.with(mContext).load(sharesListBeen.get(1).getVideoPic()).into(gridViewHolderWithPicture.ivAnswerOne);
                        Glide.with(mContext).load(sharesListBeen.get(2).getVideoPic()).into(gridViewHolderWithPicture.ivAnswerTwo);
                        Glide.with(mContext).load(sharesListBeen.get(3).getVideoPic()).into(gridViewHolderWithPicture.ivAnswerThree);

                        gridViewHolderWithPicture.tvQiu.setVisibility(View.INVISIBLE);
                        gridViewHolderWithPicture.tvHui.setVisibility(View.INVISIBLE);
                        gridViewHolderWithPicture.tvDa.setVisibility(View.VISIBLE);

                        gridViewHolderWithPicture.cardAnswerOne.setVisibility(View.VISIBLE);
                        gridViewHolderWithPicture.cardAnswerTwo.setVisibility(View.VISIBLE);
                        gridViewHolderWithPicture.cardAnswerThree.setVisibility(View.VISIBLE);
                        gridViewHolderWithPicture.cardAnswerFour.setVisibility(View.GONE);
                        break;
                }
                //当有四个及以上答案时
                if (sharesListBeen.size() >= 5) {
                    Glide.with(mContext).load(sharesListBeen.get(1).getVideoPic()).into(gridViewHolderWithPicture.ivAnswerOne);
                    Glide.with(mContext).load(sharesListBeen.get(2).getVideoPic()).into(gridViewHolderWithPicture.ivAnswerTwo);
                    Glide.with(mContext).load(sharesListBeen.get(3).getVideoPic()).into(gridViewHolderWithPicture.ivAnswerThree);
                    Glide.with(mContext).load(sharesListBeen.get(4).getVideoPic()).into(gridViewHolderWithPicture.ivAnswerFour);
                    gridViewHolderWithPicture.tvQiu.setVisibility(View.INVISIBLE);
                    gridViewHolderWithPicture.tvHui.setVisibility(View.INVISIBLE);
                    gridViewHolderWithPicture.tvDa.setVisibility(View.INVISIBLE);

                    gridViewHolderWithPicture.cardAnswerOne.setVisibility(View.VISIBLE);
                    gridViewHolderWithPicture.cardAnswerTwo.setVisibility(View.VISIBLE);
                    gridViewHolderWithPicture.cardAnswerThree.setVisibility(View.VISIBLE);
                    gridViewHolderWithPicture.cardAnswerFour.setVisibility(View.VISIBLE);

                    gridViewHolderWithPicture.tvAnswerNum.setVisibility(View.VISIBLE);

                    gridViewHolderWithPicture.tvAnswerNum.setText((mTopicList.get(position).getJoinCount()-1)+"");
                }else {
                    gridViewHolderWithPicture.tvAnswerNum.setVisibility(View.GONE);
                }
            }


        }else if (holder instanceof MyViewHolder) {

            // Subtracting mRet maps the adapter position onto the shared index of both lists.
            // Example: with mRet 2, position 5 reads topic and shares at index 3. Only the upper
            // bound is checked before reading.
            final int mFindItemPosition = position-mRet;
            if (mFindItemPosition < mTopicList.size()) {
                final Discovery.DATABean.TopicListBean topicListBean = mTopicList.get(mFindItemPosition);//根据position取出数据对象
                final List<ResultDataBean> sharesListBeen = mSharesList.get(mFindItemPosition);

            ((MyViewHolder) holder).mFindItemGoLabelTv.setText(topicListBean.getTopicTitle());
            ((MyViewHolder) holder).mFindItemGoNumTv.setText(String.valueOf(topicListBean.getJoinCount()));
            // A fresh inner adapter is built on every bind. Its callback captures this row's
            // index, so setOnResult later knows which row the detail screen changed.
            FindItemAdapter mItemAdapter = new FindItemAdapter(mContext, mActivity, sharesListBeen, new FindItemAdapter.WhickClick() {
                @Override
                public void whickClick() {
                    mClickPosition = mFindItemPosition;
                }
            });

            // The inner list scrolls horizontally, with a new layout manager set on each bind.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, OrientationHelper.HORIZONTAL, false);
            ((MyViewHolder) holder).mFindItemRecyclerView.setLayoutManager(linearLayoutManager);
            ((MyViewHolder) holder).mFindItemRecyclerView.setAdapter(mItemAdapter);

            Glide.with(mContext).load(topicListBean.getHeadImgUrlSmall()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(((MyViewHolder) holder).mFindItemHeadIv);
            ((MyViewHolder) holder).mFindItemNameTv.setText(topicListBean.getUserName());
            ((MyViewHolder) holder).mFindItemRecyclerView.setItemAnimator(new DefaultItemAnimator());

            ((MyViewHolder) holder).mFindCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the card opens the poster's profile by fkUuid, and the label area
                    // below opens the topic detail.
                    OtherUserInfoActivity.launch(mContext, topicListBean.getFkUuid());
                }
            });//数据设置完成之后，给View设置点击事件
                ((MyViewHolder) holder).mFindItemGoFl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FindDetailActivity.launch(mActivity, topicListBean);

                    }
                });

        }
        }else if (holder instanceof HotTypeViewHolder) {
            // The banner is built only once a banner list has been set, with a delay of 5 passed
            // to the banner view.
            if (mBannerList != null)
            ((HotTypeViewHolder) holder).mBannerView.delayTime(5).build(mBannerList);

        }else if (holder instanceof TanlateViewHolder) {
            // Built from whatever mTalentList holds at bind time. It is kept in the field so
            // setOnResult can pass results to it.
            mFindTalentItemAdapter = new FindTalentItemAdapter(mContext,mActivity,mTalentList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,OrientationHelper.HORIZONTAL,false);
            ((TanlateViewHolder) holder).mFindTalentItemRecyclerView.setLayoutManager(linearLayoutManager);
            ((TanlateViewHolder) holder).mFindTalentItemRecyclerView.setAdapter(mFindTalentItemAdapter);
        }else if (holder instanceof FriendViewHolder) {
            /*
            * 设置有人了
            * */
            if (mUserGfDto != null) {
                // The recommendation card is filled only while a recommended user is held; after
                // it is cleared the card keeps its old views.
                Glide.with(mContext).load(mUserGfDto.getHeadImgUrlSmall()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(((FriendViewHolder) holder).mFindFriendItemHeadVic);
                ((FriendViewHolder) holder).mFindFriendNameTv.setText(mUserGfDto.getUserName());
                ((FriendViewHolder) holder).mFindFriendItemRl.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The row opens the recommended user's profile by mobile number,
                                // whereas the topic rows use fkUuid.
                                OtherUserInfoActivity.launch(mActivity, mUserGfDto.getMobile());
                            }
                        }
                );

                ((FriendViewHolder) holder).mFindFriendItemHeadVic.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        }
                );

                ((FriendViewHolder) holder).mFindFriendMoreIv.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The popup reports a status. Status 1 drops the recommendation,
                                // records in the application object that it should no longer be
                                // shown, and rebinds so the card is not filled again.
                                PopupManager mPopupManager = new PopupManager(mContext);
                                mPopupManager.showFriendRecommendMore(new PopupManager.PopCallBackListener() {
                                    @Override
                                    public void popResult(int requestStatues) {
                                        if (requestStatues == 1) {
                                            mUserGfDto = null;
                                            MyApplication.getInstance().setShowRecommendFriend(false);
                                            notifyDataSetChanged();
                                        }
                                    }
                                });
                            }
                        }
                );

                ((FriendViewHolder) holder).mFindFriendAddIv.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The LinkedHashMap keeps the insertion order of the three
                                // parameters handed to SignUtils.getSign. The same three values
                                // are then sent to the request along with the signature.
                                LinkedHashMap<String, String> stringStringLinkedHashMap = new LinkedHashMap<>();
                                stringStringLinkedHashMap.put("fkMobile", MyApplication.getInstance().getUserMobile());
                                stringStringLinkedHashMap.put("fkMobileFriend", mUserGfDto.getMobile());
                                stringStringLinkedHashMap.put("clientToken", MyApplication.getInstance().getClientToken());
                                //签名加了sign中还有加了momile
                                String sign = SignUtils.getSign(MyApplication.getInstance().getNakupenda(), stringStringLinkedHashMap);
                                ApiManager instance = ApiManager.getApiInstance();
                                Observable<PayAttentionToSysRecommend> ranking = instance.getGankApiService().payAttentionToSysRecommend
                                        (MyApplication.getInstance().getUserMobile(), mUserGfDto.getMobile(),
                                                MyApplication.getInstance().getClientToken(), sign);
                                // The request runs on an io thread and delivers on the main
                                // thread, so the callback can touch views and adapter state.
                                ranking
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(
                                                new Action1<PayAttentionToSysRecommend>() {
                                                    @Override
                                                    public void call(PayAttentionToSysRecommend payAttentionToSysRecommend) {
                                                        if (payAttentionToSysRecommend != null) {
                                                            /*错误码*/
                                                            int code = payAttentionToSysRecommend.getCODE();
                                                            // A CODE of 0 with DATA present counts as success;
                                                            // any other response is ignored, and the error
                                                            // callback only prints the stack trace. A returned
                                                            // user becomes the new recommendation and is swapped
                                                            // in by the animation without a full rebind. A
                                                            // missing user clears the card through
                                                            // notifyDataSetChanged.
                                                            if (code == 0 && payAttentionToSysRecommend.getDATA() != null) {
                                                                /*判断是否有下一个推荐用户 有userDto则有没有则没有  null*/
                                                                UserGfDto userGfDto = payAttentionToSysRecommend.getDATA().getUserGfDto();
                                                                if (userGfDto != null) {
                                                                    /*有的话变显示*/
                                                                    mUserGfDto = userGfDto;
                                                                    /*加动画*/
                                                                    animation(((FriendViewHolder) holder).mFindFriendItemRl, holder,true);
                                                                } else {
                                                                    mUserGfDto = null;
                                                                    notifyDataSetChanged();
                                                                }
                                                            }
                                                        }

                                                    }

                                                },
                                                new Action1<Throwable>() {
                                                    @Override
                                                    public void call(Throwable throwable) {
                                                        throwable.printStackTrace();
                                                    }
                                                }
                                        );

                            }
                        }
                );
            }
        }
    }

    /**
     * Two chained 200 ms animators on the same view. The first fades it out while moving
     * translationY from 0 to 1 pixel. When it ends, the new avatar and name are loaded into the
     * holder, and then the second fades the view back in from translationY -1 to 0. The holder
     * must be a FriendViewHolder and mUserGfDto must be non-null when the first animation ends,
     * because the end listener casts the holder and reads the user.
     */
    public void animation(final View view, final RecyclerView.ViewHolder holder, boolean isHaveNewData) {
        PropertyValuesHolder value1 = PropertyValuesHolder.ofFloat("translationY", 0, 1);
        final PropertyValuesHolder value1E = PropertyValuesHolder.ofFloat("translationY", -1, 0);
        PropertyValuesHolder value3 = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
        final PropertyValuesHolder value3E = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);

        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, value1, value3);
        final ObjectAnimator objectAnimatorE = ObjectAnimator.ofPropertyValuesHolder(view, value1E, value3E);

        objectAnimator.setDuration(200).addListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        Glide.with(mContext).load(mUserGfDto.getHeadImgUrlSmall()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(((FriendViewHolder) holder).mFindFriendItemHeadVic);
                        ((FriendViewHolder) holder).mFindFriendNameTv.setText(mUserGfDto.getUserName());
                        objectAnimatorE.setDuration(200).start();
                    }
                }
        );
        objectAnimator.start();
    }



    @Override
    public int getItemCount() {
        // One row per inner list, and 0 once onDestroy has nulled the list.
        if (mSharesList == null){
            return 0;
        }else {
            return mSharesList.size();
        }
    }

    /**
     * 根据加载更多
     */
    public Bundle getBundle() {
        // Builds the paging cursor from the last topic loaded: its join count under "joinCount"
        // and its update time under "UPDATETIME". With no topics loaded, the bundle is empty.
        Bundle bundle = new Bundle();
        if (mTopicList != null && mTopicList.size() >= 1) {
            int joinCount = mTopicList.get(mTopicList.size() - 1).getJoinCount();
            String updateTime = mTopicList.get(mTopicList.size() - 1).getUpdateTimeJoin();
            bundle.putInt("joinCount", joinCount);
            bundle.putString("UPDATETIME", updateTime);

        }
        return bundle;
    }

    /**
     * Code 0 refreshes the row at mClickPosition with the "data_bean_list" extra. The existing
     * inner list is cleared and refilled rather than replaced, so the same list object stays in
     * mSharesList. An empty result removes the row from both lists at the same index. Example: an
     * empty list returned for row 2 deletes row 2, and later rows move up by one. Code 1 goes to
     * the talent adapter if one has been bound.
     */
    public void setOnResult(Intent data, int RequestCode) {

        switch (RequestCode) {
            case 0:
                List<ResultDataBean> resultDataBeanList = mSharesList.get(mClickPosition);
                resultDataBeanList.clear();
                List<ResultDataBean> resultDataBeans = (List<ResultDataBean>) data.getSerializableExtra("data_bean_list");
                if (resultDataBeans.size() == 0) {
                    mTopicList.remove(mClickPosition);
                    mSharesList.remove(mClickPosition);
                } else {
                    resultDataBeanList.addAll(resultDataBeans);
                }
                notifyDataSetChanged();
                break;
            case 1:
                if (mFindTalentItemAdapter != null)
                mFindTalentItemAdapter.setOnResult(data);
                break;
        }
    }


    /**
     * Views of the recommended-friend card, bound by ButterKnife from the row view.
     */
    public static class FriendViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.find_friend_item_head_vic)
        CircleImageView mFindFriendItemHeadVic;
        @BindView(R.id.find_friend_add_iv)
        ImageView mFindFriendAddIv;
        @BindView(R.id.find_friend_more_iv)
        ImageView mFindFriendMoreIv;
        @BindView(R.id.find_friend_item_rl)
        RelativeLayout mFindFriendItemRl;
        @BindView(R.id.find_friend_name_tv)
        TextView mFindFriendNameTv;

        public FriendViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the horizontal list that shows talents.
     */
    public static class TanlateViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.find_talent_item_recycler_view)
        RecyclerView mFindTalentItemRecyclerView;

        public TanlateViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class HotTypeViewHolder extends RecyclerView.ViewHolder {
        BannerView mBannerView;

        /**
         * Looks up the banner with findViewById instead of ButterKnife, so the layout must contain
         * find_type_banner_view.
         */
        public HotTypeViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            mBannerView =  (BannerView) itemView.findViewById(R.id.find_type_banner_view);
        }
    }

    /**
     * Topic row views: poster avatar and name, the horizontal answer list, and the label area with
     * its join count.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.find_iv)
        ImageView mFindItemHeadIv;
        @BindView(R.id.find_item_name_tv)
        TextView mFindItemNameTv;
        @BindView(R.id.find_item_recycler_view)
        RecyclerView mFindItemRecyclerView;
        @BindView(R.id.find_item_go_label_tv)
        TextView mFindItemGoLabelTv;
        @BindView(R.id.find_item_go_num_tv)
        TextView mFindItemGoNumTv;
        @BindView(R.id.find_item_go_iv)
        ImageView mFindItemGoIv;
        @BindView(R.id.find_item_go_fl)
        RelativeLayout mFindItemGoFl;
        @BindView(R.id.find_card_view)
        CardView mFindCardView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /*
     *图片列子ViewHolder
     **/
     public class GridViewHolder extends RecyclerView.ViewHolder {
        /**
         * This holder is an inner, non-static class, so its click handler can reach the adapter's
         * mSharesList, mActivity and TAG.
         */
        @BindView(R.id.topicPic)
        ImageView topicPic;
        @BindView(R.id.usericon)
        CircleImageView userIcon;
        @BindView(R.id.iconTextView)
        IconTextView iconTextView;


        public GridViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

         /**
          * Tapping the cover sends the whole share list plus this row's layout position to
          * SecondFindActivity; the cast requires the list at runtime to be Serializable. Tapping
          * the title opens the topic detail by the topicId of element 0. Both handlers read the
          * position at click time, so they follow rows that have moved.
          */
         @OnClick({R.id.topicPic, R.id.iconTextView})
         public void onViewClicked(View view) {
             switch (view.getId()) {
                 case R.id.topicPic:
                     Bundle bundle = new Bundle();
                     bundle.putSerializable("topic_list_bean", (Serializable) mSharesList);
                     int layoutPosition = getLayoutPosition();
                     bundle.putInt("position", layoutPosition);
                     Log.e(TAG, "onViewClicked: "+layoutPosition );
                     SecondFindActivity.launch(mActivity, bundle);
                     break;
                 case R.id.iconTextView:
                     Log.e("FindAdapter", "666666666");
                     FindDetailActivity.launch(mSharesList.get(getLayoutPosition()).get(0).getTopicId(), mActivity);
                     break;
             }
         }
     }


    /**
     * 展示答案item为四张图片组成的ViewHolder
     */
    public class GridViewHolderWithPicture extends RecyclerView.ViewHolder {
        /**
         * The same cover, avatar and title as the plain grid cell, plus four answer cards, three
         * labels and an answer count.
         */
        @BindView(R.id.topicPic)
        ImageView topicPic;
        @BindView(R.id.usericon)
        CircleImageView userIcon;
        @BindView(R.id.iconTextView)
        IconTextView iconTextView;

        @BindView(R.id.card_answer_one)
        CardView cardAnswerOne;
        @BindView(R.id.card_answer_two)
        CardView cardAnswerTwo;
        @BindView(R.id.card_answer_three)
        CardView cardAnswerThree;
        @BindView(R.id.card_answer_four)
        CardView cardAnswerFour;

        @BindView(R.id.iv_answer_one)
        ImageView ivAnswerOne;
        @BindView(R.id.iv_answer_two)
        ImageView ivAnswerTwo;
        @BindView(R.id.iv_answer_three)
        ImageView ivAnswerThree;
        @BindView(R.id.iv_answer_four)
        ImageView ivAnswerFour;

        @BindView(R.id.tv_qiu)
        TextView tvQiu;
        @BindView(R.id.tv_hui)
        TextView tvHui;
        @BindView(R.id.tv_da)
        TextView tvDa;
        @BindView(R.id.tv_answer_num)
        TextView tvAnswerNum;

        /**
         * Set by setData on each bind and used only in the click log.
         */
        private int mCuurPosition = 0;

        public GridViewHolderWithPicture(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The cover and the first three answer thumbnails open SecondFindActivity at this row. The
         * title and the fourth thumbnail open the topic detail instead, by the topicId of element
         * 0.
         */
        @OnClick({R.id.topicPic, R.id.iconTextView,R.id.iv_answer_four, R.id.iv_answer_one, R.id.iv_answer_two, R.id.iv_answer_three})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.topicPic:
                case R.id.iv_answer_one:
                case R.id.iv_answer_two:
                case R.id.iv_answer_three:
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("topic_list_bean", (Serializable) mSharesList);
                    int layoutPosition = getLayoutPosition();
                    Log.e(TAG, "onViewClicked: "+layoutPosition+"position "+mCuurPosition );
                    bundle.putInt("position", layoutPosition);
                    SecondFindActivity.launch(mActivity, bundle);
                    break;
                case R.id.iconTextView:
                case R.id.iv_answer_four:
                    FindDetailActivity.launch(mSharesList.get(getLayoutPosition()).get(0).getTopicId(), mActivity);
                    break;
            }
        }

        /**
         * Called from onBindViewHolder with the adapter position being bound.
         */
        public void setData(int position) {
            mCuurPosition = position;
        }
    }
}
