package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.zalralio.AppTest;
import com.zalralio.R;
import com.zalralio.base.DownLoadService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Shadows;

/** J03, forced: the prompt offers no "later" and cannot be dismissed; "yes" starts the download. */
public class J03ForcedUpdateTest extends AppTest {

    @BeforeClass
    public static void forcedVersionOnServer() {
        server.setVersion("2.0.0", true, "http://www.app.example/download/doudle-2.0.0.apk", null);
    }

    @Test
    public void forcedUpdateOffersOnlyYes() {
        startApp();
        waitUntil("the update prompt", () -> lastDialog() != null && lastDialog().isShowing());
        Dialog prompt = lastDialog();
        assertEquals(View.GONE, prompt.findViewById(R.id.btn_no).getVisibility());
        prompt.onBackPressed();
        assertTrue(prompt.isShowing());
        tap(prompt.findViewById(R.id.btn_yes));
        assertEquals(DownLoadService.class.getName(),
                Shadows.shadowOf(app()).getNextStartedService().getComponent().getClassName());
    }
}
