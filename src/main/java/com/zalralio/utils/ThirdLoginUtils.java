package com.zalralio.utils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zalralio.TencentConstants;

import org.json.JSONObject;

/**
 * 第三方登录（QQ、微信、微博）。QQ 和微博的结果（openid、token）经 CallBack 交回；
 * 微信的结果由 wxapi.WXEntryActivity 以广播 "com.refresh.wechatdata" 发出。
 */
public class ThirdLoginUtils {
    private static final String TAG = "ThirdLoginUtils";
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    private Activity activity;
    private CallBack callBack;
    private Tencent mTencent;
    private SsoHandler mSsoHandler;

    public interface CallBack {
        void callBackData(String openId, String token);
    }

    public ThirdLoginUtils(Activity activity, CallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
    }

    private final IUiListener qqLoginListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            try {
                JSONObject json = (JSONObject) response;
                String openId = json.getString("openid");
                String token = json.getString("access_token");
                if (callBack != null) {
                    callBack.callBackData(openId, token);
                }
            } catch (Exception e) {
                Log.e(TAG, "QQ登录结果解析失败: " + e);
                Toast.makeText(activity, "QQ登录失败", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(UiError uiError) {
            Log.e(TAG, "QQ登录失败: " + uiError.errorMessage);
            Toast.makeText(activity, "QQ登录失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
            Toast.makeText(activity, "QQ登录已取消", Toast.LENGTH_SHORT).show();
        }
    };

    public void toQQLogin() {
        if (mTencent == null) {
            mTencent = Tencent.createInstance(TencentConstants.APP_ID, activity.getApplicationContext());
        }
        mTencent.login(activity, "all", qqLoginListener);
    }

    public void loginWeChat() {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WECHAT_APP_ID, true);
        api.registerApp(WECHAT_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "zalralio_login";
        api.sendReq(req);
    }

    public void toLoginSina() {
        mSsoHandler = new SsoHandler(activity);
        mSsoHandler.authorize(new WbAuthListener() {
            @Override
            public void onSuccess(Oauth2AccessToken token) {
                if (token != null && token.isSessionValid()) {
                    if (callBack != null) {
                        callBack.callBackData(token.getUid(), token.getToken());
                    }
                } else {
                    Toast.makeText(activity, "微博登录失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void cancel() {
                Toast.makeText(activity, "微博登录已取消", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(WbConnectErrorMessage errorMessage) {
                Log.e(TAG, "微博登录失败: " + errorMessage.getErrorMessage());
                Toast.makeText(activity, "微博登录失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 由调用方的 onActivityResult 转来：交给 QQ 和微博 SDK 处理授权结果
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener);
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
}
