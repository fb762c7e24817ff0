/*
 * Returns a new lj2 whose field a holds ae3.b's value or, when that is null, a shared rl2 built on
 * first use. The shared instance is created under the rl2.d lock with a second null check, so
 * concurrent callers build it once. It wraps a pl2 only when ol2.b() reports a version at least
 * y33.f's and the candidate's e() returns true.
 */
package unnamed;

import android.content.Context;

import java.math.BigInteger;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;

public abstract class zd3 {
    static {
        ae3 companion = be3.A6;
    }

    public static lj2 a(Context context) {
        sd3 backend = (sd3) ae3.b.getValue();
        if (backend == null) {
            rl2 instance = rl2.c;
            if (rl2.c == null) {
                ReentrantLock lock = rl2.d;
                lock.lock();
                try {
                    if (rl2.c == null) {
                        pl2 compat = null;
                        try {
                            y33 version = ol2.b();
                            if (version != null) {
                                y33 minVersion = y33.f;
                                BigInteger versionValue = (BigInteger) version.e.getValue();
                                // Only use the compat layer when the reported version is new enough
                                if (versionValue.compareTo((BigInteger) minVersion.e.getValue()) >= 0) {
                                    pl2 candidate = new pl2(context);
                                    if (candidate.e()) {
                                        compat = candidate;
                                    }
                                }
                            }
                        } catch (Throwable e) {}
                        // Any Throwable while probing leaves compat null and rl2 is still created
                        // with it, so later calls reuse that instance.
                        rl2.c = new rl2(compat);
                    }
                    Unit unit = Unit.INSTANCE;
                } finally {
                    lock.unlock();
                }
            }
            backend = rl2.c;
        }
        kf3 calculator = kf3.b;
        kf3 sameCalculator = kf3.b;
        lj2 tracker = new lj2();
        tracker.a = backend;
        return tracker;
    }
}
