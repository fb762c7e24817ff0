/*
 * On each call it recomputes every child page's distance from the scroll position, in page sizes
 * clamped to -1..1. It resets the page, then applies the chosen effect's rotation, pivot, scale,
 * alpha or translation from that one number. The effect id and the axis are fixed at construction.
 */
package unnamed;

import android.view.View;

import com.norsalix.launcher.AppsCustomizePagedView;

/**
 * Drawer page transition: turns, scales and fades each page by how far it is from the centre of
 * the screen. Effect ids are those of DeviceUtils.getTransitionEffectId.
 */
public final class PageTransition {

    private final boolean vertical;
    private final int effect;

    public PageTransition(boolean vertical, int effect) {
        this.vertical = vertical;
        this.effect = effect;
    }

    /**
     * scroll is the paged view's current offset along the paging axis, and each child's start edge
     * is measured against it.
     */
    public void applyTransform(AppsCustomizePagedView pagedView, int scroll) {
        final int count = pagedView.getChildCount();
        final int size = vertical ? pagedView.getHeight() : pagedView.getWidth();
        // A view that is not yet measured has zero size, and returning here avoids dividing by it.
        if (size == 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            final View page = pagedView.getChildAt(i);
            final int start = vertical ? page.getTop() : page.getLeft();
            // Example: size 1080, page left 1080, scroll 540 gives -0.5, a page half a screen to
            // the right. Scroll 1080 gives 0, the page fully in view.
            float progress = (scroll - start) / (float) size;
            // Pages more than one screen away keep the full ±1 transform instead of overshooting
            // it.
            progress = Math.max(-1.0F, Math.min(1.0F, progress));
            // Each effect sets only some properties. Without this reset, values from an earlier
            // frame or effect would stay on the page.
            reset(page);
            final float w = page.getWidth();
            final float h = page.getHeight();
            switch (effect) {
                case 4098: // Tablet
                    // The pivot sits on the page edge that faces the current screen: the left edge
                    // for pages to the right, and the right edge otherwise.
                    page.setPivotX(progress < 0 ? 0 : w);
                    page.setPivotY(h / 2.0F);
                    page.setRotationY(-12.5F * progress);
                    break;
                case 4099: // ZoomIn
                    // At progress ±1 a page is 1.5 times larger and fully transparent.
                    page.setScaleX(1.0F + 0.5F * Math.abs(progress));
                    page.setScaleY(1.0F + 0.5F * Math.abs(progress));
                    page.setAlpha(1.0F - Math.abs(progress));
                    break;
                case 4100: // ZoomOut
                    page.setScaleX(1.0F - 0.3F * Math.abs(progress));
                    page.setScaleY(1.0F - 0.3F * Math.abs(progress));
                    break;
                case 4101: // RotateUp
                case 4102: // RotateDown
                    page.setPivotX(w / 2.0F);
                    page.setPivotY(effect == 4101 ? 0 : h);
                    page.setRotation((effect == 4101 ? 12.5F : -12.5F) * progress);
                    break;
                case 4103: // CylinderIn
                case 4104: // CylinderOut
                    page.setPivotX(w / 2.0F);
                    page.setRotationY((effect == 4103 ? 12.5F : -12.5F) * progress);
                    break;
                case 4105: // CubeIn
                case 4112: // CubeOut
                    page.setPivotX(progress < 0 ? 0 : w);
                    page.setPivotY(h / 2.0F);
                    // A ±90 degree turn at ±1 puts a neighbour page edge-on to the viewer.
                    page.setRotationY((effect == 4105 ? -90.0F : 90.0F) * progress);
                    break;
                case 4114: // Flip
                    // Translation by width × progress holds the page at the view's position when
                    // page width equals the view size. Past half-way the page is hidden, so its
                    // back face never shows.
                    page.setRotationY(-180.0F * progress);
                    page.setTranslationX(w * progress);
                    page.setVisibility(Math.abs(progress) < 0.5F ? View.VISIBLE : View.INVISIBLE);
                    break;
                case 4115: // Stack
                    // Only pages with positive progress, those behind the scroll position, slide,
                    // shrink and fade. Pages arriving keep the reset state.
                    if (progress > 0) {
                        page.setTranslationX(w * progress);
                        page.setScaleX(1.0F - 0.2F * progress);
                        page.setScaleY(1.0F - 0.2F * progress);
                        page.setAlpha(1.0F - progress);
                    }
                    break;
                case 4116: // Accordian
                    page.setPivotX(progress < 0 ? 0 : w);
                    // The page squeezes to zero width at ±1, collapsing toward the pivot edge.
                    page.setScaleX(1.0F - Math.abs(progress));
                    break;
                case 4117: // Wave
                case 4119: // TouchWiz
                    page.setScaleX(1.0F - 0.15F * Math.abs(progress));
                    page.setScaleY(1.0F - 0.15F * Math.abs(progress));
                    page.setAlpha(1.0F - 0.5F * Math.abs(progress));
                    break;
                case 4118: // InAndOut
                    page.setScaleX(1.0F - 0.5F * Math.abs(progress));
                    page.setScaleY(1.0F - 0.5F * Math.abs(progress));
                    page.setAlpha(1.0F - Math.abs(progress));
                    break;
                // An unknown effect id leaves every page in the reset state.
                default:
                    break;
            }
        }
    }

    /**
     * Restores neutral visibility, rotations, scale, alpha and x-translation; pivots are not
     * touched.
     */
    private static void reset(View page) {
        page.setVisibility(View.VISIBLE);
        page.setRotation(0.0F);
        page.setRotationY(0.0F);
        page.setScaleX(1.0F);
        page.setScaleY(1.0F);
        page.setAlpha(1.0F);
        page.setTranslationX(0.0F);
    }
}
