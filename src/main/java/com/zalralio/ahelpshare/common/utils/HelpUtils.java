package com.zalralio.ahelpshare.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short tips of the help and share screens, used through the shared instance.
 */
public class HelpUtils {

    public static HelpUtils instance = new HelpUtils();

    /**
     * Shows msg briefly. Any context will do: the tip goes through the application context.
     */
    public void showPop(String msg, Context context) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
