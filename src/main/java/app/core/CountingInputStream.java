/*
 * Passes reads through to a wrapped BufferedInputStream and adds the number of bytes each read
 * returns to bytesRead.
 */
package app.core;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;

public final class CountingInputStream extends FilterInputStream
{
   public long bytesRead;
   public final long limit;

   public CountingInputStream(BufferedInputStream stream, long limit)
   {
      super(stream);
      this.limit = limit;
   }

   @Override
   public final int read()
         throws IOException
   {
      int b = super.read();
      if (b != -1)
         bytesRead++;
      return b;
   }

   @Override
   public final int read(byte[] b, int off, int len)
         throws IOException
   {
      int n = super.read(b, off, len);
      // A result of -1 signals end of stream, so it is not counted; a zero-length read adds 0.
      if (n != -1)
         bytesRead+=n;
      return n;
   }
}
