/*
 * Bottom-anchored, full-width dialog that hosts an expression and gift panel. onCreateDialog
 * builds a Dialog from popup_expression_window and binds the annotated views against it with
 * ButterKnife. initializaiton then hands the pager, the gift grid and the dot container to a
 * GiftPanelControl. Binding has to come before initializaiton, because the control is built from
 * those fields. Callers reach the control through getGiftPanelControl, which returns null until
 * the dialog has been created.
 */
package com.zalralio.amessage.dialogFragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalralio.R;
import com.zalralio.amessage.activity.MessageDialogActivity;

import org.dync.giftlibrary.util.GiftPanelControl;

public class MessageExpressionFragment extends DialogFragment {


    @BindView(R.id.rv_gift)
    RecyclerView mRvGift;
    @BindView(R.id.ll_landscape)
    LinearLayout mLlLandscape;
    @BindView(R.id.toolbox_pagers_face)
    ViewPager mToolboxPagersFace;
    @BindView(R.id.face_dots_container)
    LinearLayout mFaceDotsContainer;
    @BindView(R.id.ll_portrait)
    LinearLayout mLlPortrait;
    Unbinder unbinder;
    private GiftPanelControl mGiftPanelControl;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The BottomDialog style is applied when the dialog is built. Gravity and width are set on
        // the window attributes afterwards.
        Dialog mDialog = new Dialog(getActivity(), R.style.BottomDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.popup_expression_window);
        // Tapping outside the panel cancels the dialog.
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.getWindow().setWindowAnimations(R.style.expression_dialog_anim_style);
        Window window = mDialog.getWindow();
        // Gravity BOTTOM and MATCH_PARENT width pin the panel to the screen bottom across its full
        // width. Writing lp back with setAttributes applies the change.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // Binds against the dialog, so the ids are looked up in its content. This must run after
        // setContentView, or the required views would not be found.
        ButterKnife.bind(this, mDialog);
        initializaiton();
        return mDialog;
    }

    private void initializaiton() {
        // Receives views that the bind call above has just filled. Built before that, they would
        // be null.
        mGiftPanelControl = new GiftPanelControl(getActivity(), mToolboxPagersFace, mRvGift, mFaceDotsContainer);
        mGiftPanelControl.init(null);
        mGiftPanelControl.setGiftListener(new GiftPanelControl.GiftListener() {
            @Override
            public void getGiftInfo(String gifPic, String giftName, String gifPrice) {
            }
        });
        // Only a MessageDialogActivity host gets setDialogFragmentClick called. Any other host
        // skips the hookup.
        if(getActivity() instanceof MessageDialogActivity) {
            ((MessageDialogActivity) getActivity()).setDialogFragmentClick();
        }
    }

    public void gifClick(String gifPrice, int giftId) {

    }

    /**
     * Returns null if called before onCreateDialog has run initializaiton.
     */
    public GiftPanelControl getGiftPanelControl() {
        return mGiftPanelControl;
    }

}
