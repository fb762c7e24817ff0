/*
 * Opens a picker from a DecorationConfigFragment when a view is clicked, and action chooses which
 * picker. Action 0 shows an ImageSelectDialog for the "decoration" category, wired to a
 * DecorationCallback. Any other action shows a ColorSelectFragment seeded with the decoration's
 * current fill color and wired to a SelectionCallback. Both dialogs are shown on the fragment's
 * parent FragmentManager.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.iconlib.edit.studio.bean.ColorInfo;

public final class FragmentClickListener implements View.OnClickListener {
    public final int action;
    public final DecorationConfigFragment fragment;

    public FragmentClickListener(DecorationConfigFragment decorationConfigFragment, int i) {
        this.action = i;
        fragment = decorationConfigFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        final DecorationConfigFragment decorationConfigFragment = this.fragment;
        switch (i) {
            case 0:
                FragmentManager parentFragmentManager = decorationConfigFragment.getParentFragmentManager();
                // getClass throws NullPointerException on a null manager, so a missing manager
                // fails here before the dialog is built.
                parentFragmentManager.getClass();
                DecorationCallback decorationCallback = new DecorationCallback(decorationConfigFragment, 0);
                ImageSelectDialog imageSelectDialog = new ImageSelectDialog();
                imageSelectDialog.category = "decoration";
                imageSelectDialog.callback = decorationCallback;
                imageSelectDialog.show(parentFragmentManager, "ImageSelectDialog");
                return;
            default:
                FragmentManager parentFragmentManager2 = decorationConfigFragment.getParentFragmentManager();
                parentFragmentManager2.getClass();
                ColorInfo fill = decorationConfigFragment.getDecoration().getFill();
                SelectionCallback selectionCallback = new SelectionCallback(decorationConfigFragment, 2);
                // The same null check applies to the fill color, which the color picker gets as
                // its starting value.
                fill.getClass();
                ColorSelectFragment colorSelectFragment = new ColorSelectFragment();
                colorSelectFragment.mode = 0;
                colorSelectFragment.colorInfo = fill;
                colorSelectFragment.callback = selectionCallback;
                colorSelectFragment.show(parentFragmentManager2, "ColorSelectFragment");
                return;
        }
    }
}
