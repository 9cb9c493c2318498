package com.zalralio.avchat.receiver;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.zalralio.base.MyApplication;

/**
 * Tells whether the phone is in a telephone call, so an incoming video call is turned away then.
 */
public class PhoneCallStateObserver {

    public enum PhoneCallStateEnum {
        IDLE,           // 空闲
        INCOMING_CALL,  // 来电
        DIALING_IN      // 通话中
    }

    private static final PhoneCallStateObserver INSTANCE = new PhoneCallStateObserver();

    public static PhoneCallStateObserver getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the state from the telephony service each time. Where the phone state may not be read,
     * the phone counts as idle.
     */
    public PhoneCallStateEnum getPhoneCallState() {
        TelephonyManager tm = (TelephonyManager) MyApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return PhoneCallStateEnum.IDLE;
        }
        int state;
        try {
            state = tm.getCallState();
        } catch (SecurityException e) {
            return PhoneCallStateEnum.IDLE;
        }
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                return PhoneCallStateEnum.INCOMING_CALL;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                return PhoneCallStateEnum.DIALING_IN;
            default:
                return PhoneCallStateEnum.IDLE;
        }
    }
}
