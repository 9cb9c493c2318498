package com.zalralio.imageselect.utils;

import android.app.Activity;
import android.content.Intent;

import com.zalralio.imageselect.ImageSelectorActivity;

/**
 * 图片选择器入口：ImageSelector.builder().useCamera(..).setSingle(..).setMaxSelectCount(..).start(activity, requestCode)。
 * 选中的图片路径在 onActivityResult 的 Intent 里，键为 {@link #SELECT_RESULT}（ArrayList&lt;String&gt;）。
 */
public class ImageSelector {

    /** 返回结果的键：选中图片的路径列表 */
    public static final String SELECT_RESULT = "select_result";

    public static final String EXTRA_USE_CAMERA = "use_camera";
    public static final String EXTRA_SINGLE = "single";
    public static final String EXTRA_MAX_SELECT_COUNT = "max_select_count";

    public static ImageSelectorBuilder builder() {
        return new ImageSelectorBuilder();
    }

    public static class ImageSelectorBuilder {

        private boolean useCamera;
        private boolean single;
        private int maxSelectCount = 1;

        private ImageSelectorBuilder() {
        }

        /** 是否在第一格显示拍照 */
        public ImageSelectorBuilder useCamera(boolean useCamera) {
            this.useCamera = useCamera;
            return this;
        }

        /** 是否只选一张 */
        public ImageSelectorBuilder setSingle(boolean single) {
            this.single = single;
            return this;
        }

        /** 最多选几张（单选时为 1） */
        public ImageSelectorBuilder setMaxSelectCount(int maxSelectCount) {
            this.maxSelectCount = maxSelectCount;
            return this;
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, ImageSelectorActivity.class);
            intent.putExtra(EXTRA_USE_CAMERA, useCamera);
            intent.putExtra(EXTRA_SINGLE, single);
            intent.putExtra(EXTRA_MAX_SELECT_COUNT, maxSelectCount);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
