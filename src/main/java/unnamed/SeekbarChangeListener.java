/*
 * One listener class implements many callback interfaces, and each instance acts for the single
 * object in target, cast to the type each callback expects. The kind given at construction picks
 * the branch inside accept, onLoadResult, reset and setFloat, while the other callbacks ignore
 * kind and cast target the same way every time. accept routes a picked image URI to a crop screen,
 * a photo list or a saved folder grant; reset reloads icons or shuffles cached app icons into a
 * shortcut widget and saves the choice; setFloat maps slider values onto decoration, gradient or
 * texture properties.
 */
package unnamed;

import android.animation.Animator;
import android.app.Fragment;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import android.view.accessibility.AccessibilityManager;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.util.Consumer;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.android.customization.model.iconback.IconBackOption;
import com.iconlib.edit.studio.MainActivity;
import com.welrovan.editlib.EditInfoActivity;
import com.midelor.photoframe.NewCropPhotoActivity;
import com.norsalix.kkwidget.rahmen.SelectRahmenActivity;
import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.setting.fragment.DesktopPreFragment;
import com.norsalix.launcher.setting.fragment.FolderPreFragment;
import com.norsalix.launcher.setting.pref.SettingsActivity;
import com.norsalix.prime.PrimeCloseAdActivity;
import com.weather.widget.LiuDigtalClock;
import com.dalnorio.lib.calendar.CalendarWidget4x2View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

public final class SeekbarChangeListener implements BitmapCallback2, Consumer, OptionsLoadedListener, FloatSetter, AccessibilityViewCommand, UpdateListener, InsetsListener, Resettable, LifecycleAware, AccessibilityManager.TouchExplorationStateChangeListener {
    public final Object target;

