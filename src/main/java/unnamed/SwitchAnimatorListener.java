/*
 * Animator listener whose start, end and cancel behavior is chosen by __switch_identifier. Host
 * and target are held as plain objects and cast inside each case. Cases 3 and 5 to 12 keep an
 * animating flag true while the animation runs, and several also forward callbacks to another
 * listener. Case 1 carries a Folder through opening: state 1 and an accessibility announcement at
 * start, then state 2, the pending end action, the cling, focus and layer reset at end. Other
 * cases run a Runnable, show or hide a view, remove a view, notify the launcher's paged view or
 * call an AnimationCallback.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.ActivityManager;
import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.norsalix.launcher.CellLayout;
import com.norsalix.launcher.Cling;
import com.norsalix.launcher.Folder;
import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.SearchRingView;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.folder.FolderPagedView;

public final class SwitchAnimatorListener extends AnimatorListenerAdapter {
    public final int __switch_identifier;
    public final Object host;
    public final Object target;

    /**
     * Stores the case number, host and target; every callback casts host and target to the types
     * its case expects, so they must match the number.
     */
    public SwitchAnimatorListener(int swtch, Object host, Object target) {
        super();
        this.__switch_identifier = swtch;
        this.host = host;
        this.target = target;
    }

    /**
     * Same fields as the first constructor, with target taken first.
     */
    public SwitchAnimatorListener(Object target, int swtch, Object host, boolean distinguish) {
        super();
        this.__switch_identifier = swtch;
        this.host = host;
        this.target = target;
    }

    /**
     * Fixes case 14: on end the view is made invisible and the helper's currentAnimator is
     * cleared.
     */
    public SwitchAnimatorListener(CompositeHelper helper, View view, AnimationBuilder builder) {
        super();
        this.__switch_identifier = 14;
        this.host = helper;
        this.target = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator){
        final int swtch = this.__switch_identifier;
        final Object host = this.host;
        final Object target = this.target;

        switch (swtch) {
            // Cases 12 down to 6 clear the host's animating flag before forwarding the end, so
            // anything the target listener runs already sees it false.
            case 12:
                ((ToggleHolder7) host).animating = false;
                ((EndActionListener) target).onAnimationEnd(animator);
                return;
            case 11:
                ((ToggleHolder6) host).animating = false;
                ((EndActionListener) target).onAnimationEnd(animator);
                return;
            case 10:
                ((ToggleHolder5) host).animating = false;
                ((EndActionListener) target).onAnimationEnd(animator);
                return;
            case 9:
                ((FolderPreviewDrawer) host).animating = false;
                ((EndActionListener) target).onAnimationEnd(animator);
                return;
            case 8:
                ((ToggleHolder3) host).animating = false;
                ((EndActionListener) target).onAnimationEnd(animator);
                return;
            case 7:
                ((ToggleHolder2) host).animating = false;
                ((EndActionListener) target).onAnimationEnd(animator);
                return;
            case 6:
                ((ToggleHolder) host).animating = false;
                ((EndActionListener) target).onAnimationEnd(animator);
                return;
            // Unlike cases 6 to 12, case 5 also runs the adapter's own end first.
            case 5:
                super.onAnimationEnd(animator);
                ((FlagHolder) host).animating = false;
                ((EndActionListener) target).onAnimationEnd(animator);
                return;
            // Host is a Runnable run on end when it is not null; at start, case 4 runs the target
            // Runnable instead.
            case 4:
                super.onAnimationEnd(animator);
                Runnable run = (Runnable) host;
                if (run != null) {
                    run.run();
                }
                return;
            // Roles are swapped here: host is the forwarded listener and target carries the flag.
            case 3:
                super.onAnimationEnd(animator);
                ((AnimatorListenerAdapter) host).onAnimationEnd(animator);
                ((FlagHolder) target).animating = false;
                return;
            // The target view is made visible before the folder saves its name.
            case 2:
                super.onAnimationEnd(animator);
                ((View) target).setVisibility(View.VISIBLE);
                ((Folder) host).saveName();
                return;
            // Folder opening has finished: state moves from 1, set at start, to 2, and any pending
            // end action runs.
            case 1:
                Folder folder = (Folder) host;
                folder.state = 2;
                Runnable onCompleteRunnable = folder.pendingAnimationEnd;
                if (onCompleteRunnable != null) {
                    onCompleteRunnable.run();
                }

                Launcher launcher = (Launcher) target;
                Cling cling = null;
                // The folder cling is hidden when its dismissal preference is set, when running in
                // a test harness, or when accessibility touch exploration is on; otherwise it is
                // shown and returned.
                if (launcher.prefs.getBoolean("cling_gel.folder.dismissed", false) ||
                        ActivityManager.isRunningInTestHarness() ||
                        (Launcher.accessibilityEnabled
                                && ((AccessibilityManager) launcher.getSystemService(
                                Context.ACCESSIBILITY_SERVICE)).isTouchExplorationEnabled())) {
                    launcher.hideClingById(R.id.folder_cling);
                } else {
                    cling = launcher.showCling(R.id.folder_cling, R.id.cling_scrim, true);
                }


                // The calls run background, folder, cling, so wherever they share a parent the
                // cling ends on top.
                if (cling != null) {
                    View clingAlphaBg = cling.alphaBackground;
                    if (clingAlphaBg != null) {
                        clingAlphaBg.bringToFront();
                    }
                    folder.bringToFront();
                    cling.bringToFront();
                }
                // Focus goes to the cell at (0, 0) of the current page, or of the content layout
                // when there is no paged view.
                FolderPagedView swipeAdapter = folder.pagedView;
                if (swipeAdapter != null) {
                    CellLayout layout = swipeAdapter.getCurrentCellLayout();
                    if (layout != null) {
                        View firstChild = layout.shortcutsContainer.getChildAt(0, 0);
                        if (firstChild != null) {
                            firstChild.requestFocus();
                        }
                    }
                } else {
                    View firstChild = folder.contentLayout.shortcutsContainer.getChildAt(0, 0);
                    if (firstChild != null) {
                        firstChild.requestFocus();
                    }
                }
                // The folder and its view go back to layer type none once the animation is done.
                folder.setLayerType(View.LAYER_TYPE_NONE, null);
                folder.folderView.setLayerType(View.LAYER_TYPE_NONE, null);
                return;
            // Removes the ring view from the host page's container when its animation ends.
            case 0:
                SearchRingView ringView = (SearchRingView) target;
                ((ContentPage) host).ringContainer.removeView(ringView);
                super.onAnimationEnd(animator);
                return;
            case 13:
                ((Launcher) host).appsPagedView.onFolderAnimationEnd((FolderInfo) target);
                return;
            case 14:
                ((View) target).setVisibility(View.INVISIBLE);
                ((CompositeHelper) host).currentAnimator = null;
                return;
            case 15:
                ((AnimationCallback) target).onAnimationEnd();
                return;
            // Unknown identifiers do nothing on end, not even the adapter's default.
            default:
        }
    }

    /**
     * Only case 15 forwards cancel. Android's Animator calls onAnimationEnd after
     * onAnimationCancel, so flags cleared on end are still cleared after a cancel.
     */
    @Override
    public void onAnimationCancel(Animator animator) {
        final int swtch = this.__switch_identifier;
        final Object target = this.target;

        switch (swtch) {
            case 15:
                ((AnimationCallback) target).onAnimationCancel();
                return;
            default:
                super.onAnimationCancel(animator);
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        final int swtch = this.__switch_identifier;
        final Object host = this.host;
        final Object target = this.target;

        switch (swtch) {
            // Mirrors the end cases: the host flag is set true before the target listener hears of
            // the start.
            case 12:
                ((ToggleHolder7) host).animating = true;
                ((EndActionListener) target).onAnimationStart(animator);
                return;
            case 11:
                ((ToggleHolder6) host).animating = true;
                ((EndActionListener) target).onAnimationStart(animator);
                return;
            case 10:
                ((ToggleHolder5) host).animating = true;
                ((EndActionListener) target).onAnimationStart(animator);
                return;
            case 9:
                ((FolderPreviewDrawer) host).animating = true;
                ((EndActionListener) target).onAnimationStart(animator);
                return;
            case 8:
                ((ToggleHolder3) host).animating = true;
                ((EndActionListener) target).onAnimationStart(animator);
                return;
            case 7:
                ((ToggleHolder2) host).animating = true;
                ((EndActionListener) target).onAnimationStart(animator);
                return;
            case 6:
                ((ToggleHolder) host).animating = true;
                ((EndActionListener) target).onAnimationStart(animator);
                return;
            // Case 5 sets its flag but does not forward the start to the target.
            case 5:
                super.onAnimationStart(animator);
                ((FlagHolder) host).animating = true;
                return;
            case 4:
                super.onAnimationStart(animator);
                ((Runnable) target).run();
                return;
            case 3:
                super.onAnimationStart(animator);
                ((FlagHolder) target).animating = true;
                return;
            // Announces the opened folder for accessibility with the paged view's description, or
            // with folder_opened formatted from the content layout's getCountX and getCountY. It
            // then sets state 1.
            case 1:
                Folder folder = (Folder) host;
                FolderPagedView swipeAdapter = folder.pagedView;
                if (swipeAdapter != null) {
                    folder.announceAccessibility(swipeAdapter.getAccessibilityDescription());
                } else {
                    folder.announceAccessibility(String.format(folder.getContext().getString(R.string.folder_opened),
                            folder.contentLayout.getCountX(), folder.contentLayout.getCountY()));
                }
                folder.state = 1;
                return;
            // These cases only run the adapter's default start.
            case 0:
            case 2:
            case 13:
            case 14:
            default:
                super.onAnimationStart(animator);
                return;
            // Case 15 sits after default, but the switch still matches it by value.
            case 15:
                ((AnimationCallback) target).onAnimationStart();
        }
    }
}
