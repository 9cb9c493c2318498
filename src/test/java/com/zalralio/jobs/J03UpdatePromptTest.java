package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.IBinder;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.zalralio.AppTest;
import com.zalralio.R;
import com.zalralio.base.DownLoadService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

/** J03: a newer version on the server prompts at start; "yes" downloads the apk from the server. */
public class J03UpdatePromptTest extends AppTest {

    private static final String APK_URL = "http://www.app.example/download/doudle-2.0.0.apk";
    private static final byte[] APK = "new version apk bytes".getBytes();

    @BeforeClass
    public static void newerVersionOnServer() {
        server.setVersion("2.0.0", false, APK_URL, APK);
    }

    @Test
    public void newVersionIsOfferedAndDownloaded() {
        startApp();
        waitUntil("the update prompt", () -> lastDialog() != null && lastDialog().isShowing());
        Dialog prompt = lastDialog();
        assertTrue(texts(prompt.getWindow().getDecorView()).contains("检测到APP新版本，请下载更新"));
        tap(prompt.findViewById(R.id.btn_yes));
        Intent started = shadowOf(app()).getNextStartedService();
        assertNotNull(started);
        assertEquals(DownLoadService.class.getName(), started.getComponent().getClassName());
        // the system's part: FileDownloader's download service can be bound, and the started service runs
        Intent bind = new Intent(app(), FileDownloadService.SeparateProcessService.class);
        IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, bind).create().get().onBind(bind);
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), binder);
        Robolectric.buildService(DownLoadService.class, started).create().startCommand(0, 1);
        File apk = new File(app().getExternalFilesDir("Download"), "zalralio-update.apk");
        waitUntil("the apk download", () -> apk.length() == APK.length);
        waitUntil("the installer", () -> shadowOf(app()).peekNextStartedActivity() != null
                && Intent.ACTION_VIEW.equals(shadowOf(app()).peekNextStartedActivity().getAction()));
        assertEquals("application/vnd.android.package-archive", shadowOf(app()).getNextStartedActivity().getType());
    }
}
