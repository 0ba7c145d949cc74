package app.ranges;

import kotlin.collections.IntIterator;

import java.util.NoSuchElementException;

/** An iterator over a progression of values of type `Int`.
 * @property step the number by which the value is incremented on each step.
 */
public final class IntProgressionIterator extends IntIterator {
	/**
	 * last must be first plus a whole number of steps, because iteration stops only when nextValue
	 * equals end. Example: 1, 7, step 3 yields 1, 4, 7.
	 */
	public IntProgressionIterator(int first, int last, int step) {
		this.step = step;
		this.end = last;
		boolean hasElements = false;
		if (this.step > 0 ? first <= last : first >= last) {
			hasElements = true;
		}

		this.hasNextValue = hasElements;
		// For an empty progression nextValue is parked at end. nextInt then throws
		// NoSuchElementException at once.
		this.nextValue = this.hasNextValue ? first : this.end;
	}

	@Override
	public int nextInt() {
		int value = this.nextValue;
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

	private final int step;
	private final int end;
	private boolean hasNextValue;
	private int nextValue;
}
