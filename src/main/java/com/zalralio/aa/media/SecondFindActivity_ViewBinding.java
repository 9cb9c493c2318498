/*
 * Binds SecondFindActivity's mActivitySecondRv to the activity_second_rv view through
 * ButterKnife's Utils, which fails if that view is missing or of another type. unbind clears the
 * field and the target, and calling unbind a second time throws IllegalStateException.
 */
package com.zalralio.aa.media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralio.R;
import com.zalralio.aa.share.helper.ARecyclerView;

public class SecondFindActivity_ViewBinding<T extends SecondFindActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SecondFindActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mActivitySecondRv = Utils.findRequiredViewAsType(source, R.id.activity_second_rv, "field 'mActivitySecondRv'", ARecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mActivitySecondRv = null;

        this.target = null;
    }
}
