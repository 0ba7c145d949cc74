package app.ranges;

import kotlin.collections.LongIterator;

import java.util.NoSuchElementException;

/** An iterator over a progression of values of type `Long`.
 * @property step the number by which the value is incremented on each step.
 */
public final class LongProgressionIterator extends LongIterator {
	/**
	 * last must be first plus a whole number of steps. Example: 10, 0, step -5 yields 10, 5, 0.
	 */
	public LongProgressionIterator(long first, long last, long step) {
		this.step = step;
		this.end = last;
		boolean hasElements = false;
		if (this.step > 0 ? first <= last : first >= last) {
			hasElements = true;
		}

		this.hasNextValue = hasElements;
		// For an empty progression nextValue is parked at end. nextLong then throws
		// NoSuchElementException at once.
		this.nextValue = this.hasNextValue ? first : this.end;
	}

	@Override
	public long nextLong() {
		long value = this.nextValue;
		// Stopping at end means no step is added past last, so the value cannot overflow.
		if (value == this.end) {
			if (!this.hasNextValue) {
				throw new NoSuchElementException();
			}

			this.hasNextValue = false;
		} else {
			this.nextValue += this.step;
		}

		return value;
	}

	@Override
	public boolean hasNext() {
		return this.hasNextValue;
	}

	private final long step;
	private final long end;
	private boolean hasNextValue;
	private long nextValue;
}