    /**
     * target's runtime type must match what the branches for kind cast it to; a mismatch surfaces
     * only as a ClassCastException when a callback runs.
     */
    public SeekbarChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Wraps the editor's committed content into a ContentInfo and hands it to the view's
     * receive-content chain; performReceiveContent returns null when the chain consumes
     * everything, so true means fully handled.
     */
    public boolean commitInputContent(TypedHolder typedHolder, int i, Bundle bundle) {
        AppCompatEditText target = (AppCompatEditText) this.target;
        int version = Build.VERSION.SDK_INT;
        // bit 1: the caller asks for read permission on the content
        if (version >= 25 && (i & 1) != 0) {
            // The payload's reset() call must succeed before its content info is placed in the
            // extras; if it throws, false is returned and nothing is delivered.
            try {
                ((ContentInfoSource) typedHolder.payload).reset();
            } catch (Exception e) {
                return false;
            }
            Parcelable contentInfo = (Parcelable) ((ContentInfoSource) typedHolder.payload).getPlaceholder();
            // The caller's bundle is copied rather than changed, so the extra lands only in the
            // new bundle; a null bundle starts empty.
            Bundle bundle2 = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle2.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo);
            bundle = bundle2;
        }
        // The clip holds one item with the payload's content URI, labelled by the payload's
        // description.
        ClipData clipData = new ClipData(((ContentInfoSource) typedHolder.payload).getDescription(), new ClipData.Item(((ContentInfoSource) typedHolder.payload).getUri()));
        // Source 2 is the input-method source in ContentInfo.
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clipData, 2);
        // The payload's fallback URI travels as the link URI of the content.
        builder.setLinkUri(((ContentInfoSource) typedHolder.payload).getFallbackUri());
        builder.setExtras(bundle);
        return ViewCompat.performReceiveContent(target, builder.build()) == null;
    }

    @Override
    public final void accept(Object obj) {
        // kind selects which screen receives the picked URI; in every branch a null URI does
        // nothing.
        switch (kind) {
            case 4:
                EditInfoActivity editInfoActivity = (EditInfoActivity) this.target;
                Uri uri = (Uri) obj;
                String str = EditInfoActivity.cachePath;
                if (uri != null) {
                    uri.toString();
                    DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-ddhh-mm-ss", Locale.SIMPLIFIED_CHINESE);
                    // The shared cache path is resolved lazily, once: the app's external files
                    // directory first, then the public external storage root; if there is no app
                    // context or both are null, it stays unset.
                    if (TextUtils.isEmpty(EditInfoActivity.cachePath)) {
                        Context context = EditInfoActivity.appContext;
                        if (context != null) {
                            File externalFilesDir = context.getExternalFilesDir(null);
                            if (externalFilesDir != null) {
                                EditInfoActivity.cachePath = externalFilesDir.getPath();
                            } else {
                                File externalStorageDirectory = Environment.getExternalStorageDirectory();
                                if (externalStorageDirectory != null) {
                                    EditInfoActivity.cachePath = externalStorageDirectory.getPath();
                                }
                            }
                        }
                    }
                    // Icons go in a .changeicon folder under cachePath plus lastIconName, and
                    // tempPath records launcher_ plus the timestamp plus .png inside that folder.
                    String concat = (EditInfoActivity.cachePath + EditInfoActivity.lastIconName).concat("/.changeicon");
                    editInfoActivity.tempPath = StringUtils.concatPath(concat, "/launcher_").append(simpleDateFormat.format(new Date())).append(".png").toString();
                    File file = new File(concat);
                    // Creates the folder and any missing parents before the crop is launched.
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // Square (1:1) crop, sized in both directions to the app icon dimension. The
                    // crop app can read the source
                    // URI.
                    Intent intent = new Intent("com.android.camera.action.CROP");
                    intent.setDataAndType(uri, "image/*");
                    intent.putExtra("crop", "true");
                    intent.putExtra("aspectX", 1);
                    intent.putExtra("aspectY", 1);
                    // getDimension returns pixels as a float and the cast truncates, so e.g. 47.9
                    // px gives a 47-pixel output width and height.
                    int dimension = (int) editInfoActivity.getResources().getDimension(R.dimen.app_icon_size);
                    intent.putExtra("outputX", dimension);
                    intent.putExtra("outputY", dimension);
                    intent.putExtra("scale", true);
                    intent.putExtra("outputFormat", "PNG");
                    intent.putExtra("return-data", true);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // pendingUri keeps the source image on the activity before the crop screen is
                    // started.
                    editInfoActivity.pendingUri = uri;
                    // If no activity handles the crop action, startActivityForResult throws
                    // ActivityNotFoundException; it is caught and only logged, so no crop happens.
                    try {
                        editInfoActivity.startActivityForResult(intent, 16);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            case 9:
                // The launcher branch hands the whole crop setup to startCrop.
                Launcher launcher = (Launcher) this.target;
                Uri uri3 = (Uri) obj;
                BitmapDrawable cachedDrawable = Launcher.cachedDrawable;
                if (uri3 != null) {
                    uri3.toString();
                    launcher.startCrop(uri3);
                    return;
                }
                return;
            case 11:
                MainActivity mainActivity = (MainActivity) this.target;
                Uri uri5 = (Uri) obj;
                int i = MainActivity.classInitMarker;
                if (uri5 != null) {
                    // Taking persistable read and write permission keeps the granted URI usable
                    // after the app restarts; its string is then saved under icon_studio_dir_uri
                    // in app_prefs.
                    mainActivity.getContentResolver().takePersistableUriPermission(uri5, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    uri5.toString();
                    // apply updates the in-memory preferences at once and writes to disk
                    // asynchronously.
                    mainActivity.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().putString("icon_studio_dir_uri", uri5.toString()).apply();
                    return;
                }
                return;
            case 14:
                NewCropPhotoActivity newCropPhotoActivity = (NewCropPhotoActivity) this.target;
                Uri uri6 = (Uri) obj;
                int i2 = NewCropPhotoActivity.classInitMarker;
                if (uri6 != null) {
                    // The single URI is wrapped in a list because addPhotos takes a list; refresh
                    // lets the adapter show the added photo.
                    ArrayList<Uri> arrayList = new ArrayList<>();
                    arrayList.add(uri6);
                    newCropPhotoActivity.addPhotos(newCropPhotoActivity.photoTarget, arrayList);
                    newCropPhotoActivity.photoAdapter.refresh();
                    return;
                }
                return;
            case 19:
                SelectRahmenActivity selectRahmenActivity = (SelectRahmenActivity) this.target;
                Uri uri7 = (Uri) obj;
                int i3 = SelectRahmenActivity.classInitMarker;
                if (uri7 != null) {
                    ArrayList<Uri> arrayList2 = new ArrayList<>();
                    arrayList2.add(uri7);
                    // The URI goes to the crop-photo screen in a one-element list, together with
                    // this picker's widget id.
                    Intent intent2 = new Intent(selectRahmenActivity, NewCropPhotoActivity.class);
                    int i4 = FrameConstants.classInitMarker;
                    intent2.putExtra("widget_id", selectRahmenActivity.widgetId);
                    intent2.putExtra("is_select_images_uri", arrayList2);
                    // The crop screen is launched only when a saved slot exists for this widget
                    // id; otherwise the picker closes itself.
                    CurrentConditions conditions = new ObjectHolder(selectRahmenActivity).loadSlot(selectRahmenActivity.widgetId);
                    Objects.toString(conditions);
                    if (conditions == null) {
                        selectRahmenActivity.finish();
                        return;
                    }
                    selectRahmenActivity.startActivityForResult(intent2, 24906);
                    return;
                }
                return;
            default:
                // The default kind serves the settings screen: the fragment tagged
                // SETTINGS_FRAGMENT decides the crop size, and any other fragment, or none,
                // ignores the URI.
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                Uri uri8 = (Uri) obj;
                int i5 = SettingsActivity.defaultFlag;
                if (uri8 != null) {
                    Fragment findFragmentByTag = settingsActivity.getFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT");
                    if (findFragmentByTag instanceof DesktopPreFragment) {
                        DesktopPreFragment desktopPreFragment = (DesktopPreFragment) findFragmentByTag;
                        // Aspect ratio and output size both come from this drawable's intrinsic
                        // size, so e.g. a 96x96 drawable gives a square 96x96 crop.
                        Drawable drawable2 = desktopPreFragment.getResources().getDrawable(R.drawable.portal_ring_inner_holo_dark);
                        int intrinsicWidth = drawable2.getIntrinsicWidth();
                        int intrinsicHeight = drawable2.getIntrinsicHeight();
                        Intent intent3 = new Intent("com.android.camera.action.CROP");
                        intent3.setDataAndType(uri8, "image/*");
                        intent3.putExtra("crop", "true");
                        intent3.putExtra("aspectX", intrinsicWidth);
                        intent3.putExtra("aspectY", intrinsicHeight);
                        intent3.putExtra("outputX", intrinsicWidth);
                        intent3.putExtra("outputY", intrinsicHeight);
                        intent3.putExtra("scale", true);
                        intent3.putExtra("outputFormat", "PNG");
                        intent3.putExtra("return-data", true);
                        intent3.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // An empty temp.png is created in the temp directory when missing; a
                        // creation failure is only logged and the crop still launches.
                        File file2 = new File(StoragePaths.getTempDirectory(), "temp.png");
                        if (!file2.exists()) {
                            try {
                                if (!file2.getParentFile().exists()) {
                                    file2.getParentFile().mkdirs();
                                }
                                file2.createNewFile();
                            } catch (IOException e2) {
                                e2.printStackTrace();
                            }
                        }
                        // The fragment's activity starts the crop, so the result is delivered to
                        // that activity.
                        desktopPreFragment.getActivity().startActivityForResult(intent3, 2);
                    } else if (findFragmentByTag instanceof FolderPreFragment) {
                        FolderPreFragment folderPreFragment = (FolderPreFragment) findFragmentByTag;
                        Drawable drawable3 = folderPreFragment.getResources().getDrawable(R.drawable.portal_ring_inner_holo_dark);
                        int intrinsicWidth2 = drawable3.getIntrinsicWidth();
                        int intrinsicHeight2 = drawable3.getIntrinsicHeight();
                        Intent intent4 = new Intent("com.android.camera.action.CROP");
                        intent4.setDataAndType(uri8, "image/*");
                        intent4.putExtra("crop", "true");
                        intent4.putExtra("aspectX", intrinsicWidth2);
                        intent4.putExtra("aspectY", intrinsicHeight2);
                        intent4.putExtra("outputX", intrinsicWidth2);
                        intent4.putExtra("outputY", intrinsicHeight2);
                        intent4.putExtra("scale", true);
                        intent4.putExtra("outputFormat", "PNG");
                        intent4.putExtra("return-data", true);
                        intent4.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        File file3 = new File(StoragePaths.getTempDirectory(), "temp.png");
                        if (!file3.exists()) {
                            try {
                                if (!file3.getParentFile().exists()) {
                                    file3.getParentFile().mkdirs();
                                }
                                file3.createNewFile();
                            } catch (IOException e3) {
                                e3.printStackTrace();
                            }
                        }
                        folderPreFragment.getActivity().startActivityForResult(intent4, 2);
                    }
                }
                break;
        }
    }

    public final int kind;

    /**
     * Refreshes the controller for every selection state except 3, and only while it is unlocked
     * and has a listener; update is passed false.
     */
    public final void onSelectionChanged(int i) {
        SelectionController target = (SelectionController) this.target;
        if (i != 3 && !target.locked && target.listener != null) {
            target.update(false);
        }
    }

    @Override
    public final void onLoadResult(String result) {
        // Kind 2 redraws the calendar and ignores the result string; every other kind hands the
        // string to the clock.
        switch (kind) {
            case 2:
                CalendarWidget4x2View calendarView = (CalendarWidget4x2View) this.target;
                int i = CalendarWidget4x2View.classInitMarker;
                // post queues invalidate on the view's message queue, so this works when the load
                // finishes on a background thread.
                calendarView.post(calendarView::invalidate);
                return;
            default:
                LiuDigtalClock.h((LiuDigtalClock) this.target, result);
                return;
        }
    }

    @Override
    public final void onOptionsLoaded(List list) {
        IconBackSectionPresenter iconBackSectionPresenter = (IconBackSectionPresenter) this.target;
        // The previous selection is replaced wholesale. On an empty list, currentOption keeps its
        // old value while the list is empty.
        ArrayList arrayList = iconBackSectionPresenter.selectedOptions;
        arrayList.clear();
        arrayList.addAll(list);
        // A non-empty list makes its first option the current one.
        if (arrayList.size() > 0) {
            iconBackSectionPresenter.selectedOption = (IconBackOption) arrayList.get(0);
        }
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = iconBackSectionPresenter.adapter;
        // A missing adapter only skips the refresh; the option list is still replaced.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void reset() {
        // Kinds 15 and 21 both run the target IconLoader; every unmatched kind runs the target as
        // an ActionRunnable2.
        switch (kind) {
            case 15:
                ((IconLoader) this.target).run();
                return;
            case 21:
                ((IconLoader) this.target).run();
                return;
            case 22:
                ShortcutWidgetView shortcutWidgetView = (ShortcutWidgetView) this.target;
                Context context = shortcutWidgetView.context;
                // With no cached apps, each non-null slot shows the default round shortcut image
                // and nothing is saved.
                if (AppInfo3.cachedApps.isEmpty()) {
                    for (int i = 0; i < shortcutWidgetView.iconViews.length; i++) {
                        ImageView imageView = shortcutWidgetView.iconViews[i];
                        if (imageView != null) {
                            imageView.setImageResource(R.drawable.shortcut_round);
                        }
                    }
                    return;
                }
                // The first pass keeps only the first app index for each bitmap not yet in the
                // set, so apps sharing an icon bitmap count once.
                HashSet hashSet = new HashSet();
                ArrayList arrayList = new ArrayList();
                for (int i2 = 0; i2 < AppInfo3.cachedApps.size(); i2++) {
                    Bitmap bitmap = AppInfo3.cachedApps.get(i2).iconBitmap;
                    if (!hashSet.contains(bitmap)) {
                        hashSet.add(bitmap);
                        arrayList.add(Integer.valueOf(i2));
                    }
                }
                // With fewer distinct icons than slots, all app indices are used instead,
                // duplicates included; e.g. 3 distinct icons among 10 apps with 4 slots falls back
                // to all 10 indices.
                if (arrayList.size() < shortcutWidgetView.iconViews.length) {
                    arrayList.clear();
                    for (int i3 = 0; i3 < AppInfo3.cachedApps.size(); i3++) {
                        arrayList.add(Integer.valueOf(i3));
                    }
                    hashSet.clear();
                }
                // Each call shuffles afresh, so repeated resets give a new random assignment.
                Collections.shuffle(arrayList, new Random());
                int[] iArr = new int[shortcutWidgetView.iconViews.length];
                for (int i4 = 0; i4 < shortcutWidgetView.iconViews.length; i4++) {
                    if (shortcutWidgetView.iconViews[i4] != null) {
                        // The modulo wraps when slots outnumber indices: with 2 indices and 4
                        // slots, the slots take list positions 0, 1, 0, 1. Null slots keep 0 in
                        // iArr.
                        int intValue = ((Integer) arrayList.get(i4 % arrayList.size())).intValue();
                        iArr[i4] = intValue;
                        shortcutWidgetView.iconViews[i4].setImageBitmap(BitmapUtils2.scaleToDimen(R.dimen.dp_30, context, AppInfo3.cachedApps.get(intValue).iconBitmap));
                        // Each slot's click listener is built with that slot's own index.
                        shortcutWidgetView.iconViews[i4].setOnClickListener(new ActionClickListener(i4, 5, shortcutWidgetView));
                    }
                }
                ArrayList arrayList2 = shortcutWidgetView.selectedComponents;
                SharedPreferences.Editor edit = context.getSharedPreferences("ShortcutWidget_App_Icons", Context.MODE_PRIVATE).edit();
                for (int i5 = 0; i5 < shortcutWidgetView.iconViews.length; i5++) {
                    // Only slots showing a BitmapDrawable are persisted, and keys are 1-based, so
                    // slot 0 is saved as app_icon_1.
                    Drawable drawable = shortcutWidgetView.iconViews[i5].getDrawable();
                    if (drawable instanceof BitmapDrawable) {
                        Bitmap bitmap2 = ((BitmapDrawable) drawable).getBitmap();
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        bitmap2.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                        // The icon is stored as PNG bytes in Base64 with default flags; the
                        // quality value 100 does not affect lossless PNG output.
                        edit.putString("app_icon_" + (i5 + 1), Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0));
                        // The component is saved and collected only when the slot's app index is
                        // in range and the app has a component name.
                        if (i5 < iArr.length && iArr[i5] < AppInfo3.cachedApps.size()) {
                            AppInfo3 appInfo3 = AppInfo3.cachedApps.get(iArr[i5]);
                            if (appInfo3.componentName != null) {
                                edit.putString(PathUtils.withIndex(i5 + 1, "app_component_"), appInfo3.componentName.flattenToString());
                                arrayList2.add(appInfo3.componentName.flattenToString());
                            }
                        }
                    }
                }
                edit.apply();
                SharedPreferences.Editor edit2 = context.getSharedPreferences("selected_apps", Context.MODE_PRIVATE).edit();
                // The components are stored as a set, so duplicate picks collapse into one entry;
                // the slot count is saved alongside it.
                edit2.putStringSet("selected_apps_set", new HashSet(arrayList2));
                edit2.putInt("selected_apps_max_length", shortcutWidgetView.iconViews.length);
                edit2.apply();
                return;
            default:
                ((ActionRunnable2) this.target).run();
                return;
        }
    }

    @Override
    public final void setFloat(String key, float value) {
        // Each kind maps the raw slider value per key; an unknown key changes no property.
        switch (kind) {
            case 3:
                DecorationConfigFragment decorationConfigFragment = (DecorationConfigFragment) this.target;
                key.getClass();
                switch (key) {
                    case "opacity":
                        decorationConfigFragment.getDecoration().setOpacity(value);
                        break;
                    case "vertical_dist":
                        // Offsets are centred on 50: 50 gives 0, 100 gives 0.5 and 0 gives -0.5;
                        // horizon_dist uses the same mapping.
                        decorationConfigFragment.getDecoration().getOffset().setDy((value - 50.0f) / 100.0f);
                        break;
                    case "angle":
                        // Angles are centred on 180: 180 means no rotation and 0 gives -180.
                        decorationConfigFragment.getDecoration().setRotation(value - 180.0f);
                        break;
                    case "scale":
                        // Decoration scale is (value+50)/100: 50 gives 1.0 and 0 gives 0.5.
                        decorationConfigFragment.getDecoration().setScale((value + 50.0f) / 100.0f);
                        break;
                    case "horizon_dist":
                        decorationConfigFragment.getDecoration().getOffset().setDx((value - 50.0f) / 100.0f);
                        break;
                    default:
                        break;
                }
                decorationConfigFragment.getDecoration().getRotation();
                decorationConfigFragment.getDecoration().getScale();
                decorationConfigFragment.getDecoration().getOpacity();
                // The decoration list adapter is notified after every key, known or not.
                decorationConfigFragment.getDecorationListAdapter().notifyDataSetChanged();
                return;
            case 6:
                // Kind 6 edits the gradient colour info, passing opacity through unchanged.
                ColorEditSheet gradientFragment = (ColorEditSheet) this.target;
                key.getClass();
                char c2 = '\uffff';
                // The key is matched by hash code and then equals, which rules out hash
                // collisions; for an unknown key c2 keeps its sentinel and no setter runs.
                switch (key.hashCode()) {
                    case -1267206133:
                        if (key.equals("opacity")) {
                            c2 = 0;
                            break;
                        }
                        break;
                    case -938578798:
                        if (key.equals("radius")) {
                            c2 = 1;
                            break;
                        }
                        break;
                    case 92960979:
                        if (key.equals("angle")) {
                            c2 = 2;
                            break;
                        }
                        break;
                }
                switch (c2) {
                    case 0:
                        gradientFragment.getColorInfo().setOpacity(value);
                        break;
                    case 1:
                        // Radius is centred on 100: 200 gives 1.0, 100 gives 0 and 0 gives -1.0.
                        gradientFragment.getColorInfo().setRadius((value - 100.0f) / 100.0f);
                        break;
                    case 2:
                        gradientFragment.getColorInfo().setAngle(value - 180.0f);
                        break;
                }
                gradientFragment.getColorInfo().getAngle();
                gradientFragment.getColorInfo().getRadius();
                gradientFragment.getColorInfo().getOpacity();
                return;
            default:
                // Every other kind edits a texture; its opacity goes to the texture's fill, not to
                // the texture.
                TextureFragment textureFragment = (TextureFragment) this.target;
                key.getClass();
                char c3 = '\uffff';
                switch (key.hashCode()) {
                    case -1267206133:
                        if (key.equals("opacity")) {
                            c3 = 0;
                            break;
                        }
                        break;
                    case 92960979:
                        if (key.equals("angle")) {
                            c3 = 1;
                            break;
                        }
                        break;
                    case 109250890:
                        if (key.equals("scale")) {
                            c3 = 2;
                            break;
                        }
                        break;
                }
                switch (c3) {
                    case 0:
                        textureFragment.getTexture().getFill().setOpacity(value);
                        return;
                    case 1:
                        textureFragment.getTexture().setRotation(value - 180.0f);
                        return;
                    case 2:
                        // Texture scale is (value-50)/100: 150 gives 1.0 and 50 gives 0. The
                        // decoration branch above uses a different mapping.
                        textureFragment.getTexture().setScale((value - 50.0f) / 100.0f);
                        return;
                    default:
                        return;
                }
        }
    }

    /**
     * Restarts the target animator, so it plays again each time this is called.
     */
    public final void onAnimationEnd() {
        ((Animator) this.target).start();
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insetsBatch) {
        PrimeCloseAdActivity target = (PrimeCloseAdActivity) this.target;
        // The insets view loses its top and bottom padding, and the system window top inset is
        // applied to the content container instead, so only the container shifts down.
        view.setPadding(view.getPaddingLeft(), 0, view.getPaddingRight(), 0);
        View container = target.binding.contentContainer;
        container.setPadding(container.getPaddingLeft(), insetsBatch.getSystemWindowInsets().top, target.binding.contentContainer.getPaddingRight(), 0);
        // The insets are returned unchanged, so they are not consumed.
        return insetsBatch;
    }

    @Override
    public final void onError(Throwable th) {
        // A null throwable is ignored without logging.
        if (th != null) {
            Log.e("OptionsFecthedListener", "Error loading options", th);
        }
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArgs) {
        return false;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        ((BitmapCallback2) this.target).onBitmapLoaded(bitmap);
    }
}
