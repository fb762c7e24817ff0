package com.norsalix.ad.billing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.norsalix.prime.PrimeActivity;

/**
 * Offers prime (no ads) after ad popups; yes opens the prime screen. firstShow marks the very first
 * offer and is cleared once it is shown.
 */
public class UpgradePrimeDialogActivity extends Activity {
    public static boolean firstShow;

    public static void start(Context context) {
        Intent intent = new Intent(context, UpgradePrimeDialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("Prime")
                .setMessage("Upgrade to Prime to remove ads?")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> PrimeActivity.launch(this))
                .setNegativeButton(android.R.string.cancel, null);
        firstShow = false;
        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(d -> finish());
        dialog.show();
    }
}
