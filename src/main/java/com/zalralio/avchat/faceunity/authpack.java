package com.zalralio.avchat.faceunity;

import java.security.MessageDigest;

public class authpack {
    public static int sha1_32(byte[] auth_data) {
        int auth_code = 0;
        try {
            byte[] sha_auth_data = MessageDigest.getInstance("SHA1").digest(auth_data);
            // Packs the first four digest bytes big-endian; the 0xFF masks stop negative bytes
            // sign-extending.
            auth_code = ((sha_auth_data[0] & 0xFF) << 24) + ((sha_auth_data[1] & 0xFF) << 16) + ((sha_auth_data[2] & 0xFF) << 8) + ((sha_auth_data[3] & 0xFF) << 0);
        } catch (Exception e) {

        }
        // Stays 0 if the SHA1 digest throws.
        return auth_code;
    }
    public static byte[] A() {
        // License data issued by the SDK vendor; placeholder, insert your own 1117-byte auth package here.
        byte[] auth_package = new byte[1117];
        return auth_package;
    }
}
