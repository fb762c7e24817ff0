/*
 * An image view that acts as a checkbox. Each click flips its checked state, and the checked state
 * is shown through the drawable state. A listener set from outside hears about every real change
 * of state instead of about raw clicks.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;

public final class CheckableImageView extends ImageView implements Checkable, View.OnClickListener {
    public View.OnClickListener userClickListener;
    public boolean checked;

    public CheckableImageView(Context context) {
        super(context);
        // The call goes to super because this class's own setOnClickListener only stores a user
        // listener, so this is the one place where clicks get routed to toggle.
        super.setOnClickListener(this);
    }

    @Override
    public final boolean isChecked() {
        return this.checked;
    }

    @Override
    public final void onClick(View view) {
        this.toggle();
    }

    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        // The extra slot makes room for state_checked, which is merged in below when the view is
        // checked.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (this.checked) {
            View.mergeDrawableStates(drawableState, new int[]{android.R.attr.state_checked});
        }
        return drawableState;
    }

    @Override
    public final void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            this.refreshDrawableState();
            // The user listener runs only when the value really changes, and it runs for
            // programmatic setChecked calls as well as for clicks.
            View.OnClickListener listener = this.userClickListener;
            if (listener != null) {
                listener.onClick(this);
            }
        }
    }

    @Override
    public final void setOnClickListener(View.OnClickListener listener) {
        this.userClickListener = listener;
    }

    @Override
    public final void toggle() {
        this.setChecked(!this.checked);
    }
}
