/*
 * Invite screen. It shows the user's invitation code, and the invite button opens a share popup.
 * The popup's link carries the code, the URL-encoded user name and a trimmed avatar path as query
 * parameters. The popup is built on the first tap, using a Tencent SDK instance, and reused on
 * later taps. After each show, a chain of VdsAgent checks reports the popup as whichever of
 * Dialog, Toast, TimePickerDialog or PopupMenu the agent matches. The activity implements
 * Tencent's IUiListener, but all three callbacks are empty.
 */
package com.zalralio.personal.activity;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zalralio.R;
import com.zalralio.TencentConstants;
import com.zalralio.base.BaseActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.friend.view.PopShareView;
import com.zalralio.utils.HelpUtils;

import java.net.URLEncoder;

public class InvitePriceActivity extends BaseActivity implements IUiListener {

    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    private String TAG = InvitePriceActivity.class.getSimpleName();
    private PopShareView popShareView;

    @Override
    protected int statusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_invite_price;
    }

    @Override
    protected void setUpView() {
        HelpUtils.setWhiteStatusBar(this);

    }

    @Override
    protected void setUpData() {
        // The code is read from the application singleton each time setUpData runs.
        tvInviteCode.setText(MyApplication.getInstance().getInvitationCode());
    }

    @Override
    protected int setFloatViewState() {
        return 0;
    }

    @OnClick({R.id.iv_back, R.id.btn_invite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_invite:
                // The null check builds the popup only once, so later taps reuse the link made
                // from the code, name and avatar read on the first tap.
                if (null == popShareView) {
                    Tencent mTencent = Tencent.createInstance(TencentConstants.APP_ID, InvitePriceActivity.this);
                    String invitecode = MyApplication.getInstance().getInvitationCode();
                    String username = MyApplication.getInstance().getUserName();
                    // The one-argument URLEncoder.encode uses the platform default charset; a name
                    // such as "a b" becomes "a+b".
                    String userNameCode = URLEncoder.encode(username);
                    String photoUrl = ((MyApplication) InvitePriceActivity.this.getApplicationContext()).getHeadImgSmall();
                    // Each replace removes every occurrence of its text and leaves the string
                    // unchanged if the text is absent. For a URL made of the host prefix, the path
                    // u/1.png and the crop suffix, only "u/1.png" remains, and it is appended
                    // without encoding.
                    photoUrl = photoUrl.replace("http://head-images.example/", "").replace("?x-oos-process=image/circle,r_100.000000/format,png", "");
                    // The query is built in a fixed order (invitecode, username, headurl), and
                    // only the user name is encoded.
                    popShareView = new PopShareView(InvitePriceActivity.this, mTencent, InvitePriceActivity.this, "http://invite.example/invite/"
                            + "?invitecode="
                            + invitecode
                            + "&username="
                            + userNameCode
                            + "&headurl=" + photoUrl);
                    popShareView.setSaveLayoutVisiable(false);
                }
                popShareView.show();
                // Analytics hook: report the shown popup by its runtime type
                boolean tracked = false;
                if (VdsAgent.isRightClass("com/zalralio/friend/view/PopShareView", "show", "()V", "android/app/Dialog")) {
                    // The cast through Object compiles for any target type; it runs only after the
                    // agent's check for that type has passed.
                    VdsAgent.showDialog((Dialog) (Object) popShareView);
                    tracked = true;
                }
                if (!tracked && VdsAgent.isRightClass("com/zalralio/friend/view/PopShareView", "show", "()V",
                        "android/widget/Toast")) {
                    VdsAgent.showToast((Toast) (Object) popShareView);
                    tracked = true;
                }
                if (!tracked && VdsAgent.isRightClass("com/zalralio/friend/view/PopShareView", "show", "()V",
                        "android/app/TimePickerDialog")) {
                    VdsAgent.showDialog((TimePickerDialog) (Object) popShareView);
                    tracked = true;
                }
                if (!tracked && VdsAgent.isRightClass("com/zalralio/friend/view/PopShareView", "show", "()V",
                        "android/widget/PopupMenu")) {
                    // This is the last check, so it does not set the flag.
                    VdsAgent.showPopupMenu((PopupMenu) (Object) popShareView);
                }
                break;
        }
    }

    @Override
    public void onComplete(Object o) {

    }

    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {

    }
}
