/*
 * Shows the user's black list in a ListView and lets each entry be restored. getView fills a row
 * from its bean and wires the row's button to a centred confirm popup, saving the row index in
 * deletePosition. Confirming builds a signed request from the stored user id, the client token and
 * the friend's mobile, shows a loading dialog and asks the presenter to reconnect. The presenter
 * answers through notifyDataSetChanged(int, Object), which closes the dialog and, on success,
 * removes the saved row. While the popup is up, the host Activity's window is dimmed.
 */
package com.zalralio.personal.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.zalralio.R;
import com.zalralio.base.BaseActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.personal.bean.BlackListItemBean;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.presenter.UserCenterPresenter;
import com.zalralio.settiing.bean.ReconnectAsMyFriendBean;
import com.zalralio.utils.SignUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Acts both as the list adapter and as the presenter's view, so presenter results come back into
 * this same object.
 */
public class BlackListAdapter extends BaseAdapter implements UserCenterContract.View{
    private String TAG = BlackListAdapter.class.getSimpleName();

    private Context context;
    private List<BlackListItemBean> blackListItemBeans;
    private UserCenterPresenter userCenterPresenter;
    private Dialog loadingDialog;
    /**
     * Holds one index at a time: each row click overwrites it, and both the confirm handler and
     * the success branch of notifyDataSetChanged read it.
     */
    private int deletePosition; // 删除好友的位置
    private String strFriendNickName = "";

    public ListView messageListView;

    /**
     * These three values are read once from the application object in the constructor; fkUuid and
     * clientToken go into the request, and nakupenda is used only for signing.
     */
    private String fkUuid;
    private String clientToken;
    private String nakupenda;

