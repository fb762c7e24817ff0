/*
 * Builds the app drawer settings screen from an XML preference resource, looks up each preference
 * by key, fills summaries from values stored in SettingsPrefs, and attaches listener objects that
 * are given this activity. Creation needs a device profile holder, whose grid configuration is
 * kept in gridConfig and later used to seed the portrait and landscape grid pickers. Each
 * show*Dialog method inflates a seek bar or two number pickers, loads the stored value into them,
 * and hands the controls and dialog builder to a confirm listener. The isPro flag, read once in
 * onCreate, decides whether the folders and group entries are gated or the transition effect entry
 * is toggled from its stored setting. Results from launched app pickers come back through
 * onActivityResult, which stores an app list for request 33 and rebroadcasts folder data for
 * request 34.
 */
package com.norsalix.launcher;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;

import com.android.colorpicker.ColorPickerPreference;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.dialog.CustomDialogBuilder;
import com.norsalix.launcher.setting.data.SettingsPrefs;
import com.norsalix.launcher.setting.pref.SettingsActivity;
import com.norsalix.launcher.setting.sub.IconListPreference;
import unnamed.DeviceUtils;
import unnamed.ListUtils;

import common.base.extra.dialogs.DialogHelper;
import unnamed.AsyncExecutor2;

@Deprecated
public class DrawerPrefActivity extends PreferenceActivity {

	/**
	 * Set once in onCreate, before the gating branch that depends on it; stays false if onCreate
	 * returns early.
	 */
	private boolean isPro = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before every findPreference call below, because the lookups only find keys
		// defined in this resource.
		addPreferencesFromResource(R.xml.launcher_setting_drawer);

		DeviceProfileHolder profileHolder = AppContainer.getInstance().getDeviceProfileHolder();
		// Without a profile holder there is no grid configuration for the summaries and pickers,
		// so the screen closes and the rest of setup is skipped.
		if (profileHolder == null) {
			finish();
			return;
		}

		ListView preferenceListView = getListView();
		if (preferenceListView != null) {
			// Horizontal padding is cleared on both the list and its parent so rows span the full
			// width, while the existing top and bottom padding are kept.
			preferenceListView.setPadding(0, preferenceListView.getPaddingTop(), 0,
			        preferenceListView.getPaddingBottom());
			View listRoot = (View) preferenceListView.getParent();
			if (listRoot != null) {
				listRoot.setPadding(0, listRoot.getPaddingTop(), 0, listRoot.getPaddingBottom());
			}
		}

		isPro = ListUtils.isPro(this);

		// Shared with showPortraitGridDialog and showLandscapeGridDialog, which read the current
		// rows and columns from it.
		gridConfig = profileHolder.getGridConfig();
		drawerGridPref = findPreference("pref_drawer_grid_size");
		if (drawerGridPref != null) {
			drawerGridPref.setOnPreferenceClickListener(new DrawerGridSizeClickListener(this));
		}
		landscapeGridPref = findPreference("pref_drawer_landscape_grid_size");
		if (landscapeGridPref != null) {
			landscapeGridPref.setOnPreferenceClickListener(new DrawerLandscapeGridSizeClickListener(this));
		}
		transitionEffectPref = (IconListPreference) findPreference("pref_drawer_transition_effect");
		quickAzBarPref = (CheckBoxPreference) findPreference("pref_drawer_enable_quick_A_Z_bar");
		if (quickAzBarPref != null) {
			quickAzBarPref.setOnPreferenceChangeListener(new QuickAzBarChangeListener(this));
		}
		Preference appSuggestionsPref = findPreference("pref_drawer_enable_app_suggestions");
		if (appSuggestionsPref != null) {
			appSuggestionsPref.setOnPreferenceChangeListener(new AppSuggestionsChangeListener(this));
		}
		Preference sortNewSecondPref = findPreference("pref_apps_sort_new_second");
		if (sortNewSecondPref != null) {
			sortNewSecondPref.setOnPreferenceChangeListener(new SortNewSecondChangeListener(this));
		}

		foldersPref = findPreference("pref_drawer_folders");
		if (foldersPref != null) {
			foldersPref.setOnPreferenceClickListener(new DrawerFoldersClickListener(this));
		}

		Preference hideAppsPref = findPreference("pref_hide_apps");
		if (hideAppsPref != null) {
			hideAppsPref.setOnPreferenceClickListener(new HideAppsClickListener(this));
		}

