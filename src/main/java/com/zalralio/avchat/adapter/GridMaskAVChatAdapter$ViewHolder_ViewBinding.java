/*
 * Binds and clears the five view fields of a GridMaskAVChatAdapter row holder. The constructor
 * looks up each view by id in the row's root view and assigns it to the holder. unbind nulls the
 * fields again, so the holder stops referencing the row.
 */
package com.zalralio.avchat.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralio.R;
import com.zalralio.login.widget.RoundProgressBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class GridMaskAVChatAdapter$ViewHolder_ViewBinding<T extends GridMaskAVChatAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public GridMaskAVChatAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, and the quoted
        // field name goes into that error.
        target.circleImageView = Utils.findRequiredViewAsType(source, R.id.mask_icon, "field 'circleImageView'", CircleImageView.class);
        target.roundProgressBar = Utils.findRequiredViewAsType(source, R.id.roundProgressBar, "field 'roundProgressBar'", RoundProgressBar.class);
        target.video_dw = Utils.findRequiredViewAsType(source, R.id.video_dw, "field 'video_dw'", ImageView.class);
        target.maskSelect = Utils.findRequiredViewAsType(source, R.id.mask_select, "field 'maskSelect'", ImageView.class);
        target.llDw = Utils.findRequiredViewAsType(source, R.id.ll_dw, "field 'llDw'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here, because the first call clears target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.circleImageView = null;
        target.roundProgressBar = null;
        target.video_dw = null;
        target.maskSelect = null;
        target.llDw = null;

        this.target = null;
    }
}
