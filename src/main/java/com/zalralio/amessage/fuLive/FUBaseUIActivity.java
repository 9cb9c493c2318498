/*
 * Sets up a recording screen as a top-aligned window only as wide as its content, with the screen
 * kept on. Recording starts when the activity is created and stops when it pauses, and subclasses
 * supply both actions.
 */
package com.zalralio.amessage.fuLive;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zalralio.R;

public abstract class FUBaseUIActivity extends Activity {



    protected ImageView mFaceTrackingStatusImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //顶部对齐，宽度包裹内容。
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.TOP;
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);

        // Called only from onCreate, so a pause followed by a resume leaves recording stopped
        // until the activity is created again.
        onStartRecording();
    }

    @Override
    protected void onPause() {
        super.onPause();
        onStopRecording();
    }

    protected abstract void onStartRecording();
    protected abstract void onStopRecording();
}
