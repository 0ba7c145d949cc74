package util;

/** The grid spacing (GridSpacingItemDecoration) under the name some callers give it. */
public class SpacingDecoration extends GridSpacingItemDecoration {
    public SpacingDecoration(int spacing) {
        super(spacing);
    }

    public SpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        super(spanCount, spacing, includeEdge);
    }
}
