package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.kkwidget.freestyle.util.FreeStyleAppInfo;

import java.util.ArrayList;

/**
 * The app icons of a free style widget. Each icon carries its position as its id and its app as its
 * tag, and a tap goes to ClickDispatcher kind 6: mode 0 always opens the app chooser, mode 1 launches
 * the app.
 */
public final class FreeStyleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final FreeStyleView freeStyleView;
    public final ArrayList apps;
    public final int mode;
    public int selectedPosition = -1;

    public FreeStyleAdapter(Context context, FreeStyleView freeStyleView, ArrayList apps, int mode) {
        this.context = context;
        this.freeStyleView = freeStyleView;
        this.apps = apps;
        this.mode = mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new ImageView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView iconView = (ImageView) holder.itemView;
        ComponentName componentName = ((FreeStyleAppInfo) apps.get(position)).componentName;
        iconView.setId(position);
        iconView.setTag(componentName);
        try {
            iconView.setImageDrawable(context.getPackageManager().getActivityIcon(componentName));
        } catch (PackageManager.NameNotFoundException e) {
            iconView.setImageDrawable(context.getPackageManager().getDefaultActivityIcon());
        }
        iconView.setOnClickListener(new ClickDispatcher(this, 6));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }
}
