package unnamed;

import android.os.Build;

import java.util.HashMap;
import java.util.Random;

public abstract class TimingTracker {
    public static final HashMap timestamps;

    static {
        new HashMap();
        timestamps = new HashMap();
        new HashMap();
    }

    /**
     * Elapsed time is counted as whole seconds plus one, so 2500 ms gives 3 and 0 ms gives 1. When
     * sampled is set, only about 1 call in 10 samples. The start mark is always removed.
     */
    public static void logElapsed(String key, boolean sampled) {
        HashMap hashMap = timestamps;
        Long l = (Long) hashMap.get(key);
        if (l != null) {
            long currentTimeMillis = System.currentTimeMillis() - l.longValue();
            if (!sampled || new Random().nextInt(10) == 0) {
                HashMap hashMap2 = new HashMap();
                hashMap2.put("last_sec", "" + ((int) (currentTimeMillis / 1000) + 1));
                hashMap2.put("android_version", "" + Build.VERSION.SDK_INT);
            }
        }
        hashMap.remove(key);
    }

    /**
     * Calling this again with the same key restarts the timing.
     */
    public static void markStart(String key) {
        Long l = System.currentTimeMillis();
        timestamps.put(key, l);
    }
}
