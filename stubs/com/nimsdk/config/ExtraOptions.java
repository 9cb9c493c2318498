package com.nimsdk.config;

/**
 * Stand-in for the NetEase IM demo-app extra SDK options. The local IM has no extra options to
 * set (no server addresses, no push certificates), so providing them changes nothing.
 */
public class ExtraOptions {
    public static void provide() {
    }
}
