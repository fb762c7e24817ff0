package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.text.NumberFormat;

/**
 * Shows the download speed in speedView, sampled from the received-bytes counter once a second
 * while running is set.
 */
public final class NetworkSpeedMonitor {
    public final TextView speedView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final NumberFormat numberFormat = NumberFormat.getNumberInstance();
    public final BackgroundTask updateTask = new BackgroundTask(this, 5);
    public final BackgroundTask refreshTask = updateTask;
    public boolean running = true;
    public boolean scheduled;
    public long lastRxBytes;
    public long lastTime;

    public NetworkSpeedMonitor(TextView speedView) {
        this.speedView = speedView;
        numberFormat.setMaximumFractionDigits(1);
    }
}
