/*
 * Maps layout resource ids to the data-binding classes for those layouts. The static block
 * registers each layout twice: by id to its name, and by root tag to its id. getDataBinder checks
 * that the view's tag matches the registered name, then builds the binding chosen by the id.
 * getDataBinderForViews reduces to the first view, and getLayoutId reverses the tag lookup. A
 * layout not registered here yields null or 0 instead of a binding.
 */
package com.norsalix.launcher.cool;

import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.iconlib.edit.studio.views.SeekbarContainerView;
import com.norsalix.launcher.databinding.IconShapeSettingBinding;

import java.util.HashMap;

import unnamed.AnalogClockLayoutBinding;
import unnamed.AppListItemBinding;
import unnamed.ApplistActivityBinding;
import unnamed.BlurBatteryRamStorageWeatherViewBinding;
import unnamed.BlurFrameWeatherViewBinding;
import unnamed.ClockBinding;
import unnamed.TextureConfigBinding;
import unnamed.FlipWidgetConfigBinding;
import unnamed.EditItemFontBinding;
import unnamed.FontScanViewHolder;
import unnamed.IconShapeBinding;
import unnamed.ItemBinding;
import unnamed.ConfigBinding;
import unnamed.DigitalClockBinding;
import unnamed.LauncherGuideBinding;
import unnamed.PrimeCloseAdBinding;
import unnamed.StickerItemBinding;
import unnamed.SubscriptionBinding;
import unnamed.TestLayoutBinding;
import unnamed.TextClockLayoutBinding;
import unnamed.WidgetSettingsBinding;

