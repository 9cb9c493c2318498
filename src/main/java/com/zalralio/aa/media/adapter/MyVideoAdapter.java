/*
 * Shows a list of ResultDataBean rows in RecommendViewHolder cards. It keeps each row's follow
 * flag in step with a shared VideoObserver, and it fills in rows that lack a topic title by
 * fetching their share details. The constructor registers the observer and release() removes that
 * same instance, so the screen must release the adapter when it is done with it. Binding a row
 * gives the holder a listener whose deleteShare() removes that row and reports to IRemoveListener,
 * and binding may start getData(), whose main-thread reply swaps the row for the fetched bean. All
 * these paths read and change the one list held in mResultDataBeanList.
 */
package com.zalralio.aa.media.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalralio.Constant;
import com.zalralio.R;
import com.zalralio.aa.aObserver.VideoObserver;
import com.zalralio.aa.common.beans.ResultDataBean;
import com.zalralio.aa.common.beans.ShareDetails;
import com.zalralio.aa.common.beans.VideoObserverBean;
import com.zalralio.aa.media.fragments.IVideoInfoFragmentListener;
import com.zalralio.aa.share.viewholder.RecommendViewHolder;
import com.zalralio.api.ApiManager;
import com.zalralio.base.MyApplication;
import com.zalralio.utils.SignUtils;

