/*
 * Prepares and runs an FFmpeg re-encode of a video through EpEditor, with an optional watermark
 * overlay. copyWaterPath writes the bundled watermark image out as a PNG file, and its path can
 * then be passed to addWater. addWater first copies the input to a timestamped file and encodes
 * from that copy. The listener learns the result, and the media scanner is told about whichever
 * file is kept.
 */
package com.zalralio.aa.video.ffmpeg;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.zalralio.R;
import com.zalralio.aa.video.utils.FileUtils;
import com.zalralio.base.MyApplication;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ffmpegUtil {
    private static final String TAG = "ffmpegUtil";


    //获取资源中的水印图片的bitmap 写入到存储卡中
    public static String copyWaterPath() {
        Bitmap mWaterbitmap = BitmapFactory.decodeResource(MyApplication.getInstance().getResources(), R.drawable.watermark);
        String imagePath = "sdcard/ych/water.png";
        File f = new File(imagePath);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f));
            mWaterbitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);

            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imagePath;
    }


    /**
     * 给视频添加水印
     */
    public static String addWater(String waterImage_Path, String inputVideoPath, final String outPutVideopath, boolean isDeleteInputVideo, final boolean isAddWater, final InterfaceManagers.AddWaterListener addWaterListener) {
        // The millisecond timestamp names the working copy; the command reads from it, so the
        // input can be deleted below.
        final String mCopyPath = "/storage/emulated/0/DCIM/Camera/" + (System.currentTimeMillis() + 2) + ".mp4";
        // 拷贝视频到外部存储卡
        FileUtils.copyFileFast(new File(inputVideoPath), new File(mCopyPath));

        //删除源文件
        if (isDeleteInputVideo) {
            if (!TextUtils.isEmpty(inputVideoPath) && new File(inputVideoPath).exists()) {
                new File(inputVideoPath).delete();
            }
        }

        String commands = null;

        // With a watermark, the second input is overlaid 10 px from the right and bottom edges.
        // Without one, only the video is encoded. -y overwrites an existing output file.
        if (isAddWater){
            // Appended as 136.0 and 60.0 by the double casts. Overlay x is main_w-overlay_w-10,
            // e.g. 1280-136-10 = 1134 for a 1280-wide video.
            final int waterWidth = 136;
            final int waterHeight = 60;
            //显示到距离右侧10 距离底部10
            commands = "-y -i " + mCopyPath + " -i " + waterImage_Path + " -filter_complex [0:v]scale=iw:ih[outv0];[1:0]scale=" + (double) waterWidth + ":" + (double) waterHeight + "[outv1];[outv0][outv1]overlay=main_w-overlay_w-10:main_h-overlay_h-10 -preset ultrafast " + outPutVideopath;
        } else {
            commands = "-y -i " + mCopyPath + " -preset ultrafast " + outPutVideopath;
        }

        String[] commandArrays = commands.toString().split(" ");
        // The listener gets the outcome and the working-copy path is returned; on success the copy
        // is deleted and the output is scanned.
        EpEditor.execCmd(commands, 0L, new OnEditorListener() {
            @Override
            public void onSuccess() {
                scanFile(outPutVideopath);

                if (new File(mCopyPath).exists()) {
                    new File(mCopyPath).delete();
                }

                Log.e(TAG, "onSuccess: ");
                addWaterListener.finished(true);
            }

            @Override
            public void onFailure() {
                // Scans the input path, which only broadcasts if that file still exists, then
                // removes any partial output.
                addWaterListener.finished(false);

                scanFile(inputVideoPath);
                if (new File(outPutVideopath).exists()) {
                    new File(outPutVideopath).delete();
                }
            }

            @Override
            public void onProgress(float progress) {

            }
        });
        return mCopyPath;
    }

    /**
     * Broadcasts a media-scan request for existing files only, so galleries index the file.
     */
    private static void scanFile(String filePath) {
        if (new File(filePath).exists()) {
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scanIntent.setData(Uri.fromFile(new File(filePath)));
            MyApplication.getContext().sendBroadcast(scanIntent);
        }
    }
}
