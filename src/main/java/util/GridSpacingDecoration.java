package util;

/** The grid spacing (GridSpacingItemDecoration) under the name some callers give it. */
public class GridSpacingDecoration extends GridSpacingItemDecoration {
    public GridSpacingDecoration(int spacing) {
        super(spacing);
    }

    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        super(spanCount, spacing, includeEdge);
    }
}
