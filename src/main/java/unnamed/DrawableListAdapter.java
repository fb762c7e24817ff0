/*
 * Fills list rows with a caption as a TextView's text and the drawable at the same position as its
 * left compound drawable. captions and drawables are parallel lists indexed by the same position,
 * so drawables must hold at least as many items as captions. The icon padding is read from the
 * host's resources on every bind.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norsalix.launcher.cool.R;

import java.util.ArrayList;

public final class DrawableListAdapter extends ArrayAdapter {
  public final DeviceFixRunnable host;
  public final int layoutResId;
  public final ArrayList drawables;

  public DrawableListAdapter(DeviceFixRunnable host,
                      Context context,
                      ArrayList captions,
                      ArrayList drawables) {
    super(context, R.layout.add_list_item, captions);
    this.host = host;
    this.layoutResId = R.layout.add_list_item;
    this.drawables = drawables;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      // With no parent passed, the row root's layout_ attributes are not turned into LayoutParams.
      convertView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
    }
    // The cast requires the layout's root view to be a TextView; a recycled convertView is reused
    // unchanged.
    TextView inflated = (TextView) convertView;
    if (inflated != null) {
      CharSequence text = (CharSequence) getItem(position);
      inflated.setText(text);
      Drawable drawable = (Drawable) drawables.get(position);
      inflated.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
      // The padding comes from the host's context, not from getContext().
      inflated.setCompoundDrawablePadding((int)this.host.context.getResources().getDimension(R.dimen.edit_icon_drawable_padding));
    }
    return convertView;
  }
}
