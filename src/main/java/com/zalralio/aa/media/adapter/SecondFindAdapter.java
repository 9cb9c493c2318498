/*
 * Drives a vertical list of question rows: each row is a list of ResultDataBean with the question
 * at index 0 and its answers after it. A row is shown as a paged horizontal big list with a
 * thumbnail strip below, and each follows the other's scroll position. Binding a row builds fresh
 * child adapters on the same row list and sizes the row frame by entry count. The first time a
 * position is bound, it requests up to 20 answers from the server, and these replace the row's
 * answers. The row list is changed in place by addData, that reply, deletions from the big list
 * and the follow-state observer, each followed by a notify call; release() must be called when the
 * adapter is dropped, since the constructor registers an observer on an application-wide object.
 */
package com.zalralio.aa.media.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalralio.Constant;
import com.zalralio.R;
import com.zalralio.aa.aObserver.VideoObserver;
import com.zalralio.aa.common.CommonMethods;
import com.zalralio.aa.common.beans.DiscoveryNewBean;
import com.zalralio.aa.common.beans.QuerySharesByCondition;
import com.zalralio.aa.common.beans.ResultDataBean;
import com.zalralio.aa.common.beans.VideoObserverBean;
import com.zalralio.aa.common.ui.jiaozivideo.JZVideoPlayer;
import com.zalralio.aa.common.ui.jiaozivideo.cusomview.MyJZVideoPlayerStandard;
import com.zalralio.aa.common.utils.DisplayUtil;
import com.zalralio.api.ApiManager;
import com.zalralio.base.MyApplication;
import com.zalralio.utils.SignUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SecondFindAdapter extends RecyclerView.Adapter<SecondFindAdapter.MyViewholder> {
    private static final String TAG = "SecondFindAdapter";
    private Context mContext;
    private Activity mActivity;
    private FragmentManager mFragmentManager;
    /**
     * Outer list holds one row per item, and each inner list is the very object passed to that
     * row's child adapters, so changes made in place show up there on the next notify. The
     * caller's list is kept, not copied, so addData also grows it.
     */
    private List<List<ResultDataBean>> mResultDataBeans;
    private SecondFindbigItemAdapter.IBackListener mIBackListener;
    private VideoObserver.IVideoObserver mVideoObserver;


    public class MyViewholder extends RecyclerView.ViewHolder {
        @BindView(R.id.find_item_big_rv)
        RecyclerView mFindItemBigRv;
        @BindView(R.id.find_item_small_rv)
        RecyclerView mFindItemSmallRv;
        @BindView(R.id.find_item_solid_tv)
        TextView mFindItemSolidTv;
        @BindView(R.id.find_item_tv)
        TextView mFindItemTv;
        @BindView(R.id.find_item_fl)
        RelativeLayout mFindItemFl;
        /**
         * Index of the big-list page whose video was last started; it is reset to -1 on every bind
         * so the first settled page after a rebind starts again.
         */
        public int lastBigPosition = -1;

        public MyViewholder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public SecondFindAdapter(Context context, Activity activity, FragmentManager fragmentManager, List<List<ResultDataBean>> resultDataBeans, SecondFindbigItemAdapter.IBackListener iBackListener) {
        mContext = context;
        mActivity = activity;
        mFragmentManager = fragmentManager;
        mResultDataBeans = resultDataBeans;
        mIBackListener = iBackListener;
        // The observer stays registered until release(). Every entry in every row whose fkUuid
        // matches the notification gets its follow flag from isWatch(). The whole list is then
        // redrawn, even when nothing matched.
        MyApplication.getInstance().mAContentUtils.mVideoObserver.register(mVideoObserver = new VideoObserver.IVideoObserver() {
            @Override
            public void update(VideoObserverBean observerBean) {
                if (observerBean != null) {
                    //只处理isDelete为-1的通知
                    if(observerBean.getIsDelete()!=-1){
                        return;
                    }
                    String fkMobile = observerBean.getFkUuid();
                    if (mResultDataBeans != null) {
                        for (int i = 0; i < mResultDataBeans.size(); i++) {
                            List<ResultDataBean> resultDataBeans = mResultDataBeans.get(i);
                            if (resultDataBeans != null) {
                                for (int j = 0; j < resultDataBeans.size(); j++) {
                                    ResultDataBean resultDataBean = resultDataBeans.get(j);
                                    if (resultDataBean != null) {
                                        String fkMobile1 = resultDataBean.getFkUuid();
                                        if (fkMobile1 != null && fkMobile1.equals(fkMobile)) {  //用户相同的，都设置关注属性
                                            resultDataBean.setIsAmPayAttToFriend(observerBean.isWatch());
                                        }
                                    }
                                }
                            }
                        }
                    }
                    notifyDataSetChanged();
                }
            }
        });
    }

    /** Stops the updates of the bus; the screen calls it when it drops this adapter. */
    public void release() {
        MyApplication.getInstance().mAContentUtils.mVideoObserver.unregister(mVideoObserver);
    }

    /**
     * Each incoming result becomes one appended row: the topic question first, then all its
     * answers, which is the order the rest of this adapter relies on for index 0.
     */
    public void addData(List<DiscoveryNewBean.DATABean.ResultDataBean> resultData) {
        for (DiscoveryNewBean.DATABean.ResultDataBean resultDataBean : resultData) {
            List<ResultDataBean> ngResultDataBeans = new ArrayList<>();
            ngResultDataBeans.add(resultDataBean.getMapDataWenDa().getTopicTiWenData());
            ngResultDataBeans.addAll(resultDataBean.getMapDataWenDa().getAnswerData());
            mResultDataBeans.add(ngResultDataBeans);
        }
        notifyDataSetChanged();
    }

    //重置小Rv上一次记录的位置
    public void setInitLastItemPosition() {
        // Resetting lets the next scroll of any strip redo the scaling and the title even when its
        // first visible index equals the last one seen.
        this.mLastItemPosition = -1;
    }

    /**
     * One value for the whole adapter, shared by every row's strip, so a strip compares its first
     * visible index with that of whichever strip scrolled last.
     */
    private int mLastItemPosition = -1;

    @Override
    public SecondFindAdapter.MyViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.second_find_item, parent, false);
        return new MyViewholder(view);
    }

    /**
     * Row positions already sent for more data; only the keys matter. Entries are never removed,
     * so a position is requested at most once per adapter, even when rows shift or the request
     * fails.
     */
    private Map<Integer, Integer> mIntegerMap = new HashMap<>();

    @Override
    public void onBindViewHolder(final SecondFindAdapter.MyViewholder holder, final int position) {
        if (position < mResultDataBeans.size()) {
            final List<ResultDataBean> resultDataBeans = mResultDataBeans.get(position);
            // One strip layout manager per bind, shared by both helpers: mBindSmallRv installs it
            // on the strip, and the big list's listeners scroll it so the strip follows the pager.
            final LinearLayoutManager mSmallLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            mBindBigRv(holder, resultDataBeans, mSmallLinearLayoutManager, position);
            mBindSmallRv(holder, resultDataBeans, mSmallLinearLayoutManager,position);
            //设置宽度
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.mFindItemFl.getLayoutParams();
            int leftRight2 = 33;
            int leftRight3 = 6;
            int leftRight = DisplayUtil.dp2px(mContext,leftRight2);
            int rightMargin = DisplayUtil.dp2px(mContext,leftRight3);
            // Row frame width grows by 47dp per entry up to three entries: 1 gives 94dp, 2 gives
            // 141dp and 3 gives 188dp, while four or more cap at 225dp and drop the 6dp right
            // margin. All cases keep a 33dp top margin.
            switch (resultDataBeans.size()) {
                case 1:
                    layoutParams.width = DisplayUtil.dp2px(mContext,94);
                    layoutParams.setMargins(0, leftRight, rightMargin, 0);
                    break;
                case 2:
                    layoutParams.width = DisplayUtil.dp2px(mContext,141);
                    layoutParams.setMargins(0, leftRight, rightMargin, 0);
                    break;
                case 3:
                    layoutParams.width = DisplayUtil.dp2px(mContext,188);
                    layoutParams.setMargins(0, leftRight, rightMargin, 0);
                    break;
                default:
                    layoutParams.width = DisplayUtil.dp2px(mContext,225);
                    layoutParams.setMargins(0, leftRight, 0, 0);
                    break;
            }
            holder.mFindItemFl.setLayoutParams(layoutParams);
            //请求下一页数据
            ResultDataBean resultDataBean = resultDataBeans.get(0);
            // Paging keys come from the question at index 0, and the map check means a recycled or
            // redrawn position does not send the request again.
            if (!mIntegerMap.containsKey(position)) {
                mIntegerMap.put(position, 1);
                getMoreData(resultDataBean.getTopicId(), resultDataBean.getUpdateTimeLike(), resultDataBean.getLikeCount(), position);
            }
        }
    }

    /**
     * Sends one signed request for up to 20 answers of a topic, starting from the given like time
     * and count. On success it rebuilds the row that was at lastItemPosition when the call began.
     */
    public void getMoreData(String topicId, String updateTimeLike, int likeCount, final int lastItemPosition) {
        // TextUtils.isEmpty is true for null as well, so a missing time is sent as an empty
        // string.
        if (TextUtils.isEmpty(updateTimeLike)) {
            updateTimeLike = "";
        }
        String mFkMobile = MyApplication.getInstance().getUserUUID();
        int rows = 20;
        String mClientToken = MyApplication.getInstance().getClientToken();
        String mNakupanda=null;
        boolean isEmpty = TextUtils.isEmpty(mFkMobile);
        // The signing key is Constant.NAKUPANDA when there is no user id, and the per-user value
        // from getNakupenda() otherwise.
        if(isEmpty){
            mNakupanda=Constant.NAKUPANDA;
        }else{
            mNakupanda=MyApplication.getInstance().getNakupenda();
        }
        String queryType = "askDatas";

        // LinkedHashMap keeps the insertion order below when getSign reads the entries; the values
        // mirror the arguments of the API call that carries the signature.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("fkUuid", mFkMobile);
        paramsMap.put("rows", rows + "");
        paramsMap.put("clientToken", mClientToken);
        paramsMap.put("queryType", queryType);
        paramsMap.put("topicId", topicId);
        paramsMap.put("updateTimeLike", updateTimeLike);
        paramsMap.put("likeCount", String.valueOf(likeCount));

        String sign = SignUtils.getSign(mNakupanda, paramsMap);
        // The row object is captured now because rows can be removed or moved before the reply,
        // and the callback finds it again by identity.
        final List<ResultDataBean> requestedRow = mResultDataBeans.get(lastItemPosition);
        ApiManager apiInstance = ApiManager.getApiInstance();
        apiInstance.getGankApiService()
                .querySharesByConditionWithoutQuestion(mFkMobile, rows + "", mClientToken, queryType, topicId, updateTimeLike, likeCount, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<QuerySharesByCondition>() {
                    @Override
                    public void call(QuerySharesByCondition querySharesByCondition) {
                        // Only replies with CODE 0 are used. Any other reply is ignored and, since
                        // the position stays in mIntegerMap, not retried.
                        if (querySharesByCondition != null && querySharesByCondition.getCODE() == 0) {
                            List<ResultDataBean> resultData = querySharesByCondition.getDATA().getResultData();
                            // A row deleted in the meantime is no longer in the list, so the reply
                            // is dropped.
                            int rowPosition = indexOfRow(requestedRow);
                            if (rowPosition < 0) {
                                return;
                            }
                            List<ResultDataBean> resultDataBeans = mResultDataBeans.get(rowPosition);
                            ResultDataBean resultDataBean = resultDataBeans.get(0);
                            // The question is kept and every old answer is replaced, not appended:
                            // a row [Q, A1, A2] with a reply of B1..B20 becomes [Q, B1, ..., B20].
                            // The change is made in the same list object the child adapters hold.
                            resultDataBeans.clear();
                            resultDataBeans.add(resultDataBean);
                            resultDataBeans.addAll(resultData);
                            // The same list object is removed and put back at its own index, so
                            // the outer order is unchanged; notifyDataSetChanged then redraws
                            // every row.
                            mResultDataBeans.remove(rowPosition);
                            mResultDataBeans.add(rowPosition, resultDataBeans);
                            notifyDataSetChanged();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only logged, and the position remains marked as requested.
                        Log.e(TAG, "call: ");
                    }
                });

    }

    /**
     * Overwritten on each bind, so it points at the strip adapter of the most recently bound row.
     */
    public SecondFindsmallItemAdapter mSecondFindSmallItemAdapter;

    private void mBindSmallRv(final MyViewholder holder, final List<ResultDataBean> resultDataBeans, final LinearLayoutManager mSmallLinearLayoutManager, final int position) {
        // Tapping a thumbnail aligns that index to the strip's left edge and moves the big list to
        // the same index.
        final SecondFindsmallItemAdapter secondFindsmallItemAdapter = new SecondFindsmallItemAdapter(mContext, resultDataBeans, new SecondFindsmallItemAdapter.IBackClickListener() {
            @Override
            public void click(int clickPosition) {
                mSmallLinearLayoutManager.scrollToPositionWithOffset(clickPosition, 0);
                holder.mFindItemBigRv.scrollToPosition(clickPosition);
            }
        });
        mSecondFindSmallItemAdapter = secondFindsmallItemAdapter;
        // A recycled holder still carries the previous row's listeners, and clearing them keeps
        // listeners from stacking up on each rebind.
        holder.mFindItemSmallRv.setOnFlingListener(null);
        holder.mFindItemSmallRv.clearOnScrollListeners();
        holder.mFindItemSmallRv.setLayoutManager(mSmallLinearLayoutManager);
        holder.mFindItemSmallRv.setAdapter(secondFindsmallItemAdapter);
        holder.mFindItemSmallRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // On idle the strip snaps to whole items: if the first visible item is pushed left
                // by more than half its width, the next one is aligned instead. With a width of
                // 100px and left at -60, 60 > 50, so index+1 is aligned and the big list jumps
                // there too.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE://滚动停止
                        int firstVisibleItemPosition = mSmallLinearLayoutManager.findFirstVisibleItemPosition();
                        if (firstVisibleItemPosition >= 0) {
                            View view = mSmallLinearLayoutManager.findViewByPosition(firstVisibleItemPosition);
                            if (view != null) {
                                int itemWidth = view.getRight() - view.getLeft();
                                int left = view.getLeft();
                                int abs = Math.abs(left);
                                int halfWidth = itemWidth / 2;
                                if (abs > halfWidth) {
                                    mSmallLinearLayoutManager.scrollToPositionWithOffset(firstVisibleItemPosition + 1, 0);
                                    holder.mFindItemBigRv.scrollToPosition(firstVisibleItemPosition + 1);
                                } else {
                                    mSmallLinearLayoutManager.scrollToPositionWithOffset(firstVisibleItemPosition, 0);
                                    holder.mFindItemBigRv.scrollToPosition(firstVisibleItemPosition);
                                }
                            }
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING://拖动
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING://自动滚动开始
                        break;
                }
                Log.e(TAG, "onScrollStateChanged: " + newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = mSmallLinearLayoutManager.findFirstVisibleItemPosition();
                Log.e(TAG, "mFindItemSmallRv firstVisibleItemPosition: " + firstVisibleItemPosition);
                // Work happens only when the first visible index differs from the shared
                // mLastItemPosition, so repeated scroll events within one item do nothing.
                if (firstVisibleItemPosition >= 0 && firstVisibleItemPosition != mLastItemPosition) {
                    View view = mSmallLinearLayoutManager.findViewByPosition(firstVisibleItemPosition + 1);
                    View viewFont = mSmallLinearLayoutManager.findViewByPosition(firstVisibleItemPosition);

                    View viewAfter = mSmallLinearLayoutManager.findViewByPosition(firstVisibleItemPosition + 2);
                    View viewAfter2 = mSmallLinearLayoutManager.findViewByPosition(firstVisibleItemPosition + 3);
                    View viewAfter3 = mSmallLinearLayoutManager.findViewByPosition(firstVisibleItemPosition + 4);

                    // The item after the leftmost one is shown at full size, while the leftmost
                    // and the next three are shrunk to 0.8. Views that are not laid out come back
                    // null and are skipped by scaleX.
                    scaleX(view, 1.0f);
                    scaleX(viewFont, 0.8f);
                    scaleX(viewAfter, 0.8f);
                    scaleX(viewAfter2, 0.8f);
                    scaleX(viewAfter3, 0.8f);

                    // The title reads 提问 only while index 0, the question, is leftmost, and 回答
                    // otherwise.
                    if (firstVisibleItemPosition == 0) {
                        holder.mFindItemTv.setText("提问");
                    } else {
                        holder.mFindItemTv.setText("回答");
                    }
                    mLastItemPosition = firstVisibleItemPosition;
                    //倒数第三个元素可见时，认为滑到分页终点
                    int lastVisibleIndex = mSmallLinearLayoutManager.getItemCount() - 3;
                    if (firstVisibleItemPosition == lastVisibleIndex) {
                        //这里应该加载更多了
                        Log.e(TAG, "onScrolled: 加载更多");
                    }
                }
            }
        });
    }

    /**
     * Despite its name, this sets both X and Y scale; a null view is ignored.
     */
    public void scaleX(View view, float i) {
        if (view != null) {
            view.setScaleX(i);
            view.setScaleY(i);
        }
    }

    /**
     * As with the strip adapter field, this holds the big adapter of the most recently bound row
     * only.
     */
    public SecondFindbigItemAdapter mMSecondFindbigItemAdapter;

    private void mBindBigRv(final MyViewholder holder, final List<ResultDataBean> resultDataBeans, final LinearLayoutManager mSmallLinearLayoutManager, final int position) {
        final LinearLayoutManager mBigLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        // Delete events from the big list are first passed up with the row's bind-time position,
        // then applied to this adapter's data.
        final SecondFindbigItemAdapter secondFindbigItemAdapter = new SecondFindbigItemAdapter(mContext, mActivity, mFragmentManager, resultDataBeans, new SecondFindbigItemAdapter.IBackListener() {
            @Override
            public void deleteShare(ResultDataBean resultDataBean, int deletePosition) {
                if (mIBackListener != null) {
                    mIBackListener.deleteShare(resultDataBean, position);
                }
                // The row is looked up by identity because its index may have changed since bind;
                // if it is gone, nothing more is done.
                final int rowPosition = indexOfRow(resultDataBeans);
                if (rowPosition < 0) {
                    return;
                }
                List<ResultDataBean> resultDataBeans = mResultDataBeans.get(rowPosition);
                // Removes only the first entry whose fkUuid equals the deleted one's, then stops;
                // entries with an empty fkUuid never match.
                for (int i = 0; i < resultDataBeans.size(); i++) {
                    ResultDataBean resultDataBean1 = resultDataBeans.get(i);
                    String fkMobile = resultDataBean1.getFkUuid();
                    if (!TextUtils.isEmpty(fkMobile)) {
                        String fkMobile1 = resultDataBean.getFkUuid();
                        if (fkMobile.equals(fkMobile1)) {
                            resultDataBeans.remove(i);
                            // The row is taken out and put back only if entries remain, so a row
                            // left empty is dropped from the outer list.
                            mResultDataBeans.remove(rowPosition);
                            if (resultDataBeans.size() > 0) {
                                mResultDataBeans.add(rowPosition, resultDataBeans);
                            }
                            holder.mFindItemBigRv.getAdapter().notifyItemRemoved(i);
                            holder.mFindItemSmallRv.getAdapter().notifyItemRemoved(i + 1);
                            if (mResultDataBeans.size() == 0 && mIBackListener != null) {//全删除了，该页面出栈
                                mIBackListener.back();
                            }
                            break;
                        }
                    }
                }

            }

            @Override
            public void back() {
                if (mIBackListener != null) {
                    mIBackListener.back();
                }
            }
        });
        mMSecondFindbigItemAdapter = secondFindbigItemAdapter;
        // PagerSnapHelper.attachToRecyclerView throws if the list already has a fling listener,
        // which a recycled holder keeps from its previous bind. So that listener is cleared first,
        // along with the old scroll listeners.
        holder.mFindItemBigRv.setOnFlingListener(null);
        holder.mFindItemBigRv.clearOnScrollListeners();
        holder.lastBigPosition = -1;
        holder.mFindItemBigRv.setLayoutManager(mBigLinearLayoutManager);
        holder.mFindItemBigRv.setAdapter(secondFindbigItemAdapter);
        // Snapping makes each fling settle on a single page.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(holder.mFindItemBigRv);
        holder.mFindItemBigRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // During a swipe no page is completely visible and this returns -1, so videos
                // change only once a page has settled fully in view and differs from the last one
                // handled.
                int current = mBigLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
                if (current >= 0 && current != holder.lastBigPosition) {
                    holder.lastBigPosition = current;
                    View view = mBigLinearLayoutManager.findViewByPosition(current);
                    if (view != null) {
                        MyJZVideoPlayerStandard viewById = (MyJZVideoPlayerStandard) view.findViewById(R.id.recommend_item_jz_video_player);
                        if (viewById != null) {
                            // Any playing video is stopped before the settled page's player
                            // starts.
                            JZVideoPlayer.releaseAllVideos();
                            int lastItemPosition = mBigLinearLayoutManager.getItemCount() - 1;
                            // The last page plays without a finish callback, while earlier pages
                            // hand their finish to CommonMethods.starVideo with both layout
                            // managers and the settled index.
                            if (current == lastItemPosition) {
                                viewById.startVideo();
                            } else {
                                MyJZVideoPlayerStandard finalViewById = viewById;
                                final int finalCurrent = current;
                                viewById.startVideo(false, new MyJZVideoPlayerStandard.IPlayFinish() {
                                    @Override
                                    public void playfinish() {
                                        CommonMethods.starVideo(
                                                holder.mFindItemBigRv,
                                                finalViewById,
                                                view,
                                                finalCurrent,
                                                mBigLinearLayoutManager,
                                                mSmallLinearLayoutManager
                                        );
                                    }
                                });
                            }
                        }
                    }
                    // The strip is aligned to the settled page, whether or not that page holds a
                    // player.
                    if (mSmallLinearLayoutManager != null) {
                        mSmallLinearLayoutManager.scrollToPositionWithOffset(current, 0);
                    }
                }
            }
        });
    }


    /**
     * Matches by reference (==), not List.equals, so two rows with equal contents are told apart.
     * Returns -1 when the row is absent.
     */
    private int indexOfRow(List<ResultDataBean> row) {
        for (int i = 0; i < mResultDataBeans.size(); i++) {
            if (mResultDataBeans.get(i) == row) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return mResultDataBeans != null ? mResultDataBeans.size() : 0;
    }
}
