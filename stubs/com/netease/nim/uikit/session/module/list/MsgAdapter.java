package com.netease.nim.uikit.session.module.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderFactory;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the NetEase IM UIKit message list adapter: each row is drawn by the view holder
 * registered for its message's attachment (MsgViewHolderFactory), inside the common row frame.
 */
public class MsgAdapter extends BaseMultiItemFetchLoadAdapter {

    public interface ViewHolderEventListener {
        /** the resend mark of a failed message was tapped */
        void onFailedBtnClick(IMMessage resendMessage);
    }

    private final List<Class<? extends MsgViewHolderBase>> holderTypes = new ArrayList<>();
    private ViewHolderEventListener eventListener;

    public MsgAdapter(Context context, List<IMMessage> data) {
        super(context, data);
    }

    public void setEventListener(ViewHolderEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public ViewHolderEventListener getEventListener() {
        return eventListener;
    }

    @Override
    public int getItemViewType(int position) {
        Class<? extends MsgViewHolderBase> cls = MsgViewHolderFactory.getViewHolderByType(data.get(position));
        int index = holderTypes.indexOf(cls);
        if (index < 0) {
            holderTypes.add(cls);
            index = holderTypes.size() - 1;
        }
        return index;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.nim_message_item, parent, false);
        MsgViewHolderBase holder;
        try {
            holder = holderTypes.get(viewType).getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make view holder " + holderTypes.get(viewType), e);
        }
        holder.create(item);
        return new ItemHolder(item, holder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IMMessage previous = position > 0 ? data.get(position - 1) : null;
        ((ItemHolder) holder).msgHolder.bind(data.get(position), previous);
    }

    private static class ItemHolder extends RecyclerView.ViewHolder {
        final MsgViewHolderBase msgHolder;

        ItemHolder(View itemView, MsgViewHolderBase msgHolder) {
            super(itemView);
            this.msgHolder = msgHolder;
        }
    }
}