import java.util.LinkedHashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyVideoAdapter extends RecyclerView.Adapter<RecommendViewHolder> {

    private Context mContext;
    private Activity mActivity;
    private List<ResultDataBean> mResultDataBeanList;
    private FragmentManager mFragmentManager;
    /**
     * Passed unchanged to every holder's setDataSource call.
     */
    private boolean mIsAnswer;
    private IRemoveListener mIRemoveListener;
    /**
     * Kept so release() unregisters the exact instance that the constructor registered.
     */
    private VideoObserver.IVideoObserver mVideoObserver;

    public MyVideoAdapter(Context mContext, Activity mActivity, List<ResultDataBean> resultDataBeanList,
                          FragmentManager fragmentManager, boolean isAnswer, IRemoveListener iRemoveListener) {
        this.mContext = mContext;
        this.mActivity = mActivity;
        this.mResultDataBeanList = resultDataBeanList;
        mFragmentManager = fragmentManager;
        mIsAnswer = isAnswer;
        this.mIRemoveListener = iRemoveListener;

        // Registered once per adapter, until release(). Every row whose fkUuid matches gets the new
        // follow state, so several rows by the same user change together. The whole list is redrawn
        // even when no row matched.
        MyApplication.getInstance().mAContentUtils.mVideoObserver.register(mVideoObserver = new VideoObserver.IVideoObserver() {
            @Override
            public void update(VideoObserverBean videoObserverBean) {
                String fkMobile = videoObserverBean.getFkUuid();
                if(mResultDataBeanList != null) {
                    for (int i = 0; i < mResultDataBeanList.size(); i++) {
                        ResultDataBean mResultDataBean = mResultDataBeanList.get(i);
                        if (mResultDataBean != null && mResultDataBean.getFkUuid().equals(fkMobile)) {
                            mResultDataBean.setIsAmPayAttToFriend(videoObserverBean.isWatch());
                        }
                    }
                }
                notifyDataSetChanged();
            }
        });
    }

    /** Stops the updates of the bus; the screen calls it when it drops this adapter. */
    public void release() {
        MyApplication.getInstance().mAContentUtils.mVideoObserver.unregister(mVideoObserver);
    }

    /**
     * Replaces the list reference, not its contents. A getData reply that is still pending then
     * looks up its row in the new list and does nothing if the row is absent.
     */
    public void setResultData(List<ResultDataBean> mResultDataBeanList) {
        this.mResultDataBeanList = mResultDataBeanList;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list object, so removals and swaps made here show in the caller's
     * reference too.
     */
    public List<ResultDataBean> getResultDataBeanList() {
        return mResultDataBeanList;
    }

    @Override
    public RecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.hot_recommend_item, parent, false);
        return new RecommendViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecommendViewHolder holder, final int position) {
        if(mResultDataBeanList != null || mResultDataBeanList.size() >= position) {
            final ResultDataBean mDataBean = mResultDataBeanList.get(position);
            if (position < mResultDataBeanList.size()) {
                // The listener captures mDataBean rather than position, because rows above it may
                // be removed before a delete fires, and the bound position would then point at
                // another row.
                holder.setDataSource(mActivity, mContext, position, mDataBean, mFragmentManager, new IVideoInfoFragmentListener() {
                    @Override
                    public void deleteShare() {

                        // indexOf relies on ResultDataBean.equals. A negative index means the row
                        // has already left the list, for example after setResultData or a second
                        // delete.
                        int index = mResultDataBeanList.indexOf(mDataBean);
                        if (index < 0) {
                            return;
                        }
                        mResultDataBeanList.remove(index);
                        // notifyItemRemoved updates just this row, and removeFinsish gets the
                        // index the row had before removal. For example, deleting the third of
                        // five rows reports 2 and leaves four.
                        notifyItemRemoved(index);
                        if (mIRemoveListener != null) {
                            mIRemoveListener.removeFinsish(index);
                            // A delete that empties the list also triggers onBackPress. With no
                            // listener, neither call happens.
                            if (mResultDataBeanList.size() == 0) {
                                mIRemoveListener.onBackPress();
                            }
                        }
                    }

                    @Override
                    public void onBackPress() {
                        if (mIRemoveListener != null) {
                            mIRemoveListener.onBackPress();
                        }
                    }

                    @Override
                    public void clickPosition(View view, int position) {

                    }
                }, mIsAnswer, true);

                /**
                 * 如果没有社区标题 则获取当前分享的详情
                 */
                if (TextUtils.isEmpty(mDataBean.getTopicTitle())) {
                    // FkSharesId takes priority over AimAtId, and if both are empty no request is
                    // made. Each bind of such a row starts a new request, so scrolling back to it
                    // can fetch again until the row holds a bean with a topic title.
                    if (!TextUtils.isEmpty(mDataBean.getFkSharesId())) {
                        getData(mDataBean.getFkSharesId(), mResultDataBeanList, position);
                    } else if (!TextUtils.isEmpty(mDataBean.getAimAtId())) {
                        getData(mDataBean.getAimAtId(), mResultDataBeanList, position);
                    }
                }
            }
        }
    }

    public void getData(String sharesId, final List<ResultDataBean> mResultDataBean, final int position) {
        // LinkedHashMap keeps insertion order, so the keys reach SignUtils.getSign as fkUuid,
        // sharesId, clientToken.
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        String userUUID = MyApplication.getInstance().getUserUUID();
        linkedHashMap.put("fkUuid", userUUID);
        linkedHashMap.put("sharesId", sharesId);
        linkedHashMap.put("clientToken", MyApplication.getInstance().getClientToken());
        String mNakupenda;
        // An empty or null user UUID signs with the constant; otherwise the value from
        // MyApplication is used.
        if (TextUtils.isEmpty(userUUID)) {
            mNakupenda = Constant.NAKUPANDA;
        } else {
            mNakupenda = MyApplication.getInstance().getNakupenda();
        }
        String sign = SignUtils.getSign(mNakupenda, linkedHashMap);

        // The bean is captured before the request so that the reply can find its row even if the
        // list has shifted in between.
        final ResultDataBean requested = mResultDataBean.get(position);
        ApiManager apiInstance = ApiManager.getApiInstance();
        // The request runs on the io scheduler and both callbacks run on the main thread, where
        // the list may be changed and the adapter notified.
        apiInstance.getGankApiService()
                .querySharesDetails(userUUID, sharesId, MyApplication.getInstance().getClientToken(), sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ShareDetails>() {
                    @Override
                    public void call(ShareDetails data) {
                        // Only CODE 0 counts as success; any other code, or a null reply, keeps
                        // the old row.
                        if (data != null && data.getCODE() == 0) {
                            ResultDataBean shares = data.getDATA().getShares();

                            // Writes into the adapter's current list at the current position of the
                            // row the request was made for.
                            int index = mResultDataBeanList.indexOf(requested);
                            if (index < 0) {
                                return;
                            }
                            // Removing and then adding at the same index keeps the list's size and
                            // order. notifyDataSetChanged rebinds every row, so onBindViewHolder
                            // runs again for the new bean.
                            mResultDataBeanList.remove(index);
                            mResultDataBeanList.add(index, shares);
                            notifyDataSetChanged();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request leaves the row as it was.
                    }
                });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        int ret = 0;
        if (mResultDataBeanList != null) {
            ret = mResultDataBeanList.size();
        }
        return ret;
    }

    /**
     * Implemented by the owning screen; its calls come only from a row's delete and back actions.
     */
    public interface IRemoveListener {
        void removeFinsish(int pos);

        void onBackPress();
    }
}
