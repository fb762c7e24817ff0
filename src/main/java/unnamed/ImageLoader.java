/*
 * A RecyclerView adapter that serves two different lists, depending on which constructor built it.
 * With a PrimeCloseAdActivity it shows that screen's features as a picture over a title. Otherwise
 * it shows the icon editor's styles in a PageGridLayoutManager grid. Every callback checks prime
 * first, so whether prime is null decides the mode for the adapter's whole life. In editor mode
 * each cell draws the activity's original bitmap through its style's shape and marks the current
 * style. A tap renders that style and rebinds every cell. openStream is a standalone helper that
 * opens a picture URI according to its scheme.
 */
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
import com.teldarel.edit.lib.pagegrid.PageGridLayoutManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.norsalix.prime.PrimeCloseAdActivity;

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
        // prime is final, so this constructor must set it to null; a null prime is what selects
        // editor mode in every callback.
        this.prime = null;
    }

    /** The prime screen's feature list: each feature's picture over its title. */
    public final PrimeCloseAdActivity prime;

    public ImageLoader(PrimeCloseAdActivity prime) {
        this.context = prime;
        // activity stays null in this mode, and no callback reaches it because each one returns
        // early once prime is non-null.
        this.activity = null;
        this.prime = prime;
    }

    /**
     * The stream of a picture: from the network for http and https (second is the connection,
     * to be disconnected when done), otherwise from the content resolver (second is null).
     */
    public static Pair<InputStream, HttpURLConnection> openStream(Context context, Uri uri) throws IOException {
        String scheme = uri.getScheme();
        // equals is case-sensitive, so a scheme of any other spelling, such as "HTTP", goes to the
        // content resolver.
        if ("http".equals(scheme) || "https".equals(scheme)) {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            connection.setDoInput(true);
            connection.connect();
            // The caller owns both halves: it must close the stream and disconnect the connection.
            return new Pair<>(connection.getInputStream(), connection);
        }
        return new Pair<>(context.getContentResolver().openInputStream(uri), null);
    }

    @Override
    public int getItemCount() {
        if (prime != null) {
            // The count follows the title ids, and featureIconIds is read at the same positions,
            // so it must be at least as long.
            return prime.featureTitleIds.length;
        }
        return activity.getStyleItems().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (prime != null) {
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            // Only horizontal padding is set: spacingPx on each side keeps neighbouring cells
            // apart.
            cell.setPadding(prime.spacingPx, 0, prime.spacingPx, 0);
            cell.addView(new ImageView(context));
            cell.addView(new TextView(context));
            return new RecyclerView.ViewHolder(cell) {
            };
        }
        View view = LayoutInflater.from(context).inflate(R.layout.icon_edit_shape_item, parent, false);
        // A page fills the list's height, its rows sharing it evenly.
        PageGridLayoutManager grid = (PageGridLayoutManager) ((RecyclerView) parent).getLayoutManager();
        // This needs a fixed height in the list's layout params and a PageGridLayoutManager; any
        // other manager fails the cast. For example, a list 600 px tall with 3 rows gives 200 px
        // cells.
        view.getLayoutParams().height = parent.getLayoutParams().height / grid.getRows();
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (prime != null) {
            LinearLayout cell = (LinearLayout) holder.itemView;
            ((ImageView) cell.getChildAt(0)).setImageResource(prime.featureIconIds[position]);
            ((TextView) cell.getChildAt(1)).setText(prime.featureTitleIds[position]);
            return;
        }
        StyleItem item = activity.getStyleItems().get(position);
        ImageView image = holder.itemView.findViewById(R.id.shape_image);
        image.setImageBitmap(activity.iconShapeHelper.applyShape(activity.originBitmap, item.getShape(), new ColorOptions()));
        // This is an identity check: a cell is selected only when its item is the very object that
        // getCurrentStyle returns.
        holder.itemView.setSelected(item == activity.getCurrentStyle());
        holder.itemView.setOnClickListener(v -> {
            activity.renderStyle(item);
            // Rebinding every cell moves the highlight from the old style to the new one.
            notifyDataSetChanged();
        });
    }
}