		iconBgPref = findPreference("pref_iconbg_transparent");
		if (iconBgPref != null) {
			int defaultProgress = SettingsPrefs.getDrawerIconBgAlpha(this);
			// The stored value is an opacity from 0 to 255, and the summary shows it as a
			// transparency percent with integer truncation: alpha 255 gives 0%, alpha 0 gives
			// 100%, alpha 128 gives 100*127/255 = 49%.
			int percentProgress = 100 * (255 - defaultProgress) / 255;
			iconBgPref.setSummary(percentProgress + "%");
			iconBgPref.setOnPreferenceClickListener(new IconBgTransparencyClickListener(this));
		}

		IconListPreference slideOrientationPref = (IconListPreference) findPreference("pref_drawer_slide_orientation");
		if (slideOrientationPref != null) {
			CharSequence summary = AsyncExecutor2.getOrientationSummary(this,
			        SettingsPrefs.getDrawerSlideOrientation(this));
			slideOrientationPref.setSummary(summary);
			slideOrientationPref.setOnPreferenceChangeListener(new SlideOrientationChangeListener(this));
		}
		cardColorPref = (ColorPickerPreference) findPreference("pref_drawer_card_color");
		if (cardColorPref != null) {
			// Card color is disabled only while the stored transition animation equals "Zoom";
			// TextUtils.equals returns false for a null value, so a missing setting leaves it
			// enabled.
			cardColorPref.setEnabled(!TextUtils.equals(SettingsPrefs.getDrawerTransitionAnimation(this), "Zoom"));
		}
		transitionAnimationPref = (IconListPreference) findPreference("pref_drawer_transition_animation");
		if (transitionAnimationPref != null) {
			transitionAnimationPref
			        .setOnPreferenceChangeListener(new TransitionAnimationChangeListener(this));
		}
		iconLabelColorPref = (ColorPickerPreference) findPreference("pref_drawer_icon_label_color");

		pagesAsCardsPref = (CheckBoxPreference) findPreference("pref_drawer_show_pages_as_cards");
		if (pagesAsCardsPref != null) {
			pagesAsCardsPref.setOnPreferenceClickListener(new PagesAsCardsClickListener(this));
		}

		iconScalePref = findPreference("pref_drawer_icon_scale");
		if (iconScalePref != null) {
			float iconScale = SettingsPrefs.getDrawerIconScale(this);
			// Converts the stored scale factor to a truncated percent for the summary, for example
			// 1.5 becomes 150.
			int percentProgress = (int) ((iconScale) * 100);
			DialogHelper.setValueSummary(percentProgress, "%", iconScalePref);
			iconScalePref.setOnPreferenceClickListener(new IconScaleClickListener(this));
		}

		textSizePref = findPreference("pref_drawer_text_size");
		if (textSizePref != null) {
			float textScale = SettingsPrefs.getDrawerTextSize(this);
			int percentProgress = (int) ((textScale) * 100);
			DialogHelper.setValueSummary(percentProgress, "%", textSizePref);
			textSizePref.setOnPreferenceClickListener(new TextSizeClickListener(this));
		}


		groupPref = findPreference("pref_drawer_group");
		if (groupPref != null) {
			groupPref.setOnPreferenceClickListener(new DrawerGroupClickListener(this));
		}
		// Non-pro users get the pro row layout and the premium gate on both the folders and group
		// entries; pro users instead get the transition effect entry enabled unless the stored
		// setting disables it.
		if (!isPro) {
			foldersPref.setLayoutResource(R.layout.preference_layout_pro);
			SettingsActivity.applyPremiumGate(this, foldersPref);
			groupPref.setLayoutResource(R.layout.preference_layout_pro);
			SettingsActivity.applyPremiumGate(this, groupPref);
		} else {
			transitionEffectPref.setEnabled(!SettingsPrefs.isTransitionEffectDisabled(this));
		}
		// The A-Z bar entry is enabled in both branches, whatever the pro state.
		quickAzBarPref.setEnabled(true);
		// Summaries read "rows x columns", for example portraitRows 5 and portraitColumns 4 give
		// "5 x 4".
		drawerGridPref.setSummary(gridConfig.portraitRows + " x " + gridConfig.portraitColumns);
		landscapeGridPref.setSummary(gridConfig.landscapeRows + " x " + gridConfig.landscapeColumns);
		foldersPref.setSummary(R.string.pref_drawer_folder_summary);

