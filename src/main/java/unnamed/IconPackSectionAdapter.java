/*
 * Builds a horizontally scrolling row of text buttons: "Default" first, then one per distinct
 * package whose activity answers the "org.adw.launcher.THEMES" intent. Tapping a button replaces
 * the contents of packs with an IconPack2Option for that name and marks only that button as
 * selected. manager, themeViewModel and wallpaperModel are kept but never read in this class.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.customization.model.iconpack.IconPack2Option;
import com.android.wallpaper.picker.SectionView;

import java.util.ArrayList;
import java.util.List;

/**
 * Section of the customization picker listing "Default" and the installed icon packs. The chosen
 * pack is the first (and only) entry of packs.
 */
public final class IconPackSectionAdapter implements SectionFactory {
    public final ShapeOptionsManager manager;
    public final ThemeViewModel themeViewModel;
    public final WallpaperModel wallpaperModel;
    public final ArrayList<IconPack2Option> packs = new ArrayList<>();

    public IconPackSectionAdapter(ShapeOptionsManager manager, ThemeViewModel themeViewModel, WallpaperModel wallpaperModel) {
        this.manager = manager;
        this.themeViewModel = themeViewModel;
        this.wallpaperModel = wallpaperModel;
    }

    @Override
    public final SectionView createView(Context context) {
        SectionView sectionView = new SectionView(context);
        HorizontalScrollView scroller = new HorizontalScrollView(context);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        scroller.addView(row);
        sectionView.addView(scroller);
        ArrayList<String> names = new ArrayList<>();
        names.add("Default");
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> found = pm.queryIntentActivities(new Intent("org.adw.launcher.THEMES"), 0);
        for (ResolveInfo info : found) {
            // One package can have several activities that answer the intent, so the contains
            // check keeps a single button per package, in query order.
            if (!names.contains(info.activityInfo.packageName)) {
                names.add(info.activityInfo.packageName);
            }
        }
        // 12 dp in pixels; at density 2.0 this gives 24 px, and the int cast truncates any
        // fraction.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (String name : names) {
            TextView item = new TextView(context);
            item.setText(name);
            item.setPadding(padding, padding, padding, padding);
            // The lambda captures row and name, so select can clear the other buttons and record
            // the tapped name.
            item.setOnClickListener(v -> select(row, v, name));
            row.addView(item);
        }
        return sectionView;
    }

    private void select(LinearLayout row, View chosen, String name) {
        // Clearing before adding keeps packs at no more than one entry.
        packs.clear();
        packs.add(new IconPack2Option(name));
        for (int i = 0; i < row.getChildCount(); i++) {
            // Compares by identity, so the button picked earlier loses its selected state.
            row.getChildAt(i).setSelected(row.getChildAt(i) == chosen);
        }
    }
}
