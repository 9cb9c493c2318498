/*
 * Builds and shows a centered popup with the user's avatar, nickname, area and QR code image, read
 * from MyApplication. The constructor inflates the layout, binds views with ButterKnife and fills
 * them at once, so the content reflects application state at construction or at a later
 * initPopupWindow call. The host window is dimmed to half opacity when the popup is built or
 * shown, and the dismiss listener restores full opacity. The context must be an Activity, since
 * backgroundAlpha casts it to one.
 */
package com.zalralio.amessage.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.squareup.picasso.Picasso;
import com.zalralio.R;
import com.zalralio.base.MyApplication;

import de.hdodenhof.circleimageview.CircleImageView;

public class PopMyQRCodeView
{
    private PopupWindow popupWindow;
    private View popupWindowView;
    private String TAG = PopMyQRCodeView.class.getSimpleName();
    private Context context;

    @BindView(R.id.my_icon)
    CircleImageView myIcon;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_sao)
    TextView tvSao;

    public PopMyQRCodeView(Context context)
    {
        this.context = context;
        initPopupWindow();
    }

    /**
     * Calling this again dismisses the existing popup and builds a fresh one that rereads the user
     * data.
     */
    public void initPopupWindow() {
        if (popupWindowView != null) {
            popupWindow.dismiss();
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        popupWindowView = inflater.inflate(R.layout.pop_my_qrcode_view,null);
        popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);

        // Binding must come after inflation and before the fields are used, because the annotated
        // views are looked up inside popupWindowView.
        ButterKnife.bind(this,popupWindowView);

        //设置软键盘的弹窗位置
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // The second call replaces the mode set by the first, so only SOFT_INPUT_ADJUST_RESIZE
        // takes effect.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        //点击窗口外部关闭窗口
        popupWindow.setOutsideTouchable(true);


        //popdialog弹出后点击屏幕或按back后，同时将弹出的对话框关闭
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The window is dimmed here already, before show; the dismiss listener is the only path
        // back to full opacity.
        backgroundAlpha(0.5f);
        popupWindow.setOnDismissListener(new popupDismissListener());

        popupWindowView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning false leaves the touch unconsumed so normal view handling continues.
                return false;
            }
        });

        // 刷新数据
        String headUrl = ((MyApplication)context.getApplicationContext()).getHeadImgSmall();
        String userName = ((MyApplication) context.getApplicationContext()).getUserName();
        String area = ((MyApplication)context.getApplicationContext()).getArea();
        String qrCode = ((MyApplication)context.getApplicationContext()).getQrCode();

        // 加载头像
        if (headUrl!= null)
        {
            if (!headUrl.equals(""))
            {
                // The avatar is center-cropped to 140 by 140 and shows zc_head while loading or on
                // error.
                Picasso.with(context)
                        .load(headUrl)
                        .resize(140,140)
                        .centerCrop()
                        .placeholder(R.mipmap.zc_head)
                        .error(R.mipmap.zc_head)
                        .into(myIcon);
            }
        }

        // 昵称
        if (userName != null)
        {
            if (!userName.equals(""))
            {
                tvNickname.setText(userName);
            }
        }

        // 地区
        if (area != null)
        {
            if (!area.equals(""))
            {
                tvArea.setText(area);
            }
        }

        // 二维码
        if (qrCode != null )
        {
            if (!qrCode.equals(""))
            {
                // The QR code uses the same 140 by 140 crop and the zc_head image as placeholder
                // and error image.
                Picasso.with(context)
                        .load(qrCode)
                        .resize(140,140)
                        .centerCrop()
                        .placeholder(R.mipmap.zc_head)
                        .error(R.mipmap.zc_head)
                        .into(ivQrCode);
            }
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow()
                .getAttributes();
        // 0.5 dims the whole activity window; 1 restores it.
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * 关闭popupwindow
     */
    public void dimss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        // popupWindow is created in the constructor, so it is not null for a constructed instance.
        return popupWindow.isShowing();
    }

    public void show() {
        if (popupWindow != null) {
            backgroundAlpha(0.5f);//0.0-1.0

            PopupWindow popupWindow1 = popupWindow;
            // The freshly inflated layout serves only as the parent argument for centering.
            View parent = LayoutInflater.from(context).inflate(R.layout.activity_update_personal_info, null);
            popupWindow1.showAtLocation(parent, Gravity.CENTER, 0, 0);
            // When VdsAgent confirms the PopupWindow.showAtLocation signature, the same show is
            // also passed to VdsAgent.showAtLocation with identical arguments.
            if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAtLocation", "(Landroid/view/View;III)V", "android/widget/PopupWindow"))
            {
                VdsAgent.showAtLocation((PopupWindow) popupWindow1, parent, Gravity.CENTER, 0, 0);
            }

        }
    }

    class popupDismissListener implements PopupWindow.OnDismissListener {

        // 在dismiss中恢复透明度
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }


}
