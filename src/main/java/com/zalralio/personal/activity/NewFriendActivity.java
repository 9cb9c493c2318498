/*
 * Serves as an invite screen for finding new friends. Tapping the contacts row opens one of two
 * screens, chosen by an upload flag that is re-read on each resume. Tapping a share row sends one
 * fixed invite link through QQ, WeChat or Weibo. The three SDK handles are created in setUpData,
 * and every share method depends on them. QQ results come back through the IUiListener methods.
 * Weibo results come back through onNewIntent, which passes them on to the WbShareCallback
 * methods, and those show a toast.
 */
package com.zalralio.personal.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zalralio.R;
import com.zalralio.TencentConstants;
import com.zalralio.base.BaseActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.friend.activity.ContactActivity;
import com.zalralio.login.activity.FindFriendActivity;
import com.zalralio.utils.HelpUtils;
import com.zalralio.wxapi.Util;

/**
 * 新朋友
 */
public class NewFriendActivity extends BaseActivity implements IUiListener, WbShareCallback {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_opt)
    TextView rightOpt;
    @BindView(R.id.public_title_bg)
    RelativeLayout publicTitleBg;
    @BindView(R.id.message_addfriend_phone)
    ImageView messageAddfriendPhone;
    @BindView(R.id.tv_address_book)
    TextView tvAddressBook;
    @BindView(R.id.index_share_qq)
    ImageView indexShareQq;
    @BindView(R.id.tv_share_qq)
    TextView tvShareQq;
    @BindView(R.id.index_share_weibo)
    ImageView indexShareWeibo;
    @BindView(R.id.tv_share_weibo)
    TextView tvShareWeibo;
    @BindView(R.id.index_share_wechat)
    ImageView indexShareWechat;
    @BindView(R.id.tv_share_wechat)
    TextView tvShareWechat;

    /**
     * These SDK handles stay null until setUpData runs, so none of the share methods can be called
     * before then.
     */
    private Tencent mTencent;
    private IWXAPI api;
    private WbShareHandler shareHandler;
    private String TAG = NewFriendActivity.class.getSimpleName();
    /**
     * All three share paths use this as their click target, so changing it changes the link in
     * every share.
     */
    private String shareUrl = "http://www.app-share.example/invite/";
    /**
     * This is refreshed from MyApplication on every resume. A value of 1 sends the contacts tap to
     * ContactActivity. Any other value, including the int default of 0, sends it to
     * FindFriendActivity.
     */
    private int isUploadAddressList;


    @Override
    protected int statusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_new_friend2;
    }

    @Override
    protected void setUpView() {
        HelpUtils.setWhiteStatusBar(this);
        title.setText("新朋友");
    }

    @Override
    protected void setUpData() {
        // The WeChat handle is registered with the same id it was created with, and registration
        // has to happen before sendReq is used.
        mTencent = Tencent.createInstance(TencentConstants.APP_ID, this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");

        //创建微博分享接口实例
        shareHandler = new WbShareHandler(this);
        // 注册到新浪
        shareHandler.registerApp();
    }

    @Override
    protected int setFloatViewState() {
        return 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isUploadAddressList =  MyApplication.getInstance().getIsUploadAddressList();
    }

    /**
     * One handler serves the back arrow, the contacts row and the three share rows. A view id that
     * is not listed in the annotation never reaches this method.
     */
    @OnClick({R.id.iv_back, R.id.rl_address_book, R.id.rl_share_qq, R.id.rl_share_wechat, R.id.rl_share_weibo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_address_book:
                //通讯录
                if (isUploadAddressList==1){
                    startActivity(new Intent(this, ContactActivity.class));
                }else {
                    startActivity(new Intent(this, FindFriendActivity.class));
                }
                break;
            case R.id.rl_share_qq:
                shareToQQ();
                break;
            case R.id.rl_share_wechat:
                sendToWXSceneSession();
                break;
            case R.id.rl_share_weibo:
                shareToWeiBo();
                break;
        }
    }

    /**
     * Builds a Weibo message with a web-page card and a text part, both pointing at shareUrl. The
     * outcome comes back later through onNewIntent.
     */
    private void shareToWeiBo() {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();// 初始化微博的分享消息
        WebpageObject webpageObject = new WebpageObject();
        // The app icon is decoded again on every share and used as the card thumbnail.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.icon);
        webpageObject.setThumbImage(thumb);
        webpageObject.title = "快快加入大王说，让你看见我的情感观点";
        webpageObject.description = "大王说——情感短视频问答社区";
        webpageObject.actionUrl = shareUrl;// 点击跳转url
        weiboMessage.mediaObject = webpageObject;

        TextObject textObject = new TextObject();
        textObject.text = "都兜，你无所不知的知己";
        textObject.title = "都兜";
        textObject.actionUrl = shareUrl;
        weiboMessage.textObject = textObject;

        shareHandler.shareMessage(weiboMessage, false);
    }

    /**
     * 创建图片分享时的媒体对象
     */

    private ImageObject getImageObj() {
        ImageObject imageObject = new ImageObject();
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon);
        imageObject.setImageObject(bitmap);
        return imageObject;
    }

    /**
     * Sends a default-type QQ share, which is a link card with a title, summary and target URL.
     * This activity receives the result as the IUiListener.
     */
    private void shareToQQ() {
        Log.e(TAG, "shareUrl=" + shareUrl);

        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);//分享的内容的类型
        params.putString(QQShare.SHARE_TO_QQ_TITLE, "快快加入大王说,让你看到我的情感观点");//分享的标题
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, "大王说——情感短视频问答社区");//分享的摘要
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareUrl);//跳转到的url

        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "都兜");
        // A Bundle keeps only the last value put under a key, so the app name that is sent is the
        // one on this line.
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "返回");
        mTencent.shareToQQ(this, params, this);

    }

    /**
     * Shares the invite link to a single WeChat chat (WXSceneSession) as a web-page message with a
     * title, description and icon thumbnail.
     */
    private void sendToWXSceneSession() {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);

        msg.title = "快快加入大王说，让你看见我的情感观点";
        msg.description = "大王说——情感短视频问答社区";
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.icon);
        // WeChat takes the thumbnail as raw bytes rather than a Bitmap, so the icon is converted
        // here.
        msg.thumbData = Util.bmpToByteArray(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // This gives each request a distinct transaction tag, for example "doudle1712".
        req.transaction = buildTransaction("doudle");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;

        api.sendReq(req);
    }


    /**
     * Appends the current time in milliseconds to the type. A type of "doudle" at 1000 ms gives
     * "doudle1000", and a null type gives just "1000".
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * QQ share outcomes arrive in these three callbacks, and none of them changes the UI.
     */
    @Override
    public void onComplete(Object o) {
    }

    @Override
    public void onError(UiError uiError) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Hands the returned intent to the Weibo handler, which reports the result through
        // onWbShareSuccess, onWbShareCancel or onWbShareFail below.
        shareHandler.doResultIntent(intent, this);
    }

    /**
     * 新浪分享回调
     */
    @Override
    public void onWbShareSuccess() {
        // Each of the three Weibo outcomes shows only a long toast.
        Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();


    }

    @Override
    public void onWbShareCancel() {
        Toast.makeText(this, "分享取消", Toast.LENGTH_LONG).show();

    }

    @Override
    public void onWbShareFail() {
        Toast.makeText(this, "分享失败", Toast.LENGTH_LONG).show();
    }

}
