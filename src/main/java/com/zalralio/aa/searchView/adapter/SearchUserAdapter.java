/*
 * Shows user search results in a RecyclerView: one row per user, or a single message row when the
 * result list is empty. setListBean supplies the list and triggers a redraw. getItemCount picks
 * between the two modes and records the choice in noContent, which getItemViewType then reads to
 * choose the row layout. Each user row shows an avatar, a name, a fan count and the follow state,
 * and opens that user's profile when tapped. Follow taps go through clickWatch, which signs and
 * sends a follow or unfollow request, then updates the bean and, if it still shows that user, the
 * row on the main thread.
 */
package com.zalralio.aa.searchView.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zalralio.R;
import com.zalralio.aa.aObserver.register.RObserver;
import com.zalralio.aa.common.CommonMethods;
import com.zalralio.aa.common.beans.SearchByConditionUser;
import com.zalralio.amessage.weight.message.CircleImageView;
import com.zalralio.api.ApiManager;
import com.zalralio.base.MyApplication;
import com.zalralio.login.activity.MultipleLoginActivity;
import com.zalralio.personal.activity.OtherUserInfoActivity;
import com.zalralio.personal.bean.CancelWatchResultBean;
import com.zalralio.personal.bean.PayAttentionToResultBean;
import com.zalralio.utils.SignUtils;

