/*
 * Runs one upload per queued intent. It reads the video path, token and share fields from the
 * extras and sets up a Qiniu UploadManager whose resume records live in the DCIM ychVideo folder.
 * It then uploads the file under a key built from the description, and progress and failure go out
 * through a single reused broadcast intent. When the upload succeeds and the getShowTab extra is
 * false, the resulting URL goes to ServicePresenter.saveHelp with this service as its view, so
 * request code 301 callbacks come back to requeste and loadError.
 */
package com.zalralio.aa.share.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.KeyGenerator;
import com.qiniu.android.storage.Recorder;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.storage.persistent.FileRecorder;
import com.zalralio.aa.common.contract.ServiceContract;
import com.zalralio.aa.common.presenter.ServicePresenter;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

/**
 * Uploads one video per intent and reports through the "com.zalralio.UP_VIDEO_SERVICE" broadcast. The
 * progress extra carries the upload percent, 2.0 when request 301 succeeds, and -1.0 when it
 * fails.
 */
public class UpVideoIntentService extends IntentService implements ServiceContract.View {
    /**
     * One intent is reused for every broadcast, so each putExtra overwrites the previous progress
     * value.
     */
    private Intent mIntent = new Intent("com.zalralio.UP_VIDEO_SERVICE");
    private ServiceContract.View mView;

    public UpVideoIntentService() {
        super("UpVideoIntentService");
    }

    @Override
    public void onCreate() {
        // Set here because the completion handler hands this reference to the presenter.
        mView = this;
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        String mVideoFilePath = intent.getStringExtra("mVideoFilePath");
        String clienToken = intent.getStringExtra("clienToken");
        String labelArrayChineseList = intent.getStringExtra
                ("labelArrayChineseList");
        String shareDescription = intent.getStringExtra("shareDescription");
        int watchCoin = intent.getIntExtra("watchCoin", 0);
        String vsize = intent.getStringExtra("vsize");
        String vTotalTime = intent.getStringExtra("vTotalTime");
        String channelId = intent.getStringExtra("channelId");
        String goodTimeToCall = intent.getStringExtra("goodTimeToCall");
        intent.getStringExtra("topicId");
        intent.getStringExtra("topicTitle");
        intent.getStringExtra("pixel");
        // Defaults to true, so saveHelp runs only when the sender explicitly puts false.
        boolean isSubmitShare = intent.getBooleanExtra("getShowTab", true);

        // The folder name is appended to the DCIM path as a subfolder.
        String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + "ychVideo";
        // Stays null if the recorder folder cannot be opened, and that null is what goes into the
        // configuration.
        Recorder recorder = null;

        try {
            recorder = new FileRecorder(dirPath);
        } catch (IOException e) {
            e.printStackTrace();
        }

        //用key加倒序的文件路径作为断点记录文件的文件名，避免记录文件冲突。
        KeyGenerator keyGen = new KeyGenerator() {
            public String gen(String key, File file) {
                // For key trip.mp4 and path /v/a.mp4 this yields trip.mp4_._4pm.a/v/.
                return key + "_._" + new StringBuffer(file.getAbsolutePath()).reverse();
            }
        };

        Configuration config = new Configuration.Builder().recorder(recorder, keyGen)
                .build();
        UploadManager mUploadManager = new UploadManager(config);
        // The object key is the description plus .mp4: description trip uploads as trip.mp4, and a
        // missing description becomes null.mp4.
        mUploadManager.put(mVideoFilePath, shareDescription + ".mp4", clienToken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // A null or non-OK response counts as failure and is reported as -1.0.
                        if (info == null || !info.isOK()) {
                            mIntent.putExtra("progress", -1.0);
                            sendBroadcast(mIntent);
                            return;
                        }
                        String url = "http://videotest.media.example/" + key;
                        // Only the helper flow posts the URL; otherwise a successful upload sends
                        // no final broadcast from this handler.
                        if (!isSubmitShare) {
                            ServicePresenter servicePresenter = new ServicePresenter(mView);
                            servicePresenter.saveHelp(labelArrayChineseList, shareDescription,
                                    watchCoin, url, vsize, vTotalTime, goodTimeToCall, channelId);
                        }
                    }
                }, new UploadOptions(null, null, false, new UpProgressHandler() {
                    // Every progress callback is broadcast as-is under the progress extra.
                    public void progress(String key, double percent) {
                        Log.e("dfadf", "progress: " + key);
                        mIntent.putExtra("progress", percent);
                        sendBroadcast(mIntent);
                    }
                }, null));
    }

    @Override
    public void requeste(Object object, int requestCode) {
        // Only code 301 is handled; other codes produce no broadcast.
        switch (requestCode) {
            case 301:
                mIntent.putExtra("progress", 2.0);
                sendBroadcast(mIntent);
                break;
        }
    }

    @Override
    public void loadError(int requestCode) {
        // Mirrors requeste: a 301 failure is sent as -1.0, the same value used for a failed
        // upload.
        switch (requestCode) {
            case 301:
                mIntent.putExtra("progress", -1.0);
                sendBroadcast(mIntent);

                break;
        }
    }
}
