/*
 * Shows installed icon packs in a recycler tab and reacts to taps on its entries. The constructor
 * inflates the layout, connects a `ThemeAdapter` that reports clicks back to this view, and
 * registers a receiver for package additions and removals. `release` must be called later to
 * unregister that receiver. `loadThemes` runs a refresh task on a background executor. A tap on
 * the "search more" entry opens a store search, and a tap on an icon pack opens an apply/uninstall
 * dialog.
 */
package com.welrovan.lib.theme;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.welrovan.lib.theme.beans.ThemeDataBeans;
import com.norsalix.launcher.cool.R;

import java.util.ArrayList;

import unnamed.AsyncExecutor;
import unnamed.DialogClickListener;
import unnamed.IconPackRefreshTask;
import unnamed.ReceiverDispatcher;
import unnamed.ThemeAdapter;
import unnamed.ThemeClickListener;

public class IconPackView extends TabView
        implements ThemeClickListener {
    public static final int defaultValue;
    public final Context context;
    /**
     * Stays null until something fills it, and while null every click is ignored by
     * `onThemeClick`'s guard.
     */
    public ArrayList themes;
    public ThemeAdapter themeAdapter;
    public boolean loaded = true;
    public ReceiverDispatcher listener;
    /**
     * Starts empty, and `setApply` replaces a null argument with this app's own package name.
     */
    public String applyPackage = "";
    public ThemeRecyclerView recyclerView;

    public IconPackView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public IconPackView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.iconpack_recyclerview_layout, this, true);
        this.recyclerView = findViewById(R.id.recyclerview);
        this.themeAdapter = new ThemeAdapter(context);
        this.themeAdapter.listener = this;
        this.recyclerView.setThemeRecyclerAdapter(this.themeAdapter);
        // This receiver object is the one that `release` unregisters, so the same instance must be
        // kept.
        this.listener = new ReceiverDispatcher(this, 18);
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a "package:" data URI, so the filter only matches with this
        // scheme added.
        filter.addDataScheme("package");
        context.registerReceiver(this.listener, filter);
    }

    /** Stops following package changes. */
    public final void release() {
        // Unregistering a receiver that is not registered throws `IllegalArgumentException`, so
        // this must run at most once after each registration.
        context.unregisterReceiver(this.listener);
    }

    @Override
    public void setApply(String packageName) {
        this.applyPackage = packageName;
        // The field gets the fallback name, but `super.setApply` still receives the original
        // argument, which may be null.
        if (packageName == null) {
            this.applyPackage = context.getPackageName();
        }
        super.setApply(packageName);

    }

    @Override
    public final void onThemeClick(int i, ThemeDataBeans themeDataBeans) {
        if (themes != null && i < themes.size()) {
            if (themeDataBeans.mIsSearchMore) {
                Intent intent = new Intent("android.intent.action.VIEW");
                // Tries the Play Store app first; without it, the web search URL is tried, and
                // with neither available a toast is shown.
                intent.setData(Uri.parse("market://search?q=IconPack"));
                intent.setPackage("com.android.vending");
                try {
                    context.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    intent.setData(Uri.parse("https://play.google.com/store/search?q=IconPack"));
                    // Clearing the package lets any activity that handles https URLs, such as a
                    // browser, open the fallback.
                    intent.setPackage(null);
                    try {
                        context.startActivity(intent);
                        return;
                    } catch (ActivityNotFoundException e2) {
                        Toast.makeText(context, "No Google Play app found", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
            if (themeDataBeans.mIsIconPack) {
                final MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(context, R.style.LibTheme_MD_Dialog);
                final String packageName = themeDataBeans.mThemePackageName;
                ArrayList arrayList = new ArrayList();
                arrayList.add(context.getString(R.string.theme_apply));
                arrayList.add(context.getString(R.string.theme_uninstall));
                // The labels are copied into an array in the order apply, uninstall, and the click
                // listener receives this same array.
                final String[] strArr = new String[arrayList.size()];
                for (int i2 = 0; i2 < arrayList.size(); i2++) {
                    strArr[i2] = (String) arrayList.get(i2);
                }
                materialAlertDialogBuilder.setItems(strArr, new DialogClickListener(2, this, strArr, themeDataBeans, packageName));

                // The builder's background is cast to `MaterialShapeDrawable` so its corners can
                // be rounded, and a null background is skipped.
                MaterialShapeDrawable backgroundDrawable = (MaterialShapeDrawable) materialAlertDialogBuilder.getBackground();
                if(backgroundDrawable != null){
                    backgroundDrawable.setCornerSize(getResources().getDimension(R.dimen.round_corner_28));
                }

                // The dialog is shown first because its list view and window sizing are only in
                // place after `show`.
                AlertDialog  create = materialAlertDialogBuilder.show();

                ListView listView = create.getListView();
                if(listView!=null){

                    ViewGroup.LayoutParams params = listView.getLayoutParams();
                    if(params!=null){
                        // The width is written into the existing params object; no new params are
                        // set on the list.
                        params.width=(int)getResources().getDimension(R.dimen.theme_install_choose_list_wigth);
                    }
                    listView.setDivider(getResources().getDrawable(R.drawable.list_divider_material));
                }

                Window window = create.getWindow();

                if(window!=null){

                    // The window takes the same width as the list, and its height wraps the
                    // content.
                    window.setLayout((int)getResources().getDimension(R.dimen.theme_install_choose_list_wigth), WindowManager.LayoutParams.WRAP_CONTENT);
                }
            }
        }
    }

    public final void loadThemes() {
        // Runs the refresh off the UI thread.
        AsyncExecutor.execute(new IconPackRefreshTask(this, 0));
    }

    static {
        defaultValue = 0;
    }
}
