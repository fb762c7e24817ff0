/*
 * Sidebar panel showing up to nine favorite apps plus an add slot in two rows of a fixed layout.
 * bindItems clears all ten icons and row tags. It then loads each slot through loadIcon: an app
 * icon for a favorite, a placeholder for an empty slot, or the add icon for the last visible slot.
 * Each row's tag holds its AppInfo or null, and onClick uses that tag: an app row launches the
 * app, while a null row starts the add-favorites flow through a tips dialog, the app picker, or a
 * broadcast when the context is not an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.midelor.compat.ComponentKey;
import com.norsalix.launcher.ChoseAppsActivity;
import com.norsalix.launcher.FastBitmapDrawable;
import com.norsalix.launcher.cool.R;
import com.norsalix.slidingmenu.FavoriteAppContainerView;

import java.util.ArrayList;
import java.util.HashMap;

public final class FavoriteAppsView extends LinearLayout implements View.OnClickListener {

    /**
     * Static, so one value applies to every instance; when true, the second row always shows even
     * with four or fewer favorites.
     */
    public static boolean showAllApps = false;

    public final View rootView;
    public final LinearLayout rowLayout1;
    public final LinearLayout rowLayout10;
    public final LinearLayout rowLayout2;
    public final LinearLayout rowLayout3;
    public final LinearLayout rowLayout4;
    public final LinearLayout rowLayout5;
    public final LinearLayout rowLayout6;
    public final LinearLayout rowLayout7;
    public final LinearLayout rowLayout8;
    public final LinearLayout rowLayout9;
    public final LinearLayout secondRow;
    public final ImageView icon1;
    public final ImageView icon10;
    public final ImageView icon2;
    public final ImageView icon3;
    public final ImageView icon4;
    public final ImageView icon5;
    public final ImageView icon6;
    public final ImageView icon7;
    public final ImageView icon8;
    public final ImageView icon9;
    public final Context context;
    /**
     * May be null if the component's cache was unavailable at construction; loadIcon fetches it
     * again before use.
     */
    public IconCache iconCache;
    public ArrayList favoriteItems;
    /**
     * addIcon and defaultIcon cache the converted placeholder bitmaps, so each drawable is
     * converted once per view, as long as the conversion succeeds.
     */
    public Bitmap addIcon;
    public Bitmap defaultIcon;
    public String extraStrings;

    public FavoriteAppsView(Context context, ArrayList setting, String extraStrings) {
        super(context);
        this.context = context;
        this.favoriteItems = setting;
        this.extraStrings = extraStrings;

        // Inflating with this as the root adds the layout's children directly into this
        // LinearLayout.
        rootView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.siding_bar_favoriteapps_childview_first, this);

        secondRow = rootView.findViewById(R.id.favorite_app_second_row);

        rowLayout1 = rootView.findViewById(R.id.favorite_app_layout1);
        rowLayout2 = rootView.findViewById(R.id.favorite_app_layout2);
        rowLayout3 = rootView.findViewById(R.id.favorite_app_layout3);
        rowLayout4 = rootView.findViewById(R.id.favorite_app_layout4);
        rowLayout5 = rootView.findViewById(R.id.favorite_app_layout5);
        rowLayout6 = rootView.findViewById(R.id.favorite_app_layout6);
        rowLayout7 = rootView.findViewById(R.id.favorite_app_layout7);
        rowLayout8 = rootView.findViewById(R.id.favorite_app_layout8);
        rowLayout9 = rootView.findViewById(R.id.favorite_app_layout9);
        rowLayout10 = rootView.findViewById(R.id.favorite_app_layout10);

        icon1 = rootView.findViewById(R.id.favorite_app_img1);
        icon2 = rootView.findViewById(R.id.favorite_app_img2);
        icon3 = rootView.findViewById(R.id.favorite_app_img3);
        icon4 = rootView.findViewById(R.id.favorite_app_img4);
        icon5 = rootView.findViewById(R.id.favorite_app_img5);
        icon6 = rootView.findViewById(R.id.favorite_app_img6);
        icon7 = rootView.findViewById(R.id.favorite_app_img7);
        icon8 = rootView.findViewById(R.id.favorite_app_img8);
        icon9 = rootView.findViewById(R.id.favorite_app_img9);
        icon10 = rootView.findViewById(R.id.favorite_app_img10);

        // All ten rows share this.onClick, which tells them apart only by their tag.
        rowLayout10.setOnClickListener(this);
        rowLayout9.setOnClickListener(this);
        rowLayout8.setOnClickListener(this);
        rowLayout7.setOnClickListener(this);
        rowLayout6.setOnClickListener(this);
        rowLayout5.setOnClickListener(this);
        rowLayout4.setOnClickListener(this);
        rowLayout3.setOnClickListener(this);
        rowLayout2.setOnClickListener(this);
        rowLayout1.setOnClickListener(this);

        this.iconCache = AppComponent.getInstance(getContext()).iconCache;

        // Runs last because it needs every view field and iconCache already assigned.
        bindItems();
    }

    /**
     * Removes both the image and any tint left from an earlier bind.
     */
    public static void clearIcon(ImageView view) {
        view.setImageDrawable(null);
        view.setColorFilter(0);
    }

    public final void bindItems() {

        clearIcon(icon10);
        clearIcon(icon9);
        clearIcon(icon8);
        clearIcon(icon7);
        clearIcon(icon6);
        clearIcon(icon5);
        clearIcon(icon4);
        clearIcon(icon3);
        clearIcon(icon2);
        clearIcon(icon1);

        rowLayout1.setTag(null);
        rowLayout2.setTag(null);
        rowLayout3.setTag(null);
        rowLayout4.setTag(null);
        rowLayout5.setTag(null);
        rowLayout6.setTag(null);
        rowLayout7.setTag(null);
        rowLayout8.setTag(null);
        rowLayout9.setTag(null);
        rowLayout10.setTag(null);

        // Capped at 9 because slot 10 is kept for the add button; a list longer than nine still
        // shows only its first nine items.
        int count = favoriteItems.size();
        if (count > 9) {
            count = 9;
        }
        // Example: with 3 favorites the second row is GONE, slots 1–3 get app icons, slot 4 a
        // placeholder and slot 5 the add icon. With 6 favorites, slots 1–6 get apps, 7–9
        // placeholders and slot 10 the add icon.
        if (count > 4 || showAllApps) {
            secondRow.setVisibility(View.VISIBLE);
            loadIcon(icon10, null, true);
        } else {
            loadIcon(icon5, null, true);
            secondRow.setVisibility(View.GONE);
        }

        // Index 9 matches no branch, so icon10 keeps the add icon and rowLayout10 keeps a null
        // tag.
        for (int index = 0; index < 10; index++) {
            // Indexes past the list end give null, which loadIcon draws as the placeholder and
            // onClick treats as an add slot.
            AppInfo app = index < favoriteItems.size() ? (AppInfo) favoriteItems.get(index) : null;

            if (count > 4 || index < 4 || showAllApps) {
                if (index == 0) {
                    loadIcon(icon1, app, false);
                    rowLayout1.setTag(app);
                } else if (index == 1) {
                    loadIcon(icon2, app, false);
                    rowLayout2.setTag(app);
                } else if (index == 2) {
                    loadIcon(icon3, app, false);
                    rowLayout3.setTag(app);
                } else if (index == 3) {
                    loadIcon(icon4, app, false);
                    rowLayout4.setTag(app);
                } else if (index == 4) {
                    loadIcon(icon5, app, false);
                    rowLayout5.setTag(app);
                } else if (index == 5) {
                    loadIcon(icon6, app, false);
                    rowLayout6.setTag(app);
                } else if (index == 6) {
                    loadIcon(icon7, app, false);
                    rowLayout7.setTag(app);
                } else if (index == 7) {
                    loadIcon(icon8, app, false);
                    rowLayout8.setTag(app);
                } else if (index == 8) {
                    loadIcon(icon9, app, false);
                    rowLayout9.setTag(app);
                }
            } else {
                // In the single-row case the loop stops at index 4, so icon5 keeps the add icon
                // set above and rowLayout5 keeps the null tag from the reset.
                return;
            }
        }
    }

    public final void loadIcon(ImageView view, AppInfo appInfo, boolean isAdd) {

        // Lazy refetch in case the cache was null when the constructor ran.
        if (iconCache == null) {
            iconCache = AppComponent.getInstance(getContext()).iconCache;
        }

        Drawable drawable;
        if (isAdd) {
            drawable = getResources().getDrawable(R.drawable.favorite_app_add);
            // The tint is applied only before the first conversion, so later calls reuse the
            // already tinted bitmap; if conversion returns null, the next call tries again.
            if (addIcon == null) {
                if (FavoriteAppContainerView.useCardStyle) {
                    drawable.setColorFilter(new PorterDuffColorFilter(0x33666666, PorterDuff.Mode.SRC_IN));
                }
                Bitmap bmpDrawable = FeatureFlags2.drawableToBitmap(drawable, context);
                if (bmpDrawable != null) {
                    addIcon = bmpDrawable;
                }
                drawable = addIcon != null ? new FastBitmapDrawable(addIcon) : null;
                view.setImageDrawable(drawable);
                return;
            }
            drawable = addIcon != null ? new FastBitmapDrawable(addIcon) : null;
            view.setImageDrawable(drawable);
            return;
        }

        // A null app means an empty slot, drawn with the default placeholder and cached the same
        // way as the add icon.
        if (appInfo == null) {
            drawable = getResources().getDrawable(R.drawable.favorite_app_default);
            if (defaultIcon == null) {
                if (FavoriteAppContainerView.useCardStyle) {
                    drawable.setColorFilter(new PorterDuffColorFilter(0x33666666, PorterDuff.Mode.SRC_IN));
                }
                Bitmap bmpDrawable = FeatureFlags2.drawableToBitmap(drawable, context);
                if (bmpDrawable != null) {
                    defaultIcon = bmpDrawable;
                }
                drawable = defaultIcon != null ? new FastBitmapDrawable(defaultIcon) : null;
                view.setImageDrawable(drawable);
                return;
            }
            drawable = defaultIcon != null ? new FastBitmapDrawable(defaultIcon) : null;
            view.setImageDrawable(drawable);
            return;
        }

        Bitmap iconBitmap = null;
        ComponentName componentName = appInfo.getComponentName();
        // The cache entries are copied under the entries lock into a map keyed by ComponentName
        // and then looked up there, so the lookup ignores the other parts of ComponentKey.
        if (componentName != null) {
            IconCache cache = iconCache;
            HashMap cachedIcons;
            // Copy the cached icons, keyed by component, while holding the cache lock
            synchronized (cache.entries) {
                cachedIcons = new HashMap<>();
                ArrayList keys = new ArrayList<>(cache.entries.keySet());
                for (int i = 0; i < keys.size(); i++) {
                    ComponentKey key = (ComponentKey) keys.get(i);
                    IconEntry entry = cache.entries.get(keys.get(i));
                    if (entry != null) {
                        cachedIcons.put(key.componentName, entry.icon);
                    }
                }
            }
            iconBitmap = (Bitmap) cachedIcons.get(componentName);
        }

        if (iconBitmap == null) {
            // On a cache miss the app's own icon, drawn at the cache's iconDpi, is converted
            // instead.
            iconBitmap = FeatureFlags2.drawableToBitmap(appInfo.getIcon(iconCache.iconDpi), context);
        }

        // A null result from normalizeIconBitmap leaves the slot with no image.
        Bitmap icon = FeatureFlags2.normalizeIconBitmap(-1, context, iconBitmap);
        drawable = icon != null ? new FastBitmapDrawable(icon) : null;
        view.setImageDrawable(drawable);
    }

    /**
     * Passes the current favorites as the starting selection; request 51 caps the picker at 9,
     * the slot cap in bindItems.
     */
    public final void openAppPicker() {
        ArrayList apps = new ArrayList();
        for (int i = 0; i < favoriteItems.size(); i++) {
            AppInfo app = (AppInfo) favoriteItems.get(i);
            apps.add(app.getComponentName());
        }
        ChoseAppsActivity.startWithFilter((Activity) context, apps, DeviceUtils.getHiddenApps(context), context.getString(R.string.sidebar_favorite_app_title), 51);
    }

    @Override
    public final void onClick(View view) {
        // App rows hold AppInfo; placeholder and add rows hold null, so they take the add path.
        Object tag = view.getTag();
        if (tag instanceof AppInfo) {
            ListUtils.launchComponent(context, ((AppInfo) tag).getComponentName());
        } else if (context instanceof Activity) {
            // The tips dialog appears while "show_add_favorite_tips" is true, which is the default
            // when unset; otherwise the picker opens directly.
            if (PrefsHelper.getInstance(context).getBoolean(PrefsHelper.getPrefsName(context), "show_add_favorite_tips", true)) {
                com.google.android.material.dialog.MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this.context, ThemeUtils.getDialogTheme(this.context)).setTitle(R.string.add_favorite_app_title).setMessage(R.string.add_favorite_app_content).setPositiveButton(R.string.add_favorite_app_positive, new DialogActionListener(this, 4)).setNegativeButton(R.string.add_favorite_app_cancel, new DialogCancelListener(0));

                // Example: on a display with density 2.75, 16 × 2.75 gives corners of 44 px,
                // truncated by the int cast.
                Drawable background = dialogBuilder.getBackground();
                if (background instanceof MaterialShapeDrawable) {
                    ((MaterialShapeDrawable) background).setCornerSize((int) (Resources.getSystem().getDisplayMetrics().density * 16.0f));
                }
                dialogBuilder.show();
            } else {
                openAppPicker();
            }
        } else {
            // Without an Activity context the picker cannot be started from here, so this launches
            // the package named in the code and sends it a broadcast carrying extraStrings.
            ListUtils.launchPackage(context, "com.norsalix.launcher.cool");
            Intent intent = new Intent("com.norsalix.launcher.ACTION_TOUCHER_ADD_FAVORITE_APPS");
            intent.putExtra("extra_toucher_add_favorite_apps_strings", this.extraStrings);
            intent.setPackage("com.norsalix.launcher.cool");
            context.sendBroadcast(intent);
        }
    }
}
