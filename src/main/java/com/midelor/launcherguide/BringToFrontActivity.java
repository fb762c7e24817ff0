/*
 * Finishes as soon as it is created, with no transition animation, so starting it shows nothing.
 */
package com.midelor.launcherguide;

import android.app.Activity;
import android.os.Bundle;

public class BringToFrontActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
        overridePendingTransition(0, 0);
    }
}
