/*
 * Carries CheckUpdateService's result back to CheckUpdateActivity on the activity's handler. Code
 * 0 passes the result fields to showUpdateResult, code 1 shows a failure toast and closes the
 * screen, and any other code just closes it.
 */
package com.norsalix.launcher.update;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.widget.Toast;

import com.norsalix.launcher.cool.R;

class UpdateResultReceiver extends ResultReceiver {

    final CheckUpdateActivity activity;

    UpdateResultReceiver(CheckUpdateActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // Results arriving after onDestroy are dropped so no finished activity's views are
        // touched.
        if (activity.destroyed) return;
        switch (resultCode) {
            case 0: {
                String change_log = resultData.getString("change_log");
                String download_url = resultData.getString("http_url");
                String market_url = resultData.getString("market_url");
                // A missing key reads as false, which shows the newer-version layout.
                boolean is_latest = resultData.getBoolean("is_latest");
                activity.showUpdateResult(is_latest, change_log, download_url, market_url);
                break;
            }

            case 1: {
                Toast.makeText(activity, R.string.check_update_failed_toast, Toast.LENGTH_SHORT).show();
                activity.finish();
                break;
            }

            default: {
                activity.finish();
                break;
            }
        }
    }
}
