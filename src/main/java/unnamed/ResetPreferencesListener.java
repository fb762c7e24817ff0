/*
 * Dialog click handler for a settings fragment, with two behaviours chosen by mode. Mode 0 stages
 * a large set of launcher preferences in one editor, using fixed values or stored defaults,
 * commits them, imports preset settings and dismisses the dialog. Any other mode passes the choice
 * on to the fragment's confirmReset or cancelReset and then dismisses. The fragment and mode are
 * fixed at construction, so each instance always performs the same behaviour.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.norsalix.launcher.Folder;
import com.norsalix.launcher.LauncherProvider;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.setting.fragment.MorePreFragment;

public final class ResetPreferencesListener implements DialogInterface.OnClickListener {
	
	public final MorePreFragment fragment;
	/**
	 * Mode 0 selects the full reset, and every other value selects the confirm-or-cancel
	 * forwarding.
	 */
	public final int mode;

	public ResetPreferencesListener(MorePreFragment fragment, int mode) {
		this.mode = mode;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (this.mode) {
			case 0: {
				final Context activity = this.fragment.getActivity();
				// Every change below is staged in this one editor and applied together at commit.
				final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
				// The grid row and column counts come from a stored key ending in _default when
				// that key is present, and from the resource integer otherwise. For example, with
				// no stored default and a resource value of 5, the row size becomes 5.
				editor.putInt("pref_desktop_grid_row_size", PreferenceManager.getDefaultSharedPreferences(activity).getInt("pref_desktop_grid_row_size_default", activity.getResources().getInteger(R.integer.config_desktop_grid_row)));
				editor.putInt("pref_desktop_grid_cloumn_size", PreferenceManager.getDefaultSharedPreferences(activity).getInt("pref_desktop_grid_cloumn_size_default", activity.getResources().getInteger(R.integer.config_desktop_grid_column)));
				editor.putBoolean("pref_persistent_search_bar", false);
				editor.putString("pref_search_page_style", "native_search_page");
				editor.putInt("pref_search_bar_color", -1);
				editor.putInt("pref_search_bar_logo", 0);
				// Removed keys are absent after commit, so any later read of them returns the
				// caller's own fallback value.
				editor.remove("pref_drawer_grid_row_size");
				editor.remove("pref_drawer_grid_cloumn_size");
				editor.remove("pref_drawer_landscape_grid_row_size");
				editor.remove("pref_drawer_landscape_grid_cloumn_size");
				// Index 0 of defaultSpan holds the row limit and index 1 the column limit.
				editor.putInt("pref_max_folder_grid_row_size", DeviceUtils.defaultSpan[0]);
				editor.putInt("pref_max_folder_grid_column_size", DeviceUtils.defaultSpan[1]);
				editor.putInt("pref_iconbg_transparent", 127);
				editor.putInt("pref_drawer_iconbg_color", -16777216);
				editor.putFloat("pref_dock_icon_size", 1.0F);
				// The dock icon count is stored as the string form of the resource integer, so a
				// value of 5 is stored as "5".
				editor.putString("pref_dock_icons", "" + activity.getResources().getInteger(R.integer.config_dock_num));
				editor.putString("pref_app_drawer_icon_position", "1");
				editor.putBoolean("pref_enable_wallpaper_scrolling", true);
				editor.putFloat("pref_desktop_text_size", 1.0F);
				editor.putFloat("pref_drawer_text_size", 1.0F);
				editor.putFloat("pref_folder_text_size", 1.0F);
				editor.putFloat("pref_theme_all_text_size", 1.0F);
				editor.putFloat("pref_icon_scale", 1.0F);
				editor.putFloat("pref_desktop_icon_scale", 1.0F);
				editor.putFloat("pref_drawer_icon_scale", 1.0F);
				editor.putFloat("pref_folder_icon_scale", 1.0F);
				editor.putBoolean("pref_show_search_bar", false);
				editor.putBoolean("pref_destop_enable_infinite_scrolling", false);
				editor.putBoolean("pref_drawer_enable_infinite_scrolling", true);
				// The badge flags copy their stored _default values and fall back to false when
				// those keys are missing.
				editor.putBoolean("pref_more_missed_call_count", PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("pref_more_missed_call_count_default", false));
				editor.putBoolean("pref_more_unread_sms_count", PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("pref_more_unread_sms_count_default", false));
				editor.putBoolean("pref_more_unread_gmail_count", false);
				// DeviceUtils supplies the component strings for the call and SMS badges on this
				// device.
				editor.putString("pref_more_missed_call_count_string", DeviceUtils.getDefaultMissedCallComponent(activity));
				editor.putString("pref_more_unread_sms_count_string", DeviceUtils.getDefaultUnreadSmsComponent(activity));
				editor.putString("pref_more_unread_gmail_count_string", "com.google.android.gm;com.google.android.gm.ConversationListActivityGmail;");
				editor.putBoolean("pref_key_persistent", true);
				editor.putString("pref_dock_pages", "1");
				editor.putBoolean("pref_drawer_reset_position", false);
				editor.putString("pref_desktop_horizontal_margin", "1");
				editor.putString("pref_desktop_vertical_margin", "1");
				editor.putBoolean("pref_desktop_lock_desktop", false);
				editor.putBoolean("pref_desktop_hide_notification_bar", false);
				editor.putString("pref_guesture_swipe_down", "1");
				// Device styles 2, 3 and 4 all store "13" as the swipe-up action, and every other
				// style keeps "8". For example, style 1 stores "8" and style 3 stores "13".
				final int deviceType = DeviceUtils.getDesktopEditModeStyle(activity);
				String swipeUpAction = "8";
				if (deviceType == 2) {
					swipeUpAction = "13";
				} else if (deviceType == 4) {
					swipeUpAction = "13";
				} else if (deviceType == 3) {
					swipeUpAction = "13";
				}

				editor.putString("pref_guesture_swipe_up", swipeUpAction);
				editor.putString("pref_guesture_pinch_in", "0");
				editor.putString("pref_guesture_pinch_out", "0");
				editor.putString("pref_guesture_desktop_double_tap", "0");
				editor.putString("pref_guesture_two_fingers_down", "0");
				editor.putString("pref_guesture_two_fingers_up", "0");
				editor.putString("pref_guesture_two_fingers_rotate_ccw", "0");
				editor.putString("pref_guesture_two_fingers_rotate_cw", "0");
				editor.putString("pref_guesture_long_press_menu_button", "0");
				editor.putBoolean("pref_desktop_hide_desktop_indicator", false);
				editor.putBoolean("pref_dock_enable_dock", true);
				String desktopTransEffectName="Standard";
				  editor.putString("pref_desktop_transition_effect", desktopTransEffectName);
				editor.putBoolean("pref_desktop_hide_shadow", true);
				  editor.putString("pref_drawer_transition_effect", "Standard");
				  editor.putString("pref_drawer_transition_animation", "Zoom");
				  editor.putString("pref_folder_transition_animation", "Zoom");
				  editor.putBoolean("pref_dock_allow_widgets_in_dock", false);
				  // Passing null to putString is equivalent to removing the key, per the
				  // SharedPreferences editor contract.
				  editor.putString("pref_dock_app_up_and_down", null);
				  editor.putBoolean("pref_dock_app_up_and_down_enable", false);
				  editor.putBoolean("pref_desktop_transparent_status_bar_clone", false);
				  editor.putBoolean("pref_desktop_show_notification", false);
				editor.putInt("pref_desktop_icon_label_color", -1);
				editor.putInt("pref_drawer_icon_label_color", -1);
				editor.putInt("pref_folder_background_color", -1);
				editor.putInt("pref_folder_icon_label_color", Folder.isStyleS ? -1 : -16777216);
				editor.putInt("pref_folder_icon_label_color", Folder.isStyleMi ? -1 : -16777216);
				editor.putBoolean("pref_desktop_hide_icon_label", false);
				editor.putString("pref_key_folder_preview_background", "1");
				editor.putString("pref_theme_scroll_speed", "100");
				editor.putString("pref_theme_screen_orientation", "0");
				editor.putString("pref_key_folder_preview_style", "line");
				editor.remove("pref_drawer_slide_orientation");
				editor.putString("pref_desktop_style_to_select_wallpaper", "0");
				editor.remove("pref_apps_sort_new_second");
				editor.putString("pref_desktop_minimum_desktop_number", "1");
				editor.putString("pref_theme_animation_speed", "100");
				editor.putBoolean("pref_desktop_enable_side_bar", false);
				editor.putBoolean("pref_drawer_display_label_as_two_lines", false);
				editor.putBoolean("pref_enable_allow_swipe_left_default", true);
				editor.remove("pref_theme_ui_size_mode");
				editor.remove("pref_theme_all_icon_font");
				editor.remove("pref_drawer_enable_quick_A_Z_bar");
				editor.remove("pref_side_bar_background_color");
				editor.remove("pref_side_bar_inlauncher_background_color");
				editor.remove("pref_dock_height");
				// The stored default is read, or "-1" when it is absent, then parsed and turned
				// back into a string, so "07" is stored as "7". A non-integer stored value throws
				// NumberFormatException here, before commit, so none of the staged changes are
				// saved.
				editor.putString("pref_dock_width_margin", "" + Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(activity).getString("pref_dock_width_margin_default", "-1")));
				editor.putBoolean("pref_desktop_unlock_desktop", false);
				editor.putString("pref_side_bar_favorite_app_pkg", "");
				editor.putBoolean("pref_side_bar_popular_app_light_state", false);
				editor.remove("pref_desktop_widget_padding");
				editor.putBoolean("pref_more_unread_k9mail_count", false);
				editor.putBoolean("pref_more_unread_samsung_email_count", false);
				editor.putString("pref_theme_select_font", "DEFAULT;NORMAL;system;null;null;");
				editor.putInt("drag_handle_opacity", 30);
				editor.putBoolean("pref_drag_handle_transparent", false);
				editor.putBoolean("drag_handle_enable", false);
				editor.putBoolean("pref_dock_enable_vibration", false);
				editor.putBoolean("pref_dock_enable_editing", true);
				editor.putInt("pref_desktop_kk_color_wallpaper", 16777215);
				editor.putBoolean("pref_guesture_drawer_enable_swipe_down_to_search", true);
				editor.putBoolean("pref_drawer_hide_menu", false);
				editor.putString("pref_theme_app_open_animation", "system");
				editor.putBoolean("pref_more_enable_accessibility", false);
				editor.putBoolean("pref_guesture_enable_reachability_gesture", false);
				editor.putBoolean("pref_theme_enable_font_shadows", false);
				editor.putInt("pref_drawer_card_color", -1);

				editor.remove("pref_sidebar_style");
				editor.putBoolean("pref_desktop_new_adding_widget_ui", false);
				editor.putBoolean("pref_drawer_enable_app_recent_history", true);
				editor.putBoolean("pref_dock_navigation_bar_enable", false);
				editor.putInt("pref_dock_background_shape", 2);
				// The dock background colour is resolved from the hotseat_bg colour resource
				// through ReceiverCompat.
				editor.putInt("pref_dock_background_color", ReceiverCompat.getColor(activity, R.color.hotseat_bg));
				editor.putInt("pref_dock_background_alpha", 80);
				editor.putBoolean("pref_dock_background_enable", false);

				// The two literals compared here differ, so this line always stores 1.
				editor.putInt("pref_search_bar_background", (TextUtils.equals("com.norsalix.launcher.cool", "com.welrovan.o.plus") ? 3 : 1));

				// commit writes synchronously, so every value above is stored before
				// importPresetSettings runs.
				editor.commit();

				// Any exception from the preset import is swallowed. The committed values stay in
				// place and the dialog is still dismissed.
				try {
					LauncherProvider.importPresetSettings(activity, true);
				} catch (Exception e) {

				}
				dialog.dismiss();
				break;
			}
			default: {
				// For list dialogs, which is the item index, while button clicks pass negative
				// constants such as BUTTON_POSITIVE. So 0 selects the first item, and every button
				// click goes to cancelReset.
				if(which == 0) {
					fragment.confirmReset();
				} else {
					fragment.cancelReset();
				}

				dialog.dismiss();
				break;
			}
		}
	}
}
