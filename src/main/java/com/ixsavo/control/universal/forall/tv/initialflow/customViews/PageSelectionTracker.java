/*
 * Turns pager scroll callbacks into per-page events. Each onPageScrolled call reduces the position
 * to the pair of pages on screen and the fractional offset between them, and reports that through
 * onPageOffsetChanged. It then deactivates pages that left view since the previous call, using
 * lastPage and lastNextPage as the previous pair. Subclasses supply the page count and the
 * callbacks.
 */
package com.ixsavo.control.universal.forall.tv.initialflow.customViews;

import java.util.Iterator;

import fm.j_2;
import xm.d_2;
import xm.h_2;

public  abstract class PageSelectionTracker {
    private int lastPage = -1;
    private int lastNextPage = -1;

    public void onPageSelected(int pageIndex) {
    }

    public final void onPageScrolled(int pageIndex, float pageOffset) {
        float lastPageIndexOffset = pageIndex + pageOffset;
        float lastIndex = getPageCount()-1;
        // Pulls the exact end position just below the last page so a valid pair remains: with 3
        // pages, position 2.0 becomes 1.9999, which gives pages 1 and 2 at offset about 0.9999
        // rather than a page 3 that does not exist.
        if(lastPageIndexOffset== lastIndex)
            lastPageIndexOffset= (lastIndex - 1/10_000F);
        int currentPage = (int) lastPageIndexOffset;
        int nextPage = currentPage + 1;
        if (nextPage > lastIndex || currentPage<0)
            return;

        onPageOffsetChanged(currentPage, nextPage, (lastPageIndexOffset %1));

        if (lastPage != -1) { // Skip deactivate pages for first call
            if (currentPage > lastPage) {
                // Deactivate all pages between last and current page
                Iterator iterator = h_2.o(lastPage, currentPage).iterator();
                while (iterator.hasNext()) {
                    onPageDeactivated(((j_2) iterator).b());
                }
            }

            if (nextPage < lastNextPage) {
                // Deactivate the last lastNextPage and pages after nextPage
                onPageDeactivated(lastNextPage);
                Iterator iterator = new d_2((currentPage + 2), lastNextPage).iterator();
                while (iterator.hasNext()) {
                    onPageDeactivated(((j_2) iterator).b());
                }
            }
        }

        lastPage = currentPage;
        lastNextPage = nextPage;
    }

    public abstract int getPageCount();

    public abstract void onPageDeactivated(int pageIndex);

    public abstract void onPageOffsetChanged(int firstPageIndex, int secondPageIndex, float secondPageOffset);
}
