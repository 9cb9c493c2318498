package com.zalralio.aa.video.gpufilter.filter;

import com.zalralio.aa.video.gpufilter.basefilter.GPUImageFilter;

/**
 * The "Antique" entry of MagicFilterType. Draws the picture through the plain pass-through program
 * of GPUImageFilter (no colour lookup of its own).
 */
public class MagicAntiqueFilter extends GPUImageFilter {

    public MagicAntiqueFilter() {
        super(NO_FILTER_VERTEX_SHADER, NO_FILTER_FRAGMENT_SHADER);
    }
}
