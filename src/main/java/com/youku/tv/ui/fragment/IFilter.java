package com.youku.tv.ui.fragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Map-based filter: each key names a filter column and maps to a Map whose keys are the chosen
 * values, e.g. "ob" (order by) -> {"1": ...}.
 */
public interface IFilter {

    public static class FilterResult {
        public Map mResult = new HashMap();

        public Map getResult() {
            return mResult;
        }
    }
}
