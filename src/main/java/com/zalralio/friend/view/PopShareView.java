/*
 * Builds a bottom-anchored sharing popup that sends a link to WeChat moments or chat, QQ, QQ Zone,
 * Weibo or the system share sheet, and can copy the shown invitation code to the clipboard. Each
 * constructor sets up the WeChat SDK and inflates the popup through initPopupWindow, then fills
 * shareUrl from the application's user data, from a Bundle of share parameters, or from a
 * caller-supplied link. The fields set there (shareUrl, title, shareTitle, shareIconUrl, bitmap)
 * are read later by the share methods behind the click listener, so the constructor must finish
 * before show() is called. For the video constructor, background threads may fill bitmap with a
 * downloaded thumbnail, and the WeChat senders use the bundled icon while it is still null. show()
 * dims the host window, and every dismissal restores it through the dismiss listener.
 */
package com.zalralio.friend.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.zalralio.R;
import com.zalralio.TencentConstants;
import com.zalralio.aa.common.beans.ResultDataBean;
import com.zalralio.base.MyApplication;
import com.zalralio.matching.view.OtherClickListener;
import com.zalralio.utils.BitmapUtils;
import com.zalralio.utils.SignUtils;
import com.zalralio.wxapi.Util;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class PopShareView {
    private String TAG = PopShareView.class.getSimpleName();
    /**
     * Root of the inflated layout; initPopupWindow replaces it, and the constructors look up extra
     * views inside it, so it must be inflated before they do.
     */
    View popupWindowView;
    private PopupWindow popupWindow;
    private LinearLayout llShareToMoments;
    private LinearLayout llShareToWechat;
    private LinearLayout llShareToQQ;
    private LinearLayout llShareToQQZONE;
    private LinearLayout llShareToWeiBo;
    private LinearLayout llShareMore;
    private TextView tvCopy;
    private String invitationCode;
    private String myIconUrl;
    private TextView tvInvitationStr;
    private CircleImageView myIcon;
    Context context;
    private IWXAPI api;
    /**
     * Link that every share target sends; each constructor sets it once and nothing later changes
     * it.
     */
    private String shareUrl;
    private String userName;
    /**
     * Avatar URL with the host prefix and the image-processing query stripped, so only the
     * remaining path goes into the link.
     */
    private String headUrl;
    private ClipboardManager mClipboardManager;
    private ClipData mClipData;
    //弹窗布局的父布局
    private RelativeLayout popShareRl;
    //分享视频弹框容器
    private LinearLayout popShareVideoLLcontainer;

    /**
     * The five-argument constructor replaces the instance passed in with one it creates itself.
     */
    private Tencent mTencent;
    private WbShareHandler shareHandler;
    /**
     * Receives the results of the QQ and QQ Zone shares.
     */
    private IUiListener iUiListener;
    /**
     * Used as the summary for QQ and QQ Zone and as the WeChat chat description; stays null in
     * constructors that never set it.
     */
    private String title;
    /**
     * Volatile because the download threads write it while the UI thread reads it in the WeChat
     * senders; null until a download succeeds.
     */
    private volatile Bitmap bitmap;
    private String bitmapUrl;
    /**
     * Set only by the five-argument constructor, whose extra action buttons call it.
     */
    private OtherClickListener mOtherClickListener;
    /**
     * Image URL for QQ and QQ Zone; while null, those shares use a fixed default icon URL.
     */
    private String shareIconUrl;
    /**
     * Set only by the five-argument constructor; otherwise QQ, QQ Zone and WeChat moments get a
     * null title.
     */
    private String shareTitle;

    /**
     * Invitation-sharing variant. context must be an Activity because the Weibo handler and
     * backgroundAlpha cast it. The popup is inflated before the user data is read, so the
     * invitation code and avatar in the layout come from initPopupWindow's own lookups.
     */
    public PopShareView(Context context, Tencent tencent, IUiListener iUiListener) {
        this.context = context;
        this.mTencent = tencent;
        this.iUiListener = iUiListener;
        initWeiXinSDK();
        initPopupWindow();
        String tempUserName = ((MyApplication) (context.getApplicationContext())).getUserName();

        //用户名做URL编码
        userName = URLEncoder.encode(tempUserName);
        invitationCode = ((MyApplication) (context.getApplicationContext())).getInvitationCode();
        // For example an avatar URL made of the host prefix, "u/1.png" and the processing suffix
        // leaves only "u/1.png"; the remaining path is appended without further encoding.
        headUrl = ((MyApplication) (context.getApplicationContext())).getHeadImgSmall().replace("http://avatar-bucket.example/", "").replace("?x-oos-process=image/circle,r_100.000000/format,png", "");
        mClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The link carries the invitation code as fkMobile, the encoded user name and the avatar
        // path.
        shareUrl = "http://share-site.example/sharing/?" + "fkMobile=" + invitationCode + "&username=" + userName + "&headurl=" + headUrl;
        // registerApp must run before shareMessage can be used in shareToWeibo.
        shareHandler = new WbShareHandler((Activity) context);
        shareHandler.registerApp();
    }

    /**
     * Variant for an existing share record identified by sharesId. extras must be non-null; a
     * missing key yields a null string, which string concatenation writes as "null" in the link.
     */
    public PopShareView(Context context, Tencent tencent, IUiListener iUiListener, Bundle extras) {
        this.context = context;
        this.mTencent = tencent;
        this.iUiListener = iUiListener;
        initWeiXinSDK();
        initPopupWindow();
        shareHandler = new WbShareHandler((Activity) context);
        shareHandler.registerApp();
        // Hides the invitation section of the layout, since this share is not about the invitation
        // code.
        if (popShareRl != null) {
            popShareRl.setVisibility(View.GONE);
        }
        String fkMobile = extras.getString("fkMobile");
        String sharesId = extras.getString("sharesId");
        String clientToken = extras.getString("clientToken");
        title = extras.getString("title");
        // A LinkedHashMap keeps insertion order, so the parameters reach the signer in the order
        // fkMobile, sharesId, clientToken.
        LinkedHashMap<String, String> signParams = new LinkedHashMap<String, String>();
        signParams.put("fkMobile", fkMobile);
        signParams.put("sharesId", sharesId);
        signParams.put("clientToken", clientToken);
        String sign = SignUtils.getSign(MyApplication.getInstance().getNakupenda(), signParams);
        String tempUserName = ((MyApplication) (context.getApplicationContext())).getUserName();

        //用户名做URL编码
        userName = URLEncoder.encode(tempUserName);
        invitationCode = ((MyApplication) (context.getApplicationContext())).getInvitationCode();
        headUrl = ((MyApplication) (context.getApplicationContext())).getHeadImgSmall().replace("http://avatar-bucket.example/", "").replace("?x-oos-process=image/circle,r_100.000000/format,png", "");
        mClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        String environment = "http://api-site.example/app/".equals("http://api-site.example/app/") ? "false" : "true";
        // fkMobile enters only through the sign; sharesId and clientToken are appended as they
        // are, without URL encoding.
        shareUrl = "http://share-site.example/sharing/?" + "sharesId=" + sharesId + "&clientToken=" + clientToken + "&sign=" + sign + "&isDebug=" + environment;

        Log.e(TAG, "PopShareView: sharesId=" + sharesId);
    }

    /**
     * Video variant with extra actions (save, collect, delete, report) routed to
     * otherClickListener. It creates its own Tencent instance, so the tencent argument is
     * overwritten right away.
     */
    public PopShareView(Context context, Tencent tencent, IUiListener iUiListener, Bundle extras, OtherClickListener otherClickListener) {
        this.mOtherClickListener = otherClickListener;
        this.context = context;
        this.mTencent = tencent;
        this.iUiListener = iUiListener;
        initWeiXinSDK();
        initTencentSDK();
        initPopupWindow();
        shareHandler = new WbShareHandler((Activity) context);
        shareHandler.registerApp();
        if (popShareRl != null) {
            popShareRl.setVisibility(View.GONE);
        }
        String fkMobile = extras.getString("fkMobile");
        String sharesId = extras.getString("sharesId");
        String clientToken = extras.getString("clientToken");
        String name = extras.getString("name");
        shareIconUrl = extras.getString("video_pic");
        boolean isMyVideo = extras.getBoolean("isMyVideo");
        boolean isQuestion = extras.getBoolean("is_answer");
        //是否收藏
        int isCollected = extras.getInt("isCollected");
        String topicId = extras.getString("topicId");
        // Read only in the answer branch below, where a null bean would throw on getVideoUrl.
        ResultDataBean data = (ResultDataBean) extras.getSerializable("data_bean");
        //分享的语句
        title = extras.getString("title");
        //图片地址
        bitmapUrl = extras.getString("url");
        // getBitMBitmap does blocking network I/O, so it runs off the UI thread. This thread
        // stores its result only if bitmap is still null, so it never replaces an icon the second
        // thread already stored.
        new Thread() {
            @Override
            public void run() {
                Bitmap fetched = getBitMBitmap(bitmapUrl);
                synchronized (PopShareView.this) {
                    if (bitmap == null) {
                        bitmap = fetched;
                    }
                }
            }
        }.start();
        String tempUserName = ((MyApplication) (context.getApplicationContext())).getUserName();
        //用户名做URL编码
        userName = URLEncoder.encode(tempUserName);
        invitationCode = ((MyApplication) (context.getApplicationContext())).getInvitationCode();
        headUrl = ((MyApplication) (context.getApplicationContext())).getHeadImgSmall().replace("http://avatar-bucket.example/", "").replace("?x-oos-process=image/circle,r_100.000000/format,png", "");
        mClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // A missing key reads as 0 (not collected); any nonzero value counts as collected and
        // shows the cancel label.
        if (isCollected == 0) {//未被收藏
            ((TextView) popupWindowView.findViewById(R.id.pop_share_collected_tv)).setText("收藏");
        } else {//已收藏
            ((TextView) popupWindowView.findViewById(R.id.pop_share_collected_tv)).setText("取消收藏");
        }
        String environment = "http://api-site.example/app/".equals("http://api-site.example/app/") ? "real" : "test";
        // When the is_answer flag is false, builds a link with the question text, topic and
        // encoded video URL; otherwise a sharing link with sharesId, topic and shareType "0".
        // String.valueOf turns a null title into the text "null" instead of throwing.
        if (!isQuestion) {//回答的分享
            // For example a name of "Ann" gives a title that starts with "Ann" in quotes, followed
            // by the fixed suffix.
            shareTitle = "\"" + name + "\"的回答";
            shareUrl = "http://share-site.example/activitys/kingsaid/?" + "question=" + URLEncoder.encode(String.valueOf(title)) + "&topicId=" + topicId + "&aUrl=" + URLEncoder.encode(String.valueOf(data.getVideoUrl())) + "&environment=" + environment;
        } else {//提问的分享
            String shareType = "0";
            shareTitle = "\"" + name + "\"的提问";
            shareUrl = "http://share-site.example/sharing/?" + "sharesId=" + sharesId + "&topicId=" + topicId + "&shareType=" + shareType + "&isDebug=" + environment;
        }

        // Stores any non-null icon unconditionally, so when both downloads succeed the video_pic
        // image wins whichever finishes first; if this one fails, the url image stays. bitmap
        // never goes back from non-null to null.
        new Thread() {
            @Override
            public void run() {
                Bitmap fetched = getBitMBitmap(shareIconUrl);
                if (fetched != null) {
                    synchronized (PopShareView.this) {
                        bitmap = fetched;
                    }
                }
            }
        }.start();

        Log.e(TAG, "PopShareView: " + shareUrl);

        ((View) (popupWindowView.findViewById(R.id.pop_share_video_ll_container))).setVisibility(View.VISIBLE);
        ((View) (popupWindowView.findViewById(R.id.view))).setVisibility(View.VISIBLE);
        // The owner sees delete instead of report; others see report, and the collect button is
        // hidden.
        if (isMyVideo) {
            ((View) (popupWindowView.findViewById(R.id.pop_share_delete))).setVisibility(View.VISIBLE);
            ((View) (popupWindowView.findViewById(R.id.pop_share_report))).setVisibility(View.GONE);
        } else {
            ((View) (popupWindowView.findViewById(R.id.pop_share_collect))).setVisibility(View.GONE);
            ((View) (popupWindowView.findViewById(R.id.pop_share_report))).setVisibility(View.VISIBLE);
        }
        // Each action button forwards to mOtherClickListener and then closes the popup; the
        // listener must be non-null or a tap throws.
        popupWindowView.findViewById(R.id.pop_share_down_to_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOtherClickListener.clickDown();
                popupWindow.dismiss();
            }
        });
        popupWindowView.findViewById(R.id.pop_share_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOtherClickListener.clickCollected();
                popupWindow.dismiss();
            }
        });
        popupWindowView.findViewById(R.id.pop_share_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOtherClickListener.delete();
                popupWindow.dismiss();
            }
        });
        popupWindowView.findViewById(R.id.pop_share_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOtherClickListener.clickReport();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Variant with a ready-made link. No Bundle is read, so shareTitle, title and shareIconUrl
     * stay null and the QQ and WeChat shares fall back to defaults or send null text.
     */
    public PopShareView(Context context, Tencent tencent, IUiListener iUiListener, String shareUrl) {
        this.context = context;
        this.mTencent = tencent;
        this.iUiListener = iUiListener;
        initWeiXinSDK();
        initPopupWindow();
        String tempUserName = ((MyApplication) (context.getApplicationContext())).getUserName();

        //用户名做URL编码
        userName = URLEncoder.encode(tempUserName);
        invitationCode = ((MyApplication) (context.getApplicationContext())).getInvitationCode();
        headUrl = ((MyApplication) (context.getApplicationContext())).getHeadImgSmall().replace("http://avatar-bucket.example/", "").replace("?x-oos-process=image/circle,r_100.000000/format,png", "");
        mClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        this.shareUrl = shareUrl;
        shareHandler = new WbShareHandler((Activity) context);
        shareHandler.registerApp();
    }

    /**
     * Called only by the five-argument constructor; context must already be set.
     */
    private void initTencentSDK() {
        mTencent = Tencent.createInstance(TencentConstants.APP_ID, context.getApplicationContext());
    }

    /**
     * Runs before initPopupWindow in every constructor, so api is ready before any share button
     * can be tapped.
     */
    private void initWeiXinSDK() {
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * 初始化弹窗界面
     */
    public void initPopupWindow() {
        // A second call dismisses the current popup and rebuilds every view field. Visibility
        // changes and action listeners set by a constructor on the old views are lost.
        if (popupWindowView != null) {
            popupWindow.dismiss();
        }
        popupWindowView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.pop_share_view, null);
        // The final argument makes the popup focusable, so the back key and outside touches reach
        // it.
        popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setAnimationStyle(R.style.expression_dialog_anim_style);

        //点击外面的控件也可以使得PopUpWindow dimiss
        popupWindow.setOutsideTouchable(true);
        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        //弹窗关闭时恢复背景透明度
        popupWindow.setOnDismissListener(new popupDismissListener());
        // Returning false leaves every touch to the child views.
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        popShareRl = (RelativeLayout) popupWindowView.findViewById(R.id.pop_share_rl);

        llShareToMoments = (LinearLayout) popupWindowView.findViewById(R.id.ll_share_to_moments);
        llShareToWechat = (LinearLayout) popupWindowView.findViewById(R.id.ll_share_to_wechat);
        llShareToQQ = (LinearLayout) popupWindowView.findViewById(R.id.ll_share_to_QQ);
        llShareToQQZONE = (LinearLayout) popupWindowView.findViewById(R.id.ll_share_to_QQZONE);
        llShareToWeiBo = (LinearLayout) popupWindowView.findViewById(R.id.ll_share_weibo);
        llShareMore = (LinearLayout) popupWindowView.findViewById(R.id.ll_share_more);

        popShareVideoLLcontainer = (LinearLayout) popupWindowView.findViewById(R.id.pop_share_video_ll_container);

        // The six share entries use one listener that dispatches on the view id.
        llShareToMoments.setOnClickListener(onClickListener);
        llShareToWechat.setOnClickListener(onClickListener);
        llShareToQQ.setOnClickListener(onClickListener);
        llShareToQQZONE.setOnClickListener(onClickListener);
        llShareToWeiBo.setOnClickListener(onClickListener);
        llShareMore.setOnClickListener(onClickListener);

        invitationCode = ((MyApplication) (context.getApplicationContext())).getInvitationCode();
        myIconUrl = ((MyApplication) (context.getApplicationContext())).getHeadImgSmall();
        tvInvitationStr = ((TextView) (popupWindowView.findViewById(R.id.tv_invitation_str)));
        myIcon = (CircleImageView) popupWindowView.findViewById(R.id.my_icon);
        tvCopy = ((TextView) (popupWindowView.findViewById(R.id.tv_copy)));
        tvCopy.setOnClickListener(onClickListener);
        /***加下画线***/
        tvCopy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        /***去掉锯齿***/
        tvCopy.getPaint().setAntiAlias(true);
        // The code is shown only when non-empty; otherwise the layout's default text stays, which
        // the copy handler checks before copying.
        if (invitationCode != null && !(invitationCode.equals(""))) {
            tvInvitationStr.setText(invitationCode);
        }

        if (myIconUrl != null && !(myIconUrl.equals(""))) {
            // Picasso loads asynchronously at 400 by 400 with a center crop and shows the default
            // head image while loading or on error.
            Picasso.with(context).load(myIconUrl).resize(400, 400).centerCrop().placeholder(R.mipmap.zc_head).error(R.mipmap.zc_head).into(myIcon);
        }
    }

    /**
     * 设置分享视频的弹框是否可见
     *
     * @param visiable
     */
    public void setSaveLayoutVisiable(boolean visiable) {
        if (popShareVideoLLcontainer != null) {
            if (visiable) {
                popShareVideoLLcontainer.setVisibility(View.VISIBLE);
            } else {
                popShareVideoLLcontainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 分享到微博
     */
    private void shareToWeibo() {

        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

        WebpageObject webpageObject = new WebpageObject();

        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon);
        webpageObject.setThumbImage(thumb);
        webpageObject.title = "都兜";
        webpageObject.description = "都兜，你无所不知的知己";
        webpageObject.actionUrl = shareUrl;
        weiboMessage.mediaObject = webpageObject;

        TextObject textObject = new TextObject();
        textObject.text = "都兜，你无所不知的知己";
        textObject.title = "都兜";
        textObject.actionUrl = shareUrl;
        weiboMessage.textObject = textObject;
        shareHandler.shareMessage(weiboMessage, false);
    }

    /**
     * 纯文本分享
     */
    private void shareToMore() {


        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
        shareIntent.setType("text/plain");
        //设置分享列表的标题，并且每次都显示分享列表
        context.startActivity(Intent.createChooser(shareIntent, "分享到"));

    }

    /**
     * 分享到qq
     */
    private void shareToQQ() {
        Log.e(TAG, "shareToQQ");
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        //分享的标题
        params.putString("title", shareTitle);
        //分享的消息摘要
        params.putString("summary", title);
        //这条分享消息被好友点击后的跳转URL。
        params.putString("targetUrl", shareUrl);
        //分享的图片URL
        if (shareIconUrl != null) {
            // Falls back to a fixed default icon URL when no video image was supplied.
            params.putString("imageUrl", shareIconUrl);
        } else {
            params.putString("imageUrl", "http://image-bucket.example/app.ico");
        }
        //应用名称
        params.putString("appName", "都兜");
        params.putString("appName", "返回");
        mTencent.shareToQQ((Activity) context, params, iUiListener);
    }

    /**
     * 分享到qq空间
     */
    private void shareToQQZONE() {
        // Same fields as shareToQQ, but the image goes in as a one-element list.
        final Bundle params = new Bundle();
        ArrayList<String> imageUrls = new ArrayList<String>();
        if (shareIconUrl != null) {
            imageUrls.add(shareIconUrl);
        } else {
            imageUrls.add("http://image-bucket.example/app.ico");
        }
        //分享类型
        params.putInt("req_type", 1);
        //分享的标题
        params.putString("title", shareTitle);
        //分享的消息摘要
        params.putString("summary", title);
        //需要跳转的链接
        params.putString("targetUrl", shareUrl);
        //应用名称
        params.putString("appName", "都兜");
        //分享的图片，以ArrayList<String>的类型传入
        params.putStringArrayList("imageUrl", imageUrls);
        mTencent.shareToQzone((Activity) context, params, iUiListener);
    }

    /**
     * 分享到微信朋友圈
     */
    private void sendToWXSceneTimeline() {
        // Title and description are both shareTitle. Since bitmap never returns to null once set,
        // the null check and the later read see the same usable image or a newer one.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareTitle;
        msg.description = shareTitle;
        Bitmap thumb;
        byte[] bytes;
        if (bitmap != null) {
            bytes = BitmapUtils.bitmap2Bytes(bitmap, 32);

        } else {
            // Without a downloaded image, the bundled app icon is converted instead.
            thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon);
            bytes = Util.bmpToByteArray(thumb, true);

        }
        msg.thumbData = bytes;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A time-stamped transaction tag, so each request carries a different value.
        req.transaction = buildTransaction("doudle");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    /**
     * 分享到微信会话
     */
    private void sendToWXSceneSession() {
        // Same as the moments share, but with a fixed title, title as the description, and the
        // chat scene.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "doudle-AR视频经验社交";
        msg.description = title;
        Bitmap thumb;
        byte[] bytes;
        if (bitmap != null) {
            bytes = BitmapUtils.bitmap2Bytes(bitmap, 32);
        } else {
            thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon);
            bytes = Util.bmpToByteArray(thumb, true);
        }
        msg.thumbData = bytes;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("doudle");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * For example type "x" at time 123 gives "x123"; a null type gives only the timestamp.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    private void dealWithSelect() {


    }

    /**
     * 使背景阴暗 alpha的值为0.0-1.0
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Instance field initialisers run before the constructor body, so this listener exists when
     * initPopupWindow attaches it.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_share_to_moments:
                    sendToWXSceneTimeline();
                    break;
                case R.id.ll_share_to_wechat:
                    Log.e(TAG, "分享微信");
                    sendToWXSceneSession();
                    Log.e(TAG, "发送微信");
                    break;
                case R.id.ll_share_to_QQ:

                    shareToQQ();
                    break;
                case R.id.ll_share_to_QQZONE:
                    Log.e(TAG, "QQ空间分享");
                    shareToQQZONE();
                    break;
                case R.id.ll_share_weibo:
                    shareToWeibo();
                    break;
                case R.id.ll_share_more:
                    shareToMore();
                    break;
                // Copies the text shown on screen, not the invitationCode field; empty text copies
                // nothing and shows no toast.
                case R.id.tv_copy:
                    String copyStr = tvInvitationStr.getText().toString();
                    if (!TextUtils.isEmpty(copyStr)) {
                        mClipData = ClipData.newPlainText("Simple test", copyStr);

                        mClipboardManager.setPrimaryClip(mClipData);
                        Toast.makeText(context, "复制成功", Toast.LENGTH_LONG).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Reports false when no popup has been built.
     */
    public boolean isShowing() {
        return popupWindow != null ? popupWindow.isShowing() : false;
    }

    /**
     * 点击按钮 展开选择框
     */
    public void show() {
        // The showing check keeps the window from being dimmed twice; the popup sits at the
        // bottom, centred horizontally.
        if (popupWindow != null && !popupWindow.isShowing()) {
            backgroundAlpha(0.7f);
            popupWindow.showAtLocation((LayoutInflater.from(context)).inflate(R.layout.activity_new_friend, null), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    public void dimss() {
        // Dismissal triggers the dismiss listener, which restores the window alpha.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * 根据图片地址获取图片的bitmap类型数据
     */
    public static Bitmap getBitMBitmap(String urlpath) {
        Bitmap map = null;
        URLConnection conn = null;
        InputStream in = null;
        try {
            URL url = new URL(urlpath);
            conn = url.openConnection();
            conn.connect();
            in = conn.getInputStream();
            map = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Only HTTP connections have a disconnect call; other URL schemes are left to the
            // stream close above.
            if (conn instanceof HttpURLConnection) {
                ((HttpURLConnection) conn).disconnect();
            }
        }
        return map;
    }
}
