/*
 * Wraps a deferred update of a colour section controller as a Runnable, so it can be posted and
 * run later on the view's thread. The owner is cast by kind: kind 1 reads the controller from a
 * ViewHolderFactory's third field, and any other kind reads it from a MultiRoleHandler's target,
 * so the owner passed in must match the kind.
 */
package unnamed;

import com.android.customization.model.color.ColorOption;
import com.android.customization.model.color.ColorSectionController;

/**
 * A colour section update posted to the section view. kind 1 marks the colour just applied as
 * the section's selection; any other kind redraws the section with the options now active.
 */
public final class PostedTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final ColorOption appliedOption;
    public final ColorOption previousOption;
    public final boolean themedIconEnabled;

    /**
     * Carries no options. With kind 1 the selection would become null, so this form suits the
     * redraw kinds, whose owner must be a MultiRoleHandler.
     */
    public PostedTask(Object owner, int kind) {
        this(kind, owner, null, null, false);
    }

    public PostedTask(int kind, ViewHolderFactory factory, ColorOption appliedOption, ColorOption previousOption, boolean themedIconEnabled) {
        this(kind, (Object) factory, appliedOption, previousOption, themedIconEnabled);
    }

    private PostedTask(int kind, Object owner, ColorOption appliedOption, ColorOption previousOption, boolean themedIconEnabled) {
        this.kind = kind;
        this.owner = owner;
        this.appliedOption = appliedOption;
        this.previousOption = previousOption;
        this.themedIconEnabled = themedIconEnabled;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                ColorSectionController controller = (ColorSectionController) ((ViewHolderFactory) owner).third;
                // A null applied option falls back to the previous one. If both are null, the
                // selection becomes null.
                controller.selectedOption = appliedOption != null ? appliedOption : previousOption;
                controller.sectionView.invalidate();
                return;
            }
            default: {
                ColorSectionController controller = (ColorSectionController) ((MultiRoleHandler) owner).target;
                // requestLayout asks for a new measure and layout pass before invalidate asks for
                // a redraw, so changed option sizes are also taken up.
                controller.sectionView.requestLayout();
                controller.sectionView.invalidate();
            }
        }
    }
}
