/*
 * Picker tile for a resolved app component. inflateView shows the component's label with its icon,
 * sized to an iconSize square, above the text. apply rebuilds the activity's live-wallpaper child
 * list from childItems. Each created view gets its item as tag and the activity as click listener.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.norsalix.launcher.cool.R;

import java.util.ArrayList;

public final class ThirdPartyWallpaperItem extends PickerTile {
    public final ArrayList childItems = new ArrayList();
    public final ArrayList childViews = new ArrayList();
    public final ResolveInfo resolveInfo;
    public final int iconSize;

    public ThirdPartyWallpaperItem(ResolveInfo resolveInfo, int iconSize) {
        this.resolveInfo = resolveInfo;
        this.iconSize = iconSize;
    }

    @Override
    public final View inflateView(WallpaperPickerActivity wallpaperPickerActivity, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The view is kept in the inherited view field, which is also what this method returns.
        this.view = layoutInflater.inflate(R.layout.wallpaper_picker_third_party_item, viewGroup, false);
        TextView textView = (TextView) view.findViewById(R.id.wallpaper_item_label);
        PackageManager packageManager = wallpaperPickerActivity.getPackageManager();
        ResolveInfo resolveInfo = this.resolveInfo;
        textView.setText(resolveInfo.loadLabel(packageManager));
        Drawable icon = resolveInfo.loadIcon(wallpaperPickerActivity.getPackageManager());
        // setCompoundDrawables uses the drawable's bounds as they are, unlike the
        // WithIntrinsicBounds variant, so the bounds must be set. With iconSize 48 the icon draws
        // at 48 by 48.
        icon.setBounds(new Rect(0, 0, this.iconSize, iconSize));
        // Only the top slot is filled, so the icon sits above the label.
        textView.setCompoundDrawables(null, icon, null, null);
        return this.view;
    }

    @Override
    public final void apply(WallpaperPickerActivity wallpaperPickerActivity) {
        int i;
        ViewGroup childList = (ViewGroup) wallpaperPickerActivity.findViewById(R.id.live_wallpaper_child_list);
        // Both the container and childViews are cleared first, so repeated apply calls do not
        // stack duplicate rows.
        childList.removeAllViews();
        childViews.clear();
        for (i = 0; i < childItems.size(); i++) {
            View childView = ((LiveWallpaperChildItem) childItems.get(i)).createView(wallpaperPickerActivity, LayoutInflater.from(wallpaperPickerActivity), childList);
            childViews.add(childView);
            // The tag links the view back to its item, so a click handler can read the item from
            // the clicked view.
            childView.setTag(childItems.get(i));
        }
        // All views are created before any is attached. This loop attaches them in the same order
        // as childItems and sets the activity as their click listener.
        for (i = 0; i < childViews.size(); i++) {
            View view = (View) childViews.get(i);
            childList.addView(view);
            view.setOnClickListener(wallpaperPickerActivity);
        }
    }
}
