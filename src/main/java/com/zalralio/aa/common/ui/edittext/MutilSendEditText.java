package com.zalralio.aa.common.ui.edittext;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

/**
 * A multi-line input whose keyboard still shows its action key (send) instead of a new-line key.
 */
public class MutilSendEditText extends AppCompatEditText {

    public MutilSendEditText(Context context) {
        super(context);
    }

    public MutilSendEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MutilSendEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        return connection;
    }
}
