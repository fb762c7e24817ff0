/*
 * Runs process-wide setup when the application starts. It copies the premium flag into
 * MainActivity.isPremium, posts a delayed task, and registers date-change handling and a battery
 * receiver. It also initialises BitmapStore and registers content observers for screen brightness
 * and music volume. Both observer helpers follow the same order: a holder field is assigned first,
 * then the helper's stored observer is registered through its stored context.
 */
package com.collection.widgetbox;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.collection.widgetbox.receiver.DateChangeBroadcastReceiver;

import unnamed.VolumeObserver;
import unnamed.AppStartListener;
import unnamed.ViewHolderFactory;
import unnamed.ReceiverCompat;
import unnamed.ReceiverDispatcher;
import unnamed.ListUtils;
import unnamed.TypedHolder;
import unnamed.CompositeHelper;
import unnamed.BitmapStore;
import unnamed.UiActionRunnable;
import unnamed.ObjectHolder;

public class MyApplication extends Application {
    public static final int defaultFlag = 0;

    @Override
    public final void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity is created, so MainActivity finds this
        // flag already set.
        MainActivity.isPremium = ListUtils.isPremium(this);
        // Posted to the main looper with a 5000 ms delay, so it runs on the main thread five
        // seconds after startup.
        new Handler(Looper.getMainLooper()).postDelayed(new UiActionRunnable(this, 5), 5000L);
        DateChangeBroadcastReceiver.register(this);
        DateChangeBroadcastReceiver.scheduleUpdate(this);
        IntentFilter filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");

        // BATTERY_CHANGED is a sticky broadcast, so the receiver also gets the current battery
        // state at registration.
        ReceiverCompat.registerReceiver(this, new ReceiverDispatcher(this, 25), filter, Context.RECEIVER_NOT_EXPORTED);

        BitmapStore.init(this.getBaseContext());
        BitmapStore.addListener(new AppStartListener(this, 0));
        CompositeHelper instance;
        // The singleton is created lazily under the class lock, so only one instance is made even
        // if several threads get here, and it is read inside the lock.
        synchronized (CompositeHelper.class) {
            if (CompositeHelper.singleton == null) {
                CompositeHelper.singleton = new CompositeHelper(this);
            }
            instance = CompositeHelper.singleton;
        }
        instance.primary = new TypedHolder(this, 23);
        // The helper's tertiary field is cast to Context and its secondary field to
        // VolumeObserver; true also reports changes to URIs below screen_brightness.
        Uri uriFor = Settings.System.getUriFor("screen_brightness");

        ((Context) instance.tertiary).getContentResolver().registerContentObserver(uriFor, true, (VolumeObserver) instance.secondary);
        // The same steps for the music volume setting: assign first, then register third on the
        // volume_music URI through the resolver of second.
        ViewHolderFactory c = ViewHolderFactory.getInstance(this);
        c.first = new ObjectHolder(this, 17);
        Uri a = Uri.parse("content://settings/system/volume_music");
        ((Context) c.second).getContentResolver().registerContentObserver(a, true, (VolumeObserver) c.third);
    }
}
