/*
 * Each of the three handlers reads presenter.selectedOption when the event arrives. It writes one
 * value onto that option and asks the presenter to schedule an update. If nothing is selected, the
 * value is discarded and no update is scheduled.
 */
package unnamed;

import com.android.customization.model.decorator.IconDecOption;

/**
 * Pushes slider adjustments into the decorator presenter's selected decoration.
 */
public final class DecoratorListener implements IconEditListener {
    public final IconDecoratorPresenter presenter;

    public DecoratorListener(IconDecoratorPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onOffsetYChanged(float offsetY) {
        IconDecOption option = presenter.selectedOption;
        // Reading the field into a local keeps the null check and the write on the same option,
        // even if the selection changes meanwhile.
        if (option != null) {
            option.offsetY = offsetY;
            // The update is scheduled only after the field is written, so it sees the new value.
            IconDecoratorPresenter.scheduleUpdate(presenter);
        }
    }

    @Override
    public final void onOffsetXChanged(float offsetX) {
        IconDecOption option = presenter.selectedOption;
        if (option != null) {
            option.offsetX = offsetX;
            IconDecoratorPresenter.scheduleUpdate(presenter);
        }
    }

    @Override
    public final void onMaskScaleChanged(float scale) {
        IconDecOption option = presenter.selectedOption;
        if (option != null) {
            option.decScale = scale;
            IconDecoratorPresenter.scheduleUpdate(presenter);
        }
    }
}
