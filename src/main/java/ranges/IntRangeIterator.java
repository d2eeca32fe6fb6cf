/*
 * Iterates from first toward last by step, with pending marking whether a value is left. For a
 * positive step it starts pending only if first <= last; otherwise only if first >= last.
 */
package ranges;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntRangeIterator extends IntIterator {
   
    public final int step;
    public final int end;
    public boolean pending;
    public int nextValue;

    public IntRangeIterator(int first, int last, int step) {
		this.step = step; 
		this.end = last; 
		
		if (step > 0) { 
			this.pending = !(first > last);
		} else {
			this.pending = !(first < last);
		}
		 
		this.nextValue = !this.pending ? last : first; 
	}

	@Override public boolean hasNext() { 
		return this.pending; 
	}

	@Override public int nextInt() { int value = this.nextValue;
      // Reaching end returns it once and clears pending, and a later call throws; for example,
      // 1..3 with step 1 yields 1, 2, 3.
      if (value == this.end) {
         if (!this.pending) {
            throw new NoSuchElementException();
         }
         this.pending = false;
      } else {
         this.nextValue += this.step;
      }

      return value;
   }


}