/**
 * The app module's layouts that are bound through DataBindingUtil, each with the binding that maps
 * its views. The other modules' layouts are mapped by their own mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout id to its bare layout name; a null lookup marks a layout this mapper does not
     * handle.
     */
    private static final SparseArray<String> LAYOUT_NAMES = new SparseArray<>();
    /**
     * Maps a root tag to its layout id, the reverse of LAYOUT_NAMES with the tag form added.
     */
    private static final HashMap<String, Integer> TAG_LAYOUTS = new HashMap<>();

    static {
        add(R.layout.activity_iconshape_layout, "activity_iconshape_layout");
        add(R.layout.activity_prime_pro, "activity_prime_pro");
        add(R.layout.applist_activity, "applist_activity");
        add(R.layout.blur_battery_ram_storage_weather_view, "blur_battery_ram_storage_weather_view");
        add(R.layout.blur_frame_weather_view, "blur_frame_weather_view");
        add(R.layout.dialog_quote_edit, "dialog_quote_edit");
        add(R.layout.edititem_font, "edititem_font");
        add(R.layout.edititem_font_scan, "edititem_font_scan");
        add(R.layout.flip_widget_config_layout, "flip_widget_config_layout");
        add(R.layout.icon_edit_main_layout, "icon_edit_main_layout");
        add(R.layout.launcher_guide, "launcher_guide");
        add(R.layout.lib_applist_item_layout, "lib_applist_item_layout");
        add(R.layout.lib_decoration_config_bottom_container, "lib_decoration_config_bottom_container");
        add(R.layout.lib_icon_edit_item_layout, "lib_icon_edit_item_layout");
        add(R.layout.lib_texture_config_bottom_container, "lib_texture_config_bottom_container");
        add(R.layout.prime_close_ad_layout, "prime_close_ad_layout");
        add(R.layout.sidebar_digit_clock_layout, "sidebar_digit_clock_layout");
        add(R.layout.smile_calendar_weather_view, "smile_calendar_weather_view");
        add(R.layout.sticker_item, "sticker_item");
        add(R.layout.test_layout, "test_layout");
        add(R.layout.widget_sdk_clock_widget_layout, "widget_sdk_clock_widget_layout");
        add(R.layout.widget_sdk_custom_text_clock_layout, "widget_sdk_custom_text_clock_layout");
    }

    /**
     * For example, add(R.layout.test_layout, "test_layout") stores "test_layout" under the id and
     * the id under the tag "layout/test_layout_0". Both maps are filled only here, which keeps
     * them in step.
     */
    private static void add(int layoutId, String name) {
        LAYOUT_NAMES.put(layoutId, name);
        TAG_LAYOUTS.put("layout/" + name + "_0", layoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(int layoutId, View view) {
        String name = LAYOUT_NAMES.get(layoutId);
        // Unregistered ids return null rather than throwing, so callers can fall back to other
        // mappers.
        if (name == null) {
            return null;
        }
        // A registered layout is rejected if its root lacks the tag or carries another layout's
        // tag. A missing tag throws RuntimeException, and a wrong one throws
        // IllegalArgumentException naming both the expected name and the received tag.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (!("layout/" + name + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        // This chain must hold a branch for every registered layout except the last one. A layout
        // added to the static block without its own branch here falls through to the final else
        // and wrongly gets a TextClockLayoutBinding.
        if (layoutId == R.layout.activity_iconshape_layout) {
            return new IconShapeSettingBinding(view);
        } else if (layoutId == R.layout.activity_prime_pro) {
            return new SubscriptionBinding(view);
        } else if (layoutId == R.layout.applist_activity) {
            return new ApplistActivityBinding(view);
        } else if (layoutId == R.layout.blur_battery_ram_storage_weather_view) {
            return new BlurBatteryRamStorageWeatherViewBinding(view);
        } else if (layoutId == R.layout.blur_frame_weather_view) {
            return new BlurFrameWeatherViewBinding(view);
        } else if (layoutId == R.layout.dialog_quote_edit) {
            return new ConfigBinding(view);
        } else if (layoutId == R.layout.edititem_font) {
            return new EditItemFontBinding(view);
        } else if (layoutId == R.layout.edititem_font_scan) {
            return new FontScanViewHolder(view);
        } else if (layoutId == R.layout.flip_widget_config_layout) {
            return new FlipWidgetConfigBinding(view);
        } else if (layoutId == R.layout.icon_edit_main_layout) {
            return new IconShapeBinding(view);
        } else if (layoutId == R.layout.launcher_guide) {
            return new LauncherGuideBinding(view);
        } else if (layoutId == R.layout.lib_applist_item_layout) {
            return new AppListItemBinding(view);
        } else if (layoutId == R.layout.lib_decoration_config_bottom_container) {
            return new WidgetSettingsBinding(view);
        } else if (layoutId == R.layout.lib_icon_edit_item_layout) {
            return new ItemBinding(view);
        } else if (layoutId == R.layout.lib_texture_config_bottom_container) {
            // The slot count 16 must stay above 15, the highest index read below. Each index must
            // be the slot that the passed ID_MAP gives to a view of the cast type, or the cast
            // throws ClassCastException.
            Object[] views = ViewDataBinding.mapBindings(view, 16, null, TextureConfigBinding.ID_MAP);
            return new TextureConfigBinding(null, view, (SeekbarContainerView) views[12], (TextView) views[6], (CheckBox) views[13],
                    (SwitchMaterial) views[8], (SeekbarContainerView) views[14], (SwitchMaterial) views[3], (SwitchMaterial) views[4],
                    (SeekbarContainerView) views[15], (AppCompatButton) views[7], (RecyclerView) views[10]);
        } else if (layoutId == R.layout.prime_close_ad_layout) {
            return new PrimeCloseAdBinding(view);
        } else if (layoutId == R.layout.sidebar_digit_clock_layout) {
            return new ClockBinding(view);
        } else if (layoutId == R.layout.smile_calendar_weather_view) {
            // The calendar box and the weekday labels tv1 to tv7, Sunday first.
            Object[] views = ViewDataBinding.mapBindings(view, 23, null, DigitalClockBinding.sViewsWithIds);
            // As with the texture layout, the count of 23 must stay above 22, the highest slot
            // read here.
            return new DigitalClockBinding(null, view, null, (ConstraintLayout) views[0], (TextView) views[16],
                    (TextView) views[17], (TextView) views[18], (TextView) views[19], (TextView) views[20],
                    (TextView) views[21], (TextView) views[22]);
        } else if (layoutId == R.layout.sticker_item) {
            return new StickerItemBinding(view);
        } else if (layoutId == R.layout.test_layout) {
            return new TestLayoutBinding(view);
        } else if (layoutId == R.layout.widget_sdk_clock_widget_layout) {
            return new AnalogClockLayoutBinding(view);
        } else {
            return new TextClockLayoutBinding(view);
        }
    }

    @Override
    public ViewDataBinding getDataBinderForViews(int layoutId, View[] views) {
        // An empty array or an unregistered id gives null. Otherwise only the first view is bound,
        // with the same tag checks as getDataBinder.
        if (views.length == 0 || LAYOUT_NAMES.get(layoutId) == null) {
            return null;
        }
        return getDataBinder(layoutId, views[0]);
    }

    @Override
    public int getLayoutId(String tag) {
        Integer layoutId = TAG_LAYOUTS.get(tag);
        // Unknown tags map to 0 rather than null, so callers test the result against 0.
        return layoutId == null ? 0 : layoutId;
    }
}
