/*
 * Dispatches clicks from many dialogs through one DialogInterface.OnClickListener. The constructor
 * fixes an int type and a target object, and onClick switches on type, casts target to the class
 * that branch expects, and acts on it. Branches run background tasks, open system settings
 * screens, reshape an icon bitmap shown in a DeviceFixRunnable's image view, build a second dialog
 * listing installed icon packs, or show a confirmation dialog. The which argument matters only to
 * some branches, either to pick a sub-action or as a list index. Some branches dismiss the dialog
 * themselves and others leave it open.
 */
package unnamed;

import androidx.activity.result.ActivityResultLauncher;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;

import com.collection.widgetbox.edit.EditActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welrovan.videowallpaper.VideoWallpaperActivity;
import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.LauncherApplication;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.setting.fragment.MorePreFragment;
import com.norsalix.launcher.setting.sub.FontListPreference;
import com.norsalix.launcher.theme.IconThemeApplyActivity;

import java.util.ArrayList;
import java.util.List;

public final class DialogActionListener implements DialogInterface.OnClickListener {

    /**
     * Selects the branch in onClick, and so also the class that target must be; a target of any
     * other class makes the cast in that branch throw ClassCastException.
     */
    public final int type;
    /**
     * Object the chosen branch acts on; it is cast again on every click, and both fields are
     * final, so one listener instance keeps one type and one target for its whole life.
     */
    public final Object target;

