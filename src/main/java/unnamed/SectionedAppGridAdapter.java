/*
 * Arranges launcher items, apps and folders, into rows of profile.columnCount cells grouped by
 * section for a PinnedHeaderListView. addItem and addItems append to rows, recording each new
 * section's name in sectionNames and its first row in sectionStarts. getView then builds or
 * recycles a row of cell views whose ids are 1000 plus the column. Section lookups for headers and
 * titles use the sectionPositions and sectionLabels arrays, which the add methods do not update.
 * Scrolling forwards the first visible row to the list's pinned header.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.norsalix.launcher.AppsCustomizePagedView;
import com.norsalix.launcher.FolderIcon;
import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.PagedViewIcon;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.list.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.Arrays;

public final class SectionedAppGridAdapter extends BaseAdapter implements SectionIndexer, AbsListView.OnScrollListener {
    public Launcher launcher;
    public DeviceProfile profile;
    public AppsCustomizePagedView pagedView;
    /**
     * Each element is one row: an ArrayList of at most columnCount items.
     */
    public ArrayList rows;
    /**
     * Ascending first-row positions, one per section. getSectionForPosition binary-searches this
     * array, so it must stay sorted.
     */
    public Integer[] sectionPositions;
    public String[] sectionLabels;
    public SectionIndexer sectionIndexer;
	public ArrayList sectionStarts;
    public ArrayList sectionNames;
    public boolean sectionsVisible;
    public int cellWidth;
    public int cellHeight;

    public final void addItem(String section, AppInfo2 info) {
        ArrayList mSectionNames = sectionNames;
        ArrayList mRows = rows;
        ArrayList list;
        // A known section is continued in the last row, whichever section that row belongs to.
        // Items of one section therefore stay together only if that section was the last one
        // added.
        if (mRows.size() != 0 && mSectionNames.contains(section)) {
            list = (ArrayList) ListUtils.getFromEnd(mRows, 1);
            if (list.size() < profile.columnCount)
                list.add(info);
            else {
                list = new ArrayList();
                list.add(info);
                mRows.add(list);
            }
        } else {
            mSectionNames.add(section);
            list = new ArrayList();
            list.add(info);
            mRows.add(list);
            // A new section's start is the index of the row just added, e.g. 3 when rows already
            // held three.
            sectionStarts.add(mRows.size() - 1);
        }
    }

    public final void addItems(String section, ArrayList list) {
        ArrayList mSectionNames = sectionNames;
        ArrayList mRows = rows;
        ItemInfo info;
        ArrayList row;
        int rowIndex;
        int column;
        if (list.size() > 0) {
            if (mRows.size() != 0 && mSectionNames.contains(section)) {
                rowIndex = 0;
                // Here rowIndex counts items. Each item is appended to the last row, or to a fresh
                // row once the last one is full.
                while (rowIndex < list.size()) {
                    info = (ItemInfo) list.get(rowIndex);
                    ArrayList lastRow = (ArrayList) ListUtils.getFromEnd(mRows, 1);
                    if (lastRow.size() < profile.columnCount)
                        lastRow.add(info);
                    else {
                        row = new ArrayList();
                        row.add(info);
                        mRows.add(row);
                    }

                    ++rowIndex;
                }
                return;
            }

            mSectionNames.add(section);
            // Records the row index where the new section will begin, taken before any of its rows
            // are added.
            this.sectionStarts.add(mRows.size());
            rowIndex = 0;
            // Runs size / columnCount + 1 times. With four columns, nine items give rows of 4, 4
            // and 1. Eight items give 4 and 4, plus a third, empty row that is dropped.
            while (rowIndex < list.size() / profile.columnCount + 1){
                row = new ArrayList();
                column = 0;
                while (column < profile.columnCount) {
                    if (rowIndex * profile.columnCount + column < list.size())
                        row.add((ItemInfo) list.get(rowIndex * profile.columnCount + column));

                    ++column;
                }

                if (row.size() > 0)
                    mRows.add(row);

                ++rowIndex;
            }
        }
    }

    public final void bindSectionHeader(View view, int position, int amount) {
        int section;
        TextView header = (TextView) view;
        section = getSectionForPosition(position);
        if (sectionLabels != null && sectionLabels.length != 0)
            header.setText(sectionLabels[section].toString());

        header.setBackgroundColor(Color.TRANSPARENT);
        header.setTextColor(Color.TRANSPARENT);
        // Only the alpha carries the amount, mapped from 0–255 onto 0–1, e.g. 128 gives about 0.5.
        // Background and text are transparent either way.
        header.setAlpha(((float) amount) / 255f);
    }

    /**
     * Walks the rows counting items until the flat index matches: with row sizes 4, 4 and 1, index
     * 5 is in row 1. An index past the last item returns the total item count, and an empty grid
     * returns 0.
     */
    public final int getRowForItem(int position) {
        ArrayList mRows = rows;
        int rowIndex = 0;
        if (mRows.size() <= 0)
            return rowIndex;

        int iPosition = 0;
        rowIndex = 0;
        while (rowIndex < mRows.size()) {
            ArrayList row = (ArrayList) mRows.get(rowIndex);
            int column = 0;
            while (column < row.size()) {
                if (position == iPosition) {
                    return rowIndex;
                }

                ++iPosition;
                ++column;
            }

            ++rowIndex;
        }

        return iPosition;
    }

    @Override
    public final int getCount() {
        return rows.size();
    }

    @Override
    public final Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getPositionForSection(int sectionIndex) {
        if (sectionIndex >= 0 && sectionIndex < sectionPositions.length)
            return sectionPositions[sectionIndex];

        // Out-of-range sections map to position 1.
        return 1;
    }

    @Override
    public final int getSectionForPosition(int position) {
        if (position >= 0 && position < rows.size()) {
            int binarySearch = Arrays.binarySearch(sectionPositions, position);
            // A miss returns -(insertion point) - 1, so -2 - result is the section that starts
            // before the position. With sectionPositions [0, 3, 7], position 5 gives -3 and then
            // section 1. Positions outside rows give -1.
            return binarySearch >= 0 ? binarySearch : -2 - binarySearch;
        }

        return -1;
    }

    @Override
    public final Object[] getSections() {
        return sectionLabels;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Launcher launcher = this.launcher;
        AppsCustomizePagedView pagedView = this.pagedView;
        View rowView;
        // A new row gets columnCount PagedViewIcon cells of equal weight. Each is identified by
        // 1000 plus its column so it can be found on later binds.
        if (convertView == null) {
            rowView = launcher.getLayoutInflater().inflate(R.layout.category_list_item, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cellWidth, cellHeight);
            params.weight = 1;
            int iColumn = 0;
            while (iColumn < profile.columnCount) {
                PagedViewIcon icon = (PagedViewIcon) launcher.getLayoutInflater().inflate(R.layout.apps_customize_application, null);
                icon.setId(iColumn + 1000);
                ((ViewGroup) rowView).addView(icon, params);
                ++iColumn;
            }

        } else
            rowView = convertView;

        ArrayList arr = (ArrayList) rows.get(position);
        int iColumn = 0;
        while (iColumn < profile.columnCount) {
            View child = rowView.findViewById(iColumn + 1000);
            if (iColumn < arr.size()) {
                ItemInfo itemInfo = (ItemInfo) arr.get(iColumn);
                View itemView;
                if ((itemInfo instanceof AppInfo2)) {
                    // A cell that is not a PagedViewIcon, such as a folder icon from an earlier
                    // bind, is swapped back at child index column + 1 with the same id and size.
                    if (!(child instanceof PagedViewIcon)) {
                        ((ViewGroup) rowView).removeView(child);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cellWidth, cellHeight);
                        params.weight = 1;
                        PagedViewIcon newIcon = (PagedViewIcon) launcher.getLayoutInflater().inflate(R.layout.apps_customize_application, null);
                        newIcon.setId(iColumn + 1000);
                        ((ViewGroup) rowView).addView(newIcon, iColumn + 1, params);
                        child = newIcon;
                    }

                    ((PagedViewIcon) child).applyFromAppInfo((AppInfo2) itemInfo, pagedView);
                    itemView = child;
                    ((PagedViewIcon) itemView).setOnClickListener(pagedView);
                } else {
                    ((ViewGroup) rowView).removeView(child);
                    FolderInfo folderInfo = (FolderInfo) itemInfo;
                    IconCache iconCache = pagedView.iconCache;
                    itemView = FolderIcon.fromLayout(R.layout.folder_icon, launcher, null, folderInfo);
                    ((FolderIcon) itemView).setTextVisible(true);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cellWidth, cellHeight);
                    params.weight = 1;
                    itemView.setId(iColumn + 1000);
                    ((FolderIcon) itemView).setFolderIconNameColor(ThemeUtils.getTextColor(launcher));
                    ((ViewGroup) rowView).addView(itemView, iColumn + 1, params);
                }

                // Items shown under the "NEWWIDGETS" filter get no long-click listener from this
                // bind.
                if (!(TextUtils.equals(pagedView.filterKey, "NEWWIDGETS")))
                    itemView.setOnLongClickListener(pagedView);

                itemView.setOnTouchListener(pagedView);
                itemView.setOnKeyListener(pagedView);
            } else {
                // Columns past the end of a short row are reset to a PagedViewIcon holding an
                // empty AppInfo2, with its listeners removed, so a recycled row does not keep
                // earlier icons.
                if (!(child instanceof PagedViewIcon)) {
                    ((ViewGroup) rowView).removeView(child);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cellWidth, cellHeight);
                    params.weight = 1;
                    PagedViewIcon newIcon = (PagedViewIcon) launcher.getLayoutInflater().inflate(R.layout.apps_customize_application, null);
                    newIcon.setId(iColumn + 1000);
                    ((ViewGroup) rowView).addView(newIcon, iColumn + 1, params);
                    child = newIcon;
                }


                AppInfo2 appInfo2 = new AppInfo2();
                ((PagedViewIcon) child).applyFromAppInfo(appInfo2, pagedView);
                ((PagedViewIcon) child).setOnClickListener(null);
                if (!(TextUtils.equals(pagedView.filterKey, "NEWWIDGETS")))
                    child.setOnLongClickListener(null);

                child.setOnTouchListener(null);
                child.setOnKeyListener(null);
            }

            ++iColumn;
        }

        TextView title = (TextView) rowView.findViewById(R.id.title);
        // The title is two thirds of the cell height wide, e.g. 120 pixels give 80.
        title.setWidth((int) (((float) profile.cellHeightPx) / 1.5f));
        title.setHeight(profile.cellBottom);
        title.setTextColor(ThemeUtils.getTextColor(launcher));
        int section = getSectionForPosition(position);
        // The label shows only on the first row of a section. INVISIBLE rather than GONE keeps the
        // label's space, so every row's cells line up.
        if (getPositionForSection(section) == position) {
            title.setText(sectionLabels[section].toString());
            title.setVisibility(View.VISIBLE);
        } else
            title.setVisibility(View.INVISIBLE);

        // Turning sections off overrides the label decision above.
        if (!(sectionsVisible))
            title.setVisibility(View.INVISIBLE);

        return rowView;
    }

    /**
     * The list must be a PinnedHeaderListView, since the view is cast on every scroll.
     */
    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        ((PinnedHeaderListView) view).updatePinnedHeader(firstVisibleItem);
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

}
