/*
 * Data-binding class for the layout whose ids it maps: it finds the views once, keeps typed
 * references to nine shape images, their container, the preview area and eight recommended-icon
 * slots, and tracks whether a rebind is pending. The constructor maps views by id into a fixed
 * array, copies the needed ones into fields, then marks itself dirty and asks the framework for a
 * rebind. The binding declares no variables, so executeBindings has nothing to apply and only
 * clears the flag that markDirtyAndRebind sets and hasPendingBindings reads.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.norsalix.launcher.cool.R;

public final class ChooseIconShapeBinding extends ViewDataBinding {
    /**
     * Maps each view resource id to its slot in the array returned by mapBindings; slots 1 to 23
     * are listed here and slot 0 is the root, which is why mapBindings is asked for 24 entries.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView iconShapeCircle;
    public final ImageView iconShapeCookie;
    public final ImageView iconShapeHeart;
    public final ImageView iconShapeIosSquare;
    public final LinearLayout iconShapeLayout;
    public final ImageView iconShapeLemon;
    public final ImageView iconShapeNext;
    public final ConstraintLayout iconShapePreviewLayout;
    public final ImageView iconShapeRoundSquare;
    public final ImageView iconShapeSquareRound;
    public final ImageView iconShapeTeardrop;
    public final ImageView recommendIcon1;
    public final ImageView recommendIcon2;
    public final ImageView recommendIcon3;
    public final ImageView recommendIcon4;
    public final ImageView recommendIcon5;
    public final ImageView recommendIcon6;
    public final ImageView recommendIcon7;
    public final ImageView recommendIcon8;
    /**
     * Nonzero means bindings are pending; the three methods below read and write it only while
     * holding this object's monitor.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.choose_icon_top, 1);
        sViewsWithIds.put(R.id.choose_icon_shape_tv, 2);
        sViewsWithIds.put(R.id.choose_icon_shape_sub_tv, 3);
        sViewsWithIds.put(R.id.icon_shape_preview_layout, 4);
        sViewsWithIds.put(R.id.wallpaper_recommend_now_pic_iv, 5);
        sViewsWithIds.put(R.id.recommend_icon_1, 6);
        sViewsWithIds.put(R.id.recommend_icon_2, 7);
        sViewsWithIds.put(R.id.recommend_icon_3, 8);
        sViewsWithIds.put(R.id.recommend_icon_4, 9);
        sViewsWithIds.put(R.id.recommend_icon_5, 10);
        sViewsWithIds.put(R.id.recommend_icon_6, 11);
        sViewsWithIds.put(R.id.recommend_icon_7, 12);
        sViewsWithIds.put(R.id.recommend_icon_8, 13);
        sViewsWithIds.put(R.id.icon_shape_layout, 14);
        sViewsWithIds.put(R.id.icon_shape_square_round, 15);
        sViewsWithIds.put(R.id.icon_shape_circle, 16);
        sViewsWithIds.put(R.id.icon_shape_heart, 17);
        sViewsWithIds.put(R.id.icon_shape_round_square, 18);
        sViewsWithIds.put(R.id.icon_shape_ios_square, 19);
        sViewsWithIds.put(R.id.icon_shape_cookie, 20);
        sViewsWithIds.put(R.id.icon_shape_teardrop, 21);
        sViewsWithIds.put(R.id.icon_shape_lemon, 22);
        sViewsWithIds.put(R.id.icon_shape_next, 23);
    }

    public ChooseIconShapeBinding(View view) {
        super(view, 0, null);
        // Walks the view tree once and returns views placed by slot index, so each cast below
        // relies on the id's slot holding a view of that type; a mismatched type fails here with
        // ClassCastException.
        Object[] bindings = ViewDataBinding.mapBindings(view, 24, null, sViewsWithIds);
        TextView textView = (TextView) bindings[3];
        TextView textView2 = (TextView) bindings[2];
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[1];
        ImageView imageView = (ImageView) bindings[16];
        ImageView imageView2 = (ImageView) bindings[20];
        ImageView imageView3 = (ImageView) bindings[17];
        ImageView imageView4 = (ImageView) bindings[19];
        LinearLayout linearLayout = (LinearLayout) bindings[14];
        ImageView imageView5 = (ImageView) bindings[22];
        ImageView imageView6 = (ImageView) bindings[23];
        ConstraintLayout constraintLayout2 = (ConstraintLayout) bindings[4];
        ImageView imageView7 = (ImageView) bindings[18];
        ImageView imageView8 = (ImageView) bindings[15];
        ImageView imageView9 = (ImageView) bindings[21];
        ImageView imageView10 = (ImageView) bindings[6];
        ImageView imageView11 = (ImageView) bindings[7];
        ImageView imageView12 = (ImageView) bindings[8];
        ImageView imageView13 = (ImageView) bindings[9];
        ImageView imageView14 = (ImageView) bindings[10];
        ImageView imageView15 = (ImageView) bindings[11];
        ImageView imageView16 = (ImageView) bindings[12];
        ImageView imageView17 = (ImageView) bindings[13];
        ShapeableImageView shapeableImageView = (ShapeableImageView) bindings[5];
        this.iconShapeCircle = imageView;
        this.iconShapeCookie = imageView2;
        this.iconShapeHeart = imageView3;
        this.iconShapeIosSquare = imageView4;
        this.iconShapeLayout = linearLayout;
        this.iconShapeLemon = imageView5;
        this.iconShapeNext = imageView6;
        this.iconShapePreviewLayout = constraintLayout2;
        this.iconShapeRoundSquare = imageView7;
        this.iconShapeSquareRound = imageView8;
        this.iconShapeTeardrop = imageView9;
        this.recommendIcon1 = imageView10;
        this.recommendIcon2 = imageView11;
        this.recommendIcon3 = imageView12;
        this.recommendIcon4 = imageView13;
        this.recommendIcon5 = imageView14;
        this.recommendIcon6 = imageView15;
        this.recommendIcon7 = imageView16;
        this.recommendIcon8 = imageView17;
        // -1 marks every bit dirty; markDirtyAndRebind then narrows it to 1 before scheduling.
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Associates this binding with the root view so it can be found from that view later.
        setRootTag(view);
        // Schedules the first binding pass; executeBindings later resets dirtyFlags to 0.
        markDirtyAndRebind();
    }

    public final void markDirtyAndRebind() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Called outside the synchronized block, so the lock is not held while the framework
        // schedules the pass.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the -1 set during construction, counts as pending.
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With no variables bound, clearing the flag is the whole binding pass;
            // hasPendingBindings returns false afterward until the next markDirtyAndRebind.
            this.dirtyFlags = 0;
        }
    }
}
