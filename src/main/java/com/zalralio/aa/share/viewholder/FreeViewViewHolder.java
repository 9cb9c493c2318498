/*
 * FreeViewViewHolder holds the views of one item in a RecyclerView content list: the user's head
 * and sex icons, a title, a time, a collected count, an image and the enclosing card. Its
 * constructor looks the views up once by id from itemView, then calls initListener. It has no
 * binding logic of its own; the adapter sets data through the public fields.
 */
package com.zalralio.aa.share.viewholder;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalralio.R;
import com.zalralio.amessage.weight.message.CircleImageView;

public class FreeViewViewHolder extends RecyclerView.ViewHolder {
    /**
     * Public fields so the adapter can fill in the item directly after construction.
     */
    public CircleImageView mHotFUserHeadIv;
    public ImageView mHotFUserSexIv;
    public TextView mHotFLabelTv;
    public TextView mHotContentCollectedTv;
    public TextView mHotFTimeTv;

    public ImageView mHotFIv;
    public CardView mCardView;

    /**
     * super must run first so that itemView is set before initView searches it.
     */
    public FreeViewViewHolder(final View itemView) {
        super(itemView);
        initView();
        initListener();

    }

    private void initListener() {
    }

    /**
     * Finds each view by its layout id and casts it to the expected type; an id missing from the
     * layout leaves its field null.
     */
    private void initView(){
        mHotFUserHeadIv = (CircleImageView) itemView.findViewById(R.id.hot_content_civ);
        mHotFUserSexIv = (ImageView) itemView.findViewById(R.id.hot_content_user_sex);
        mHotFUserSexIv = (ImageView) itemView.findViewById(R.id.hot_content_user_sex);
        mHotFIv = (ImageView) itemView.findViewById(R.id.hot_content_iv);
        mHotFLabelTv = (TextView) itemView.findViewById(R.id.hot_content_title);
        mHotFTimeTv = (TextView) itemView.findViewById(R.id.hot_content_time_tv);
        mHotContentCollectedTv = (TextView) itemView.findViewById(R.id.hot_content_collected);
        mCardView = (CardView) itemView.findViewById(R.id.hot_content_card_view);

    }

}
