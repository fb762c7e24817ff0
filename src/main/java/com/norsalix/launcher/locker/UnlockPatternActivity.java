/*
 * Shows a pattern-unlock screen whose header icon, title and message are picked from the integer
 * request code carried in the launching intent. Fingerprint unlock is set up only when a default
 * shared preference allows it and the device runs API 23 or later. The static start method builds
 * that intent with the request code, a bundle holding an icon bitmap, and an optional flattened
 * component name. For code 1103 with a component outside the applock package, a dedicated layout
 * shows that app's icon and label, and launchLockedApp can later start the stored component.
 * Pattern events go to a ListenerAdapter built around this activity. onDestroy tears down the
 * fingerprint helper and its session, releases the pattern view, and ends the process.
 */
package com.norsalix.launcher.locker;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norsalix.launcher.cool.R;

import java.lang.ref.WeakReference;

import unnamed.BackgroundTask;
import unnamed.BitmapStore;
import unnamed.DeviceUtils;
import unnamed.FingerprintCallback;
import unnamed.FingerprintHelper;
import unnamed.FingerprintSession;
import unnamed.ListUtils;
import unnamed.ListenerAdapter;

public class UnlockPatternActivity extends AppCompatActivity {

    /**
     * Stored unlock pattern, read through DeviceUtils in onCreate and read again in the 1103
     * branch.
     */
    public String patternKey;
	/**
	 * Set only in the 1103 branch; when it stays null, launchLockedApp does nothing.
	 */
	public ComponentName lockedComponent;
    /**
     * Defaults to 1100, which matches no switch case, so the layout's own header stays as
     * inflated.
     */
    public int requestCode;
    public LockPatternView patternView;
    /**
     * Passed to the helper only through a weak reference, so the helper does not keep this
     * listener, or the activity it holds, alive; onDestroy nulls it.
     */
    public FingerprintCallback fingerprintListener = new FingerprintCallback(this);
    /**
     * Stays null unless the fingerprint preference is on and the API level is at least 23;
     * onDestroy checks for null before cleanup.
     */
    public FingerprintHelper fingerprintHelper;
    public final BackgroundTask timeoutTask = new BackgroundTask(this, 21);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The preference defaults to true, so fingerprint unlock is on unless it was switched off;
        // the platform fingerprint API starts at API 23.
        if (PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getBoolean("pref_common_unlock_by_fingerprint",
                		true) && Build.VERSION.SDK_INT >= 23) {
            fingerprintHelper = new FingerprintHelper(this);
            fingerprintHelper.callbackRef = new WeakReference<>(fingerprintListener);
        }

        final boolean remove;
        final String component = getIntent().getStringExtra("extra_componentname");
        final ComponentName removeComponent;
        if (component != null) {
            // unflattenFromString returns null for a string it cannot parse, so removeComponent
            // can be null even when the extra is present.
            removeComponent = ComponentName.unflattenFromString(component);
        } else {
            removeComponent = null;
        }
        // True only for code 1103 with a parsed component outside the applock package. For
        // example, 1103 with "com.example/.Main" gives true, while 1103 with no extra gives false.
        remove = getIntent().getIntExtra("extra_requestcode_tag", 1100) == 1103
        		&& removeComponent != null
        		&& !TextUtils.equals(removeComponent.getPackageName(), "com.oreo.launcher.applock");

        if (remove) {
            setContentView(R.layout.unlock_pattren_activity_layout_for_app_lock);
        } else {
            setContentView(R.layout.unlock_pattren_activity_layout);
        }

        final ImageView titleIcon = findViewById(R.id.titleIcon);
        final TextView titleText = findViewById(R.id.titleText);
        final TextView messageText = findViewById(R.id.messageText);
        final LinearLayout titleBg = findViewById(R.id.title_bg);

        // Reads the same extra as above; 1100 is the fallback when it is missing.
        requestCode = getIntent().getIntExtra("extra_requestcode_tag", 1100);
        patternKey = DeviceUtils.getUnlockPattern(this);
        