		final ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			actionBar.setHomeButtonEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);
		}
	}

	DrawerGridConfig gridConfig = null;
	IconListPreference transitionEffectPref = null;

	android.preference.Preference drawerGridPref = null;
	android.preference.Preference landscapeGridPref = null;

	IconListPreference transitionAnimationPref = null;
	ColorPickerPreference iconLabelColorPref = null;
	ColorPickerPreference cardColorPref = null;

	android.preference.Preference iconBgPref = null;
	android.preference.Preference textSizePref = null;
	android.preference.Preference iconScalePref = null;

	private android.preference.Preference groupPref = null;

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action bar home button closes this screen instead of navigating to a parent
		// activity.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	final void showDesktopGridDialog(final Activity context) {
		final LayoutInflater inflater = context.getLayoutInflater();
		final View view = inflater.inflate(R.layout.preference_seekbar_drawericonsize, null);
		SeekBar sb = (SeekBar) view.findViewById(R.id.drawerIconSizeseekBar);
		final TextView tv = (TextView) view.findViewById(R.id.drawerIconSizetextView);
		// The maximum is set before the progress so a stored value above SeekBar's default maximum
		// of 100 is not clamped.
		sb.setMax(255);
		// Progress is the inverse of the stored alpha, so moving right means more transparency:
		// alpha 51 gives progress 204, shown as 204*100/255 = 80%.
		sb.setProgress(255 - SettingsPrefs.getDrawerIconBgAlpha(context));
		tv.setText(sb.getProgress() * 100 / 255 + "%");
		sb.setOnSeekBarChangeListener(new IconBgSeekBarListener(this, tv));
		final CustomDialogBuilder dialogBuilder = new CustomDialogBuilder(context);
		dialogBuilder.setTitleId(R.string.pref_desktop_grid_size_title);
		dialogBuilder.setCustomView(view);
		DialogHelper.showWithButtons(dialogBuilder, R.string.confirm,
				new IconBgConfirmListener(this, context, sb, dialogBuilder),
				R.string.cancel, null);
	}

	CheckBoxPreference pagesAsCardsPref;

	final void showIconScaleDialog(final Activity context, Preference pref) {
		final LayoutInflater inflater = context.getLayoutInflater();
		View view = inflater.inflate(R.layout.preference_seekbar_drawericonsize, null);
		final SeekBar sb = (SeekBar) view.findViewById(R.id.drawerIconSizeseekBar);
		final TextView tv = (TextView) view.findViewById(R.id.drawerIconSizetextView);

		// Only the icon scale preference is handled; any other preference returns without showing
		// a dialog.
		if (pref == iconScalePref) {
			float iconScale = SettingsPrefs.getDrawerIconScale(context);
			int percentProgress = (int) ((iconScale) * 100);
			tv.setText(percentProgress + "%");
			// Progress is the percent minus 50, so a scale of 1.0 (100%) sits at progress 50 and
			// progress 0 stands for 50%.
			sb.setProgress(percentProgress - 50);
			sb.setOnSeekBarChangeListener(new IconScaleSeekBarListener(this, tv));
		} else {
			return;
		}
		final CustomDialogBuilder dialogBuilder = new CustomDialogBuilder(context);
		dialogBuilder.setTitleId(R.string.pref_icon_scale_title);
		dialogBuilder.setCustomView(view);
		DialogHelper.showWithButtons(dialogBuilder, R.string.confirm,
				new IconScaleConfirmListener(this, pref, context, sb, dialogBuilder),
				R.string.cancel, null);
	}

	final void showTextSizeDialog(final Activity context) {
		final LayoutInflater inflater = context.getLayoutInflater();
		final View view = inflater.inflate(R.layout.preference_seekbar_drawericonsize, null);
		SeekBar sb = (SeekBar) view.findViewById(R.id.drawerIconSizeseekBar);
		final TextView tv = (TextView) view.findViewById(R.id.drawerIconSizetextView);
		((TextView) view.findViewById(R.id.drawerIconSizetextHint)).setText(R.string.pref_text_size_hint);
		// Set before the progress so values up to 150% are kept; unlike icon scale there is no
		// offset, and progress equals the percent directly.
		sb.setMax(150);

		float textScale = SettingsPrefs.getDrawerTextSize(context);
		int percentProgress = (int) ((textScale) * 100);
		tv.setText(percentProgress + "%");
		sb.setProgress(percentProgress);

		sb.setOnSeekBarChangeListener(new TextSizeSeekBarListener(this, tv));
		final CustomDialogBuilder dialogBuilder = new CustomDialogBuilder(context);
		dialogBuilder.setTitleId(R.string.pref_desktop_text_size_title);
		dialogBuilder.setCustomView(view);
		DialogHelper.showWithButtons(dialogBuilder, R.string.confirm,
				new TextSizeConfirmListener(this, context, sb, dialogBuilder),
				R.string.cancel, null);
	}

	private CheckBoxPreference quickAzBarPref = null;
	private android.preference.Preference foldersPref = null;

	final void showPortraitGridDialog(final Activity context) {
		final LayoutInflater inflater = context.getLayoutInflater();
		final View view = inflater.inflate(R.layout.two_number_picker_preference_layout, null);
		NumberPicker rows = (NumberPicker) view.findViewById(R.id.picker1);
		// Row range is 2 to 10 and column range is 2 to 20; bounds are set before the stored value
		// so it is applied against the final range.
		rows.setMaxValue(10);
		rows.setMinValue(2);
		rows.setValue(gridConfig.portraitRows);

		TextView rowsTitle = (TextView) view.findViewById(R.id.title1);
		rowsTitle.setText(R.string.row);

		NumberPicker columns = (NumberPicker) view.findViewById(R.id.picker2);
		columns.setMaxValue(20);
		columns.setMinValue(2);
		columns.setValue(gridConfig.portraitColumns);

		TextView columnsTitle = (TextView) view.findViewById(R.id.title2);
		columnsTitle.setText(R.string.column);

		// The dialog is built on this activity while the layout comes from the context argument.
		final CustomDialogBuilder builder = new CustomDialogBuilder(this);
		builder.setTitleId(R.string.pref_drawer_portrait_grid_size_title);
		builder.setCustomView(view);
		DialogHelper.showWithButtons(builder, R.string.confirm,
				new PortraitGridConfirmListener(this, rows, columns, context, builder),
				R.string.cancel, null);
	}

	final void showLandscapeGridDialog(final Activity context) {
		final LayoutInflater inflater = context.getLayoutInflater();
		final View view = inflater.inflate(R.layout.two_number_picker_preference_layout, null);
		NumberPicker rows = (NumberPicker) view.findViewById(R.id.picker1);
		rows.setMaxValue(10);
		rows.setMinValue(2);
		rows.setValue(gridConfig.landscapeRows);

		TextView rowsTitle = (TextView) view.findViewById(R.id.title1);
		rowsTitle.setText(R.string.row);

		NumberPicker columns = (NumberPicker) view.findViewById(R.id.picker2);
		columns.setMaxValue(20);
		columns.setMinValue(2);
		columns.setValue(gridConfig.landscapeColumns);

		TextView columnsTitle = (TextView) view.findViewById(R.id.title2);
		columnsTitle.setText(R.string.column);
		final CustomDialogBuilder builder = new CustomDialogBuilder(this);
		builder.setTitleId(R.string.pref_drawer_landscape_grid_size_title);
		builder.setCustomView(view);
		DialogHelper.showWithButtons(builder, R.string.confirm,
				new LandscapeGridConfirmListener(this, rows, columns, context, builder),
				R.string.cancel, null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results carrying data are handled; a cancelled picker or missing intent
		// changes nothing.
		if (resultCode == RESULT_OK) {
			if (data == null) {
				return;
			}
			if (requestCode == 33) {
				StringBuffer buffer = new StringBuffer();
				ArrayList<String> intents = data.getStringArrayListExtra("intent_key_apps");

				// Each name is followed by ";", so ["a", "b"] is saved as "a;b;".
				for (String name : intents) {
					buffer.append(name).append(";");
				}

				String value = buffer.toString();
				try {
					SettingsPrefs.saveAppList(this, value);
				} catch (Exception e) {
					// A failed save is only printed, so the screen stays open and the previous
					// list remains stored.
					e.printStackTrace();
				}
			}
			if (requestCode == 34) {
				ArrayList<Parcelable> localList = data.getParcelableArrayListExtra("intent_key_apps");
				// The returned intent is re-sent with the folder action only when it carries at
				// least one item, but the folders-changed flag is set in either case.
				if (localList.size() > 0) {
					data.setAction("com.norsalix.launcher.ACTION_DRAWER_ADD_FOLDER_EVENT");
					sendBroadcast(data);
				}
				SettingsPrefs.setDrawerFoldersChanged(this);
			}
		}
	}

	@Override
	protected void onResume() {
		// Only calls through; the summaries are filled once in onCreate and are not refreshed
		// here.
		super.onResume();
	}
}
