package com.zalralio.aa.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * File helpers: the MD5 of a video file names its upload and its draft record.
 */
public class FileUtils {

    /**
     * Lower-case hex MD5 of the file's content; of the path text itself when no such file can be read.
     */
    public static String md5(String path) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            File file = path == null ? null : new File(path);
            if (file != null && file.isFile()) {
                InputStream in = new FileInputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        digest.update(buffer, 0, read);
                    }
                } finally {
                    in.close();
                }
            } else {
                digest.update(String.valueOf(path).getBytes("UTF-8"));
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
