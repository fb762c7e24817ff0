/*
 * A preference that records its bound view and, when given a holder whose target is a
 * ThemePreFragment, shows the current theme's icon as a preview. getView builds that icon and
 * places it in the widget frame of the fragment's iconThemePreference, which it finds through the
 * boundView recorded in onBindView. The preview therefore appears only after that preference has
 * been bound at least once.
 */
package com.norsalix.launcher.setting.sub;

import android.content.Context;
import android.content.pm.PackageManager;
import android.preference.Preference;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.setting.fragment.ThemePreFragment;

import unnamed.ConfigParser;
import unnamed.DeviceUtils;

public class CustomPreference extends Preference {
    public View boundView;
    /**
     * When null, getView does nothing extra. When set, its target must be a ThemePreFragment, or
     * the casts fail.
     */
    public ConfigParser previewHolder;

    public CustomPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final View getView(View convertView, ViewGroup parent) {
        View view = super.getView(convertView, parent);
        if (this.previewHolder != null) {
            ImageView imageView = new ImageView(((ThemePreFragment) this.previewHolder.target).mContext);
            String packageName = DeviceUtils.getThemePackageNameOrDefault(((ThemePreFragment) this.previewHolder.target).mContext);
            try {
                // The built-in theme packages and native use the app's own launcher icon; any
                // other package shows its installed application icon.
                if (TextUtils.equals(packageName, "com.norsalix.launcher.androidL") || TextUtils.equals(packageName, "com.norsalix.launcher.androidN_1") || TextUtils.equals(packageName, "com.norsalix.launcher.androidS8") || TextUtils.equals(packageName, "com.norsalix.launcher.androidS8.unity") || TextUtils.equals(packageName, "native") || TextUtils.equals(packageName, "com.norsalix.launcher.colortheme") || TextUtils.equals(packageName, "com.norsalix.launcher")) {
                    imageView.setImageResource(R.mipmap.ic_launcher_home);
                } else {
                    imageView.setImageDrawable(((ThemePreFragment) this.previewHolder.target).mContext.getPackageManager().getApplicationIcon(packageName));
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            CustomPreference iconThemePreference = ((ThemePreFragment) this.previewHolder.target).iconThemePreference;
            // The preview goes into the widget frame of the fragment's icon theme preference,
            // which may be a different instance from this one.
            ViewGroup widgetFrame = iconThemePreference.boundView == null ? null : (ViewGroup) iconThemePreference.boundView.findViewById(android.R.id.widget_frame);
            if (!(widgetFrame == null)) {
                widgetFrame.setVisibility(View.VISIBLE);
                Context c = iconThemePreference.getContext();
                // The same pixel size is used for width and height, so the preview is square.
                int color = c.getResources().getDimensionPixelOffset(R.dimen.icon_list_preference_preview_width);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(color, color);
                int childCount = widgetFrame.getChildCount();
                // Old children are removed so that repeated getView calls replace the preview
                // instead of stacking copies.
                if (childCount > 0) {
                    widgetFrame.removeViews(0, childCount);
                }
                widgetFrame.addView(imageView, params);
            }
        }
        return view;
    }

    @Override
    public final void onBindView(View view) {
        // Recorded before binding so other code can reach this row's widget frame.
        this.boundView = view;
        super.onBindView(view);
    }
}