    public DialogActionListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Values 0 to 8 have their own case; any other value falls to default, which expects a
        // VideoWallpaperActivity.
        switch (type) {
            default: {
                // Closes the dialog before finishing the VideoWallpaperActivity.
                dialog.dismiss();
                ((VideoWallpaperActivity) target).finish();
                break;
            }
            case 0: {
                ((AsyncTask) target).execute(new Integer[]{which == 0 ? 1 : (which == 1 ? 2 : 3)});
                break;
            }
            case 1: { // DeviceFixTask
                // Only clears launcher.pendingDeviceFix2; nothing else happens and the dialog is
                // not dismissed in this branch.
                Launcher launcher = ((DeviceFixTask) target).launcher;
                if (launcher.pendingDeviceFix2 != null) {
                    launcher.pendingDeviceFix2 = null;
                }
                break;
            }
            case 2: { // EditActivity
                // The action string is the platform's Settings.ACTION_USAGE_ACCESS_SETTINGS value,
                // so this opens the system usage-access screen from the EditActivity.
                Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
                ((EditActivity) target).startActivity(intent);
                break;
            }
            case 3: { // DeviceFixRunnable
                // Default theme placed in the bundle when which is 3, 4 or 5.
                ColorTheme theme = ColorTheme.defaultTheme;

                DeviceFixRunnable runnable = (DeviceFixRunnable) target;
                Launcher launcher = runnable.launcher;

                // which picks the icon edit: 0 zooms and clips to the round mask, 1 shrinks the
                // icon onto the mask, 2 lists icon packs, 3 to 5 launch the picker, and 6 calls
                // applyEffect. Any other value does nothing.
                switch (which) {
                    case 0: {
                        // Only bitmap drawables are handled; for any other drawable nothing
                        // changes and the dialog stays open.
                        if (runnable.imageView.getDrawable() instanceof BitmapDrawable) {
                            Bitmap bitmap = ((BitmapDrawable) runnable.imageView.getDrawable()).getBitmap();
                            // The first edit saves the displayed bitmap as originalBitmap, and
                            // every later edit starts from that saved bitmap. Because of this,
                            // repeated taps do not stack zoom or masking on an already edited
                            // image.
                            if (runnable.originalBitmap == null) {
                                runnable.originalBitmap = bitmap;
                            } else {
                                bitmap = runnable.originalBitmap;
                            }
                            int w = bitmap.getWidth();
                            int h = bitmap.getHeight();
                            Rect bounds = new Rect(0, 0, w, h);
                            float[] hsv = FeatureFlags2.getHsv(bitmap);
                            // Zoom factor: when the first value from FeatureFlags2.getHsv is below
                            // 0.9 the scale is 1.1; otherwise the second value is used directly.
                            // For a 100x100 bitmap scaled by 1.1 about (50, 50), the image covers
                            // -5 to 105, so 5 pixels are cut from each edge.
                            float scale = hsv[0] < 0.9f ? 1.1f : hsv[1];
                            BitmapDrawable drawable = new BitmapDrawable(bitmap);
                            drawable.setBounds(bounds);
                            // Draws into a new ARGB_8888 bitmap of the same size, so the source
                            // bitmap is not painted over and transparency is kept for the mask
                            // step.
                            Bitmap canvasBitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas();
                            canvas.setBitmap(canvasBitmap);
                            // save and restore limit the scale to the icon draw, so the mask below
                            // is drawn unscaled over the full bounds.
                            canvas.save();
                            canvas.scale(scale, scale, bounds.width() / 2, bounds.height() / 2);
                            drawable.draw(canvas);
                            canvas.restore();
                            // The mask is fetched into the static Launcher.roundMask and its paint
                            // mode is set on each use, because the other edit sets a different
                            // mode on the same field.
                            Launcher.roundMask = (BitmapDrawable) launcher.getResources().getDrawable(R.drawable.theme_round_mask);
                            if (Launcher.roundMask != null) {
                                Launcher.roundMask.setBounds(bounds);
                                // DST_IN keeps the icon only where the mask is opaque, which cuts
                                // the icon to the mask's shape.
                                Launcher.roundMask.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                                Launcher.roundMask.draw(canvas);
                            }
                            runnable.imageView.setImageBitmap(canvasBitmap);
                            // Records in changed that the icon was edited; the dialog closes only
                            // on this successful path.
                            runnable.changed = true;
                            dialog.dismiss();
                        }
                        break;
                    }
                    case 1: {
                        if (runnable.imageView.getDrawable() instanceof BitmapDrawable) {
                            Bitmap bitmap = ((BitmapDrawable) runnable.imageView.getDrawable()).getBitmap();
                            if (runnable.originalBitmap == null) {
                                runnable.originalBitmap = bitmap;
                            } else {
                                bitmap = runnable.originalBitmap;
                            }
                            int w = bitmap.getWidth();
                            int h = bitmap.getHeight();
                            Rect bounds = new Rect(0, 0, w, h);
                            BitmapDrawable drawable = new BitmapDrawable(bitmap);
                            drawable.setBounds(bounds);
                            Bitmap canvasBitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas();
                            canvas.setBitmap(canvasBitmap);
                            canvas.save();
                            // Shrinks the icon to 70% about its center: a 100x100 icon is drawn
                            // from 15 to 85, which leaves a 15-pixel transparent border.
                            canvas.scale(0.7f, 0.7f, bounds.width() / 2, bounds.height() / 2);
                            drawable.draw(canvas);
                            canvas.restore();
                            Launcher.roundMask = (BitmapDrawable) launcher.getResources().getDrawable(R.drawable.theme_round_mask);
                            if (Launcher.roundMask != null) {
                                Launcher.roundMask.setBounds(bounds);
                                // DST_OVER paints the mask only behind what is already drawn, so
                                // the mask fills the border around the shrunk icon while the icon
                                // stays on top.
                                Launcher.roundMask.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
                                Launcher.roundMask.draw(canvas);
                            }
                            runnable.imageView.setImageBitmap(canvasBitmap);
                            runnable.changed = true;
                            dialog.dismiss();
                        }
                        break;
                    }
                    case 2: {
                        IconPackLoader pack = new IconPackLoader();
                        // Mode 1 makes the block below gather installed icon packs; the
                        // theme-store entry is built only for mode 0.
                        pack.mode = 1;
                        // Wraps this listener with code 29 and is passed to
                        // PrefDialogClickListener together with the list.
                        MultiRoleHandler targetRef = new MultiRoleHandler(this, 29);
                        pack.context = LauncherApplication.instance;
                        pack.inflater = (LayoutInflater) pack.context.getSystemService("layout_inflater");
                        {
                            PackageManager packageManager = pack.context.getPackageManager();
                            // Filled from five intent queries in turn. The first source adds every
                            // match, and each later source adds only entries that
                            // IconPackLoader.containsEntry does not already find in the list.
                            List<IconPackEntry> list = new ArrayList<IconPackEntry>(5);
                            Resources resources = pack.context.getResources();
                            if (pack.mode == 0) {
                                Drawable drawable = resources.getDrawable(R.drawable.ic_more_theme);
                                String title = pack.context.getString(R.string.theme_store);
                                list.add(new IconPackEntry(title, "more", drawable));
                            } else if (pack.mode == 1) {
                                { // 添加Go主题
                                    // First source: activities that answer this theme action,
                                    // added with no duplicate check.
                                    Intent intent = new Intent("com.gau.go.launcherex.theme");
                                    List<ResolveInfo> infoList = packageManager.queryIntentActivities(intent, 0);
                                    for (int i = 0, size = infoList.size(); i < size; ++i) {
                                        ResolveInfo resolveInfo = infoList.get(i);
                                        Drawable drawable = resolveInfo.loadIcon(packageManager);
                                        String title = resolveInfo.loadLabel(packageManager).toString();
                                        String packageName = resolveInfo.activityInfo.packageName;
                                        list.add(new IconPackEntry(title, packageName, drawable));
                                    }
                                }

                                { // 添加ADW主题
                                    Intent intent = new Intent("org.adw.launcher.THEMES");
                                    List<ResolveInfo> infoList = packageManager.queryIntentActivities(intent, 0);
                                    for (int i = 0; i < infoList.size(); ++i) {
                                        ResolveInfo resolveInfo = infoList.get(i);
                                        Drawable drawable = resolveInfo.loadIcon(packageManager);
                                        String title = resolveInfo.loadLabel(packageManager).toString();
                                        String packageName = resolveInfo.activityInfo.packageName;
                                        IconPackEntry entry = new IconPackEntry(title, packageName, drawable);

                                        if (!IconPackLoader.containsEntry(list, entry)) {
                                            list.add(entry);
                                        }
                                    }
                                }

                                { // 添加Pixel主题
                                    Intent intent = new Intent("com.norsalix.launcher.themes");
                                    List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 0);
                                    for (int i = 0; i < resolveInfos.size(); ++i) {
                                        ResolveInfo resolveInfo = resolveInfos.get(i);
                                        Drawable drawable = resolveInfo.loadIcon(packageManager);
                                        String title = resolveInfo.loadLabel(packageManager).toString();
                                        String packageName = resolveInfo.activityInfo.packageName;
                                        IconPackEntry entry = new IconPackEntry(title, packageName, drawable);

                                        if (!IconPackLoader.containsEntry(list, entry)) {
                                            list.add(entry);
                                        }
                                    }
                                }

                                { // 添加THEME_ICONPACK图标包
                                    // The MAIN action plus a category finds icon-pack activities
                                    // that are declared by category rather than by their own
                                    // action.
                                    Intent intent = new Intent("android.intent.action.MAIN");
                                    intent.addCategory("com.fede.launcher.THEME_ICONPACK");
                                    List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 0);
                                    for (int i = 0; i < resolveInfos.size(); ++i) {
                                        ResolveInfo resolveInfo = resolveInfos.get(i);
                                        Drawable drawable = resolveInfo.loadIcon(packageManager);
                                        String title = resolveInfo.loadLabel(packageManager).toString();
                                        String packageName = resolveInfo.activityInfo.packageName;
                                        IconPackEntry entry = new IconPackEntry(title, packageName, drawable);

                                        if (!IconPackLoader.containsEntry(list, entry)) {
                                            list.add(entry);
                                        }
                                    }
                                }

                                { // 添加anddoes主题
                                    Intent intent = new Intent("android.intent.action.MAIN");
                                    intent.addCategory("com.anddoes.launcher.THEME");
                                    List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 0);
                                    for (int i = 0; i < resolveInfos.size(); ++i) {
                                        ResolveInfo resolveInfo = resolveInfos.get(i);
                                        Drawable drawable = resolveInfo.loadIcon(packageManager);
                                        String title = resolveInfo.loadLabel(packageManager).toString();
                                        String packageName = resolveInfo.activityInfo.packageName;
                                        IconPackEntry entry = new IconPackEntry(title, packageName, drawable);

                                        if (!IconPackLoader.containsEntry(list, entry)) {
                                            list.add(entry);
                                        }
                                    }
                                }
                            }
                            IconPackAdapter adapter = new IconPackAdapter(pack, pack.context, list, 1);
                            // The dialog is built on the launcher with its dialog theme, while the
                            // adapter uses the application context held in pack.
                            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(launcher, ThemeUtils.getDialogTheme(launcher));
                            builder.setTitle(R.string.pref_icon_theme_title);
                            // With no packs found, the dialog shows a tip message instead of an
                            // empty list; otherwise a tap on a row goes to PrefDialogClickListener
                            // type 5.
                            if (list.isEmpty()) {
                                builder.setMessage(R.string.no_icon_pack_tip);
                            } else {
                                builder.setAdapter(adapter,
                                        new PrefDialogClickListener(launcher, 5, targetRef, list));
                            }
                            builder.show();
                        }
                        break;
                    }
                    case 3: {
                        // There is no break here. Which 3 sets isRound, falls into 5, which sets
                        // isSquare to the opposite of isRound, and then falls into 4, which
                        // launches the picker. Which 5 alone sets isSquare from whatever isRound
                        // already holds, and 4 launches without changing either flag.
                        runnable.isRound = true;
                    }
                    case 5: {
                        runnable.isSquare = !runnable.isRound;
                    }
                    case 4: {
                        // The launch goes through the launcher's tipController; if that is null
                        // nothing is launched, but the dialog is still dismissed.
                        ActivityResultLauncher activityLauncher = launcher.tipController;
                        if (activityLauncher != null) {
                            // bundle.id is this first id, and the type that reaches the launcher
                            // is SourceTypeB.value, the later of the two assignments.
                            int id = IdGenerator.next();
                            IconBundle bundle = new IconBundle();
                            bundle.type = SourceTypeA.value;
                            IdGenerator.next();
                            bundle.type = SourceTypeB.value;
                            bundle.id = id;
                            bundle.theme = theme;
                            activityLauncher.launch(bundle);
                        }
                        dialog.dismiss();
                        break;
                    }
                    case 6: {
                        // Delegates to applyEffect; the dialog is not dismissed in this branch.
                        DeviceFixRunnable.applyEffect(runnable);
                        break;
                    }
                }
                break;
            }
            case 4: { // FavoriteAppsView
                dialog.dismiss();
                FavoriteAppsView view = (FavoriteAppsView) target;
                // After dismissing, opens the app picker and stores show_add_favorite_tips as
                // false in the prefs file named by PrefsHelper.getPrefsName.
                view.openAppPicker();
                PrefsHelper.getInstance(view.context).putBoolean(PrefsHelper.getPrefsName(view.context), "show_add_favorite_tips", false);
                break;
            }
            case 5: { // FontListPreference
                FontListPreference preference = (FontListPreference) target;
                // which is stored before onClick, so the chosen row is already in clickedIndex
                // when the preference handles the positive button.
                preference.clickedIndex = which;
                // Clicking on an item simulates the positive button
                // click, and dismisses the dialog.
                preference.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                dialog.dismiss();
                break;
            }
            case 6: { // IconThemeApplyActivity
                ((IconThemeApplyActivity) target).finish();
                break;
            }
            case 7: { // CornerToggleListener
                Context context = ((CornerToggleListener) target).activity;
                // Routes by the version that ActivityUtils.getMiuiVersion returns. 5 opens this
                // app's details settings, 6 and 7 open one vendor permission editor, 8 and 9 open
                // another with a package-only fallback, and 10 and above open the
                // overlay-permission screen. Anything else, such as 4 or 0, is only logged.
                int miuiVersion = ActivityUtils.getMiuiVersion();
                if (miuiVersion == 5) {
                    String packageName = context.getPackageName();
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", packageName, null));
                    // NEW_TASK is set because context is held as a plain Context; the platform
                    // requires NEW_TASK when startActivity is called from a context that is not an
                    // Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Each explicit intent is checked with isIntentAvailable first, so a screen
                    // that cannot be resolved is logged rather than started.
                    if (ActivityUtils.isIntentAvailable(context, intent)) {
                        context.startActivity(intent);
                    } else {
                        Log.e("MiuiUtil", "intent is not available!");
                    }
                } else if (miuiVersion >= 6 && miuiVersion <= 7) {
                    Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                    intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                    intent.putExtra("extra_pkgname", context.getPackageName());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (ActivityUtils.isIntentAvailable(context, intent)) {
                        context.startActivity(intent);
                    } else {
                        Log.e("MiuiUtil", "Intent is not available!");
                    }
                } else {
                    if (miuiVersion == 8 || miuiVersion == 9) {
                        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                        intent.putExtra("extra_pkgname", context.getPackageName());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (ActivityUtils.isIntentAvailable(context, intent)) {
                            context.startActivity(intent);
                        } else {
                            // Fallback: the same action, limited to the package but with no class
                            // name, so the system picks the matching activity in that package.
                            Intent _intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                            _intent.setPackage("com.miui.securitycenter");
                            _intent.putExtra("extra_pkgname", context.getPackageName());
                            _intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (ActivityUtils.isIntentAvailable(context, _intent)) {
                                context.startActivity(_intent);
                            } else {
                                Log.e("MiuiUtil", "Intent is not available!");
                            }
                        }
                    } else if (miuiVersion >= 10) {
                        // Uses the standard overlay-permission settings action with a package: URI
                        // naming this app.
                        Uri uri = Uri.parse("package:" + context.getPackageName());
                        context.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", uri));
                    } else {
                        Log.e("MiuiUtil", "this is a special MIUI rom version, its version code " + miuiVersion);
                    }
                }
                // Dismissed whichever branch ran, including when only a log line was written.
                dialog.dismiss();
                break;
            }
            case 8: { // MorePreFragment
                MorePreFragment fragment = (MorePreFragment) target;
                // Asks for confirmation before old backups are deleted; the positive button hands
                // off to ClickAction code 12, and cancel does nothing more.
                MaterialAlertDialogBuilder mMaterialAlertDialogBuilder = new MaterialAlertDialogBuilder(fragment.getActivity(), ThemeUtils.getDialogTheme(fragment.getActivity()))
                        .setMessage("This will delete all old backup file")
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.ok, new ClickAction(this, 12));
                mMaterialAlertDialogBuilder.show();
                // The first dialog is dismissed right after the confirmation is shown, so only the
                // confirmation stays on screen.
                dialog.dismiss();
                break;
            }
        }
    }

}
