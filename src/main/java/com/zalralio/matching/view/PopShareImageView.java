/*
 * Shows a bottom popup of share targets for one local image file and sends each tap down the
 * matching sharing path: WeChat chat or Moments through the WeChat open SDK, QQ and Qzone through
 * the Tencent SDK, Weibo through WbShareHandler, or a system chooser. Both constructors create the
 * WeChat API and build the popup. show(filePath) then stores the path that every single-image
 * share method reads at tap time, so show must run before any tap. Tapping a WeChat row disables
 * both WeChat rows until setButtonEnable runs, and dissDialog closes the loading dialog that a
 * WeChat share opens.
 */
package com.zalralio.matching.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.zalralio.R;
import com.zalralio.TencentConstants;
import com.zalralio.base.BaseActivity;
import com.zalralio.utils.BitmapUtils;
import com.zalralio.wxapi.Util;

import java.io.File;
import java.util.ArrayList;

public class PopShareImageView {

    /**
     * Edge in pixels of the square WeChat thumbnail; both sides are forced to 150 whatever the
     * source aspect ratio, so a 300x600 image becomes a stretched 150x150 thumbnail.
     */
    private static final int THUMB_SIZE = 150;
    /**
     * Must be an Activity: the Weibo handler, both QQ calls and backgroundAlpha cast it, so a
     * plain Context throws ClassCastException inside initPopupWindow.
     */
    Context context;
    View popupWindowView;
    private LinearLayout llShareToMoments;
    private LinearLayout llShareToWechat;
    private LinearLayout llShareToQQ;
    private LinearLayout llShareVideoLLContainer;
    private LinearLayout llShareCollected;
    private LinearLayout llShareMore;
    private LinearLayout llShareToQQZONE;
    private LinearLayout llShareWeibo;
    private LinearLayout llShareReport;
    private LinearLayout llShareDownToPhoto;
    private TextView llShareLineTv;
    private PopupWindow popupWindow;
    private boolean mIsCollected = false;

    private boolean isShowVideoDetail = false;
    private String myIconUrl;
    private Tencent mTencent;
    private IUiListener iUiListener;
    private IWXAPI api;
    /**
     * Set only by the four-argument constructor; the report and download branches of the click
     * listener call it.
     */
    private OtherClickListener mOtherClickListener;
    /**
     * Image path stored by show and read when a row is tapped; when it is null or empty, the
     * WeChat and chooser paths send nothing.
     */
    private String filePath;
    /**
     * A new dialog is created on each WeChat attempt that gets past the file check, and dissDialog
     * closes only the most recent one.
     */
    private Dialog loadingDialog;
    private String invitationCode;
    private String TAG = PopShareImageView.class.getSimpleName();
    private WbShareHandler shareHandler;

    public PopShareImageView(Context context, Tencent mTencent, IUiListener iUiListener) {
        this.context = context;
        this.mTencent = mTencent;
        this.iUiListener = iUiListener;
        // The WeChat API has to exist before the popup can be tapped, so it is created before the
        // popup is built.
        initWeiXinSDK();
        initPopupWindow();
    }

    public PopShareImageView(Context context,
                             Tencent mTencent, IUiListener iUiListener, OtherClickListener mOtherClickListener) {
        this.context = context;
        this.mTencent = mTencent;
        this.mOtherClickListener = mOtherClickListener;
        this.iUiListener = iUiListener;
        isShowVideoDetail = true;
        initWeiXinSDK();
        initPopupWindow();
    }

    private void initTencentSDK() {
        mTencent = Tencent.createInstance(TencentConstants.APP_ID, context.getApplicationContext());
    }

    /**
     * Registers the app id with the WeChat client so that later sendReq calls can reach it; each
     * instance registers once, from its constructor.
     */
    private void initWeiXinSDK() {
        api = WXAPIFactory.createWXAPI(context, "YOUR_WEIXIN_APP_ID", true);
        api.registerApp("YOUR_WEIXIN_APP_ID");
    }

