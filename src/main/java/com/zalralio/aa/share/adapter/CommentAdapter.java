/*
 * Shows a list of comments in a RecyclerView, with a single no-more row when the list is empty.
 * setResultDataBean replaces the list and the total count, and addComment puts a locally built
 * comment at the top. Tapping a row's avatar opens that user's profile. Tapping its name, text or
 * time opens a comment input dialog aimed at that commenter, unless the commenter is the signed-in
 * user. A load-more row asks the RefreshListener for the next page, passing the last item's maxId,
 * while fewer items than the total are held.
 */
package com.zalralio.aa.share.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.netease.nim.uikit.session.emoji.MoonUtil;
import com.zalralio.R;
import com.zalralio.aa.common.beans.QueryCommentByCondition;
import com.zalralio.aa.common.ui.pop.InputCommentDialogFragment;
import com.zalralio.aa.common.utils.AppDateMgr;
import com.zalralio.amessage.weight.message.CircleImageView;
import com.zalralio.base.MyApplication;
import com.zalralio.personal.activity.OtherUserInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These are view type codes. onCreateViewHolder maps any type other than LOAD_MORE and NO_MORE
     * to a comment row.
     */
    private static final int LOAD_MORE = 0;
    private static final int NO_MORE = 1;
    private static final int CONTENT = 2;
    /**
     * Replaced, not copied, by setResultDataBean, so addComment inserts into whichever list object
     * is currently held.
     */
    private List<QueryCommentByCondition.DATABean.ResultDataBean> mResultDataBeanList = new ArrayList<>();
    /**
     * Holds the total comment count given to setResultDataBean. The load-more row compares it with
     * the list size to decide whether another page exists.
     */
    private int mTotal;
    private Context mContext;
    private Activity mActivity;
    private FragmentManager mFragmentManager;
    private InputCommentDialogFragment.CommentListener mCommentListener;
    private RefreshListener mRefreshListener;

    /**
     * Keeps the caller's list by reference and redraws every row.
     */
    public void setResultDataBean(List<QueryCommentByCondition.DATABean.ResultDataBean> resultDataBean, int total) {
        mResultDataBeanList = resultDataBean;
        mTotal = total;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list yields one NO_MORE row, matching getItemCount's minimum of 1; otherwise
        // every position is a comment row.
        return mResultDataBeanList.size() == 0 ? NO_MORE : CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case LOAD_MORE:
                View loadmoreView = LayoutInflater.from(mContext).inflate(R.layout.load_more_item, parent, false);
                holder = new LoadmoreViewHolder(loadmoreView);
                break;
            case NO_MORE:
                View noMoreView = LayoutInflater.from(mContext).inflate(R.layout.no_more_item, parent, false);
                holder = new NoMoreViewHolder(noMoreView);
                break;
            default:
                View view = LayoutInflater.from(mContext).inflate(R.layout.comment_item, parent, false);
                holder = new MyViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            // The size check stops a position past the list end from being read; such a row is
            // left as it was.
            if (mResultDataBeanList != null && mResultDataBeanList.size() > position) {
                ((MyViewHolder) holder).itemView.setTag(position);
                final QueryCommentByCondition.DATABean.ResultDataBean dataBean = mResultDataBeanList.get(position);
                String headImgUrlSmall = dataBean.getHeadImgUrlSmall();
                // Loads the small avatar behind a placeholder, and the custom ViewTarget sets the
                // drawable itself once it is ready. RESULT caches the transformed image on disk.
                Glide.with(mContext).load(headImgUrlSmall).placeholder(R.drawable.icon)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT).into(new ViewTarget<CircleImageView, GlideDrawable>(((MyViewHolder) holder).mCommentItemCircle) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        ((MyViewHolder) holder).mCommentItemCircle.setImageDrawable(resource);
                    }
                });
                ((MyViewHolder) holder).mCommentItemName.setText(dataBean.getUserName());
                ((MyViewHolder) holder).mCommentItemTime.setText(dataBean.getCreateTime());
                // An isAt of 0 shows the plain content. Any other value prefixes the receiver's
                // name as "@name:" and colours that prefix.
                if (dataBean.getIsAt() == 0) {
                    ((MyViewHolder) holder).mCommentItemContent.setText(dataBean.getContent());
                } else {
                    String text = "@" + dataBean.getUserNameReceiver() + ":" + dataBean.getContent();
                    SpannableStringBuilder builder = new SpannableStringBuilder(text);
                    ForegroundColorSpan yellowSpan = new ForegroundColorSpan(Color.parseColor("#5383DD"));
                    String userNameReceiver = dataBean.getUserNameReceiver();
                    // The prefix length is the name length plus 2 for '@' and ':'. For example,
                    // receiver "Ann" with content "hi" gives "@Ann:hi", and the span covers
                    // indices 0 to 5 (end exclusive), which is "@Ann:".
                    int ret = 0;
                    if (userNameReceiver != null && !userNameReceiver.isEmpty()) {
                        ret = userNameReceiver.length();
                    }
                    // Highlight the "@name:" prefix
                    builder.setSpan(yellowSpan, 0, ret + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((MyViewHolder) holder).mCommentItemContent.setText(builder);
                }
                // Replaces emoticon codes in place in the text the view now holds. The range runs
                // from index 0 over the whole text the view holds.
                MoonUtil.replaceEmoticons(mContext, ((MyViewHolder) holder).mCommentItemContent.getText(), 0, ((MyViewHolder) holder).mCommentItemContent.getText().length());
                ((MyViewHolder) holder).mCommentItemCircle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the profile of the comment's author, identified by the author's
                        // uuid.
                        OtherUserInfoActivity.launch(mActivity,dataBean.getFkUuid());
                    }
                });
                ((MyViewHolder) holder).mCommentItemName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Name, content and time all lead to the same reply flow in comment().
                        comment(dataBean);
                    }
                });
                ((MyViewHolder) holder).mCommentItemContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        comment(dataBean);
                    }
                });
                ((MyViewHolder) holder).mCommentItemTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        comment(dataBean);
                    }
                });
            }
        } else if (holder instanceof LoadmoreViewHolder) {
            // The click is wired only when the position is below the total; otherwise the row just
            // shows its no-more text.
            if (position < mTotal) {
                ((LoadmoreViewHolder) holder).mLoadMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rechecks on click because the list can grow between bind and tap. It
                        // requests the page after the last held comment by that comment's maxId.
                        if (mResultDataBeanList.size() < mTotal) {
                            String maxId = String.valueOf(mResultDataBeanList.get(mResultDataBeanList.size() - 1).getMaxId());
                            mRefreshListener.loadMore(maxId);
                        } else {
                            ((LoadmoreViewHolder) holder).mLoadMore.setText("没有更多了");
                        }
                    }
                });
            } else {
                ((LoadmoreViewHolder) holder).mLoadMore.setText("没有更多了");
            }
        }
    }

    private void comment(QueryCommentByCondition.DATABean.ResultDataBean dataBean) {
        // Refuses a reply to a comment written by the signed-in user, comparing uuids. It shows a
        // long toast and returns without opening the dialog.
        if (dataBean != null && dataBean.getFkUuid() != null && dataBean.getFkUuid().equals(MyApplication.getInstance().getUserUUID())) {
            Toast.makeText(mContext, "不能对自己进行评论", Toast.LENGTH_LONG).show();
            return;
        }
        InputCommentDialogFragment inputCommentDialogFragment = new InputCommentDialogFragment();
        inputCommentDialogFragment.setCommentListener(mCommentListener);
        // Aims the dialog at the commenter's uuid and the comment's aimAtId, and passes the
        // commenter's name along.
        inputCommentDialogFragment.setDataFromTop(dataBean.getFkUuid(), dataBean.getAimAtId(), "1", "1",dataBean.getUserName());
        // Shows the dialog through the FragmentManager given to the constructor, under a fixed
        // tag.
        inputCommentDialogFragment.show(mFragmentManager, "input_comment");
    }

    @Override
    public int getItemCount() {
        // Returns at least one row so the empty state can show its NO_MORE row.
        int ret = 1;
        if (mResultDataBeanList != null && mResultDataBeanList.size() > 0) {
            ret = mResultDataBeanList.size();
        }
        return ret;
    }

    /**
     * ButterKnife.bind in the constructor fills these fields through the generated binding class,
     * so they must stay non-private.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.comment_item_circle)
        CircleImageView mCommentItemCircle;
        @BindView(R.id.comment_item_name)
        TextView mCommentItemName;
        @BindView(R.id.comment_item_content)
        EditText mCommentItemContent;
        @BindView(R.id.comment_item_time)
        TextView mCommentItemTime;
        @BindView(R.id.comment_item_rl)
        RelativeLayout mCommentItemRl;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the load-more text view found by ID. onBindViewHolder gives it either a click handler
     * or its final text.
     */
    public static class LoadmoreViewHolder extends RecyclerView.ViewHolder {

        private TextView mLoadMore;

        public LoadmoreViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            mLoadMore = (TextView) itemView.findViewById(R.id.load_more_tv);
        }

    }

    public static class NoMoreViewHolder extends RecyclerView.ViewHolder {

        public NoMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The Activity launches profiles, the FragmentManager hosts the reply dialog and the listener
     * is handed to each dialog. The RefreshListener is set separately through setRefreshListener
     * and is needed before any load-more tap.
     */
    public CommentAdapter(FragmentManager fragmentManager, Context context, Activity activity, InputCommentDialogFragment.CommentListener commentListener) {
        mContext = context;
        mActivity = activity;
        mFragmentManager = fragmentManager;
        mCommentListener = commentListener;
    }

    /**
     * Builds a comment from the signed-in user's avatar, uuid and name with the current time. It
     * inserts the comment at index 0 so it shows first, then redraws. If mIsAt is not a number,
     * the exception is printed and setIsAt is skipped.
     */
    public void addComment(String content, String mIsAt, String fkMobileReceiver, String userNameReceiver, String aimAtId) {
        QueryCommentByCondition.DATABean.ResultDataBean resultDataBean = new QueryCommentByCondition.DATABean.ResultDataBean();
        resultDataBean.setHeadImgUrlSmall(MyApplication.getInstance().getHeadImgSmall());
        resultDataBean.setFkUuid(MyApplication.getInstance().getUserUUID());
        resultDataBean.setUserName(MyApplication.getInstance().getUserName());
        resultDataBean.setCreateTime(AppDateMgr.todayYyyyMmDdHhMmSs());
        resultDataBean.setContent(content);
        resultDataBean.setAimAtId(aimAtId);
        try {
            resultDataBean.setIsAt(Integer.parseInt(mIsAt));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        resultDataBean.setFkMobileReceiver(fkMobileReceiver);
        resultDataBean.setUserNameReceiver(userNameReceiver);
        mResultDataBeanList.add(0, resultDataBean);
        notifyDataSetChanged();
    }

    public void setRefreshListener(RefreshListener mR) {
        mRefreshListener = mR;
    }

    /**
     * This is the callback for fetching the next page. loadMore receives the last held comment's
     * maxId as a string.
     */
    public interface RefreshListener {
        void loadMore(String maxId);
    }
}
