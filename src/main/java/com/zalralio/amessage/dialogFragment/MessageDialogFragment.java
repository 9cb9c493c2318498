package com.zalralio.amessage.dialogFragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.session.emoji.EmoticonPickerView;
import com.netease.nim.uikit.session.emoji.IEmoticonSelectedListener;
import com.zalralio.R;
import com.zalralio.amessage.interfaces.dialogFragment.IPopView;
import com.zalralio.amessage.presenter.MessagePresenter;
import com.zalralio.avchat.bean.GiftListBean;
import com.zalralio.base.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Input pop-up (fragment_message_dialog): a text box with an emoticon picker, a photo picker whose
 * choice shows in image_view, and the gift list fetched from the server. up_image_view closes it.
 */
public class MessageDialogFragment extends DialogFragment implements IPopView {

    private static final int REQUEST_PHOTO = 1;

    ImageView mUpImageView;
    EditText mPopEditText;
    ImageView mPopSendGif;
    ImageView mPopPhoto;
    ImageView mPopExpression;
    RecyclerView mPopRecyclerView;
    ImageView mImageView;
    EmoticonPickerView mPopEmoticonPickerView;

    private Unbinder unbinder;
    private MessagePresenter messagePresenter;
    private final List<GiftListBean.DATA.GiftList> gifts = new ArrayList<>();
    private final GiftAdapter giftAdapter = new GiftAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);
        messagePresenter = new MessagePresenter(this);
        mPopRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mPopRecyclerView.setAdapter(giftAdapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.up_image_view:
                dismiss();
                break;
            case R.id.pop_send_gif:
                mPopEmoticonPickerView.setVisibility(View.GONE);
                if (mPopRecyclerView.getVisibility() == View.VISIBLE) {
                    mPopRecyclerView.setVisibility(View.GONE);
                } else {
                    mPopRecyclerView.setVisibility(View.VISIBLE);
                    messagePresenter.getGiftList(MyApplication.getInstance().getUserMobile(),
                            MyApplication.getInstance().getClientToken());
                }
                break;
            case R.id.pop_photo:
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_PHOTO);
                break;
            case R.id.pop_expression:
                mPopRecyclerView.setVisibility(View.GONE);
                if (mPopEmoticonPickerView.getVisibility() == View.VISIBLE) {
                    mPopEmoticonPickerView.setVisibility(View.GONE);
                } else {
                    mPopEmoticonPickerView.setVisibility(View.VISIBLE);
                    mPopEmoticonPickerView.show(emoticonListener);
                }
                break;
        }
    }

    private final IEmoticonSelectedListener emoticonListener = new IEmoticonSelectedListener() {
        @Override
        public void onEmojiSelected(String key) {
            Editable text = mPopEditText.getText();
            int start = mPopEditText.getSelectionStart();
            if ("/DEL".equals(key)) {
                if (start > 0) {
                    text.delete(start - 1, start);
                }
            } else {
                text.insert(Math.max(start, 0), key);
            }
        }

        @Override
        public void onStickerSelected(String category, String name) {
        }

        @Override
        public void onEmojiSend() {
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PHOTO && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                mImageView.setVisibility(View.VISIBLE);
                Glide.with(this).load(uri).into(mImageView);
            }
        }
    }

    @Override
    public void showToast(String txt) {
        Toast.makeText(getContext(), txt, Toast.LENGTH_SHORT).show();
    }

    /** The gift list arrived: show it. */
    @Override
    public void gifClick(GiftListBean giftListBean) {
        gifts.clear();
        if (giftListBean.getDATA() != null && giftListBean.getDATA().getGiftList() != null) {
            gifts.addAll(giftListBean.getDATA().getGiftList());
        }
        giftAdapter.notifyDataSetChanged();
    }

    private class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pop_gift, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            GiftListBean.DATA.GiftList gift = gifts.get(position);
            Glide.with(MessageDialogFragment.this).load(gift.getImgUrl()).into(holder.ivGift);
            holder.tvName.setText(gift.getGiftName());
            holder.tvPrice.setText(gift.getBuyNeedGold() + "兜金");
        }

        @Override
        public int getItemCount() {
            return gifts.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            ImageView ivGift;
            TextView tvName;
            TextView tvPrice;

            Holder(View itemView) {
                super(itemView);
                ivGift = itemView.findViewById(R.id.iv_gift);
                tvName = itemView.findViewById(R.id.tv_gift_name);
                tvPrice = itemView.findViewById(R.id.tv_gift_price);
            }
        }
    }
}
