/*
 * Long counterpart of IntRangeIterator: it walks from first by step and stops once end has been
 * returned.
 */
package ranges;

import java.util.NoSuchElementException;

import kotlin.collections.LongIterator;

public final class LongProgressionIterator extends LongIterator { 
	public final long step; 
	public final long end; 
	public boolean pending; 
	public long nextValue; 
	
	public LongProgressionIterator(long first, long last, long step) {
		this.step = step;
		this.end = last; 
		
		if (step > 0) { 
			this.pending = !(first > last); 
		} else {
			this.pending = !(first < last); 
		} 
		
		// With nothing to yield, nextValue is set to end, so the first nextLong call hits the end
		// check and throws.
		this.nextValue = !this.pending ? last : first; 
	}

	@Override public boolean hasNext() {
		return this.pending; 
	} 
	
	@Override 
	public long nextLong() {
		long value = this.nextValue; if (value == this.end) { 
			if (!this.pending) { 
				throw new NoSuchElementException();
			}  
			
			this.pending = false;
		} else {
			this.nextValue += this.step; 
		} return value; 
	} 

}
