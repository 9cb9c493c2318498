package com.zalralio.aa.video.gpufilter.filter;

import com.zalralio.aa.video.gpufilter.basefilter.GPUImageFilter;

/**
 * The "N1977" entry of MagicFilterType. Draws the picture through the plain pass-through program
 * of GPUImageFilter (no colour lookup of its own).
 */
public class MagicN1977Filter extends GPUImageFilter {

    public MagicN1977Filter() {
        super(NO_FILTER_VERTEX_SHADER, NO_FILTER_FRAGMENT_SHADER);
    }
}
