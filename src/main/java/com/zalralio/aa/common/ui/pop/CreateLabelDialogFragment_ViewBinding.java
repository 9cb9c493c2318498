/*
 * Fills the view fields of a CreateLabelDialogFragment from the dialog's views and clears them on
 * unbind. Each field is found by id and cast to its declared type, so the title field is bound as
 * a TextView and only the description field as an EditText. A missing view or one of the wrong
 * type fails with the quoted field name.
 */
package com.zalralio.aa.common.ui.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralio.R;

public class CreateLabelDialogFragment_ViewBinding<T extends CreateLabelDialogFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CreateLabelDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.backTv = Utils.findRequiredViewAsType(source, R.id.pop_create_label_back, "field 'backTv'", TextView.class);
    target.labelEditText = Utils.findRequiredViewAsType(source, R.id.pop_create_label_et, "field 'labelEditText'", TextView.class);
    target.labelDescriptionEditText = Utils.findRequiredViewAsType(source, R.id.pop_create_label_description, "field 'labelDescriptionEditText'", EditText.class);
    target.popCreateLabelRestNumTv = Utils.findRequiredViewAsType(source, R.id.pop_create_label_rest_num_tv, "field 'popCreateLabelRestNumTv'", TextView.class);
    target.popCreateLabelCreateTv = Utils.findRequiredViewAsType(source, R.id.pop_create_label_create_tv, "field 'popCreateLabelCreateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backTv = null;
    target.labelEditText = null;
    target.labelDescriptionEditText = null;
    target.popCreateLabelRestNumTv = null;
    target.popCreateLabelCreateTv = null;

    // Clearing target last marks this binding as released.
    this.target = null;
  }
}
