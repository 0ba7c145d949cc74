package app.ranges;

/**
 * A range of comparable values with a start and an inclusive end.
 */
public interface ComparableRange {
	Comparable getStart();

	/**
	 * This end value itself belongs to the range.
	 */
	Comparable getEndInclusive();

	boolean isEmpty();
}
