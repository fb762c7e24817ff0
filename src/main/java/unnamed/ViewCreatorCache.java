/*
 * Maps a bare framework tag name to the matching AppCompat widget, built with the same context and
 * attributes. Only unqualified names match. A fully qualified tag such as android.widget.TextView,
 * or any unlisted name, returns null, which leaves creation to the inflater.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Inflates the framework widgets of a layout as their AppCompat versions, so they take the
 * AppCompat theme's tints; other tags are left to the inflater.
 */
public final class ViewCreatorCache {
    public View createView(String name, Context context, AttributeSet attrs) {
        // Matching is exact and case-sensitive through the String switch, and a null name throws
        // NullPointerException.
        switch (name) {
            case "TextView":
                return new AppCompatTextView(context, attrs);
            case "ImageView":
                return new AppCompatImageView(context, attrs);
            case "Button":
                return new AppCompatButton(context, attrs);
            case "EditText":
                return new AppCompatEditText(context, attrs);
            case "ImageButton":
                return new AppCompatImageButton(context, attrs);
            case "CheckBox":
                return new AppCompatCheckBox(context, attrs);
            case "RadioButton":
                return new AppCompatRadioButton(context, attrs);
            case "SeekBar":
                return new AppCompatSeekBar(context, attrs);
            case "Spinner":
                return new AppCompatSpinner(context, attrs);
            default:
                return null;
        }
    }
}