    public BlackListAdapter(Context context, List<BlackListItemBean> blackListItemBeans){
        this.context = context;
        this.blackListItemBeans = blackListItemBeans;
        userCenterPresenter = new UserCenterPresenter(this);
        // The cast requires the application context to be MyApplication; otherwise the constructor
        // throws ClassCastException.
        fkUuid = ((MyApplication) context.getApplicationContext()).getUserUUID();
        clientToken = ((MyApplication) context.getApplicationContext()).getClientToken();
        nakupenda = ((MyApplication) context.getApplicationContext()).getNakupenda();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of failing.
        return blackListItemBeans == null ? 0 : blackListItemBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return blackListItemBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        // Recycled rows reuse the ViewHolder stored in the tag, which avoids another inflate and
        // view lookup.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_black_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        // A non-empty icon URL loads a 400x400 centre-cropped image, with the default head shown
        // as both placeholder and error picture.
        if (blackListItemBeans.get(position).getIconUrl() != null && !blackListItemBeans.get(position).getIconUrl().equals("")){
            Picasso.with(context).load(blackListItemBeans.get(position).getIconUrl()).resize(400, 400).centerCrop()
                    .placeholder(R.mipmap.zc_head).error(R.mipmap.zc_head).into(viewHolder.circleImageView);
        } else {
            // Cancelling first stops a pending load for the recycled row's previous item from
            // landing after the default head is set.
            Picasso.with(context).cancelRequest(viewHolder.circleImageView);
            viewHolder.circleImageView.setImageResource(R.mipmap.zc_head);
        }

        if (blackListItemBeans.get(position).getUserNickName() != null && !blackListItemBeans.get(position).getUserNickName().equals("")) {
            viewHolder.friendNickName.setText(blackListItemBeans.get(position).getUserNickName());
            strFriendNickName = blackListItemBeans.get(position).getUserNickName();
        } else {
            // Empty text is set explicitly so a recycled row does not keep the previous item's
            // nickname.
            viewHolder.friendNickName.setText("");
        }

        viewHolder.cancelDropFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener captures this row's position, and a click stores it so the popup's
                // confirm button knows which item to restore.
                deletePosition = position;
                // 取消拉黑，弹框显示被点击条目的昵称
                showSettingPopupWindow(blackListItemBeans.get(position).getUserNickName());
            }
        });

        return convertView;
    }

    @Override
    public void notifyDataSetChanged(int result, Object data) {
        // Result codes: -1 is a failed request and 20 is the reconnect reply; any other code is
        // ignored.
        switch (result){
            case -1://request failed
                if (loadingDialog != null && loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                break;
            case 20:{
                // The payload is cast to ReconnectAsMyFriendBean, so a result with code 20 must
                // carry that type.
                ReconnectAsMyFriendBean bean = (ReconnectAsMyFriendBean)data;
                if (loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                Log.e(TAG, "取消拉黑:code =" + bean.getCODE());
                Log.e(TAG, "取消拉黑:msg =" + bean.getMSG());
                // Only CODE 0 removes the row; any other code closes the dialog and leaves the
                // list as it is.
                if (bean.getCODE() == 0){
                    // 取消拉黑成功之后从列表中移除该项
                    blackListItemBeans.remove(deletePosition);
                    notifyDataSetChanged();
                }
            }break;
            default:
                break;
        }
    }


    class ViewHolder {
        @BindView(R.id.friend_icon)
        CircleImageView circleImageView;
        @BindView(R.id.nick_name)
        TextView friendNickName;
        @BindView(R.id.btn_cancel_drop_black)
        TextView cancelDropFriend;

        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }


    private View vPopWindow;
    // PopupWindow
    public PopupWindow popWindow;

    public TextView tvTitle; // 标题
    public RadioGroup radioGroup;
    public LinearLayout llCancel; // 取消按钮
    public LinearLayout llConfirm; // 确定按钮

    /**
     * 取消拉黑的弹出框
     */
    public void showSettingPopupWindow(String friendNickName){

        // Each call inflates a fresh popup view and builds a new PopupWindow, replacing the
        // references kept in the public fields.
        vPopWindow = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.popup_cancel_drop_black, null);

        llCancel = (LinearLayout) vPopWindow.findViewById(R.id.ll_cancel); // 取消
        llConfirm = (LinearLayout) vPopWindow.findViewById(R.id.ll_confirm); // 确定

        tvTitle = (TextView) vPopWindow.findViewById(R.id.tv_title); // 标题

        llCancel.setOnClickListener(onClickListener);
        llConfirm.setOnClickListener(onClickListener);

        tvTitle.setText(friendNickName);

        popWindow = new PopupWindow(vPopWindow,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);

        popWindow.setFocusable(true);
        // 动画效果 从中间缩放
        popWindow.setAnimationStyle(R.style.AnimScale);
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Together with the background drawable set below, this lets a touch outside the popup
        // close it.
        popWindow.setOutsideTouchable(true);
        // 设置背景
        popWindow.setBackgroundDrawable(new BitmapDrawable());

        // 设置PopupWindow消失监听器
        popWindow.setOnDismissListener(new popupDismissListener());

        // The check is made on the popup just built, which is not showing yet, so the dimming and
        // the show always run.
        if (!popWindow.isShowing()) {
            // 设置PopupWindow背景透明度
            backgroundAlpha(0.5f);
            // 居中弹出
            popWindow.showAtLocation(vPopWindow, Gravity.CENTER, 0, 0);
        }
    }


    // popwindow的所有单击事件
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both buttons dismiss the popup first, and each dismissal triggers
            // popupDismissListener, which restores the window alpha.
            switch (v.getId()) {
                case R.id.ll_cancel:
                    popWindow.dismiss();
                    break;
                case R.id.ll_confirm:
                    // 恢复好友
                    popWindow.dismiss();

                    // LinkedHashMap keeps insertion order, so the parameters reach SignUtils in
                    // the order fkUuid, fkUuidFriend, clientToken.
                    LinkedHashMap<String, String> signMap = new LinkedHashMap<String, String>();
                    signMap.put("fkUuid", fkUuid);
                    // The friend is identified by the mobile number of the item at deletePosition.
                    signMap.put("fkUuidFriend", blackListItemBeans.get(deletePosition).getUserMobile());
                    signMap.put("clientToken", clientToken);

                    String sign = SignUtils.getSign(nakupenda, signMap);

                    // This dialog stays open until notifyDataSetChanged receives code 20 or -1.
                    loadingDialog = BaseActivity.createLoadingDialog(context, "加载中");
                    loadingDialog.show();
                    Log.e(TAG, "恢复好友，参数: fkUuid=" + fkUuid +
                            ",fkUuidFriend=" + blackListItemBeans.get(deletePosition).getUserMobile());
                    userCenterPresenter.reconnectAsMyFriend(fkUuid, blackListItemBeans.get(deletePosition).getUserMobile(), clientToken, sign);

                    break;

                default:
                    break;
            }
        }

    };

    /**
     * 设置背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Casts context to Activity, so the adapter must be built with an Activity. Writing the
        // attributes back applies the new alpha: 0.5f while the popup is up and 1f after it
        // closes.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * PopupWindow消失时使背景恢复不透明
     */
    class popupDismissListener implements PopupWindow.OnDismissListener{

        @Override
        public void onDismiss() {
            // Runs on every dismissal (cancel, confirm or an outside touch) and returns the window
            // to full opacity.
            backgroundAlpha(1f);
        }

    }

}
