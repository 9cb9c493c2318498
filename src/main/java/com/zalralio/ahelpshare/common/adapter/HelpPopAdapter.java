/*
 * Shows a list of label strings as rows, each a checked radio button with the label and an image
 * beside it. A tap on a row's image passes its label and position to the PopRecyclerClick given to
 * setItemClick. remove deletes from the list the caller passed in and redraws every row, so the
 * caller's list changes too.
 */
package com.zalralio.ahelpshare.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zalralio.R;

import java.util.ArrayList;
import java.util.List;

public class HelpPopAdapter extends RecyclerView.Adapter<HelpPopAdapter.HelpPopViewHolder> {

    private Context mContext;
    /**
     * Boxed, but only ever set from the constructor's primitive argument, so the unboxing in the
     * holder constructor never meets null.
     */
    private Boolean mIsHelp;
    private List<String> mSelrb = new ArrayList<>();
    private PopRecyclerClick mIonItemClick;

    public HelpPopAdapter(Context context, List<String> selrb, boolean isHelp) {
        mContext = context;
        mSelrb = selrb;
        mIsHelp = isHelp;
    }

    @Override
    public HelpPopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.help_search_ll, parent, false);
        return new HelpPopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final HelpPopViewHolder holder, final int position) {
        if (position < mSelrb.size()) {
            holder.mHelpPopRb.setText(mSelrb.get(position));
            holder.mHelpPopRb.setTag(0);
            holder.mHelpPopRb.setChecked(true);
        }
        // A tap only re-checks the radio button and resets its tag to 0, so the row stays in the
        // state it was bound with.
        holder.mHelpPopRb.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                holder.mHelpPopRb.setChecked(true);
                holder.mHelpPopRb.setTag(0);
            }
        });
        holder.mHelpPopIv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The listener is used without a null check, so setItemClick must be called before
                // any image tap. position is the one captured at bind time; remove calls
                // notifyDataSetChanged, which rebinds the rows so the captured value follows the
                // list.
                mIonItemClick.ivClick(holder.mHelpPopRb.getText().toString(), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        int ret = 0;
        if (mSelrb.size() > 0) {
            ret = mSelrb.size();
        }
        return ret;
    }

    /**
     * Removes only the first equal string; on an empty list nothing is removed and nothing is
     * redrawn.
     */
    public void remove(String s) {
        if (mSelrb.size() > 0) {
            mSelrb.remove(s);
            notifyDataSetChanged();
        }
    }

    public void setItemClick(PopRecyclerClick itemClick) {
        this.mIonItemClick = itemClick;
    }

    public interface PopRecyclerClick {
        void ivClick(String label, int itemposition);

        void rbClick(View view);
    }

    public class HelpPopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.help_pop_rb)
        RadioButton mHelpPopRb;
        @BindView(R.id.help_pop_iv)
        ImageView mHelpPopIv;

        public HelpPopViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            if (!mIsHelp) {
                // Rows built when isHelp is false get a drawable below the radio button's text.
                mHelpPopRb.setCompoundDrawablesWithIntrinsicBounds(null, null, null, mContext.getDrawable(R.drawable.shared_dian));
            }
        }
    }
}
