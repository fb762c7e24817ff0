/*
 * Runs the launcher's app drawer as a pager. It keeps three kinds of data: the sorted drawer app
 * list (allApps), optional per-group sections, and a block of recent and top entries (extraItems).
 * From these it works out the page count, creates one page view per page in the layout chosen by
 * the drawer orientation preference, and fills grid pages cell by cell. Data moves from setApps,
 * updateAppList or removeApps through recomputePages (which calls populatePages), then into the
 * rebuildPages and bindPage overrides that create and fill pages. refreshPages is held back by
 * bulk binding and by the one-time layout in onMeasure. Logical page numbers run opposite to child
 * order through getPageAt, and the class also starts and finishes drags of icons and drawer
 * folders and sets scroll transforms and layer types while paging.
 */
package com.norsalix.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.library.LibraryController;
import com.norsalix.launcher.list.PinnedHeaderListView;
import com.norsalix.launcher.widget.RulerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import unnamed.ActivityScopes;
import unnamed.AdController;
import unnamed.AppComparator;
import unnamed.AppEntry;
import unnamed.AppInfo2;
import unnamed.AppsAdapter;
import unnamed.AppsListPage;
import unnamed.AppsListView;
import unnamed.AppsVerticalPage;
import unnamed.AsyncExecutor2;
import unnamed.CategoryPage;
import unnamed.FavoriteEntry;
import unnamed.ContentPage;
import unnamed.ContentType;
import unnamed.CurrentConditions;
import unnamed.DeferredRunnable;
import unnamed.DeviceModelState;
import unnamed.DeviceProfile;
import unnamed.DeviceUtils;
import unnamed.DispatchTask;
import unnamed.DragObject;
import unnamed.DrawerCallbacks;
import unnamed.FastScrollPopup;
import unnamed.FeatureFlags2;
import unnamed.FolderInfo;
import unnamed.HeaderCallback;
import unnamed.IconCache;
import unnamed.IconPlacedListener;
import unnamed.ItemComparator;
import unnamed.ItemInfo;
import unnamed.ItemInfo2;
import unnamed.ItemRequest;
import unnamed.LabelHelper;
import unnamed.LauncherAppState;
import unnamed.LauncherStateListener;
import unnamed.ListUtils;
import unnamed.Logger;
import unnamed.MapComparator;
import unnamed.MultiRoleHandler;
import unnamed.ObfuscatedTargetHolder;
import unnamed.OnRulerChangeListener;
import unnamed.PageLayoutParams;
import unnamed.PageScrollListener;
import unnamed.PageTransition;
import unnamed.RecyclerScrollListener;
import unnamed.RunnableTask;
import unnamed.ShapeInterpolator;
import unnamed.SortingClickListener;
import unnamed.TextRecord;
import unnamed.ViewHolderFactory;
import unnamed.WidgetCallback;
import unnamed.WidgetListState;

/**
 * Acts as drag source, click and key listener, icon placement listener and ruler listener for the
 * drawer pages, on top of the paging behaviour inherited from PagedViewWithDraggableItems.
 */
