/*
 * Shows one floating ball over an Activity's window and opens a reused PopTransGateView panel when
 * the ball is clicked. createView adds the ball once and records the module number that the panel
 * later uses to disable its own row. A click hides the ball, reads its side and vertical state
 * from preferences, and after a short delay on the main thread picks an entry animation and shows
 * the panel. removeView takes down the ball, any second ball and the panel, then resets isDisplay
 * so createView can run again.
 */
package com.zalralio.transfergate;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.zalralio.R;

/**
 * 悬浮管理类
 */
public class FloatManager {
    private String TAG = FloatManager.class.getSimpleName();
    /**
     * 上下文
     */
    private Activity context;
    /**
     * 布局参数
     */
    private WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
    /**
     * 系统Window服务管理者
     */
    protected WindowManager windowManager;
    /**
     * 悬浮球
     */
    private FloatView floatView = null;
    /**
     * 面板自定义弹框
     */
    PopTransGateView popTransGateView;
    /**
     * 是否显示
     */
    private boolean isDisplay = false;
    /**
     * 偏好设置管理
     */
    private PreferebceManager mPreferenceManager;
    /**
     * 延迟显示面板的时间
     */
    private int postDelayedTime = 20;
    /**
     * 当前所在模块
     */
    private int state;
    /**
     * 主线程消息处理
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
        }
    };
    /**
     * 二级悬浮球
     */
    private SecondFloatView secondFloatView;
    /**
     * 弹框
     */
    private PopupWindow popupWindow;
    /**
     * 悬浮球是否隐藏
     */
    private boolean isHide;

    /**
     * 悬浮球点击事件
     */
    private NoDuplicateClickListener floatViewClick = new NoDuplicateClickListener() {

        // Reached only when more than 1000 ms have passed since the last accepted click. The
        // listener is told first, then side and vertical state are reloaded on every click so the
        // animation follows where the ball was last saved.
        @Override
        public void onNoDulicateClick(View view) {
            Log.e(TAG, "悬浮球显示");
            if (null != floatViewShowListener) {
                floatViewShowListener.floatViewShow();
            }
            // The ball's hidden flag picks the delay before it is cleared: a hidden ball waits 100
            // ms, a visible one 20 ms.
            isHide = floatView.isHide();
            isRight = mPreferenceManager.isDisplayRight();
            verticalState = mPreferenceManager.getVerticalState();
            Log.e(TAG, "verticalState=" + verticalState);
            if (isHide) {
                postDelayedTime = 100;
            } else {
                postDelayedTime = 20;
            }
            isHide = false;

            // While the invite code screen is shown the ball stays visible, and the Runnable below
            // also skips show.
            if (!isDisplayInviteCode) {
                floatView.setVisibility(View.GONE);
            }

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    /*
                     * 1.在屏幕右边,动画从右向左弹出;顶部==>顶部对齐;底部==>底部对齐;其余==>居中对齐
                     * 2.在屏幕左边,动画从左向右弹出;顶部==>顶部对齐;底部==>底部对齐;其余==>居中对齐
                     */
                    if (null == popTransGateView) {
                        // The panel is built once and reused on later clicks. removeView
                        // drops it.
                        popTransGateView = new PopTransGateView(context, floatView);
                    }
                    // On the right, a general right animation is set first and replaced by the
                    // top, middle or bottom one for verticalState -1, 0 or 1, so any other value
                    // keeps the general one; on the left, other values keep the style from the
                    // previous show.
                    if (isRight) {
                        popTransGateView.setAnimationStyle(R.style.popupWindowRightAnimation);
                        switch (verticalState) {
                            case -1:
                                popTransGateView.setAnimationStyle(R.style.popupWindowRightTopAnimation);
                                break;
                            case 0:
                                popTransGateView.setAnimationStyle(R.style.popupWindowRightMiddleAnimation);
                                break;
                            case 1:
                                popTransGateView.setAnimationStyle(R.style.popupWindowRightBottomAnimation);
                                break;
                        }
                    } else {
                        switch (verticalState) {
                            case -1:
                                popTransGateView.setAnimationStyle(R.style.popupWindowLeftTopAnimation);
                                break;
                            case 0:
                                popTransGateView.setAnimationStyle(R.style.popupWindowLeftMiddleAnimation);
                                break;
                            case 1:
                                popTransGateView.setAnimationStyle(R.style.popupWindowLeftBottomAnimation);
                                break;
                        }
                    }
                    // isDisplayInviteCode is read again here because it may have changed during
                    // the delay; an already open panel is not shown a second time.
                    if (!popTransGateView.isShowing() && !isDisplayInviteCode) {
                        // state is the module number saved by createView; show uses it to grey out
                        // that module's row.
                        popTransGateView.show(state);
                    }
                }
            }, postDelayedTime);
        }
    };

    /**
     * 构造方法
     */
    public FloatManager(Activity context, WindowManager windowManager) {
        this.context = context;
        mPreferenceManager = new PreferebceManager(context);
        this.windowManager = windowManager;
    }

    /**
     * 创建浮动view
     *
     * @param state 当前所在模块
     */
    public void createView(int state) {
        // isDisplay makes repeat calls no-ops, so the state passed to a later call is ignored
        // until removeView runs.
        if (!isDisplay) {
            this.state = state;

            // A new ball is built on each add, sharing windowParams with the window manager, and
            // gets the click listener before it is attached.
            floatView = new FloatView(context, windowParams, windowManager);
            floatView.setNoDuplicateClickListener(floatViewClick);
            windowManager.addView(floatView, windowParams);

            isDisplay = true;
        }
    }

    /**
     * 移除浮动view
     */
    public void removeView() {
        Log.e(TAG, "销毁时光机1");
        // Does nothing unless createView has added a ball.
        if (isDisplay) {
            Log.e(TAG, "销毁时光机2");
            floatView.cancelTimerCount();
            // The second ball's popup is dismissed before the ball leaves the window manager, and
            // the reference is cleared.
            if (null != secondFloatView) {
                dismissPopupWindow();
                windowManager.removeView(secondFloatView);
                secondFloatView = null;
            }
            // Dismissing fires the panel's dismiss listener, which shows the ball and resets
            // window alpha; clearing the reference makes the next click build a fresh panel.
            if (null != popTransGateView) {
                if (popTransGateView.isShowing()) {
                    popTransGateView.dimss();
                }
                popTransGateView = null;
            }
            windowManager.removeView(floatView);
            isDisplay = false;
        }
    }

    /**
     * 悬浮球监听器
     */
    public FloatViewShowListener floatViewShowListener;
    /**
     * 悬浮球竖直方向的位置状态
     */
    private int verticalState;
    /**
     * 是否靠右显示
     */
    private boolean isRight;
    /**
     * 显示邀请码界面时,不弹出面板
     */
    private boolean isDisplayInviteCode = false;

    /**
     * Only one listener is kept; each call replaces it, and null stops the notification.
     */
    public void setFloatViewShowListener(FloatViewShowListener floatViewShowListener) {
        this.floatViewShowListener = floatViewShowListener;
    }

    public interface FloatViewShowListener {
        void floatViewShow();
    }

    public void setDisplayInviteCode(boolean isDisplayInviteCode) {
        this.isDisplayInviteCode = isDisplayInviteCode;
    }

    private void dismissPopupWindow() {
        if (null != popupWindow) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * 取消计时
     */
    public void cancelTimerCount() {
        // Stops both ball timers without removing any view; does nothing before createView.
        if (null != floatView) {
            floatView.cancelTimerCount();
            floatView.cancelSecondTimerCount();
        }
    }
}
