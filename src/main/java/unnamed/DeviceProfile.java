/*
 * Derives every size in one pass of load, from display metrics, default shared preferences and
 * resources; the constructor runs it, and it can be run again to pick up changed settings. Order
 * matters: the dock icon size feeds the dock height, and the search bar height and dock height
 * feed getWorkspacePadding, which the cell sizes subtract. The drawer grid falls back to the
 * desktop grid, and landscape drawer sizes default to the portrait ones swapped. settings joins
 * the stored grids and sizes into one string.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import com.norsalix.launcher.cool.R;

/**
 * Sizes of the desktop grid, its icons and labels, the dock, folders and the app drawer for the
 * current screen and the user's grid and size preferences.
 */
public final class DeviceProfile {
    public int width;
    public int height;
    public int widthPx;
    public int heightPx;
    public int totalWidth;
    public int totalHeight;
    public float widthDp;
    public float heightDp;
    public boolean isLandscape;
    public boolean isTablet;

    public float rows;
    public float columns;
    public float numRows;
    public float numColumns;
    public int numHotseatIcons;

    public int availableWidthPx;
    public int availableHeightPx;
    public int edgeMargin;
    public int searchBarHeight;
    public int hotseatBottom;
    public int cellWidthPx;
    public int cellHeightPx;
    public int cellBottom;

    public int iconSizePx;
    public float iconSizeDp;
    public int hotseatIconSizePx;
    public int drawerIconSizePx;
    public float iconTextSize;
    public float desktopTextSize;
    public float labelTextSize;
    public float defaultTextSize;
    public Typeface iconTypeface;
    public int iconTypefaceStyle;
    public Typeface labelTypeface;
    public int labelTypefaceStyle;
    public boolean compactLabels;
    public boolean noIconPadding;

    public int folderColumns;
    public int folderCellWidth;
    public int folderCellHeight;
    public int folderCellGap;
    public int intRows;
    public int intColumns;

    public int columnCount;
    public int overviewColumns;
    public int drawerRows;
    public int drawerColumns;
    public int landscapeDrawerRows;
    public int landscapeDrawerColumns;
    public float drawerTextSizeBase;
    public float drawerSmallTextSize;
    public float drawerTextSize;

    public DeviceProfile(Context context) {
        load(context);
    }

    /** Reads the sizes again from the screen and the stored settings. */
    public void load(Context context) {
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        float density = dm.density;

        widthPx = dm.widthPixels;
        heightPx = dm.heightPixels;
        width = widthPx;
        height = heightPx;
        totalWidth = widthPx;
        totalHeight = heightPx;
        widthDp = widthPx / density;
        heightDp = heightPx / density;
        isLandscape = widthPx > heightPx;
        isTablet = res.getBoolean(R.bool.is_tablet);

        // Each grid size tries the stored preference, then a stored default, then the resource;
        // the "cloumn" spelling must match the keys already written.
        rows = prefs.getInt("pref_desktop_grid_row_size",
                prefs.getInt("pref_desktop_grid_row_size_default", res.getInteger(R.integer.config_desktop_grid_row)));
        columns = prefs.getInt("pref_desktop_grid_cloumn_size",
                prefs.getInt("pref_desktop_grid_cloumn_size_default", res.getInteger(R.integer.config_desktop_grid_column)));
        numRows = rows;
        numColumns = columns;
        numHotseatIcons = DeviceUtils.getDockIconCount(context);

        int baseIconSize = res.getDimensionPixelSize(R.dimen.app_icon_size);
        // Scales multiply and the result truncates, e.g. base 48 px × 1.0 × 1.2 gives 57.6, stored
        // as 57.
        iconSizePx = (int) (baseIconSize * DeviceUtils.getIconScale(context) * DeviceUtils.getDesktopIconScale(context));
        iconSizeDp = iconSizePx / density;
        hotseatIconSizePx = (int) (baseIconSize * DeviceUtils.getDockIconSize(context));
        drawerIconSizePx = (int) (baseIconSize * DeviceUtils.getDrawerIconScale(context));
        defaultTextSize = 12.0f;
        // E.g. 12 × 1.1 desktop scale × 1.0 global scale gives 13.2.
        iconTextSize = defaultTextSize * prefs.getFloat("pref_desktop_text_size", 1.0f) * prefs.getFloat("pref_theme_all_text_size", 1.0f);
        desktopTextSize = iconTextSize;
        labelTextSize = defaultTextSize * DeviceUtils.getFolderTextSize(context);
        iconTypeface = ThemeFontHelper.loadTypeface(context);
        // A null typeface falls back to the NORMAL style.
        iconTypefaceStyle = iconTypeface != null ? iconTypeface.getStyle() : Typeface.NORMAL;
        labelTypeface = iconTypeface;
        labelTypefaceStyle = iconTypefaceStyle;
        // Screens of at most 4 inches diagonal are compact.
        compactLabels = Math.sqrt((double) widthPx * widthPx + (double) heightPx * heightPx) / dm.densityDpi <= 4.0;
        noIconPadding = prefs.getBoolean("pref_desktop_hide_icon_label", false);

        edgeMargin = (int) (8 * density);
        // The search bar takes 48 dp only when shown, e.g. 144 px at density 3.
        searchBarHeight = prefs.getBoolean("pref_show_search_bar", false) ? (int) (48 * density) : 0;
        // E.g. a 144 px dock icon with an edge margin of 24 px gives 144 + 96 = 240 px.
        hotseatBottom = hotseatIconSizePx + 4 * edgeMargin;
        int statusBarHeight = 0;
        // getIdentifier returns 0 when the system dimen is absent, leaving the status bar height
        // at 0.
        int statusBarId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarId > 0) {
            statusBarHeight = res.getDimensionPixelSize(statusBarId);
        }
        availableWidthPx = widthPx;
        availableHeightPx = heightPx - statusBarHeight;
        // This must come after searchBarHeight and hotseatBottom are set, since the padding reads
        // them; e.g. 1080 px wide with 24 px side margins and 5 columns gives (1080 − 48) / 5 =
        // 206.4, truncated to 206.
        Rect padding = getWorkspacePadding(1);
        cellWidthPx = (int) ((availableWidthPx - padding.left - padding.right) / columns);
        cellHeightPx = (int) ((availableHeightPx - padding.top - padding.bottom) / rows);
        cellBottom = cellHeightPx;

