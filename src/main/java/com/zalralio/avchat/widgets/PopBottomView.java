package com.zalralio.avchat.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zalralio.R;
import com.zalralio.avchat.adapter.GridMaskAdapter;
import com.zalralio.avchat.bean.GiftListBean;
import com.zalralio.avchat.bean.MaskListBean;

import java.util.ArrayList;
import java.util.List;

import org.dync.giftlibrary.widget.GiftFrameLayout;

/**
 * Bottom sheet of the call screen, shown as soon as it is made: the masks of a mask list (type 1),
 * or the gifts of the server's gift list (type 3), where a tap sends one of that gift to the other
 * side.
 */
public class PopBottomView {

    private Context context;
    private PopupWindow popupWindow;
    private GridView gridView;
    private TextView tvTitle;

    /**
     * 面具列表
     */
    public PopBottomView(Context context, int type, MaskListBean maskListBean) {
        this.context = context;
        initPopupWindow();
        tvTitle.setText("选择面具");
        gridView.setAdapter(new GridMaskAdapter(context, maskListBean));
        show();
    }

    /**
     * 礼物列表
     *
     * @param selected the gift shown as picked first (its index)
     */
    public PopBottomView(Context context, int type, int selected, GiftFrameLayout giftFrameLayout1, GiftFrameLayout giftFrameLayout2,
                         GiftListBean giftListBean, String account) {
        this.context = context;
        initPopupWindow();
        tvTitle.setText("送礼物");
        final List<GiftListBean.DATA.GiftList> gifts = new ArrayList<>();
        if (giftListBean.getDATA() != null && giftListBean.getDATA().getGiftList() != null) {
            gifts.addAll(giftListBean.getDATA().getGiftList());
        }
        final CallGiftSender giftSender = new CallGiftSender(context, account, giftFrameLayout1, giftFrameLayout2);
        gridView.setAdapter(new GiftAdapter(gifts));
        gridView.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
        if (selected >= 0 && selected < gifts.size()) {
            gridView.setItemChecked(selected, true);
        }
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GiftListBean.DATA.GiftList gift = gifts.get(position);
                giftSender.send(gift.getId(), gift.getGiftName(), gift.getGiftName(), 1, gift.getBuyNeedGold(),
                        new CallGiftSender.OnSentListener() {
                            @Override
                            public void onSent(int cost) {
                                if (cost >= 0) {
                                    dimss();
                                }
                            }
                        });
            }
        });
        show();
    }

    private void initPopupWindow() {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_bottom_view, null);
        gridView = (GridView) view.findViewById(R.id.gv_bottom);
        tvTitle = (TextView) view.findViewById(R.id.tv_bottom_title);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.BottompSelectAnimationShow);
    }

    private void show() {
        if (context instanceof Activity) {
            popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    private void dimss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private class GiftAdapter extends BaseAdapter {
        private final List<GiftListBean.DATA.GiftList> gifts;

        GiftAdapter(List<GiftListBean.DATA.GiftList> gifts) {
            this.gifts = gifts;
        }

        @Override
        public int getCount() {
            return gifts.size();
        }

        @Override
        public Object getItem(int position) {
            return gifts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_bottom_gift, parent, false);
            }
            GiftListBean.DATA.GiftList gift = gifts.get(position);
            ImageView icon = (ImageView) convertView.findViewById(R.id.iv_bottom_gift);
            TextView name = (TextView) convertView.findViewById(R.id.tv_bottom_gift_name);
            TextView price = (TextView) convertView.findViewById(R.id.tv_bottom_gift_price);
            name.setText(gift.getGiftName());
            price.setText(gift.getBuyNeedGold() + "兜金");
            if (gift.getImgUrl() != null && !gift.getImgUrl().isEmpty()) {
                Picasso.with(context).load(gift.getImgUrl()).placeholder(R.mipmap.video_kong).into(icon);
            } else {
                Picasso.with(context).cancelRequest(icon);
                icon.setImageResource(R.mipmap.video_kong);
            }
            return convertView;
        }
    }
}
