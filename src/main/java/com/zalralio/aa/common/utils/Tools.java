package com.zalralio.aa.common.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digest helper (the upload service names its resume records by the SHA-1 of the file path and date).
 */
public class Tools {

    public static byte[] sha1(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest digest = MessageDigest.getInstance("SHA-1");
        return digest.digest(text.getBytes("UTF-8"));
    }
}
