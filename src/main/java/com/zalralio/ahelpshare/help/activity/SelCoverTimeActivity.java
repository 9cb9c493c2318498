package com.zalralio.ahelpshare.help.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalralio.R;

import java.util.Locale;

/**
 * Picks the moment of the video (extra VideoFilePath) whose frame becomes the cover. Confirming
 * answers with result code 405 and the time in seconds as float "cut_sel_time"; back leaves
 * without a result.
 */
public class SelCoverTimeActivity extends AppCompatActivity {
    private static final String TAG = "SelCoverTimeActivity";
    public static final int RESULT_CODE = 405;

    private ImageView mCoverIv;
    private TextView mTimeTv;
    private MediaMetadataRetriever mRetriever;
    private long mDurationMs;
    private long mSelMs = 500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_cover_time);
        mCoverIv = (ImageView) findViewById(R.id.sel_cover_iv);
        mTimeTv = (TextView) findViewById(R.id.sel_cover_time_tv);
        SeekBar seekBar = (SeekBar) findViewById(R.id.sel_cover_seek_bar);

        String path = getIntent().getStringExtra("VideoFilePath");
        if (!TextUtils.isEmpty(path)) {
            try {
                mRetriever = new MediaMetadataRetriever();
                mRetriever.setDataSource(path);
                String ms = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                mDurationMs = TextUtils.isEmpty(ms) ? 0 : Long.parseLong(ms);
            } catch (Exception e) {
                Log.e(TAG, "onCreate: " + e);
                if (mRetriever != null) {
                    try {
                        mRetriever.release();
                    } catch (Exception re) {
                        Log.e(TAG, "release: " + re);
                    }
                }
                mRetriever = null;
            }
        }
        mSelMs = Math.min(mSelMs, mDurationMs);
        seekBar.setMax((int) mDurationMs);
        seekBar.setProgress((int) mSelMs);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mSelMs = progress;
                showTime();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                showFrame();
            }
        });
        showTime();
        showFrame();

        findViewById(R.id.sel_cover_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.sel_cover_sure_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("cut_sel_time", mSelMs / 1000f);
                setResult(RESULT_CODE, intent);
                finish();
            }
        });
    }

    private void showTime() {
        mTimeTv.setText(String.format(Locale.CHINA, "封面时间：%.1f秒 / %.1f秒", mSelMs / 1000f, mDurationMs / 1000f));
    }

    private void showFrame() {
        if (mRetriever == null) {
            return;
        }
        try {
            Bitmap frame = mRetriever.getFrameAtTime(mSelMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (frame != null) {
                mCoverIv.setImageBitmap(frame);
            }
        } catch (Exception e) {
            Log.e(TAG, "showFrame: " + e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRetriever != null) {
            try {
                mRetriever.release();
            } catch (Exception e) {
                Log.e(TAG, "release: " + e);
            }
        }
    }
}
