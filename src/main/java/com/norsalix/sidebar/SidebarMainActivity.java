/*
 * An activity that closes itself on request. In onCreate, before super.onCreate, it registers
 * ActivityReceiver for one finish action and removes that registration in onDestroy. When the
 * broadcast arrives, the receiver finishes the activity, and finishRequested keeps repeated
 * broadcasts from calling finish more than once.
 */
package com.norsalix.sidebar;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import unnamed.ReceiverCompat;

@Deprecated
public class SidebarMainActivity extends Activity {
    /**
     * Guard for the receiver: false until the first finish broadcast, then true. It is reset in
     * onCreate and in onDestroy.
     */
    public boolean finishRequested;
    public ActivityReceiver receiver;

    public class ActivityReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("org.omnirom.omniswitch.ACTION_FINISH_ACTIVITY".equals(action)) {
                SidebarMainActivity sidebarMainActivity = SidebarMainActivity.this;
                // A second finish broadcast that arrives before destruction finds the flag already
                // set and is ignored.
                if (!sidebarMainActivity.finishRequested) {
                    sidebarMainActivity.finishRequested = true;
                    sidebarMainActivity.finish();
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        this.finishRequested = false;
        this.receiver = new ActivityReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("org.omnirom.omniswitch.ACTION_FINISH_ACTIVITY");
        // The Android not-exported flag is handed to ReceiverCompat with the filter; this
        // registration is paired with unregisterReceiver in onDestroy, so the receiver does not
        // outlive the activity.
        ReceiverCompat.registerReceiver(this, this.receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        super.onCreate(bundle);
    }

    @Override
    public final void onDestroy() {
        // Runs before super.onDestroy, so no finish broadcast can reach a destroyed activity.
        unregisterReceiver(this.receiver);
        this.finishRequested = false;
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
