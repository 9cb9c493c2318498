package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.Log;

import com.netease.nimlib.local.MainThread;

import java.io.File;

/**
 * Stand-in for the NetEase IM SDK audio recorder: records from the microphone through
 * android.media.MediaRecorder into a new file under the app's cache dir ("nim/audio"), stops at
 * the maximum length, and reports through the callback on the main thread. A recording that left
 * an empty file counts as failed (under Robolectric's recorder a run writes the file named in
 * onRecordStart itself).
 */
public class AudioRecorder {
    private static final String TAG = "AudioRecorder";

    private final Context context;
    private final RecordType recordType;
    private final int maxDuration;
    private final IAudioRecordCallback callback;

    private MediaRecorder recorder;
    private File audioFile;
    private long startTime;
    private volatile boolean recording;

    private final Runnable maxTimeRunnable = new Runnable() {
        @Override
        public void run() {
            if (!recording) {
                return;
            }
            stopRecorder();
            callback.onRecordReachedMaxTime(maxDuration);
        }
    };

    /** maxDuration in seconds */
    public AudioRecorder(Context context, RecordType recordType, int maxDuration, IAudioRecordCallback callback) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.recordType = recordType == null ? RecordType.AAC : recordType;
        this.maxDuration = maxDuration;
        this.callback = callback;
    }

    public void startRecord() {
        if (recording) {
            return;
        }
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, "nim/audio");
        dir.mkdirs();
        audioFile = new File(dir, System.currentTimeMillis() + recordType.getFileSuffix());
        final File file = audioFile;
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            if (recordType == RecordType.AAC) {
                recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            } else {
                recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            }
            recorder.setOutputFile(file.getPath());
            // a device's recorder creates the output file when it prepares; the Robolectric one
            // writes nothing, so the file is made here (a run puts the sound in)
            file.createNewFile();
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            Log.e(TAG, "recorder did not start: " + e);
            releaseRecorder();
            MainThread.post(new Runnable() {
                @Override
                public void run() {
                    callback.onRecordFail();
                }
            });
            return;
        }
        recording = true;
        startTime = System.currentTimeMillis();
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onRecordReady();
                callback.onRecordStart(file, recordType);
            }
        });
        if (maxDuration > 0) {
            MainThread.postDelayed(maxTimeRunnable, maxDuration * 1000L);
        }
    }

    /** ends the recording: kept (onRecordSuccess / onRecordFail) or, with cancel, thrown away */
    public void completeRecord(final boolean cancel) {
        if (!recording) {
            return;
        }
        final long length = System.currentTimeMillis() - startTime;
        stopRecorder();
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                if (cancel) {
                    if (audioFile != null) {
                        audioFile.delete();
                    }
                    callback.onRecordCancel();
                } else {
                    finish(length);
                }
            }
        });
    }

    /** ends a recording stopped at the maximum length (duration in seconds) */
    public void handleEndRecord(boolean isSuccess, final int duration) {
        if (recording) {
            stopRecorder();
        }
        if (!isSuccess) {
            MainThread.post(new Runnable() {
                @Override
                public void run() {
                    callback.onRecordFail();
                }
            });
            return;
        }
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                finish(duration * 1000L);
            }
        });
    }

    public int getCurrentRecordMaxAmplitude() {
        MediaRecorder r = recorder;
        if (!recording || r == null) {
            return 0;
        }
        try {
            return r.getMaxAmplitude();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public boolean isRecording() {
        return recording;
    }

    private void finish(long lengthMillis) {
        if (audioFile != null && audioFile.isFile() && audioFile.length() > 0) {
            callback.onRecordSuccess(audioFile, lengthMillis, recordType);
        } else {
            if (audioFile != null) {
                audioFile.delete();
            }
            callback.onRecordFail();
        }
    }

    private void stopRecorder() {
        recording = false;
        MainThread.remove(maxTimeRunnable);
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                Log.e(TAG, "recorder stop: " + e);
            }
        }
        releaseRecorder();
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