public class AppsCustomizePagedView extends PagedViewWithDraggableItems implements View.OnClickListener, View.OnKeyListener,
        ItemRequest, DrawerCallbacks, IconPlacedListener, WidgetCallback, LauncherStateListener, OnRulerChangeListener {
	/**
	 * Last update time of this launcher's own package, stored by populatePages. bindPage shows an
	 * update point only on apps updated after this time, after the three-day cutoff and after
	 * their last opening.
	 */
	public static long lastPackageUpdateTime = 0;
	public static final int initialFlag = 0;

	/**
	 * Corner badges decoded lazily the first time bindIcon needs them and then reused for every
	 * later icon.
	 */
	public Bitmap newInstalledBitmap;
	public Bitmap newUpdateBitmap;
	public Bitmap newAdBitmap;
	public String filterKey;
    public PageTransition pageTransition;
    public final LayoutInflater layoutInflater;
    public Launcher launcher;

    public ColorStateList savedTextColors;
	public View lastTouchedView;

	/**
	 * Drawer apps in getAppComparator order. updateAppList finds insertion points by binary
	 * search, so the list must stay sorted with that same comparator.
	 */
	public ArrayList allApps;

	public int cellSpacing;
	public PagedViewIcon selectedIcon;

	public int pageContentWidth;
	public int pageContentHeight;
	public int pageCount;

	public final IconCache iconCache;

	/**
	 * Per-group sections (WidgetListState) built by setApps on large screens. recomputePages gives
	 * each one its first logical page (position) and page count, and bindPage finds a section by
	 * matching its title to the page name.
	 */
	public ArrayList sectionList;
	public HashMap sectionIndexMap;

    public ContentType contentType = ContentType.Applications;

    /**
     * Index of a drawer item used to pick the start page in onMeasure. -1 means not yet computed;
     * getSaveInstanceStateIndex fills it from the current page.
     */
    public int savedComponentIndex = -1;

    public FastScrollPopup transitionHandler;

	/**
	 * While bulkBinding is set, refreshPages only records pendingRebuild. setBulkBind(false) then
	 * runs that one deferred refresh.
	 */
	public boolean bulkBinding;
	public boolean pendingRebuild;

	/**
	 * Interpolators for the standard page transition in applyScrollTransform: scale easing, fade
	 * of the leading page and fade of the trailing page.
	 */
	public final ShapeInterpolator slowInterpolator = new ShapeInterpolator(0.5F);
	public final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator(0.9F);
	public final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator(4.0F);

	public boolean appsLoaded = false;
	/**
	 * Folders whose icon is being dragged out of the drawer. onAddDraggableItem appends to it;
	 * endDrag reads the first entry and clears the list when a successful drop lands on the
	 * workspace or the delete target.
	 */
	public final ArrayList pendingFolders = new ArrayList();

	/**
	 * Recent, new and top entries shown in the leading rows of the first page, built by
	 * populatePages. Its size shifts every app index on page 0 and counts toward the page total.
	 */
	public ArrayList extraItems;
	public ArrayList recentAppsOverflow;
	/**
	 * Pool of icon views taken off pages by rebuildPages. bindPage reuses them from the end of the
	 * list before inflating any new view.
	 */
	public final ArrayList recycledIcons = new ArrayList();

	public String transitionEffect;
	public String slideOrientation;

	public boolean smallPhoneTwoLines = false;
	public boolean pageBackgroundsVisible = true;

	public AppsCustomizePagedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		slideOrientation = DeviceUtils.getDrawerSlideOrientation(context);
		layoutInflater = LayoutInflater.from(context);

		context.getPackageManager();

		this.allApps = new ArrayList();
		this.sectionList = new ArrayList();

		this.iconCache = LauncherAppState.getInstance(context).getIconCache();

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.attrsB, 0, 0);
		a.recycle();

		// Only the auto setting is raised to yes, so an explicit accessibility value from the
		// layout is kept.
		if (this.getImportantForAccessibility() == View.IMPORTANT_FOR_ACCESSIBILITY_AUTO) {
			this.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
		}

	}

	/**
	 * Maps the first letter of each app title to the index of its first occurrence.
	 */
	public static HashMap buildSectionIndex(AppsCustomizePagedView pagedView, ArrayList allAppsList, boolean ignoreFolders) {
		// Folders sit before apps on the first page, so in non-category mode each letter's
		// position is the app index plus the folder count; ignoreFolders drops that offset.
		HashMap sectionMap = new HashMap();
		LabelHelper labelHelper = LabelHelper.getInstance();
		DeviceModelState folders = pagedView.launcher.model.folderStore.folders;
		int folderOffset = folders.size();
		if (ignoreFolders) {
			folderOffset = 0;
		}
		// Category mode is the third entry of the orientation values. In that mode each new letter
		// gets a running section number instead of a list position.
		boolean withCategory = TextUtils.equals(DeviceUtils.getDrawerSlideOrientation(pagedView.launcher), pagedView.launcher.getResources().getStringArray(R.array.pref_drawer_slide_orientation_values)[2]);
		IconCache iconCache = pagedView.launcher.getIconCache();
		int sectionNumber = 0;
		for (int m = 0; m < allAppsList.size(); m++) {
			ItemInfo app = (AppInfo2) allAppsList.get(m);
			if (app != null) {
				CharSequence str = app.title;
				String sectionStr;
				if (!TextUtils.isEmpty(str)) {
					// With an icon cache, the cache supplies the section label. Otherwise the
					// first character of LabelHelper's label is used, digits 0-9 (char codes 48 to
					// 57) collapse to "#", and the result is uppercased.
					if (iconCache != null) {
						sectionStr = iconCache.getLabel(str);
					} else {
						String title = labelHelper.getLabel(str.toString());
						if (TextUtils.isEmpty(title)) {
							// An app whose label comes back empty gets no section entry.
							continue;
						}
						sectionStr = title.substring(0, 1);
						if (!TextUtils.isEmpty(sectionStr)) {
							char c = sectionStr.charAt(0);
							if (48 <= c && 57 >= c) {
								sectionStr = "#";
							}
						}
						sectionStr = sectionStr.toUpperCase();
					}
					// Only the first app with a given label sets its entry, so the map records
					// where each label starts. With 3 folders and first-letter labels for Alpha,
					// Apex, Beta, "A" maps to 3 and "B" maps to 2 + 3 = 5.
					if (!sectionMap.containsKey(sectionStr)) {
						if (withCategory) {
							sectionMap.put(sectionStr, sectionNumber);
							sectionNumber++;
						} else {
							sectionMap.put(sectionStr, m + folderOffset);
						}
					}
				}
			}
		}

		// When folders are counted, "#" is forced to position 0, the folder area at the top,
		// replacing any entry a digit-named app made.
		if (folderOffset > 0) {
			sectionMap.put("#", 0);
		}
		return sectionMap;
	}

	/**
	 * Linear search on the component of each app's intent. Returns the first match, or -1 when
	 * nothing matches or the list is null.
	 */
	public static int indexOfComponent(List list, AppInfo2 app) {
		if (list != null) {
			ComponentName cn = app.intent.getComponent();
			int size = list.size();
			for (int i = 0; i < size; i++) {
				if (((AppInfo2) list.get(i)).intent.getComponent().equals(cn)) {
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Picks the drawer sort comparator from the sort-order preference. A null context or the
	 * "Vertical with category" orientation always gets the default comparator, and so does any
	 * order outside 1 to 4.
	 */
	public static Comparator getAppComparator(Context c) {
		if ((c == null) || (TextUtils.equals("Vertical with category", DeviceUtils.getDrawerSlideOrientation(c)))) {
			return LauncherModel.defaultComparator();
		}
		Comparator cmp = null;
		switch (DeviceUtils.getAppsSortOrder(c)) {
			case 1:
				cmp = LauncherModel.titleComparator;
				break;
			case 2:
				cmp = LauncherModel.installTimeComparator;
				break;
			case 3:
				// Order 3 builds a MapComparator from the stored drawer items, keyed by record
				// name; empty is set when no items are stored.
				cmp = new MapComparator();
				MapComparator comparator = (MapComparator) cmp;
				ObfuscatedTargetHolder target = ObfuscatedTargetHolder.getSortInstance(c);
				comparator.map = new HashMap();
				ArrayList items = target.getDrawerItems();
				if (items.size() == 0) {
					comparator.empty = true;
				} else {
					comparator.empty = false;
				}
				for (TextRecord record : (ArrayList<TextRecord>) items) {
					comparator.map.put(record.name, record);
				}
				break;
			case 4:
				// Order 4 gives an AppComparator the components of the sorted favorite entries, in
				// the order they are returned.
				cmp = new AppComparator(1);
				AppComparator comparator2 = (AppComparator) cmp;
				comparator2.items = new ArrayList();
				ArrayList apps = ViewHolderFactory.getSortInstance(c).getSortedApps();
				for (int i = 0; i < apps.size(); i++) {
					((ArrayList) comparator2.items).add(((FavoriteEntry) apps.get(i)).component);
				}
				break;
			default:
				cmp = LauncherModel.defaultComparator();
		}
		return cmp;
	}

	/**
	 * The delete container child is skipped, so it keeps its own visibility while the page's other
	 * children are hidden or shown.
	 */
	public static void setChildrenVisibility(ContentPage page, int pageVisibility) {
		int size = page.getChildCount();
		for (int i = 0; i < size; i++) {
			if (page.getChildAt(i).getId() != R.id.celllayout_delete_container) {
				page.getChildAt(i).setVisibility(pageVisibility);
			}
		}
	}

	/**
	 * Returns {rows, columns}. Values come from the loaded device profile if there is one,
	 * otherwise from the landscape grid preferences in landscape, otherwise from the portrait grid
	 * settings.
	 */
	private int[] getDrawerRowsAndColumns() {
		int[] result = new int[2];
		DeviceProfile profile = null;
		LauncherAppState app = LauncherAppState.getInstance(launcher);
		if (app != null && app.profileHolder != null) {
			profile = app.profileHolder.target;
		}
		if (profile != null) {
			result[0] = (int) profile.rows;
			result[1] = (int) profile.columns;
			return result;
		} else if (launcher.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Launcher launcher = this.launcher;
			result[0] = PreferenceManager.getDefaultSharedPreferences(launcher).getInt("pref_drawer_landscape_grid_row_size", DeviceUtils.getIntPreference(launcher, "pref_drawer_landscape_grid_row_size" + "pref_default_size"));
			launcher = this.launcher;
			result[1] = PreferenceManager.getDefaultSharedPreferences(launcher).getInt("pref_drawer_landscape_grid_cloumn_size", DeviceUtils.getIntPreference(launcher, "pref_drawer_landscape_grid_cloumn_size" + "pref_default_size"));
		} else {
			result[0] = DeviceUtils.getDrawerGridRowSize(launcher);
			result[1] = DeviceUtils.getDrawerGridColumnSize(launcher);
		}
		return result;
	}

	/**
	 * Estimates the list index of the item in the middle of the current page: half the page's
	 * child count plus the cells of all earlier pages. With 5 columns, 4 rows, page 2 and 14
	 * children this gives 7 + 2 * 20 = 47. Returns -1 when there are no pages or the page is
	 * empty, and 0 for a content type other than applications.
	 */
	private int getMiddleComponentIndexOnCurrentPage() {
		int i;
		if (getPageCount() > 0) {
			i = getCurrentPage();
			ViewGroup contentType;
			if (this.contentType == ContentType.Applications) {
				contentType = ((ContentPage) getPageAt(i)).getShortcutsAndWidgets();
			} else {
				Logger.info("Invalid ContentType");
				return 0;
			}
			int cellsPerPage = this.columnCount * this.rowCount;
			int cC = contentType.getChildCount();
			if (cC > 0) {
				i = cC / 2 + (i * cellsPerPage);
			} else {
				i = -1;
			}
		} else {
			i = -1;
		}
		return i;
	}

	/**
	 * Prepares a newly created page before it is added: cell grid, optional card background, and
	 * padding that leaves room for the A-Z bar.
	 */
	private void setupPage(ContentPage pageView) {
		DeviceProfile profile = LauncherAppState.getInstance(launcher).profileHolder.target;
		pageView.setCellSize(this.columnCount, profile.overviewColumns);

		// Grid pages force rowCount to the profile's row value. Vertical, category and list pages
		// keep the value set for their layout, such as the unbounded rowCount of the vertical
		// drawer.
		if (!(pageView instanceof AppsVerticalPage)//
				&& !(pageView instanceof CategoryPage)//
				&& !(pageView instanceof AppsListPage)//
				&& (this.rowCount != profile.overviewColumns)) {
			this.rowCount = profile.overviewColumns;
		}

		// Children are hidden for this measure pass and shown again right after, so the page is
		// measured to the content bounds without them.
		setChildrenVisibility(pageView, View.GONE);
		pageView.measure(MeasureSpec.makeMeasureSpec(this.pageContentWidth, MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(this.pageContentHeight, MeasureSpec.AT_MOST));

		// The nine-patch card background is set only while Launcher.sIsFirstRun is set. It is
		// tinted by multiply with drawerCardColor unless that value is -1, and made fully
		// transparent when page backgrounds are hidden; setPageBackgroundsVisible later changes
		// the same alpha.
		if (Launcher.sIsFirstRun) {
			NinePatchDrawable bgDrawable = (NinePatchDrawable) launcher.getResources().getDrawable(R.drawable.drawer_panel2);
			if (Launcher.drawerCardColor != -1) {
				bgDrawable.setColorFilter(Launcher.drawerCardColor, PorterDuff.Mode.MULTIPLY);
			}
			if (bgDrawable != null) {
				int alpha = 0;
				if (this.pageBackgroundsVisible) {
					alpha = 255;
				}
				bgDrawable.setAlpha(alpha);
				pageView.setBackground(bgDrawable);
			}
		}

		setChildrenVisibility(pageView, View.VISIBLE);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// leave room for the A-Z bar
		if ((DeviceUtils.getAppsSortOrder(launcher) == 0)
				&& (this.contentType == ContentType.Applications)
				&& (PreferenceManager.getDefaultSharedPreferences(launcher).getBoolean("pref_drawer_enable_quick_A_Z_bar", true))) {
			// The end padding grows from 6dp to 22dp (26dp when sIsFirstRun is set) only when all
			// three hold: alphabetical sort order 0, the A-Z bar preference on, and application
			// content. These are the same conditions under which bindPage shows the ruler.
			pageView.setPaddingRelative(ObfuscatedTargetHolder.dipToPixels(6.0F, metrics), 0, ObfuscatedTargetHolder.dipToPixels(Launcher.sIsFirstRun ? 26.0F : 22.0F, metrics), 0);
		} else {
			pageView.setPaddingRelative(ObfuscatedTargetHolder.dipToPixels(6.0F, metrics), 0, ObfuscatedTargetHolder.dipToPixels(6.0F, metrics), 0);
		}
	}

	@Override
	public final int getLeftPageOffset(int page) {
		return 0;
	}

	@Override
	public final int getPageEndIndex(int page)
	{
		return this.getChildCount() - 1;
	}

	@Override
	public final boolean onAddDraggableItem(View view) {
		// A drag starts only if the base class accepts the item. Folders are also remembered in
		// pendingFolders, so endDrag can dissolve them or hand them to the workspace.
		if (!super.onAddDraggableItem(view)) {
			return false;
		}
		if (view instanceof PagedViewIcon)
		{
			beginDrag(view);
		}
		else if (view instanceof FolderIcon)
		{
			beginDrag(view);
			FolderInfo folderInfo = ((FolderIcon) view).getFolderInfo();
			this.pendingFolders.add(folderInfo);
		}

		return true;
	}

	public final void updateAppList(ArrayList arrayList, boolean updateSections)
	{
		// Merges newly added apps into allApps. Hidden ones are dropped first, then each remaining
		// app is inserted at its sorted position.
		ArrayList hiddenList = new ArrayList();
		String hideApps = DeviceUtils.getHiddenApps(launcher);
		String hideComponets = DeviceUtils.getPrivateFolderApps(launcher);
		// Hidden packages and private-folder components are ";"-terminated strings. A package
		// matches on "name;", a component on its flattened form plus ";". When both strings are
		// empty the scan is skipped.
		if ((!hideApps.equals("")) || (!hideComponets.equals("")))
		{
			Iterator appIterator = arrayList.iterator();
			while (appIterator.hasNext())
			{
				AppInfo2 appInfo = (AppInfo2) appIterator.next();
				ComponentName componentName = appInfo.componentName;
				if ((!hideApps.contains(componentName.getPackageName() + ";")) && (!hideComponets.contains(componentName.flattenToString() + ";")))
					continue;
				hiddenList.add(appInfo);

			}
		}
		arrayList.removeAll(hiddenList);

		int size = arrayList.size();
		for (int j = 0; j < size; j++) {
			AppInfo2 apps = (AppInfo2) arrayList.get(j);
			// A negative binarySearch result, -(insertion point) - 1, is turned back into the
			// insertion point; for -4 the app goes in at index 3. A non-negative result means the
			// app is already present, so it is not added twice.
			int removeIndex = Collections.binarySearch(this.allApps, apps, getAppComparator(launcher));
			if (removeIndex < 0) {
				this.allApps.add(-(removeIndex + 1), apps);
			}

			// Only sections flagged by removeApps receive the app. The flag is cleared right after
			// the insert, so a flagged section takes only the first app of this call.
			if (updateSections) {
				Iterator sectionIterator = this.sectionList.iterator();
				while (sectionIterator.hasNext())
				{
					WidgetListState c = (WidgetListState) sectionIterator.next();
					if (!c.flagged)
						continue;
					ArrayList sectionItems = c.items;
					int insertIndex = Collections.binarySearch(sectionItems, apps, getAppComparator(launcher));
					if (insertIndex < 0)
					{
						sectionItems.add(-(insertIndex + 1), apps);
					}
					c.flagged = false;
				}
			}
		}
	}

	/**
	 * Binds one entry of the leading recent block; index is its position in extraItems.
	 */
	public final void bindIcon(PagedViewIcon iconView, AppEntry appEntry, int index) {
		// When the block spans more than one row, its first row gets no indicators. Otherwise
		// (index + 1) % columnCount picks first column, last column or middle. With 5 columns,
		// index 0 gives 1 (first), index 4 gives 0 (last) and index 2 gives 3 (middle).
		if ((index < columnCount) && (this.extraItems.size() > columnCount)) {
			iconView.setIndicators(false, false, false);
		} else {
			int _pos = (index + 1) % columnCount;
			if (_pos == 1)
				iconView.setIndicators(true, true, false);
			else if (_pos == 0)
				iconView.setIndicators(true, false, true);
			else {
				iconView.setIndicators(true, false, false);
			}
		}
		// Entries with an intent are launchable and get this view's listeners. Icons whose
		// component passes the icon cache's filter are also added to the launcher's highlighted
		// views.
		if (appEntry.intent != null) {
			iconView.setOnClickListener(this);
			iconView.setOnLongClickListener(this);
			iconView.setOnTouchListener(this);
			iconView.setOnKeyListener(this);
			if ((this.iconCache.componentFilter != null) && (appEntry.intent != null) && (appEntry.intent.getComponent() != null) && (this.iconCache.componentFilter.matches(appEntry.intent.getComponent()))) {
				this.launcher.highlightedViews.add(iconView);
			}
		} else {
			// Type 107 entries have no intent. Their listeners are cleared, they get the ad corner
			// badge, and their click goes to a SortingClickListener instead of onClick.
			if (appEntry.type == 107) {
				iconView.setOnClickListener(null);
				iconView.setOnLongClickListener(null);
				iconView.setOnTouchListener(null);
				iconView.setOnKeyListener(null);
				if (this.newAdBitmap == null) {
					this.newAdBitmap = BitmapFactory.decodeResource(this.launcher.getResources(), R.drawable.ic_app_new_installed_ad);
				}
				iconView.setCornerBitmap(this.newAdBitmap);
				iconView.isAd = true;
				iconView.bind(appEntry, this);
				iconView.setOnClickListener(new SortingClickListener(2, this, appEntry));
				return;
			} else {
				// Other intent-less entries, such as the blank AppEntry padding added by
				// populatePages, get no listeners.
				iconView.setOnClickListener(null);
				iconView.setOnLongClickListener(null);
				iconView.setOnTouchListener(null);
				iconView.setOnKeyListener(null);
			}
		}
		// Types 101 and 102, set by populatePages from a recent record's count, get the
		// new-install and update badges respectively. All other entries have their badge cleared
		// after binding.
		if ((appEntry.type == 101) || (appEntry.type == 102)) {
			if (this.newInstalledBitmap == null) {
				this.newInstalledBitmap = BitmapFactory.decodeResource(this.launcher.getResources(), R.drawable.ic_app_new_installed);
			}
			if (this.newUpdateBitmap == null) {
				this.newUpdateBitmap = BitmapFactory.decodeResource(this.launcher.getResources(), R.drawable.ic_app_newupdate);
			}
			iconView.setCornerBitmap(appEntry.type == 101 ? this.newInstalledBitmap : this.newUpdateBitmap);
			iconView.isAd = false;
			iconView.bind(appEntry, this);
			return;
		}
		iconView.bind(appEntry, this);
		iconView.setCornerBitmap(null);
	}

	/**
	 * The drag bitmap is created from the view before startDrag, so the workspace has an image
	 * ready when the drag begins.
	 */
	public final void beginDrag(View view)
	{
		Workspace workspace = this.launcher.workspace;
		workspace.dragBitmap = workspace.createDragBitmap(view, new Canvas());
		this.launcher.workspace.startDrag(view, this);
		// With the text colour feature on, the current label colours are saved and replaced by the
		// selected colour; endDrag restores them from savedTextColors.
		if(FeatureFlags2.enableTextColorFeature){
			this.lastTouchedView = view;
			if(view instanceof PagedViewIcon){
				this.savedTextColors = ((PagedViewIcon)this.lastTouchedView).getTextColors();
				((PagedViewIcon)this.lastTouchedView).setTextColor(getResources().getColor(R.color.drawer_selected_text_color));
			}
			else if(view instanceof FolderIcon){
				this.savedTextColors = ((FolderIcon)this.lastTouchedView).titleView.getTextColors();
				((FolderIcon)this.lastTouchedView).titleView.setTextColor(getResources().getColor(R.color.drawer_selected_text_color));
			}
		}
	}

	@Override
	public final View getPageAt(int index)
	{
		// Logical page i is child getChildCount() - 1 - i, so the last child added is page 0. With
		// 3 children, page 0 is child 2 and page 2 is child 0.
		return getChildAt(reversePageIndex(index));
	}

	public final void invalidatePages()
	{
		// The letter index serves the A-Z bar, so it is handled only for alphabetical sort order
		// 0. The map is emptied, then the work is handed to AsyncExecutor2 with a RunnableTask and
		// a MultiRoleHandler bound to this view.
		if (DeviceUtils.getAppsSortOrder(launcher) != 0)
			return;

		if (this.sectionIndexMap == null)
			this.sectionIndexMap = new HashMap();
		else
			this.sectionIndexMap.clear();

		AsyncExecutor2.execute(new RunnableTask(this, 9), new MultiRoleHandler(this, 7));
	}

	@Override
	public final void onDragEnter(View view)
	{
	}

	@Override
	public final void onDragTouch(MotionEvent event) {
	}

	public final void enableHardwareLayers(int start, int end)
	{
		// The two bounds may arrive in either order, such as currentPage and pendingPage. They are
		// swapped if needed and clamped to existing children, and only CellLayout children get
		// their drawing caches turned on.
		if (start > end)
		{
			int tmp = start;
			start = end;
			end = tmp;
		}
		int count = getChildCount();
		start = Math.max(start, 0);
		end = Math.min(end, count - 1);
		for (int i = start; i <= end; i++)
		{
			View child = getChildAt(i);
			if (!(child instanceof CellLayout))
				continue;
			CellLayout cellLayout = (CellLayout) child;
			cellLayout.setChildrenDrawnWithCacheEnabled(true);
			cellLayout.setChildrenDrawingCacheEnabled(true);
		}
	}

	@Override
	public final void updateHardwareLayers()
	{
		// Any running transition handler is cancelled first. Without hardware acceleration, layer
		// types are updated directly. With it, drawing caches cover the pages from the current to
		// the pending page, or the current page and both neighbours when no page is pending.
		if (this.transitionHandler != null)
			this.transitionHandler.cancel();
		if (!isHardwareAccelerated()) {
			updateLayerTypes();
		} else if (this.pendingPage != -1) {
			enableHardwareLayers(this.currentPage, pendingPage);
		} else {
			enableHardwareLayers(this.currentPage - 1, this.currentPage + 1);
		}
	}

	@Override
	public final void onPageEndMoving() {
		// After paging stops, an accelerated view either updates layer types (if still flagged as
		// moving) or drops the hardware layer of every CellLayout page. An unaccelerated view
		// turns off its pages' child drawing caches instead.
		if (isHardwareAccelerated()) {
			if (isPageMoving) {
				updateLayerTypes();
			} else {
				for (int i = 0; i < getPageCount(); i++) {
					View child = getChildAt(i);
					if (child instanceof CellLayout) {
						((CellLayout) child).enableHardwareLayer(false);
					}
				}
			}
		} else {
			int childCount = getChildCount();
			for (int i = 0; i < childCount; i++) {
				View child = getChildAt(i);
				if (child instanceof CellLayout) {
					CellLayout cellLayout = (CellLayout) child;
					cellLayout.setChildrenDrawnWithCacheEnabled(false);
					if (!isHardwareAccelerated()) {
						cellLayout.setChildrenDrawingCacheEnabled(false);
					}
				}
			}
		}
		// Forces a full redraw on the next frame and resets the saved index, so
		// getSaveInstanceStateIndex recomputes it for the new page.
		forceDrawAllChildrenNextFrame = true;
		savedComponentIndex = -1;
	}

	public final void updateLayerTypes() {
		int cC = this.getChildCount();
		// Works on the visible page range written into the shared range array. With one visible
		// page, one neighbour is added and always layered: the next page, or the previous one at
		// the end. During a transition the second visible page is always layered. With 4 pages and
		// only page 3 visible, begin becomes 2 and page 2 keeps a layer.
		int[] pageRange = this.range;
		getVisiblePageRange(pageRange);
		int begin = pageRange[0];
		int end = pageRange[1];
		int drawingCacheLimit;
		if (begin == end)
		{
			// only one page is visible: extend the range by one neighbouring page
			if (end < cC - 1) {
				end++;
				drawingCacheLimit = end;
			} else if (begin > 0) {
				begin--;
				drawingCacheLimit = begin;
			} else {
				drawingCacheLimit = -1;
			}
		} else {
			// we are currently transitioning, keep the next page layered
			drawingCacheLimit = begin + 1;
		}
		// A first pass removes layers from pages outside the range and from pages that need none.
		// Only then does the second pass add layers, so leaving pages release theirs before new
		// ones are created.
		int i = 0;
		// drop layers outside the visible page range
		while (i < cC) {
			View page = this.getPageAt(i);
			if ((!(begin <= i && i <= end)) || (i != drawingCacheLimit && !this.needsHardwareLayer(page))) {
				page.setLayerType(View.LAYER_TYPE_NONE, null);
			}
			i++;
		}
		int j = 0;
		// Value 2 is View.LAYER_TYPE_HARDWARE; pages that already have it are not set again.
		while (j < cC) { 
			View k = getPageAt(j);
			if ((begin <= j && j<= end) && (j == drawingCacheLimit || this.needsHardwareLayer(k)) && k.getLayerType() != 2) {
				k.setLayerType(View.LAYER_TYPE_HARDWARE, null);
			}
			j++;
		}
	}

	/**
	 * The current overlay is exited when the drag was a fling, failed, or ended anywhere other
	 * than the workspace or the delete target.
	 */
	public final void endDrag(View target, boolean isFlingToDelete, boolean success) {
		if (isFlingToDelete || !success || (target != this.launcher.workspace && !(target instanceof DeleteDropTarget))) {
			this.launcher.exitCurrentOverlay();
		}
		this.launcher.applyOrientation(false);


		// A dragged folder dropped on the delete target is dissolved through deleteFolder. Dropped
		// on the workspace, it leaves the drawer's folder store, and a broadcast to this
		// launcher's own package carries its title and the distinct components of its contents.
		if ((success) && (this.pendingFolders.size() > 0)) {
			if ((target instanceof DeleteDropTarget)) {
				deleteFolder((FolderInfo)this.pendingFolders.get(0));
				this.pendingFolders.clear();
			} else {
				if (target == this.launcher.workspace) {
					FolderInfo folderInfo = (FolderInfo) this.pendingFolders.get(0);
					long id = folderInfo.id;
					DeviceModelState fs = launcher.model.folderStore.folders;
					fs.remove(id);
					ArrayList componentNames = new ArrayList();
					ArrayList array = folderInfo.contents;
					for (int i = 0; i < array.size(); i++) {
						ComponentName componentName = ((ItemInfo2) array.get(i)).intent.getComponent();
						// contains keeps each component once, so a folder holding two entries for
						// one activity sends it once.
						if (!componentNames.contains(componentName)) {
							componentNames.add(componentName);
						}
					}
					Intent intent = new Intent("com.norsalix.launcher.ACTION_DRAWER_ADD_FOLDER_EVENT");
					intent.putExtra("extra_refresh_allapps_view", true);
					intent.putExtra("intent_key_title", folderInfo.title);
					intent.putParcelableArrayListExtra("intent_key_apps", componentNames);
					intent.setPackage("com.norsalix.launcher.cool");
					launcher.sendBroadcast(intent);
					this.pendingFolders.clear();
				}
			}
		}


		// restore the label color of the dragged view
		if((FeatureFlags2.enableTextColorFeature)&&(this.lastTouchedView != null)){
			// Restores the colours that beginDrag saved on the dragged icon or folder title.
			if(this.lastTouchedView instanceof PagedViewIcon){
				((PagedViewIcon)this.lastTouchedView).setTextColor(this.savedTextColors);
			}
			else if(this.lastTouchedView instanceof FolderIcon) {
				((FolderIcon)this.lastTouchedView).titleView.setTextColor(this.savedTextColors);
			}
		}

	}

	@Override
	public final void onDropCompleted(View target, DragObject dragObject, boolean isFlingToDelete, boolean success) {
		// Flings are finished by onDragFinished, so only normal drops reach endDrag here. After a
		// failed drop on the workspace, the spans of the dragged item are recomputed for the
		// workspace's current page (page 2 when the launcher has no workspace), and deferCleanup
		// is cleared.
		if (!isFlingToDelete) {
			endDrag(target, false, success);
			if (!success) {
				if (target instanceof Workspace) {
					PagedView workspace = this.launcher.workspace;
					int page = workspace != null ? workspace.getCurrentPage() : 2;
					CellLayout cellLayout = (CellLayout) ((Workspace) target).getChildAt(page);
					ItemInfo info = (ItemInfo) dragObject.dragInfo;
					if (cellLayout != null) {
						cellLayout.calculateSpans(info);
					}
				}
				dragObject.deferCleanup = false;
			}
		}
	}

	@Override
	public final void onDragEnded()
	{
	}

	@Override
	public final boolean supportsFlingToDelete() {
		return true;
	}

	@Override
	public final void onDragFinished() {
		// A completed fling is treated as a successful drop with no target.
		endDrag(null, true, true);
	}

	@Override
	public final int reversePageIndex(int index)
	{
		return getChildCount() - index - 1;
	}

	public final ContentPage createPage(String titleContent) {
		// Picks the page class by the orientation preference's position in the orientation values
		// array. Entry 0 gives a grid ContentPage, 1 an AppsVerticalPage with a RecyclerView, 2 a
		// CategoryPage with a pinned-header list, and 3 an AppsListPage; any other value gives a
		// grid page.
		String orientation = DeviceUtils.getDrawerSlideOrientation(launcher);
		if (TextUtils.equals(orientation, launcher.getResources().getStringArray(R.array.pref_drawer_slide_orientation_values)[0])) {
			ContentPage cellLayoutPage = new ContentPage(launcher, this, titleContent);
			cellLayoutPage.setIsSmallPhoneAndTwoTextLine(this.smallPhoneTwoLines);
			return cellLayoutPage;
		}
		if (TextUtils.equals(orientation, launcher.getResources().getStringArray(R.array.pref_drawer_slide_orientation_values)[1])) {
			Launcher launcher = this.launcher;
			AppsVerticalPage verticalPage = new AppsVerticalPage(launcher, this, titleContent);
			// The vertical page takes its columns and rows from the device profile, and takes the
			// A-Z ruler from the tab host when one is found.
			verticalPage.updateRunnable = new RunnableTask(verticalPage, 8);
			verticalPage.launcher = launcher;
			verticalPage.removeAllViews();
			DeviceProfile profile = LauncherAppState.getInstance(verticalPage.getContext()).profileHolder.target;
			verticalPage.profile = profile;
			verticalPage.countX = profile.columnCount;
			verticalPage.countY = profile.overviewColumns;
			verticalPage.recyclerView = new RecyclerView(launcher);
			verticalPage.recyclerView.addOnScrollListener(new RecyclerScrollListener(verticalPage));
			verticalPage.addView(verticalPage.recyclerView);
			AppsCustomizeTabHost tabHost = ((AppsCustomizePagedView) verticalPage.pagedView).getTabHost();
			if (tabHost != null) {
				verticalPage.rulerView = tabHost.rulerView;
			}
			verticalPage.iconCache = launcher.getIconCache();
			return verticalPage;
		}
		if (TextUtils.equals(orientation, launcher.getResources().getStringArray(R.array.pref_drawer_slide_orientation_values)[2])) {
			Launcher launcher = this.launcher;
			CategoryPage categoryPage = new CategoryPage(launcher, this, titleContent);
			categoryPage.launcher = launcher;
			AppsCustomizeTabHost tabHost = ((AppsCustomizePagedView) categoryPage.pagedView).getTabHost();
			if (tabHost != null) {
				categoryPage.rulerView = tabHost.rulerView;
			}
			launcher.getIconCache();
			categoryPage.removeAllViews();
			categoryPage.profile = LauncherAppState.getInstance(launcher).profileHolder.target;
			// The category list pins its section headers, has no divider, and turns the platform
			// fast scroller off.
			PinnedHeaderListView listView = new PinnedHeaderListView(launcher);
			listView.pinHeaders = true;
			listView.headerCallback = new HeaderCallback(26);
			categoryPage.listView = listView;
			listView.setDivider(null);
			categoryPage.listView.setOnScrollListener(new PageScrollListener(categoryPage, 1));
			categoryPage.firstScroll = true;
			// Top padding for the pinned header is applied only when the text colour feature is
			// off.
			if (!FeatureFlags2.enableTextColorFeature) {
				categoryPage.listView.setPadding(0, (int) categoryPage.getResources().getDimension(R.dimen.pinned_header_list_top_padding), 0, 0);
			}
			categoryPage.addView(categoryPage.listView);
			categoryPage.listView.setFastScrollEnabled(false);
			categoryPage.listView.setFastScrollAlwaysVisible(false);
			categoryPage.listView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
			categoryPage.listView.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_RIGHT);
			return categoryPage;
		}
		if (TextUtils.equals(orientation, launcher.getResources().getStringArray(R.array.pref_drawer_slide_orientation_values)[3])) {
			Launcher launcher = this.launcher;
			AppsListPage listPage = new AppsListPage(launcher, this, titleContent);
			listPage.launcher = launcher;
			listPage.appsView = this;
			AppsCustomizeTabHost tabHost = getTabHost();
			if (tabHost != null) {
				listPage.rulerView = tabHost.rulerView;
			}
			listPage.dragController = launcher.dragController;
			listPage.removeAllViews();
			// The list page draws a divider drawable 1 pixel high between rows and starts with
			// firstScroll false, unlike the category page.
			AppsListView listView = listPage.listView = new AppsListView(launcher);
			Resources resources = listPage.getResources();
			listView.setDivider(resources.getDrawable(R.drawable.apps_list_divider, null));
			listPage.listView.setDividerHeight(1);
			listPage.listView.setOnScrollListener(new PageScrollListener(listPage, 0));
			listPage.firstScroll = false;
			listPage.addView(listPage.listView);
			listPage.iconCache = launcher.getIconCache();
			return listPage;
		}
		ContentPage cellLayoutPage = new ContentPage(launcher, this, titleContent);
		cellLayoutPage.setIsSmallPhoneAndTwoTextLine(this.smallPhoneTwoLines);
		return cellLayoutPage;
	}

	@Override
	public final void onClick(View view)
	{
		Launcher launcher = this.launcher;
		LibraryController libraryController = launcher.libraryController;
		// Launches only in two cases: the library controller is open with this tab host as its
		// view, or the launcher is in compact mode with workspace drops unlocked. The clicked view
		// must also be a PagedViewIcon tagged with an AppInfo2.
		if ((((libraryController != null) && (libraryController.mIsOpen) && ((libraryController.mLibraryImpl instanceof AppsCustomizeTabHost))) || ((launcher.isCompactMode()) && (!this.launcher.workspace.lockDrop))) && (view instanceof PagedViewIcon)) {
			Object tag = view.getTag();
			if (tag instanceof AppInfo2) {
				AppInfo2 app = (AppInfo2) tag;
				PagedViewIcon selected = this.selectedIcon;
				// The remembered selected icon is marked selected before the launch. The click
				// time and the launch are recorded, and the icon's update point is cleared, since
				// bindPage compares update time with last opening.
				if (selected != null) {
					selected.selected = true;
				}
				this.launcher.startAppIntent(view, app.intent, app);
				AdController.lastClickTime = System.currentTimeMillis();
				this.launcher.debugState.recordLaunch(app.intent, null);
				((PagedViewIcon)view).setUpdatePoint(false);
			}
		}
	}

	@Override
	public final void onFinishInflate()
	{
		super.onFinishInflate();
		setPadding(0, 0, 0, 0);
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event)
	{
		return KeyHandler.handleKey(v, keyCode, event);
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);


		// The drawer is set up only once: on the first measure that has apps, or that has folders
		// alone after the model finished loading. Until then measuring skips page setup, and
		// refreshPages only requests a layout so that this block runs.
		if (!isLaidOut) {
			DeviceModelState folders = launcher.model.folderStore.folders;
			if ((!allApps.isEmpty()) || ((launcher.model.isLoaded) && (folders.size() > 0) && (allApps.isEmpty()))) {
				isLaidOut = true;
				setMeasuredDimension(widthSize, heightSize);
				this.verticalLayout = DeviceUtils.isDrawerSlideVertical(launcher);
				this.slideOrientation = DeviceUtils.getDrawerSlideOrientation(launcher);
				DeviceProfile profile = LauncherAppState.getInstance(launcher).profileHolder.target;
				int columns = columnCount = profile.columnCount;
				rowCount = profile.overviewColumns;
				this.cellSpacing = profile.cellHeightPx;

				if(this.verticalLayout){
					// A vertical drawer puts everything on one page. rowCount = Integer.MAX_VALUE
					// / columns keeps columns * rows within int range; with 5 columns rowCount is
					// 429496729 and a page holds 2147483645 cells.
					rowCount = Integer.MAX_VALUE / columns;
				}
				recomputePages();
				pageContentWidth = (getMeasuredWidth() - this.getPaddingLeft() - this.getPaddingRight());
				pageContentHeight = (getMeasuredHeight() - getPaddingTop() - getPaddingBottom());
				boolean isDrawerShow = getTabHost().drawerShown;
				int savedIndex = this.savedComponentIndex;
				// The saved item index picks the start page, and an unset or out-of-range index
				// gives page 0. Index 47 with 5 columns and 4 rows restores page 47 / 20 = 2.
				setCurrentPageInternal(Math.max(0, savedIndex < 0 || savedIndex >= allApps.size() ? 0 : savedIndex / (this.columnCount * this.rowCount)), isDrawerShow);
				// When the drawer is not showing, a DeferredRunnable bound to this view is posted
				// to run after this layout pass.
				if (!isDrawerShow) {
					this.post(new DeferredRunnable(this, 1));
				}
			}
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public final void onStateChange(Launcher launcher, boolean animated, boolean toWorkspace) {
		// Every child is drawn on the next frame unless the state change is heading back to the
		// workspace.
		forceDrawAllChildrenNextFrame = !toWorkspace;
	}

	@Override
	public final void onStateEnter(Launcher launcher, boolean animated, boolean toWorkspace)
	{
		if (this.transitionHandler != null) {
			this.transitionHandler.cancel();
		}
	}

	@Override
	public final void onStateExit(Launcher launcher, boolean animated, boolean toWorkspace)
	{
	}

	@Override
	public final void onLauncherEnter() {
		super.onLauncherEnter();
		fadeInAdjacentScreens = false;
		// The integer drag-slope resource is divided by 100, so 50 becomes a threshold of 0.5.
		setDragSlopeThreshold(getContext().getResources().getInteger(R.integer.config_appsCustomizeDragSlopeThreshold) / 100f);
		loadTransition(false);
	}

	@Override
	public final void onChildViewAdded(View parent, View child) {
		initChildView(child, false);
	}

	@Override
	public final void onIconPlaced(PagedViewIcon icon) {
		// Only one icon is selected at a time. The previous one is deselected and has a
		// DispatchTask posted on it before the new icon is remembered.
		PagedViewIcon last = this.selectedIcon;
		if (last != null) {
			last.selected = false;
			last.post(new DispatchTask(last, 18));
		}
		this.selectedIcon = icon;
	}

	@Override
	public final void onProgress(float progress) {
	}

	@Override
	public final void onScrollProgress(float progress) {
		applyScrollProgress(progress);
	}


	@Override
	public final void applyScrollTransform(int scrollX) {
		// the vertical drawer has no page transition
		if (verticalLayout) {
			return;
		}

		// custom transition effect
		if ((pageTransition != null)//
				&& (!"Standard".equals(transitionEffect))) {
			// Any effect other than "Standard" still updates layer types, but pageTransition
			// applies its transform only while Launcher.sShowDrawer is false.
			updateLayerTypes();
			if (!Launcher.sShowDrawer) {
				this.pageTransition.applyTransform(this, scrollX);
			}
			return;
		}

		updateLayerTypes();
		boolean rtl = isRtl();

		BitmapDrawable background = Launcher.blurredBackgroundDrawable;

		// standard transition
		for (int index = 0; index < getChildCount(); index++) {
			View scrollingChild = getPageAt(index);
			if (scrollingChild == null) {
				continue;
			}

			// scrollOffset is used as a signed fraction of the page width. Only its leading-side
			// part (negative in left-to-right, positive in right-to-left) translates and shrinks
			// the page. So a page moving out slides with the scroll, while a page on the other
			// side keeps scale 1 and no translation.
			float scrollOffset = getScrollOffset(scrollingChild, scrollX, index);
			float offsetPositive = java.lang.Math.max(0.0F, scrollOffset);
			float offsetNegative = java.lang.Math.min(0.0F, scrollOffset);

			float s = 0;
			float interpolation = 0;
			if (rtl) {
				s = scrollingChild.getMeasuredWidth() * offsetPositive;
				interpolation = this.slowInterpolator.getInterpolation(java.lang.Math.abs(offsetPositive));
			} else {
				s = scrollingChild.getMeasuredWidth() * offsetNegative;
				interpolation = this.slowInterpolator.getInterpolation(java.lang.Math.abs(offsetNegative));
			}
			// Scale falls linearly from 1 at rest to 0.74 when the interpolated offset reaches 1;
			// an interpolation of 0.5 gives 0.5 * 0.74 + 0.5 = 0.87.
			float scale = interpolation * 0.74F + (1.0F - interpolation);

			// The leading-side page fades along the accelerating curve of 1 - |offset|; any other
			// page follows the decelerating curve of 1 - offset.
			float alpha = 1.0F;
			if ((rtl) && (scrollOffset > 0.0F)) {
				alpha = this.accelerateInterpolator.getInterpolation(1.0F - java.lang.Math.abs(offsetPositive));
			} else if ((!rtl) && (scrollOffset < 0.0F)) {
				alpha = this.accelerateInterpolator.getInterpolation(1.0F - java.lang.Math.abs(scrollOffset));
			} else {
				alpha = this.decelerateInterpolator.getInterpolation(1.0F - scrollOffset);
			}

			// Camera distance is screen density times 6500, used by the Y rotation of the edge
			// pages below.
			scrollingChild.setCameraDistance(density * 6500.0F);
			int width = scrollingChild.getMeasuredWidth();
			int height = scrollingChild.getMeasuredHeight();
			float pivot = rtl ? (1.0F - 0.65F) : 0.65F;
			boolean isScrollingLeft = rtl ? (scrollOffset > 0.0F) : (scrollOffset < 0.0F);
			boolean isScrollingRight = rtl ? (scrollOffset < 0.0F) : (scrollOffset > 0.0F);

			// A centred pager with two or more pages just resets pivot and rotation. Otherwise,
			// scrolling the first page left or the last page right does not slide, scale or fade
			// it. Instead it rotates about a pivot at 0.65 of the width for the first page, or
			// 0.35 for the last (mirrored in RTL), by -22 degrees per unit offset. An offset of
			// -0.5 on the first page turns it 11 degrees.
			if (centered && getChildCount() >= 2) {
				scrollingChild.setPivotY(height / 2.0f);
				scrollingChild.setPivotX(width / 2.0f);
				scrollingChild.setRotationY(0.0F);

			} else if ((index == 0) && (isScrollingLeft)) {
				// first page rotates at the edge instead of sliding
				alpha = 1.0F;
				scale = 1.0F;
				s = 0.0F;
				scrollingChild.setPivotX(pivot * width);
				scrollingChild.setRotationY(-22.0F * scrollOffset);
			} else if ((index == (getChildCount() - 1)) && (isScrollingRight)) {
				// last page rotates at the edge instead of sliding
				alpha = 1.0F;
				scale = 1.0F;
				s = 0.0F;
				scrollingChild.setPivotX((1.0F - pivot) * width);
				scrollingChild.setRotationY(-22.0F * scrollOffset);
			} else {
				scrollingChild.setPivotY(height / 2.0f);
				scrollingChild.setPivotX(width / 2.0f);
				scrollingChild.setRotationY(0.0F);
			}

			scrollingChild.setTranslationX(s);
			scrollingChild.setScaleX(scale);
			scrollingChild.setScaleY(scale);
			scrollingChild.setAlpha(alpha);

			// If the view has 0 alpha, we set it to be invisible so as to prevent
			// it from accepting touches
			if (alpha == 0.0f) {
				scrollingChild.setVisibility(View.INVISIBLE);

			} else if (scrollingChild.getVisibility() != View.VISIBLE) {
				scrollingChild.setVisibility(View.VISIBLE);
			}
		}

	}

	public ArrayList<ShortcutAndWidgetContainer> getAllShortcutAndWidgetContainers() {
		ArrayList<ShortcutAndWidgetContainer> containers = new ArrayList<>();
		int childCount = getChildCount();
		for (int i = 0; i < childCount; ++i) {
			// Every child is cast to CellLayout, and the list follows child order, which is the
			// reverse of logical page order.
			containers.add(((CellLayout) getChildAt(i)).getShortcutsAndWidgets());
		}
		return containers;
	}

	public View getContent() {
		return null;
	}

	public ContentType getContentType() {
			return contentType;
	}

	@Override
	public String getCurrentPageDescription() {
		// Reports the 1-based page being moved to, or the current page, out of pageCount; other
		// content types give null.
		int nextPage = (this.pendingPage != -1) ? this.pendingPage : this.currentPage;
		String msg = null;
		if (this.contentType == ContentType.Applications) {
			msg = String.format(this.getContext().getString(R.string.apps_customize_apps_scroll_format), nextPage + 1, this.pageCount);
		} else  {
			Logger.info("Invalid ContentType");
		}
		return msg;
	}

	public int getExtraSizeCount()
	{
		if (extraItems != null)
		{
			return extraItems.size();
		}
		return 0;
	}

	public Folder getOpenFolder()
	{
		// Scans the drag layer for a Folder child whose info is marked opened; returns null when
		// there is none.
		ViewGroup dragLayer = this.launcher.dragLayer;
		int i = dragLayer.getChildCount();
		for (int j = 0; ; j++)
		{
			if (j >= i)
				return null;
			View child = dragLayer.getChildAt(j);
			if ((child instanceof Folder))
			{
				Folder folder = (Folder) child;
				if (folder.getInfo().opened)
					return folder;
			}
		}
	}

	public int getPageContentWidth() {
		return pageContentWidth;
	}

	public int getSaveInstanceStateIndex()
	{
		try
		{
			// The index is computed once and kept until onPageEndMoving or resetDrawerPosition
			// resets it to -1. An exception while reading the current page stores 0.
			if (this.savedComponentIndex == -1) {
				this.savedComponentIndex = this.getMiddleComponentIndexOnCurrentPage();
			}

		}
		catch (Exception e)
		{
			this.savedComponentIndex = 0;
		}

		return this.savedComponentIndex;
	}

	public AppsCustomizeTabHost getTabHost() {
		// The tab host is looked up by id in the launcher on each call.
		return (AppsCustomizeTabHost) launcher.findViewById(R.id.apps_customize_pane);
	}

	public View getVerticalGridViewContainer() {
		// For the vertical drawer the item container comes from the vertical page. For the
		// category drawer it is the first row of the category list, or null when the list has no
		// rows.
		if ((getChildCount() > 0) && ((getChildAt(0) instanceof AppsVerticalPage))) {
			return ((AppsVerticalPage)getChildAt(0)).getAppsCustomizeVerticalContainer();
		}
		if ((getChildCount() > 0) && ((getChildAt(0) instanceof CategoryPage))) {
			ViewGroup categoryListView = ((CategoryPage)getChildAt(0)).getCategoryListView();
			if (categoryListView.getChildCount()> 0) return categoryListView.getChildAt(0);
		}
		return null;
	}

	public final ArrayList collectFolderApps(ArrayList apps, int mode) {
		// Returns the entries of apps whose component matches an item in any drawer folder. An app
		// is added once per matching folder item, so it can appear more than once. Mode 3 also
		// strips the matched items from their folders.
		ArrayList folderApps = new ArrayList();
		ArrayList matchedItems = new ArrayList();
		ArrayList changedFolders = new ArrayList();
		DeviceModelState folders = launcher.model.folderStore.folders;
		for (int f = 0; f < folders.size(); f++) {
			FolderInfo folderInfo = folders.valueAt(f);
			if (folderInfo != null) {
				ArrayList contents = folderInfo.contents;
				matchedItems.clear();
				for (ItemInfo2 item : (ArrayList<ItemInfo2>) contents) {
					ComponentName component = item.intent.getComponent();
					for (AppInfo2 app : (ArrayList<AppInfo2>) apps) {
						if (component.compareTo(app.componentName) == 0) {
							folderApps.add(app);
							matchedItems.add(item);
						}
					}
				}
				// mode 3 also takes the matched apps out of their folders
				if (mode == 3) {
					contents.removeAll(matchedItems);
					changedFolders.add(folderInfo);
				}
			}
		}
		// Changed folders are taken out of the store and put back only if they still hold items,
		// so a folder emptied by mode 3 disappears. In mode 3 folders without matches are also
		// re-put, unchanged.
		if (changedFolders.size() > 0) {
			DeviceModelState folderStore = launcher.model.folderStore.folders;
			for (FolderInfo folderInfo : (ArrayList<FolderInfo>) changedFolders) {
				folderStore.remove(folderInfo.id);
				if (folderInfo.contents.size() > 0) {
					folderStore.put(folderInfo.id, folderInfo);
				}
			}
		}
		return folderApps;
	}

	public final View getViewForTag(Object tag) {
		// Views are matched by tag identity (==), not equals, so the caller must pass the very
		// object bound to the view.
		boolean vertical = DeviceUtils.isDrawerSlideVertical(launcher);
		if (vertical) {
			ViewGroup container = (ViewGroup) getVerticalGridViewContainer();
			if (container != null) {
				int childCount = container.getChildCount();
				for (int i = 0; i < childCount; i++) {
					View child = container.getChildAt(i);
					if (child.getTag() == tag) {
						return child;
					}
				}
			}
		} else {
			Iterator<ShortcutAndWidgetContainer> iterator = getAllShortcutAndWidgetContainers().iterator();
			while (iterator.hasNext()) {
				ViewGroup group = iterator.next();
				int childCount = group.getChildCount();
				for (int i = 0; i < childCount; i++) {
					View child = group.getChildAt(i);
					if (child.getTag() == tag) {
						return child;
					}
				}
			}
		}
		return null;
	}

	public final void loadTransition(boolean isVertical) {
		Context context = getContext();
		// The effect name defaults to "Standard", which applyScrollTransform handles itself. The
		// effect id for that name is then resolved for the given scroll direction.
		this.transitionEffect = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_drawer_transition_effect", "Standard");
		this.pageTransition = CurrentConditions.forDirection(isVertical).withEffect(DeviceUtils.getTransitionEffectId(this.transitionEffect));
	}

	@Override
	public final void onPageChanged(int page) {
		// After the base page switch, a horizontal application drawer with a visible ruler moves
		// the ruler's highlight to the labels of the page's first and last icons. An AppEntry in
		// the first cell, as the recent block on page 0 gives, yields the start "1".
		onPageSwitch(page, false);
		// 翻屏过程中更新A-Z索引条
		if ((this.contentType == ContentType.Applications)
				&& (!this.verticalLayout)) {
			AppsCustomizeTabHost host = getTabHost();
			if (host != null) {
				RulerView rulerView = host.rulerView;
				if ((rulerView != null) && (rulerView.getVisibility() == View.VISIBLE)) {

					// 获取当前 ContentPage
					ContentPage contentPage = (ContentPage) getPageAt(page);
					if (contentPage != null) {

						ShortcutAndWidgetContainer widgetContainer = (ShortcutAndWidgetContainer) contentPage.getChildAt(0);
						if (widgetContainer != null) {

							View startChild = widgetContainer.getChildAt(0);
							View endChild = widgetContainer.getChildAt(widgetContainer.getChildCount() - 1);
							String startPattern = "";
							String endPattern = "";
							if ((startChild != null) && (startChild.getTag() instanceof ItemInfo)) {
								ItemInfo startInfo = (ItemInfo) startChild.getTag();
								if (startInfo instanceof AppEntry)
									startPattern = "1";
								else
									startPattern = LabelHelper.getInstance().getLabel((String) startInfo.title);
							}
							if ((endChild != null) && (endChild.getTag() instanceof ItemInfo)) {
								ItemInfo endInfo = (ItemInfo) endChild.getTag();
								endPattern = LabelHelper.getInstance().getLabel((String) endInfo.title);
							}

							// 改变高亮范围
							rulerView.setHighlightRange(startPattern, endPattern, true);

							// 改变两侧页面的文字颜色
							this.setPageTextColor(Math.abs(1 - page), DeviceUtils.getDrawerIconLabelColor(getContext()));
							this.setPageTextColor((page + 1), DeviceUtils.getDrawerIconLabelColor(getContext()));
						}
					}
				}
			}
		}
	}

	public final void onSettingsChanged() {
		// Re-reads orientation and grid size after a settings change. The vertical drawer returns
		// to page 0, because its rowCount puts all items on one page. The letter index and pages
		// are then rebuilt.
		this.verticalLayout = DeviceUtils.isDrawerSlideVertical(launcher);
		this.slideOrientation = DeviceUtils.getDrawerSlideOrientation(launcher);
		DeviceProfile profile = LauncherAppState.getInstance(launcher).profileHolder.target;
		int columns = columnCount = profile.columnCount;
		if (verticalLayout) {
			rowCount = Integer.MAX_VALUE / columns;
			setCurrentPage(0);
		} else {
			rowCount = profile.overviewColumns;
		}
		invalidatePages();
		refreshDrawer();
	}

	public final void refreshDrawer() {
		// Updates the ruler padding before the pages are recomputed and laid out.
		launcher.appsTabHost.updateRulerPadding();
		refreshPages();
	}

	public final void resortApps() {
		// Sort failures are ignored, so the other sections and the refresh still run.
		try {
			Collections.sort(allApps, getAppComparator(launcher));
		} catch (Exception e) {
		}
		for (WidgetListState section : (ArrayList<WidgetListState>) sectionList) {
			try {
				Collections.sort(section.items, getAppComparator(launcher));
			} catch (Exception e) {
			}
		}
		invalidatePages();
		refreshDrawer();
	}

	@Override
	public final void scrollToPage(int which, int duration, int velocity)
	{
		scrollToPageInternal(which, duration, velocity, false);
	}

	public void setApps(ArrayList<AppInfo2> allApps2)
	{
		// The given list becomes allApps itself and is changed in place below, so the caller's
		// list loses the apps that belong to folders.
		this.allApps = allApps2;
		DeviceModelState folders = launcher.model.folderStore.folders;
		ArrayList folderApps = new ArrayList();
		ArrayList emptyFolderIds = new ArrayList();
		// Apps that match an item of a folder holding two or more items are collected and then
		// removed from the drawer list. Folder ids to delete are collected first and removed only
		// after this index loop, so no folder is skipped while iterating.
		for (int f = 0; f < folders.size(); f++) {
			FolderInfo folderInfo = folders.valueAt(f);
			ArrayList contents = folderInfo.contents;
			// folders with fewer than two items are dropped
			if (contents.size() < 2) {
				emptyFolderIds.add(Long.valueOf(folderInfo.id));
			} else {
				for (AppInfo2 app : allApps2) {
					for (ItemInfo2 item : (ArrayList<ItemInfo2>) contents) {
						try {
							if (item.intent.getComponent().compareTo(app.componentName) == 0) {
								folderApps.add(app);
							}
						} catch (Exception e) {
						}
					}
				}
			}
		}
		for (int p = 0; p < emptyFolderIds.size(); p++){
			folders.remove((Long)emptyFolderIds.get(p));
		}
		folderApps.size();
		this.allApps.size();
		this.allApps.removeAll(folderApps);
		this.allApps.size();
		Launcher.sortAndFilterApps(launcher, this.allApps, null);
		// appsLoaded is set only after the list is filtered; populatePages requires it before it
		// appends the stored recent apps.
		this.appsLoaded = true;
		ArrayList sections = this.sectionList;
		if (sections == null) {
			this.sectionList = new ArrayList();
		} else {
			sections.clear();
		}
		if (Launcher.isLargeScreen) {
			String[] groupConfig = DeviceUtils.getDrawerGroups(launcher).split(";", -1);
			// The group config is a ";"-separated list of 4-field records. Field 0 is the group
			// name and field 2 must be "1" for the group to be shown. A length that is not a
			// multiple of 4, besides the empty string after a closing ";", yields no sections.
			if (groupConfig.length % 4 <= 1) {
				// Each shown group takes the apps whose component is in the group's component
				// list, from a copy of the global app list, sorted by the drawer comparator. For
				// "A;a;1;b;B;c;0;d;" the split gives 9 fields and 9 % 4 = 1 passes. Group A is
				// built, B is skipped because its third field is "0", and the trailing empty field
				// ends the loop.
				ObfuscatedTargetHolder groupsInstance = ObfuscatedTargetHolder.getGroupsInstance(launcher);
				ArrayList appsList = (ArrayList) ((ArrayList)LauncherAppState.getInstance(getContext()).appData.appList.items).clone();
				int q = 0;
				while (q + 3 < groupConfig.length) {
					if (TextUtils.equals(groupConfig[(q + 2)], "1")) {
						String groupName = groupConfig[q];
						WidgetListState category = new WidgetListState();
						category.title = groupName;
						category.items = new ArrayList();
						ArrayList<AppInfo2> array = new ArrayList<AppInfo2>();
						ArrayList groupComponents = groupsInstance.getComponentsForGroup(groupConfig[q]);
						for (AppInfo2 app : (ArrayList<AppInfo2>) appsList) {
							if (groupComponents.contains(app.componentName)) {
								array.add(app);
							}
						}
						try {
							Collections.sort(array, getAppComparator(launcher));
						} catch (Exception e) {
							e.printStackTrace();
						}
						category.items.addAll(array);
						this.sectionList.add(category);
					}
					q += 4;
				}
			}
		}

		// invalidatePages handles the letter index, and refreshPages recomputes and lays out the
		// pages for the new data.
		invalidatePages();
		refreshPages();
	}

	public void setBulkBind(boolean bulkBind) {
		// Ending a bulk bind runs one refresh, and only if refreshPages was called while bulk
		// binding was on.
		if (bulkBind) {
			bulkBinding = true;
		} else {
			bulkBinding = false;
			if (pendingRebuild) {
				refreshPages();
			}
		}
	}

	public void setShowApps(boolean showApps) {
	}

	public void setContentType(ContentType type) {
		// Switching to another content type starts at page 0; setting the same type keeps the
		// current page.
		int page = getCurrentPage();
		if (this.contentType != type) {
			page = 0;
		}

		this.contentType = type;
		setCurrentPageInternal(page, true);
	}

	@Override
	public void setDesktopLooper(boolean defaultScreen) {
		super.setDesktopLooper(defaultScreen);
	}

	public void setPageBackgroundsVisible(boolean visible) {
		// Stored for setupPage, which applies it to the backgrounds of later pages; existing page
		// backgrounds are set to fully opaque or fully transparent here.
		this.pageBackgroundsVisible = visible;
		int childCount = getChildCount();
		for (int i = 0; i < childCount; ++i) {
			View child = getChildAt(i);
			Drawable background = child.getBackground();
			if (background != null) {
				background.setAlpha(visible ? 255 : 0);
			}
		}
	}

	@Override
	public final void bindPage(int index, boolean resetPage) {
		if (!verticalLayout) {
			// Fills grid page index with icons. A page named "APPS" draws from allApps, a section
			// page from its section's items, and a page name with no matching section falls back
			// to allApps.
			ContentPage layout = (ContentPage) getPageAt(index);
			ArrayList apps = new ArrayList();
			String pageName = layout.pageName;
			int sectionStart;
			// pick the apps of the section this page belongs to
			if (!TextUtils.equals(pageName, "APPS")) {
				boolean foundSection = false;
				sectionStart = 0;
				Iterator sectionIterator = this.sectionList.iterator();
				while (sectionIterator.hasNext()) {
					WidgetListState section = (WidgetListState) sectionIterator.next();
					if (TextUtils.equals(pageName, section.title)) {
						apps.addAll(section.items);
						sectionStart = section.position;
						foundSection = true;
						break;
					}
				}
				if (!foundSection) {
					apps.addAll(allApps);
				}
			} else {
				apps.addAll(allApps);
				sectionStart = 0;
			}

			boolean isRtl = isRtl();
			// folders are shown on the first page of the main list only
			DeviceModelState folderStore = launcher.model.folderStore.folders;
			// Folder icons and the recent block fill the first cells of page 0 of the main list,
			// so every app index on the main pages is shifted by their count.
			int extras = folderStore.size();
			if (!TextUtils.equals(pageName, "APPS")) {
				extras = 0;
			}

			// With 5 columns, 4 rows, 3 folders and 5 recent entries, page 0 shows apps 0 to 11 in
			// cells 8 to 19. Page 1 then starts at 20 - 8 = 12 and ends before 32, so no app is
			// skipped or repeated.
			int page_size = columnCount * rowCount;
			int beginPos = (index - sectionStart) * page_size;
			int endPos = Math.min(beginPos + page_size - extras - extraItems.size(), apps.size());

			if (index > 0) {
				beginPos = beginPos - extras - extraItems.size();
				endPos = Math.min(page_size + beginPos, apps.size());
			}

			if ((DeviceUtils.getAppsSortOrder(launcher) == 0) && (PreferenceManager.getDefaultSharedPreferences(launcher).getBoolean("pref_drawer_enable_quick_A_Z_bar", true))) {
				((ViewGroup.MarginLayoutParams) getLayoutParams()).setMargins(0,0,0,launcher.getResources().getDimensionPixelOffset(R.dimen.apps_customize_page_indicator_offset));
			} else {
				((ViewGroup.MarginLayoutParams) getLayoutParams()).setMargins(0,0,0,launcher.getResources().getDimensionPixelOffset(R.dimen.apps_customize_page_indicator_offset));
			}
			layout.resetLayer();
			LayoutInflater inflater = layoutInflater;
			PagedViewIcon view;
			// Page 0 first places the recent entries, then the folders sorted by
			// ItemComparator(3), in consecutive cells from the top-left. In RTL the column is
			// mirrored, so cell 0 with 5 columns lands in column 4.
			if (index == 0) {
				int cell = 0;
				for (int m = 0; m < extraItems.size(); m++) {
					AppInfo2 extra = (AppInfo2) extraItems.get(m);
					// Recycled icons are taken from the end of the pool and detached from any
					// previous parent, since an Android view can have only one parent.
					if (ListUtils.isNotEmpty(recycledIcons)) {
						view = (PagedViewIcon) recycledIcons.remove(recycledIcons.size() - 1);
						if (view.getParent() != null) {
							((ViewGroup) view.getParent()).removeView(view);
						}
					} else {
						view = (PagedViewIcon) inflater.inflate(R.layout.apps_customize_application, layout, false);
					}
					int gridX = cell % columnCount;
					int gridY = cell / columnCount;
					if (isRtl) {
						gridX = columnCount - gridX - 1;
					}
					bindIcon(view, (AppEntry) extra, m);
					layout.addViewToCell(view, -1, cell, new CellLayout.LayoutParams(gridX, gridY, 1, 1), false);
					cell++;
				}

				ArrayList folderList = new ArrayList();
				for (int f = 0; f < folderStore.size(); f++) {
					FolderInfo folderInfo = folderStore.valueAt(f);
					if (folderInfo != null) {
						folderList.add(folderInfo);
					}
				}
				Collections.sort(folderList, new ItemComparator(3));
				for (FolderInfo folderInfo : (ArrayList<FolderInfo>) folderList) {
					FolderIcon folderIcon = FolderIcon.fromXml(R.layout.folder_icon, launcher, layout, folderInfo);
					folderIcon.setFolderIconNameColor(DeviceUtils.getDrawerIconLabelColor(launcher));
					folderIcon.setTextVisible(true);
					folderIcon.setOnLongClickListener(this);
					folderIcon.setOnTouchListener(this);
					folderIcon.setOnKeyListener(this);
					int gridX = cell % columnCount;
					int gridY = cell / columnCount;
					if (isRtl) {
						gridX = columnCount - gridX - 1;
					}
					layout.addViewToCell(folderIcon, -1, cell, new CellLayout.LayoutParams(gridX, gridY, 1, 1), false);
					cell++;
				}
			}

			ArrayList appsList = new ArrayList();
			ArrayList clList = new ArrayList();

			// apps updated within the last three days get an update point
			long paramToday = System.currentTimeMillis() - 259200000L;

			// 259200000 ms is 3 × 86400000, three days. An app gets an update point only if its
			// update time is later than that cutoff, later than this launcher's own last update,
			// and later than its last opening from the map. An app never opened counts as opened
			// at the cutoff.
			HashMap lastOpenedTimes = ViewHolderFactory.getSortInstance(launcher).buildComponentMap();
			for (int k = beginPos; k < endPos; k++) {
				AppInfo2 app = null;

				try {
					// An index outside the list throws and leaves app null, so that position is
					// skipped.
					app = (AppInfo2) apps.get(k);
				} catch (Exception e) {
				}

				if (app == null) {
					continue;
				}

				if (ListUtils.isNotEmpty(this.recycledIcons)) {
					view = (PagedViewIcon) this.recycledIcons.remove(this.recycledIcons.size() - 1);
					view.setIndicators(false, false, false);
					if (view.getParent() != null) {
						((ViewGroup) view.getParent()).removeView(view);
					}
				} else {
					view = (PagedViewIcon) (inflater.inflate(R.layout.apps_customize_application, layout, false));
				}

				view.bind(app, this);
				view.setOnClickListener(this);
				view.setOnLongClickListener(this);
				view.setOnTouchListener(this);
				view.setOnKeyListener(this);

				Long lastOpened = (Long) lastOpenedTimes.get(app.componentName);
				if (lastOpened == null) {
					lastOpened = paramToday;
				}
				long updateTime = app.updateTime;
				if ((updateTime > paramToday) && (updateTime > lastPackageUpdateTime) && (updateTime > lastOpened)) {
					view.setUpdatePoint(true);
				} else {
					view.setUpdatePoint(false);
				}

				if ((this.iconCache.componentFilter != null) && (app.intent != null) && (app.intent.getComponent() != null) && (this.iconCache.componentFilter.matches(app.intent.getComponent()))) {
					this.launcher.highlightedViews.add(view);
				}

				// Cells count from the top-left of the page; on page 0 they start after the recent
				// and folder cells.
				int cell = k - beginPos;
				if (index == 0) {
					cell = cell + extras + extraItems.size();
				}

				int gridX = cell % columnCount;
				int gridY = cell / columnCount;
				if (isRtl) {
					gridX = columnCount - gridX - 1;
				}

				layout.addViewToCell(view, -1, k + extras, new CellLayout.LayoutParams(gridX, gridY, 1, 1), false);
				appsList.add(app);
				clList.add(app.sortKey);
			}
			// Layer types are refreshed once the page holds its new children.
			updateLayerTypes();
		} else {
			((ContentPage) getPageAt(index)).updateAdapter();
			((ViewGroup.MarginLayoutParams) getLayoutParams()).setMargins(0, 0, 0, 0);
		}

		// For every drawer layout, the ruler is shown only with alphabetical sort order and the
		// A-Z bar preference on. The page indicator is hidden when it has fewer than two children.
		AppsCustomizeTabHost mTabHost = launcher.appsTabHost;
		Context context = mTabHost.context;
		// A-Z ruler view
		if ((DeviceUtils.getAppsSortOrder(context) == 0) && (PreferenceManager.getDefaultSharedPreferences(context)
				.getBoolean("pref_drawer_enable_quick_A_Z_bar", true))) {
			mTabHost.setRulerViewVisibility(View.VISIBLE);
		} else {
			mTabHost.setRulerViewVisibility(View.GONE);
		}

		if(getPageIndicator() != null){
			if(getPageIndicator().getChildCount()< 2){
				getPageIndicator().setVisibility(View.GONE);
			}else{
				getPageIndicator().setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public final void rebuildPages() {
		// isRebuilt stays false until all application pages exist again.
		isRebuilt = false;

		// move the icons of all pages into the recycle pool
		for (int i = 0; i < getPageCount(); i++) {
			// Every child of every page is detached, and PagedViewIcon children are pooled in
			// recycledIcons for bindPage. Removing from the last child down keeps the remaining
			// indexes valid.
			CellLayout pageView = (CellLayout) getPageAt(i);
			ArrayList icons = new ArrayList();
			if (pageView.shortcutsAndWidgets.getChildCount() > 0) {
				for (int k = pageView.shortcutsAndWidgets.getChildCount() - 1; k >= 0; k--) {
					View child = pageView.shortcutsAndWidgets.getChildAt(k);
					pageView.shortcutsAndWidgets.removeView(child);
					if (child instanceof PagedViewIcon) {
						icons.add((PagedViewIcon) child);
					}
				}
			}
			recycledIcons.addAll(icons);
		}

		removeAllViews();

		DeviceProfile mprofile = LauncherAppState.getInstance(this.getContext()).profileHolder.target;
		// Labels use the base text size unless two-line labels are supported, enabled in
		// preferences and the drawer is not vertical; then the small size is used.
		// smallPhoneTwoLines marks landscape with small labels for the grid pages createPage
		// builds.
		float bigTitlePx = mprofile.drawerTextSizeBase;
		float smallTitlePx = mprofile.drawerSmallTextSize;
		mprofile.drawerTextSize = bigTitlePx;
		if (Launcher.sSupportsTwoLineLabels) {
			final Launcher mLauncher = launcher;
			if (PreferenceManager.getDefaultSharedPreferences(mLauncher).getBoolean("pref_drawer_display_label_as_two_lines", false)
					&& !DeviceUtils.isDrawerSlideVertical(this.launcher)) {
				mprofile.drawerTextSize = smallTitlePx;
			}
		}
		smallPhoneTwoLines = mprofile.isLandscape && mprofile.drawerTextSize == smallTitlePx;
		if(this.contentType == ContentType.Applications){
			if (Launcher.isLargeScreen) {
				// Section pages are added in reverse list order before the app pages. Through
				// getPageAt's reversal the logical order becomes the app pages first, then section
				// 0, 1 and so on, which matches the positions recomputePages assigns.
				if ((sectionList != null) && (sectionList.size() > 0)) {
					for (int i = this.sectionList.size() - 1; i >= 0; i--)
					{
						ContentPage sectionPage = createPage(((WidgetListState)this.sectionList.get(i)).title);
						setupPage(sectionPage);
						addView(sectionPage, new PageLayoutParams(-1, -1));
					}
				}
			}
			// pageCount comes from recomputePages, so that method must have run for the current
			// data before pages are rebuilt.
			int appPageCount = pageCount;
			if ((this.contentType == ContentType.Applications)
					&& (TextUtils.equals(DeviceUtils.getDrawerSlideOrientation(launcher), getResources().getStringArray(R.array.pref_drawer_slide_orientation_values)[0])
					|| TextUtils.equals(DeviceUtils.getDrawerSlideOrientation(launcher), getResources().getStringArray(R.array.pref_drawer_slide_orientation_values)[1]))) {
				// Only the grid (entry 0) and vertical (entry 1) orientations register this view
				// as the launcher's recentAppsPagedView.
				launcher.recentAppsPagedView = this;
			} else {
				launcher.recentAppsPagedView = null;
			}
			for (int i3 = 0; i3 < appPageCount; i3++) {
				ContentPage appsPage = createPage("APPS");
				setupPage(appsPage);
				addView(appsPage, new PageLayoutParams(-1, -1));
			}
			isRebuilt = true;
			return;
		}
		Logger.info("Invalid ContentType");
	}

	public final void refreshPages() {
		// During a bulk bind the refresh is only recorded for setBulkBind(false). Before the first
		// layout, a layout request lets onMeasure do the setup; afterwards the current page is
		// reset through setCurrentPageInternal.
		if (bulkBinding) {
			pendingRebuild = true;
			return;
		}

		recomputePages();
		if (!isLaidOut) {
			requestLayout();
		} else {
			setCurrentPageInternal(-1, false);
		}
		pendingRebuild = false;
	}

	public final void updateAppsFromLists(List removedApps, ArrayList addedApps) {
		// Does nothing when removedApps is null, even if apps were added. Removed components leave
		// allApps. Added components are taken from a fresh, filtered and sorted copy of the
		// model's app list, removed first so an app already present is not duplicated, then
		// appended, and the whole list is resorted.
		if (removedApps != null) {
			ArrayList remove = new ArrayList();
			for (Iterator iterator = allApps.iterator(); iterator.hasNext();)
			{
				AppInfo2 mAppInfo = (AppInfo2)iterator.next();
				if (removedApps.contains(mAppInfo.componentName)) {
					remove.add(mAppInfo);
				}
			}

			allApps.removeAll(remove);
			remove.clear();
			ArrayList list = (ArrayList) ((ArrayList) launcher.model.appList.items).clone();
			Launcher.filterHidden(launcher, list);
			Launcher.sortAndFilterApps(launcher, list, null);
			for (Iterator iterator = list.iterator(); iterator.hasNext();) {
				AppInfo2 mAppInfo = (AppInfo2) iterator.next();
				if (addedApps.contains(mAppInfo.componentName)) {
					remove.add(mAppInfo);
				}
			}
			allApps.removeAll(remove);
			allApps.addAll(remove);

			try {
				Collections.sort(allApps, getAppComparator(launcher));
			} catch (Exception e) {
			}
			invalidatePages();
			refreshPages();
		}
	}

	public final void removeApps(ArrayList apps, boolean flagSections) {
		// Removes each app by component from allApps and from every section. A section that lost
		// an app gets flagged = flagSections, which lets the next updateAppList insert into it.
		int size = apps.size();
		for (int i = 0; i < size; i++) {
			AppInfo2 app = (AppInfo2) apps.get(i);
			int index = indexOfComponent(allApps, app);
			if (index > -1) {
				allApps.remove(index);
			}
			for (WidgetListState section : (ArrayList<WidgetListState>) sectionList) {
				int sectionIndex = indexOfComponent(section.items, app);
				if (sectionIndex > -1) {
					section.items.remove(sectionIndex);
					section.flagged = flagSections;
				}
			}
		}
	}

	public final void deleteFolder(FolderInfo folderInfo)
	{
		// Removes the folder from the store and returns its apps to the drawer by passing their
		// components as added. The removed list is empty rather than null so the update branch
		// runs. The folder record is then deleted.
		DeviceModelState folders = launcher.model.folderStore.folders;
		long id = folderInfo.id;
		folders.remove(id);
		ArrayList<ItemInfo2> contents = folderInfo.contents;
		ArrayList<ComponentName> components = new ArrayList<>();
		for (ItemInfo2 temp: contents) {
			ComponentName componentName = temp.intent.getComponent();
			components.add(componentName);
		}
		updateAppsFromLists(new ArrayList(), components);
		LauncherModel.deleteFolderRecord(launcher, folderInfo);
	}

	public final void resetDrawerPosition() {
		// Resets the saved index so the next restore recomputes it. On large screens the tab
		// returns to Applications, and with the reset-position preference the drawer goes back to
		// page 0.
		this.savedComponentIndex = -1;
		AppsCustomizeTabHost tabHost = getTabHost();
		if (tabHost != null) {
			if ((tabHost.getCurrentTabTag() != null) && (Launcher.isLargeScreen)) {
				tabHost.setCurrentTabFromContent(ContentType.Applications);
			}

			boolean bool = PreferenceManager.getDefaultSharedPreferences(launcher).getBoolean("pref_drawer_reset_position", false);
			if ((bool) && (currentPage != 0)) {
				currentPage = 0;
				resetPageState();
				setCurrentPageInternal(0, false);
			}
		}
	}

	public final void setPageTextColor(int page, int color) {
		// Recolours the icon labels on one logical page. A missing page is skipped, and any
		// exception, such as a page that is not a ContentPage, is ignored.
		try {
			ContentPage contentPage = (ContentPage) getPageAt(page);
			if (contentPage != null) {
				ViewGroup group = contentPage.getShortcutsAndWidgets();
				for (int i = 0; i < group.getChildCount(); i++) {
					if (group.getChildAt(i) instanceof PagedViewIcon) {
						((PagedViewIcon) group.getChildAt(i)).setTextColor(color);
					}
				}
			}
		} catch (Exception e) {
		}
	}

	public final void recomputePages() {
		// columns/rows of a page
		DeviceProfile profile = LauncherAppState.getInstance(getContext()).profileHolder.target;
		// populatePages runs first because the size of extraItems it produces counts toward the
		// page total. It receives the column count, so the recent block fills at most two rows.
		int columns = profile.columnCount;
		columnCount = columns;
		rowCount = profile.overviewColumns;
		if (this.verticalLayout) {
			rowCount = Integer.MAX_VALUE / columns;
		}

		try {
			populatePages(columns, allApps, false);
		} catch (Exception e) {
		}
		if (this.extraItems == null) {
			this.extraItems = new ArrayList();
		}
		DeviceModelState folders = launcher.model.folderStore.folders;
		int size = allApps.size();
		// pageCount = ceil((recent + folders + apps) / (columns * rows)); with 5 recent entries, 3
		// folders, 40 apps and a 5 × 4 grid that is ceil(48 / 20) = 3.
		int itemCount = folders.size() + size;
		int p = (int) Math.ceil((float)(this.extraItems.size() + itemCount) / (columnCount * rowCount));
		pageCount = p;

		// extra category pages follow the main pages
		Iterator sectionIterator = this.sectionList.iterator();
		while (sectionIterator.hasNext())
		{
			// Sections follow the app pages. Each gets position = its first logical page and count
			// = ceil(items / cells), at least 1; a null item list leaves count and p unchanged.
			// With 3 app pages and sections of 25 and 0 items, the positions are 3 and 5.
			WidgetListState c = (WidgetListState) sectionIterator.next();
			int k = columnCount * rowCount;
			c.position = p;
			ArrayList items = c.items;
			if (items != null) {
				if ((c.count = (int) Math.ceil((float) items.size() / k)) == 0) {
					c.count = 1;
				}
				p += c.count;
			}
		}
	}

	/**
	 * Builds the recent/new-install entries shown at the top of the first page.
	 */
	public final void populatePages(int pageItemCount, ArrayList allApps, boolean forced) {
		// When the skip flag is on and the launcher is destroyed, the recent block becomes empty.
		if ((FeatureFlags2.skipWhenDestroyed) && (this.launcher.isDestroyed())) {
			extraItems = new ArrayList();
			return;
		}
		ArrayList entries = new ArrayList();
		Launcher launcher = this.launcher;
		// The block is built only with the recent-history preference on (default true) and a
		// non-empty app list. An exception stops the build with the entries collected so far.
		if (PreferenceManager.getDefaultSharedPreferences(launcher).getBoolean("pref_drawer_enable_app_recent_history", true)) {
			try {
				if (ListUtils.isNotEmpty(allApps)) {
					ArrayList sortedApps = new ArrayList(allApps);
					Collections.sort(sortedApps, LauncherModel.titleComparator);
					try {
						// Records this launcher's own last update time for bindPage's update-point
						// test.
						lastPackageUpdateTime = this.launcher.getPackageManager().getPackageInfo("com.norsalix.launcher.cool", 0).lastUpdateTime;
					}
					catch (PackageManager.NameNotFoundException e)
					{
						e.printStackTrace();
					}
					// First row: apps from the unique-app records updated within three days whose
					// installed app is also that recent, up to one row. A record count of 1 gives
					// type 101, any other count 102.
					long recentTime = System.currentTimeMillis() - 259200000L;
					ArrayList recentItems = ViewHolderFactory.getSortInstance(this.launcher).getUniqueApps();
					ArrayList addedComponents = new ArrayList();
					for (int kk = 0; entries.size() < pageItemCount && kk < recentItems.size(); kk++) {
						FavoriteEntry recentKey = (FavoriteEntry) recentItems.get(kk);
						if (recentKey.updateTime > recentTime) {
							ComponentName recentComponent = recentKey.component;
							for (int m = 0; m < sortedApps.size(); m++) {
								AppInfo2 appInfo = (AppInfo2) sortedApps.get(m);
								if (recentComponent.equals(appInfo.componentName)) {
									if (appInfo.updateTime > recentTime) {
										AppEntry entry = new AppEntry(appInfo);
										entry.type = recentKey.count == 1 ? 101 : 102;
										entries.add(entry);
										addedComponents.add(entry.componentName);
									}
									break;
								}
							}
						}
					}
					// Next, top apps and then the model's recent components are added as type 100
					// until two rows are full; a recent component already collected is skipped.
					List topApps = ViewHolderFactory.getSortInstance(this.launcher).getTopApps(-1);
					for (int nn = 0; (nn < topApps.size()) && (entries.size() < pageItemCount * 2); nn++) {
						ComponentName topComponent = ((FavoriteEntry)topApps.get(nn)).component;
						for (int n = 0; n < sortedApps.size(); n++) {
							AppInfo2 appInfo = (AppInfo2)sortedApps.get(n);
							if (!topComponent.equals(appInfo.componentName)) {
								continue;
							}
							AppEntry entry = new AppEntry(appInfo);
							entry.type = 100;
							entries.add(entry);
							addedComponents.add(entry.componentName);
							break;
						}
					}
					ArrayList recentComponents = LauncherModel.recentComponents;
					if (recentComponents.size() > 0) {
						// The model's recent list is read under its own lock.
						synchronized (recentComponents) {
							for (int i2 = 0; i2 < LauncherModel.recentComponents.size() && entries.size() < pageItemCount * 2; i2++) {
								for (int i1 = 0; i1 < sortedApps.size(); i1++) {
									AppInfo2 appInfo = (AppInfo2) sortedApps.get(i1);
									ArrayList rcs = LauncherModel.recentComponents;
									if ((addedComponents.contains(rcs.get(i2))) || (!appInfo.componentName.equals(rcs.get(i2)))) {
										continue;
									}
									AppEntry entry = new AppEntry(appInfo);
									entry.type = 100;
									entries.add(entry);
									addedComponents.add(entry.componentName);
									break;
								}
							}
						}
					}

					// Outside a custom layout, with apps loaded and some entries found, the stored
					// recent apps from ActivityScopes take over the tail. Entries are cut to two
					// rows minus two, then the stored list is appended. The last non-empty load
					// stays in recentAppsOverflow.
					if ((!ListUtils.isCustomLayout(this.launcher)) && (sortedApps.size() > 0) && (this.appsLoaded) && (entries.size() > 0)) {
						ArrayList overflow = ActivityScopes.loadRecentApps(this.launcher);
						if (overflow.size() > 0) {
							this.recentAppsOverflow = overflow;
						}
						if (entries.size() > 0) {
							int size = entries.size();
							int maxCount = pageItemCount * 2;
							if ((size <= maxCount) && (this.recentAppsOverflow != null)) {
								while (entries.size() > maxCount - 2) {
									entries.remove(entries.size() - 1);
								}
								entries.addAll(this.recentAppsOverflow);
							}
						}
					}
					// pad the entries to full rows
					if (entries.size() > 0) {
						// Blank AppEntry items fill the block to whole rows. Up to one row pads to
						// one row, up to two rows pads to two, and more than two rows or no
						// entries are left as they are. With 5 columns, 3 entries become 5 and 7
						// become 10.
						if (entries.size() > pageItemCount) {
							int size = entries.size();
							pageItemCount *= 2;
							if (size > pageItemCount) {
								pageItemCount = 0;
							}
						}
					} else {
						pageItemCount = 0;
					}
					for (int size = entries.size(); size < pageItemCount; size++) {
						entries.add(new AppEntry());
					}
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		ArrayList currentItems = this.extraItems;
		// When the block's row count changes (size / columnCount differs), the page layout
		// changes, so the new block is stored and the drawer is rebuilt instead of patched. With 5
		// columns, 7 entries against 3 compare rows 1 and 0.
		if ((currentItems != null) && (currentItems.size() / columnCount != entries.size() / columnCount)) {
			this.extraItems = entries;
			refreshDrawer();
			return;
		}
		this.extraItems = entries;
		// With the same row count and forced set, the block is rebound in place. A grid first page
		// reuses the icon already in each cell and inflates one only for an empty cell; a vertical
		// first page gets the entries through its adapter.
		if (entries.size() != 0 && forced) {
			View firstPage = getPageAt(0);
			if ((firstPage instanceof ContentPage) && !(firstPage instanceof AppsVerticalPage)
					&& !(firstPage instanceof AppsListPage) && !(firstPage instanceof CategoryPage)) {
				CellLayout pageGroup = (ContentPage) firstPage;
				boolean rtl = isRtl();
				int index = 0;
				for (int i = 0; i < this.extraItems.size(); i++) {
					AppInfo2 extra = (AppInfo2) this.extraItems.get(i);
					int gridX = index % columnCount;
					int gridY = index / columnCount;
					if (rtl) {
						gridX = columnCount - gridX - 1;
					}
					// reuse the item view already in the cell
					PagedViewIcon iconView = null;
					try {
						iconView = (PagedViewIcon) pageGroup.shortcutsAndWidgets.getChildAt(gridX, gridY);
					} catch (Exception e) {
					}
					if (iconView == null) {
						iconView = (PagedViewIcon) layoutInflater.inflate(R.layout.apps_customize_application, pageGroup, false);
					}
					bindIcon(iconView, (AppEntry) extra, i);
					pageGroup.addViewToCell(iconView, -1, index, new CellLayout.LayoutParams(gridX, gridY, 1, 1), false);
					index++;
				}
			} else if (firstPage instanceof AppsVerticalPage) {
				AppsVerticalPage verticalPage = (AppsVerticalPage) firstPage;
				AppsCustomizePagedView recentAppsPagedView = (AppsCustomizePagedView) verticalPage.pagedView;
				AppsAdapter adapter = verticalPage.adapter;
				if ((adapter != null) && (recentAppsPagedView != null)) {
					adapter.setItems(recentAppsPagedView.extraItems, true);
				}
			}
		}
	}

	@Override
	public void onShortPress(PagedViewWidget widget) {
		// Remembers the last short-pressed widget in a static field shared by all instances.
		PagedViewWidget.pressedWidget = widget;
	}
}
