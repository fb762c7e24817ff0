/*
 * Abstract data binding base that stores the seek bar, the start and end icons, and the title and
 * subtitle texts handed in by a subclass, passing NO_FLAGS (0) and the given component to
 * ViewDataBinding.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

public abstract class SeekBarBinding extends ViewDataBinding {

    public static final int NO_FLAGS = 0x0;

    public final AppCompatSeekBar seekBar;

    public final ImageView startIcon;
    public final ImageView endIcon;

    public final TextView titleText;
    public final TextView subtitleText;

    public SeekBarBinding(androidx.databinding.DataBindingComponent component, View view, AppCompatSeekBar seekBar, ImageView startIcon, ImageView endIcon, TextView title, TextView subtitle) {
        super(view, NO_FLAGS, component);
        this.seekBar = seekBar;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.titleText = title;
        this.subtitleText = subtitle;
    }

}
