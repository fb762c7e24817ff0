/*
 * Feeds a RecyclerView grid in which positions below sectionHeaders.size() show header entries and
 * the rest map to items, offset by the header count. Each bind sizes the cell to a column width
 * taken from viewWidth. It then fills one shared icon layout for headers and apps, or rebuilds a
 * FolderIcon inside a plain frame for FolderInfo items. App and folder cells get the paged view as
 * their listener for long clicks, touches and keys, and app cells for clicks too.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.launcher.AppsCustomizePagedView;
import com.norsalix.launcher.FolderIcon;
import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.PagedViewIcon;
import com.norsalix.launcher.cool.R;

import java.util.ArrayList;

/**
 * The vertical drawer's grid: the header entries (recent and new apps) first, then the folders
 * and apps, one cell each.
 */
public class AppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_APP = 1;
    private static final int TYPE_FOLDER = 2;

    public final ArrayList items;
    public ArrayList sectionHeaders = new ArrayList();
    public final PageLayoutManager layoutManager;
    public int selectedPage;
    public int viewWidth;

    private final Launcher launcher;
    private final AppsCustomizePagedView pagedView;
    private final int columns;

    /** A grid layout manager that can be put on one page of the list. */
    public static final class PageLayoutManager extends GridLayoutManager {
        public PageLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        public void setPage(int page) {
            // Puts the first item of row page at the top. For example, page 3 with 4 columns
            // scrolls to position 12, and negative pages go to 0.
            scrollToPositionWithOffset(Math.max(0, page) * getSpanCount(), 0);
        }
    }

    public AppsAdapter(ArrayList<Object> items, Launcher launcher, AppsCustomizePagedView pagedView, RecyclerView recyclerView) {
        this.items = items;
        this.launcher = launcher;
        this.pagedView = pagedView;
        // At least one column, so the span count is valid and the width division in
        // onBindViewHolder never divides by zero.
        this.columns = Math.max(1, pagedView.columnCount);
        this.layoutManager = new PageLayoutManager(recyclerView.getContext(), columns);
    }

    public void setExtraItems(ArrayList extraItems, boolean notify) {
        // A copy, so later changes to the caller's list do not change the count without a notify;
        // null means no headers.
        sectionHeaders = extraItems != null ? new ArrayList(extraItems) : new ArrayList();
        if (notify) {
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces only the header entries; items stays the list given to the constructor.
     */
    public void setItems(ArrayList extraItems, boolean notify) {
        setExtraItems(extraItems, notify);
    }

    @Override
    public int getItemCount() {
        return sectionHeaders.size() + items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < sectionHeaders.size()) {
            return TYPE_HEADER;
        }
        // For example, with 2 headers, position 5 reads items[3].
        return items.get(position - sectionHeaders.size()) instanceof FolderInfo ? TYPE_FOLDER : TYPE_APP;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_FOLDER) {
            // Folders get an empty frame here; the FolderIcon is made on each bind because it
            // needs the FolderInfo.
            view = new FrameLayout(parent.getContext());
        } else {
            view = launcher.getLayoutInflater().inflate(R.layout.apps_customize_application, parent, false);
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        // For example, viewWidth 1080 with 4 columns gives 270 px cells; until viewWidth is known,
        // the cell fills the parent.
        int cellWidth = viewWidth > 0 ? viewWidth / columns : ViewGroup.LayoutParams.MATCH_PARENT;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A freshly made FrameLayout has no layout params yet.
        if (lp == null) {
            lp = new RecyclerView.LayoutParams(cellWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        lp.width = cellWidth;
        view.setLayoutParams(lp);
        int viewType = getItemViewType(position);
        if (viewType == TYPE_HEADER) {
            // Header positions index sectionHeaders directly, with no offset.
            pagedView.bindIcon((PagedViewIcon) view, (AppEntry) sectionHeaders.get(position), position);
        } else if (viewType == TYPE_APP) {
            PagedViewIcon icon = (PagedViewIcon) view;
            icon.applyFromAppInfo((AppInfo2) items.get(position - sectionHeaders.size()), pagedView);
            icon.setOnClickListener(pagedView);
            icon.setOnLongClickListener(pagedView);
            icon.setOnTouchListener(pagedView);
            icon.setOnKeyListener(pagedView);
        } else {
            FrameLayout frame = (FrameLayout) view;
            // Drops the icon of the item bound before, since a recycled frame would otherwise
            // stack folder icons.
            frame.removeAllViews();
            FolderInfo info = (FolderInfo) items.get(position - sectionHeaders.size());
            FolderIcon folderIcon = FolderIcon.fromXml(R.layout.folder_icon, launcher, frame, info);
            folderIcon.setTextVisible(true);
            folderIcon.setOnLongClickListener(pagedView);
            folderIcon.setOnTouchListener(pagedView);
            folderIcon.setOnKeyListener(pagedView);
            frame.addView(folderIcon);
        }
    }
}
