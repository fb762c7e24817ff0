/*
 * Handles the rounded-corner switch. Turning it on needs overlay permission on API 25 and up, and
 * on one device brand also its popup permission. If permission is present, the corner overlay is
 * shown or hidden through the activity's CornerEffectManager and the switch state is saved to
 * "pref_enable_corner". If permission is missing and the switch was turned on, a dialog points to
 * the settings screen, the switch is set back to off, and nothing is saved.
 */
package unnamed;

import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.CompoundButton;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.norsalix.launcher.cool.R;

import java.lang.reflect.InvocationTargetException;

import rounded.corners.roundcorner.MainActivity;

public final class CornerToggleListener implements CompoundButton.OnCheckedChangeListener {
   public final MainActivity activity;

   public CornerToggleListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean checked) {
       int sdkInt = Build.VERSION.SDK_INT;
       final MainActivity activity = this.activity;
       toggle: {
           // Allowed when the API is below 25 or overlays may be drawn, and also when the brand
           // does not match, getMiuiVersion() is at most 8, or hasPopupPermission passes.
           if ((sdkInt < 25 || Settings.canDrawOverlays(activity.getApplicationContext())) && (!TextUtils.equals("Xiaomi", Build.BRAND) || ActivityUtils.getMiuiVersion() <= 8 || ActivityUtils.hasPopupPermission(activity))) {
               // On API 23–24 without overlay permission a settings dialog still appears, but the
               // overlay is shown anyway.
               if (sdkInt >= 23 && sdkInt < 25 && !Settings.canDrawOverlays(activity)) {
                   MaterialAlertDialogBuilder dialogBuilder2 = new MaterialAlertDialogBuilder(activity, ThemeUtils.getDialogTheme(activity));
                   dialogBuilder2 = dialogBuilder2.setMessage(R.string.request_draw_over_app).setPositiveButton(R.string.go_to_set, new SettingsNavListener(this, 1));
                   dialogBuilder2.show();
               }
               final CornerEffectManager o = activity.cornerManager;
               if (checked) {
                   o.show();
                   // When suppressAutoCheck is false, turning the corners on also checks
                   // dependentSwitch.
                   if (!FeatureFlags.suppressAutoCheck) {
                       activity.dependentSwitch.setChecked(true);
                   }
                   break toggle;
               }
               if (!o.isShowing) {
                   break toggle;
               }
               // Reflection mode hides the overlay by invoking hideMethod on reflectionTarget; if
               // hideMethod is null, isShowing stays true.
               if (o.reflectionMode) {
                   if (o.hideMethod != null) {
                       try {
                           o.hideMethod.invoke(o.reflectionTarget, (Object[]) null);
                       }
                       catch (IllegalAccessException ex) {
                           ex.printStackTrace();
                       }
                       catch (InvocationTargetException ex2) {
                           ex2.printStackTrace();
                       }
                       // Set even when invoke threw, because both exceptions are caught and
                       // printed.
                       o.isShowing = false;
                   }
               }
               else if (o.viewManager != null && o.overlayView != null && o.overlayView.getParent() != null) {
                   // Removal runs only while the overlay is still attached, which is when
                   // getParent() is non-null; overlayView is then dropped so a later show builds a
                   // new one.
                   o.isShowing = false;
                   o.viewManager.removeView(o.overlayView);
                   o.overlayView = null;
               }
           }
           else {
               // Turning the switch off needs no permission, so this path skips the dialogs and
               // goes on to save false.
               if (!checked) {
                   break toggle;
               }
               if (TextUtils.equals("Xiaomi", Build.BRAND)) {
                   MaterialAlertDialogBuilder dialogBuilder3 = new MaterialAlertDialogBuilder(activity, ThemeUtils.getDialogTheme(activity));
                   dialogBuilder3 = dialogBuilder3.setMessage(R.string.miui_request_popup_window).setPositiveButton(R.string.go_to_set, new DialogActionListener(this, 7));
                   dialogBuilder3.show();
               }
               else {
                   MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(activity, ThemeUtils.getDialogTheme(activity));
                   dialogBuilder = dialogBuilder.setMessage(R.string.request_draw_over_app).setPositiveButton(R.string.go_to_set, new SettingsNavListener(this, 0));
                   dialogBuilder.show();
               }
               // The switch is forced back to off and the method returns before the preference
               // write, so a denied request is never saved as enabled.
               activity.cornerSwitch.setChecked(false);
               return;
           }
       }
       // commit() writes synchronously, so the value is on disk before this handler returns.
       PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit().putBoolean("pref_enable_corner", checked).commit();
   }
}
