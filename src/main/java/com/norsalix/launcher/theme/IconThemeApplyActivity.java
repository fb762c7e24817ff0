/*
 * Reads the theme package and name from the starting intent, closing at once when the package is
 * missing, and shows a non-cancelable confirm dialog titled theme_apply with the name as its
 * message. Confirming runs DispatchTask2 on AsyncExecutor, broadcasts ACTION_APPLY_THEME with both
 * extras to this app only, and closes; cancel is handled by DialogActionListener.
 */
package com.norsalix.launcher.theme;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.norsalix.launcher.cool.R;

import unnamed.AsyncExecutor;
import unnamed.DialogActionListener;
import unnamed.DispatchTask2;
import unnamed.ThemeUtils;

/**
 * Started by an icon theme package with EXTRA_THEME_PKG and EXTRA_THEME_NAME. After the user
 * confirms, the theme is stored and applied and the launcher is told through ACTION_APPLY_THEME.
 */
public class IconThemeApplyActivity extends AppCompatActivity {
    public String themePackage;
    public String themeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        themePackage = intent.getStringExtra("EXTRA_THEME_PKG");
        themeName = intent.getStringExtra("EXTRA_THEME_NAME");
        // Without a package there is nothing to apply, so the screen closes before any dialog is
        // shown.
        if (TextUtils.isEmpty(themePackage)) {
            finish();
            return;
        }
        // An empty or missing name falls back to the package, so the dialog message is never
        // empty.
        if (TextUtils.isEmpty(themeName)) {
            themeName = themePackage;
        }
        // setCancelable(false) keeps back presses and outside taps from dismissing it, so the user
        // must pick one of the two buttons.
        new MaterialAlertDialogBuilder(this, ThemeUtils.getDialogTheme(this))
                .setTitle(R.string.theme_apply)
                .setMessage(themeName)
                .setCancelable(false)
                .setPositiveButton(R.string.theme_apply, (dialog, which) -> {
                    AsyncExecutor.execute(new DispatchTask2(this, 22));
                    Intent apply = new Intent("ACTION_APPLY_THEME");
                    apply.putExtra("EXTRA_THEME_PKG", themePackage);
                    apply.putExtra("EXTRA_THEME_NAME", themeName);
                    // Restricted to receivers in this app.
                    apply.setPackage(getPackageName());
                    sendBroadcast(apply);
                    finish();
                })
                .setNegativeButton(R.string.cancel, new DialogActionListener(this, 6))
                .show();
    }
}
