package brivavik.welrovan.com;

import android.os.AsyncTask;
import android.os.Handler;

/**
 * Off the main thread, works out the date (yyyyMMdd) at the moment of the load and sends it to
 * the handler together with the load's start time.
 */
public class PointsLoadTask extends AsyncTask<Void, Void, Integer> {
    static final int MSG_LOADED = 1;

    private final long loadTime;
    private final Handler handler;

    public PointsLoadTask(long loadTime, Handler handler) {
        this.loadTime = loadTime;
        this.handler = handler;
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        return Integer.parseInt(new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US)
                .format(new java.util.Date()));
    }

    @Override
    protected void onPostExecute(Integer date) {
        handler.sendMessage(handler.obtainMessage(MSG_LOADED, date, 0, loadTime));
    }
}
