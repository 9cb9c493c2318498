package com.zalralio.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.zalralio.R;
import com.zalralio.matching.activity.MatchingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** J43: the mask picker (PopMaskSelectView) of the match screen: categories, download one or all, pick. */
public class J43MaskPickerTest extends MatchSteps {

    static final byte[] CAT = "cat mask bundle".getBytes(StandardCharsets.UTF_8);
    static final byte[] DOG = "dog mask bundle".getBytes(StandardCharsets.UTF_8);
    static final byte[] CLOWN = "clown mask bundle".getBytes(StandardCharsets.UTF_8);

    /** The backend's masks: two pets (kind 1) and a clown (kind 2), their files on the mask host. */
    static void masks() {
        server.addMask(1, "猫咪", HEAD, "http://assets-a.example/cat.bundle", CAT, "1.0");
        server.addMask(1, "小狗", HEAD, "http://assets-a.example/dog.bundle", DOG, "1.0");
        server.addMask(2, "小丑", HEAD, "http://assets-a.example/clown.bundle", CLOWN, "1.0");
    }

    static File maskFile(String name) {
        return new File(Environment.getExternalStorageDirectory(), "ych/" + name);
    }

    static GridView openPicker(MatchingActivity m) {
        tap(m, R.id.meet_mask);
        GridView grid = (GridView) inPopup(R.id.grid_mask);
        assertTrue(shadowOf(app()).getLatestPopupWindow().isShowing());
        waitUntil("the masks", () -> grid.getChildCount() > 0);
        return grid;
    }

    @Test
    public void downloadsAMaskAndWearsIt() throws Exception {
        twoUsers();
        masks();
        MatchingActivity m = openMatching(ME);
        GridView grid = openPicker(m);
        ViewGroup categories = (ViewGroup) inPopup(R.id.mask_classification);
        assertEquals(2, categories.getChildCount());
        // "download all", the default mask, then the two pets
        assertEquals(4, grid.getChildCount());

        View cat = grid.getChildAt(2);
        tap(cat.findViewById(R.id.ll_dw));
        waitUntil("the mask downloaded", () -> maskFile("cat.bundle").isFile() && maskFile("cat.bundle").length() == CAT.length);
        assertArrayEquals(CAT, Files.readAllBytes(maskFile("cat.bundle").toPath()));
        assertFalse(maskFile("dog.bundle").exists());

        tap(grid.getChildAt(2).findViewById(R.id.mask_icon));
        assertEquals(maskFile("cat.bundle").getPath(), new File(app().getMaskSelectedName()).getPath());
        assertEquals(0, app().getMaskSelectedIndex());
        assertEquals(1, app().getMaskSelectedType());
    }

    @Test
    public void downloadsAllOfAKindOnlyAfterConfirming() {
        twoUsers();
        masks();
        MatchingActivity m = openMatching(ME);
        GridView grid = openPicker(m);
        // a mask not downloaded yet is not worn
        tap(grid.getChildAt(3).findViewById(R.id.mask_icon));
        assertEquals("", app().getMaskSelectedName());

        tap(grid.getChildAt(0).findViewById(R.id.mask_icon));
        Dialog ask = lastDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("确认下载所有面具？"));
        tap(ask.findViewById(R.id.btn_no));
        pass(300);
        assertFalse(maskFile("cat.bundle").exists());

        tap(grid.getChildAt(0).findViewById(R.id.mask_icon));
        tap(lastDialog().findViewById(R.id.btn_yes));
        waitUntil("the pets downloaded", () -> maskFile("cat.bundle").length() == CAT.length
                && maskFile("dog.bundle").length() == DOG.length);
        assertFalse(maskFile("clown.bundle").exists());

        // the other kind has no default cell: "download all" and the clown
        tap(((ViewGroup) inPopup(R.id.mask_classification)).getChildAt(1));
        waitUntil("the clowns", () -> grid.getChildCount() == 2);
    }

    @Test
    public void aFailedDownloadOffersTheDownloadAgain() {
        twoUsers();
        server.addMask(1, "猫咪", HEAD, "http://assets-a.example/cat.bundle", null, "1.0"); // not on the host
        GridView grid = openPicker(openMatching(ME));
        tap(grid.getChildAt(0).findViewById(R.id.mask_icon));
        tap(lastDialog().findViewById(R.id.btn_yes));
        waitUntil("the failure", () -> ShadowLog.getLogsForTag("DownloadUtils").stream()
                .anyMatch(l -> l.msg.startsWith("下载失败")));
        pass(100);
        assertEquals(View.GONE, grid.getChildAt(2).findViewById(R.id.roundProgressBar).getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(2).findViewById(R.id.video_dw).getVisibility());
    }
}
