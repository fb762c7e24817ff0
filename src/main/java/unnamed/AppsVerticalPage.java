/*
 * Shows one scrolling grid of launcher items inside a page, using a RecyclerView and an
 * AppsAdapter that each updateAdapter call builds afresh. updateAdapter picks the items for
 * contentFilter: all apps plus sorted folders, or one matching section. It then resets layers
 * through resetLayer and installs the adapter and its layout manager. The scroll methods move
 * through the adapter's layout manager and record the selection that clearSelection clears.
 * onMeasure keeps the adapter's viewWidth equal to pageWidth, and padding changes are copied onto
 * the RecyclerView once it is set.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.launcher.AppsCustomizePagedView;
import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.PagedViewIcon;
import com.norsalix.launcher.PagedViewWithDraggableItems;
import com.norsalix.launcher.widget.RulerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class AppsVerticalPage extends ContentPage {
	public RulerView rulerView;
	public RecyclerView recyclerView;
	public AppsAdapter adapter;
	public PageIndicatorView headerView;
	public DeviceProfile layoutInfo;
	public Launcher launcher;
	/**
	 * Posted 300 ms after each scrollToPosition; any earlier pending post is removed first, so
	 * only the latest scroll runs it.
	 */
	public RunnableTask scrollRunnable;

	public AppsVerticalPage(Context context, PagedViewWithDraggableItems content, String filterKey) {
		super(context, content, filterKey);
	}

	@Override
	public final void clearSelection() {
		this.selectedIndex = -1;

		PagedViewIcon pagedViewIcon = this.selectedIcon;
		if (pagedViewIcon != null) {
			pagedViewIcon.setHighlighted(false);
			this.selectedIcon = null;
		}
	}

	@Override
	public final void setCellSize(int lastCurrentPage, int overviewColumns) {
		// The caller's column count is ignored and 6 is passed on. onMeasure calls
		// super.setCellSize directly, so it uses layoutInfo.overviewColumns instead.
		overviewColumns = 6;
		super.setCellSize(lastCurrentPage, overviewColumns);
	}

	@Override
	public final void scrollToPosition(int position, int itemTop) {
		this.adapter.layoutManager.scrollToPositionWithOffset(position, 0);
		this.selectedIndex = position;
		this.selectedOffset = itemTop;
		if (this.scrollRunnable != null) {
			this.recyclerView.removeCallbacks(this.scrollRunnable);
			this.recyclerView.postDelayed(this.scrollRunnable, 300);
		}
	}

	@Override
	public final void scrollAndHighlight(int position) {
		AppsAdapter appsVerticalAdapter = this.adapter;
		// When hasSectionHeader reports a header, the scroll target moves one row down to step
		// past it.
		appsVerticalAdapter.layoutManager.scrollToPositionWithOffset(ListUtils.hasSectionHeader(appsVerticalAdapter.sectionHeaders) ? position + 1 : position, 0);

		ArrayList<ItemInfo> arrayList = this.adapter.items;
		ArrayList<?> arrayList2 = this.adapter.sectionHeaders;
		// The item index subtracts the section-header count, e.g. 3 headers and position 5 give
		// items[2]. A negative or past-the-end index yields null, which is still handed to the
		// delayed task.
		int size = ListUtils.isNotEmpty(arrayList2) ? position - arrayList2.size() : position;
		ItemInfo shortcutInfo = size >= 0 && arrayList.size() > 0 && arrayList.size() > size ? arrayList.get(size) : null;
		postDelayed(new DelayedFrameTask(7, this, shortcutInfo), 500);
	}

	@Override
	public final void clearKeyListeners() {
		ViewGroup shortcutsAndWidgets = getShortcutsAndWidgets();
		int childCount = shortcutsAndWidgets.getChildCount();
		for (int i = 0; i < childCount; i++) {
			shortcutsAndWidgets.getChildAt(i).setOnKeyListener(null);
		}
	}

	@Override
	public final void updateAdapter() {
		// resetLayer dereferences recyclerView, so this guard must come before it.
		if (this.recyclerView == null) {
			return;
		}
		resetLayer();
		AppsCustomizePagedView appsCustomizePagedView = (AppsCustomizePagedView) this.pagedView;
		ArrayList<ItemInfo> allItems = new ArrayList<>();
		ArrayList<FolderInfo> sections = new ArrayList<>();

		// APPS shows all apps. Any other filter takes the items of the first section whose title
		// equals it, without folders, and falls back to all apps plus folders when no title
		// matches.
		if (TextUtils.equals(this.contentFilter, "APPS")) {
			allItems.addAll(appsCustomizePagedView.allApps);
			sections = getFolderInfoList();
		} else {
			Iterator<WidgetListState> it = appsCustomizePagedView.sectionList.iterator();
			while (true) {
				if (!it.hasNext()) {
					allItems.addAll(appsCustomizePagedView.allApps);
					sections = getFolderInfoList();
					break;
				}
				WidgetListState widgetListState = it.next();
				if (TextUtils.equals(this.contentFilter, widgetListState.title)) {
					allItems.addAll(widgetListState.items);
					sections.clear();
					break;
				}
			}
		}

		// Folders come first, then items, in the one list the new adapter receives.
		ArrayList<Object> rewrapped = new ArrayList<>();
		rewrapped.addAll(sections);
		rewrapped.addAll(allItems);

		this.adapter = new AppsAdapter(rewrapped, this.launcher, appsCustomizePagedView, this.recyclerView);
		this.adapter.setExtraItems(appsCustomizePagedView.extraItems, false);

		AppsAdapter appsVerticalAdapter = this.adapter;
		// Carries currentPage into the fresh adapter's layout manager, so a rebuild stays on the
		// same page.
		appsVerticalAdapter.selectedPage = this.currentPage;
		appsVerticalAdapter.layoutManager.setPage(appsVerticalAdapter.selectedPage);
		this.recyclerView.setAdapter(this.adapter);
		this.recyclerView.setLayoutManager(this.adapter.layoutManager);
		// On the other branch, the children's drawing caches
		// are built instead.
		if (!this.recyclerView.isHardwareAccelerated()) {
			recyclerView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		} else {
			setChildrenDrawnWithCacheEnabled(true);
			setChildrenDrawingCacheEnabled(true);
		}
	}

	@Override
	public final void resetLayer() {
		if (recyclerView.isHardwareAccelerated()) {
			recyclerView.setLayerType(View.LAYER_TYPE_NONE, null);
		} else {
			setChildrenDrawnWithCacheEnabled(false);
		}
		// Drops the old child views without requesting a layout; the adapter installed afterwards
		// fills them again.
		recyclerView.removeAllViewsInLayout();
		setLayerType(View.LAYER_TYPE_NONE, null);
	}

	public RecyclerView getAppsCustomizeVerticalContainer() {
		return this.recyclerView;
	}

	public boolean getIsScrollTop() {
		return false;
	}

	@Override
	public int getPageChildCount() {
		return 1;
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (layoutInfo != null && adapter != null) {
			super.setCellSize(this.currentPage, layoutInfo.overviewColumns);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		AppsAdapter appsVerticalGridAdapter = this.adapter;
		if (appsVerticalGridAdapter != null) {
			int pageWidth = this.pageWidth;
			// Only a changed width triggers a full rebind, so repeated measure passes at the same
			// width cost nothing extra.
			if (appsVerticalGridAdapter.viewWidth != pageWidth) {
				appsVerticalGridAdapter.viewWidth = pageWidth;
				appsVerticalGridAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	@Deprecated
	public void setBackgroundDrawable(Drawable background) {
		super.setBackgroundDrawable(background);
		// Only nine-patch backgrounds pass padding on: their top and bottom go to the RecyclerView
		// beside fixed sides, e.g. top 12 and bottom 8 give (5, 12, 15, 8).
		if (background instanceof NinePatchDrawable) {
			Rect padding = new Rect();
			background.getPadding(padding);
			View view = this.recyclerView;
			if (view != null) {
				view.setPadding(5, padding.top, 15, padding.bottom);
			}
		}
	}

	@Override
	public void setChildrenDrawingCacheEnabled(boolean enabled) {
		// Reaches only the RecyclerView's currently attached children; views bound later keep
		// their own cache state.
		int childCount = this.recyclerView.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View childAt = this.recyclerView.getChildAt(i);
			childAt.setDrawingCacheEnabled(enabled);
			if (enabled) {
				childAt.buildDrawingCache(true);
			}
		}
	}

	@Override // android.view.View
	public final void setPaddingRelative(int start, int top, int end, int bottom) {
		super.setPaddingRelative(start, top, end, bottom);
		View view = this.recyclerView;
		// Null until recyclerView is assigned, so earlier padding calls reach only this page.
		if (view != null) {
			view.setPaddingRelative(start, top, end, bottom);
		}
	}

	private ArrayList<FolderInfo> getFolderInfoList() {
		ArrayList<FolderInfo> newFolders = new ArrayList<>();
		LongSparseArray<FolderInfo> sFolders = this.launcher.model.folderHolder.folders;
		for (int i = 0; i < sFolders.size(); i++) {
			FolderInfo folderInfo = sFolders.valueAt(i);
			if (folderInfo != null) {
				newFolders.add(folderInfo);
			}
		}
		// Non-null folders from the model's sparse array are ordered by EntrySorter(1) and become
		// the leading entries.
		Collections.sort(newFolders, new EntrySorter(1));
		return newFolders;
	}

}
