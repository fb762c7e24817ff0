/*
 * Relays icon-back editing events into IconBackSectionPresenter. Each slider callback writes its
 * value into the presenter's selected option and reloads it, and the success callback posts a
 * follow-up task onto the section view.
 */
package unnamed;

import com.android.customization.model.iconback.IconBackOption;

public final class IconBackOptionListener implements IconEditListener, ViewCallback {
    public final IconBackSectionPresenter presenter;

    public IconBackOptionListener(IconBackSectionPresenter iconBackSectionPresenter) {
        this.presenter = iconBackSectionPresenter;
    }

    @Override
    public void onOffsetYChanged(float offsetY) {
        IconBackSectionPresenter iconBackSectionPresenter = this.presenter;
        IconBackOption option = iconBackSectionPresenter.selectedOption;
        // With no selected option the edit is dropped and nothing reloads; the X offset and mask
        // scale callbacks follow the same rule.
        if (option != null) {
            option.offsetY = offsetY;
            IconBackSectionPresenter.reloadSelected(iconBackSectionPresenter);
        }
    }

    @Override
    public void onOffsetXChanged(float offsetX) {
        IconBackSectionPresenter iconBackSectionPresenter = this.presenter;
        IconBackOption option = iconBackSectionPresenter.selectedOption;
        if (option != null) {
            option.offsetX = offsetX;
            IconBackSectionPresenter.reloadSelected(iconBackSectionPresenter);
        }
    }

    @Override
    public void onMaskScaleChanged(float maskScale) {
        IconBackSectionPresenter iconBackSectionPresenter = this.presenter;
        IconBackOption option = iconBackSectionPresenter.selectedOption;
        if (option != null) {
            option.maskScale = maskScale;
            IconBackSectionPresenter.reloadSelected(iconBackSectionPresenter);
        }
    }

    @Override
    public void onSuccess() {
        IconBackSectionPresenter iconBackSectionPresenter = this.presenter;
        if (iconBackSectionPresenter.prefetcher != null) {
            // Acts only when the presenter has a prefetcher. The enabled flag is read now and
            // carried by PostTask(2, ...), which runs later from the section view's message queue.
            boolean isEnabled = ArrayHelper.getInstance().forContext(iconBackSectionPresenter.sectionView.getContext()).isEnabled();
            iconBackSectionPresenter.sectionView.post(new PostTask(2, this, isEnabled));
        }
    }

    /**
     * Errors are ignored and leave the presenter untouched.
     */
    @Override
    public void onError(Throwable th) {
    }
}
