/*
 * Looks up the guide layout's views once and exposes them as fields. The static table gives each
 * view id a slot in the array that mapBindings fills, and the constructor reads each slot into its
 * field. The binding has no variables, so a rebind only clears the dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.norsalix.launcher.cool.R;

/**
 * Binding of launcher_guide: the icon shape choices of the first-run guide.
 */
public final class LauncherGuideBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot, 1 to 16; slot 0 is not used by this table.
     */
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final View iconShapeCircle;
    @NonNull
    public final View iconShapeHeart;
    @NonNull
    public final View iconShapeRoundSquare;
    @NonNull
    public final View iconShapeSquareRound;
    @NonNull
    public final View iconShapeCookie;
    @NonNull
    public final View iconShapeLemon;
    @NonNull
    public final View iconShapeTeardrop;
    @NonNull
    public final View iconShapeIosSquare;
    /**
     * Nonzero means a rebind is pending; reads and writes go through synchronized(this).
     */
    public long dirtyFlags;
    @NonNull
    public final ImageView browserIcon;
    @NonNull
    public final ImageView clockIcon;
    @NonNull
    public final ImageView contactsIcon;
    @NonNull
    public final ImageView calendarIcon;
    @NonNull
    public final ImageView cameraIcon;
    @NonNull
    public final ImageView galleryIcon;
    @NonNull
    public final ImageView smsIcon;
    @NonNull
    public final ImageView phoneIcon;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_shape_circle, 1);
        sViewsWithIds.put(R.id.icon_shape_heart, 2);
        sViewsWithIds.put(R.id.icon_shape_round_square, 3);
        sViewsWithIds.put(R.id.icon_shape_square_round, 4);
        sViewsWithIds.put(R.id.icon_shape_cookie, 5);
        sViewsWithIds.put(R.id.icon_shape_lemon, 6);
        sViewsWithIds.put(R.id.icon_shape_teardrop, 7);
        sViewsWithIds.put(R.id.icon_shape_ios_square, 8);
        sViewsWithIds.put(R.id.browser_icon, 9);
        sViewsWithIds.put(R.id.clock_icon, 10);
        sViewsWithIds.put(R.id.contacts_icon, 11);
        sViewsWithIds.put(R.id.calendar_icon, 12);
        sViewsWithIds.put(R.id.camera_icon, 13);
        sViewsWithIds.put(R.id.gallery_icon, 14);
        sViewsWithIds.put(R.id.sms_icon, 15);
        sViewsWithIds.put(R.id.phone_icon, 16);
    }

    public LauncherGuideBinding(@NonNull View root) {
        super(root, 0, null);
        // The array size 17 must exceed the highest slot in sViewsWithIds, and each cast below
        // must match the view type at that slot.
        final Object[] views = ViewDataBinding.mapBindings(root, 17, null, sViewsWithIds);
        iconShapeCircle = (View) views[1];
        iconShapeHeart = (View) views[2];
        iconShapeRoundSquare = (View) views[3];
        iconShapeSquareRound = (View) views[4];
        iconShapeCookie = (View) views[5];
        iconShapeLemon = (View) views[6];
        iconShapeTeardrop = (View) views[7];
        iconShapeIosSquare = (View) views[8];
        browserIcon = (ImageView) views[9];
        clockIcon = (ImageView) views[10];
        contactsIcon = (ImageView) views[11];
        calendarIcon = (ImageView) views[12];
        cameraIcon = (ImageView) views[13];
        galleryIcon = (ImageView) views[14];
        smsIcon = (ImageView) views[15];
        phoneIcon = (ImageView) views[16];
        // All bits are set while the root is tagged; the flag is then reduced to 1 so exactly one
        // pending rebind is recorded before requestRebind.
        dirtyFlags = -1L;
        setRootTag(root);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Schedules executeBindings, which clears the flag set just above.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // With nothing to bind, clearing the flag is the whole rebind.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first executeBindings has run.
            return dirtyFlags != 0L;
        }
    }
}
