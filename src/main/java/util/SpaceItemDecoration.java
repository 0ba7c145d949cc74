package util;

/** The grid spacing (GridSpacingItemDecoration) under the name some callers give it. */
public class SpaceItemDecoration extends GridSpacingItemDecoration {
    public SpaceItemDecoration(int spacing) {
        super(spacing);
    }

    public SpaceItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        super(spanCount, spacing, includeEdge);
    }
}
