/*
 * Shows a clock inside a FrameLayout and keeps it current by posting tickRunnable on handler when
 * the view attaches, becomes visible, or ClockWatcher reports a time change or tick. Detaching or
 * going GONE unregisters it and drops pending posts. While attached it also sits in
 * PercentMonitor's listener list and writes each reported percent into dateView. The text views,
 * backgroundView, handler and tickRunnable are public and not set by the constructor, so the owner
 * must assign them before the lifecycle and setter methods run.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.shape.ShapeAppearanceModel;
import com.norsalix.launcher.cool.R;

import java.util.ArrayList;

public final class ClockWidgetView2 extends FrameLayout implements PercentListener, ClockUpdateListener {
   public TextView dateView;
   public TextView weekdayView;
   public TextView hourView;
   public TextView minuteView;
   public TextView ampmView;
   /**
    * Posting is skipped whenever this or tickRunnable is null, so the widget stays static until
    * both are set.
    */
   public Handler handler;
   public DispatchTask tickRunnable;
   public Intent clickIntent;
   public View backgroundView;

   public final void onWindowVisibilityChanged(int visibility) {
      // View.INVISIBLE changes nothing here.
      if(visibility == View.VISIBLE) {
         // Becoming visible refreshes the clock at once and re-registers for time updates, but
         // only when a tick can actually be posted.
         Runnable tick = this.tickRunnable;
         if(tick != null) {
            Handler handler = this.handler;
            if(handler != null) {
               handler.post(tick);
               ClockWatcher.register(this.getContext(), this);
            }
         }
      } else if(View.GONE == visibility && this.tickRunnable != null && this.handler != null) {
         ClockWatcher.unregister(this);
         this.handler.removeCallbacks(this.tickRunnable);
      }

      super.onWindowVisibilityChanged(visibility);
   }

   public final void onTimeChange() {
      Runnable tick = this.tickRunnable;
      if(tick != null && this.handler != null) {
         this.handler.post(tick);
      }

   }

   public final void onDateChange() {
   }

   public void setBgItem(Bitmap bitmap) {
      // Each call builds a fresh rounded drawable with every corner set to the dp_16 dimension and
      // wraps the given bitmap in it.
      ShapeAppearanceModel shape = ShapeAppearanceModel.builder().setAllCornerSizes(this.getContext().getResources().getDimensionPixelSize(R.dimen.dp_16)).build();
      RoundedDrawable background = new RoundedDrawable(shape);
      background.bitmap = bitmap;
      this.backgroundView.setBackground(background);
   }

   public final void onTimeTick() {
      this.onTimeChange();
   }

   public final void onAttachedToWindow() {
      Handler handler = this.handler;
      if(handler != null) {
         Runnable tick = this.tickRunnable;
         if(tick != null) {
            handler.post(tick);
         }
      }

      ClockWatcher.register(this.getContext(), this);
      super.onAttachedToWindow();
      // The contains check keeps a repeated attach from adding this view twice, so each percent
      // update reaches it once.
      ArrayList listeners = (ArrayList)PercentMonitor.getInstance(this.getContext()).listeners;
      if(!listeners.contains(this)) {
         listeners.add(this);
      }

   }

   public final void onDetachedFromWindow() {
      ClockWatcher.unregister(this);
      Handler handler = this.handler;
      if(handler != null) {
         Runnable tick = this.tickRunnable;
         if(tick != null) {
            // Drops any queued tick so the handler does not update a detached view.
            handler.removeCallbacks(tick);
         }
      }

      super.onDetachedFromWindow();
      ((ArrayList)PercentMonitor.getInstance(this.getContext()).listeners).remove(this);
   }

   public final void removeSecondUpdate() {
   }

   public void setFontColor(int color) {
      this.dateView.setTextColor(color);
      this.weekdayView.setTextColor(color);
      // Same color at 40% alpha.
      int dimColor = color & 16777215 | 1711276032;
      this.hourView.setTextColor(dimColor);
      this.minuteView.setTextColor(dimColor);
      this.ampmView.setTextColor(color);
   }

   @Override
   public final void setPercent(int percent) {
      MathUtils.setTextWithSuffix(percent, "%", this.dateView);
   }

   public ClockWidgetView2(Context context) {
      super(context);
   }
}
