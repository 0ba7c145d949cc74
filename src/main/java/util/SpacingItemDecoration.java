package util;

/** The grid spacing (GridSpacingItemDecoration) under the name some callers give it. */
public class SpacingItemDecoration extends GridSpacingItemDecoration {
    public SpacingItemDecoration(int spacing) {
        super(spacing);
    }

    public SpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        super(spanCount, spacing, includeEdge);
    }
}
