/*
 * A GridView that holds its own BaseAdapter and acts as its own click listener, and both read the
 * same tasks list, so setTasks swaps the list and tells the adapter to rebuild the cells. Each
 * cell shows the label and icon of the task's component, looked up in the package manager, and a
 * tap launches that component in a new task.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;

import tasks.RecentTaskInfo;

/**
 * The sidebar's recent apps page: a grid of the apps' icons and names; a tap opens the app.
 */
public class RecentTasksAdapter extends GridView implements AdapterView.OnItemClickListener {
    /**
     * Untyped list whose items are cast to RecentTaskInfo. Null is allowed and shows an empty
     * grid, since getCount then returns 0 and no cell is requested.
     */
    private ArrayList tasks;
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return tasks == null ? 0 : tasks.size();
        }

        @Override
        public Object getItem(int position) {
            return tasks.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused when one is given; only a new cell gets the centered,
            // single-line setup.
            TextView cell = (TextView) convertView;
            if (cell == null) {
                cell = new TextView(getContext());
                cell.setGravity(Gravity.CENTER_HORIZONTAL);
                cell.setMaxLines(1);
            }
            RecentTaskInfo task = (RecentTaskInfo) getItem(position);
            PackageManager packageManager = getContext().getPackageManager();
            try {
                // The label and icon come from the component's activity info, and the icon sits
                // above the text.
                cell.setText(packageManager.getActivityInfo(task.getComponent(), 0).loadLabel(packageManager));
                cell.setCompoundDrawablesWithIntrinsicBounds(null, packageManager.getActivityIcon(task.getComponent()), null, null);
            } catch (PackageManager.NameNotFoundException e) {
                // When the component no longer resolves, the package name stands in and any icon
                // left on a recycled cell is cleared.
                cell.setText(task.getComponent().getPackageName());
                cell.setCompoundDrawables(null, null, null, null);
            }
            return cell;
        }
    };

    public RecentTasksAdapter(Context context, ArrayList tasks, Handler handler) {
        super(context);
        this.tasks = tasks;
        setNumColumns(4);
        setAdapter(adapter);
        setOnItemClickListener(this);
    }

    public void setTasks(ArrayList tasks) {
        this.tasks = tasks;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RecentTaskInfo task = (RecentTaskInfo) tasks.get(position);
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(task.getComponent());
        // NEW_TASK lets a non-activity context start the launch; RESET_TASK_IF_NEEDED brings an
        // existing task back to its launch state.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        try {
            getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
