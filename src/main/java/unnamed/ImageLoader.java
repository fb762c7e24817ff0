package unnamed;

import android.content.Context;
import android.net.Uri;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.launcher.cool.R;
import com.teldarel.edit.lib.IconEditActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The icon editor's shape list: each style's shape applied to the icon, the current one
 * selected; a tap renders the icon in that style.
 */
public final class ImageLoader extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final IconEditActivity activity;

    public ImageLoader(Context context, IconEditActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * The stream of a picture: from the network for http and https (second is the connection,
     * to be disconnected when done), otherwise from the content resolver (second is null).
     */
    public static Pair<InputStream, HttpURLConnection> openStream(Context context, Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            connection.setDoInput(true);
            connection.connect();
            return new Pair<>(connection.getInputStream(), connection);
        }
        return new Pair<>(context.getContentResolver().openInputStream(uri), null);
    }

    @Override
    public int getItemCount() {
        return activity.getStyleItems().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.icon_edit_shape_item, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StyleItem item = activity.getStyleItems().get(position);
        ImageView image = holder.itemView.findViewById(R.id.shape_image);
        image.setImageBitmap(activity.iconShapeHelper.applyShape(activity.originBitmap, item.getShape(), new ColorOptions()));
        holder.itemView.setSelected(item == activity.getCurrentStyle());
        holder.itemView.setOnClickListener(v -> {
            activity.renderStyle(item);
            notifyDataSetChanged();
        });
    }
}
