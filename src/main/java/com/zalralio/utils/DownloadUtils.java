package com.zalralio.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.zalralio.avchat.adapter.GridMaskAVChatAdapter;
import com.zalralio.matching.adapter.GridMaskAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 面具文件下载到外部存储的 "ych" 目录。
 * 进度通过适配器的 setDownLoadState(状态, 列表下标, 进度) 显示：
 * "1" 开始下载，"2" 下载中（进度 0-100），"3" 下载完毕，"0" 下载失败（回到未下载）；没有适配器时直接改 ViewHolder 的进度条。
 */
public class DownloadUtils {
    private static final String TAG = "DownloadUtils";
    private static final String MASK_DIR = "ych";
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /** 下载进度的接收方 */
    private interface StateListener {
        void onState(String state, int progress);
    }

    public static void download(String url, String fileName, final GridMaskAdapter.ViewHolder viewHolder,
                                final GridMaskAdapter adapter, final int index) {
        start(url, fileName, new StateListener() {
            @Override
            public void onState(String state, int progress) {
                if (adapter != null) {
                    adapter.setDownLoadState(state, index, progress);
                } else if (viewHolder != null) {
                    showOnHolder(viewHolder.roundProgressBar, viewHolder.video_dw, state, progress);
                }
            }
        });
    }

    public static void downloadAVChat(String url, String fileName, final GridMaskAVChatAdapter.ViewHolder viewHolder,
                                      final GridMaskAVChatAdapter adapter, final int index) {
        start(url, fileName, new StateListener() {
            @Override
            public void onState(String state, int progress) {
                if (adapter != null) {
                    adapter.setDownLoadState(state, index, progress);
                } else if (viewHolder != null) {
                    showOnHolder(viewHolder.roundProgressBar, viewHolder.video_dw, state, progress);
                }
            }
        });
    }

    private static void showOnHolder(com.zalralio.login.widget.RoundProgressBar bar, View downloadIcon,
                                     String state, int progress) {
        if ("3".equals(state) || "0".equals(state)) {
            bar.setVisibility(View.GONE);
            downloadIcon.setVisibility("0".equals(state) ? View.VISIBLE : View.GONE);
        } else {
            bar.setVisibility(View.VISIBLE);
            downloadIcon.setVisibility(View.GONE);
            bar.setProgress(progress);
        }
    }

    private static void post(final StateListener listener, final String state, final int progress) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onState(state, progress);
            }
        });
    }

    private static void start(String url, final String fileName, final StateListener listener) {
        final File dir = new FileUtils().creatSDDir(MASK_DIR);
        post(listener, "1", 0);
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "下载失败: " + fileName + " " + e);
                post(listener, "0", 0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    Log.e(TAG, "下载失败: " + fileName + " HTTP " + response.code());
                    response.close();
                    post(listener, "0", 0);
                    return;
                }
                File file = new File(dir, fileName);
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                File temp = new File(file.getPath() + ".tmp");
                long total = body.contentLength();
                long read = 0;
                int lastProgress = -1;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        read += n;
                        if (total > 0) {
                            int progress = (int) (100 * read / total);
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                post(listener, "2", progress);
                            }
                        }
                    }
                } catch (IOException e) {
                    temp.delete();
                    Log.e(TAG, "写入失败: " + fileName + " " + e);
                    post(listener, "0", 0);
                    return;
                }
                if (file.exists()) {
                    file.delete();
                }
                if (temp.renameTo(file)) {
                    Log.e(TAG, "文件写入成功 " + file);
                    post(listener, "3", 100);
                } else {
                    Log.e(TAG, "文件写入失败 " + file);
                    post(listener, "0", 0);
                }
            }
        });
    }
}
