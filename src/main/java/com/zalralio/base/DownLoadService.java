package com.zalralio.base;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.zalralio.Constant;
import com.zalralio.utils.SignUtils;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载新版本安装包并打开系统安装界面。
 * 启动时不带参数：先向服务端查询版本信息（app_config/queryUpdatingData，与启动时的版本检查相同的参数），
 * 取应答里的下载地址 DATA.appconfig.downloadUrl，再用 FileDownloader 下载到
 * 应用外部文件目录的 Download/ 下，完成后发出安装 Intent。
 */
public class DownLoadService extends Service {
    private static final String TAG = "DownLoadService";
    /** 与 api.ApiManager 的接口地址相同 */
    private static final String VERSION_URL = "http://www.app.example/api/app_config/queryUpdatingData";
    private static final String APK_NAME = "zalralio-update.apk";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean downloading;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!downloading) {
            downloading = true;
            Toast.makeText(this, "正在下载新版本…", Toast.LENGTH_SHORT).show();
            queryDownloadUrl();
        }
        return START_NOT_STICKY;
    }

    private void queryDownloadUrl() {
        MyApplication app = MyApplication.getInstance();
        String versionNo = "";
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionNo = pi.versionName == null ? "" : pi.versionName;
        } catch (Exception e) {
            Log.e(TAG, "Exception" + e);
        }
        String nakupenda = app.getNakupenda().equals("") ? Constant.NAKUPANDA : app.getNakupenda();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("fkUuid", app.getUserUUID());
        params.put("versionNo", versionNo);
        params.put("mobilePlatform", "android");
        params.put("clientToken", app.getClientToken());
        String sign = SignUtils.getSign(nakupenda, params);
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        form.add("sign", sign);
        Request request = new Request.Builder().url(VERSION_URL).post(form.build()).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "版本信息请求失败: " + e);
                finishWith("下载失败，请检查网络");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String url = null;
                try {
                    JsonObject json = new JsonParser().parse(response.body().string()).getAsJsonObject();
                    if (json.has("CODE") && json.get("CODE").getAsInt() == 0) {
                        JsonObject appconfig = json.getAsJsonObject("DATA").getAsJsonObject("appconfig");
                        if (appconfig != null && appconfig.has("downloadUrl") && !appconfig.get("downloadUrl").isJsonNull()) {
                            url = appconfig.get("downloadUrl").getAsString();
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "版本信息解析失败: " + e);
                } finally {
                    response.close();
                }
                if (TextUtils.isEmpty(url)) {
                    finishWith("未取得新版本下载地址");
                } else {
                    final String downloadUrl = url;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            download(downloadUrl);
                        }
                    });
                }
            }
        });
    }

    private void download(String url) {
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        final File apk = new File(dir, APK_NAME);
        FileDownloader.setup(this);
        FileDownloader.getImpl().create(url)
                .setPath(apk.getPath())
                .setForceReDownload(true)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        if (totalBytes > 0) {
                            Log.e(TAG, "下载进度 " + (100L * soFarBytes / totalBytes) + "%");
                        }
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        Log.e(TAG, "下载完成 " + task.getTargetFilePath());
                        install(new File(task.getTargetFilePath()));
                        downloading = false;
                        stopSelf();
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        finishWith("下载已暂停");
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        Log.e(TAG, "下载失败: " + e);
                        finishWith("下载失败");
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        Log.e(TAG, "同一地址已在下载中");
                    }
                })
                .start();
    }

    /**
     * 打开系统安装界面（7.0 起经 FileProvider 授权给安装程序读取）
     */
    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    private void finishWith(final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(DownLoadService.this, msg, Toast.LENGTH_SHORT).show();
                downloading = false;
                stopSelf();
            }
        });
    }
}
