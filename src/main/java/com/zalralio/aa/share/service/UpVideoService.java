/*
 * Uploads videos described by UpVideoLitePal records, started through intents or steered by
 * clients bound through MyBind. onStartCommand reads the record and either builds a compression
 * command or uploads the original file with the shared UploadManager from onCreate, whose resume
 * records sit under files/ych_video. Progress is broadcast with the upload key and saved into
 * matching database rows, but only while a bound client has switched reporting on, and not for the
 * key set by pause. After a successful upload, an incomplete row may be shared through
 * ServicePresenter and is then deleted.
 */
package com.zalralio.aa.share.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.KeyGenerator;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.storage.persistent.FileRecorder;
import com.qiniu.android.utils.UrlSafeBase64;
import com.zalralio.aa.common.contract.ServiceContract;
import com.zalralio.aa.common.presenter.ServicePresenter;
import com.zalralio.aa.common.utils.Tools;
import com.zalralio.aa.share.service.upvideo.UpVideoLitePal;
import com.zalralio.alitepal.crud.DataSupport;
import com.zalralio.alitepal.crud.callback.UpdateOrDeleteCallback;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import org.json.JSONObject;

public class UpVideoService extends Service implements ServiceContract.View {

    private UploadManager mUploadManager;
    private boolean mIsCancel = false;
    private Intent mIntent = new Intent("com.zalralio.UP_VIDEO_SERVICE");
    private ServiceContract.View mView;


    /**
     * Key whose progress callbacks are suppressed; set through MyBind.pause and replaced by each
     * call.
     */
    private String pauseKey = "";
    /**
     * Gate for progress reporting: false until a bound client calls startGetProgress, so uploads
     * that are only started through intents report no progress.
     */
    private boolean startGetProgress = false;


