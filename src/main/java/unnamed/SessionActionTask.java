/*
 * Runnable that passes a stored target and timestamp to one of four static methods on w6$a, chosen
 * by kind; any kind other than 0, 1 or 2 takes the last one.
 */
package unnamed;

import com.ironsource.w6$a;

public final class SessionActionTask implements Runnable {
   public final int kind;
   public final long timestamp;
   public final com.ironsource.u2 target;

   public SessionActionTask(com.ironsource.u2 session, long timestamp, int kind) {
      this.kind = kind;
      this.target = session;
      this.timestamp = timestamp;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            w6$a.e(this.target, this.timestamp);
            break;
         case 1:
            w6$a.f(this.target, this.timestamp);
            break;
         case 2:
            w6$a.g(this.target, this.timestamp);
            break;
         default:
            w6$a.h(this.target, this.timestamp);
      }
   }
}
