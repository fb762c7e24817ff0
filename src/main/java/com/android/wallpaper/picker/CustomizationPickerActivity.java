/*
 * Activity that inflates the picker layout, records whether a network was connected at creation,
 * and adds an IconCustomizationFragment to the container the first time it is created.
 */
package com.android.wallpaper.picker;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.norsalix.launcher.cool.R;

import unnamed.IconCustomizationFragment;

/**
 * Screen of the icon and color customization picker, hosting IconCustomizationFragment.
 * networkState is whether a network was connected when last checked.
 */
public class CustomizationPickerActivity extends AppCompatActivity {
    /**
     * Static, so its value outlives any single activity instance.
     */
    public static int pickerState;
    public boolean networkState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customization_picker);
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        networkState = info != null && info.isConnected();
        // After recreation the restored fragment is kept, so a second copy is never added.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            // commitNow adds the fragment synchronously, before onCreate returns.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new IconCustomizationFragment())
                    .commitNow();
        }
    }
}
