/*
 * Runnable that carries a LevelPlayAdError and a com.ironsource.hm instance and, when run, passes
 * both to one of four static methods of that class, picked by kind.
 */
package unnamed;

import com.unity3d.mediation.LevelPlayAdError;

public final class AdErrorDispatcher implements Runnable {
   public final int kind;
   public final LevelPlayAdError error;
   public final com.ironsource.hm listener;

   /**
    * The two-argument form fixes kind at 1, so run takes the second branch.
    */
   public AdErrorDispatcher(com.ironsource.hm listener, LevelPlayAdError error) {
      this.kind = 1;
      this.error = error;
      this.listener = listener;
   }

   public AdErrorDispatcher(com.ironsource.hm listener, LevelPlayAdError error, int kind) {
      this.kind = kind;
      this.listener = listener;
      this.error = error;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            com.ironsource.hm.j(this.listener, this.error);
            break;
         case 1:
            com.ironsource.hm.u(this.listener, this.error);
            break;
         case 2:
            com.ironsource.hm.h(this.listener, this.error);
            break;
         // Any kind other than 0, 1 or 2, negatives included, falls through to this last method.
         default:
            com.ironsource.hm.v(this.listener, this.error);
      }
   }
}
