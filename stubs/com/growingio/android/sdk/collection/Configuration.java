package com.growingio.android.sdk.collection;

/**
 * Stand-in for the GrowingIO SDK: the analytics start-up settings. The stand-in collects nothing, so the
 * settings the app chains are accepted and have no effect.
 */
public class Configuration {

    public Configuration useID() {
        return this;
    }

    public Configuration trackAllFragments() {
        return this;
    }

    public Configuration setChannel(String channel) {
        return this;
    }
}
