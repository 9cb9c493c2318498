/*
 * Names the filter choices that MagicFilterFactory turns into filter objects.
 */
package com.zalralio.aa.video.gpufilter.helper;

public enum MagicFilterType {
    NONE,
    WARM,
    ANTIQUE,
    COOL,
    BRANNAN,
    FREUD,
    HEFE,
    HUDSON,
    INKWELL,
    N1977,
    NASHVILLE,
}
