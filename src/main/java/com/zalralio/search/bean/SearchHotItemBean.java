package com.zalralio.search.bean;

import java.util.List;

/**
 * Reply of app_search/getHotTags: the hot search tags. MSG, CODE and STATUE describe the outcome;
 * DATA.hotTags holds the tags, each with its keyword.
 */
public class SearchHotItemBean {

    private String MSG;
    private int CODE;
    private String STATUE;
    private DATABean DATA;

    public String getMSG() {
        return MSG;
    }

    public int getCODE() {
        return CODE;
    }

    public DATABean getDATA() {
        return DATA;
    }

    public static class DATABean {
        private List<HotTagsBean> hotTags;

        public List<HotTagsBean> getHotTags() {
            return hotTags;
        }

        public static class HotTagsBean {
            private String searchKeywords;

            public String getSearchKeywords() {
                return searchKeywords;
            }
        }
    }
}