import java.util.LinkedHashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SearchUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows, load avatars and show toasts, and to reach MyApplication for the user
     * id, client token and signing key.
     */
    private Context mContext ;

    /**
     * Written only by getItemCount; true means the list is empty and the single row is the message
     * row.
     */
    private boolean noContent = false ;

    /**
     * Called when the message row is tapped; it must be set through setNoContentClickListener
     * before that tap, because onClick calls it directly.
     */
    private SearchTopicAdapter.NoContentClickListener mNoContentClickListener ;

    /**
     * The two view types; onCreateViewHolder returns null for any other value.
     */
    public static final int NOCONTENT = 0 ;

    public static final int CONTENT = 1 ;

    /**
     * Holds the caller's list itself, not a copy; null means no data yet and gives zero rows.
     */
    private List<SearchByConditionUser.DATABean.PageInfoBean.ListBean> mListBean ;

    /**
     * Time of the last accepted follow tap. All rows share it, so the 500 ms gap is enforced
     * across the whole list, not per row.
     */
    private long lastClickTime = 0L;

    /**
     * Launching context for the login and profile screens.
     */
    private Activity mActivity ;

    public SearchUserAdapter(Context context, Activity activity) {
        this.mContext = context ;
        this.mActivity = activity ;
    }

    @Override
    public int getItemViewType(int position) {
        // Position is ignored: every row has the same type, taken from whatever noContent value
        // the latest getItemCount call left.
        return noContent ? NOCONTENT : CONTENT ;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null ;

        switch (viewType) {
            case NOCONTENT :
                // attachToRoot is false because the RecyclerView attaches the row itself.
                View noContentView = LayoutInflater.from(mContext).inflate(R.layout.no_content, parent, false) ;
                holder = new NoContentViewHolder(noContentView) ;
                break ;
            case CONTENT :
                View view = LayoutInflater.from(mContext).inflate(R.layout.search_user_adapter, parent, false) ;
                holder = new MyViewHolder(view) ;
                break ;
        }
        return holder ;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof MyViewHolder) {
            // Skips binding when the position lies beyond the current list size.
            if (position < mListBean.size()) {

                final SearchByConditionUser.DATABean.PageInfoBean.ListBean listBean = mListBean.get(position) ;

                final String headImgUrlSmall = listBean.getHeadImgUrlSmall();
                // The avatar is loaded straight into the row's image view; until then
                // the placeholder icon is shown. RESULT caches only the transformed image on disk.
                Glide.with(mContext)
                        .load(headImgUrlSmall)
                        .placeholder(R.drawable.icon)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(((MyViewHolder)holder).mSearchUserItemHedadCiv);

                ((MyViewHolder)holder).mSearchUserItemFansNumTv.setText("粉丝：" + String.valueOf(listBean.getFansCount()));

                // Hides the follow icon on the signed-in user's own row.
                if (listBean.getUserUuid().equals(MyApplication.getInstance().getUserUUID())) {
                    ((MyViewHolder)holder).mSearchUserAddIv.setVisibility(View.GONE);
                } else {
                    ((MyViewHolder)holder).mSearchUserAddIv.setVisibility(View.VISIBLE);
                }

                // =0 关注 =1 已关注
                if (listBean.getIsAmPayAttToFriend() == 0) {
                    ((MyViewHolder)holder).mSearchUserAddIv.setImageResource(R.drawable.index_follow);
                    ((MyViewHolder)holder).mUserItemWatchTv.setText("关注");
                    ((MyViewHolder)holder).mUserItemWatchTv.setTextColor(Color.parseColor("#000000"));
                    ((MyViewHolder)holder).mUserItemWatchTv.setBackgroundResource(R.drawable.watch_tv_black_bg);
                } else {
                    ((MyViewHolder)holder).mSearchUserAddIv.setImageResource(R.drawable.index_unfollow);
                    ((MyViewHolder)holder).mUserItemWatchTv.setText("已关注");
                    ((MyViewHolder)holder).mUserItemWatchTv.setTextColor(Color.parseColor("#A0A0A0"));
                    ((MyViewHolder)holder).mUserItemWatchTv.setBackgroundResource(R.drawable.watch_tv_bg_gray);
                }

                ((MyViewHolder)holder).mSearchUserItemTv.setText(listBean.getUserName());

                ((MyViewHolder)holder).mSearchUserAddIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Example: a tap at 1000 ms is accepted and stored; one at 1300 ms is
                        // dropped (300 < 500); one at 1500 ms is accepted.
                        if (System.currentTimeMillis() - lastClickTime >= 500) {
                            lastClickTime = System.currentTimeMillis();
                            // A visitor must log in first, so the follow action is deferred until
                            // a login result arrives.
                            if (CommonMethods.isVisitor()) {
                                MultipleLoginActivity.launch(mActivity);
                                MyApplication.getInstance().mAContentUtils.mRegisterObject.clearAllObject();
                                // The observer captures this row's bean and holder; the follow
                                // runs only if the login is reported as successful.
                                MyApplication.getInstance().mAContentUtils.mRegisterObject.register(new RObserver() {
                                    @Override
                                    public void update(boolean isSuccess) {
                                        if (isSuccess) {
                                            clickWatch(listBean, (MyViewHolder)holder);
                                        }
                                    }
                                });
                            } else {
                                clickWatch(listBean, (MyViewHolder)holder);
                            }
                        }
                    }
                });

                ((MyViewHolder)holder).mSearchUserItemHedadCiv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Tapping the avatar or the name opens the profile for this row's user id.
                        OtherUserInfoActivity.launch(mActivity, listBean.getUserUuid());
                    }
                });

                ((MyViewHolder)holder).mSearchUserItemTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        OtherUserInfoActivity.launch(mActivity, listBean.getUserUuid());
                    }
                });
            }
        } else if (holder instanceof NoContentViewHolder) {
            ((NoContentViewHolder)holder).mNoContentLl.setVisibility(View.VISIBLE) ;
            ((NoContentViewHolder)holder).mNoContentLl.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The container is hidden after the tap, so the message disappears while the
                    // listener reacts.
                    mNoContentClickListener.noContentClick();
                    ((NoContentViewHolder)holder).mNoContentLl.setVisibility(View.GONE) ;
                }
            });
            ((NoContentViewHolder)holder).mNoContentTv.setText("好像没有这个人？");
        }
    }

    /**
     * Toggles follow for one user. A flag of 0 sends a follow request; any other value sends an
     * unfollow request. Both requests are signed the same way. A successful reply flips the bean's
     * flag and repaints the row if it still shows this bean. A failure shows a toast and leaves
     * the flag unchanged, so a later tap retries the same action.
     */
    private void clickWatch(final SearchByConditionUser.DATABean.PageInfoBean.ListBean listBean, final MyViewHolder holder) {
        if (listBean.getIsAmPayAttToFriend() == 0) {
            String fkUuidFriend = listBean.getUserUuid();
            String fkUuid = ((MyApplication)mContext.getApplicationContext()).getUserUUID();
            String clientToken = ((MyApplication)mContext.getApplicationContext()).getClientToken();
            String nakupenda = ((MyApplication)mContext.getApplicationContext()).getNakupenda();
            // LinkedHashMap keeps the insertion order fkUuid, clientToken, fkUuidFriend when the
            // map is passed to SignUtils.getSign with the key.
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("fkUuid",fkUuid);
            map.put("clientToken",clientToken);
            map.put("fkUuidFriend",fkUuidFriend);
            String sign = SignUtils.getSign(nakupenda, map);

            ApiManager apiInstance = ApiManager.getApiInstance();
            // The network call runs on an io thread and its result is delivered on the main
            // thread, so the view updates below are allowed.
            apiInstance.getGankApiService().payAttentionTo(fkUuid,clientToken,fkUuidFriend,sign)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<PayAttentionToResultBean>() {
                        @Override
                        public void call(PayAttentionToResultBean payAttentionToResultBean) {
                            // The holder may have been recycled for another user while the request
                            // was pending; repainting it then would show the wrong state on
                            // another row.
                            if (isBoundTo(holder, listBean)) {
                                holder.mSearchUserAddIv.setImageResource(R.drawable.index_unfollow);
                                holder.mUserItemWatchTv.setText("已关注");
                                holder.mUserItemWatchTv.setTextColor(Color.parseColor("#A0A0A0"));
                                holder.mUserItemWatchTv.setBackgroundResource(R.drawable.watch_tv_bg_gray);
                            }
                            // Set even when the row is not repainted, so the next bind of this
                            // user shows the followed state.
                            listBean.setIsAmPayAttToFriend(1);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Toast toast = Toast.makeText(mContext, "关注失败", Toast.LENGTH_LONG);
                            toast.show();
                            // The toast is also passed to VdsAgent when its class check matches.
                            if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                                VdsAgent.showToast(toast);
                            }
                            throwable.printStackTrace();
                        }
                    });
        } else {
            String fkUuidFriend = listBean.getUserUuid();
            String fkUuid = ((MyApplication)mContext.getApplicationContext()).getUserUUID();
            String clientToken = ((MyApplication)mContext.getApplicationContext()).getClientToken();
            String nakupenda = ((MyApplication)mContext.getApplicationContext()).getNakupenda();
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("fkUuid",fkUuid);
            map.put("clientToken",clientToken);
            map.put("fkUuidFriend",fkUuidFriend);
            String sign = SignUtils.getSign(nakupenda, map);

            ApiManager apiInstance = ApiManager.getApiInstance();
            // Same signed parameters as the follow request, sent to the unfollow endpoint.
            apiInstance.getGankApiService().cancelPayAttentionTo(fkUuid,clientToken,fkUuidFriend,sign)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<CancelWatchResultBean>() {
                        @Override
                        public void call(CancelWatchResultBean cancelPayAttentionTo) {
                            // Repaints only if the holder still shows this exact bean.
                            if (isBoundTo(holder, listBean)) {
                                holder.mSearchUserAddIv.setImageResource(R.drawable.index_follow);
                                holder.mUserItemWatchTv.setText("关注");
                                holder.mUserItemWatchTv.setTextColor(Color.parseColor("#000000"));
                                holder.mUserItemWatchTv.setBackgroundResource(R.drawable.watch_tv_black_bg);
                            }
                            // Resetting to 0 makes the next tap on this user send a follow request
                            // again.
                            listBean.setIsAmPayAttToFriend(0);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Toast toast = Toast.makeText(mContext, "取消关注失败", Toast.LENGTH_LONG);
                            toast.show();
                            if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                                VdsAgent.showToast(toast);
                            }
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    /**
     * Tells whether the holder still displays this bean. It fails when the holder has no adapter
     * position, when the position is beyond the list, or when the list element there is a
     * different object. Example: a request for row 2 finishes after the holder was rebound to row
     * 7, so mListBean.get(7) != bean and the result is false. Beans are compared by reference, so
     * a new list with equal contents also fails the check.
     */
    private boolean isBoundTo(MyViewHolder holder, SearchByConditionUser.DATABean.PageInfoBean.ListBean listBean) {
        int pos = holder.getAdapterPosition();
        return pos != RecyclerView.NO_POSITION && mListBean != null && pos < mListBean.size() && mListBean.get(pos) == listBean;
    }

    @Override
    public int getItemCount() {
        // Decides the mode as well as the count. Null gives 0 rows, an empty list gives 1 message
        // row with noContent true, and a list of 5 gives 5 rows with noContent false.
        int ret = 0 ;
        if (mListBean != null) {
            if (mListBean.size() == 0) {
                noContent = true ;
                ret = 1 ;
            } else {
                noContent = false ;
                ret = mListBean.size() ;
            }
        }
        return ret ;
    }

    public void setListBean(List<SearchByConditionUser.DATABean.PageInfoBean.ListBean> listBean) {
        mListBean = listBean ;
        // Rebinds every row, which also reruns getItemCount and so updates the mode.
        notifyDataSetChanged();
    }

    /**
     * Holds the views of one user row; ButterKnife fills the annotated fields from the row view in
     * the constructor.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.search_user_item_head_civ)
        CircleImageView mSearchUserItemHedadCiv;
        @BindView(R.id.search_user_add_iv)
        ImageView mSearchUserAddIv;
        @BindView(R.id.search_user_item_tv)
        TextView mSearchUserItemTv;
        @BindView(R.id.search_user_item_fans_num_tv)
        TextView mSearchUserItemFansNumTv;
        @BindView(R.id.search_user_item_watch_tv)
        TextView mUserItemWatchTv;

        public MyViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(MyViewHolder.this, itemView);
        }
    }

    /**
     * Holds the message text and its tappable container for the empty-result row.
     */
    public class NoContentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.no_content_tv)
        TextView mNoContentTv;
        @BindView(R.id.no_content_ll)
        LinearLayout mNoContentLl;

        public NoContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(NoContentViewHolder.this, itemView);
        }
    }

    /**
     * Stores the handler that the message row's tap calls; a later call replaces the earlier one.
     */
    public void setNoContentClickListener(SearchTopicAdapter.NoContentClickListener contentClickListener) {
        mNoContentClickListener = contentClickListener ;
    }
}
