/*
 * Stand-in for Fresco's SimpleDraweeView: an ImageView that shows its controller's picture, loaded with Glide
 * 3.7.0 (animated pictures play when the controller asks for it).
 */
package com.facebook.drawee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.interfaces.DraweeController;

public class SimpleDraweeView extends ImageView {

    private DraweeController controller;

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DraweeController getController() {
        return controller;
    }

    public void setController(DraweeController controller) {
        this.controller = controller;
        if (controller == null || controller.getUri() == null) {
            setImageDrawable(null);
        } else if (controller.isAutoPlayAnimations()) {
            Glide.with(getContext()).load(controller.getUri()).into(this);
        } else {
            Glide.with(getContext()).load(controller.getUri()).asBitmap().into(this);
        }
    }
}
