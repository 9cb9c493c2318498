/*
 * Binds the views of a FUBaseUIActivity layout to the activity's fields and routes their clicks to
 * the activity. The constructor looks up each required view by id in source, casts it to the
 * field's type and stores it in target. For eleven of these views it also attaches a debouncing
 * click listener that forwards to target.onViewClicked, and it keeps its own reference to each of
 * those views. unbind reverses all of this once; a second call throws.
 */
package com.zalralio.amessage.fuLive.water;

import android.opengl.GLSurfaceView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalralio.R;
import com.zalralio.amessage.weight.aserbao.CircleRedImageView;

public class FUBaseUIActivity_ViewBinding<T extends FUBaseUIActivity> implements Unbinder {
  /**
   * The activity being filled in; unbind sets it to null, and that null is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * Each clickable view is held here as well as in a target field, because unbind nulls the target
   * fields before it clears the listeners.
   */
  private View takeCloseTwoView;

  private View takeShareTwoView;

  private View takeDownTwoView;

  private View takeSendTwoView;

  private View btnChooseCameraView;

  private View btnRecordVoiceTwoView;

  private View btnMaskTwoView;

  private View btnRecordingTwoView;

  private View btnRecordVideoTwoView;

  private View backView;

  private View downMessageView;

  /**
   * Must run on the UI thread, and every listed id must exist under source with the expected type,
   * otherwise the lookup or cast throws and names the field in the message.
   */
  @UiThread
  public FUBaseUIActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view in four steps: find it, cast it into the target field,
    // remember it locally, then attach the listener.
    View view;
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one call.
    target.mGlsvTwo = Utils.findRequiredViewAsType(source, R.id.glsv, "field 'mGlsvTwo'", GLSurfaceView.class);
    target.mIvTakedPicture = Utils.findRequiredViewAsType(source, R.id.iv_taked_picture, "field 'mIvTakedPicture'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.take_close_two, "field 'mTakeCloseTwo' and method 'onViewClicked'");
    target.mTakeCloseTwo = Utils.castView(view, R.id.take_close_two, "field 'mTakeCloseTwo'", ImageView.class);
    takeCloseTwoView = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap does not trigger the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven listeners call this same handler, so onViewClicked must tell the buttons
        // apart by the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_share_two, "field 'mTakeShareTwo' and method 'onViewClicked'");
    target.mTakeShareTwo = Utils.castView(view, R.id.take_share_two, "field 'mTakeShareTwo'", ImageView.class);
    takeShareTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_down_two, "field 'mTakeDownTwo' and method 'onViewClicked'");
    target.mTakeDownTwo = Utils.castView(view, R.id.take_down_two, "field 'mTakeDownTwo'", ImageView.class);
    takeDownTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_send_two, "field 'mTakeSendTwo' and method 'onViewClicked'");
    target.mTakeSendTwo = Utils.castView(view, R.id.take_send_two, "field 'mTakeSendTwo'", ImageView.class);
    takeSendTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFuReslutPhotoRelative = Utils.findRequiredViewAsType(source, R.id.fu_reslut_photo_relative, "field 'mFuReslutPhotoRelative'", RelativeLayout.class);
    // The id btn_choose_camera fills the field mBtnChooseCameraTwo and the local reference
    // btnChooseCameraView, so the three names do not match.
    view = Utils.findRequiredView(source, R.id.btn_choose_camera, "field 'mBtnChooseCameraTwo' and method 'onViewClicked'");
    target.mBtnChooseCameraTwo = Utils.castView(view, R.id.btn_choose_camera, "field 'mBtnChooseCameraTwo'", ImageView.class);
    btnChooseCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_record_voice_two, "field 'mBtnRecordVoiceTwo' and method 'onViewClicked'");
    target.mBtnRecordVoiceTwo = Utils.castView(view, R.id.btn_record_voice_two, "field 'mBtnRecordVoiceTwo'", ImageView.class);
    btnRecordVoiceTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mask_two, "field 'mBtnMaskTwo' and method 'onViewClicked'");
    target.mBtnMaskTwo = Utils.castView(view, R.id.btn_mask_two, "field 'mBtnMaskTwo'", ImageView.class);
    btnMaskTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mShowFirst = Utils.findRequiredViewAsType(source, R.id.show_first, "field 'mShowFirst'", ImageView.class);
    // btn_recording is cast to Button, while the other clickable views are ImageView; the layout
    // must declare a compatible type or castView throws.
    view = Utils.findRequiredView(source, R.id.btn_recording, "field 'mBtnRecordingTwo' and method 'onViewClicked'");
    target.mBtnRecordingTwo = Utils.castView(view, R.id.btn_recording, "field 'mBtnRecordingTwo'", Button.class);
    btnRecordingTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_record_video_two, "field 'mBtnRecordVideoTwo' and method 'onViewClicked'");
    target.mBtnRecordVideoTwo = Utils.castView(view, R.id.btn_record_video_two, "field 'mBtnRecordVideoTwo'", ImageView.class);
    btnRecordVideoTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFuDefaultPhotoRelative = Utils.findRequiredViewAsType(source, R.id.fu_default_photo_relative, "field 'mFuDefaultPhotoRelative'", RelativeLayout.class);
    // Bound only as a field, with no listener, so a click on it does not reach onViewClicked.
    target.mRedRecordVideoTwo = Utils.findRequiredViewAsType(source, R.id.red_record_video_two, "field 'mRedRecordVideoTwo'", CircleRedImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.down_message, "field 'mDownMessage' and method 'onViewClicked'");
    target.mDownMessage = Utils.castView(view, R.id.down_message, "field 'mDownMessage'", ImageView.class);
    downMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases everything the constructor set up, and must be called at most once per binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise throw a NullPointerException on the
    // already-nulled view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling all seventeen fields drops the activity's references to the layout's views.
    target.mGlsvTwo = null;
    target.mIvTakedPicture = null;
    target.mTakeCloseTwo = null;
    target.mTakeShareTwo = null;
    target.mTakeDownTwo = null;
    target.mTakeSendTwo = null;
    target.mFuReslutPhotoRelative = null;
    target.mBtnChooseCameraTwo = null;
    target.mBtnRecordVoiceTwo = null;
    target.mBtnMaskTwo = null;
    target.mShowFirst = null;
    target.mBtnRecordingTwo = null;
    target.mBtnRecordVideoTwo = null;
    target.mFuDefaultPhotoRelative = null;
    target.mRedRecordVideoTwo = null;
    target.mBack = null;
    target.mDownMessage = null;

    // Each listener holds the activity through target, so it is removed before the view reference
    // is dropped; a view that outlives the binding then no longer calls back into the activity.
    takeCloseTwoView.setOnClickListener(null);
    takeCloseTwoView = null;
    takeShareTwoView.setOnClickListener(null);
    takeShareTwoView = null;
    takeDownTwoView.setOnClickListener(null);
    takeDownTwoView = null;
    takeSendTwoView.setOnClickListener(null);
    takeSendTwoView = null;
    btnChooseCameraView.setOnClickListener(null);
    btnChooseCameraView = null;
    btnRecordVoiceTwoView.setOnClickListener(null);
    btnRecordVoiceTwoView = null;
    btnMaskTwoView.setOnClickListener(null);
    btnMaskTwoView = null;
    btnRecordingTwoView.setOnClickListener(null);
    btnRecordingTwoView = null;
    btnRecordVideoTwoView.setOnClickListener(null);
    btnRecordVideoTwoView = null;
    backView.setOnClickListener(null);
    backView = null;
    downMessageView.setOnClickListener(null);
    downMessageView = null;

    // Marks the binding as cleared, so the check at the top of unbind rejects any later call.
    this.target = null;
  }
}
