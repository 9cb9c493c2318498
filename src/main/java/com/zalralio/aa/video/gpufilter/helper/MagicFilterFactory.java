/*
 * Builds a GPU filter object for a chosen filter type and records the last type requested in a
 * static field. A null type returns null and leaves the recorded type as it was. NONE is recorded
 * but also yields null. getCurrentFilterType reads the shared static, so every instance sees the
 * last type passed to initFilters.
 */
package com.zalralio.aa.video.gpufilter.helper;

import com.zalralio.aa.video.gpufilter.basefilter.GPUImageFilter;
import com.zalralio.aa.video.gpufilter.filter.MagicAntiqueFilter;
import com.zalralio.aa.video.gpufilter.filter.MagicBrannanFilter;
import com.zalralio.aa.video.gpufilter.filter.MagicCoolFilter;
import com.zalralio.aa.video.gpufilter.filter.MagicFreudFilter;
import com.zalralio.aa.video.gpufilter.filter.MagicHefeFilter;
import com.zalralio.aa.video.gpufilter.filter.MagicHudsonFilter;
import com.zalralio.aa.video.gpufilter.filter.MagicInkwellFilter;
import com.zalralio.aa.video.gpufilter.filter.MagicN1977Filter;
import com.zalralio.aa.video.gpufilter.filter.MagicNashvilleFilter;

public class MagicFilterFactory {

    /**
     * Shared by all callers; starts as NONE until initFilters receives a non-null type.
     */
    private static MagicFilterType filterType = MagicFilterType.NONE;

    public static GPUImageFilter initFilters(MagicFilterType type) {
        GPUImageFilter filter = null;
        if (type ==  null) {
            return filter;
        }

        filterType = type;

        switch (type) {
            case NONE:
                break;
            case ANTIQUE:
                filter = new MagicAntiqueFilter();
                break;
            case BRANNAN:
                filter = new MagicBrannanFilter();
                break;
            case FREUD:
                filter = new MagicFreudFilter();
                break;

            case HEFE:
                filter = new MagicHefeFilter();
                break;
            case COOL:
                filter = new MagicCoolFilter();
                break;
            case WARM:
                // WARM maps to the nested subclass below, which adds nothing to GPUImageFilter's
                // own behaviour.
                filter = new MagicWarmFilter();
                break;

            case HUDSON:
                filter = new MagicHudsonFilter();
                break;
            case INKWELL:
                filter = new MagicInkwellFilter();
                break;
            case N1977:
                filter = new MagicN1977Filter();
                break;
            case NASHVILLE:
                filter = new MagicNashvilleFilter();
                break;

        }
        return filter;
    }


    public MagicFilterType getCurrentFilterType(){
        return filterType;
    }

    private static class MagicWarmFilter extends GPUImageFilter {}

}
