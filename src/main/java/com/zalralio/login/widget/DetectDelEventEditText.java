package com.zalralio.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

/*
 * description:能感知删除键的输入框，即使内容为空也会通知删除事件
 */

public class DetectDelEventEditText extends EditText {
    private DelEventListener delEventListener;

    public DetectDelEventEditText(Context context) {
        super(context);
    }

    public DetectDelEventEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetectDelEventEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDelListener(DelEventListener delEventListener) {
        this.delEventListener = delEventListener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && delEventListener != null && delEventListener.delEvent()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection target = super.onCreateInputConnection(outAttrs);
        if (target == null) {
            return null;
        }
        return new DelInputConnection(target);
    }

    /**
     * Soft keyboards often delete through the input connection instead of a key event (a key event
     * sent through the connection reaches onKeyDown); both paths end in the listener.
     */
    private class DelInputConnection extends InputConnectionWrapper {

        DelInputConnection(InputConnection target) {
            super(target, true);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            if (beforeLength == 1 && afterLength == 0 && delEventListener != null && delEventListener.delEvent()) {
                return true;
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }

    public interface DelEventListener {
        /**
         * @return true when the delete was handled and the field should not act on it
         */
        boolean delEvent();
    }
}
