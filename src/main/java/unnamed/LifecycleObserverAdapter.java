/*
 * Reacts to lifecycle events for one of three targets chosen by mode; the target must be the type
 * that mode casts to, or the cast throws ClassCastException.
 */
package unnamed;

import android.view.View;
import android.view.Window;

import androidx.activity.ComponentActivity;

public final class LifecycleObserverAdapter implements vh1 {
   public final int mode;
   public final Object target;

   public LifecycleObserverAdapter(Object target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   public final void onStateChanged(yh1 source, oh1 event) {
      Object target = this.target;
      switch(this.mode) {
      case 0:
         ComponentActivity activity = (ComponentActivity)target;
         int marker = ComponentActivity.a_4;
         if(event == oh1.ON_STOP) {
            Window window = activity.getWindow();
            if(window != null) {
               // peekDecorView returns null rather than creating a decor view, so a window never
               // shown is left alone.
               View decorView = window.peekDecorView();
               if(decorView != null) {
                  decorView.cancelPendingInputEvents();
               }
            }
         }
         break;
      case 1:
         ComponentActivity.o((ComponentActivity)target, source, event);
         break;
      default:
         // started becomes true on ON_START and false on ON_STOP; every other event leaves it as
         // it is.
         StartedState state = (StartedState)target;
         if(event == oh1.ON_START) {
            state.started = true;
         } else if(event == oh1.ON_STOP) {
            state.started = false;
         }
      }

   }
}
