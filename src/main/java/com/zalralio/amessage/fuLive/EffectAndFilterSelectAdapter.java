package com.zalralio.amessage.fuLive;

import com.zalralio.avchat.faceunity.EffectFilterName;

/**
 * The beauty filters the FaceUnity screens offer; the first keeps the picture as it is.
 */
public class EffectAndFilterSelectAdapter {

    public static final String[] FILTERS_NAME = EffectFilterName.FILTERS_NAME;
}
