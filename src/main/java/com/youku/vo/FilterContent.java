package com.youku.vo;

import java.util.List;

/**
 * Filter groups of a channel: each group is one column of the filter panel.
 */
public class FilterContent {
    public String status;
    public List<FilterGroup> results;

    public static class FilterGroup {
        public String cat;
        public List<FilterItem> items;

        public static class FilterItem {
            public String title;
            /**
             * One "key:value" pair of the filter string, or "" for the item that filters nothing.
             */
            public String value;
        }
    }
}
