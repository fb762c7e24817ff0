package com.norsalix.launcher;

/**
 * One page of a paged grid of icons.
 */
public interface Page {
    int getPageChildCount();

    void removeAllViewsOnPage();
}