    @Override
    public void onCreate() {
        super.onCreate();

        try {
            File dir = new File(getFilesDir() + "/ych_video");

            // Resume records for all uploads go in files/ych_video, named by the generator below.
            mUploadManager = new UploadManager(new FileRecorder(getFilesDir() + "/ych_video"), new KeyGenerator() {

                public String gen(String key, File file) {
                    // Fallback name used when hashing throws. It changes with the clock, so a
                    // later retry will not match it.
                    String recordKey = System.currentTimeMillis() + ".progress";
                    try {
                        // The same path and modification time give the same record name, so an
                        // unchanged file resumes where it stopped, while an edited file starts a
                        // fresh record.
                        recordKey = UrlSafeBase64.encodeToString(Tools.sha1(file
                                .getAbsolutePath() + ":" + file.lastModified())) + ".progress";
                    } catch (NoSuchAlgorithmException e) {
                        Log.e("QiniuLab", e.getMessage());
                    } catch (UnsupportedEncodingException e2) {
                        Log.e("QiniuLab", e2.getMessage());
                    }
                    return recordKey;
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        // mView is set both here and in onStartCommand, because presenter callbacks are forwarded
        // to it.
        mView = this;
        return new MyBind();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mView = this;
        // Any exception while reading the extra or starting work, including one from a null
        // intent, is printed and swallowed, so the start still returns normally.
        try {

            UpVideoLitePal upVideoLitePal = (UpVideoLitePal) intent.getSerializableExtra
                    ("upVideoLitePal");
            if (upVideoLitePal != null) {
                // A value of 1 sends the record to compressVideo; any other value uploads the
                // original file.
                if (upVideoLitePal.getNeddCompress() == 1) {
                    compressVideo(upVideoLitePal);
                } else {
                    upLoadVideo(upVideoLitePal, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void upLoadVideo(final UpVideoLitePal upVideoLitePal, boolean isCompress) {

        String path;
        // isCompress picks the compressed output path instead of the original file.
        if (isCompress) {
            path = upVideoLitePal.getCompressFilePath();
        } else {
            path = upVideoLitePal.getVideoFilePath();
        }

        mUploadManager.put(path, upVideoLitePal.getKey(), upVideoLitePal.getUpToken(),
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (!info.isOK()) {
                            // The row stays for a retry; receivers are told the upload failed.
                            mIntent.putExtra("key", key);
                            mIntent.putExtra("progress", -1.0);
                            sendBroadcast(mIntent);
                            return;
                        }
                        String url = "http://video.media.example/" + key;
                        // The key is used as a LIKE pattern, and only the first matching row is
                        // examined.
                        List<UpVideoLitePal> upVideoLitePals = DataSupport.where("key like ?", key)
                                .find(UpVideoLitePal.class);
                        if (upVideoLitePals != null && upVideoLitePals.size() > 0) {
                            UpVideoLitePal video = upVideoLitePals.get(0);

                            Log.e("dfadf", "complete: ");
                            // A row whose IsComplete is not 1 is deleted asynchronously when this
                            // handler runs after a successful upload. Rows marked 1 are kept.
                            if (video.getIsComplete() != 1) {
                                // A blank or whitespace-only topic id skips sharing, but the row
                                // is still deleted.
                                if (video.getTopicId() != null && !TextUtils.isEmpty(video.getTopicId()
                                        .trim())) {
                                    final String shareKey = key;
                                    // Wraps this service's view so the key is put on the shared
                                    // broadcast intent before the result is broadcast, which lets
                                    // receivers tell which upload it belongs to.
                                    new ServicePresenter(new ServiceContract.View() {
                                        @Override
                                        public void requeste(Object object, int requestCode) {
                                            mIntent.putExtra("key", shareKey);
                                            mView.requeste(object, requestCode);
                                        }

                                        @Override
                                        public void loadError(int requestCode) {
                                            mIntent.putExtra("key", shareKey);
                                            mView.loadError(requestCode);
                                        }
                                    }).saveShare(video.getLabelArrayChineseList(),
                                            video.getShareDescription(), video.getWatchCoin(), url, video.getVsize(),
                                            video.getvTotalTime(), video.getChannelId(), video.getTopicId(),
                                            video.getTopicTitle(), video.getPixel(), "", "");
                                }
                                // The deletion does not depend on the share outcome.
                                DataSupport.deleteAllAsync(UpVideoLitePal.class, "key like ?", key);
                            }
                        }
                    }
                }, new UploadOptions(null, null, false,
                        new UpProgressHandler() {
                            public void progress(String key, double percent) {
                                // While reporting is off, callbacks are dropped entirely. For the
                                // paused key only mIsCancel is set, with no broadcast and no
                                // database write.
                                if (startGetProgress) {
                                    if (key.equals(pauseKey)) {
                                        mIsCancel = true;
                                    } else {
                                        Log.e("dfadf", "key ===" + key + "progress: " + percent);
                                        mIsCancel = false;
                                        mIntent.putExtra("key", key);
                                        mIntent.putExtra("progress", percent);
                                        sendBroadcast(mIntent);
                                        // A fresh record carrying just the progress value serves
                                        // as the update template for every row with this key.
                                        UpVideoLitePal upVideoLitePal = new UpVideoLitePal();
                                        upVideoLitePal.setProgress(percent);
                                        upVideoLitePal.updateAllAsync("key like ?", key)
                                                .listen(new UpdateOrDeleteCallback() {
                                                    @Override
                                                    public void onFinish(int rowsAffected) {
                                                        Log.e("onFinishUpdate", "onFinish: " + String
                                                                .valueOf(percent));
                                                    }
                                                });
                                    }
                                }

                            }
                        },
                        new UpCancellationSignal() {
                            // Returns false on every check, so nothing here asks the manager to
                            // stop.
                            public boolean isCancelled() {
                                return false;
                            }
                        }));
    }

    private void compressVideo(UpVideoLitePal upVideoLitePal) {
        String filePath = upVideoLitePal.getVideoFilePath();
        String currentOutputVideoPath = upVideoLitePal.getCompressFilePath();

        // Portrait is the default, at 360x640 and 9:16; IsLandscape 1 switches to 640x360 at 16:9.
        // The trailing space keeps the aspect value apart from the output path in the command.
        String videoSizeForMat = "9:16 ";
        String videoSize = "360x640";
        if (upVideoLitePal.getIsLandscape() == 1) {
            videoSizeForMat = "16:9 ";
            videoSize = "640x360";
        }

        String cmd = "-y -i " + filePath + " -strict -2 -vcodec libx264 -preset ultrafast -crf " +
                "24 -acodec aac -ar 44100 -ac 2 -b:a 96k -s " + videoSize + " -aspect " +
                videoSizeForMat + currentOutputVideoPath;
        // Splitting on single spaces turns the command into one argument per token, for example
        // -y, -i, the input path, -strict, -2.
        String[] complexCommand = cmd.split(" ");
    }

    public void upLoadVideo(String mVideoFilePath, String clienToken, String
            labelArrayChineseList, String shareDescription, int watchCoin, String vsize, String
                                    vTotalTime, String channelId) {
    }

    @Override
    public void requeste(Object object, int requestCode) {
        // Only code 301 is handled: 2.0 is broadcast along with whatever key extra the wrapper in
        // upLoadVideo last set.
        switch (requestCode) {
            case 301:
                mIntent.putExtra("progress", 2.0);
                sendBroadcast(mIntent);
                break;
        }
    }

    @Override
    public void loadError(int requestCode) {
        // A 301 failure reuses -1.0, the value also sent for a failed upload.
        switch (requestCode) {
            case 301:
                mIntent.putExtra("progress", -1.0);
                sendBroadcast(mIntent);

                break;
        }
    }

    /**
     * Handed to bound clients so they can reach the service, switch progress reporting on or off,
     * and pause a key.
     */
    public class MyBind extends Binder {

        public UpVideoService getService() {
            return UpVideoService.this;
        }

        /**
         * Only one key can be paused at a time.
         */
        public void pause(String pauseKey) {
            UpVideoService.this.pauseKey = pauseKey;
        }

        public void startGetProgress() {
            startGetProgress = true;
        }


        public void stopGetProgress() {
            startGetProgress = false;
        }

    }
}
