/*
 * Keeps one lazily built set of sidebar handle settings, computed from display metrics, resources
 * and default shared preferences. getInstance builds it with the application context, derives
 * pixel sizes from the density, then loads preferences, which also place the handle using screen
 * height, hotseat height and orientation. loadPreferences can be called again later to refresh the
 * fields.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Point;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.norsalix.launcher.cool.R;
import com.norsalix.sidebar.SwitchService;

public final class SidebarSettings {
   public static SidebarSettings instance;
   public int handleStart;
   public int handleHeight;
   public int handleLocation;
   public int handleColor;
   public float handleOpacity;
   public int handleWidth;
   public int baseSizeDp;
   public float density;
   public boolean autoHideHandle;
   public boolean animateEnabled;
   public boolean handleEnabled;
   public int transparentColor;
   public WindowManager windowManager;
   public int minimumHeight;
   public boolean showThumbnails;
   public int thumbnailMarginLarge;
   public int thumbnailMarginSmall;
   public int thumbnailWidth;
   public int thumbnailHeight;
   public int hotseatHeight;

   public static SidebarSettings getInstance(Context context) {
      if(instance == null) {
         // The application context keeps the cached singleton from holding an Activity.
         context = context.getApplicationContext();
         SidebarSettings settings = new SidebarSettings();
         // loadPreferences below overwrites these, and its fallbacks match them.
         settings.handleLocation = 1;
         settings.animateEnabled = true;
         settings.baseSizeDp = 60;
         settings.handleEnabled = false;
         settings.hotseatHeight = -1;
         // Touches ThemeUtils so that its static state is initialized.
         int[] themeValues = ThemeUtils.VALUES;
         // Stays -1 when no hotseat height was saved; loadHandlePosition subtracts it, so that
         // case adds one pixel.
         settings.hotseatHeight = PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_sidebar_hotseat_height", -1);
         settings.density = context.getResources().getDisplayMetrics().density;
         settings.windowManager = (WindowManager)context.getSystemService("window");
         Point size = new Point();
         settings.windowManager.getDefaultDisplay().getSize(size);
         settings.transparentColor = context.getResources().getColor(R.color.sidebar_color_transparent);
         float density = settings.density;
         // 60 dp in pixels: density 2.625 gives 157.5 + 0.5, truncated to 158.
         settings.minimumHeight = (int)(60.0F * density + 0.5D);
         Math.round(5.0F * density);
         settings.showThumbnails = true;
         settings.thumbnailMarginLarge = Math.round(80.0F * density);
         settings.thumbnailMarginSmall = Math.round(40.0F * density);
         Math.round(100.0F * density);
         Math.round(60.0F * density);
         Math.round(60.0F * density);
         Math.round(60.0F * density);

         // If a lookup throws, that field and any after it keep 0.
         try {
            settings.thumbnailWidth = context.getResources().getDimensionPixelSize(R.dimen.thumbnail_width);
            settings.thumbnailHeight = context.getResources().getDimensionPixelSize(R.dimen.thumbnail_height);
         } catch (Exception e) {
            ;
         }

         SizedColorDrawable placeholder = new SizedColorDrawable(-16777216);
         placeholder.width = settings.thumbnailWidth;
         placeholder.height = settings.thumbnailHeight;
         settings.loadPreferences(context, PreferenceManager.getDefaultSharedPreferences(context));
         // instance is set only after loading succeeds, so a throw earlier leaves it null and the
         // next call builds again.
         instance = settings;
      }

      return instance;
   }

   public final int getScreenHeight() {
      DisplayMetrics metrics = new DisplayMetrics();
      // Metrics are read fresh on each call, so the result follows the current display size and
      // rotation.
      this.windowManager.getDefaultDisplay().getMetrics(metrics);
      return metrics.heightPixels;
   }

   public final int getScreenWidth() {
      DisplayMetrics metrics = new DisplayMetrics();
      this.windowManager.getDefaultDisplay().getMetrics(metrics);
      return metrics.widthPixels;
   }

   public final int getMenuWidth(SwitchService service) {
      // In "not full screen" mode the menu is narrower by the slidingmenu_offset dimension; any
      // other mode gets the full screen width.
      return "not full screen".equals(ThemeUtils.getScreenMode(service))?this.getScreenWidth() - service.getResources().getDimensionPixelSize(R.dimen.slidingmenu_offset):this.getScreenWidth();
   }

   public final void loadHandlePosition(Context context, SharedPreferences prefs) {
      // Needs minimumHeight, hotseatHeight and windowManager already set, which getInstance does
      // before loading preferences.
      int defaultHeight = this.minimumHeight;
      // Default handle start, as a percentage of the screen height.
      int defaultStart = (this.getScreenHeight() - this.hotseatHeight - defaultHeight / 2) / (this.getScreenHeight() / 100);
      boolean useLandscape;
      if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
         useLandscape = true;
      } else {
         useLandscape = false;
      }

      // Landscape keys are used only when the device is landscape and the resource flag allows it;
      // otherwise the portrait keys apply, even in landscape.
      useLandscape = useLandscape & context.getResources().getBoolean(R.bool.hotseat_transpose_layout_with_orientation);
      if(useLandscape) {
         this.handleStart = prefs.getInt("handle_pos_start_relative_land", defaultStart);
         this.handleHeight = prefs.getInt("handle_height_land", defaultHeight);
      } else {
         this.handleStart = prefs.getInt("handle_pos_start_relative_port", defaultStart);
         this.handleHeight = prefs.getInt("handle_height_port", defaultHeight);
      }

   }

   public final void loadPreferences(Context context, SharedPreferences prefs) {
      this.handleLocation = prefs.getInt("drag_handle_location_new", 1);
      this.animateEnabled = prefs.getBoolean("animate", true);
      // baseSizeDp is always 60 here; no preference is read for it.
      this.baseSizeDp = Integer.valueOf("60");
      prefs.getBoolean("show_rambar", false);
      this.loadHandlePosition(context, prefs);
      int baseSize = this.baseSizeDp;
      float paddedSize;
      paddedSize = (float)(baseSize + 8);
      float density = this.density;
      Math.round(paddedSize * density);
      Math.round((baseSize + 24) * density);
      // Falls back to the transparent color read in getInstance, so that must be set first.
      this.handleColor = prefs.getInt("drag_handle_color", this.transparentColor);
      // Stored as a whole percent: the default 30 becomes 0.3.
      this.handleOpacity = (float)prefs.getInt("drag_handle_opacity", 30) / 100.0F;
      this.autoHideHandle = prefs.getBoolean("auto_hide_handle", false);
      this.handleEnabled = prefs.getBoolean("drag_handle_enable", false);
      Integer.valueOf("0").intValue();
      // 20 dp rounded: density 2.625 gives 52.5, which rounds to 53.
      this.handleWidth = Math.round(20.0F * density);
   }
}