        intRows = prefs.getInt("pref_max_folder_grid_row_size", 4);
        intColumns = prefs.getInt("pref_max_folder_grid_column_size", 4);
        folderColumns = intColumns;
        folderCellWidth = cellWidthPx;
        folderCellHeight = cellHeightPx;
        folderCellGap = edgeMargin / 2;

        drawerRows = DeviceUtils.getDrawerGridRowSize(context);
        drawerColumns = DeviceUtils.getDrawerGridColumnSize(context);
        // Non-positive drawer sizes mean none was chosen, so the desktop grid is used.
        if (drawerRows <= 0) {
            drawerRows = (int) rows;
        }
        if (drawerColumns <= 0) {
            drawerColumns = (int) columns;
        }
        // Only the first load writes the default-size keys, storing the portrait grid and its swap
        // for landscape, e.g. 5 rows × 4 columns stores a landscape default of 4 × 5; commit
        // writes synchronously.
        if (!prefs.contains("pref_drawer_grid_row_sizepref_default_size")) {
            prefs.edit().putInt("pref_drawer_grid_row_sizepref_default_size", (int) rows).putInt("pref_drawer_grid_cloumn_sizepref_default_size", (int) columns)
                    .putInt("pref_drawer_landscape_grid_row_sizepref_default_size", (int) columns).putInt("pref_drawer_landscape_grid_cloumn_sizepref_default_size", (int) rows).commit();
        }
        // Without stored landscape sizes, the portrait drawer grid is swapped: rows take
        // drawerColumns and columns take drawerRows.
        landscapeDrawerRows = prefs.getInt("pref_drawer_landscape_grid_row_size", drawerColumns);
        landscapeDrawerColumns = prefs.getInt("pref_drawer_landscape_grid_cloumn_size", drawerRows);
        // overviewColumns takes the row count of the current orientation, not a column count.
        columnCount = isLandscape ? landscapeDrawerColumns : drawerColumns;
        overviewColumns = isLandscape ? landscapeDrawerRows : drawerRows;
        drawerTextSizeBase = iconTextSize * prefs.getFloat("pref_drawer_text_size", 1.0f);
        // Small text is 85% of the base, e.g. 13.2 becomes 11.22.
        drawerSmallTextSize = drawerTextSizeBase * 0.85f;
        drawerTextSize = drawerTextSizeBase;
    }

    /**
     * The stored settings that the launcher is laid out with: the desktop, drawer and folder grids,
     * the icon sizes of the desktop, dock and drawer, and the text sizes.
     */
    public String settings() {
        // Desktop rows and columns are floats, so they print with a decimal, e.g. "5.0 x 4.0, 5 x
        // 4, ...".
        return numRows + " x " + numColumns + ", " + drawerRows + " x " + drawerColumns + ", " + landscapeDrawerRows + " x "
                + landscapeDrawerColumns + ", " + intRows + " x " + intColumns + ", " + iconSizePx + ", " + hotseatIconSizePx + ", "
                + drawerIconSizePx + ", " + iconTextSize + ", " + labelTextSize + ", " + drawerTextSizeBase;
    }

    /**
     * Room the desktop leaves around its grid: the edge margin at the sides, the search bar on top
     * and the dock at the bottom.
     */
    public Rect getWorkspacePadding(int orientation) {
        // The same rect comes back for any argument; e.g. density 3 with the search bar shown and
        // a 240 px dock gives (24, 144, 24, 240).
        return new Rect(edgeMargin, searchBarHeight, edgeMargin, hotseatBottom);
    }
}
