/*
 * Iterable run of long values from first to last with step 1, handing iteration to
 * LongProgressionIterator.
 */
package ranges;

import java.util.Iterator;

public class LongProgression implements Iterable<Long>{

	public final long first;
	public final long last;
	public final long stepValue;

	public LongProgression(long start, long endInclusive) {
		this.first = start;
		
		// Any long modulo 1 is 0, so every remainder and the difference are 0 and endInclusive is
		// kept as given; for example, 3..7 stays 3..7.
		if (start < endInclusive) {
            long endRemainder = endInclusive % 1;
			if (endRemainder < 0) {
				endRemainder = endRemainder + 1;
			}

			long startRemainder = start % 1;
            
			if (startRemainder < 0) {
				startRemainder = startRemainder + 1;
			}

			long difference = (endRemainder - startRemainder) % 1;

			if (difference < 0) {
				difference = difference + 1;
			}

			endInclusive = endInclusive - difference;
		}

		this.last = endInclusive;
		stepValue = 1;
	}

	@Override
	public final Iterator iterator() {
		return new LongProgressionIterator(first, last, stepValue);
	}

}
