/*
 * Data binding for the layout tagged "layout/activity_adaptiveicon_0". VIEW_IDS maps each view id
 * to a slot, mapBindings fills a 58-slot array from the root, and the constructor casts the slots
 * into typed fields for the back button, preview, masking switch, shape grid and one radio button
 * per icon shape. No values are bound, so the dirty-flag cycle only tracks whether a rebind is
 * pending: the constructor marks it, requestRebind schedules it, executeBindings clears the flags
 * and hasPendingBindings reports whether any remain.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.norsalix.launcher.cool.R;

public final class AdaptiveIconBinding extends ViewDataBinding {

    /**
     * Slot table for mapBindings, keyed by resource id. Slots run from 1 to 57; slot 0 is absent
     * here and is read in the constructor as the root LinearLayout.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.fragment_container, 1);
        VIEW_IDS.put(R.id.back, 2);
        VIEW_IDS.put(R.id.preview_icons, 3);
        VIEW_IDS.put(R.id.legacy_icon, 4);
        VIEW_IDS.put(R.id.content, 5);
        VIEW_IDS.put(R.id.main_settings, 6);
        VIEW_IDS.put(R.id.enable_icon_shape, 7);
        // Framework ids from android.R rather than the app's R, so the layout must use @android:id
        // for these two views to match.
        VIEW_IDS.put(android.R.id.title, 8);
        VIEW_IDS.put(android.R.id.widget_frame, 9);
        VIEW_IDS.put(R.id.icon_theme_masking, 10);
        VIEW_IDS.put(R.id.shape_group, 11);
        // Slots 12 to 24 hold the flower container and its twelve flower buttons in order, so
        // shape_flower_n sits in slot 12 + n, e.g. shape_flower_5 in slot 17.
        VIEW_IDS.put(R.id.flower_shape_container, 12);
        VIEW_IDS.put(R.id.shape_flower_1, 13);
        VIEW_IDS.put(R.id.shape_flower_2, 14);
        VIEW_IDS.put(R.id.shape_flower_3, 15);
        VIEW_IDS.put(R.id.shape_flower_4, 16);
        VIEW_IDS.put(R.id.shape_flower_5, 17);
        VIEW_IDS.put(R.id.shape_flower_6, 18);
        VIEW_IDS.put(R.id.shape_flower_7, 19);
        VIEW_IDS.put(R.id.shape_flower_8, 20);
        VIEW_IDS.put(R.id.shape_flower_9, 21);
        VIEW_IDS.put(R.id.shape_flower_10, 22);
        VIEW_IDS.put(R.id.shape_flower_11, 23);
        VIEW_IDS.put(R.id.shape_flower_12, 24);
        // Slots from 25 on hold the other-shapes title and the remaining buttons; the numbered
        // shapes are not contiguous because shape_4 takes slot 34 between hexagon and amber.
        VIEW_IDS.put(R.id.shape_other_title, 25);
        VIEW_IDS.put(R.id.shape_none, 26);
        VIEW_IDS.put(R.id.shape_square_small_corners, 27);
        VIEW_IDS.put(R.id.shape_rounded_square, 28);
        VIEW_IDS.put(R.id.shape_squircle, 29);
        VIEW_IDS.put(R.id.shape_square, 30);
        VIEW_IDS.put(R.id.shape_circle, 31);
        VIEW_IDS.put(R.id.shape_teardrop, 32);
        VIEW_IDS.put(R.id.shape_hexagon, 33);
        VIEW_IDS.put(R.id.shape_4, 34);
        VIEW_IDS.put(R.id.shape_amber, 35);
        VIEW_IDS.put(R.id.shape_stamp, 36);
        VIEW_IDS.put(R.id.shape_octagon, 37);
        VIEW_IDS.put(R.id.shape_lemon, 38);
        VIEW_IDS.put(R.id.shape_hive, 39);
        VIEW_IDS.put(R.id.shape_round_pentagon, 40);
        VIEW_IDS.put(R.id.shape_round_rectangle, 41);
        VIEW_IDS.put(R.id.shape_heart, 42);
        VIEW_IDS.put(R.id.shape_star, 43);
        VIEW_IDS.put(R.id.shape_1, 44);
        VIEW_IDS.put(R.id.shape_2, 45);
        VIEW_IDS.put(R.id.shape_3, 46);
        VIEW_IDS.put(R.id.shape_5, 47);
        VIEW_IDS.put(R.id.shape_6, 48);
        VIEW_IDS.put(R.id.shape_7, 49);
        VIEW_IDS.put(R.id.shape_8, 50);
        VIEW_IDS.put(R.id.shape_9, 51);
        VIEW_IDS.put(R.id.shape_10, 52);
        VIEW_IDS.put(R.id.shape_11, 53);
        VIEW_IDS.put(R.id.shape_12, 54);
        VIEW_IDS.put(R.id.shape_13, 55);
        VIEW_IDS.put(R.id.shape_14, 56);
        VIEW_IDS.put(R.id.shape_15, 57);
    }

    /**
     * Each field is final and set once in the constructor; each cast must match the view class in
     * the layout, or construction fails with ClassCastException.
     */
    public final ImageView backView;
    public final FrameLayout contentFrame;
    public final LinearLayout iconShapeLayout;
    public final LinearLayout flowerShapeContainer;
    public final RelativeLayout fragmentContainer;
    /**
     * Switch from slot 10; this class reads nothing from it and attaches no listener.
     */
    public final SwitchCompat iconThemeMasking;
    public final LinearLayout previewIcons;
    /**
     * Shape buttons are ordered by name, not by slot: shape4Button reads slot 34 while
     * shape5Button reads slot 47, so check VIEW_IDS before moving one.
     */
    public final RadioButton shape1Button;
    public final RadioButton shape10Button;
    public final RadioButton shape11Button;
    public final RadioButton shape12Button;
    public final RadioButton shape13Button;
    public final RadioButton shape14Button;
    public final RadioButton shape15Button;
    public final RadioButton shape2Button;
    public final RadioButton shape3Button;
    public final RadioButton shape4Button;
    public final RadioButton shape5Button;
    public final RadioButton shape6Button;
    public final RadioButton shape7Button;
    public final RadioButton shape8Button;
    public final RadioButton shape9Button;
    public final RadioButton shapeAmberButton;
    public final RadioButton shapeCircleButton;
    public final RadioButton shapeFlower1Button;
    public final RadioButton shapeFlower10Button;
    public final RadioButton shapeFlower11Button;
    public final RadioButton shapeFlower12Button;
    public final RadioButton shapeFlower2Button;
    public final RadioButton shapeFlower3Button;
    public final RadioButton shapeFlower4Button;
    public final RadioButton shapeFlower5Button;
    public final RadioButton shapeFlower6Button;
    public final RadioButton shapeFlower7Button;
    public final RadioButton shapeFlower8Button;
    public final RadioButton shapeFlower9Button;
    public final GridLayout shapeGroup;
    public final RadioButton shapeHeartButton;
    public final RadioButton shapeHexagonButton;
    public final RadioButton shapeHiveButton;
    public final RadioButton shapeLemonButton;
    public final RadioButton shapeNoneButton;
    public final RadioButton shapeOctagonButton;
    public final TextView shapeOtherTitle;
    public final RadioButton shapeRoundPentagonButton;
    public final RadioButton shapeRoundRectangleButton;
    public final RadioButton shapeRoundedSquareButton;
    public final RadioButton shapeSquareButton;
    public final RadioButton shapeSquareSmallCornersButton;
    public final RadioButton shapeSquircleButton;
    public final RadioButton shapeStampButton;
    public final RadioButton shapeStarButton;
    public final RadioButton shapeTeardropButton;
    /**
     * This bit set is only read and written under this object's lock: in the constructor,
     * executeBindings and hasPendingBindings.
     */
    public long mDirtyFlags;

    /**
     * Expects the inflated root of this layout; super gets 0 observable fields and no component,
     * and every field is assigned before the dirty flags are touched.
     */
    public AdaptiveIconBinding(View root) {
        super(root, 0, null);
        // 58 is one more than the largest slot in VIEW_IDS (57); a new entry with a higher slot
        // needs this count raised, or mapBindings has no room for it.
        Object[] bindings = mapBindings(root, 58, null, VIEW_IDS);
        this.backView = (ImageView) bindings[2];
        this.contentFrame = (FrameLayout) bindings[5];
        this.iconShapeLayout = (LinearLayout) bindings[7];
        this.flowerShapeContainer = (LinearLayout) bindings[12];
        this.fragmentContainer = (RelativeLayout) bindings[1];
        this.iconThemeMasking = (SwitchCompat) bindings[10];
        // Legacy icon text and main settings scroll view are cast but kept only as locals, so no
        // field exposes them; the casts still check their types.
        TextView legacyIconTextView = (TextView) bindings[4];
        ScrollView mainSettingsView = (ScrollView) bindings[6];
        this.previewIcons = (LinearLayout) bindings[3];

        this.shape1Button = (RadioButton) bindings[44];
        this.shape10Button = (RadioButton) bindings[52];
        this.shape11Button = (RadioButton) bindings[53];
        this.shape12Button = (RadioButton) bindings[54];
        this.shape13Button = (RadioButton) bindings[55];
        this.shape14Button = (RadioButton) bindings[56];
        this.shape15Button = (RadioButton) bindings[57];

        this.shape2Button = (RadioButton) bindings[45];
        this.shape3Button = (RadioButton) bindings[46];
        this.shape4Button = (RadioButton) bindings[34];

        this.shape5Button = (RadioButton) bindings[47];
        this.shape6Button = (RadioButton) bindings[48];
        this.shape7Button = (RadioButton) bindings[49];
        this.shape8Button = (RadioButton) bindings[50];
        this.shape9Button = (RadioButton) bindings[51];

        this.shapeAmberButton = (RadioButton) bindings[35];
        this.shapeCircleButton = (RadioButton) bindings[31];

        this.shapeFlower1Button = (RadioButton) bindings[13];
        this.shapeFlower10Button = (RadioButton) bindings[22];
        this.shapeFlower11Button = (RadioButton) bindings[23];
        this.shapeFlower12Button = (RadioButton) bindings[24];
        this.shapeFlower2Button = (RadioButton) bindings[14];
        this.shapeFlower3Button = (RadioButton) bindings[15];
        this.shapeFlower4Button = (RadioButton) bindings[16];
        this.shapeFlower5Button = (RadioButton) bindings[17];
        this.shapeFlower6Button = (RadioButton) bindings[18];
        this.shapeFlower7Button = (RadioButton) bindings[19];
        this.shapeFlower8Button = (RadioButton) bindings[20];
        this.shapeFlower9Button = (RadioButton) bindings[21];
        this.shapeGroup = (GridLayout) bindings[11];
        this.shapeHeartButton = (RadioButton) bindings[42];
        this.shapeHexagonButton = (RadioButton) bindings[33];

        this.shapeHiveButton = (RadioButton) bindings[39];
        this.shapeLemonButton = (RadioButton) bindings[38];
        this.shapeNoneButton = (RadioButton) bindings[26];
        this.shapeOctagonButton = (RadioButton) bindings[37];
        this.shapeOtherTitle = (TextView) bindings[25];
        this.shapeRoundPentagonButton = (RadioButton) bindings[40];
        this.shapeRoundRectangleButton = (RadioButton) bindings[41];
        this.shapeRoundedSquareButton = (RadioButton) bindings[28];
        this.shapeSquareButton = (RadioButton) bindings[30];
        this.shapeSquareSmallCornersButton = (RadioButton) bindings[27];
        this.shapeSquircleButton = (RadioButton) bindings[29];
        this.shapeStampButton = (RadioButton) bindings[36];
        this.shapeStarButton = (RadioButton) bindings[43];
        this.shapeTeardropButton = (RadioButton) bindings[32];

        // Framework title and widget frame, type-checked by the cast and then dropped like the two
        // locals above.
        TextView titleView = (TextView) bindings[8];
        LinearLayout widgetFrameView = (LinearLayout) bindings[9];
        // All bits are set first, then narrowed to 2 under the lock after setRootTag(root) and before
        // requestRebind().
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag("layout/activity_adaptiveicon_0");
        // Ties this binding to the root view before a rebind is requested.
        setRootTag(root);
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        // Schedules executeBindings rather than running it now; until it runs, hasPendingBindings
        // returns true because the flags hold 2.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound here; clearing the flags is the whole effect, so hasPendingBindings
        // returns false until a bit is set again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts: after construction this is true (flags 2), after
            // executeBindings it is false.
            return mDirtyFlags != 0;
        }
    }
}
