package com.youku.vo;

/**
 * Paging state of a list that loads page by page.
 */
public class ListDataStatus {
    public int curPage;
    public int pageSize;
    public boolean hasNext;
    /**
     * Size of the list before the newest page was appended.
     */
    public int lastCount;
}
