/*
 * Runnable that calls the completion callback when run, and does nothing if the callback is null.
 */
package ads2;

import callbacks.AdCompletionCallback;

public final class CallbackDispatcher implements Runnable {
   public final AdCompletionCallback callback;

   public CallbackDispatcher(AdCompletionCallback adCompletionCallback) {
      this.callback = adCompletionCallback;
   }

   @Override
   public void run() {
      if (callback != null) {
         callback.onComplete();
      }
   }
}
