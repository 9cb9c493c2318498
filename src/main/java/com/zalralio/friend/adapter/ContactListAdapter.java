package com.zalralio.friend.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalralio.R;
import com.zalralio.friend.bean.NotRegistedContactBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Address-book contacts not on the app (item_contact_list): name, phone and an invite button
 * that opens an SMS to the contact. Pages are appended as they arrive.
 */
public class ContactListAdapter extends RecyclerView.Adapter<ContactListAdapter.ViewHolder> {

    private Context context;
    private List<NotRegistedContactBean.DATABean.PageInfoBean.ListBean> contacts = new ArrayList<>();

    public ContactListAdapter(Context context, NotRegistedContactBean notRegistedContactBean) {
        this.context = context;
        setNotRegistedContactBean(notRegistedContactBean, true);
    }

    /**
     * Adds the contacts of this page; replace = true drops the ones shown before.
     */
    public void setNotRegistedContactBean(NotRegistedContactBean notRegistedContactBean, boolean replace) {
        if (replace) {
            contacts.clear();
        }
        if (notRegistedContactBean != null && notRegistedContactBean.getDATA() != null
                && notRegistedContactBean.getDATA().getPageInfo() != null
                && notRegistedContactBean.getDATA().getPageInfo().getList() != null) {
            contacts.addAll(notRegistedContactBean.getDATA().getPageInfo().getList());
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_contact_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final NotRegistedContactBean.DATABean.PageInfoBean.ListBean contact = contacts.get(position);
        holder.tvName.setText(contact.getName());
        holder.tvPhone.setText(contact.getPhone());
        holder.tvInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + contact.getPhone()));
                intent.putExtra("sms_body", "我在都兜等你，快来一起玩吧！");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvPhone;
        TextView tvInvite;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            tvInvite = itemView.findViewById(R.id.tv_invite);
        }
    }
}
