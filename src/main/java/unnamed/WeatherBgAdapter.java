/*
 * Fills the background chooser of a WeatherHost widget. Each theme bean becomes a full-width
 * picture tile, and the one whose name matches current is marked selected. A tap saves the bean as
 * JSON under the widget's id, has the host rebuild its weather view, and closes the dialog.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lib.request.Request;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.widget.WidgetBgBean;

import java.util.ArrayList;

public final class WeatherBgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Launcher launcher;
    public final ArrayList themes;
    public final WidgetBgBean current;
    public final WeatherHost clockView;
    public final AlertDialog dialog;

    public WeatherBgAdapter(Launcher launcher, ArrayList themes, WidgetBgBean current, WeatherHost clockView, AlertDialog dialog) {
        this.launcher = launcher;
        this.themes = themes;
        this.current = current;
        this.clockView = clockView;
        this.dialog = dialog;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setAdjustViewBounds(true);
        // A height of its own until its preview arrives, so the list lays the tile out and binds it.
        imageView.setMinimumHeight(parent.getResources().getDimensionPixelSize(R.dimen.dp_75));
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WidgetBgBean bean = (WidgetBgBean) this.themes.get(position);
        ImageView imageView = (ImageView) holder.itemView;
        // With a null current no tile is selected; otherwise the match is by name only.
        imageView.setSelected(this.current != null && this.current.getName().equals(bean.getName()));
        Request.Companion.setPreview(this.launcher, imageView, bean.getName(), bean.getPreviewUrl(), 0, null);
        // The lambda captures this position's bean, so a recycled tile always saves the theme it
        // now shows.
        imageView.setOnClickListener(view -> {
            // refreshBackground reloads the widget's stored background on a new thread, so it has
            // to run after this save.
            WidgetUtils.saveBackground(this.launcher, this.clockView.widgetId, new Gson().toJson(bean));
            this.clockView.refreshBackground();
            this.dialog.dismiss();
        });
    }

    @Override
    public int getItemCount() {
        // An empty theme list shows no tiles.
        return this.themes.size();
    }
}
