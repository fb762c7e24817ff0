/*
 * A coroutine completion handler: on a normal finish it switches to the UI thread and lists the
 * apps the activity has loaded. When maxCount is Integer.MAX_VALUE, it builds an adapter inline
 * whose rows hold an icon, a title and a check box. With any other limit, it converts the apps
 * into ShortcutInfo2 entries in activity.apps and hands the list to MultiTypeAdapter kind 5. Each
 * row carries its AppInfo2 as a tag, and the activity's ItemClick receives every row tap. The
 * check state is read back from the activity on every bind.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.launcher.ChoseAppsActivity;
import com.norsalix.launcher.cool.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Completion of the app list loading on the app choosing screen (type 2): once the apps are
 * loaded they are listed, one row with icon, title and check box each; a tap on a row toggles the
 * app. A failed or cancelled load leaves the list empty. A choice limited by startChooser is
 * listed by MultiTypeAdapter kind 5 instead.
 */
public final class ItemCallback implements Function1<Throwable, Unit> {

    public final ChoseAppsActivity activity;
    public final int type;

    public ItemCallback(ChoseAppsActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public Unit invoke(Throwable cause) {
        // A non-null cause means the load failed or was cancelled, and then nothing is shown.
        if (cause == null) {
            // The handler may run off the main thread, and views may only be changed on it.
            activity.runOnUiThread(this::showApps);
        }
        return Unit.INSTANCE;
    }

    private void showApps() {
        // A null app list is treated as empty, so the list shows no rows.
        final ArrayList<Object> apps = activity.getAppList() != null ? activity.getAppList() : new ArrayList<>();
        final RecyclerView list = activity.binding.appList;
        list.setLayoutManager(new LinearLayoutManager(activity));
        // maxCount equal to Integer.MAX_VALUE means no limit.
        if (activity.maxCount != Integer.MAX_VALUE) {
            // A limited choice (startChooser) is listed by MultiTypeAdapter kind 5.
            activity.apps = new ArrayList<>();
            for (Object item : apps) {
                final AppInfo2 app = (AppInfo2) item;
                // Each entry copies the app's title as a string, its icon, package name, user
                // handle, intent and component.
                activity.apps.add(new ShortcutInfo2(String.valueOf(app.title), app.iconBitmap, app.componentName.getPackageName(), app.user.handle, app.intent, app.componentName));
            }
            list.setAdapter(new MultiTypeAdapter(activity, 5));
            return;
        }
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // 12 dp in pixels is the base unit. For example, at density 2.0 it is 24 px, which
                // gives a 96 x 96 px icon and 12 px of vertical padding.
                final int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, parent.getResources().getDisplayMetrics());
                final LinearLayout row = new LinearLayout(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(padding, padding / 2, padding, padding / 2);
                final ImageView icon = new ImageView(parent.getContext());
                row.addView(icon, new LinearLayout.LayoutParams(padding * 4, padding * 4));
                final TextView title = new TextView(parent.getContext());
                title.setPadding(padding, 0, padding, 0);
                // Width 0 with weight 1 lets the title take all the width left between the icon
                // and the check box.
                row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
                final CheckBox mark = new CheckBox(parent.getContext());
                mark.setId(R.id.mark);
                // A non-clickable check box lets taps fall through to the row, so ItemClick
                // handles them.
                mark.setClickable(false);
                row.addView(mark);
                row.setOnClickListener(activity::ItemClick);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final AppInfo2 app = (AppInfo2) apps.get(position);
                final LinearLayout row = (LinearLayout) holder.itemView;
                // The tag is set on every bind because holders are recycled, and the click handler
                // can read the current app from it.
                row.setTag(app);
                ((ImageView) row.getChildAt(0)).setImageDrawable(app.iconBitmap != null ? new BitmapDrawable(row.getResources(), app.iconBitmap) : activity.getDefaultIcon());
                ((TextView) row.getChildAt(1)).setText(app.title);
                ((CheckBox) row.getChildAt(2)).setChecked(activity.isSelected(app.componentName));
            }

            @Override
            public int getItemCount() {
                return apps.size();
            }
        });
    }
}
