package com.zalralio.amessage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalralio.amessage.dialogFragment.MessageExpressionFragment;

import org.dync.giftlibrary.util.GiftPanelControl;

/**
 * Shows the gift and face panel (MessageExpressionFragment) over the caller. A gift tapped in the
 * panel is handed back as the result (extras giftPic, giftName, giftPrice).
 */
public class MessageDialogActivity extends Activity {

    private static final String TAG_PANEL = "message_expression";
    private MessageExpressionFragment expressionFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        expressionFragment = (MessageExpressionFragment) getFragmentManager().findFragmentByTag(TAG_PANEL);
        if (expressionFragment == null) {
            expressionFragment = new MessageExpressionFragment();
            expressionFragment.show(getFragmentManager(), TAG_PANEL);
        }
    }

    /**
     * Called by the panel once its gift grid is built: a tapped gift becomes this screen's result.
     */
    public void setDialogFragmentClick() {
        GiftPanelControl giftPanelControl = expressionFragment.getGiftPanelControl();
        if (giftPanelControl == null) {
            return;
        }
        giftPanelControl.setGiftListener(new GiftPanelControl.GiftListener() {
            @Override
            public void getGiftInfo(String gifPic, String giftName, String gifPrice) {
                Intent data = new Intent();
                data.putExtra("giftPic", gifPic);
                data.putExtra("giftName", giftName);
                data.putExtra("giftPrice", gifPrice);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
