package com.zalralio.avchat.faceunity;

/**
 * Names used with FaceUnity: the effect (mask) item files and the beauty filters.
 */
public class EffectFilterName {

    /**
     * Effect items; "none" means no mask, the others are item files in assets.
     */
    public static final String[] EFFECT_ITEM_FILE_NAME = {"none", "1.bundle", "1.bundle", "1.bundle"};

    /**
     * Beauty filters of the FaceUnity beauty item ("filter_name"); the first keeps the picture as it
     * is.
     */
    public static final String[] FILTERS_NAME = {"origin", "delta", "electric", "slowlived", "tokyo", "warm"};
}
