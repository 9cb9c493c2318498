package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.local.NimCloud;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the NetEase IM SDK entry point, backed by the in-process cloud
 * (com.netease.nimlib.local.NimCloud). init() with saved credentials logs in at once; the
 * services are the local IM's.
 */
public class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();
    private static boolean notificationOn = true;
    private static NimStrings strings;
    private static StatusBarNotificationConfig notificationConfig;

    static {
        services.put(AuthService.class, new AuthService());
        services.put(AuthServiceObserver.class, new AuthServiceObserver());
        services.put(MsgService.class, new MsgService());
        services.put(MsgServiceObserve.class, new MsgServiceObserve());
        services.put(SystemMessageService.class, new SystemMessageService());
        services.put(SystemMessageObserver.class, new SystemMessageObserver());
        services.put(FriendService.class, new FriendService());
        services.put(FriendServiceObserve.class, new FriendServiceObserve());
        services.put(UserService.class, new UserService());
        services.put(UserServiceObserve.class, new UserServiceObserve());
    }

    /**
     * Starts the local client. With login info (the saved account and token) it logs in, unless
     * that account is already logged in; calling it again is harmless.
     */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        NimCloud cloud = NimCloud.get();
        cloud.initClient(context, options);
        if (options != null && options.statusBarNotificationConfig != null) {
            notificationConfig = options.statusBarNotificationConfig;
        }
        if (info != null && !info.getAccount().equals(cloud.getLoginAccount())) {
            cloud.login(info, null);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        T service = (T) services.get(clazz);
        if (service == null) {
            throw new IllegalArgumentException("no such NIM service: " + clazz.getName());
        }
        return service;
    }

    public static StatusCode getStatus() {
        return NimCloud.get().getStatus();
    }

    /**
     * Turns status-bar notices of new messages on or off. The local IM raises no status-bar
     * notices (the app keeps them off); the switch is kept.
     */
    public static void toggleNotification(boolean on) {
        notificationOn = on;
    }

    public static boolean isNotificationOn() {
        return notificationOn;
    }

    public static void updateStrings(NimStrings nimStrings) {
        strings = nimStrings;
    }

    public static NimStrings getStrings() {
        return strings;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        notificationConfig = config;
    }

    public static StatusBarNotificationConfig getStatusBarNotificationConfig() {
        return notificationConfig;
    }
}
