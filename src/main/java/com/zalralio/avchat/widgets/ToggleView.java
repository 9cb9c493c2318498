package com.zalralio.avchat.widgets;

import android.view.View;

/**
 * Makes a view a two-state switch: each tap flips it between on and off (shown as selected) and
 * tells the listener. A disabled switch takes no taps.
 */
public class ToggleView implements View.OnClickListener {

    private View view;
    private ToggleState state;
    private ToggleListener listener;

    public ToggleView(View view, ToggleState state, ToggleListener listener) {
        this.view = view;
        this.listener = listener;
        view.setOnClickListener(this);
        setState(state);
    }

    private void setState(ToggleState state) {
        this.state = state;
        view.setEnabled(state != ToggleState.DISABLE);
        view.setSelected(state == ToggleState.ON);
    }

    @Override
    public void onClick(View v) {
        if (state == ToggleState.ON) {
            setState(ToggleState.OFF);
            listener.toggleOff(v);
        } else if (state == ToggleState.OFF) {
            setState(ToggleState.ON);
            listener.toggleOn(v);
        } else {
            listener.toggleDisable(v);
        }
    }

    public void enable() {
        setState(ToggleState.OFF);
    }

    /**
     * @param isSelect whether the disabled switch still shows as on
     */
    public void disable(boolean isSelect) {
        state = ToggleState.DISABLE;
        view.setEnabled(false);
        view.setSelected(isSelect);
    }
}