    /**
     * Can be called again to rebuild the popup: an earlier popup is dismissed first, which fires
     * its dismiss listener and restores window alpha before the fields are replaced. Each call
     * also creates and registers a new Weibo handler.
     */
    public void initPopupWindow() {
        if (popupWindowView != null) {
            popupWindow.dismiss();
        }
        popupWindowView = LayoutInflater.from(context).inflate(R.layout.pop_share_imge_view, null);
        // Full screen width, height wrapped to the layout, and focusable from construction because
        // of the last argument.
        popupWindow = new PopupWindow(popupWindowView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);


        shareHandler = new WbShareHandler((Activity) context);
        shareHandler.registerApp();

        popupWindow.setAnimationStyle(R.style.BottompSelectAnimationShow);
        // The host window is dimmed in show, and the dismiss listener restores alpha to 1.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new popupDismissListener());


        // Returning false consumes nothing, so touches on the popup content are handled as usual.
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set together with outside-touchable so that taps outside the
        // popup can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // Only these six rows are looked up and wired; the other LinearLayout and TextView fields
        // stay null.
        llShareToMoments = (LinearLayout) popupWindowView.findViewById(R.id.ll_share_to_moments);
        llShareToWechat = (LinearLayout) popupWindowView.findViewById(R.id.ll_share_to_wechat);
        llShareToQQ = (LinearLayout) popupWindowView.findViewById(R.id.ll_share_to_QQ);
        llShareMore = (LinearLayout) popupWindowView.findViewById(R.id.ll_share_more);
        llShareToQQZONE = (LinearLayout) popupWindowView.findViewById(R.id.ll_share_to_QQZONE);
        llShareWeibo = (LinearLayout) popupWindowView.findViewById(R.id.ll_share_weibo);

        llShareToMoments.setOnClickListener(onClickListener);
        llShareToWechat.setOnClickListener(onClickListener);
        llShareToQQ.setOnClickListener(onClickListener);
        llShareMore.setOnClickListener(onClickListener);
        llShareToQQZONE.setOnClickListener(onClickListener);
        llShareWeibo.setOnClickListener(onClickListener);


    }

    // 微博分享
    private void shareToWeiBo() {
        // Only an image object is attached, with no text, so the image at filePath is the whole
        // Weibo message.
        WeiboMultiMessage message = new WeiboMultiMessage();

        message.imageObject = getImageObj();

        shareHandler.shareMessage(message, false);
    }


