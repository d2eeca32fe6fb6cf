/*
 * Closed integer range first..last built on IntProgression; a range whose first is greater than
 * its last is empty, as EMPTY (1..0) is.
 */
package ranges;

public final class IntRange extends IntProgression {
	public static final IntRange EMPTY;
    
    public IntRange(int first, int last, int step) {
		super(first, last, step);
	}

	static {
		EMPTY = new IntRange(1, 0 ,1);
	}

	public boolean contains(int value) { 
		// Only the bounds are checked; the step is not consulted.
		return this.first <= value && value <= this.last; 
	}

	public boolean equals(Object other) {
		if (other instanceof IntRange) {
			// Any two empty ranges are equal whatever their bounds, which is why hashCode gives -1
			// for every empty range.
			if (!this.isEmpty() || !((IntRange)other).isEmpty()) {
				if (this.first != ((IntRange)other).first) {
					return false;
				}

				if (this.last != ((IntRange)other).last) {
					return false;
				}
			}

			return true;
		}

		return false;
	}
	
	public int hashCode() {
		return this.isEmpty() ? -1 : (this.first * 31 + this.last);
	}

	public boolean isEmpty() { return this.first > this.last; }

	public String toString() {
		return this.first + ".." + this.last;
	}
}
