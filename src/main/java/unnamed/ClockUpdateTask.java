/*
 * Refreshes a LiuDigtalClock view on each run: it writes the formatted current time and the date
 * text into the view's two text views, starts a wallpaper-color job when enabled, then applies the
 * time change and redraws.
 */
package unnamed;

import android.widget.TextClock;
import android.widget.TextView;

import com.weather.widget.LiuDigtalClock;

import java.util.Date;

public final class ClockUpdateTask implements Runnable {
   public final LiuDigtalClock clock;

   public ClockUpdateTask(LiuDigtalClock clock) {
      this.clock = clock;
   }

   @Override
   public final void run() {
      LiuDigtalClock clockView = this.clock;
      String timeStr = LiuDigtalClock.getTimeFormat(clockView).format(new Date());
      TextView tv = clockView.clockTimeTv;
      // Skipped when the useTextClock flag is on and the view is a TextClock, which keeps its own
      // displayed time.
      if (tv != null && (!FeatureFlags.useTextClock || !(tv instanceof TextClock))) {
         tv.setText(timeStr);
      }

      tv = clockView.calendarTv;
      if (tv != null && (!FeatureFlags.useTextClock || !(tv instanceof TextClock))) {
         tv.setText(LiuDigtalClock.getDateText(clockView));
      }

      if (!FeatureFlags.wallpaperColorDisabled) {
         if (LiuDigtalClock.needChangeColorByWallpaper) {
            // The job and its callback are given the same one-element holder array.
            ColorResult[] holder = new ColorResult[1];
            AsyncExecutor2.runWithCallback(new IconLoader(10, this, holder), new ArrayPoolHolder(23, this, holder));
         }
      }

      LiuDigtalClock.applyTimeChange(clockView);
      clockView.invalidate();
   }
}