    /**
     * Decodes the full-size file into memory at tap time; decodeFile returns null for a missing or
     * undecodable file, and that null is passed to the ImageObject unchanged.
     */
    private ImageObject getImageObj() {
        ImageObject imageObject = new ImageObject();
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        imageObject.setImageObject(bitmap);
        return imageObject;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Routes by view id; rows with other ids fall through to default and do nothing.
            switch (v.getId()) {
                case R.id.ll_share_to_moments:
                    Log.e(TAG, "朋友圈分享");
                    // Both WeChat rows are disabled before sending, which blocks a second WeChat
                    // request while one is being prepared; they stay disabled until
                    // setButtonEnable.
                    llShareToWechat.setEnabled(false);
                    llShareToMoments.setEnabled(false);
                    sendToWXSceneTimeline();
                    break;
                case R.id.ll_share_to_wechat:
                    Log.e(TAG, "微信分享");
                    llShareToWechat.setEnabled(false);
                    llShareToMoments.setEnabled(false);
                    sendToWXSceneSession();
                    break;
                case R.id.ll_share_to_QQ:
                    Log.e(TAG, "QQ分享");
                    shareToQQ();
                    break;
                case R.id.ll_share_to_QQZONE:
                    Log.e(TAG, "QQ空间分享");
                    shareToQQZONE();
                    break;
                case R.id.ll_share_more:
                    Log.e(TAG, "更多分享方式");
                    shareToMore();
                    break;

                case R.id.ll_share_weibo:
                    shareToWeiBo();
                    break;
                // Report and download hand off to the caller's listener, then close the popup,
                // which also restores the window alpha.
                case R.id.pop_share_report:
                    mOtherClickListener.clickReport();
                    popupWindow.dismiss();
                    break;
                case R.id.pop_share_down_to_photo:
                    mOtherClickListener.clickDown();
                    popupWindow.dismiss();
                    break;
                default:
                    break;
            }


        }
    };

    /**
     * Re-enables only the two WeChat rows, the only ones the click listener disables; the null
     * checks keep this from throwing on rows that were never found.
     */
    public void setButtonEnable() {
        if (null != llShareToMoments) {
            llShareToMoments.setEnabled(true);
        }
        if (null != llShareToWechat) {
            llShareToWechat.setEnabled(true);
        }
    }

    /**
     * Hands the file to any app that accepts ACTION_SEND with an image type. A missing file shows
     * a toast, while a null or empty path returns silently.
     */
    private void shareToMore() {
        if (null != filePath && !filePath.equals("")) {
            File file = new File(filePath);
            if (!file.exists()) {
                Toast.makeText(context, "图片文件不存在", Toast.LENGTH_LONG).show();
            } else {
                // Uri.fromFile yields a file: scheme Uri that points straight at the path.
                Uri uri = Uri.fromFile(file);
                Log.e("share", "uri:" + uri);
                Intent it = new Intent();
                it.setAction(Intent.ACTION_SEND);
                it.putExtra(Intent.EXTRA_STREAM, uri);
                it.setType("image/*");

                context.startActivity(Intent.createChooser(it, "分享到"));
            }
        }
    }

    /**
     * Same image-only QQ request as shareToQQ, except that the extra flag asks QQ to open the
     * Qzone share directly. Title and summary are fixed strings and do not depend on the image.
     */
    private void shareToQQZONE() {
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
        params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, "都兜");
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, "你无所不知的知己");
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, filePath);
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "都兜");
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "返回");
        // The outcome reaches the IUiListener given to the constructor, not this class.
        mTencent.shareToQQ((Activity) context, params, iUiListener);
    }

    /**
     * Image-type QQ share that sends the local path; QQ reads the file itself, so no bitmap is
     * decoded here.
     */
    private void shareToQQ() {
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, "都兜");
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, "你无所不知的知己");
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, filePath);
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "都兜");
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "返回");
        mTencent.shareToQQ((Activity) context, params, iUiListener);
    }

    /**
     * Shares three fixed-name files from the external storage root in a single
     * ACTION_SEND_MULTIPLE chooser. The local filePath shadows the field, so the image passed to
     * show plays no part here, and the files are not checked for existence.
     */
    public void shareMultipleImage(View v) {
        ArrayList<Uri> uriList = new ArrayList<>();

        String filePath = Environment.getExternalStorageDirectory() + File.separator;

        Uri uri1 = Uri.fromFile(new File(filePath, "australia_1.jpg"));
        Uri uri2 = Uri.fromFile(new File(filePath, "australia_2.jpg"));
        Uri uri3 = Uri.fromFile(new File(filePath, "australia_3.jpg"));
        uriList.add(uri1);
        uriList.add(uri2);
        uriList.add(uri3);

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
        shareIntent.setType("image/*");
        context.startActivity(Intent.createChooser(shareIntent, "分享到"));
    }


    /**
     * Each early exit (empty path, missing file, undecodable image) re-enables the WeChat rows. On
     * the sending path they stay disabled and the loading dialog stays open until setButtonEnable
     * and dissDialog are called.
     */
    private void sendToWXSceneTimeline() {
        if (null != filePath && !filePath.equals("")) {
            File file = new File(filePath);
            if (!file.exists()) {
                Toast.makeText(context, "图片文件不存在", Toast.LENGTH_LONG).show();
                setButtonEnable();
            } else {

                // The dialog is shown before the slow decode and encode work; here it is dismissed
                // only when decoding fails.
                loadingDialog = BaseActivity.createLoadingDialog(context, "加载中");
                loadingDialog.show();
                //初始化WXImageObject和WXMediaMessage对象

                WXImageObject imgObj = new WXImageObject();

                byte[] bytes;
                Bitmap bitmap;
                bitmap = BitmapFactory.decodeFile(filePath);
                if (bitmap == null) {
                    loadingDialog.dismiss();
                    setButtonEnable();
                    return;
                }
                // The re-encoded bytes serve both as the full image payload and as the source for
                // the thumbnail below.
                bytes = BitmapUtils.bitmap2Bytes(bitmap, 32);
                imgObj.imageData = bytes;
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imgObj;
                Log.e(TAG, "分享图片");

//生成缩略图

                Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

                // Decodes the re-encoded bytes again and scales the result to 150x150.
                // createScaledBitmap returns its source unchanged when the size already matches,
                // so bmp is recycled only when a new bitmap came back; a 150x150 source therefore
                // keeps bmp alive as the thumbnail.
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);

                if (thumbBmp != bmp) {
                    bmp.recycle();
                }

                msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
                Log.e(TAG, "分享图片成功");

//构造一个Req

                SendMessageToWX.Req req = new SendMessageToWX.Req();

                // The id is the type followed by the current time in milliseconds, so a time of
                // 1234 gives "img1234".
                req.transaction = buildTransaction("img");

                req.message = msg;

                // Timeline scene posts to Moments; the session method below differs only in
                // sending to a chat.
                req.scene = SendMessageToWX.Req.WXSceneTimeline;


//调用api接口发送数据到微信

                api.sendReq(req);
            }
        } else {
            setButtonEnable();
        }

    }

    public void dissDialog() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Same steps and failure handling as sendToWXSceneTimeline, with the session scene instead of
     * the timeline.
     */
    private void sendToWXSceneSession() {
        if (null != filePath && !filePath.equals("")) {
            File file = new File(filePath);
            if (!file.exists()) {
                Toast.makeText(context, "图片文件不存在", Toast.LENGTH_LONG).show();
                setButtonEnable();
            } else {
                loadingDialog = BaseActivity.createLoadingDialog(context, "加载中");
                loadingDialog.show();
                //初始化WXImageObject和WXMediaMessage对象

                WXImageObject imgObj = new WXImageObject();

                byte[] bytes;
                Bitmap bitmap;
                bitmap = BitmapFactory.decodeFile(filePath);
                if (bitmap == null) {
                    loadingDialog.dismiss();
                    setButtonEnable();
                    return;
                }
                bytes = BitmapUtils.bitmap2Bytes(bitmap, 32);
                imgObj.imageData = bytes;
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imgObj;
                Log.e(TAG, "分享图片");

//生成缩略图

                Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

                Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);

                if (thumbBmp != bmp) {
                    bmp.recycle();
                }

                msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
                Log.e(TAG, "分享图片成功");

//构造一个Req

                SendMessageToWX.Req req = new SendMessageToWX.Req();

                req.transaction = buildTransaction("img");

                req.message = msg;

                req.scene = SendMessageToWX.Req.WXSceneSession;


//调用api接口发送数据到微信

                api.sendReq(req);
            }
        } else {
            setButtonEnable();
        }


    }

    /**
     * A null type gives the bare millisecond count; two calls in the same millisecond produce the
     * same id.
     */
    private String buildTransaction(final String type) {

        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();

    }

    private void dealWithSelect() {

    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole host window: show sets 0.7 to dim it behind the popup,
        // and the dismiss listener sets 1 to restore it.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    public boolean isShowing() {
        // Reports false when no popup has been built rather than throwing.
        return popupWindow != null ? popupWindow.isShowing() : false;
    }

    /**
     * The path is stored before showing, so taps always read the image given to the latest show
     * call; nothing happens when no popup exists.
     */
    public void show(String filePath) {
        if (null != popupWindow) {
            this.filePath = filePath;
            backgroundAlpha(0.7f);
            // A freshly inflated layout is passed as the parent view; the popup sits at the
            // bottom, centered horizontally, with zero offsets.
            popupWindow.showAtLocation(LayoutInflater.from(context).inflate(R.layout.activity_new_friend, null),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Closing through dismiss fires the dismiss listener, so the dimming is undone here too.
     */
    public void dimss() {
        if (null != popupWindow) {
            popupWindow.dismiss();
        }
    }

    /**
     * Undoes the dimming applied in show, however the popup is closed.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }


}
