/*
 * Links the three text views of a withdrawal-record row holder to views found by id in the
 * inflated row, and later drops those links. The constructor throws if an id is missing or has
 * another view type, naming the field in the message. unbind may run only once, because a second
 * call finds target already null and throws.
 */
package com.zalralio.personal.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralio.R;

public class WithdrawRecordAdapter$ViewHolder_ViewBinding<T extends com.zalralio.personal.adapter.WithdrawRecordAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public WithdrawRecordAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvWithDrawDec = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_dec, "field 'tvWithDrawDec'", TextView.class);
        target.tvWithDrawTime = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_time, "field 'tvWithDrawTime'", TextView.class);
        target.tvWithDrawMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_money, "field 'tvWithDrawMoney'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvWithDrawDec = null;
        target.tvWithDrawTime = null;
        target.tvWithDrawMoney = null;

        this.target = null;
    }
}
