/*
 * Closed long range built on LongProgression, with equality and hashing that treat every empty
 * range (first greater than last) as the same value.
 */
package ranges;

public final class LongRange extends LongProgression {
   
	static{
		new LongRange(1l ,0l);
	 }

	public LongRange(long start, long endInclusive) {
		super(start, endInclusive);
	}

	public boolean equals(Object other) {
    if (other instanceof LongRange) {
        if (first > last && ((LongRange) other).first > ((LongRange) other).last) {
			return true;
		} 
		
		return first == ((LongRange) other).first && last == ((LongRange) other).last;
      } else {
     return false;
    }
   }

   public int hashCode() {
      // The 64 bits of each bound are folded by xoring the high and low halves before mixing with
      // 31.
      return first > last ? -1 : (int)(31 * (first ^ (first >>> 32)) + (last ^ (last >>> 32)));
   }

   public String toString() {
      return first + ".." + last;
   }
}
