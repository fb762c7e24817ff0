/*
 * RecyclerView holder for one row of a slice list. A click forwards the clicked view's int[] tag
 * to the adapter's SliceView as click info and then clicks that SliceView. A touch moves the press
 * state and the ripple hotspot of the template layout's foreground view. childView is the item
 * view when it is a SliceChildView, and null otherwise.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.slice.widget.SliceChildView;
import androidx.slice.widget.SliceView;

public final class SliceViewHolder extends RecyclerView.ViewHolder implements View.OnTouchListener, View.OnClickListener
{
    public final SliceRowAdapter sliceAdapter;
    public final SliceChildView childView;

    public SliceViewHolder(SliceRowAdapter sliceAdapter, View view)
    {
        super(view);

        this.sliceAdapter = sliceAdapter;
        SliceChildView sliceChildView = null;

        if (view instanceof SliceChildView) sliceChildView = (SliceChildView) view;
        this.childView = sliceChildView;
    }

    @Override
    public final void onClick(View view)
    {
        SliceView sliceView = this.sliceAdapter.sliceView;

        if (sliceView != null)
        {
            // The tag must be an int[] or null. The click info is set first so the SliceView's
            // click knows which item was hit.
            sliceView.setClickInfo((int[]) view.getTag());
            this.sliceAdapter.sliceView.performClick();
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent)
    {
        SliceTemplateLayout selector = this.sliceAdapter.templateView;

        if (selector != null)
        {
            int[] location = selector.location;

            View selectedView = selector.foreground;
            SliceView parent = selector.parent;

            // A slice without a click listener only shows a pressed state when its content resolves to an action
            if (parent != null && parent.x == null)
            {
                SliceContent content = parent.a;
                if (content == null || content.resolveAction(parent.getContext()) == null)
                {
                    selectedView.setPressed(false);
                    return false;
                }
            }

            // Converts raw screen coordinates to view-local ones; a touch at 300,500 on a view
            // placed at 100,400 puts the hotspot at 200,100.
            selectedView.getLocationOnScreen(location);

            int x = (int) (motionEvent.getRawX() - location[0]);
            int y = (int) (motionEvent.getRawY() - location[1]);
            // The foreground view must have a background, or setHotspot throws.
            Drawable selectableDrawable = selectedView.getBackground();

            selectableDrawable.setHotspot(x, y);
            int action = motionEvent.getActionMasked();
            // Down presses the view; up, move and cancel release it; any other action returns
            // early without a change.
            if (action == 0)
            {
                selectedView.setPressed(true);
            } else if (action != 3 && action != 1 && action != 2)
            {
                return false;
            } else
            {
                selectedView.setPressed(false);
            }
        }

        // Every path returns false, so the touch is never consumed here and click handling still
        // runs.
        return false;
    }
}
