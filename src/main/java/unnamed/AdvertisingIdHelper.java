/*
 * Binds to Google Play services' advertising id service, blocks the calling thread until the
 * binder arrives, then sends one raw parcel transaction and reads the id string from the reply.
 * Every failure path, whether the bind is refused, times out or throws, returns "", and the
 * connection is unbound in all cases.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Reads the advertising id from Google Play services' advertising id service.
 */
public final class AdvertisingIdHelper {
    /**
     * The advertising id, or "" when the service is missing or does not answer. It waits for the
     * service, so it must not run on the main thread.
     */
    public static String getAdvertisingId(Context context) {
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms");
        // Capacity 1 hands the binder from the connection callback on the main thread to the
        // waiting caller; any extra connect is dropped by offer.
        LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>(1);
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                binders.offer(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        try {
            if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                return "";
            }
            // Waits at most 10 seconds; a timeout returns "".
            IBinder binder = binders.poll(10, TimeUnit.SECONDS);
            if (binder == null) {
                return "";
            }
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                binder.transact(1, data, reply, 0);
                // Rethrows an exception written by the service, which the outer catch turns into
                // "".
                reply.readException();
                String id = reply.readString();
                return id == null ? "" : id;
            } finally {
                data.recycle();
                reply.recycle();
            }
        } catch (Exception e) {
            return "";
        } finally {
            // Runs after early returns as well; an unbind that fails, for example when the bind
            // never succeeded, is ignored.
            try {
                context.unbindService(connection);
            } catch (Exception ignored) {
            }
        }
    }
}
