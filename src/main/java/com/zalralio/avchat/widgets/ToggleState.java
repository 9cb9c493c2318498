package com.zalralio.avchat.widgets;

public enum ToggleState {
    OFF,
    ON,
    DISABLE
}
