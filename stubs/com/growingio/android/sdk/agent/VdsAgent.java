package com.growingio.android.sdk.agent;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Toast;

/**
 * Stand-in for the GrowingIO SDK: the agent that its build plugin called around clicks, fragment changes and
 * every show of a toast, dialog, popup or page. Report-only: the app has already performed each action when it
 * calls in, so every method here does nothing, and {@link #isRightClass} answers false so the guarded reports
 * (some of which cast unrelated objects) are skipped.
 */
public class VdsAgent {

    private VdsAgent() {
    }

    /** Whether the instrumented call site belongs to the named class; the stand-in never claims it does. */
    public static boolean isRightClass(String owner, String method, String desc, String declaringClass) {
        return false;
    }

    public static void onClick(Object listener, View view) {
    }

    public static void onItemClick(Object listener, AdapterView<?> parent, View view, int position, long id) {
    }

    public static void onCheckedChanged(Object listener, RadioGroup group, int checkedId) {
    }

    public static void onStopTrackingTouch(Object listener, SeekBar seekBar) {
    }

    public static void onFragmentResume(Object fragment) {
    }

    public static void onFragmentPause(Object fragment) {
    }

    public static void onFragmentHiddenChanged(Object fragment, boolean hidden) {
    }

    public static void setFragmentUserVisibleHint(Object fragment, boolean isVisibleToUser) {
    }

    public static void showToast(Toast toast) {
    }

    public static void showDialog(Dialog dialog) {
    }

    public static void showPopupMenu(PopupMenu popupMenu) {
    }

    public static void showAtLocation(PopupWindow popupWindow, View parent, int gravity, int x, int y) {
    }

    public static void showDialogFragment(android.support.v4.app.DialogFragment fragment,
                                          android.support.v4.app.FragmentManager manager, String tag) {
    }

    public static void showDialogFragment(android.app.DialogFragment fragment,
                                          android.app.FragmentManager manager, String tag) {
    }

    public static void loadUrl(View webView, String url) {
    }
}
