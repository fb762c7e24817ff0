/*
 * Lists the wallpapers of installed theme packages from several launcher theme formats in a grid,
 * and forwards images picked elsewhere to the cropper. onTabCreate registers a receiver for
 * "action_theme_install_update", starts ThemeLoadTask on a background thread, loads local themes,
 * and attaches a ThemeAdapter and click listeners to the grid. collectThemes rebuilds the shared
 * themes list from package queries without duplicates. copyWallpapers reads that list, extracts
 * each package's wallpaper drawable into Cache/, and passes it to saveWallpaperCache, broadcasting
 * the same update action when any save went through. The static helpers take the view as an
 * argument and work on its activity and themes fields.
 */
package com.norsalix.launcher.theme.store;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.GridView;

import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.setting.data.IconShapePrefs;
import com.norsalix.launcher.theme.store.model.ThemeItem;
import com.norsalix.launcher.theme.store.StoreHelper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class WallpaperLocalView extends TabView {
    /**
     * Every constructor casts the context to Activity, so building this view with any other
     * context throws.
     */
    Activity activity;
    ThemeAdapter adapter;
    List localThemes;
    ColorDrawable placeholder;
    private GridView photoGrid;
    private List themes;
    /**
     * Registered in onTabCreate and unregistered and nulled in onTabStart, so a later onTabStart
     * skips unregistering.
     */
    BroadcastReceiver updateReceiver = new ThemeUpdateReceiver(this);
    private AdapterView.OnItemClickListener itemClickListener = new ThemeItemClickListener(this);
    private AdapterView.OnItemLongClickListener itemLongClickListener = new ThemeItemLongClickListener(this);

    public WallpaperLocalView(Context context) {
        super(context);
        this.activity = (Activity) context;
        initView();
    }

    public WallpaperLocalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.activity = (Activity) context;
        initView();
    }

    public WallpaperLocalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.activity = (Activity) context;
        initView();
    }

    private void initView() {
        // Inflated with attachToRoot true, so the layout's children become children of this view
        // and findViewById works on it.
        LayoutInflater.from(this.activity).inflate(R.layout.play_wallpaper_online_view, this, true);
    }

    static void openWallpaperPicker(WallpaperLocalView view) {
        // 0 opens the built-in picker, 1 lets the user choose an app
        int type = IconShapePrefs.getMode(view.activity);
        // A mode other than 0 or 1 starts nothing.
        if (type == 0) {
            Intent picker = new Intent("android.intent.action.SET_WALLPAPER");
            // An explicit component names this app's own WallpaperPickerActivity, so the system
            // chooser is skipped.
            picker.setComponent(new ComponentName(view.activity.getPackageName(), WallpaperPickerActivity.class.getName()));
            view.activity.startActivity(picker);
        } else if (type == 1) {
            Intent local = new Intent("android.intent.action.SET_WALLPAPER");
            view.activity.startActivity(Intent.createChooser(local, view.activity.getString(R.string.select_wallpaper)));
        }
    }

    @Override
    public void onTabResult(int request, int result, Intent data) {
        // Only request code 1 with result -1 (Activity.RESULT_OK) is handled; other results and a
        // null intent are ignored.
        if (request == 1 && result == -1) {
            if (data == null) {
                return;
            }
            // An "order" extra of "finish" closes the host activity; otherwise a returned image
            // Uri is sent to the cropper under the same request code, so its result comes back
            // through this method.
            if (data.getStringExtra("order") != null && data.getStringExtra("order").equals("finish")) {
                this.activity.finish();
            } else if (data.getData() != null) {
                Intent intent = new Intent(this.activity, WallpaperCropperActivity.class);
                intent.setData(data.getData());
                this.activity.startActivityForResult(intent, 1);
            }
        }
    }

    @Override
    protected void onTabStart() {
        if (this.updateReceiver != null) {
            this.activity.unregisterReceiver(this.updateReceiver);
            this.updateReceiver = null;
        }
    }

    @Override
    public void onTabCreate(Bundle savedInstanceState) {
        // Listens for the same action copyWallpapers broadcasts once at least one wallpaper was
        // saved.
        this.activity.registerReceiver(this.updateReceiver, new IntentFilter("action_theme_install_update"));
        // The thread starts before the grid and adapter exist; the adapter is created with a null
        // second argument.
        new Thread(new ThemeLoadTask(this)).start();
        this.localThemes = StoreHelper.loadLocalThemes();
        // Alpha 0x55 makes the gray placeholder mostly transparent.
        this.placeholder = new ColorDrawable(Color.parseColor("#55666666"));
        this.photoGrid = (GridView) findViewById(R.id.photo_grid);
        this.adapter = new ThemeAdapter(this, null);
        this.photoGrid.setAdapter(this.adapter);
        this.photoGrid.setOnItemClickListener(this.itemClickListener);
        this.photoGrid.setOnItemLongClickListener(this.itemLongClickListener);
    }

    /**
     * Adds one item per package not yet in themes, so a package answering several queries appears
     * once, with the label from its first match; the list must already exist, which collectThemes
     * ensures.
     */
    private void addThemes(PackageManager pkgManager, List<ResolveInfo> resolves) {
        for (int i = 0; i < resolves.size(); i++) {
            ResolveInfo info = (ResolveInfo) resolves.get(i);
            String packageName = info.activityInfo.packageName;
            boolean exist = false;
            for (ThemeItem theme : (List<ThemeItem>) this.themes) {
                if (TextUtils.equals(theme.packageName, packageName)) {
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                ThemeItem theme2 = new ThemeItem();
                theme2.label = info.activityInfo.loadLabel(pkgManager).toString();
                theme2.packageName = info.activityInfo.packageName;
                // The path comes from the label: label "Ocean" gives rootPath + "Cache/Ocean.jpg",
                // so two packages with the same label write to the same file.
                theme2.path = StoreHelper.rootPath + "Cache/" + theme2.label + ".jpg";
                this.themes.add(theme2);
            }
        }
    }

    static void copyWallpapers(WallpaperLocalView view) {
        boolean changed = false;
        for (ThemeItem item : (List<ThemeItem>) view.themes) {
            InputStream is = null;
            boolean fileOk = false;
            FileOutputStream fos = null;
            BufferedOutputStream bos = null;
            try {
                // Reads another package's resources; if the package is gone, the exception is
                // caught below and that item is skipped.
                Resources res = view.activity.createPackageContext(item.packageName, 2).getResources();
                // The string resource theme_wallpaper holds the drawable's name, resolved in a
                // second lookup; getIdentifier returns 0 when a name is missing, which skips the
                // item.
                int wallpaperId = res.getIdentifier("theme_wallpaper", "string", item.packageName);
                if (wallpaperId > 0) {
                    int drawableId = res.getIdentifier(res.getString(wallpaperId), "drawable", item.packageName);
                    if (drawableId > 0) {
                        is = res.openRawResource(drawableId);
                        fos = new FileOutputStream(new File(item.path));
                        bos = new BufferedOutputStream(fos);
                        // Both loops copy one byte per call, the first while at least 1024 bytes
                        // are reported available and the second until -1, so together they copy
                        // the whole stream.
                        while (is.available() >= 1024) {
                            bos.write(is.read());
                        }
                        int i;
                        while (true) {
                            i = is.read();
                            if (i == -1) {
                                break;
                            }
                            bos.write(i);
                        }
                        // Only set after the full copy, so a failure part way through keeps the
                        // file from being passed on.
                        fileOk = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e2) {
                    }
                }
                // The buffered stream is closed before the file stream so its buffered bytes reach
                // the file first.
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e3) {
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e4) {
                    }
                }
            }
            // With overwrite true, saveWallpaperCache returns false when the root copy and its
            // Cache/ copy report equal sizes, so unchanged wallpapers do not count as a change.
            if (fileOk && WallpaperCropperActivity.saveWallpaperCache(view.activity, Uri.fromFile(new File(item.path)), true)) {
                changed = true;
            }
        }
        if (changed) {
            // At most one broadcast per call, however many wallpapers were saved.
            view.activity.sendBroadcast(new Intent("action_theme_install_update"));
        }
    }

    static void collectThemes(WallpaperLocalView view) {
        // Reuses the existing list object, so any holder of the old reference sees it cleared and
        // refilled.
        if (view.themes != null) {
            view.themes.clear();
        } else {
            view.themes = new ArrayList();
        }
        try {
            PackageManager pkgManager = view.activity.getPackageManager();
            // The queries run in this fixed order, which decides which query supplies a package's
            // label when several match.
            view.addThemes(pkgManager, pkgManager.queryIntentActivities(new Intent("com.gau.go.launcherex.theme"), 0));
            view.addThemes(pkgManager, pkgManager.queryIntentActivities(new Intent("org.adw.launcher.THEMES"), 0));
            view.addThemes(pkgManager, pkgManager.queryIntentActivities(new Intent("com.norsalix.launcher.themes"), 0));
            Intent fedeIntent = new Intent("android.intent.action.MAIN");
            fedeIntent.addCategory("com.fede.launcher.THEME_ICONPACK");
            view.addThemes(pkgManager, pkgManager.queryIntentActivities(fedeIntent, 0));
            Intent andIntent = new Intent("android.intent.action.MAIN");
            andIntent.addCategory("com.anddoes.launcher.THEME");
            view.addThemes(pkgManager, pkgManager.queryIntentActivities(andIntent, 0));
        } catch (Exception e) {
        } catch (OutOfMemoryError e2) {
        }
    }
}
