package unnamed;

import android.content.Context;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.cct.CCTDestination;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzga;
import com.google.android.gms.internal.play_billing.zzge;
import com.google.android.gms.internal.play_billing.zzgu;
import com.google.android.gms.internal.play_billing.zzhd;
import com.google.android.gms.internal.play_billing.zzhe;

import java.text.ParseException;

/**
 * One class serves two uses. As a billing logger, target is the transport guard and data is the
 * log context; the two-argument constructor stores any pair as given.
 */
public final class BillingEventLogger implements EventLogger, ErrorListener {
    public final Object target;
    public Object data;

    public BillingEventLogger(Context context, zzgu logContext) {
        CacheWriteGuard guard = new CacheWriteGuard();
        // Any Throwable during transport setup marks the guard disabled instead of failing
        // construction.
        try {
            TransportRuntime.initialize(context);
            guard.transport = TransportRuntime.getInstance().newFactory(CCTDestination.INSTANCE).getTransport("PLAY_BILLING_LIBRARY", zzhe.class, Encoding.of("proto"), new PayloadTransformer(5));
        } catch (Throwable unused) {
            guard.disabled = true;
        }
        this.target = guard;
        this.data = logContext;
    }

    public BillingEventLogger(Object object, Object object2) {
        this.target = object;
        this.data = object2;
    }

    public void logApiEvent(zzga event) {
        // Null events are dropped. A failure while building or sending is logged and never reaches
        // the caller.
        if (event == null) {
            return;
        }
        try {
            zzhd builder = zzhe.zzy();
            builder.zzn((zzgu) this.data);
            builder.zzl(event);
            ((CacheWriteGuard) this.target).send((zzhe) builder.zzf());
        } catch (Throwable e) {
            zzb.zzl("BillingLogger", "Unable to log.", e);
        }
    }

    public void logApiResult(zzge result) {
        if (result == null) {
            return;
        }
        try {
            zzhd builder = zzhe.zzy();
            builder.zzn((zzgu) this.data);
            builder.zzm(result);
            ((CacheWriteGuard) this.target).send((zzhe) builder.zzf());
        } catch (Throwable e) {
            zzb.zzl("BillingLogger", "Unable to log.", e);
        }
    }

    @Override
    public void onError(String err) {
        // Returns early when the first forecast entry is null; otherwise it asks the target view
        // to refresh.
        if (((ForecastData[]) this.data)[0] == null) return;
        try {
            ((WeatherWidgetView2) target).refreshWeather();
        } catch (ParseException e) {
        }
    }
}
