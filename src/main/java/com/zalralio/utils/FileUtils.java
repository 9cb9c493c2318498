package com.zalralio.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 外部存储上的文件读写。目录都在外部存储根目录下，如面具文件在 "ych"。
 */
public class FileUtils {
    private static final String TAG = "FileUtils";
    /** 面具文件目录 */
    private static final String MASK_DIR = "ych";

    private final String sdPath;

    public FileUtils() {
        sdPath = Environment.getExternalStorageDirectory().getPath() + File.separator;
    }

    /**
     * 建立（已存在则直接返回）外部存储上的目录
     */
    public File creatSDDir(String dirName) {
        File dir = new File(sdPath + dirName);
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "目录创建失败: " + dir);
        }
        return dir;
    }

    public boolean isFileExist(String dirName, String fileName) {
        File file = new File(sdPath + dirName + File.separator + fileName);
        return file.isFile();
    }

    /**
     * 面具文件是否存在：绝对路径直接检查，否则在面具目录里找
     */
    public boolean isFileExist2(String fileName) {
        if (fileName == null || fileName.isEmpty()) {
            return false;
        }
        File file = new File(fileName);
        if (!file.isAbsolute()) {
            file = new File(sdPath + MASK_DIR, fileName);
        }
        return file.isFile();
    }

    public boolean deleteFile(String dirName, String fileName) {
        File file = new File(sdPath + dirName + File.separator + fileName);
        return file.isFile() && file.delete();
    }

    /**
     * 把数据写入 dirName/fileName（先写临时文件再改名，写到一半不会留下残缺文件）
     */
    public boolean write2SD(String dirName, String fileName, byte[] data) {
        File dir = creatSDDir(dirName);
        File file = new File(dir, fileName);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        File temp = new File(file.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(temp)) {
            out.write(data);
        } catch (IOException e) {
            Log.e(TAG, "写入失败: " + e);
            temp.delete();
            return false;
        }
        if (file.exists()) {
            file.delete();
        }
        return temp.renameTo(file);
    }

    /**
     * 把图片存入相册目录（Pictures），通知媒体库扫描，返回文件路径；失败时返回 null
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Log.e(TAG, "图片保存失败: " + e);
            return null;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file.getPath();
    }
}