        switch (requestCode) {
            case 1101:
                titleIcon.setImageResource(R.drawable.unlock_hide_apps);
                titleText.setText(R.string.hide_apps_show_title);
                messageText.setText(R.string.unlock_draw_pattern);
                break;
            case 1102:
                titleIcon.setImageResource(R.drawable.setting_security_and_privacy_pattern_title_icon);
                titleText.setText(R.string.pref_common_security_and_privacy_title);
                messageText.setText(R.string.unlock_draw_pattern);
                break;
            case 1103:
               // Same test as remove, so the white status bar is applied only together with the
               // app-lock layout.
               if (removeComponent != null 
               && !TextUtils.equals(removeComponent.getPackageName(), "com.oreo.launcher.applock")) {
                    getWindow().setStatusBarColor(getResources().getColor(R.color.white));
                    BitmapStore.setLightStatusBar(this);
                }

               	patternKey = DeviceUtils.getUnlockPattern(this);
                lockedComponent = removeComponent;

                final PackageManager packageManager = getPackageManager();
                try {
                	// If no component was parsed, getPackageName throws inside this try, and the
                	// catch leaves the header as inflated.
                	if (TextUtils.equals(lockedComponent.getPackageName(), "com.oreo.launcher.applock")) {
                			titleIcon.setImageDrawable(getResources().getDrawable(R.drawable.app_lock));
                            titleText.setText("");
                            messageText.setText(R.string.unlock_draw_pattern);
                    } else {
                        // Throws NameNotFoundException when the package is not installed; the
                        // catch below then keeps the default header.
                        ApplicationInfo info = packageManager.getApplicationInfo(
                        		lockedComponent.getPackageName(), 0);
	                    Drawable icon = packageManager.getApplicationIcon(info);
	                    CharSequence appTitle = packageManager.getApplicationLabel(info);
	                    titleIcon.setImageDrawable(icon);
	                    titleText.setText(appTitle.toString());
						messageText.setText(R.string.unlock_draw_pattern);
					}

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 1104:
                {
                    // start always puts this bundle, but the bitmap in it may be null, and
                    // setImageBitmap(null) then shows no icon.
                    final Bundle bundle = getIntent().getBundleExtra("extra_bundle");
                    final Bitmap bmp = bundle.getParcelable("extra_icon_bitmap");
                    titleIcon.setImageBitmap(bmp);
                    titleText.setText(R.string.editmode_private_folder_title);
                    messageText.setText(R.string.unlock_draw_pattern);
                }
                break;
            case 1105:
                titleIcon.setImageResource(R.drawable.guest_mode_on);
                titleText.setText(R.string.guest_mode_enter);
                // Entering guest mode uses a green title and leaving it uses a red one; the
                // message is the same for both.
                titleText.setTextColor(getResources().getColor(android.R.color.holo_green_dark));
                messageText.setText(R.string.unlock_draw_pattern);
                break;
            case 1106:
                titleIcon.setImageResource(R.drawable.guest_mode_off);
                titleText.setText(R.string.guest_mode_exit);
                titleText.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                messageText.setText(R.string.unlock_draw_pattern);
                break;
            default:
                break;
        }

        patternView = findViewById(R.id.unlockPattern);
        // With saving disabled, a partly drawn pattern is not restored after the activity is
        // recreated.
        patternView.setSaveEnabled(false);
        patternView.setFocusable(false);
        // The adapter receives this activity, so it can reach patternKey, lockedComponent and
        // launchLockedApp when a pattern is entered.
        patternView.setOnPatternListener(new ListenerAdapter((Object) this));

        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics counts system bars, so the 1280 threshold applies to the full physical
        // height.
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        if (dm.heightPixels > 1280) {
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            if (displayMetrics != null && displayMetrics.widthPixels > 0) {
                // Uses 7% of the width on every side; for example, a 1080 px width gives (int)
                // 75.6 = 75 px.
                int deta = (int) (displayMetrics.widthPixels * 0.0700F);
                patternView.setPadding(deta, deta, deta, deta);
            }
        }

    }

    @Override
    public final void onDestroy() {
        // Cancels authentication once, then drops every reference the helper and its session hold
        // to the context, callback and handler.
        if (fingerprintHelper != null) {
            CancellationSignal signal = fingerprintHelper.cancellationSignal;
            // state 1 marks the authentication as already cancelled
            if (signal != null && fingerprintHelper.state != 1) {
                fingerprintHelper.state = 1;
                signal.cancel();
                fingerprintHelper.cancellationSignal = null;
            }
            // These are cleared even when no cancellation happened, so the helper retains nothing
            // from this activity.
            fingerprintHelper.keyStore = null;
            fingerprintHelper.cipher = null;
            fingerprintHelper.callbackRef = null;
            fingerprintHelper.cancellationSignal = null;
            fingerprintHelper.context = null;
            FingerprintSession session = fingerprintHelper.session;
            if (session != null) {
                session.context = null;
                session.callback = null;
                session.handler = null;
                fingerprintHelper.session = null;
            }
            fingerprintHelper = null;
        }
        fingerprintListener = null;
        super.onDestroy();
        // release runs after super.onDestroy, and the field is then nulled.
        patternView.release();
        patternView = null;
        // Ends this app's entire process, so any state held in static fields or other components
        // of the process is lost as well.
        android.os.Process.killProcess(android.os.Process.myPid());

    }

    /**
     * Does nothing for the applock package or when no component was stored. Any exception from
     * startActivity, such as ActivityNotFoundException, is swallowed.
     */
    public final void launchLockedApp() {
        if (lockedComponent != null && !TextUtils.equals(lockedComponent.getPackageName(),
        		"com.oreo.launcher.applock")) {
            final Intent intent
                    = ListUtils.createLaunchIntent(lockedComponent.getPackageName(),
                    lockedComponent.getClassName());
            try {
                startActivity(intent);
            } catch (Exception activityNotFoundException) {
    
            }
        }
    }

    /**
     * For every code except 1103, the context is cast to Activity and the caller gets a result
     * under requestCode. Code 1103 uses plain startActivity, so no result comes back.
     */
    public static void start(Context context, int requestCode,
                             String componentName, Bitmap sourceBitmap) {
        final Intent intent = new Intent(context, UnlockPatternActivity.class);
        intent.putExtra("extra_requestcode_tag", requestCode);
        final Bundle bundle = new Bundle();
        // The bitmap is bundled even when it is null; onCreate reads it only for code 1104.
        bundle.putParcelable("extra_icon_bitmap", sourceBitmap);
        intent.putExtra("extra_bundle", bundle);
        // A null or empty name leaves the extra absent, so onCreate sees a null component.
        if (componentName != null && !componentName.isEmpty()) {
            intent.putExtra("extra_componentname", componentName);
        }
        if (requestCode != 1103) {
            try {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } catch (Exception ex) {
                // The start is retried once with FLAG_ACTIVITY_NEW_TASK after the first attempt
                // throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ((Activity) context).startActivityForResult(intent, requestCode);
            }
        } else {
            try {
                context.startActivity(intent);
            } catch (Exception ex) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }
}
