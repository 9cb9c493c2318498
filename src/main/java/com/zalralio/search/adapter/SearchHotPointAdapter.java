package com.zalralio.search.adapter;

/**
 * Hot search points of the tag search screen. SearchActivity only declares a field of this type and
 * shows the hot tags itself (search_label_tv views in its FlowLayout), so nothing is needed here.
 */
public class SearchHotPointAdapter {
}
