/*
 * An image-view ball whose constructor configures the LayoutParams it is given: RGBA_8888 format
 * for transparency, a non-focusable window anchored at the top-left, placed at the x and y saved
 * in preferences, and sized to its content. The view does not add itself to the window manager.
 */
package com.zalralio.transfergate;

import android.content.Context;
import android.graphics.PixelFormat;
import android.support.v7.widget.AppCompatImageView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * 二级目录悬浮球
 */
public class SecondFloatView extends AppCompatImageView {
    /**
     * 上下文
     */
    private Context context;
    /**
     * 窗口管理者
     */
    private WindowManager windowManager;
    /**
     * 是否靠右边
     */
    private boolean isRight = false;
    /**
     * 偏好设置保存
     */
    private PreferebceManager mPreferenceManager = null;
    /**
     * 布局参数
     */
    private WindowManager.LayoutParams windowManagerParams;
    /**
     * 默认资源图片
     */
    private int defaultResource;

    /**
     * 构造方法
     * @param context 上下文
     * @param windowManagerParams 布局参数
     * @param windowManager 窗口管理者
     */
    public SecondFloatView(Context context, WindowManager.LayoutParams windowManagerParams, WindowManager windowManager) {
        super(context);
        this.context = context;
        this.windowManager = windowManager;
        this.windowManagerParams = windowManagerParams;
        mPreferenceManager = new PreferebceManager(context);

        windowManagerParams.type = WindowManager.LayoutParams.LAST_APPLICATION_WINDOW;
        windowManagerParams.format = PixelFormat.RGBA_8888;//支持透明

        // OR keeps flags the caller already set; NOT_FOCUSABLE leaves key input with the window
        // behind, and NOT_TOUCH_MODAL lets touches outside the ball reach other windows.
        windowManagerParams.flags = windowManagerParams.flags
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_FULLSCREEN;

        windowManagerParams.gravity = Gravity.LEFT | Gravity.TOP;       //靠左上角设置坐标

        //设置x,y为上次放置的位置
        windowManagerParams.x = (int) mPreferenceManager.getFloatX();
        // Saved floats are cut to int, so 120.7 becomes 120; the gravity makes them offsets from
        // the top-left corner.
        windowManagerParams.y = (int) mPreferenceManager.getFloatY();

        windowManagerParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        windowManagerParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        isRight = mPreferenceManager.isDisplayRight();
        setImageResource(defaultResource);
    }
}
